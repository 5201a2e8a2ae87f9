/*
 * Drives the app the way a user would, starting from StartActivity. The first test taps each home
 * tile and drawer item and checks which activity starts. It also checks that the drawer opens and
 * that Back leads to StartActivity. The second test walks through the share, rate and more-apps
 * dialogs. Routes are listed as id-to-class pairs, so adding a screen to the checks means adding a
 * pair.
 */
package com.example.googletranslateapi

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.All_Language_Translator_image
import com.example.googletranslateapi.activity.AllDictonaryActivity
import com.example.googletranslateapi.activity.CameraGalleryTransActivity
import com.example.googletranslateapi.activity.MainActivity
import com.example.googletranslateapi.activity.StartActivity
import com.example.googletranslateapi.activity.VoiceCalculatorActivity
import com.example.googletranslateapi.activity.VoiceTypeingActivityNew
import com.example.googletranslateapi.activity.text_Recognition_camera
import com.example.googletranslateapi.country.CountryMainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Each home tile id with the activity it must start. All of them are checked in order on the
     * same home instance.
     */
    private val routes = listOf(
        R.id.home_rel_translator_imglayout to All_Language_Translator_image::class.java,
        R.id.home_rel_Dictionary_imglayout to AllDictonaryActivity::class.java,
        R.id.btn_speech_to_text to VoiceTypeingActivityNew::class.java,
        R.id.voice_cal to VoiceCalculatorActivity::class.java,
        R.id.camera_trans to CameraGalleryTransActivity::class.java,
        R.id.photo_trans to text_Recognition_camera::class.java,
        R.id.btnCountryDetail to CountryMainActivity::class.java
    )
    /**
     * Drawer item ids with their targets. Note that the camera and photo items both lead to
     * text_Recognition_camera, while live camera leads to CameraGalleryTransActivity.
     */
    private val drawerRoutes = listOf(
        R.id.nav_translate to All_Language_Translator_image::class.java,
        R.id.nav_dictionary to AllDictonaryActivity::class.java,
        R.id.nav_speech_to_text to VoiceTypeingActivityNew::class.java,
        R.id.nav_voice_calculator to VoiceCalculatorActivity::class.java,
        R.id.nav_camera_trans to text_Recognition_camera::class.java,
        R.id.nav_photo_trans to text_Recognition_camera::class.java,
        R.id.nav_live_camera_trans to CameraGalleryTransActivity::class.java,
        R.id.nav_currency_conveter to CountryMainActivity::class.java
    )

    /**
     * Reaches MainActivity through StartActivity's start card, so MainActivity receives the same
     * intent StartActivity sends.
     */
    private fun home(): MainActivity =
        open(StartActivity::class.java).apply { findViewById<View>(R.id.cardViewStart).performClick() }
            .follow(MainActivity::class.java)

    @Test
    fun tilesAndDrawerOpenTheirScreens() {
        val home = home()
        for ((tile, screen) in routes) {
            // started() consumes the recorded intents, so each check sees only the activity that
            // this click started.
            home.findViewById<View>(tile).performClick()
            assertEquals(screen.name, home.started().component?.className)
        }
        home.findViewById<View>(R.id.ivMenu).performClick()
        val d = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Robolectric draws no frames by itself: a few are drawn, as the screen would, to slide it in.
        val frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
        // Ten frames 100 ms apart give the drawer's slide-in about a second to finish before
        // isDrawerOpen is checked.
        repeat(10) {
            home.window.decorView.draw(Canvas(frame))
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // The drawer is expected at GravityCompat.END, the trailing edge.
        assertTrue(home.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END))
        for ((item, screen) in drawerRoutes) {
            // A fresh home screen for each item, so an open drawer or an earlier navigation cannot
            // affect the next check.
            home().apply {
                findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
                assertEquals(screen.name, started().component?.className)
            }
        }
        // Back on the home screen must start StartActivity and finish; the two asserts check both
        // parts.
        home.onBackPressed()
        assertEquals(StartActivity::class.java.name, home.started().component?.className)
        assertTrue(home.isFinishing)
    }

    /**
     * Triggers a drawer item and returns the most recent dialog Robolectric recorded.
     */
    private fun drawerDialog(home: MainActivity, item: Int): Dialog {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun shareRateAndMoreAppsDialogs() {
        val home = home()
        var dialog = drawerDialog(home, R.id.nav_share)
        dialog.findViewById<View>(R.id.share_now).performClick()
        val share = home.started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the app's own store link, built from its package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + home.packageName))
        // Share now both starts the send intent and dismisses the dialog.
        assertFalse(dialog.isShowing)

        // Opens a fresh dialog, since the previous one was dismissed.
        dialog = drawerDialog(home, R.id.nav_share)
        dialog.findViewById<View>(R.id.share_later).performClick()
        assertFalse(dialog.isShowing)

        // Rate now opens the app's store page over https.
        drawerDialog(home, R.id.nav_rate).findViewById<View>(R.id.rate_now).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + home.packageName, home.started().dataString)
        // The more-apps dialog also uses a rate_now button, but it opens the developer page rather
        // than this app's page.
        drawerDialog(home, R.id.nav_app).findViewById<View>(R.id.rate_now).performClick()
        assertTrue(home.started().dataString!!.contains("store/apps/developer"))
    }
}
