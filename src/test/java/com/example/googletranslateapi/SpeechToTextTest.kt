/*
 * Opens the speech screen from home and taps the mic. It expects a speech-recognition request to
 * be started for a result, and expects the phrase handed back as that result to appear in the
 * speech text view.
 */
package com.example.googletranslateapi

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.VoiceTypeingActivityNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeechToTextTest {
    @Test
    fun showsWhatTheRecognizerHeard() {
        val screen = fromHome(R.id.btn_speech_to_text, VoiceTypeingActivityNew::class.java)
        screen.findViewById<View>(R.id.ivMic).performClick()
        val recognizer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.action)
        // The recognizer's answer is supplied by hand as a one-phrase EXTRA_RESULTS list, in the
        // same shape a recognizer returns.
        shadowOf(screen).receiveResult(recognizer.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good morning")))
        assertEquals("good morning", screen.findViewById<TextView>(R.id.tvSpeechText).text.toString())
    }
}
