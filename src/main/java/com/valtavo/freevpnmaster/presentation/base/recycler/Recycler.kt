package com.valtavo.freevpnmaster.presentation.base.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Marker for the items of the lists that the factories below bind.
 */
interface BindableItem

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

interface ViewHolderFactoryContract<T> {
    fun isFor(value: Any): Boolean
    fun createViewHolder(parent: ViewGroup): BaseViewHolder<T>
}

/**
 * The view type of an item is the index of the first factory that is for it.
 */
class ViewHolderFactoryFacade<T : Any>(private vararg val factories: ViewHolderFactoryContract<out T>) {

    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        factories[viewType].createViewHolder(parent) as BaseViewHolder<T>

    fun getViewType(item: T): Int = factories.indexOfFirst { it.isFor(item) }
}
