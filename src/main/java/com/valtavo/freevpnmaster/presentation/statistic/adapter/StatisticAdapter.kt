/*
 * Shows statistic items in a RecyclerView list adapter. View-type lookup and holder creation go to
 * the factory facade, and list updates are diffed with StatisticItemCallback.
 */
package com.valtavo.freevpnmaster.presentation.statistic.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade

class StatisticAdapter(
    private val facade: ViewHolderFactoryFacade<StatisticItem>,
    diffs: StatisticItemCallback = StatisticItemCallback(),
) : ListAdapter<StatisticItem, BaseViewHolder<StatisticItem>>(diffs) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StatisticItem> =
        facade.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<StatisticItem>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The view type comes from the same facade that builds holders, so onCreateViewHolder always
     * gets a type that facade knows.
     */
    override fun getItemViewType(position: Int): Int = facade.getViewType(getItem(position))
}
