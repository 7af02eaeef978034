/*
 * Coroutine exception handler that only logs uncaught exceptions at debug level; BaseViewModel
 * passes CoroutineExceptionHandler's key so coroutines find it in their context.
 */
package com.valtavo.freevpnmaster.presentation.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class ViewModelExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
