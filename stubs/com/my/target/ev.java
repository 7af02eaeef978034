// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

/** Card list; only its listener is used. */
public interface ev {

    /** Events from the interstitial cards view (see ib). */
    interface a {

        /** A card (or, with null, the background) was clicked. */
        void c(ca ad);

        /** A card was shown. */
        void d(ca ad);

        /** A card was rendered. */
        void e(ca ad);
    }
}
