/*
 * Robolectric tests of the dictionary screen's two language pickers, its translation and swap, and
 * the language list's download and delete controls. The row helper lays the list out so that a row
 * can be found by its language name. The choose helper taps a picker label, follows it to the
 * list, taps the row and brings the screen back. The first test picks English and Hindi, types
 * text and waits for the Hindi result, then swaps and expects the output to become the input and
 * be translated back. The second test downloads French, then cancels and confirms its deletion.
 */
package com.example.googletranslateapi

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.AllDictonaryActivity
import com.example.googletranslateapi.activity.LanguageListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnDeviceTranslatorTest {
    /** The list's row of a language, after laying the whole list out. */
    private fun row(list: LanguageListActivity, name: String): View {
        val rows = list.findViewById<RecyclerView>(R.id.rcvLanguage)
        // Pending main-thread work, such as the adapter's updates, runs first, so the layout below
        // sees the full data.
        ShadowLooper.idleMainLooper()
        // A 480 by 100000 pixel box is tall enough for the RecyclerView to bind every language as
        // a child. At a screen's height only the rows in view would exist, and first would throw
        // NoSuchElementException for a name further down.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 100000)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguageName).text == name }
    }

    private fun choose(screen: AllDictonaryActivity, label: Int, name: String) {
        screen.findViewById<View>(label).performClick()
        val list = screen.follow(LanguageListActivity::class.java)
        row(list, name).findViewById<View>(R.id.tvLanguageName).performClick()
        assertTrue(list.isFinishing)
        // The screen is resumed by hand after the list finishes, so whatever it does on resume
        // runs before its labels are checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
    }

    @Test
    fun choosesTwoLanguagesAndTranslates() {
        val screen = fromHome(R.id.home_rel_Dictionary_imglayout, AllDictonaryActivity::class.java)
        val first = screen.findViewById<TextView>(R.id.tvFirstLanguage)
        val second = screen.findViewById<TextView>(R.id.tvSecondLanguage)
        assertEquals("Select", first.text)
        choose(screen, R.id.tvFirstLanguage, "English")
        choose(screen, R.id.tvSecondLanguage, "Hindi")
        assertEquals("English", first.text)
        assertEquals("Hindi", second.text)

        screen.findViewById<EditText>(R.id.edtInputText).setText("hello friend")
        val target = screen.findViewById<TextView>(R.id.targetText)
        waitFor { target.text == "नमस्ते दोस्त" }

        screen.findViewById<View>(R.id.swap_language).performClick()
        assertEquals("Hindi", first.text)
        assertEquals("English", second.text)
        // Swapping also moves the translated text into the input box, which the following wait
        // then expects to be translated back to English.
        assertEquals("नमस्ते दोस्त", screen.findViewById<EditText>(R.id.edtInputText).text.toString())
        waitFor { target.text == "hello friend" }
    }

    @Test
    fun downloadAndDeleteChangeTheList() {
        val list = open(LanguageListActivity::class.java, Intent().putExtra("come_from", "first_language"))
        // The row is looked up again after each click rather than kept, because each call lays the
        // list out afresh.
        row(list, "French").findViewById<View>(R.id.ivDownload).performClick()
        assertEquals(View.VISIBLE, row(list, "French").findViewById<View>(R.id.ivDelete).visibility)

        row(list, "French").findViewById<View>(R.id.ivDelete).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button keeps the download, so the delete icon stays; only the positive
        // button below removes it and brings back the download icon.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(View.VISIBLE, row(list, "French").findViewById<View>(R.id.ivDelete).visibility)

        row(list, "French").findViewById<View>(R.id.ivDelete).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(View.VISIBLE, row(list, "French").findViewById<View>(R.id.ivDownload).visibility)
    }
}
