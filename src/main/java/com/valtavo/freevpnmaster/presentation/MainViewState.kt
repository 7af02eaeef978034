/*
 * Main screen state, loading until the server list initialises.
 */
package com.valtavo.freevpnmaster.presentation

import com.valtavo.freevpnmaster.presentation.base.ViewState

data class MainViewState(
    val isLoading: Boolean = true
) : ViewState
