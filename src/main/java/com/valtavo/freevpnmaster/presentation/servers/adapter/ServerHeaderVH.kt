/*
 * Binds a section header row in the server list by turning the item's title into text from a
 * string resource and driving both the recommendation label and the header's enabled state from
 * one flag. The nested Factory claims only Header values and inflates a new row binding for each
 * holder it builds.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valtavo.freevpnmaster.databinding.ItemServerHeaderBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract
import com.valtavo.freevpnmaster.presentation.base.utils.inflater

class ServerHeaderVH(
    private val binding: ItemServerHeaderBinding
) : BaseViewHolder<ServerItem.Header>(binding.root) {
    override fun bind(item: ServerItem.Header) {
        with (binding) {
            // title is a string resource id, so getString throws Resources.NotFoundException if
            // the int is not a valid resource.
            tvHeader.text = itemView.context.getString(item.title)
            // Holders are reused across rows, so both views are set on every bind. A Header left
            // at its default isRecommendation = false hides the label and disables the header
            // text.
            tvRecommendation.isVisible = item.isRecommendation
            tvHeader.isEnabled = item.isRecommendation
        }
    }

    class Factory : ViewHolderFactoryContract<ServerItem.Header> {
        override fun isFor(value: Any): Boolean = value is ServerItem.Header
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ServerItem.Header> {
            return ServerHeaderVH(
                ItemServerHeaderBinding.inflate(parent.inflater(), parent, false)
            )
        }
    }
}
