/*
 * Shows country facts from a bundled CSV asset. Every line is read once in onCreate and split into
 * fields. The list shows field 0 of each line, and a tap formats fields 1 to 3 of that same line
 * through a string resource. List positions follow CSV line order, which is what lets the click
 * handler index straight back into the parsed rows.
 */
package com.example.googletranslateapi.country

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.MainActivity
import com.example.googletranslateapi.other.AppUtils

/**
 * Lists the countries of the asset countries.csv (lines name,capital,currency,language); choosing
 * one shows its capital, currency and language.
 */
class CountryMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_main)
        AppUtils.backGroundColor(this)
        // Splits on every comma. For example, "Japan,Tokyo,Yen,Japanese" becomes four fields, with
        // the name at index 0.
        val countries = assets.open("countries.csv").bufferedReader().use { it.readLines() }.map { it.split(",") }
        val lvCountry = findViewById<ListView>(R.id.lvCountry)
        lvCountry.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { it[0] })
        lvCountry.setOnItemClickListener { _, _, position, _ ->
            val country = countries[position]
            findViewById<TextView>(R.id.tvCountryDetail).text =
                getString(R.string.country_detail, country[1], country[2], country[3])
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Starts the home screen explicitly and finishes, instead of returning to whatever screen is
     * below this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }
}
