package com.example.googletranslateapi.magic

import android.content.Context
import android.view.View

class Utils {
    /**
     * A short pop: the view grows by a tenth and settles back.
     */
    fun animationPopUp(view: View) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100)
        }
    }

    // Kept in the package-named preferences file that MyApp opens.
    fun setIsIntroShow(context: Context, isIntroShow: Boolean) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("is_intro_show", isIntroShow).apply()
    }

    companion object {
        private val instance = Utils()
        fun getInstance() = instance
    }
}
