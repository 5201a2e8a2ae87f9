/*
 * Shows a searchable list of every dictionary word and opens WordActivity for the one tapped.
 * onCreate sets up a banner ad, the search box and the list, then starts LoadWordsTask, which
 * reads the words through DbHelper off the UI thread and builds an ArrayAdapter. When the task
 * finishes it attaches the adapter and keeps its Filter in listFilter, which onQueryTextChange
 * then uses to narrow the list as the user types.
 */
package com.example.googletranslateapi.Dictionary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import ch.asdfg.english.hinditranslaroreng.R;
import com.example.googletranslateapi.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DictionaryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {
    SearchView searchView;
    DbHelper dbHelper;
    /**
     * Replaced wholesale by the background task with the list DbHelper returns; the adapter is
     * built over that list.
     */
    ArrayList<String> words = new ArrayList<String>();
    Filter listFilter;
    ListView wordList;
    SharedPreferences prefs;
    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        // The same appinfo preferences file is opened by VoiceCalculatorActivity; the banner
        // listener below writes its click time here.
        prefs = getSharedPreferences("appinfo", MODE_PRIVATE);
        LinearLayout adv = findViewById(R.id.adView);
        bannerAd = new AdView(DictionaryActivity.this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_id));
        adv.addView(bannerAd);
        loadAndDisplayBanner();
        wordList = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);
        setupSearchView();
        wordList.setOnItemClickListener(this);
        new LoadWordsTask(this).execute();

    }

    /**
     * Back always goes to MainActivity with a fade, not to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void loadAndDisplayBanner(){
        addBannerLoading();
    }

    /**
     * The request lists test devices before building. The listener is attached after loadAd, and
     * when a banner click takes the user out of the app, the current time in milliseconds is saved
     * as last_banner_timing and committed at once.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupSearchView() {
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Loads the word list without blocking the UI: onPreExecute and onPostExecute run on the UI
     * thread and doInBackground on a worker thread, so views are touched only in the first and
     * last of these.
     */
    class LoadWordsTask extends AsyncTask<String, Void, Object> {
        ProgressDialog progressDialog;
        Context context;
        ArrayAdapter<String> adapter;

        public LoadWordsTask(Context context) {
            this.context = context;
        }

        // this will be used to perform background function
        @Override
        protected Object doInBackground(String... arg0) {

            // opendb triggers the first-run asset copy before getWords queries; getWords closes
            // the database itself, and closedb then closes the helper. Only column 1 of each
            // Information row ends up in words.
            dbHelper = new DbHelper(getApplicationContext());
            dbHelper.opendb();
            words = dbHelper.getWords();
            dbHelper.closedb();
            adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1, words);
            return null;
        }

        // this will be used to update the UI after background function
        // completed
        @Override
        protected void onPostExecute(Object result) {
            // Narrowing is done through listFilter, which exists only from this point on, after
            // the words have loaded.
            wordList.setAdapter(adapter);
            wordList.setTextFilterEnabled(true);
            listFilter = adapter.getFilter();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // this will be used to perform UI work before performing background
        // function
        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and cancelable: cancelling it, for example with Back,
            // finishes the whole screen rather than leaving an empty list.
            progressDialog = ProgressDialog.show(context, "Loading", "Wait",
                    true, true);
            progressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            finish();
                        }
                    });
        }
    }

    public boolean onQueryTextChange(String newText) {

        // TextUtils.isEmpty treats null and "" alike; a null constraint makes ArrayAdapter's
        // filter restore the full list, so clearing the box shows every word again.
        if (TextUtils.isEmpty(newText)) {
            listFilter.filter(null);
        } else {
            listFilter.filter(newText);
        }
        return true;
    }

    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; the list has already
        // been filtered while typing.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The item comes from the adapter's current, possibly filtered contents, so the position
        // maps to the word actually shown. The word is sent under the extra key getPos.
        String data = (String) parent.getItemAtPosition(position);

        Intent i = new Intent(getApplicationContext(), WordActivity.class);
        i.putExtra("getPos", data);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // This screen is finished, so it leaves the back stack once WordActivity starts.
        finish();

    }
}
