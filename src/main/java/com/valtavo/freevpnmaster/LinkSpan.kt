/*
 * Clickable text span, drawn underlined in a fixed color, that runs a callback when tapped.
 */
package com.valtavo.freevpnmaster

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val view: View, val textColor: Int, val onClickCallback: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickCallback()
        widget.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = true
        // Redraws the view given to the constructor on every draw-state update. This is separate
        // from the widget that is redrawn after a click.
        view.invalidate()
    }
}
