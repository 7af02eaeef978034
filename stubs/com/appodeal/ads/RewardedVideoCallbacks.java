// Stand-in for the Appodeal ad SDK's rewarded video listener, which isn't served.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoFinished(double amount, String name);
}
