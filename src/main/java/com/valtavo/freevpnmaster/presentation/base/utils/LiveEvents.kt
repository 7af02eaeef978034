package com.valtavo.freevpnmaster.presentation.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One-off events: each value reaches the observers once and is not replayed to a new observer.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}

/**
 * Keeps the last event, so an observer that comes later, such as a recreated screen, still gets
 * it.
 */
class NotifyLastEvent<T> : MutableLiveData<T>()

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
