// Stand-in for XXPermissions (not served): only the members this app calls, checking and asking
// through Android's own permission API.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val activity: ComponentActivity) {
    private var permissions: List<String> = emptyList()

    fun permission(permissions: List<String>) = apply { this.permissions = permissions }

    /** Asks for the permissions; callback gets whether all of them are held afterwards. */
    fun request(callback: (Boolean) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#${requests++}", ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher.unregister()
            callback(isGranted(activity, permissions))
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        private var requests = 0

        @JvmStatic
        fun with(activity: ComponentActivity) = XXPermissions(activity)

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
