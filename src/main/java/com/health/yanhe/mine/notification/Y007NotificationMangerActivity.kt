/*
 * Gives the shared notification screen its Y007 row listeners: the tip binder, the master-switch
 * listener and one listener per app switch, each built at bind time from this page plus the bound
 * model and holder. The companion's two static entries both forward to updateSwitch, which stores
 * one app's switch for the watch sn in the database and then shows it in the list.
 */
package com.health.yanhe.mine.notification

import app.epoxy.models.NotificationSwitchIconItemModel
import app.epoxy.models.NotificationSwitchNoIconItemModel
import app.epoxy.models.NotificationTipItemHolder
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.alibaba.android.arouter.facade.annotation.Route
import notifications.NotificationItem

/** The Y007 watch's notification switches, opened by "choose apps" on the message settings. */
@Route(path = "/notification/y007")
class Y007NotificationMangerActivity : NotificationMangerBaseActivity() {

    /**
     * Both entries behave the same; each takes the page because updateSwitch launches on that
     * page's lifecycle scope.
     */
    companion object {
        @JvmStatic
        fun setNotifyState(activity: Y007NotificationMangerActivity, sn: String?, open: Boolean, item: NotificationItem) =
            activity.updateSwitch(sn, open, item)

        @JvmStatic
        fun updateSwitch(activity: Y007NotificationMangerActivity, sn: String?, open: Boolean, item: NotificationItem) =
            activity.updateSwitch(sn, open, item)
    }

    override fun tipBinder(model: NotificationTipItemHolder) = Y007NotificationTipBinder(model, this)

    /**
     * Runs on every bind of the master row, so each bind gets a fresh listener over that row's
     * model and holder.
     */
    override fun allSwitchListener(model: NotificationSwitchNoIconItemModel, holder: DataBindingEpoxyModel.DataBindingHolder) =
        Y007NotificationSwitchListener2(this, model, holder)

    override fun itemSwitchListener(model: NotificationSwitchIconItemModel, holder: DataBindingEpoxyModel.DataBindingHolder) =
        Y007NotificationSwitchListener(model, this, holder)
}
