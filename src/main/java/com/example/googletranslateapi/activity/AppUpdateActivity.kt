/*
 * Shows an update message and sends the user to this app's store listing. The message arrives as
 * HTML in the "versionMessage" intent extra and is rendered into a TextView. The update button
 * first tries the store app and then falls back to the web page.
 */
package com.example.googletranslateapi.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.other.AppUtils
import com.pesonal.adsdk.AppManage

class AppUpdateActivity : AppCompatActivity() {
    var sharedpreferences: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update_bd)
        AppUtils.backGroundColor(this)
        AppManage.getInstance(this).show_BANNER(
            findViewById(R.id.banner_container),
            findViewById(R.id.txtNoSpace),
            AppManage.ADMOB_B1, ""
        )
        // The flag-taking fromHtml overload exists only from API 24; older devices use the
        // single-argument form, which renders the same legacy HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.update_description).text =
                Html.fromHtml(intent.getStringExtra("versionMessage"), Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.update_description).text =
                Html.fromHtml(intent.getStringExtra("versionMessage"))
        }
        findViewById<Button>(R.id.btn_update).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }


            }

        })
    }
}
