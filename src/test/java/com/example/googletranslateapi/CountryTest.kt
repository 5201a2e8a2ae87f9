/*
 * Opens the country screen from its home tile and checks that choosing a country shows the
 * matching CSV fields through the detail format.
 */
package com.example.googletranslateapi

import android.widget.ListView
import android.widget.TextView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.country.CountryMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryTest {
    @Test
    fun choosingACountryShowsItsDetails() {
        val screen = fromHome(R.id.btnCountryDetail, CountryMainActivity::class.java)
        val list = screen.findViewById<ListView>(R.id.lvCountry)
        // Finds the row by its text rather than a fixed index, so the test still passes if lines
        // are added to the CSV.
        val japan = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Japan" }
        // A null view is enough here, because the click handler reads only the position.
        list.performItemClick(null, japan, 0)
        assertEquals("Capital: Tokyo\nCurrency: Yen\nLanguage: Japanese",
            screen.findViewById<TextView>(R.id.tvCountryDetail).text.toString())
    }
}
