/*
 * Holds a screen's state, its one-off actions and a loading flag as LiveData, with mutable sources
 * kept inside and read-only views for the UI. State is either replaced whole or derived from the
 * current value by a reducer. Coroutines launched here run in viewModelScope, so they end when the
 * view model is cleared.
 */
package com.valtavo.freevpnmaster.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valtavo.freevpnmaster.presentation.base.utils.LiveEvent
import com.valtavo.freevpnmaster.presentation.base.utils.NotifyLastEvent
import com.valtavo.freevpnmaster.presentation.base.utils.asLiveData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class BaseViewModel<State : ViewState, ActionState : Action>(initialState: State? = null) : ViewModel(), CoroutineScope {

    protected val _viewStateLiveData = MutableLiveData<State>()
    val viewStateLiveData: LiveData<State> = _viewStateLiveData.asLiveData()

    private val _actionStateLiveData = LiveEvent<Action>()
    val actionViewState: LiveData<Action> = _actionStateLiveData.asLiveData()

    protected val _lastActionStateLiveData = NotifyLastEvent<Action>()
    val lastActionViewState: LiveData<Action> = _lastActionStateLiveData.asLiveData()

    protected val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    private val defaultCoroutineExceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler)
    /**
     * Because the handler is in this context, uncaught exceptions from launch calls here are
     * logged instead of reaching the thread.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + defaultCoroutineExceptionHandler

    init {
        // With no initial state, the value stays null and both reducers only log a warning.
        initialState?.also { _viewStateLiveData.value = it }
    }

    /**
     * Compares by equals, so a new state equal to the current one is logged and never reaches
     * observers.
     */
    protected fun updateState(newState: State) = with(viewStateLiveData.value) {
        when (newState) {
            this -> Timber.w("State the same!")
            else -> _viewStateLiveData.value = newState
        }
    }

    fun sendAction(newState: ActionState) {
        _actionStateLiveData.value = newState
    }

    /**
     * Unlike sendAction, this may be called off the main thread; the value arrives later on the
     * main thread.
     */
    protected fun postAction(newState: ActionState) {
        _actionStateLiveData.postValue(newState)
    }

    fun postReduceState(reducer: State.() -> State) {
        // The reducer sees only the value already set, not one still waiting from an earlier post.
        viewStateLiveData.value?.also { state ->
            _viewStateLiveData.postValue(state.reducer())
        } ?: Timber.w("View state is empty")
    }

    fun reduceState(reducer: State.() -> State) {
        viewStateLiveData.value?.also { state ->
            _viewStateLiveData.value = state.reducer()
        } ?: Timber.w("View state is empty")
    }

    fun launchWithLoading(block: suspend (CoroutineScope.() -> Unit)): Job = launch {
        _isLoadingLiveData.postValue(true)
        block()
        _isLoadingLiveData.postValue(false)
    }.also {
        // Clear the loading flag however the job ends, including failure or cancellation
        it.invokeOnCompletion {
            _isLoadingLiveData.postValue(false)
        }
    }
}
