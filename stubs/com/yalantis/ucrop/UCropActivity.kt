// Stand-in for uCrop's crop screen (not served): crops nothing, but writes the picture given as
// data to the destination given under MediaStore.EXTRA_OUTPUT and hands that destination back.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val destination = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        contentResolver.openInputStream(intent.data!!)!!.use { input ->
            contentResolver.openOutputStream(destination)!!.use { input.copyTo(it) }
        }
        setResult(RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination))
        finish()
    }
}
