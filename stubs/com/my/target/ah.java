// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.util.Log;

/** Logging. */
public final class ah {

    private static final String TAG = "AdStandIn";

    private ah() {
    }

    public static void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
