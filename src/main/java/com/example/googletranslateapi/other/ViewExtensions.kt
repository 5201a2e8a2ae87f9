/*
 * Shorthands for the three visibility states. GONE also gives up the view's layout space, while
 * INVISIBLE keeps it.
 */
package com.example.googletranslateapi.other

import android.view.View

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}
