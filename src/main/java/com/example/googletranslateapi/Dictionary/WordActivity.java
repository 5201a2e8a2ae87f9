package com.example.googletranslateapi.Dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch.asdfg.english.hinditranslaroreng.R;

/**
 * Shows the word passed as "getPos" and its meaning from the dictionary database.
 */
public class WordActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        String word = getIntent().getStringExtra("getPos");
        ((TextView) findViewById(R.id.tvWord)).setText(word);
        ((TextView) findViewById(R.id.tvMeaning)).setText(new DbHelper(this).getmeaning(word));
    }

    /**
     * DictionaryActivity finished itself when it opened this word, so Back starts it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), DictionaryActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
