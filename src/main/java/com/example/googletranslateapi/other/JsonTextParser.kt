package com.example.googletranslateapi.other

import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.MyApp
import org.apache.http.NameValuePair
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class JsonTextParser {
    /**
     * Posts the pairs as a form to the server's /markers page and returns its JSON (lang1, lang2),
     * or null on any failure.
     */
    fun getJsonForText(params: ArrayList<NameValuePair>): JSONObject? {
        return try {
            val url = URL(MyApp.instance.getString(R.string.translate_server) + "/markers")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            val form = params.joinToString("&") {
                URLEncoder.encode(it.name, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            connection.outputStream.use { it.write(form.toByteArray()) }
            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            null
        }
    }
}
