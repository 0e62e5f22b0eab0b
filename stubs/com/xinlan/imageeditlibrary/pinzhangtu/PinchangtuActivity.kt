// Stand-in for the outside long-image stitching screen (not served): shows the pictures it was
// given, one under another.
package com.xinlan.imageeditlibrary.pinzhangtu

import android.content.Context
import com.xinlan.imageeditlibrary.PictureStandInActivity

class PinchangtuActivity : PictureStandInActivity() {
    companion object {
        fun start(context: Context, paths: ArrayList<String>, vertical: Boolean) =
            context.startActivity(intent(context, PinchangtuActivity::class.java, paths))
    }
}
