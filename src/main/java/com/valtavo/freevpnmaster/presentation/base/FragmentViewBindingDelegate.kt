/*
 * Creates a fragment's view binding on the first read and caches it until the view lifecycle
 * reaches ON_DESTROY. The next read after that binds the new view.
 */
package com.valtavo.freevpnmaster.presentation.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use and forgets the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // A new observer is added on each cache miss, on the view lifecycle current at that
        // moment. Reading before the view exists or after it is gone throws, because
        // viewLifecycleOwner and requireView both need a view.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) binding = null
        })
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }
}
