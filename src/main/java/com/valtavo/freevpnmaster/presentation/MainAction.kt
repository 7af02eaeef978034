/*
 * Events marking a server load as retrying or failed.
 */
package com.valtavo.freevpnmaster.presentation

import com.valtavo.freevpnmaster.presentation.base.Action

sealed class MainAction : Action {
    object RetryingLoad : MainAction()
    object ErrorLoadingServers : MainAction()
}
