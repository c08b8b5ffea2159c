/*
 * A diff callback for viewer items: b matches items by type and id, while a also requires equal
 * payloads. A changed payload on the same item therefore counts as changed content.
 */
package imageviewer.adapter

import androidx.recyclerview.widget.DiffUtil

import core.ViewerItem

class ViewerItemCallback : DiffUtil.ItemCallback<ViewerItem>() {
    override fun a(oldItem: ViewerItem, newItem: ViewerItem): Boolean {
        return newItem.itemType() == oldItem.itemType() && newItem.id() == oldItem.id() && newItem.payload() == oldItem.payload()
    }

    override fun b(oldItem: ViewerItem, newItem: ViewerItem): Boolean {
        return newItem.itemType() == oldItem.itemType() && newItem.id() == oldItem.id()
    }
}
