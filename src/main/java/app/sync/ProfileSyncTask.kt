/*
 * Writes the user's height, weight and sex to the connected watch with write_user_profile and
 * reports whether completion arrived within 2 seconds. Completion arrives as an event on
 * R.id.profile_sync_finish; the listener registered at construction counts down the one-count
 * latch and unregisters itself. run sets true when the latch opens in time and false on timeout.
 * It also sets false at once, without writing, when there is no serial number or no connection.
 * Write errors go to FailureHandler and success goes to SuccessHandler.profileSuccess.
 */
package app.sync

import android.text.TextUtils
import android.util.Log
import app.calendar.FailureHandler
import app.calendar.SuccessHandler
import com.health.yanhe.doctornew.R
import com.pacewear.future.Promise
import com.pacewear.protocal.IPaceProtocal
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import eventbus.EventListener2
import device.DeviceManager
import app.zalranix.DeviceInfoProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.msgpack.value.Value
import org.msgpack.value.ValueFactory

/**
 * 将用户资料（身高、体重、性别）写入手表
 */
class ProfileSyncTask(val profile: ProfileInfo = ProfileInfo()) : SyncTask() {
    /**
     * Made once per instance with count 1, so after it opens, a later wait on the same task
     * returns at once.
     */
    var latch: CountDownLatch = CountDownLatch(1)
    var finishCallback: EventListener2? = null

    init {
        finishCallback =
            object : EventListener2() {
                override fun onEvent(params: Any?) {
                    latch.countDown()
                    if (finishCallback != null) {
                        finishCallback!!.unregister()
                    }
                }
            }
        // Because this is registered in the constructor, an event that arrives before run starts
        // still opens the latch.
        finishCallback!!.register(R.id.profile_sync_finish)
    }

    override fun run() {
        // Without a device id or a connection, nothing is written. The latch is released at once,
        // and the task returns with a failed result without waiting.
        if (TextUtils.isEmpty(DeviceInfoProvider.instance.getSn()) || !DeviceManager.DeviceInstance.instance.isConnected()) {
            if (finishCallback != null) {
                finishCallback!!.unregister()
            }
            setResult(false)
            latch.countDown()
            return
        } else {
            val height = profile.nHeight
            val weight = profile.nWeight
            val gender = profile.sex
            val protocol = DeviceManager.DeviceInstance.instance.protocol
            // Only the string "0" maps to MALE; every other value maps to FEMALE.
            val sex = if ("0" == gender)
                IPaceProtocal.Sex.MALE
            else
                IPaceProtocal.Sex.FEMALE
            // The array order is height, weight, a fixed 0, then the sex code.
            val values = ArrayList<Value>()
            values.add(ValueFactory.newInteger(height.toInt()))
            values.add(ValueFactory.newInteger(weight.toInt()))
            values.add(ValueFactory.newInteger(0))
            values.add(ValueFactory.newInteger(sex.data))
            val task = protocol.writeCommand("write_user_profile", ValueFactory.newArray(values))
            val handle = task as Promise.PromiseHandle<Any?>
            handle.catchError(FailureHandler(this, 5))
            handle.then(SuccessHandler.profileSuccess)
        }
        try {
            val completed: Boolean = latch.await(2000, TimeUnit.MILLISECONDS)
            if (finishCallback != null) {
                finishCallback!!.unregister()
            }

            if (!completed) {
                setResult(false)
            } else {
                setResult(true)
            }
            Log.d("j2", "bt timeout" + (!completed))
        } catch (e: InterruptedException) {
            // An interrupt sets no result.
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
