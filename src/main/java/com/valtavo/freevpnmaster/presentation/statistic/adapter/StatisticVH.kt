/*
 * Binds one statistic row's title and value to the inflated item binding. Its Factory lets the
 * facade recognize any StatisticItem and inflate this holder for it.
 */
package com.valtavo.freevpnmaster.presentation.statistic.adapter

import android.view.ViewGroup
import com.valtavo.freevpnmaster.databinding.ItemStatisticBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract
import com.valtavo.freevpnmaster.presentation.base.utils.inflater

class StatisticVH(private val binding: ItemStatisticBinding) : BaseViewHolder<StatisticItem>(binding.root) {

    override fun bind(item: StatisticItem) {
        binding.tvTitle.text = item.type.statisticTitle(itemView.context)
        binding.tvText.text = item.number
        // Only the TODAY row is enabled. Because every bind sets this flag, a recycled view never
        // keeps the previous row's state.
        binding.root.isEnabled = item.type == StatisticType.TODAY
    }

    class Factory : ViewHolderFactoryContract<StatisticItem> {

        override fun isFor(value: Any): Boolean = value is StatisticItem

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<StatisticItem> =
            ItemStatisticBinding.inflate(parent.inflater(), parent, false).let { binding -> StatisticVH(binding) }

    }

}
