/*
 * Turns main-screen actions into loading-label text and toggles whether tapping the label retries
 * the server load.
 */
package com.valtavo.freevpnmaster.presentation

import androidx.lifecycle.Observer
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.presentation.base.Action

internal class MainActionObserver(
    private val activity: MainActivity
) : Observer<Action> {

    override fun onChanged(action: Action?) {
        when (action) {
            is MainAction.RetryingLoad -> {
                activity.binding.tvLoading.setText(R.string.connect_loading_servers)
                activity.binding.tvLoading.setOnClickListener(null)
            }
            is MainAction.ErrorLoadingServers -> {
                activity.binding.tvLoading.setText(R.string.error_loading_servers)
                // Only the error state makes the label tappable; RetryingLoad clears this
                // listener, so a tap during a load cannot start another one.
                activity.binding.tvLoading.setOnClickListener { activity.mainViewModel.loadServers() }
            }
        }
    }
}
