/*
 * Fills a dial row from its item variable: it writes the dial name into tvName and asks
 * DialManagerActivity.loadDialImage to load the picture into ivDial.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.store.DialManagerActivity
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/dial_watch_item.xml; item: the dial (its picture and name). */
class DialWatchItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivDial: ImageView = root.findViewById(R.id.iv_dial)
    val tvName: TextView = root.findViewById(R.id.tv_name)

    /**
     * Returns false for any other id, so that variable is reported as not handled here.
     */
    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null item is accepted and shows an empty name; a value of another type throws
        // ClassCastException.
        val item = value as WatchDailInfo?
        tvName.text = item?.name.orEmpty()
        DialManagerActivity.loadDialImage(root.context, item?.imgUrl, ivDial)
        return true
    }
}
