package com.example.googletranslateapi.other

import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.MyApp
import java.net.URL
import java.net.URLEncoder

class TranslationParser {
    /**
     * Fetches the translation page and returns what follows marker1, up to and including the next
     * closing div. On any failure the exception's text is returned instead.
     */
    fun translationget(from: String?, to: String?, text: String?, marker1: String, marker2: String): String {
        return try {
            val page = URL(
                MyApp.instance.getString(R.string.translate_server) + "/translate?sl=" + from +
                        "&tl=" + to + "&q=" + URLEncoder.encode(text, "UTF-8")
            ).readText()
            val start = page.indexOf(marker1) + marker1.length
            page.substring(start, page.indexOf("</div>", start) + 6)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
