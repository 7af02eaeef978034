// Stand-in for the Appodeal ad SDK's interstitial listener, which isn't served.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialShown();
}
