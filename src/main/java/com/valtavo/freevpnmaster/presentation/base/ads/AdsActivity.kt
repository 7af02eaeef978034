/*
 * Shows interstitial and rewarded-video ads through Appodeal. Subclasses get a call for each
 * interstitial shown and each rewarded video finished. The callbacks that track these results and
 * deliver the reward exist only after initializeAppodeal has run.
 */
package com.valtavo.freevpnmaster.presentation.base.ads

import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.RewardedVideoCallbacks
import com.telbenor.payments.PaymentActivity

private const val APPODEAL_APP_KEY = "appodeal-app-key"

abstract class AdsActivity : PaymentActivity(), AdsProvider {

    /**
     * Holds the reward from the latest showRewardedAd. A second call before the video finishes
     * replaces it, so only the latest callback runs.
     */
    private var onRewarded: (() -> Unit)? = null

    protected fun initializeAppodeal() {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialShown() {
                trackSuccessInterstitial()
            }
        })
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoFinished(amount: Double, name: String?) {
                trackSuccessRewarded()
                onRewarded?.invoke()
                // It is cleared after running, so a later finish with no new request grants
                // nothing.
                onRewarded = null
            }
        })
        Appodeal.initialize(this, APPODEAL_APP_KEY, Appodeal.INTERSTITIAL or Appodeal.REWARDED_VIDEO)
    }

    override fun showInterstitial() {
        Appodeal.show(this, Appodeal.INTERSTITIAL)
    }

    override fun showRewardedAd(onRewarded: () -> Unit) {
        this.onRewarded = onRewarded
        Appodeal.show(this, Appodeal.REWARDED_VIDEO)
    }

    abstract fun trackSuccessInterstitial()

    abstract fun trackSuccessRewarded()
}
