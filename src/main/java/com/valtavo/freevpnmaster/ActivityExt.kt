/*
 * Two Activity helpers: one resolves a theme attribute to the resource it points at, the other
 * paints the status bar from a color resource.
 */
package com.valtavo.freevpnmaster

import android.app.Activity
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The resource that the theme's attribute points at.
 */
fun Activity.getAttributeReference(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // With resolveRefs set to true, references are followed to the final resource. An attribute
    // that doesn't resolve leaves resourceId at 0.
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

fun updateStatusBarBackground(activity: Activity?, @ColorRes colorRes: Int) {
    activity ?: return
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}
