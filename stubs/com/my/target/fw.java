// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

/** Container that sizes the video; records the video's size. */
public class fw extends FrameLayout {

    private int videoWidth;
    private int videoHeight;

    public fw(Context context) {
        super(context);
    }

    /** Video width and height in pixels. */
    public void e(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
