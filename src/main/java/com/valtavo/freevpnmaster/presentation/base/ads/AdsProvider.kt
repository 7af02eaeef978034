package com.valtavo.freevpnmaster.presentation.base.ads

interface AdsProvider {
    fun showInterstitial()

    /**
     * onRewarded runs only once the rewarded ad has been watched to its end.
     */
    fun showRewardedAd(onRewarded: () -> Unit)
}
