/*
 * Hosts the app's single fragment container and shows a loading view until the view model reports
 * that the servers have loaded, then opens the first screen. Load state and one-shot actions
 * arrive through two LiveData streams observed in onCreate. As the Router, it carries out fragment
 * swaps and back navigation, and it records ad and purchase analytics events.
 */
package com.valtavo.freevpnmaster.presentation

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.analytics.Analytics
import com.valtavo.freevpnmaster.analytics.AnalyticsTracker
import com.valtavo.freevpnmaster.databinding.ActivityMainBinding
import com.valtavo.freevpnmaster.data.FirstLaunchDao
import com.valtavo.freevpnmaster.presentation.base.Router
import com.valtavo.freevpnmaster.presentation.base.ads.AdsActivity
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.connect.ConnectFragment
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AdsActivity(), Router {

    internal val mainViewModel by viewModel<MainViewModel>()
    internal val binding by viewBinding(ActivityMainBinding::inflate)
    private val firstLaunch: FirstLaunchDao by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initializeAppodeal()
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()

        mainViewModel.viewStateLiveData.observe(this) { state ->
            binding.tvLoading.isVisible = state.isLoading
            binding.tvTitle.isVisible = state.isLoading
            binding.imgLogo.isVisible = state.isLoading

            // The first screen is chosen only on a fresh start; after recreation the fragment
            // manager restores the previous screen, and replacing it would throw that screen away.
            if (savedInstanceState == null && !state.isLoading) {
                // First launch shows the policies screen; otherwise it shows the connect screen.
                val fragment = if (firstLaunch.isFirstLaunch)
                    PoliciesFragment()
                else
                    ConnectFragment()

                // Kept off the back stack, so pressing back from this screen leaves the activity.
                replaceFragment(fragment, false)

                if (intent.action == OPEN_SUBSCRIPTION_ACTION) {
                    // Cleared so that the push-open event and the subscription screen do not
                    // repeat if this observer fires again with the same intent.
                    intent.action = null

                    AnalyticsTracker.trackEvent(this, Analytics.Event.PUSH_OPEN)
                    // Added on top of the first screen instead of replacing it.
                    addFragment(SubscriptionFragment())
                }
            }
        }

        // Actions go to a separate observer that updates the loading label's text and its retry
        // tap.
        mainViewModel.lastActionViewState.observe(this, MainActionObserver(this))
    }

    override fun replaceFragment(fragment: Fragment, addToStack: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .also { transaction ->
                if (addToStack) {
                    transaction.addToBackStack(fragment::class.simpleName)
                }
            }
            .commit()
    }

    override fun addFragment(fragment: Fragment, addToStack: Boolean) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .also { transaction ->
                if (addToStack) {
                    transaction.addToBackStack(fragment::class.simpleName)
                }
            }
            .commit()
    }

    override fun back() {
        // Uses the system back handling, which pops the back stack or finishes the activity.
        onBackPressed()
    }

    override fun trackSuccessInterstitial() {
        AnalyticsTracker.trackEvent(this, Analytics.Event.INTERSTITIAL_DONE)
    }

    override fun trackSuccessRewarded() {
        AnalyticsTracker.trackEvent(this, Analytics.Event.REWARDED_DONE)
    }

    override fun trackPurchase(sku: String) {
        // Only the two listed product ids are tracked; any other sku records nothing.
        when (sku) {
            "vpn_week" -> {
                AnalyticsTracker.trackEvent(this, Analytics.Event.WEEKLY_SUBSCRIPTION_DONE)
            }
            "vpn_monthly" -> {
                AnalyticsTracker.trackEvent(this, Analytics.Event.MONTHLY_SUBSCRIPTION_DONE)
            }
        }
    }

    companion object {
        /**
         * Intent action that opens the subscription screen once the servers have loaded.
         */
        internal const val OPEN_SUBSCRIPTION_ACTION = "com.valtavo.freevpnmaster.OPEN_SUBSCRIPTION"
    }
}
