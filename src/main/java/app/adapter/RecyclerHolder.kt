package app.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of a [RecyclerAdapter]; [views] caches the item's child views by id. */
class RecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val views = SparseArray<View>()
}
