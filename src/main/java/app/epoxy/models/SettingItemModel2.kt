package app.epoxy.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R
import video.VideoData

/**
 * One phone setting of the message settings screen (msg_config_setting_item): its title; a tap
 * runs [onItemClick], the retry mark (shown when the item's video failed) runs [onClearClick].
 */
class SettingItemModel2 : EpoxyModel<View>() {
    lateinit var item: VideoData
    var onItemClick: (() -> Unit)? = null
    var onClearClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.msg_config_setting_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        view.setOnClickListener { onItemClick?.invoke() }
        view.findViewById<View>(R.id.tv_retry).apply {
            visibility = if (item.retry) View.VISIBLE else View.GONE
            setOnClickListener { onClearClick?.invoke() }
        }
    }

    override fun equals(other: Any?) = other is SettingItemModel2 && super.equals(other) && item == other.item

    override fun hashCode() = super.hashCode() * 31 + item.hashCode()
}
