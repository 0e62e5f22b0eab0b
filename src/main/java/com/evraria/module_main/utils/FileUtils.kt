package com.evraria.module_main.utils

import android.os.Environment
import com.evraria.lib_base.BaseApplication
import java.io.File

object FileUtils {
    /** A new file, not yet existing, for the editor's output in the app's pictures folder. */
    fun genEditFile(): File {
        val dir = BaseApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        dir.mkdirs()
        return generateSequence(System.currentTimeMillis()) { it + 1 }.map { File(dir, "edit_$it.jpg") }.first { !it.exists() }
    }
}
