package com.evraria.module_permission

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions

object PermissionGroup {
    /** Reading the phone's images: its own permission from Android 13 on. */
    val STORAGE_IMAGE: List<String> = listOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
    )
}

/**
 * Runs granted at once when every permission is held; otherwise shows reason, asks, and runs
 * granted only when all are given.
 */
fun FragmentActivity.requestPermission(permissions: List<String>, reason: String, granted: () -> Unit) {
    if (XXPermissions.isGranted(this, permissions)) return granted()
    Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
    XXPermissions.with(this).permission(permissions).request { allGranted -> if (allGranted) granted() }
}

fun Fragment.requestPermission(permissions: List<String>, reason: String, granted: () -> Unit) =
    requireActivity().requestPermission(permissions, reason, granted)
