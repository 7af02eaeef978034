/*
 * Shows a searchable list of servers and turns the view model's results into navigation, ads and
 * analytics. When the view is created, it wires the RecyclerView adapter and sends each search
 * text change to ServersViewModel. It then observes two LiveData streams: the view state, whose
 * server list goes to the adapter, and one-off actions. Clicks on server rows go from
 * ServerViewHolder straight to the view model, which answers with an action. Chosen servers close
 * the screen, AskForUnlock opens a dialog, and BuySubscription opens the subscription screen. A
 * confirmed unlock reaches the view model only after the rewarded ad completes.
 */
package com.valtavo.freevpnmaster.presentation.servers

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.analytics.Analytics
import com.valtavo.freevpnmaster.analytics.AnalyticsTracker
import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.BaseFragment
import com.valtavo.freevpnmaster.presentation.base.ads.AdsProvider
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade
import com.valtavo.freevpnmaster.presentation.base.utils.hideKeyboard
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerHeaderVH
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItemCallback
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerViewHolder
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServersAdapter
import com.valtavo.freevpnmaster.presentation.servers.adapter.SpaceVH
import com.valtavo.freevpnmaster.databinding.FragmentServersBinding

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.viewModel

class ServersFragment : BaseFragment(R.layout.fragment_servers) {

    private val binding by viewBinding(FragmentServersBinding::bind)
    internal val serversViewModel by viewModel<ServersViewModel>()
    /**
     * Built on first access without synchronization, so it must only be touched from the main
     * thread; the server row factory forwards clicks to serversViewModel.onServerClick.
     */
    private val serversAdapter: ServersAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ServersAdapter(
            ViewHolderFactoryFacade(
                ServerHeaderVH.Factory(),
                ServerViewHolder.Factory(serversViewModel::onServerClick),
                SpaceVH.Factory()
            ),
            ServerItemCallback()
        )
    }
    /**
     * Casts the host activity on first use, so an activity that does not implement AdsProvider
     * throws ClassCastException here rather than at attach time.
     */
    internal val adsProvider: AdsProvider by lazy(LazyThreadSafetyMode.NONE) { requireActivity() as AdsProvider }

    override fun getEnterTransition(): Any = Slide(Gravity.BOTTOM)

    override fun getReturnTransition(): Any = Slide(Gravity.BOTTOM)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked in onAttach, so a screen event is sent once per attach, not each time the view
        // is recreated.
        AnalyticsTracker.trackScreen(context, Analytics.Screen.SERVERS)
    }

    /**
     * Order matters only for observers: they are bound to viewLifecycleOwner, so they are removed
     * when the view is destroyed and re-added when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        bindListeners()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard that the search field may have opened, so it does not stay up
        // after leaving the screen.
        hideKeyboard(activity)
    }

    private fun initRv() {
        binding.rvServers.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = serversAdapter
        }
    }

    private fun bindListeners() {
        with(binding) {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null Editable becomes an empty query, so the view model always receives a
                    // non-null string, once per text change.
                    serversViewModel.onSearchQueryChange(editable?.toString().orEmpty())
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            imgClose.setOnClickListener { router.back() }
        }
    }

    private fun observeViewModel() = with(serversViewModel) {
        viewStateLiveData.observe(viewLifecycleOwner, Observer { viewState ->
            serversAdapter.submitList(viewState.servers)
        })
        // Both closing actions track the chosen server; ShowAdAndClose also shows an interstitial
        // before going back.
        actionViewState.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                is ServersAction.ServerChosen -> {
                    trackServerChosenEvent(action.server)
                    router.back()
                }
                is ServersAction.ShowAdAndClose -> {
                    trackServerChosenEvent(action.server)
                    adsProvider.showInterstitial()
                    router.back()
                }
                is ServersAction.AskForUnlock -> {
                    // The label is the button constant, an underscore and the country, so a
                    // country of "DE" gives a label ending in "_DE".
                    AnalyticsTracker.trackButton(requireContext(), "${Analytics.Button.AD_SERVER}_${action.serverItem.country}", Analytics.Screen.REWARDED_DIALOG)
                    showUnlockDialog(action.serverItem)
                }
                is ServersAction.BuySubscription -> {
                    AnalyticsTracker.trackButton(requireContext(), "${Analytics.Button.PREMIUM_SERVER}_${action.serverName}", Analytics.Screen.SUBSCRIPTIONS)
                    // Added on top of this screen instead of replacing it, so going back from
                    // subscriptions returns here.
                    router.addFragment(SubscriptionFragment())
                }
            }
        })
    }

    private fun trackServerChosenEvent(server: Server) {
        // Branches are checked in order: every non-fast server logs SERVER_CHOSEN whatever its
        // premium flag, and only fast servers are split into ad and premium events, so exactly one
        // event fires.
        when {
            !server.isFastServer -> AnalyticsTracker.trackEvent(requireContext(), Analytics.Event.SERVER_CHOSEN + server.title)
            server.isFastServer && server.isPremium.not() -> AnalyticsTracker.trackEvent(requireContext(), Analytics.Event.AD_SERVER_CHOSEN + server.title)
            server.isFastServer && server.isPremium -> AnalyticsTracker.trackEvent(requireContext(), Analytics.Event.PREMIUM_SERVER_CHOSEN + server.title)
        }
    }

    private fun showUnlockDialog(item: ServerItem.Server) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.servers_unclock_dialog_title)
            .setMessage(R.string.servers_unclock_dialog_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AnalyticsTracker.trackEvent(requireContext(), Analytics.Event.YES_REWARD)
                // The server is unlocked only once the rewarded ad reports completion
                adsProvider.showRewardedAd {
                    // Passes the list item itself, not a domain Server, back to the view model.
                    serversViewModel.onUnlockServer(item)
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                AnalyticsTracker.trackEvent(requireContext(), Analytics.Event.NO_REWARD)
            }
            .show()
    }
}
