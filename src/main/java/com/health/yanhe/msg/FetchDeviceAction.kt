/*
 * Handles the push-setup tap by reading the bound devices and picking one of three paths by how
 * many there are. With none, it posts a prompt event. With one, it first makes sure notification
 * access is on, then opens that device's notification page. With several, it hands off to the
 * device page and closes this screen.
 */
package com.health.yanhe.msg

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.dao.YheDeviceDao
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import app.util3.CommonUtils
import event.GotoDevicePageEvent
import app.helper.NotificationPermissionHelper
import org.greenrobot.eventbus.EventBus
import app.util.SportHelpers

internal class FetchDeviceAction(
    private val activity: MsgConfigHelperActivity
) :
    () -> Unit {
    override fun invoke() {
        // 查询设备列表
        activity.lifecycleScope.launchWhenCreated {
            val devicesDao: YheDeviceDao = AppDatabase.devicesDao()
            val devicesTest: List<YheDeviceInfo> = devicesDao.getAllDevice()
            if (devicesTest.isEmpty()) {
                // 提示：没有绑定的设备
                SportHelpers.postEvent(R.string.FA0921, 1)
            } else if (devicesTest.size == 1) {
                val deviceInfo = devicesTest[0]
                // If access is off, this tap only asks for it; the user must tap again after
                // granting it to reach the device page.
                if (!NotificationPermissionHelper.isEnabled(activity)) {
                    NotificationPermissionHelper.requestEnable(activity)
                } else {
                    NotificationPermissionHelper.markShown(activity)
                    // The checks run in order, so an sn that matches both isSpecialModel and
                    // isY006Model goes to y007. Any sn matching neither uses y001.
                    val destinationPage = when {
                        CommonUtils.isSpecialModel(deviceInfo.sn) -> {
                            "/notification/y007"
                        }

                        CommonUtils.isY006Model(deviceInfo.sn) -> {
                            "/notification/y006"
                        }

                        else -> {
                            "/notification/y001"
                        }
                    }
                    // The target page gets the device as a Parcelable under the key "deviceInfo".
                    ARouter.getInstance()
                        .build(destinationPage)
                        .withParcelable("deviceInfo", deviceInfo)
                        .navigation()
                }
            } else {
                // 多个设备时跳转到设备页面
                EventBus.getDefault().post(GotoDevicePageEvent())
                // Closing this page after posting the event leaves the device page to whoever
                // handles GotoDevicePageEvent.
                activity.finish()
            }
        }
    }
}
