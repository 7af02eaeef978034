/*
 * Marker type for the one-off events a view model sends.
 */
package com.valtavo.freevpnmaster.presentation.base

interface Action
