/*
 * ListAdapter for the drawer menu that leaves the choice of holder to a ViewHolderFactoryFacade.
 * getItemViewType asks the facade for an item's type, and onCreateViewHolder gives that type back
 * to the same facade, so the two answers must match.
 */
package com.valtavo.freevpnmaster.presentation.connect.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.valtavo.freevpnmaster.presentation.base.recycler.BaseViewHolder
import com.valtavo.freevpnmaster.presentation.base.recycler.ViewHolderFactoryFacade

class MenuAdapter(
    private val facade: ViewHolderFactoryFacade<MenuItem>,
    diffs: MenuItemCallback,
) : ListAdapter<MenuItem, BaseViewHolder<MenuItem>>(diffs) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MenuItem> {
        return facade.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MenuItem>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return facade.getViewType(getItem(position))
    }
}
