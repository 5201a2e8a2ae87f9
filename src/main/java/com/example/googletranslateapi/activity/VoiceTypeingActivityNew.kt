/*
 * Turns speech into text on one screen. Tapping the mic hands a free-form recognition request to
 * whichever app handles the speech recognizer intent. The answer comes back through
 * onActivityResult under request code 111. Back, from the system or the on-screen arrow, starts
 * MainActivity and finishes this screen.
 */
package com.example.googletranslateapi.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.other.AppUtils

/**
 * Speech to text: the mic starts the speech recognizer and the first thing it heard is shown.
 */
class VoiceTypeingActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_typeing_new)
        AppUtils.backGroundColor(this)
        findViewById<ImageView>(R.id.ivMic).setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            try {
                // Request code 111 must match the check in onActivityResult, or the recognizer's
                // answer is ignored.
                startActivityForResult(intent, 111)
            } catch (a: ActivityNotFoundException) {
                // Thrown when no installed app handles the recognition intent; the toast is then
                // the only feedback the user gets.
                Toast.makeText(applicationContext, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // The on-screen arrow goes through the same override as the system Back, so both lead
            // to MainActivity.
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled recognition leaves the shown text as it was.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The recognizer lists its candidates best first, so index 0 is the top guess. If the
            // results extra is missing, the text is set to null, which a TextView shows as empty.
            findViewById<TextView>(R.id.tvSpeechText).text = result?.get(0)
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }
}
