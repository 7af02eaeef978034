/*
 * Extends eo_2 with a setter for its nested listener and a call that takes a cs request together
 * with its ce response.
 */
package com.my.target;

import android.content.Context;

public interface ex extends eo_2 {

    /**
     * Sets listener for loader
     */
    void a(a listener);

    void a(cs request, ce response);

    interface a extends eo_2.a {

        void o(Context context);

        void a(ca ad, String link, Context context);

        void a(ca ad, float videoVolume, float progressSeconds, Context context);

        void onNoAd(String errorMessage);
    }
}
