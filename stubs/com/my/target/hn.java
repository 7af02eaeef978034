// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Video progress view; records what it is told. */
public class hn {

    private final FrameLayout view;
    private int color;
    private float maxTime;
    private float time;

    public hn(Context context) {
        view = new FrameLayout(context);
    }

    public View ey() {
        return view;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Seconds. */
    public void setMaxTime(float maxTime) {
        this.maxTime = maxTime;
    }

    /** Seconds played. */
    public void setTimeChanged(float time) {
        this.time = time;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor() {
        return color;
    }

    public float getMaxTime() {
        return maxTime;
    }

    public float getTime() {
        return time;
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }
}
