/*
 * Checks AppUpdateActivity end to end. The HTML passed as versionMessage must show as styled text,
 * and the update button must open the web store page when nothing handles the store link.
 */
package com.example.googletranslateapi

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.AppUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Test
    fun showsTheMessageAndFallsBackToTheStorePage() {
        val screen = open(AppUpdateActivity::class.java,
            Intent().putExtra("versionMessage", "<b>Version 2</b> is out"))
        // Cast to Spanned because the HTML is rendered: the tags disappear from the text but leave
        // style spans behind.
        val message = screen.findViewById<TextView>(R.id.update_description).text as Spanned
        assertEquals("Version 2 is out", message.toString())
        // Characters 0 to 9 cover "Version 2", the part that was inside the b tag.
        assertEquals(Typeface.BOLD, message.getSpans(0, 9, StyleSpan::class.java)[0].style)

        // No store app handles market: links here; a browser handles the web page.
        val page = "http://play.google.com/store/apps/details?id=" + screen.packageName
        // Makes startActivity throw for any intent that no activity resolves, as on a device
        // without a store app.
        shadowOf(screen.application).checkActivities(true)
        // Registers a handler for exactly this web URL, so only the fallback intent can start.
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        screen.findViewById<TextView>(R.id.btn_update).performClick()
        assertEquals(page, screen.started().dataString)
    }
}
