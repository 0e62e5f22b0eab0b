/*
 * Lets a fragment or an activity pick a picture and then open the editor screen chosen by
 * position. A position of 2, 3 or 4 opens the filter, cutting or rotation screen. Any other value
 * opens the general editor, which writes to a new file from FileUtils. The fragment version also
 * requests an interstitial ad, keyed by its class name, before opening the screen.
 */
package com.evraria.module_main.utils

import android.app.Activity

import androidx.fragment.app.Fragment

import com.evraria.lib_base.utils.selectPicture
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import com.xinlan.imageeditlibrary.ui.ImageCuttingActivity
import com.xinlan.imageeditlibrary.ui.ImageFilterActivity
import com.xinlan.imageeditlibrary.ui.ImageRotationActivity

fun Fragment.editImageClick(position: Int = 0) {
    selectPicture({
        CSJAdMangeHolder.loadInterstitialFullAd(requireActivity(), this::class.java.canonicalName)

        when (position) {
            // Only the first selected picture's cutPath is used.
            2 -> ImageFilterActivity.start(requireContext(), it[0].cutPath)
            3 -> ImageCuttingActivity.start(requireContext(), it[0].cutPath)
            4 -> ImageRotationActivity.start(requireContext(), it[0].cutPath)
            else -> {
                val newFile = FileUtils.genEditFile()
                // A new output file is made for each edit; 1 and position go through unchanged to
                // EditImageActivity.
                EditImageActivity.start(requireActivity(), it[0].cutPath, newFile.absolutePath, 1, position)
            }
        }
    }, "需要\"相机、存储空间\"权限用于\"拍照、访问本地图片\"")
}

/**
 * Same flow as the fragment version, without the ad call, and it uses the activity itself as the
 * context.
 */
fun Activity.editImageClick(position: Int = 0) {
    selectPicture({
        when (position) {
            2 -> ImageFilterActivity.start(this, it[0].cutPath)
            3 -> ImageCuttingActivity.start(this, it[0].cutPath)
            4 -> ImageRotationActivity.start(this, it[0].cutPath)
            else -> {
                val newFile = FileUtils.genEditFile()
                EditImageActivity.start(this, it[0].cutPath, newFile.absolutePath, 1, position)
            }
        }
    }, "需要\"相机、存储空间\"权限用于\"拍照、访问本地图片\"")
}
