/*
 * Shows the translator's available languages in a list and lets the user pick, download or delete
 * one. On creation it loads a banner ad, gets a TranslateViewModel and rebuilds the list adapter
 * each time the view model's availableModels emits. Clicks come back through onItemClick and are
 * routed by the clicked view's id. Picking a name saves the choice in SharedPrefHelper as the
 * first or second language, according to the "come_from" extra. It then pushes both saved
 * positions into AllDictonaryActivity's shared view model and closes, so that view model must
 * already be set.
 */
package com.example.googletranslateapi.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.adapter.LanguageAdapter
import com.example.googletranslateapi.common.SharedPrefHelper
import com.example.googletranslateapi.other.AppUtils
import com.example.googletranslateapi.viewmodel.TranslateViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class LanguageListActivity :  AppCompatActivity(),
    LanguageAdapter.ItemClickListener {

    /**
     * Nullable until onCreate assigns it; every later use unwraps it with !!.
     */
    private var viewModel: TranslateViewModel? = null


    /**
     * The index is resolved against getAvailableLanguages() only when Ok is pressed.
     */
    private fun showAlert(position: Int) {
        val dialogBuilder = AlertDialog.Builder(this)
        // setCancelable(false) means only Ok or Cancel can dismiss the dialog.
        dialogBuilder.setMessage("Are you sure? You want to delete?")
            .setCancelable(false).setPositiveButton("Ok") { dialog, id ->
                if (viewModel != null) {
                    viewModel!!.deleteLanguage(viewModel!!.getAvailableLanguages()[position])
                }
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog, _ -> dialog.cancel() }
        val alert = dialogBuilder.create()
        alert.setTitle("Language")
        alert.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_list)
        val adviewlangtop = findViewById<AdView>(R.id.adviewlangtop)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val rcvLanguage = findViewById<RecyclerView>(R.id.rcvLanguage)
        val pb = findViewById<ProgressBar>(R.id.pb)
        val ivBack = findViewById<ImageView>(R.id.ivBack)

        AppUtils.backGroundColor(this)
        val adRequest = AdRequest.Builder().build()
        adviewlangtop.loadAd(adRequest)

        // The banner becomes visible only once an ad has actually loaded.
        adviewlangtop.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
                adviewlangtop.visibility = View.VISIBLE
            }
        }

        tvTitle.text = resources.getText(R.string.all_language_translator)

        viewModel = ViewModelProvider(this).get(
            TranslateViewModel::class.java
        )
        // Each emission replaces the adapter, passing the full available list together with the
        // emitted languages.
        viewModel!!.availableModels.observe(this) { languages ->
            rcvLanguage.layoutManager = LinearLayoutManager(this)
            rcvLanguage.adapter =
                LanguageAdapter(
                    this,
                    viewModel!!.getAvailableLanguages(),
                    this,
                    languages
                )
            // The spinner is hidden after the first emission and stays hidden.
            pb.visibility = View.GONE
        }

        ivBack.setOnClickListener {
            finish()
        }

    }


    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.tvLanguageName -> {
                // The !! throws if the caller gave no "come_from" extra; any value other than
                // "first_language" is treated as the second language.
                val from = intent.getStringExtra("come_from")!!
                if (from=="first_language"){
                    AllDictonaryActivity.isChange=1
                    // The position is saved first because the source and target updates below read
                    // it back from preferences.
                    SharedPrefHelper.getInstance().save("first_selected_language_position",position)
                    SharedPrefHelper.getInstance().save(
                            "first_selected_language",
                            viewModel!!.getAvailableLanguages()[position].toString()
                    )
                    // Both languages are reassigned, and a position never saved defaults to 0. For
                    // example, picking index 3 as the first language with no second saved sets
                    // source to index 3 and target to index 0.
                    AllDictonaryActivity.viewModel!!.getSourceLang().value = viewModel!!.getAvailableLanguages()[
                            SharedPrefHelper.getInstance()["first_selected_language_position", 0] as Int
                    ]
                    AllDictonaryActivity.viewModel!!.getTargetLang().value = viewModel!!.getAvailableLanguages()[
                            SharedPrefHelper.getInstance()["second_selected_language_position", 0] as Int
                    ]
                }else{
                    AllDictonaryActivity.isChange=1
                    SharedPrefHelper.getInstance().save("second_selected_language_position",position)
                    SharedPrefHelper.getInstance().save(
                            "second_selected_language",
                            viewModel!!.getAvailableLanguages()[position].toString()
                    )


                    // The second-language branch refreshes source and target the same way, so both
                    // stay in sync with preferences.
                    AllDictonaryActivity.viewModel!!.getSourceLang().value = viewModel!!.getAvailableLanguages()[
                            SharedPrefHelper.getInstance()["first_selected_language_position", 0] as Int
                    ]
                    AllDictonaryActivity.viewModel!!.getTargetLang().value = viewModel!!.getAvailableLanguages()[
                            SharedPrefHelper.getInstance()["second_selected_language_position", 0] as Int
                    ]
                    Log.e("position1", position.toString())
                }
                // Closes only after a language pick; the delete and download clicks keep this
                // screen open.
                finish()
            }
            R.id.ivDelete -> {
                // Deletion waits for the user to confirm in the dialog.
                showAlert(position)
            }
            R.id.ivDownload -> {
                if (viewModel != null) {
                    // Downloads the language at the clicked index of the current available list.
                    viewModel!!.downloadLanguage(viewModel!!.getAvailableLanguages()[position])
                }
            }
        }
    }

}
