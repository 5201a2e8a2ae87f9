/*
 * Tests the launcher screen. It must show some visible text, its start card must open MainActivity
 * and finish, and back must ask before exiting, where only the positive answer finishes. The
 * launch helper opens the start screen with the launch intent the package manager builds from the
 * manifest. The texts helper walks the view tree and collects the text of shown TextViews, and the
 * first test also saves a picture of the screen.
 */
package com.example.googletranslateapi

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.MainActivity
import com.example.googletranslateapi.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenTest {
    /** The launcher, as the manifest names it; MyApp has run before it. */
    private fun launch(): StartActivity {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // The !! throws if the manifest declares no launcher activity for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(StartActivity::class.java, intent)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startCardOpensHome() {
        val activity = launch()
        val root = activity.window.decorView
        val shown = texts(root)
        // What the first screen holds, for the README's start command.
        println("Start screen shows: $shown")
        // Bitmap.createBitmap throws for a zero width or height, so the decor view must already be
        // laid out. Native graphics mode makes the drawing hold real pixels.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on it.
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(shown.isNotEmpty())

        activity.findViewById<View>(R.id.cardViewStart).performClick()
        assertEquals(MainActivity::class.java.name, activity.started().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAsksBeforeExit() {
        val activity = launch()
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Really Exit?", (dialog.findViewById<TextView>(R.id.alertTitle))!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The looper is idled so the work the button click posts has run before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the positive button finishes the activity; the negative one above left it running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
