/*
 * Translates text typed into an input field through TranslateViewModel. Each edit shows a progress
 * placeholder and posts the text to the view model. The observed translatedText either fills the
 * target view or sets an error on the input. The two language labels open LanguageListActivity
 * with a "come_from" extra, and onResume rereads the stored names. The swap button copies the last
 * result into the input and exchanges source and target languages using positions stored in
 * SharedPrefHelper. The views, the view model and the isChange flag live in companion statics, so
 * every instance of this activity shares them.
 */
package com.example.googletranslateapi.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.common.SharedPrefHelper
import com.example.googletranslateapi.other.AppUtils
import com.example.googletranslateapi.viewmodel.TranslateViewModel
import com.pesonal.adsdk.AppManage

class AllDictonaryActivity : AppCompatActivity() {
    /**
     * Last successful translation, written only by the observer below; swapping puts it in the
     * input so the translated text becomes the new source. It stays empty until a first result
     * arrives.
     */
    var mTargetTextTemp = ""
    /**
     * Placeholder shown in the target view while a translation is pending; the error branch of the
     * observer never replaces it.
     */
    private fun setProgressText(view: TextView) {
        view.text = resources.getString(R.string.translate_progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_dictonary)
        AppUtils.backGroundColor(this)
        AppManage.getInstance(this).show_BANNER(
            findViewById(R.id.banner_container),
            findViewById(R.id.txtNoSpace),
            AppManage.ADMOB_B1, ""
        )
        // These assignments go into companion statics, so a newer instance of this activity
        // overwrites what an older one set.
        edtInputText = findViewById(R.id.edtInputText);
        tvFirstLanguage = findViewById(R.id.tvFirstLanguage);
        tvSecondLanguage = findViewById(R.id.tvSecondLanguage);
        // The ViewModel is scoped to this activity, so it survives configuration changes but not
        // finish().
        viewModel = ViewModelProvider(this).get(TranslateViewModel::class.java);

        // The "come_from" extra tells the list screen which side the pick is for; onResume shows
        // the result when this screen returns.
        tvFirstLanguage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Intent(this@AllDictonaryActivity, LanguageListActivity::class.java);
                i.putExtra("come_from", "first_language")
                startActivity(i);
            }
        })

        tvSecondLanguage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Intent(this@AllDictonaryActivity, LanguageListActivity::class.java);
                i.putExtra("come_from", "second_language")
                startActivity(i);
            }
        })

        // Swap handler: hides the button behind a progress bar for about 1.5 s, refills the input,
        // flips the languages and alternates isChange between 1 and 2.
        findViewById<ImageView>(R.id.swap_language).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
                    findViewById<ImageView>(R.id.swap_language).setVisibility(View.INVISIBLE)
                    // setText fires the TextWatcher below, so the previous result is posted as the
                    // new source text.
                    edtInputText?.setText(mTargetTextTemp)
                    // With first stored position 3 and second 7, the first tap sets source 7 and
                    // target 3 and isChange 2. The next tap restores 3 to 7 and isChange 1. A
                    // missing position reads as 0, and any exception in this block ends the
                    // handler through the empty catch.
                    if (isChange == 1) {
                        viewModel!!.sourceLang.value =
                            viewModel!!.availableLanguages.get((SharedPrefHelper.getInstance().get("second_selected_language_position", 0) as Number).toInt())
                        viewModel!!.targetLang.value =
                            viewModel!!.availableLanguages.get((SharedPrefHelper.getInstance().get("first_selected_language_position", 0) as Number).toInt())
                        isChange = 2
                    } else {
                        isChange = 1
                        viewModel!!.sourceLang.value =
                            viewModel!!.availableLanguages.get((SharedPrefHelper.getInstance().get("first_selected_language_position", 0) as Number).toInt())
                        viewModel!!.targetLang.value =
                            viewModel!!.availableLanguages.get((SharedPrefHelper.getInstance().get("second_selected_language_position", 0) as Number).toInt())
                    }
                    Log.e("viewModel1", viewModel!!.sourceLang.value.toString())
                    Log.e("viewModel2", viewModel!!.targetLang.value.toString())
                    // Only the labels are exchanged here; onResume shows the stored names in the
                    // order isChange gives.
                    val temp =  tvFirstLanguage?.text.toString()
                    tvFirstLanguage?.text = tvSecondLanguage?.text.toString()
                    tvSecondLanguage?.text = temp
                    // Puts the cursor after the text that was just inserted.
                    edtInputText?.setSelection(edtInputText?.text!!.length)
                    // The no-argument Handler binds to this thread's looper, which is the main one
                    // here, so the posted runnable can touch views after the background sleep.
                    val handler = Handler()
                    Thread(object : Runnable {
                        override fun run() {
                            try {
                                Thread.sleep(1500)
                            } catch (e: Exception) {
                            }
                            handler.post(object : Runnable {
                                override fun run() {
                                    findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.INVISIBLE)
                                    findViewById<ImageView>(R.id.swap_language).setVisibility(View.VISIBLE)
                                }
                            })
                        }
                    }).start()
                } catch (e: java.lang.Exception) {
                }
            }
        });

        edtInputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // postValue hands the text to the view model on the main thread later, so several
            // quick edits can collapse into one delivered value.
            override fun afterTextChanged(editable: Editable) {
                setProgressText(findViewById(R.id.targetText))
                viewModel!!.sourceText.postValue(editable.toString())
            }
        })

        // This observer is tied to this activity's lifecycle; on error the target view keeps the
        // progress placeholder and mTargetTextTemp keeps the older result.
        viewModel!!.translatedText.observe(this) { result ->
            if (result.error != null) {
                edtInputText?.error = result.error!!.localizedMessage
            } else {
                findViewById<TextView>(R.id.targetText).text = result.result
                mTargetTextTemp = result.result.toString()
            }
        }

        // Back starts MainActivity explicitly and finishes, instead of returning to whatever was
        // below.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            startActivity(Intent(this@AllDictonaryActivity, MainActivity::class.java))
            finish()
        }

    }

    override fun onResume() {
        super.onResume()

        // Reread on every resume so a pick made in LanguageListActivity shows on return; "Select"
        // appears when nothing is stored. After a swap (isChange 2) the stored names show swapped.
        val (first, second) = if (isChange == 2) "second" to "first" else "first" to "second"
        tvFirstLanguage?.setText((SharedPrefHelper.getInstance().get(first + "_selected_language", "Select")).toString());
        tvSecondLanguage?.setText((SharedPrefHelper.getInstance().get(second + "_selected_language", "Select")).toString());
    }

    companion object {
        /**
         * Statics kept for the process lifetime; isChange is only ever 1 (unswapped) or 2
         * (swapped) and survives recreation of this activity.
         */
        var edtInputText: EditText? = null;
        var tvFirstLanguage: TextView? = null;
        var tvSecondLanguage: TextView? = null;
        var viewModel: TranslateViewModel? = null;
        var isChange: Int = 1

    }
}
