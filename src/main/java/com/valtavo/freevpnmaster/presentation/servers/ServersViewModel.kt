/*
 * Drives the server list screen by keeping its list state in step with the repository and turning
 * server taps into actions. Each subscription emission restarts the server observation, cancelling
 * the earlier collector so only one feeds the state. Search results replace the list through a
 * separate cancellable job. Taps lead to purchase, unlock or selection, and selection writes to
 * the repository before reading the chosen server back.
 */
package com.valtavo.freevpnmaster.presentation.servers

import com.telbenor.models.SubscriptionStatus
import com.telbenor.models.isActive
import com.telbenor.repository.SubscriptionRepository
import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.base.BaseViewModel
import com.valtavo.freevpnmaster.presentation.base.utils.main
import com.valtavo.freevpnmaster.presentation.servers.adapter.ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ServersViewModel(
	private val serversRepository: ServerRepository,
	private val serversItemsHelper: ServerItemsHelper,
	private val subscriptionRepository: SubscriptionRepository,
) : BaseViewModel<ServersViewState, ServersAction>(ServersViewState()) {

	private var serversJob: Job? = null
	private var searchJob: Job? = null

	/**
	 * Set from the latest subscription emission and stays null until the first one arrives.
	 */
	var subscriptionStatus : SubscriptionStatus? = null
	init {
		// Reload the server list whenever the subscription status changes
		launch {
			subscriptionRepository.observeSubscription().collect {
				observeServers()
				subscriptionStatus = it
			}
		}
	}

	fun observeServers() {
		serversJob?.cancel()
		// Each repository emission is processed by the helper and copied into the state, replacing
		// the previous list.
		serversJob = launch {
			serversRepository.observeServers()
				.map { serversItemsHelper.processServers(it) }
				.collect { servers ->
					postReduceState { copy(servers) }
				}
		}
	}

	fun onSearchQueryChange(query: String) {
		// Search runs off the main thread, and the state is reduced back on main. The previous
		// search is cancelled, so an older query cannot overwrite a newer one's results.
		searchJob?.cancel()
		searchJob = launch(Dispatchers.IO) {
			val searchedItems = serversItemsHelper.processSearch(query)
			main {
				reduceState {
					copy(
						searchedItems,
					)
				}
			}
		}
	}

	fun onServerClick(serverItem: ServerItem.Server) {
		// Checks run in order, so a premium server without an active subscription asks for
		// purchase before the fast-server unlock check is reached.
		if (serverItem.isPremium && !subscriptionRepository.lastStatus().isActive()) {
			sendAction(ServersAction.BuySubscription(serverItem.country))
		} else if (serverItem.isFastServer && !serverItem.isUnlocked) {
			sendAction(ServersAction.AskForUnlock(serverItem))
		} else {
			launch {
				serversRepository.selectServer(serverItem.id)
				// first() reads the selection back once after the write, so the action carries the
				// server the repository stored.
				val server = serversRepository.observeSelectedServer().first()
				val status = subscriptionStatus
				// A null status, before any subscription emission, counts as inactive and leads to
				// the ad.
				if (status != null && status.isActive()) {
					postAction(ServersAction.ServerChosen(server))
				} else {
					postAction(ServersAction.ShowAdAndClose(server))
				}
			}
		}
	}

	fun onUnlockServer(serverItem: ServerItem.Server) {
		launch {
			// Uses the same select-and-read-back steps as a normal tap, but always emits
			// ServerChosen with no ad.
			serversRepository.unlockServer(serverItem.id)
			serversRepository.selectServer(serverItem.id)
			val server = serversRepository.observeSelectedServer().first()
			postAction(ServersAction.ServerChosen(server))
		}
	}

}
