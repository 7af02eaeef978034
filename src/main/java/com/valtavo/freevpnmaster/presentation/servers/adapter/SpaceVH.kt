/*
 * Shows a blank spacer row whose height comes from the Space item. The nested Factory claims only
 * Space values and inflates a new binding for each holder.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valtavo.freevpnmaster.databinding.ItemSpaceBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract

class SpaceVH(
    private val binding: ItemSpaceBinding
) : BaseViewHolder<ServerItem.Space>(binding.root) {
    override fun bind(item: ServerItem.Space) {
        with(binding) {
            // Assigning layoutParams back, instead of only changing height on the existing object,
            // makes the view request a new layout so the new height takes effect.
            // LayoutParams.height is measured in pixels, so item.height is read as pixels.
            spaceView.layoutParams = spaceView.layoutParams.apply {
                height = item.height
            }
        }
    }

    class Factory : ViewHolderFactoryContract<ServerItem.Space> {
        override fun isFor(value: Any): Boolean = value is ServerItem.Space
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ServerItem.Space> {
            return SpaceVH(
                ItemSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
