/*
 * At process start, publishes itself and a private preferences file named after the package
 * through companion statics, and hands itself to a new AppOpenManager.
 */
package com.example.googletranslateapi

import android.app.Application
import android.content.SharedPreferences

class MyApp : Application() {
    private var appOpenManager: AppOpenManager? = null
    override fun onCreate() {
        super.onCreate()
        instance = this
        appOpenManager = AppOpenManager(this)
        sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
    }

    companion object {
        /**
         * Being lateinit, reading this before onCreate has run throws.
         */
        lateinit var instance: MyApp
            private set
        @JvmField
        var sharedPreferences: SharedPreferences? = null
    }
}
