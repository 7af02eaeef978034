/*
 * Marker type for the state objects a BaseViewModel holds.
 */
package com.valtavo.freevpnmaster.presentation.base

interface ViewState
