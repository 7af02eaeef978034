/*
 * Gives fragments a Router taken from their host activity on first use, so the host must implement
 * Router or the cast throws.
 */
package com.valtavo.freevpnmaster.presentation.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    protected val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity() as Router
    }
}
