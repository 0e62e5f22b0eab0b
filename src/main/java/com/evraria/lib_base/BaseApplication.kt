package com.evraria.lib_base

import android.app.Application

/**
 * The app's Application, registered in the manifest. Code without a screen (the Room databases)
 * takes the application context from here.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        private lateinit var application: Application

        @JvmStatic
        fun getApplication(): Application = application
    }
}
