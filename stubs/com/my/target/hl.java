// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Banner layout (the ad panel); records the banner it shows. */
public class hl {

    private final FrameLayout view;
    private final a listener;
    private cg banner;

    public hl(Context context, a listener) {
        this.view = new FrameLayout(context);
        this.listener = listener;
    }

    public View ey() {
        return view;
    }

    public void setBanner(cg banner) {
        this.banner = banner;
    }

    public cg getBanner() {
        return banner;
    }

    public a getListener() {
        return listener;
    }

    /** Events from the banner layout. */
    public interface a {

        /** A click on an ad element, or with null on the ad background. */
        void c(ca ad);

        /** The panel's background should be (semi)transparent or not. */
        void y(boolean transparent);
    }
}
