/*
 * Draws a drawer row for a MenuItem.Action with its icon and title, and reports taps with the
 * bound item. The nested Factory lets the recycler facade recognise Action items through isFor and
 * inflate this holder for them.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

import android.view.ViewGroup

import com.valtavo.freevpnmaster.databinding.ItemMenuActionBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract
import com.valtavo.freevpnmaster.presentation.base.utils.inflater

class MenuActionVH(
    private val binding: ItemMenuActionBinding,
    private val onItemClick: (MenuItem.Action) -> Unit
) : BaseViewHolder<MenuItem.Action>(binding.root) {

    override fun bind(item: MenuItem.Action) {
        binding.imgMenuAction.setImageResource(item.iconId)
        binding.tvMenuAction.setText(item.titleId)
        // The listener is replaced on every bind, so a reused holder reports the item it currently
        // shows.
        binding.root.setOnClickListener { onItemClick(item) }
    }

    class Factory(
        private val onItemClick: (MenuItem.Action) -> Unit
    ) : ViewHolderFactoryContract<MenuItem.Action> {

        override fun isFor(value: Any): Boolean {
            return value is MenuItem.Action
        }

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<MenuItem.Action> {
            return MenuActionVH(
                ItemMenuActionBinding.inflate(parent.inflater(), parent, false),
                onItemClick
            )
        }
    }
}
