/*
 * Binds one server row: the country text, a selection icon, the signal level, and a flag image.
 * Glide loads the flag from the images base URL joined with the item's icon path and crops it to a
 * circle. A marker icon appears only on fast servers. A click anywhere on the row sends the bound
 * item to the listener given to the Factory, which passes that same listener to every holder it
 * creates.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valtavo.freevpnmaster.R
import com.valtavo.freevpnmaster.data.network.RetrofitFactory
import com.valtavo.freevpnmaster.databinding.ItemServerBinding
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryContract

class ServerViewHolder(
    private val binding: ItemServerBinding,
    private val onServerClickListener: (ServerItem.Server) -> Unit
) : BaseViewHolder<ServerItem.Server>(binding.root) {

    override fun bind(item: ServerItem.Server) {
        binding.apply {
            tvServerCountry.text = item.country
            // Both branches set an image, so a recycled holder never keeps the icon from the row
            // it showed before.
            imgSelected.setImageResource(if (item.isSelected) R.drawable.ic_selected_server else R.drawable.ic_not_selected_server)
            viewSignal.setSignalLevel(item.signal)
            
            Glide.with(itemView.context)
                .load(RetrofitFactory.imagesUrl + item.icon)
                .apply(RequestOptions().circleCrop())
                .into(imgFlag)

            // The result only matters when the marker is visible. A fast server that is not
            // premium gets the video icon and a fast premium server gets the crown. A non-fast row
            // also gets the crown, but the next step hides it.
            if (item.isFastServer && !item.isPremium) {
                imgUnlocking.setImageResource(R.drawable.ic_video)
            } else {
                imgUnlocking.setImageResource(R.drawable.ic_crown_marker)
            }

            imgUnlocking.isVisible = item.isFastServer

            // The listener is set again on each bind so that it captures the current item rather
            // than the item from this holder's earlier use.
            root.setOnClickListener { onServerClickListener(item) }
        }
    }

    class Factory(
        private val onServerClickListener: (ServerItem.Server) -> Unit
    ) : ViewHolderFactoryContract<ServerItem.Server> {

        override fun isFor(value: Any): Boolean = value is ServerItem.Server

        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ServerItem.Server> {
            return ServerViewHolder(
                ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onServerClickListener
            )
        }
    }
}
