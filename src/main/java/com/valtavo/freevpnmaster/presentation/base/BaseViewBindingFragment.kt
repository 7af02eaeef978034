/*
 * Fragment base that carries a ViewBinding type for subclasses and passes its layout id to
 * BaseFragment.
 */
package com.valtavo.freevpnmaster.presentation.base

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<BindingType : ViewBinding>(
    @LayoutRes layoutId: Int = 0
) : BaseFragment(layoutId)
