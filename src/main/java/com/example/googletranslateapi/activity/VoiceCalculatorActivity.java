/*
 * Turns a spoken arithmetic phrase into a number that is shown and, unless muted, read aloud. The
 * speak button launches the system speech recognizer; onActivityResult takes the shortest
 * recognized phrase, rewrites operator words into symbols and hands the stripped expression to
 * mathexpr. mathexpr evaluates it with the recursive-descent parser in eval and speaks the value
 * through TextToSpeech, depending on soundState, which the sound button toggles. Banner and
 * interstitial ads are set up in onCreate, and the interstitial is shown when the user opens the
 * how-to-use screen.
 */
package com.example.googletranslateapi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.asdfg.english.hinditranslaroreng.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceCalculatorActivity extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Matched in onActivityResult to pick out results of this activity's own recognizer launch.
     */
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    public Button speakButton, btn_use;
    TextToSpeech tts;
    public Button sound;
    TextView resultView;
    AdView bannerAd;
    private InterstitialAd interstitial;
    /**
     * Static, so the mute choice is shared by every instance and lasts for the life of the
     * process: 0 speaks results, 1 keeps them silent.
     */
    static int soundState;
    Context context = this;
    SharedPreferences prefs;
    TextView inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_calculator);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences("appinfo", MODE_PRIVATE);
        LinearLayout adv = findViewById(R.id.adView);
        bannerAd = new AdView(VoiceCalculatorActivity.this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_id));
        adv.addView(bannerAd);
        loadAndDisplayBanner();
        loadAndDisplayInterstial();

        speakButton = findViewById(R.id.button);
        btn_use = findViewById(R.id.btn_use);
        resultView = findViewById(R.id.editText2);
        speakButton.setOnClickListener(this);

        sound = findViewById(R.id.enablespeach);
        sound.setOnClickListener(this);
        // The result row stays hidden until mathexpr has a value to show.
        resultView.setVisibility(View.GONE);

        // TextToSpeech starts asynchronously; onInit on this activity is called once the engine is
        // ready or has failed.
        tts = new TextToSpeech(getApplicationContext(), this);
        enableTextToSpeech();
        voiceinputbuttons();

        // Asks the package manager whether any activity handles speech recognition; with none, the
        // button is disabled and relabelled so no recognizer launch can be attempted.
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.
                queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                        0);

        if (activities.size() != 0) {
            speakButton.setOnClickListener(this);
        } else {
            speakButton.setEnabled(false);
            speakButton.setText("Recognizer not present");
        }
        // A view keeps only its last click listener, so this one replaces those set above, and
        // onInit later replaces it in turn; a disabled button still gets no clicks.
        speakButton.setOnClickListener(new RecognizeClickListener());
        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is shown after starting HowToUseActivity and finishing this
                // screen; it is null when loadAndDisplayInterstial skipped loading, and one that
                // has not finished loading is not shown.
                Intent mainIntent = new Intent(VoiceCalculatorActivity.this,HowToUseActivity.class);
                startActivity(mainIntent);
                finish();

                if(interstitial != null){
                    if(interstitial.isLoaded()){
                        interstitial.show();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back leads to MainActivity rather than the previous screen, and this screen is finished.
        Intent mainIntent = new Intent(VoiceCalculatorActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Returns true only while the stored flag is still unset: the first read finds the default
     * true and writes false at once. The answer is cached in firstTime, so the preference is read
     * at most once per instance.
     */
    private boolean isFirstTime()
    {
        if (firstTime == null)
        {
            SharedPreferences firstTimePrefs = getSharedPreferences("first_time", Activity.MODE_PRIVATE);
            firstTime = firstTimePrefs.getBoolean("firstTime", true);
            if (firstTime)
            {
                SharedPreferences.Editor editor = firstTimePrefs.edit();
                editor.putBoolean("firstTime", false);
                editor.commit();
            }
        }
        return firstTime;
    }

    /**
     * Null means this instance has not yet read the preference.
     */
    private Boolean firstTime = null;

    private void loadAndDisplayBanner()
    {
        addBannerLoading();
    }

    /**
     * Same banner setup as DictionaryActivity: a banner click that leaves the app stores the
     * current time as last_banner_timing in appinfo.
     */
    public void addBannerLoading(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String lastItemUsed = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("last_banner_timing", lastItemUsed);
                editor.commit();
            }
        });

    }

    public void enableTextToSpeech() {
        sound = findViewById(R.id.enablespeach);
        // Replaces the listener that onCreate set on the sound button.
        sound.setOnClickListener(new SoundToggleListener());
    }

    class SoundToggleListener implements View.OnClickListener {
        public void onClick(View v) {
            // Each tap flips the mute flag and swaps the icon: 0 to 1 shows voldown and mutes, 1
            // to 0 shows volup and unmutes. Any other value is left as it is.
            switch (soundState) {
                case 0:
                    soundState = 1;
                    sound.setBackgroundResource(R.drawable.voldown);
                    break;
                case 1:
                    soundState = 0;
                    sound.setBackgroundResource(R.drawable.volup);
                    break;
                default:
            }
        }

    }

    public void loadAndDisplayInterstial(){
        String lastItemUsed = prefs.getString("last_interstial_timing", "0");
        // The stored value is milliseconds since the epoch as text; the default 0 means no
        // interstitial click has been recorded. Long.valueOf throws on text that is not a number.
        long lastInterstitialTime = Long.valueOf(lastItemUsed);
        long current = System.currentTimeMillis();
        // A new interstitial is loaded when more than 100000 ms (100 seconds) have passed since
        // the last recorded click, or none was ever recorded. For example, a click saved 60000 ms
        // ago skips loading and leaves interstitial null.
        if((current - lastInterstitialTime)>100000 || lastInterstitialTime == 0){
            interstitial = new InterstitialAd(VoiceCalculatorActivity.this);
            interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    // The time is stored only when the interstitial sends the user out of the app,
                    // so only such clicks start the 100-second wait.
                    String lastItemUsed = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("last_interstial_timing", lastItemUsed);
                    editor.commit();
                }
            });
        }

    }

    /**
     * The free-form language model accepts arbitrary phrases; the candidates come back in
     * onActivityResult under VOICE_RECOGNITION_REQUEST_CODE.
     */
    public void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Calculator at your service");
        startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored. Any exception below, such as
        // missing result data or an expression eval cannot parse, is shown as a toast and the
        // recognizer is launched again.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
                && resultCode == RESULT_OK) {
            try {
                ArrayList<String> words = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Picks the shortest candidate phrase, the first one on ties; for "six plus two"
                // and "6 + 2" the second, at 5 characters, wins. An empty list leaves
                // shortestIndex at 0 and words.get throws into the catch.
                int count[] = new int[words.size()];
                for (int x = 0; x < words.size(); x++) {
                    count[x] = words.get(x).length();
                }
                int shortestLength = Integer.MAX_VALUE;
                int shortestIndex = 0;
                for (int y = 0; y < count.length; y++) {
                    if (count[y] < shortestLength) {
                        shortestLength = count[y];
                        shortestIndex = y;
                    }
                }
                inputView = findViewById(R.id.editText);
                String answer = words.get(shortestIndex);
                // Division phrases are replaced longest first, since replacing "divide" before
                // "divided by" would leave "÷d by".
                if (answer.contains("divide by")) {
                    answer = answer.replace("divide by", "÷");
                }

                if (answer.contains("divided by")) {
                    answer = answer.replace("divided by", "÷");
                }

                if (answer.contains("/")) {
                    answer = answer.replace("/", "÷");
                }

                if (answer.contains("divide")) {
                    answer = answer.replace("divide", "÷");
                }

                // "into" is read as multiplication, so "3 into 4" becomes "3 x 4".
                if (answer.contains("into")) {
                    answer = answer.replace("into", "x");
                }

                // "multiplied by" and "multiply by" mean multiplication, so they are read before
                // a lone "by".
                answer = answer.replace("multiplied by", "x").replace("multiply by", "x");

                // Any "by" still left after the divide and multiply phrases means division, e.g.
                // "6 by 2" becomes "6 ÷ 2".
                if (answer.contains("by")) {
                    answer = answer.replace("by", "÷");
                }

                if (answer.contains("plus")) {
                    answer = answer.replace("plus", "+");
                }

                if (answer.contains("minus")) {
                    answer = answer.replace("minus", "-");
                }

                // "2 point 5" becomes "2 . 5", which reads as 2.5 once the spaces are removed
                // below.
                if (answer.contains("point")) {
                    answer = answer.replace("point", ".");
                }

                // Remaining multiplication words and "times" become x, then every x or X is parked
                // as * so that turning every leftover letter into a space does not erase it; the *
                // goes back to x for display. For example, "3 times 4" becomes "3 x 4", then "3 *
                // 4", then "3 x 4" again.
                answer = answer.replace(
                        "multiplied", "x")
                        .replace("multiply by", "x")
                        .replace("multi", "x")
                        .replace("multiply", "x")
                        .replace("multiplied by", "x")
                        .replace("times", "x")
                        .replace("x", "*")
                        .replace(
                                "X", "*").replaceAll("[a-zA-Z]", " ")
                        .replace("*", "x");

                // operation is the form eval reads: x becomes *, ÷ becomes / and all spaces are
                // dropped, so "6 ÷ 2" becomes "6/2". mathexpr runs before setText, so if eval
                // throws, the rewritten phrase is not shown.
                String operation = answer.replace("x", "*")
                        .replace("÷", "/")
                        .replaceAll("[ ]", "");
                mathexpr(operation);
                inputView.setText(answer);

            } catch (Exception e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                startVoiceRecognitionActivity();
            }
        }

    }

    /**
     * Evaluates an arithmetic string by recursive descent, with the cursor kept in an anonymous
     * object: pos is the index just read and ch the character there, or -1 past the end.
     * Precedence follows call depth: parseExpression handles + and -, parseTerm handles * and /,
     * and parseFactor handles signs, parentheses, numbers and ^. Any unexpected character throws
     * RuntimeException.
     */
    public static double eval(final String str) {
        return new Object() {
            int pos = -1, ch;

            void advance() {
                // -1 marks the end of input; no character test matches it, so every loop stops
                // there.
                ch = ++pos < str.length() ? str.charAt(pos) : -1;
            }

            void skipWhitespace() {
                while (Character.isWhitespace(ch)) advance();
            }

            double parse() {
                advance();
                double x = parseExpression();
                // Input left over after a full expression is an error, so "2)" throws at the ')'.
                if (ch != -1) throw new RuntimeException("Unexpected: " + (char) ch);
                return x;
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `*` factor | term `/` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            //        | number | factor `^` factor
            double parseExpression() {
                double x = parseTerm();
                // Left-associative: each pass folds the next term into x, so "8-3-2" is (8-3)-2 =
                // 3.
                for (; ; ) {
                    skipWhitespace();
                    if (ch == '+') { // addition
                        advance();
                        x += parseTerm();
                    } else if (ch == '-') { // subtraction
                        advance();
                        x -= parseTerm();
                    } else {
                        return x;
                    }
                }
            }

            double parseFactor() {
                skipWhitespace();
                boolean minus = false;
                if (ch == '+' || ch == '-') {
                    // The sign is applied only after any exponent below, so "-2^2" gives -(2^2) =
                    // -4.
                    minus = ch == '-';
                    advance();
                    skipWhitespace();
                }
                double x;
                if (ch == '(') { // parentheses
                    advance();
                    x = parseExpression();
                    // A missing ')' is accepted at end of input, so "(2+3" evaluates to 5.
                    if (ch == ')') advance();
                } else if ((ch >= '0' && ch <= '9') || ch == '.') { // numbers
                    StringBuilder sb = new StringBuilder();
                    // Digits and dots are gathered into one token and given to Double.parseDouble,
                    // which also rejects a lone ".".
                    while ((ch >= '0' && ch <= '9') || ch == '.') {
                        sb.append((char) ch);
                        advance();
                    }
                    if (sb.length() == 0)
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    x = Double.parseDouble(sb.toString());
                } else {
                    throw new RuntimeException("Unexpected: " + (char) ch);
                }
                skipWhitespace();
                if (ch == '^') { // exponentiation
                    advance();
                    // The exponent is parsed as a whole factor, which makes ^ right-associative:
                    // "2^3^2" is 2^9 = 512.
                    x = Math.pow(x, parseFactor());
                }
                if (minus) return -x;
                return x;
            }

            double parseTerm() {
                double x = parseFactor();
                for (; ; ) {
                    skipWhitespace();
                    if (ch == '/') { // division
                        advance();
                        // Double division, so dividing by zero gives Infinity or NaN instead of
                        // throwing.
                        x /= parseFactor();
                    } else if (ch == '*' || ch == '(') { // multiplication
                        if (ch == '*') {
                            advance();
                        }

                        x *= parseFactor();
                    } else {
                        return x;
                    }
                }
            }
        }.parse();
    }

    /**
     * A malformed number, such as "2.5.3", is passed on like every other parse error, so
     * onActivityResult shows it and asks again.
     */
    public void mathexpr(String s) {
        TextView textView = findViewById(R.id.test);
        // The text view gets the unrounded value; only the spoken value is rounded to two
        // decimals, e.g. 10/3 shows 3.3333333333333335 but speaks 3.33.
        double d = eval(s);
        Log.e("result", String.valueOf(d));
        resultView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(d));
        d = Math.round(d * 100);
        d = d / 100;

        if (soundState == 0) {
            tts.speak(String.valueOf(d), TextToSpeech.QUEUE_FLUSH, null);

        }

        // While muted, an empty utterance is sent with QUEUE_FLUSH, which drops anything still
        // queued for speaking.
        if (soundState == 1) {
            tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Only fetches the two buttons again; no listeners are set here.
     */
    public void voiceinputbuttons() {
        speakButton = findViewById(R.id.button);
        sound = findViewById(R.id.enablespeach);
    }

    class RecognizeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startVoiceRecognitionActivity();
        }
    }

    /**
     * Empty; speakButton and sound are given other listeners later in onCreate, replacing this
     * one.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Uses the device's default locale; a missing or unsupported language is only logged.
            int result = tts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
        // Set whether or not the engine started, so recognition stays available without speech
        // output; this replaces the listener set in onCreate.
        speakButton.setOnClickListener(new RecognizeOnInitListener());


    }

    @Override
    protected void onDestroy() {
        // Releases the TextToSpeech engine created in onCreate before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }

    class RecognizeOnInitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startVoiceRecognitionActivity();
        }
    }
}
