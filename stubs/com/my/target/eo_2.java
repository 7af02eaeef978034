// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.view.View;

/** An ad presenter: its view and its lifecycle. */
public interface eo_2 {

    /** The presenter's root view. */
    View dc();

    void destroy();

    void pause();

    void resume();

    void stop();

    /** Resumes media after the presenter was paused. */
    void di();

    /** Listener base shared by the presenters' listeners. */
    interface a {

        /** The ad's view is ready to be shown. */
        void a(ca ad, View view);

        /** A click on the ad, with an optional link. */
        void b(ca ad, String link, Context context);

        /** The user asked to close. */
        void q();
    }
}
