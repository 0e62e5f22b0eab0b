package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a picture (a file path or an address) into this view. */
fun ImageView.glide(path: String) {
    Glide.with(this).load(path).into(this)
}

object ImageGlideUtils {
    fun glideLoad(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
