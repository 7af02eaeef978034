// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.util.Log;

import java.util.List;

/** Stat sender: no network, it only logs what it would send. */
public final class iw {

    private static final String TAG = "AdStandIn";

    private iw() {
    }

    public static void a(List<String> stats, Context context) {
        if (stats == null) {
            return;
        }
        for (String stat : stats) {
            Log.d(TAG, "stat (not sent): " + stat);
        }
    }
}
