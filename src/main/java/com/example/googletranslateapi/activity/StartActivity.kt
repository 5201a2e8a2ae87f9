/*
 * Shows the start screen with a banner ad, asks for camera and storage permissions, and waits for
 * a tap on the start card. That tap calls goMain(). If interstitial1 is set, goMain() first shows
 * a welcome dialog with a native ad. Otherwise it marks the intro as shown and opens MainActivity
 * at once. The direct path calls finish() right away, while the dialog path finishes only when
 * AppManage calls callbackCall(). Pressing back here asks before closing the whole task.
 */
package com.example.googletranslateapi.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ch.asdfg.english.hinditranslaroreng.R

import com.example.googletranslateapi.magic.Utils
import com.example.googletranslateapi.other.AppUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pesonal.adsdk.AppManage

class StartActivity : AppCompatActivity() {

    /**
     * Null until onCreate opens the private "appinfo" preferences file.
     */
    var sharedpreferences: SharedPreferences? = null

    private fun goMain() {
        // A non-null interstitial1 sends the user through the welcome dialog, whose buttons both
        // go through show_INTERSTIAL before leaving.
        if (AppManage.getInstance(this).interstitial1 != null) {
            showWelcomeDialog()
        } else {
            // Marks the intro as shown before leaving, as the dialog callbacks also do, so both
            // paths leave the same flag behind.
            Utils.getInstance().setIsIntroShow(this, true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun showWelcomeDialog() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_welcome, null)
        // The dialog is built by hand from dialog_welcome, using a full-width style from the ad
        // SDK.
        val b = Dialog(this, com.pesonal.adsdk.R.style.FullWidth_Dialog)
        b.setContentView(view)
        val window = b.window
        // Applied after setContentView so the window spans the screen width while its height
        // follows the content.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With both touch-outside and back dismissal turned off, the user can leave the dialog
        // only through txtCancel or txtStart.
        b.setCanceledOnTouchOutside(false)
        b.setCancelable(false)
        val txtCancel = b.findViewById<TextView>(R.id.txtCancel)
        val txtStart = b.findViewById<TextView>(R.id.txtStart)
        val nativeContainer = b.findViewById<ViewGroup>(R.id.banner_container)
        val txtNoSpace = b.findViewById<TextView>(R.id.txtNoSpace)
        // Loads the native ad into the dialog's own banner_container, not the one in this
        // activity's layout.
        AppManage.getInstance(this).show_NATIVE(
            nativeContainer, txtNoSpace, AppManage.ADMOB_N1, ""
        )
        // Both buttons do the same thing. Each dismisses the dialog and then shows an
        // interstitial, and callbackCall() marks the intro as shown and opens MainActivity in
        // place of this screen.
        txtCancel.setOnClickListener {
            b.dismiss()
            AppManage.getInstance(this).show_INTERSTIAL(
                object : AppManage.MyCallback {
                    override fun callbackCall() {
                        Utils.getInstance().setIsIntroShow(this@StartActivity, true)
                        val intent = Intent(this@StartActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }, AppManage.app_mainClickCntSwAd
            )
        }
        txtStart.setOnClickListener {
            b.dismiss()
            AppManage.getInstance(this).show_INTERSTIAL(
                object : AppManage.MyCallback {
                    override fun callbackCall() {
                        Utils.getInstance().setIsIntroShow(this@StartActivity, true)
                        val intent = Intent(this@StartActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }, AppManage.app_mainClickCntSwAd
            )
        }
        b.show()
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour with a confirmation. The "no" button has a null
        // listener, so it only closes the dialog.
        MaterialAlertDialogBuilder(this).setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(resources.getText(R.string.btn_no), null)
                .setPositiveButton(resources.getText(R.string.btn_yes), DialogInterface.OnClickListener { di, i -> finishAffinity() })
                .create()
                .show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_main)
        AppUtils.backGroundColor(this)

        AppManage.getInstance(this).show_BANNER(
            findViewById(R.id.banner_container),
            findViewById(R.id.txtNoSpace),
            AppManage.ADMOB_B1,
            ""
        )
        // Both listener callbacks are empty, so the result is ignored and the screen works the
        // same whether or not permissions are granted. The rationale token is never used either.
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {}
            override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {}
        }).check()
        sharedpreferences = getSharedPreferences(
                "appinfo",
                Context.MODE_PRIVATE
        )
        val cardViewStart = findViewById<MaterialCardView>(R.id.cardViewStart)
        // The start card is the only way forward from this screen.
        cardViewStart.setOnClickListener { v: View? -> goMain() }
    }



    override fun onDestroy() {
        super.onDestroy()
    }
}
