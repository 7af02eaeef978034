/*
 * Navigation calls that fragments make on their host; addToStack defaults to true.
 */
package com.valtavo.freevpnmaster.presentation.base

import androidx.fragment.app.Fragment

interface Router {

    fun addFragment(fragment: Fragment, addToStack: Boolean = true)

    fun replaceFragment(fragment: Fragment, addToStack: Boolean = true)

    fun back()
}
