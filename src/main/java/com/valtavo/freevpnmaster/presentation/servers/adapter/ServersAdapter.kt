/*
 * A ListAdapter whose diffing comes from the callback passed in and whose row kinds are all
 * resolved by one facade. getItemViewType asks the facade for an int for each item, and
 * RecyclerView passes that int back to onCreateViewHolder so the facade can build the matching
 * holder.
 */
package com.valtavo.freevpnmaster.presentation.servers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade

class ServersAdapter(
    private val facade: ViewHolderFactoryFacade<ServerItem>,
    diffs: ServerItemCallback
) : ListAdapter<ServerItem, BaseViewHolder<ServerItem>>(diffs) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ServerItem> = facade.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<ServerItem>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int = facade.getViewType(getItem(position))
}
