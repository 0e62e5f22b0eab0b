package com.evraria.module_main

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until check passes: Room and PictureSelector answer from other threads. */
fun waitUntil(check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met in time")
}

/** The user grants everything the last permission request of activity asked for. */
fun grantRequested(activity: Activity) {
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
}

/** The screen activity started last, by class name. */
fun startedScreen(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
