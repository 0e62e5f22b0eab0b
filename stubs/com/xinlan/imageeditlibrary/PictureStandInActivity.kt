// Stand-in base for the outside editor, camera filter and cut-out screens (not served, and they
// would outgrow all their callers): a plain screen showing the pictures it was started with.
package com.xinlan.imageeditlibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

open class PictureStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pictures = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        intent.getStringArrayListExtra(PATHS).orEmpty().forEach {
            pictures.addView(ImageView(this).apply { setImageURI(Uri.fromFile(File(it))) })
        }
        setContentView(pictures)
    }

    companion object {
        const val PATHS = "paths"

        fun intent(context: Context, cls: Class<*>, paths: List<String>): Intent =
            Intent(context, cls).putStringArrayListExtra(PATHS, ArrayList(paths))
    }
}
