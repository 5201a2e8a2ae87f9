/*
 * Help screen reached from the voice calculator. Both the system back key and the back icon start
 * VoiceCalculatorActivity and finish this screen, rather than popping the back stack.
 */
package com.example.googletranslateapi.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.other.AppUtils
import com.pesonal.adsdk.AppManage

class HowToUseActivity : AppCompatActivity() {
    var sharedpreferences: SharedPreferences? = null
    /**
     * super is not called, so the default finish-only back behaviour is replaced by an explicit
     * return to VoiceCalculatorActivity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, VoiceCalculatorActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)
        AppUtils.backGroundColor(this)
        // Opens the private "appinfo" preferences file, separate from the one MyApp opens under
        // the package name.
        sharedpreferences = getSharedPreferences("appinfo", MODE_PRIVATE)

        AppManage.getInstance(this).show_BANNER(
            findViewById(R.id.banner_container),
            findViewById(R.id.txtNoSpace),
            AppManage.ADMOB_B1, ""
        )



        findViewById<ImageView>(R.id.ivBack).setOnClickListener(){
            startActivity(Intent(this@HowToUseActivity,VoiceCalculatorActivity :: class.java))
            finish()
        }


    }
}
