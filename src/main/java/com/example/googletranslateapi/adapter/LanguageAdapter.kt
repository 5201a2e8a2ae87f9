/*
 * Binds the on-device translation languages to rows, deciding for each row whether its model is
 * present by looking up the row's code in a list given at construction. The rows don't interpret
 * taps: every tap reports the row position and the tapped view to the listener. downloadedCodes is
 * read only while binding, so rows reflect a change to it only once they are bound again.
 */
package com.example.googletranslateapi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.asdfg.english.hinditranslaroreng.R
import com.example.googletranslateapi.viewmodel.TranslateViewModel

/**
 * One row per language: its name, and download or delete depending on whether its model is in
 * downloadedCodes. Taps on the name and both icons go to the listener.
 */
class LanguageAdapter(
    private val context: Context,
    private val languages: List<TranslateViewModel.Language>,
    private val listener: ItemClickListener,
    private val downloadedCodes: List<String>
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLanguageName: TextView = view.findViewById(R.id.tvLanguageName)
        val ivDownload: ImageView = view.findViewById(R.id.ivDownload)
        val ivDelete: ImageView = view.findViewById(R.id.ivDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_item, parent, false))

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Membership is by language code. For example, a row for "hi" counts as downloaded when
        // "hi" is in downloadedCodes.
        val downloaded = languages[position].code in downloadedCodes
        holder.tvLanguageName.text = languages[position].toString()
        // Exactly one of the two icons is visible on each row: download when the model is absent,
        // delete when it is present.
        holder.ivDownload.visibility = if (downloaded) View.GONE else View.VISIBLE
        holder.ivDelete.visibility = if (downloaded) View.VISIBLE else View.GONE
        for (view in arrayOf(holder.tvLanguageName, holder.ivDownload, holder.ivDelete)) {
            // The listener receives the clicked view itself, so it can compare view ids to tell
            // the name, download and delete taps apart.
            view.setOnClickListener { listener.onItemClick(position, it) }
        }
    }
}
