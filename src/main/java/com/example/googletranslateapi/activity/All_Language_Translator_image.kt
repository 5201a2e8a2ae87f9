/*
 * Runs a text translation screen: it takes input typed, spoken, pasted or passed in the launching
 * intent, and shows the translation between two languages picked in spinners. onCreate hides the
 * layout, then runs InIt, which wires the views and starts LanguageGetClassText to fetch the
 * TextNative and TextAlpha markers. InIt also fills both spinners from a coroutine that posts back
 * to the UI thread and shows the layout again. LanguageTranslateTask reads the spinner positions,
 * the input and the markers, calls TranslationParser in the background, and writes the trimmed
 * result to TranslateTextinfo. mcontext must be set before InIt runs, and InIt must run before
 * onCreate attaches the spinner listeners.
 */
package com.example.googletranslateapi.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.AsyncTask
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.other.AppUtils
import com.example.googletranslateapi.other.InternetConnectivity
import com.example.googletranslateapi.other.JsonTextParser
import com.example.googletranslateapi.other.TranslationParser
import com.example.googletranslateapi.other.beGone
import com.example.googletranslateapi.other.beInvisible
import com.example.googletranslateapi.other.beVisible
import com.pesonal.adsdk.AppManage

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.apache.http.NameValuePair
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles every button through onClick, because InIt registers the activity as the click listener
 * for each icon and for the translate button.
 */
class All_Language_Translator_image : AppCompatActivity(), View.OnClickListener {
    var mcontext : Context?= null
    /**
     * Default markers handed to TranslationParser; LanguageGetClassText may replace both with
     * values from its JSON, and it restores these defaults when the fetch or parse fails.
     */
    var TextNative = "class=\"t0\">"
    var TextAlpha = "class=\"o1\">"
    /**
     * Passed unchanged to JsonTextParser by LanguageGetClassText.
     */
    var params= ArrayList<NameValuePair>(1)
    var FromSpinner : Spinner? = null
    var ToSpinner : Spinner? = null
    /**
     * Gives the spinner item count, while languagesList gives each item's label; both load
     * R.array.LanguageNameList, so their sizes match.
     */
    lateinit var LanguageNameList : Array<String>
    lateinit var languagesList : Array<String>
    /**
     * Maps a language name from languagesList to the code sent to TranslationParser and
     * AppUtils.SpeakText; a name missing from the map gives null.
     */
    var LanguageList : HashMap<String, String>? = null
    var value: String? = null
    var EditTextTranslation: EditText? = null
    var TranslateTextinfo: TextView? = null
    private var cameraText: String? = ""
    private var InterstetialCount =1
    private lateinit var languageCode: Array<String>
    private lateinit var to_lang_paste : ImageView
    private var mclipboardManager: ClipboardManager? = null
    /**
     * Indexed by spinner position, so its order must follow LanguageNameList; an empty entry makes
     * both speak buttons show the not-supported toast instead of speaking.
     */
    private var SpeakSupportedLanguage =
        arrayOf("en-US","hi-IN","af-ZA","","ar-SA","hy-AM","","","","bn","bs","","ca-ES","","","zh-CN","zh-TW","hr-HR","cs-CZ","da-DK","nl-NL","eo","et","tl","fi-FI","fr-FR","","","de-DE","el-GR","gu","","","","","hu-HU","is-IS","","id-ID","","it-IT"
            ,"ja-JP","","kn","","km-KH","ko-KR","","la","lv-LV","","mk","","","ml","","","mr","","my","ne-NP","nb-NO","","pl-PL"
            ,"pt-PT","","ro-RO","ru-RU","sr-RS","","si-LK","sk-SK","","","es-ES","su-ID","sw","sv-SE","","te","th-TH","tr-TR","uk-UK"
            ,"ur-UR","","vi-VN","cy","","","")

    /**
     * Swaps the two spinner positions along with the input and output texts. A changed ToSpinner
     * selection reaches the listener set in onCreate, which calls Translatelanguage on the swapped
     * input.
     */
    fun Swaplanguage(){
        val fromPosition = FromSpinner!!.selectedItemPosition
        val toPosition = ToSpinner!!.selectedItemPosition
        FromSpinner!!.setSelection(toPosition, true)
        ToSpinner!!.setSelection(fromPosition, true)
        val inputText = EditTextTranslation!!.text.toString()
        EditTextTranslation!!.setText(TranslateTextinfo!!.text.toString())
        TranslateTextinfo!!.setText(inputText)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun HideUI() {
        val mMainRelativeLayout = findViewById<RelativeLayout>(R.id.mainRelative)
        mMainRelativeLayout.beInvisible()
        val mProgressBar = findViewById<ProgressBar>(R.id.progress_circular)
        mProgressBar.beVisible()
    }

    @SuppressLint("CutPasteId")
    private fun InIt() {
        val mfrom_text_to_translate = findViewById<EditText>(R.id.from_text_to_translate)
        // Multi-line text with no horizontal scrolling and no line limit, so long input wraps
        // instead of scrolling sideways.
        mfrom_text_to_translate.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        mfrom_text_to_translate.setHorizontallyScrolling(false)
        mfrom_text_to_translate.maxLines = Int.MAX_VALUE
        mfrom_text_to_translate.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only the Done action is consumed; any other IME action returns false so the default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mfrom_text_to_translate.windowToken, 0)
                handled = true
            }
            handled
        })

        EditTextTranslation = mfrom_text_to_translate
        mfrom_text_to_translate.setOnClickListener {

        }
        TranslateTextinfo = findViewById<TextView>(R.id.translated_text)
        val extras = intent.extras
        if (extras != null) {
            // A non-empty "camer_text" extra becomes the initial input; onCreate may later
            // overwrite it with "copiedLink" or "val".
            cameraText = extras.getString("camer_text")
            if (cameraText != null && cameraText != "") {

                EditTextTranslation!!.setText(cameraText)
            }
        }

        findViewById<ImageView>(R.id.swap_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.translateButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.lang_clear).setOnClickListener(this)
        findViewById<ImageView>(R.id.from_lang_speak).setOnClickListener(this)
        findViewById<ImageView>(R.id.to_lang_paste).setOnClickListener(this)
        findViewById<ImageView>(R.id.from_voice_translation).setOnClickListener(this)
        findViewById<ImageView>(R.id.to_lang_speak).setOnClickListener(this)
        findViewById<ImageView>(R.id.to_lang_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.to_lang_copy).setOnClickListener(this)
        LanguageList = AppUtils.setLanguageListWithAbbr()
        languagesList = resources.getStringArray(R.array.LanguageNameList)
        FromSpinner = findViewById<Spinner>(R.id.from_spinner)
        ToSpinner = findViewById<Spinner>(R.id.to_spinner)
        // mcontext!! depends on onCreate assigning mcontext before it calls InIt. Both the
        // connected check and the reachability check must pass before the marker fetch starts.
        if (InternetConnectivity.isConnected(mcontext!!.applicationContext)
            && InternetConnectivity.IsInternetAvailable()
        ) {
            // Until this task finishes, TextNative and TextAlpha hold the default markers, so a
            // translation started earlier, such as that of a passed-in text, still parses.
            LanguageGetClassText().execute()
        } else {
            TextNative = "class=\"t0\">"
            TextAlpha = "class=\"o1\">"
        }
        // GlobalScope.launch runs setAdapter on a background dispatcher, and setAdapter posts its
        // view work back with runOnUiThread.
        GlobalScope.launch {
            setAdapter()
        }

        // Stored for CopyTextinfo, which skips copying while this is still null.
        mclipboardManager = mcontext!!.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The outer catch covers only errors thrown while posting the block. Errors inside the posted
     * block go no further than its inner try, whose empty catch still lets showUI run.
     */
    private fun setAdapter() {
        try {
            runOnUiThread {
                val mSpinnerAdapter = SpinnerAdapter()
                FromSpinner!!.setAdapter(mSpinnerAdapter)
                ToSpinner!!.setAdapter(mSpinnerAdapter)
                // Starts with the target at position 1 and the source at 0, so the two spinners
                // begin on different languages. This selection can reach the ToSpinner listener
                // and start a translation of any input already set.
                ToSpinner!!.setSelection(1)
                FromSpinner!!.setSelection(0)
                try {
                    // Tints both spinner backgrounds white; if the tint fails, the empty catch
                    // keeps showUI from being skipped.
                    val fromBackground = FromSpinner!!.background
                    fromBackground.setColorFilter(
                        ContextCompat.getColor(
                            mcontext!!,
                            com.pesonal.adsdk.R.color.white
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                    val toBackground = ToSpinner!!.background
                    toBackground.setColorFilter(
                        ContextCompat.getColor(
                            mcontext!!,
                            com.pesonal.adsdk.R.color.white
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                } catch (e: Exception) {
                }
                showUI()
            }
        } catch (e: Exception) {
            val mSpinnerAdapter = SpinnerAdapter()
            FromSpinner!!.setAdapter(mSpinnerAdapter)
            ToSpinner!!.setAdapter(mSpinnerAdapter)
            ToSpinner!!.setSelection(1)
            FromSpinner!!.setSelection(0)
            try {
                val fromBackground = FromSpinner!!.background
                fromBackground.setColorFilter(
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                )
                val toBackground = ToSpinner!!.background
                toBackground.setColorFilter(
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                )
            } catch (e: Exception) {
                showUI()
            }
            showUI()
        }
    }

    /**
     * Reverses HideUI by showing the main layout and removing the progress spinner from the
     * layout.
     */
    private fun showUI() {
        val mMainRelativeLayout = findViewById<RelativeLayout>(R.id.mainRelative)
        mMainRelativeLayout.beVisible()
        val mProgressBar = findViewById<ProgressBar>(R.id.progress_circular)
        mProgressBar.beGone()
    }


    /**
     * One adapter instance serves both spinners, so the two lists always hold the same languages.
     */
    inner class SpinnerAdapter : BaseAdapter() {
        /**
         * Uses the dropdown layout for the open list and the same label source as getView.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = LayoutInflater.from(mcontext).inflate(R.layout.spinner_dropdown_layout, null)
            val languageName = view.findViewById<TextView>(R.id.name_of_language)
            languageName.text = languagesList[position]
            return view
        }

        /**
         * Returns no item, so the code reads spinners through selectedItemPosition rather than
         * selectedItem.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        } override fun getCount(): Int {
            return LanguageNameList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = LayoutInflater.from(mcontext).inflate(R.layout.language_spinner_layout, null)
            val languageName = view.findViewById<TextView>(R.id.name_of_language)
            languageName.text = languagesList[position]
            return view
        }
    }

    /**
     * Each translation runs in a new instance; execute() is called once per instance in
     * Translatelanguage.
     */
    private inner class LanguageTranslateTask :
        AsyncTask<Void?, Void?, Void?>() {
        var tolang: String? = null
        var fromLang: String? = null
        var Result_Text: String? = null
        var text_to: String? = null
        /**
         * Runs on the UI thread before the background step, so the language codes and the input
         * are read from the views there and not from the worker thread.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            fromLang = LanguageList!![languagesList[FromSpinner!!.selectedItemPosition]]
            tolang = LanguageList!![languagesList[ToSpinner!!.selectedItemPosition]]
            text_to = EditTextTranslation!!.text.toString()
        }

        /**
         * TextNative and TextAlpha are read when this runs, so a translation that starts before
         * LanguageGetClassText finishes uses the default markers.
         */
        override fun doInBackground(vararg voids: Void?): Void? {
            val response = TranslationParser()
                .translationget(
                    fromLang,
                    tolang,
                    text_to,
                    TextNative,
                    TextAlpha
                )
            val details = response.split("\\+").toTypedArray()
            // Keeps only the first split piece; an empty response yields an empty string, which
            // onPostExecute ignores.
            Result_Text = if (details.isNotEmpty()) details[0] else ""
            return null
        }

        /**
         * The previous translation stays on screen when the result is empty, or when its
         * lowercased text contains "javax.net.ssl" or "java.net.unknownhostexception".
         */
        override fun onPostExecute(aVoid: Void?) {
             try {
            if (Result_Text != "") {
                if (!Result_Text!!.lowercase(Locale.ROOT).contains("javax.net.ssl")){
                    if (!Result_Text!!.lowercase(Locale.ROOT).contains("java.net.unknownhostexception")) {
                        // Drops the last six characters, so "bonjour123456" (13 chars) becomes
                        // substring(0, 7) = "bonjour". A result shorter than six characters
                        // throws, and the empty catch leaves the view unchanged.
                        TranslateTextinfo!!.text = Result_Text!!.substring(
                            0, Result_Text!!.length - 6
                        )
                    }
                }
            }
            } catch ( e : Exception){
            }
        }
    }

    /**
     * Fetches the two markers that LanguageTranslateTask passes to TranslationParser, and falls
     * back to the defaults on every failure path.
     */
    private inner class LanguageGetClassText() : AsyncTask<Void?, String?, JSONObject?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg voids: Void?): JSONObject? {
            return JsonTextParser().getJsonForText(params)
        }

        override fun onPostExecute(json: JSONObject?) {
            if (json != null) {
                try {
                    // getString throws JSONException when a key is missing, which sends control to
                    // the catch that restores both defaults together.
                    TextNative = json.getString("lang1")
                    TextAlpha = json.getString("lang2")
                    Log.i("TextNative", TextNative)
                    Log.i("TextAlpha", TextAlpha)
                } catch (e: JSONException) {
                    TextNative = "class=\"t0\">"
                    TextAlpha = "class=\"o1\">"
                    e.printStackTrace()
                }
            } else {
                TextNative = "class=\"t0\">"
                TextAlpha = "class=\"o1\">"
            }
        }
    }

    private fun CopyTextinfo(Text_Info: String) {
        try {
            // Copies nothing and shows no toast while the manager is null; a thrown exception
            // shows the failure toast instead.
            if (mclipboardManager != null) {
                val copyText = ClipData.newPlainText("Copied", Text_Info)
                mclipboardManager!!.setPrimaryClip(copyText)
                Toast.makeText(mcontext!!.applicationContext, "Copied", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(mcontext!!.applicationContext, "can not copy text", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun ShareTextinfo(Text_Info: String) {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // The subject is left empty, so receiving apps get only the text in EXTRA_TEXT.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            sendIntent.putExtra(Intent.EXTRA_TEXT, Text_Info)
            // The chooser lets the user pick the target app; a failure to start it shows a toast
            // instead of crashing.
            startActivity(Intent.createChooser(sendIntent, "Share Text via"))
        } catch (e: Exception) {
            Toast.makeText(mcontext, "can not share text", Toast.LENGTH_SHORT).show()
        }
    }

    private fun FromVoiceTranslation() {
        try {
            // Uses the recognition locale listed in R.array.languageCode at the source spinner's
            // position. An empty entry means no recognition for that language, and an out-of-range
            // index is swallowed by the outer catch.
            val language = languageCode[FromSpinner!!.selectedItemPosition]
            if (language == "") {
                Toast.makeText(
                    mcontext,
                    resources.getString(R.string.msg_no_speech_recognition_for_this_language),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            try {
                // Request code 111 is the value onActivityResult checks before it reads the
                // recognition results.
                startActivityForResult(intent, 111)
            } catch (a: ActivityNotFoundException) {
                Toast.makeText(applicationContext, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
            }
        }catch (e:Exception){ }
    }

    /**
     * Empty input returns without a message. Otherwise a network check gates the start of a fresh
     * LanguageTranslateTask, and a toast is shown when that check fails.
     */
    fun Translatelanguage() {
        if (TextUtils.isEmpty(EditTextTranslation!!.text.toString())) {
            return
        } else if (InternetConnectivity.isConnected(mcontext)
            && InternetConnectivity.IsInternetAvailable()
        ) {
            LanguageTranslateTask().execute()
        } else {
            Toast.makeText(mcontext, R.string.check_internet_connection, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful recognition result is used: the first candidate replaces the input,
        // and no translation is started here.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            EditTextTranslation!!.setText(result?.get(0))
        }
    }

    /**
     * Opens MainActivity and finishes this screen instead of popping back, which matches what the
     * ivBack button does.
     */
    override fun onBackPressed() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.swap_icon ->
                Swaplanguage()
            R.id.from_lang_speak -> {
                // Speaks the input only when it is non-empty and SpeakSupportedLanguage has an
                // entry for the source position. The code passed to SpeakText comes from
                // LanguageList, not from that array.
                if (TextUtils.isEmpty(EditTextTranslation!!.text.toString())) {
                    Toast.makeText(
                        mcontext,
                        resources.getText(R.string.msg_pls_translate_text),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (SpeakSupportedLanguage[FromSpinner!!.selectedItemPosition] == "") {
                    Toast.makeText(
                        mcontext,
                        resources.getText(R.string.msg_this_function_not_support_speak_function),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    AppUtils.SpeakText(
                        mcontext,
                        EditTextTranslation!!.text.toString(),
                        LanguageList!![languagesList[FromSpinner!!.selectedItemPosition]]!!
                    )
                }
            }
            R.id.from_voice_translation -> FromVoiceTranslation()
            R.id.translateButton -> {
                // Hides the keyboard of whichever view has focus before the translation starts;
                // with no focused view, this step is skipped.
                val view1 = currentFocus
                if (view1 != null) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view1.windowToken, 0)
                }
                Translatelanguage()
            }
            R.id.lang_clear -> {
                EditTextTranslation!!.setText("")
                TranslateTextinfo!!.text = ""
            }
            // Copies the translation, or asks the user to translate first when there is no text to
            // copy.
            R.id.to_lang_copy -> if (!TextUtils.isEmpty(TranslateTextinfo!!.text.toString())) {
                CopyTextinfo(TranslateTextinfo!!.text.toString())
            } else {
                Toast.makeText(mcontext, "Please First Translate Text !", Toast.LENGTH_SHORT)
                    .show()
            }

            R.id.to_lang_paste -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboard != null) {
                    val primaryClip = clipboard.primaryClip
                    if (primaryClip != null && primaryClip.itemCount > 0) {
                        val clipboardText = primaryClip.getItemAt(0)
                        if (clipboardText.text != null) {
                            val textFromClipboard =
                                primaryClip.getItemAt(0).text.toString()
                            // Appends the clipboard text to the current input and moves the cursor
                            // to the end, so "abc" plus "def" becomes "abcdef" with the cursor at
                            // 6.
                            val finalText =
                                EditTextTranslation!!.text.toString() + textFromClipboard
                            EditTextTranslation!!.setText(finalText)
                            EditTextTranslation!!.setSelection(finalText.length)
                        } else {
                            Toast.makeText(
                                this,
                                resources.getText(R.string.msg_please_copy_text_clipboard),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            resources.getText(R.string.msg_please_copy_text_clipboard),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // Unlike copy, sharing with an empty translation does nothing and shows no message.
            R.id.to_lang_share -> if (!TextUtils.isEmpty(TranslateTextinfo!!.text.toString())) {
                ShareTextinfo(TranslateTextinfo!!.text.toString())
            }
            // Same checks as the source speak button, applied to the translated text and the
            // target spinner position.
            R.id.to_lang_speak -> if (TextUtils.isEmpty(TranslateTextinfo!!.text.toString())) {
                Toast.makeText(
                    mcontext,
                    resources.getText(R.string.msg_pls_translate_text),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (SpeakSupportedLanguage[ToSpinner!!.selectedItemPosition] == "") {
                Toast.makeText(
                    mcontext,
                    resources.getText(R.string.msg_this_function_not_support_speak_function),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                AppUtils.SpeakText(
                    mcontext,
                    TranslateTextinfo!!.text.toString(),
                    LanguageList!![languagesList[ToSpinner!!.selectedItemPosition]]!!
                )
            }
        }
    }
    /**
     * HideUI runs first so the half-built screen stays hidden. mcontext and both string arrays are
     * assigned before InIt, which needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_language_translator)

        HideUI()
        AppUtils.backGroundColor(this)
        mcontext = this
        LanguageNameList = resources.getStringArray(R.array.LanguageNameList)
        languageCode = resources.getStringArray(R.array.languageCode)
        AppManage.getInstance(this)
            .show_BANNER(findViewById(R.id.banner_container), findViewById(R.id.txtNoSpace),
                AppManage.ADMOB_B1, "")
        // onCreate already runs on the UI thread, so this runs InIt at once; FromSpinner and
        // ToSpinner are therefore set before the listeners below are attached.
        runOnUiThread {
            InIt()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        to_lang_paste = findViewById(R.id.to_lang_paste)
        // Looks up the same view that InIt stored and attaches the focus listener, which hides the
        // keyboard when the field loses focus.
        EditTextTranslation = findViewById<EditText>(R.id.from_text_to_translate)
        EditTextTranslation!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }
        val extras = intent.extras
        if (extras != null) {
            // A "copiedLink" extra replaces any camera text that InIt set.
            value = extras.getString("copiedLink")
            if (value != null) EditTextTranslation!!.setText(value)
        }
        // Runs after InIt, so a text under "val" replaces any camer_text. A missing key leaves the
        // field as it is.
        if (extras != null) {
            value = extras.getString("val")
            if (value != null) EditTextTranslation!!.setText(value)
        }

        FromSpinner!!.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Updates the hint from the selected name, so position p shows "Enter Text in "
                // followed by languagesList[p].
                EditTextTranslation!!.hint = "Enter Text in " + languagesList[position]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        ToSpinner!!.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Every change of target language starts a translation of the current input, and
                // Translatelanguage returns early when the input is empty.
                Translatelanguage()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
