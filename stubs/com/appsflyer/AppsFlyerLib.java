// Stand-in for the AppsFlyer analytics SDK, which isn't served: each event's name goes to the
// Android log under the tag "AppsFlyer", so a run can read what was sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventValues.isEmpty() ? eventName : eventName + " " + eventValues);
    }
}
