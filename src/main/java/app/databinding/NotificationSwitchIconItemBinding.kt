/*
 * Shows one app's row in the notification settings. The app type picks a display name and an icon,
 * the item's flag sets the switch, and the enable variable controls whether the switch can be
 * used. The two variables are handled independently, so they can arrive in any order.
 */
package app.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.device.message.NotifyAppType
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding
import notifications.NotificationItem

/** Binding of layout/notification_switch_icon_item.xml: one app's icon, name and switch; enable says whether the switch may be used. */
class NotificationSwitchIconItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivAppIcon: ImageView = root.findViewById(R.id.iv_app_icon)
    val tvAppName: TextView = root.findViewById(R.id.tv_app_name)
    val switchButton: CompoundButton = root.findViewById(R.id.switch_button)

    override fun onVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        // A null enable value falls back to true, leaving the switch usable.
        BR.enable -> { switchButton.isEnabled = value as Boolean? ?: true; true }
        // A null item is accepted but leaves the row unchanged.
        BR.item -> { (value as NotificationItem?)?.let { show(it) }; true }
        else -> false
    }

    private fun show(item: NotificationItem) {
        val type = item.appType
        // Phone, SMS and WeChat use translated strings; any other type shows its enum name with
        // the first letter upper-cased, so qq shows "Qq".
        tvAppName.text = when (type) {
            NotifyAppType.phone -> root.context.getString(R.string.app_phone)
            NotifyAppType.mms -> root.context.getString(R.string.app_sms)
            NotifyAppType.wx -> root.context.getString(R.string.app_wechat)
            else -> type.name.replaceFirstChar { it.uppercase() }
        }
        // Types without an entry below map to 0, meaning no icon.
        val icon = when (type) {
            NotifyAppType.phone -> R.drawable.icon_phone_nor
            NotifyAppType.mms -> R.drawable.icon_information_nor
            NotifyAppType.wx -> R.drawable.icon_wechat_nor
            NotifyAppType.qq -> R.drawable.icon_qq_nor
            NotifyAppType.whatsapp -> R.drawable.icon_whatsapp_nor
            NotifyAppType.messenger -> R.drawable.icon_messenger_nor
            NotifyAppType.instagram -> R.drawable.icon_instagram_nor
            NotifyAppType.viber -> R.drawable.icon_viber_nor
            NotifyAppType.line -> R.drawable.icon_line_nor
            NotifyAppType.snapchat -> R.drawable.icon_snapchat_nor
            NotifyAppType.facebook -> R.drawable.icon_facebook_nor
            NotifyAppType.twitter -> R.drawable.icon_twitter_nor
            else -> 0
        }
        // Clearing the image for 0 stops a reused row from keeping the last app's icon.
        if (icon == 0) ivAppIcon.setImageDrawable(null) else ivAppIcon.setImageResource(icon)
        switchButton.isChecked = item.isChecked
    }
}
