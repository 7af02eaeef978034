/*
 * Small view helpers: a transition around view changes, time formatting, dp conversion, keyboard
 * hiding and inflater lookup.
 */
package com.valtavo.freevpnmaster.presentation.base.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.transition.TransitionManager
import java.util.Locale

/**
 * Applies the block's view changes with a transition of the view's children.
 */
fun View.animate(block: () -> Unit) {
    (this as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    // The transition begins before the block so it captures the starting state. On a view that
    // isn't a ViewGroup, the block runs without animation.
    block()
}

/**
 * Milliseconds as HH:MM:SS.
 */
fun Long.toStringTime(): String {
    val seconds = this / 1000
    // Example: 3725000 ms is 3725 s, shown as 01:02:05. Hours are not capped, so 100 hours prints
    // as 100.
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}

/**
 * This uses the system display density, not a context's. The fraction is cut off, so 3 dp at
 * density 1.5 gives 4.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun hideKeyboard(activity: Activity?) {
    // A null activity ends the call quietly.
    val window = activity?.window ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)
