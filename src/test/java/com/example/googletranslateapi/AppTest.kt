package com.example.googletranslateapi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.activity.MainActivity
import com.karumi.dexter.DexterActivity
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.TranslateServer
import java.net.URL

/** Opens screens as the app does: from the intent that the previous screen started. */
fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get()

/** The next screen this one started, past Dexter's permission screen. */
fun Activity.started(): Intent {
    while (true) {
        val intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing started")
        if (intent.component?.className != DexterActivity::class.java.name) return intent
    }
}

fun <T : Activity> Activity.follow(cls: Class<T>): T {
    val intent = started()
    org.junit.Assert.assertEquals(cls.name, intent.component?.className)
    return open(cls, intent)
}

/** The screen that a tile of the home screen opens. */
fun <T : Activity> fromHome(tile: Int, cls: Class<T>): T {
    val home = open(MainActivity::class.java)
    home.findViewById<View>(tile).performClick()
    return home.follow(cls)
}

/** Runs the main looper until the condition holds: background tasks post their results there. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The stand-in translation server, on the port of the app's setting. */
fun startServer(): HttpServer = TranslateServer.start(
    URL(MyApp.instance.getString(R.string.translate_server)).port
)
