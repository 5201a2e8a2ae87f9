/*
 * Tests the voice calculator. The hear extension calls onActivityResult directly with the voice
 * request code and a list of phrases, in place of a recognizer. The screen must show the
 * expression with operator symbols and its value, and speak the value while sound is on. eval is
 * also tested on its own for precedence and associativity. The remaining tests cover an unreadable
 * phrase and navigation to the how-to screen and back home.
 */
package com.example.googletranslateapi

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.HowToUseActivity
import com.example.googletranslateapi.activity.MainActivity
import com.example.googletranslateapi.activity.VoiceCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoiceCalculatorTest {
    private fun calculator() = fromHome(R.id.voice_cal, VoiceCalculatorActivity::class.java)

    private fun VoiceCalculatorActivity.hear(vararg phrases: String) = onActivityResult(
        VoiceCalculatorActivity.VOICE_RECOGNITION_REQUEST_CODE, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*phrases))
    )

    private fun VoiceCalculatorActivity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The getter reads the last engine created at each use, so it reflects the calculator's
     * current speech.
     */
    private val spoken get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText

    @Test
    fun spokenPhraseShowsItsValueAndSpeaksIt() {
        val calculator = calculator()
        calculator.hear("twelve plus three into two", "12 plus 3 into 2")
        // With x as multiplication ranked above +, "12 + 3 x 2" is 12 + 6, shown as the Double
        // 18.0.
        assertEquals("12 + 3 x 2", calculator.shown(R.id.editText))
        assertEquals("18.0", calculator.shown(R.id.test))
        assertEquals("18.0", spoken)

        val sound = calculator.findViewById<View>(R.id.enablespeach)
        sound.performClick()
        calculator.hear("10 divided by 4")
        assertEquals("2.5", calculator.shown(R.id.test))
        // After the sound toggle the last spoken text is empty rather than 2.5; the second click
        // turns sound back on.
        assertEquals("", spoken)
        sound.performClick()
    }

    @Test
    fun operatorWordsBecomeOperators() {
        val calculator = calculator()
        // Each pair is a phrase and its expected value. "by" and "divide" divide, and "point"
        // makes a decimal. "9 minus 2 divide 2" gives 8.0 and not 3.5, so division is done before
        // subtraction.
        for ((phrase, value) in listOf(
            "6 by 2" to "3.0", "9 minus 2 divide 2" to "8.0", "2 point 5 into 4" to "10.0",
            "7 multiply 3" to "21.0", "8 / 4 plus 1" to "3.0",
            "6 multiplied by 3" to "18.0", "4 multiply by 2" to "8.0", "3 times 4" to "12.0"
        )) {
            calculator.hear(phrase)
            assertEquals(phrase, value, calculator.shown(R.id.test))
        }
    }

    @Test
    fun evalKeepsPrecedence() {
        assertEquals(14.0, VoiceCalculatorActivity.eval("2+3*4"), 0.0)
        assertEquals(9.0, VoiceCalculatorActivity.eval("(1+2)*3"), 0.0)
        // 2^3^2 groups from the right as 2^9, giving 512 and not 64. -2^2 gives -4, so the power
        // is taken before the minus. 8/4/2 groups from the left as 2/2, giving 1.
        assertEquals(512.0, VoiceCalculatorActivity.eval("2^3^2"), 0.0)
        assertEquals(-4.0, VoiceCalculatorActivity.eval("-2^2"), 0.0)
        assertEquals(1.0, VoiceCalculatorActivity.eval("8/4/2"), 0.0)
        // A trailing character that does not parse, here the unmatched ")", must throw rather than
        // be ignored.
        assertThrows(RuntimeException::class.java) { VoiceCalculatorActivity.eval("2)") }
    }

    @Test
    fun unreadablePhraseShowsTheErrorAndAsksAgain() {
        val calculator = calculator()
        calculator.hear("hello")
        assertNotNull(ShadowToast.getTextOfLatestToast())
        // Besides the toast, the screen must start a new speech-recognition request.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, calculator.started().action)
    }

    @Test
    fun howToUseOpensAndReturns() {
        val calculator = calculator()
        calculator.findViewById<View>(R.id.btn_use).performClick()
        val howTo = calculator.follow(HowToUseActivity::class.java)
        howTo.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(VoiceCalculatorActivity::class.java.name, howTo.started().component?.className)
        calculator.onBackPressed()
        // Back from the calculator must start MainActivity.
        assertEquals(MainActivity::class.java.name, calculator.started().component?.className)
    }
}
