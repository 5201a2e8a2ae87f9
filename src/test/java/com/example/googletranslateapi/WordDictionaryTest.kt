/*
 * Tests the word dictionary screens. Before each test, a symbolic link makes the fixed app
 * databases path lead to Robolectric's databases folder. The words helper opens DictionaryActivity
 * and waits for its list adapter. Tests expect 12 words, a tap on "water" opening WordActivity
 * with its meaning, and each DbHelper lookup closing its database. Search must narrow the list and
 * clearing it restores all words.
 */
package com.example.googletranslateapi

import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.Dictionary.DbHelper
import com.example.googletranslateapi.Dictionary.DictionaryActivity
import com.example.googletranslateapi.Dictionary.WordActivity
import com.example.googletranslateapi.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class WordDictionaryTest {
    /** DbHelper's path is the device's databases folder: it is linked to the one Robolectric gives. */
    @Before
    fun linkDatabases() {
        // getDatabasePath gives a path inside the databases folder whether or not the file exists,
        // so its parent is the folder itself.
        val databases = ApplicationProvider.getApplicationContext<MyApp>().getDatabasePath("x").parentFile!!
        databases.mkdirs()
        val link = Paths.get("/data/data/ch.asdfg.english.hinditranslaroreng/databases")
        Files.createDirectories(link.parent)
        // createSymbolicLink throws FileAlreadyExistsException if the path exists, so a link left
        // by an earlier test is removed first. Deleting a link leaves the folder it points to
        // untouched.
        Files.deleteIfExists(link)
        Files.createSymbolicLink(link, databases.toPath())
    }

    private fun words(): Pair<DictionaryActivity, ListView> {
        val screen = open(DictionaryActivity::class.java)
        val list = screen.findViewById<ListView>(R.id.listView)
        waitFor { list.adapter != null }
        return screen to list
    }

    @Test
    fun tappingAWordShowsItsMeaning() {
        val (screen, list) = words()
        assertEquals(12, list.adapter.count)
        val water = (0 until list.adapter.count).first { list.adapter.getItem(it) == "water" }
        // The view argument is null and the id is 0; only the position picks the word.
        list.performItemClick(null, water, 0)
        val word = screen.follow(WordActivity::class.java)
        assertEquals("water", word.findViewById<TextView>(R.id.tvWord).text.toString())
        assertEquals("A clear liquid that falls as rain", word.findViewById<TextView>(R.id.tvMeaning).text.toString())

        // Each lookup closes the database it opened.
        val helper = DbHelper(word)
        for ((lookup, found) in listOf({ helper.getmeaning("water") } to "A clear liquid that falls as rain",
                { helper.getword("A clear liquid that falls as rain") } to "water")) {
            // SQLiteOpenHelper hands back its cached database while it stays open, so a lookup
            // through this helper works on the same object. isOpen being false afterwards shows
            // that the lookup closed it.
            val database = helper.writableDatabase
            assertEquals(found, lookup())
            assertFalse(database.isOpen)
        }
    }

    @Test
    fun searchFiltersTheWords() {
        val (screen, list) = words()
        val search = screen.findViewById<SearchView>(R.id.searchView)
        search.setQuery("ho", false)
        // "ho" must leave exactly one of the 12 words, "house".
        waitFor { list.adapter.count == 1 }
        assertEquals("house", list.adapter.getItem(0))
        search.setQuery("", false)
        // An empty query must bring back all 12 words.
        waitFor { list.adapter.count == 12 }
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name, screen.started().component?.className)
    }
}
