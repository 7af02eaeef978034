/*
 * Draws the main connect screen and turns taps into ConnectViewModel calls or direct navigation.
 * The view model answers through two LiveData streams observed in observeViewModel. The state
 * stream redraws the connection status, the selected server, the premium banner and the drawer
 * menu. The action stream runs one-off effects: starting or stopping the VPN through the LaunchVPN
 * activity, pushing fragments through router, setting the timer text and showing interstitials.
 * onViewCreated attaches the adapter to the list before the observers can submit menu items.
 */
package com.valtavo.freevpnmaster.presentation.connect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.analytics.Analytics
import com.valtavo.freevpnmaster.analytics.AnalyticsTracker
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import com.valtavo.freevpnmaster.databinding.FragmentConnectBinding
import com.valtavo.freevpnmaster.domain.models.Server
import com.valtavo.freevpnmaster.presentation.base.BaseFragment
import com.valtavo.freevpnmaster.presentation.base.ads.AdsProvider
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade
import com.valtavo.freevpnmaster.presentation.base.utils.animate
import com.valtavo.freevpnmaster.presentation.base.utils.toStringTime
import com.valtavo.freevpnmaster.presentation.base.viewBinding
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuActionVH
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuAdapter
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuItem
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuItemCallback
import com.valtavo.freevpnmaster.presentation.connect.adapter.MenuSubscriptionVH
import com.valtavo.freevpnmaster.presentation.payment.SubscriptionFragment
import com.valtavo.freevpnmaster.presentation.policies.PoliciesFragment
import com.valtavo.freevpnmaster.presentation.servers.ServersFragment
import com.valtavo.freevpnmaster.presentation.statistic.StatisticFragment
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.ConnectionStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val EMPTY_TIMER = "00:00:00"

class ConnectFragment : BaseFragment(R.layout.fragment_connect) {

    private val binding: FragmentConnectBinding by viewBinding(FragmentConnectBinding::bind)
    private val connectViewModel: ConnectViewModel by viewModel<ConnectViewModel>()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access must happen on one thread; here
     * that is initMenu on the main thread. The subscription row's tap closes the drawer, logs the
     * menu subscribe tap and opens the subscription screen. Action rows go through
     * onMenuItemClick.
     */
    private val menuAdapter: MenuAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MenuAdapter(
            facade = ViewHolderFactoryFacade(
                MenuActionVH.Factory(::onMenuItemClick),
                MenuSubscriptionVH.Factory {
                    binding.drawer.closeDrawers()
                    AnalyticsTracker.trackButton(requireContext(), Analytics.Button.MENU_SUBSCRIBE, Analytics.Screen.SUBSCRIPTIONS)
                    onSubscriptionClick()
                }
            ),
            MenuItemCallback()
        )
    }
    /**
     * The host activity must implement AdsProvider. The cast runs on first use, when a ShowAds
     * action arrives, and throws ClassCastException if the activity does not implement it.
     */
    private val adsProvider: AdsProvider by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity() as AdsProvider
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()
        bindListeners()
        observeViewModel()
    }

    private fun initMenu() = with(binding) {
        rvMenu.layoutManager = LinearLayoutManager(requireContext())
        rvMenu.adapter = menuAdapter
    }

    private fun bindListeners() {
        // The view model decides what the power button does: connect, disconnect, or open the
        // server list when no server is selected.
        binding.flManagement.setOnClickListener { connectViewModel.onConnectClick() }
        binding.clPremium.setOnClickListener {
            AnalyticsTracker.trackButton(requireContext(), Analytics.Button.SUBSCRIBE, Analytics.Screen.SUBSCRIPTIONS)
            onSubscriptionClick()
        }
        binding.imgMenu.setOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
        binding.clSelectedServer.setOnClickListener { connectViewModel.onServersListClick() }
        binding.imgCloseDrawer.setOnClickListener { binding.drawer.closeDrawers() }
    }

    private fun observeViewModel() {
        // Each state emission redraws the status, the server row, the premium banner and the menu
        // from the full state.
        connectViewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            renderVpnConnectionStatus(
                vpnConnectionStatus = state.lastVpnConnectionStatus,
                withoutSelectedServer = state.selectedServer == null
            )

            // With no server the row falls back to the servers title and hides the fast badge, the
            // signal and the flag. The flag uses INVISIBLE rather than GONE, so its space stays
            // reserved.
            if (state.selectedServer != null) {
                renderSelectedServer(state.selectedServer)
            } else {
                binding.tvCountry.text = getString(R.string.servers_title)
                binding.imgFastServer.visibility = View.GONE
                binding.viewSignal.visibility = View.GONE
                binding.imgFlag.visibility = View.INVISIBLE
            }

            binding.clPremium.visibility = if (state.isPremium) View.GONE else View.VISIBLE
            // submitList compares the new list with the current one off the main thread using
            // MenuItemCallback before updating rows.
            menuAdapter.submitList(state.menuItems)
        }
        // TimerTick carries the connection's start time, not the elapsed time, so the elapsed
        // value is worked out here. For example, a start 65,000 ms before now passes 65000 to
        // toStringTime. TimerStopped resets the text to EMPTY_TIMER.
        connectViewModel.actionViewState.observe(viewLifecycleOwner) { action ->
            when (action) {
                is ConnectAction.StartConnection -> launchVpnActivity(action.profileUuid)
                is ConnectAction.Disconnect -> disconnect()
                is ConnectAction.OpenServersList -> router.addFragment(ServersFragment())
                is ConnectAction.OpenStatistic -> router.addFragment(StatisticFragment())
                is ConnectAction.OpenPrivacy -> router.addFragment(PoliciesFragment())
                is ConnectAction.OpenRating -> {
                    // The tap is logged before the app hands off to the store.
                    AnalyticsTracker.trackButton(requireContext(), Analytics.Button.MENU_RATE, Analytics.Screen.GOOGLE_PLAY)
                    openRating()
                }
                is ConnectAction.OpenSubscriptions -> onSubscriptionClick()
                is ConnectAction.TimerTick -> binding.tvTimer.text =
                    (System.currentTimeMillis() - action.startedAt).toStringTime()
                is ConnectAction.TimerStopped -> binding.tvTimer.text = EMPTY_TIMER
                is ConnectAction.ShowAds -> adsProvider.showInterstitial()
            }
        }
    }

    /**
     * Tries the store app's market scheme first. If no activity handles it, the same package id is
     * opened as a web URL.
     */
    private fun openRating() {
        val appPackageName: String = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    /**
     * Branch order matters. A missing server takes priority over any VPN status, so the label
     * reads as the servers title even while connected, and that branch leaves the power icon and
     * progress bar as they were. LEVEL_CONNECTED shows the off icon and the secure-connection row.
     * Not connected, unknown or null show the on icon. Any other level, such as the LEVEL_START
     * set by connect(), shows the spinner and the connecting text.
     */
    private fun renderVpnConnectionStatus(
        vpnConnectionStatus: ConnectionStatus?,
        withoutSelectedServer: Boolean
    ) {
        binding.flManagement.animate {
            when {
                withoutSelectedServer -> {
                    binding.tvConnectionState.setText(R.string.servers_title)
                    binding.tvConnectionState.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
                    )
                    binding.llSecureConnection.visibility = View.GONE
                }

                vpnConnectionStatus == ConnectionStatus.LEVEL_CONNECTED -> {
                    binding.tvConnectionState.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand))
                    binding.imgVpnAction.setImageResource(R.drawable.ic_power_off)
                    binding.progressBar.visibility = View.GONE
                    binding.imgVpnAction.visibility = View.VISIBLE
                    binding.tvConnectionState.setText(R.string.connect_you_are_connected)
                    binding.llSecureConnection.visibility = View.VISIBLE
                }

                vpnConnectionStatus == ConnectionStatus.LEVEL_NOTCONNECTED ||
                vpnConnectionStatus == ConnectionStatus.UNKNOWN_LEVEL ||
                vpnConnectionStatus == null -> {
                    binding.tvConnectionState.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                    binding.imgVpnAction.setImageResource(R.drawable.ic_power_on)
                    binding.progressBar.visibility = View.GONE
                    binding.imgVpnAction.visibility = View.VISIBLE
                    binding.tvConnectionState.setText(R.string.connect_you_are_not_connected)
                    binding.llSecureConnection.visibility = View.GONE
                }

                else -> {
                    binding.tvConnectionState.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
                    binding.progressBar.visibility = View.VISIBLE
                    binding.imgVpnAction.visibility = View.GONE
                    binding.tvConnectionState.setText(R.string.connect_connecting)
                    binding.llSecureConnection.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the signal level and makes the signal and flag visible again, undoing the no-server
     * branch that hid them.
     */
    private fun renderSelectedServer(server: Server) {
        binding.tvCountry.text = server.title
        binding.imgFastServer.visibility = if (server.isFastServer) View.VISIBLE else View.GONE
        binding.viewSignal.setSignalLevel(server.signal)
        binding.viewSignal.visibility = View.VISIBLE
        binding.imgFlag.visibility = View.VISIBLE
        // server.icon is appended to the backend's images URL as a path and loaded with a circular
        // crop.
        Glide.with(requireContext())
            .load(RetrofitFactory.imagesUrl + server.icon)
            .apply(RequestOptions().circleCrop())
            .into(binding.imgFlag)
    }

    /**
     * Waits 250 ms on the main looper, then starts LaunchVPN with ACTION_MAIN and the profile UUID
     * under the library's shortcut extra key. requireContext is evaluated only when the delayed
     * block runs, so the fragment must still be attached then. An empty UUID string from the view
     * model is passed through unchanged.
     */
    private fun launchVpnActivity(ovpnProfileId: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(requireContext(), LaunchVPN::class.java).apply {
                putExtra("de.blinkt.openvpn.shortcutProfileUUID", ovpnProfileId)
                action = Intent.ACTION_MAIN
            }
            startActivity(intent)
        }, 250L)
    }

    /**
     * Uses the same delayed LaunchVPN start, but sends only the boolean disconnect extra, with no
     * profile and no action.
     */
    private fun disconnect() {
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(requireContext(), LaunchVPN::class.java).apply {
                putExtra("disconnect", true)
            }
            startActivity(intent)
        }, 250L)
    }

    /**
     * Closes the drawer first, then lets the view model map the item's MenuType to an action.
     */
    private fun onMenuItemClick(menuItem: MenuItem.Action) {
        binding.drawer.closeDrawer(GravityCompat.START)
        connectViewModel.onMenuActionClick(menuItem)
    }

    /**
     * Shared by the premium banner, the drawer's subscription row and the OpenSubscriptions
     * action.
     */
    private fun onSubscriptionClick() {
        router.addFragment(SubscriptionFragment.newInstance())
    }
}
