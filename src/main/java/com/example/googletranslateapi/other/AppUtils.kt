/*
 * Screen helpers shared by the activities: a fixed light background, width and margin params for
 * the home screen's two-column tiles, a map from language names to codes, and text-to-speech. The
 * speech engine and its ready flag live in this object, so every caller in the process shares one
 * engine. The layout helpers edit the view's existing params object in place and return it.
 */
package com.example.googletranslateapi.other

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import java.util.Locale

object AppUtils {
    /**
     * Created lazily by SpeakText and not released anywhere in this object.
     */
    private var tts: TextToSpeech? = null
    /**
     * Set only by the init callback. Calls that arrive before the callback has run are dropped,
     * not queued.
     */
    private var ttsReady = false

    fun backGroundColor(activity: Activity) {
        // RGB 245,245,245 is a very light grey. It is set on the decor view, so it shows behind
        // the whole layout.
        activity.window.decorView.setBackgroundColor(Color.rgb(245, 245, 245))
    }

    fun paramsMainLayout(activity: Activity, view: View): ViewGroup.LayoutParams {
        val params = view.layoutParams
        // Sets the width to the full screen width in pixels; the height is left as it was.
        params.width = activity.resources.displayMetrics.widthPixels
        return params
    }

    /**
     * A home tile is half the screen width minus the margins of its row: a full margin at the
     * screen edge, half a margin towards its neighbour. The first row also gets a top margin.
     */
    private fun tile(activity: Activity, view: View, onRight: Boolean, firstRow: Boolean): ViewGroup.LayoutParams {
        val metrics = activity.resources.displayMetrics
        // 16dp converted to pixels, for example 32px at density 2.0.
        val margin = (16 * metrics.density).toInt()
        // This cast requires the parent to give the view margin params; any other params type
        // throws ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // A row holds three margins across: one at each edge plus two halves in the gap. At 1080px
        // wide and a 32px margin, (1080 - 96) / 2 = 492px per tile.
        params.width = (metrics.widthPixels - 3 * margin) / 2
        // A left tile gets a full left margin and a half right one, and a right tile the reverse,
        // so the gap between them adds up to one margin. The top margin is full only on the first
        // row. The bottom margin is always half, so consecutive rows are also one margin apart.
        params.setMargins(
            if (onRight) margin / 2 else margin, if (firstRow) margin else margin / 2,
            if (onRight) margin else margin / 2, margin / 2
        )
        return params
    }

    fun paramsFirstTwoRight(activity: Activity, view: View) = tile(activity, view, true, true)

    fun paramsFirstTwoLeft(activity: Activity, view: View) = tile(activity, view, false, true)

    fun paramsRight(activity: Activity, view: View) = tile(activity, view, true, false)

    fun paramsLeft(activity: Activity, view: View) = tile(activity, view, false, false)

    /**
     * Language name (as in R.array.LanguageNameList) to its translation code.
     */
    fun setLanguageListWithAbbr() = hashMapOf(
        "English" to "en", "Hindi" to "hi", "Afrikaans" to "af", "Albanian" to "sq", "Arabic" to "ar",
        "Armenian" to "hy", "Azerbaijani" to "az", "Basque" to "eu", "Belarusian" to "be",
        "Bengali" to "bn", "Bosnian" to "bs", "Bulgarian" to "bg", "Catalan" to "ca", "Cebuano" to "ceb",
        "Chichewa" to "ny", "Chinese (Simplified)" to "zh-CN", "Chinese (Traditional)" to "zh-TW",
        "Croatian" to "hr", "Czech" to "cs", "Danish" to "da", "Dutch" to "nl", "Esperanto" to "eo",
        "Estonian" to "et", "Filipino" to "tl", "Finnish" to "fi", "French" to "fr", "Galician" to "gl",
        "Georgian" to "ka", "German" to "de", "Greek" to "el", "Gujarati" to "gu",
        "Haitian Creole" to "ht", "Hausa" to "ha", "Hebrew" to "he", "Hmong" to "hmn",
        "Hungarian" to "hu", "Icelandic" to "is", "Igbo" to "ig", "Indonesian" to "id", "Irish" to "ga",
        "Italian" to "it", "Japanese" to "ja", "Javanese" to "jv", "Kannada" to "kn", "Kazakh" to "kk",
        "Khmer" to "km", "Korean" to "ko", "Lao" to "lo", "Latin" to "la", "Latvian" to "lv",
        "Lithuanian" to "lt", "Macedonian" to "mk", "Malagasy" to "mg", "Malay" to "ms",
        "Malayalam" to "ml", "Maltese" to "mt", "Maori" to "mi", "Marathi" to "mr", "Mongolian" to "mn",
        "Myanmar (Burmese)" to "my", "Nepali" to "ne", "Norwegian" to "no", "Persian" to "fa",
        "Polish" to "pl", "Portuguese" to "pt", "Punjabi" to "pa", "Romanian" to "ro", "Russian" to "ru",
        "Serbian" to "sr", "Sesotho" to "st", "Sinhala" to "si", "Slovak" to "sk", "Slovenian" to "sl",
        "Somali" to "so", "Spanish" to "es", "Sundanese" to "su", "Swahili" to "sw", "Swedish" to "sv",
        "Tamil" to "ta", "Telugu" to "te", "Thai" to "th", "Turkish" to "tr", "Ukrainian" to "uk",
        "Urdu" to "ur", "Uzbek" to "uz", "Vietnamese" to "vi", "Welsh" to "cy", "Yiddish" to "yi",
        "Yoruba" to "yo", "Zulu" to "zu"
    )

    /**
     * The engine is made on the first call and kept; that first text is spoken once it is ready.
     */
    fun SpeakText(context: Context?, text: String, code: String) {
        // On the first call the text is spoken from the init callback, because the engine cannot
        // speak before it reports ready.
        if (tts == null) {
            // Passes the application context, so the engine is not tied to the calling activity.
            tts = TextToSpeech(context?.applicationContext) {
                ttsReady = it == TextToSpeech.SUCCESS
                if (ttsReady) speak(text, code)
            }
        } else if (ttsReady) {
            speak(text, code)
        }
    }

    private fun speak(text: String, code: String) {
        // A code such as "zh-CN" from setLanguageListWithAbbr becomes a BCP 47 locale. QUEUE_FLUSH
        // then cuts off any speech still playing.
        tts!!.language = Locale.forLanguageTag(code)
        tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }
}
