/*
 * Loads the server list on creation and on each retry. It turns isLoading off on success and emits
 * an error action if the load fails.
 */
package com.valtavo.freevpnmaster.presentation

import com.valtavo.freevpnmaster.data.repository.servers.ServerRepository
import com.valtavo.freevpnmaster.presentation.base.BaseViewModel
import com.valtavo.freevpnmaster.presentation.base.utils.main
import kotlinx.coroutines.launch

class MainViewModel(
    private val serverRepository: ServerRepository
) : BaseViewModel<MainViewState, MainAction>(MainViewState()) {

    init {
        loadServers()
    }

    fun loadServers() {
        _lastActionStateLiveData.postValue(MainAction.RetryingLoad)

        launch {
            serverRepository.init()

            main {
                reduceState { copy(isLoading = false) }
            }
            
        }.invokeOnCompletion { throwable: Throwable? ->
            if (throwable != null) {
                // Runs on failure or cancellation; isLoading stays true, so the loading view
                // remains with its retry tap.
                _lastActionStateLiveData.postValue(MainAction.ErrorLoadingServers)
            }
        }
    }
}
