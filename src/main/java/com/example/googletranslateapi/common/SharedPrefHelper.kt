package com.example.googletranslateapi.common

import com.example.googletranslateapi.MyApp

/**
 * Reads and writes MyApp.sharedPreferences. Int values are stored as ints, anything else as its
 * text; get returns the stored value typed like the default.
 */
class SharedPrefHelper {
    fun save(key: String, value: Any) {
        val editor = MyApp.sharedPreferences!!.edit()
        if (value is Int) editor.putInt(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }

    operator fun get(key: String, default: Any): Any? {
        val prefs = MyApp.sharedPreferences!!
        return if (default is Int) prefs.getInt(key, default) else prefs.getString(key, default.toString())
    }

    companion object {
        private val instance = SharedPrefHelper()
        fun getInstance() = instance
    }
}
