/*
 * Registers a newly bound watch with the server, then reports the result through EventBus and
 * stores the device locally. doBindService runs one job that posts the serial number to the bind
 * endpoint, refreshes ActivityRouter's promotion list, and turns the returned free VIP cards into
 * a YheBindEvent. The job's finally handler then posts a device-only event on error or saves the
 * device to Room on success. In either case it dismisses the caller's UI, reconnects the WebSocket
 * and opens MainActivity.
 */
package com.health.yanhe.device

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.api.ApiPaths
import org.greenrobot.eventbus.EventBus
import com.drake.net.Get
import com.drake.net.Post
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.PromotionListRespItem
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import event.YheBindEvent
import app.util2.AppUtils
import app.zalranix.DeviceInfoProvider
import com.health.yanhe.room.database.YheDeviceInfo
import kotlinx.coroutines.launch
import logging.Logger3
import org.json.JSONObject
import app.net.WebSocketManager

object YheSnUploadHelper {
    /**
     * 绑定设备服务端上传
     * */
    fun doBindService(
        activity: Activity,
        device: WatchInfo,
        dismiss: () -> Unit
    ) {
        // The watch as the device table and the bind event hold it.
        val deviceInfo = YheDeviceInfo(sn = device.sn, name = device.name, mac = device.mac, userId = DeviceInfoProvider.userId())
        // The activity must also be a LifecycleOwner, or this cast throws before any request is
        // made.
        val upSNJob = AppUtils.createLifecycleScope(activity as LifecycleOwner) {
            // An exception from this request is not caught inside the block, so it ends the job
            // before the promotion fetch and reaches finally as e.
            val freeCards = Post<FreeVipCardRespond>("yhe/device/bind/device") {
                json(JSONObject().put("watchId", device.sn))
            }.await()

            // Promotion errors are only logged, so they never turn a successful bind into a
            // failure event.
            try {
                val promotionListPostUrl = ApiPaths.promotionList
                val result = Get<MutableList<PromotionListRespItem>>(promotionListPostUrl) {}.await()
                if (result != null) {
                    ActivityRouter.values = result.toMutableList()
                }
            } catch (e: Exception) {
                Logger3.tag("YheSnUploadHelper").log("get Promotion error: ${e.message}")
            }


            // A null response and an empty card list both post the same event, with isBindOK true
            // and no card flags.
            if (null != freeCards) {
                if (null != freeCards.list && freeCards.list.size > 0) {
                    var wyStatus = false
                    var jsStatus = false
                    // vipId 1 sets wyStatus and vipId 2 sets jsStatus; other ids are ignored and
                    // repeats change nothing, so cards [1, 1, 3] give wyStatus true and jsStatus
                    // false.
                    for (i in freeCards.list.indices) {
                        if (freeCards.list[i].vipId == 1) {
                            wyStatus = true
                        }
                        if (freeCards.list[i].vipId == 2) {
                            jsStatus = true
                        }
                    }
                    EventBus.getDefault().post(
                        YheBindEvent(deviceInfo, wyStatus, jsStatus)
                    )
                } else {
                    EventBus.getDefault().post(
                        YheBindEvent(
                            device = deviceInfo,
                            isBindOK = true
                        )
                    )
                }
            } else {
                EventBus.getDefault().post(
                    YheBindEvent(
                        device = deviceInfo,
                        isBindOK = true
                    )
                )
            }
        }
        upSNJob.finally { e ->
            if (e != null) {
                // 服务器绑定设备失败
                EventBus.getDefault().post(
                    YheBindEvent(
                        device = deviceInfo
                    )
                )
            } else {
                // 服务器绑定设备成功，那么将数据进行保存
                YheDeviceManager.scope.launch {
                    // The save is launched on YheDeviceManager.scope and is not awaited, so the
                    // steps below run before it finishes.
                    AppDatabase.devicesDao()
                        .saveDevice(deviceInfo)
                }
            }
            dismiss()
            //重新建立长连接
            WebSocketManager.InstanceHolder.INSTANCE.connect()
            val intent = Intent(activity, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK starts MainActivity in a new task, and this happens after
            // both failure and success.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}
