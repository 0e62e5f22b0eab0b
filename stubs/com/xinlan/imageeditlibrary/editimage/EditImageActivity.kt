// Stand-in for the outside general image editor (not served): shows the picture it was given.
package com.xinlan.imageeditlibrary.editimage

import android.app.Activity
import com.xinlan.imageeditlibrary.PictureStandInActivity

class EditImageActivity : PictureStandInActivity() {
    companion object {
        const val OUTPUT_PATH = "outputPath"
        const val MODE = "mode"

        fun start(activity: Activity, path: String, outputPath: String, requestCode: Int, mode: Int) =
            activity.startActivityForResult(
                intent(activity, EditImageActivity::class.java, listOf(path))
                    .putExtra(OUTPUT_PATH, outputPath).putExtra(MODE, mode), requestCode
            )
    }
}
