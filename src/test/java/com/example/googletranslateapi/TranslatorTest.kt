/*
 * Tests the image translator screen against a local HTTP service from startServer. Each test keeps
 * its server in the server field, and @After stops it. The translator helper opens the screen from
 * its home tile and waits until the main layout is visible. The translate extension sets the input
 * and taps the button, and the translation property reads the output view. The cases are
 * translating and speaking the result, text passed in as an extra, empty input, a stopped service,
 * and a screen opened before the service is up.
 */
package com.example.googletranslateapi

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.All_Language_Translator_image
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server?.stop(0)
    }

    /** The translator as the home screen's translator tile opens it. */
    private fun translator(): All_Language_Translator_image {
        val activity = fromHome(R.id.home_rel_translator_imglayout, All_Language_Translator_image::class.java)
        waitFor { activity.findViewById<View>(R.id.mainRelative).visibility == View.VISIBLE }
        return activity
    }

    private fun All_Language_Translator_image.translate(text: String) {
        findViewById<EditText>(R.id.from_text_to_translate).setText(text)
        findViewById<View>(R.id.translateButton).performClick()
    }

    private val All_Language_Translator_image.translation
        get() = findViewById<TextView>(R.id.translated_text).text.toString()

    @Test
    fun translatesThroughTheService() {
        server = startServer()
        val activity = translator()
        activity.translate("Hello friend")
        waitFor { activity.translation.isNotEmpty() }
        assertEquals("नमस्ते दोस्त", activity.translation)

        activity.findViewById<View>(R.id.to_lang_speak).performClick()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test calls the speech engine's init listener with SUCCESS itself, and only then
        // expects the translation to have been spoken in Hindi.
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("नमस्ते दोस्त", speech.lastSpokenText)
        assertEquals("hi", speech.currentLanguage.language)
    }

    @Test
    fun cameraTextPassedInIsTranslated() {
        server = startServer()
        // The extra key is spelled as the screen reads it; with it the screen translates the
        // passed text without a button tap.
        val intent = Intent(MyApp.instance, All_Language_Translator_image::class.java).putExtra("camer_text", "good morning")
        val activity = open(All_Language_Translator_image::class.java, intent)
        waitFor { activity.translation.isNotEmpty() }
        assertEquals("good morning", activity.findViewById<EditText>(R.id.from_text_to_translate).text.toString())
        assertEquals("अच्छा सुबह", activity.translation)
    }

    @Test
    fun emptyInputDoesNothing() {
        server = startServer()
        val activity = translator()
        activity.translate("")
        // The pause gives any request that was started time to return; the output must still be
        // empty and no toast shown.
        Thread.sleep(300)
        waitFor { true }
        assertEquals("", activity.translation)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun withoutTheServiceAToastTellsToCheckTheConnection() {
        server = startServer()
        val activity = translator()
        activity.translate("good morning")
        waitFor { activity.translation.isNotEmpty() }
        // Stopping the server after one good translation makes the next request fail, while the
        // earlier output must stay in place.
        server!!.stop(0)
        server = null
        activity.translate("water")
        // The toast is checked right after the click, with no wait.
        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertEquals("अच्छा सुबह", activity.translation)
    }

    @Test
    fun fallsBackToTheDefaultMarkersWhenTheyCannotBeHad() {
        // Opened while the service is down, the page markers are not fetched.
        val activity = translator()
        // The server starts only after the screen has opened, so this translation must succeed
        // with the fallback markers.
        server = startServer()
        activity.translate("book")
        waitFor { activity.translation.isNotEmpty() }
        assertEquals("किताब", activity.translation)
    }
}
