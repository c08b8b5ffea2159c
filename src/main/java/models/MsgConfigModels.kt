package models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R

/** The message settings screen's tip row (msg_config_tip); close runs [onCloseClick]. */
class MsgConfigTipModel : EpoxyModel<View>() {
    var onCloseClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.msg_config_tip

    override fun bind(view: View) {
        view.findViewById<View>(R.id.iv_close).setOnClickListener { onCloseClick?.invoke() }
    }
}

/**
 * The message settings screen's notification row (msg_config_notify): choose the apps whose
 * notifications go to the watch, or open the system's notification access.
 */
class MsgConfigNotifyModel : EpoxyModel<View>() {
    var onPushClick: (() -> Unit)? = null
    var onSettingClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.msg_config_notify

    override fun bind(view: View) {
        view.findViewById<View>(R.id.tv_push).setOnClickListener { onPushClick?.invoke() }
        view.findViewById<View>(R.id.tv_setting).setOnClickListener { onSettingClick?.invoke() }
    }
}
