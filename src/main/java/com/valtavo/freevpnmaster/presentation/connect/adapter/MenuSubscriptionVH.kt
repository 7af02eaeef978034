/*
 * Draws the drawer's subscription row in one of two looks, chosen by the item's active flag, and
 * calls a callback on taps. Its Factory claims Subscription items for the recycler facade.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

import android.view.ViewGroup

import androidx.core.view.isGone

import com.valtavo.freevpnmaster.databinding.ItemMenuSubscriptionBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract
import com.valtavo.freevpnmaster.presentation.base.utils.inflater

class MenuSubscriptionVH(
    private val binding: ItemMenuSubscriptionBinding,
    private val onItemClick: () -> Unit
) : BaseViewHolder<MenuItem.Subscription>(binding.root) {

    /**
     * For example, isActive true hides clRoot, clears its listener and shows clIsPremium, while
     * false shows a tappable clRoot and hides clIsPremium. The listener must be cleared because
     * holders are reused.
     */
    override fun bind(item: MenuItem.Subscription) {
        if (item.isActive) {
            binding.clRoot.setOnClickListener(null)
        } else {
            binding.clRoot.setOnClickListener { onItemClick() }
        }
        binding.clRoot.isGone = item.isActive
        binding.clIsPremium.isGone = !item.isActive
    }

    class Factory(
        private val onItemClick: () -> Unit
    ) : ViewHolderFactoryContract<MenuItem.Subscription> {

        override fun isFor(value: Any): Boolean {
            return value is MenuItem.Subscription
        }

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<MenuItem.Subscription> {
            return MenuSubscriptionVH(
                ItemMenuSubscriptionBinding.inflate(parent.inflater(), parent, false),
                onItemClick
            )
        }
    }
}
