package com.example.googletranslateapi.other

import android.content.Context
import android.net.ConnectivityManager
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.MyApp
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

object InternetConnectivity {
    fun isConnected(context: Context?): Boolean {
        val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Whether the translation server accepts a connection. The check runs on its own thread, which
     * is joined, so the caller's thread never does network work itself.
     */
    fun IsInternetAvailable(): Boolean {
        val url = URL(MyApp.instance.getString(R.string.translate_server))
        var available = false
        val check = Thread {
            try {
                Socket().use { it.connect(InetSocketAddress(url.host, url.port), 1500) }
                available = true
            } catch (e: Exception) {
            }
        }
        check.start()
        check.join()
        return available
    }
}
