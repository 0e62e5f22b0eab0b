// Stand-in for the outside cut-out screen (not served): shows the picture it was given.
package com.github.gabrielbb.cutout

import android.content.Context
import com.xinlan.imageeditlibrary.PictureStandInActivity

class CutOutActivity : PictureStandInActivity() {
    companion object {
        fun start(context: Context, path: String) =
            context.startActivity(intent(context, CutOutActivity::class.java, listOf(path)))
    }
}
