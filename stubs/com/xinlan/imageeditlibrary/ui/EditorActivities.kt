// Stand-ins for the outside filter, cutting and rotation editors (not served): each shows the
// picture it was given.
package com.xinlan.imageeditlibrary.ui

import android.content.Context
import com.xinlan.imageeditlibrary.PictureStandInActivity

class ImageFilterActivity : PictureStandInActivity() {
    companion object {
        fun start(context: Context, path: String) =
            context.startActivity(intent(context, ImageFilterActivity::class.java, listOf(path)))
    }
}

class ImageCuttingActivity : PictureStandInActivity() {
    companion object {
        fun start(context: Context, path: String) =
            context.startActivity(intent(context, ImageCuttingActivity::class.java, listOf(path)))
    }
}

class ImageRotationActivity : PictureStandInActivity() {
    companion object {
        fun start(context: Context, path: String) =
            context.startActivity(intent(context, ImageRotationActivity::class.java, listOf(path)))
    }
}
