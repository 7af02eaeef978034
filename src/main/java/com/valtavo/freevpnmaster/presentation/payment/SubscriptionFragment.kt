/*
 * Shows the paid plan offer on a screen that slides up from the bottom, and records in analytics
 * that it was shown. Each plan button records a button event, asks the host activity to start a
 * purchase for a fixed product ID, and then leaves the screen. The free option records an event
 * and leaves, and the close icon just leaves. A link in the helper text opens the policies screen
 * on top.
 */
package com.valtavo.freevpnmaster.presentation.payment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import com.telbenor.payments.PurchaseProvider
import com.valtavo.freevpnmaster.LinkSpan
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.analytics.Analytics
import com.valtavo.freevpnmaster.analytics.AnalyticsTracker
import com.valtavo.freevpnmaster.databinding.FragmentSubscriptionBinding
import com.valtavo.freevpnmaster.presentation.base.BaseFragment
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment

class SubscriptionFragment : BaseFragment(R.layout.fragment_subscription) {

    private val binding: FragmentSubscriptionBinding by viewBinding(FragmentSubscriptionBinding::bind)

    /**
     * Enter and return both slide along the bottom edge, so the screen rises in and drops back out
     * the same way.
     */
    override fun getEnterTransition(): Any? {
        return Slide(Gravity.BOTTOM)
    }

    override fun getReturnTransition(): Any? {
        return Slide(Gravity.BOTTOM)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is logged in onAttach rather than onViewCreated, so a view rebuilt while the
        // fragment stays attached is not counted again.
        AnalyticsTracker.trackScreen(context, Analytics.Screen.SUBSCRIPTIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    private fun initView() {
        val spannable = SpannableString(getString(R.string.subscription_helper_text)).apply {
            // The link starts at the first occurrence of the anchor text and runs to the end of
            // the string. The anchor must be present, because indexOf would return -1 and setSpan
            // rejects a negative start.
            setSpan(
                LinkSpan(
                    view = binding.tvSubscriptionHelperText,
                    textColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.subscriptionAchieve
                    )
                ) { router.addFragment(PoliciesFragment()) },
                indexOf(getString(R.string.subscription_anchor)),
                length,
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        binding.tvSubscriptionHelperText.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the span, so the policies
        // link would not react.
        binding.tvSubscriptionHelperText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindListeners() {
        binding.apply {
            imgClose.setOnClickListener { router.back() }
            // The host activity must implement PurchaseProvider or the cast throws. The screen
            // closes right after the buy request, without waiting for any result.
            btnWeekSubscription.setOnClickListener {
                AnalyticsTracker.trackButton(
                    context = requireContext(),
                    buttonName = Analytics.Button.WEEKLY_SUBSCRIPTION,
                    screenName = Analytics.Screen.GOOGLE_PLAY_BILLING
                )
                (requireActivity() as PurchaseProvider).buy("vpn_week")
                router.back()
            }
            // This follows the same flow as the weekly button, with the monthly product ID and
            // button name.
            btnMonthlySubscription.setOnClickListener {
                AnalyticsTracker.trackButton(
                    context = requireContext(),
                    buttonName = Analytics.Button.MONTHLY_SUBSCRIPTION,
                    screenName = Analytics.Screen.GOOGLE_PLAY_BILLING
                )
                (requireActivity() as PurchaseProvider).buy("vpn_monthly")
                router.back()
            }
            btnContinueFree.setOnClickListener {
                AnalyticsTracker.trackEvent(
                    context = requireContext(),
                    eventName = Analytics.Event.CONTINUE_FREE
                )
                router.back()
            }
        }
    }

    companion object {

        fun newInstance() = SubscriptionFragment()
    }
}
