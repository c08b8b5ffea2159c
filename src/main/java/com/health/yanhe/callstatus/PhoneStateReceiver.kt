/*
 * Watches phone call state and forwards incoming-call and answered-call events to the current
 * wearable device. For each broadcast, onReceive launches a coroutine that checks the device
 * allows "phone" messages and that four phone permissions are granted, then registers the shared
 * listener and reads the call state. A ringing state starts handPhoneComing, and an offhook state
 * straight after ringing sends a hang-up message. handPhoneComing drops repeats and stores the
 * number, then ContactNameLookup finds the contact name on an IO thread and hands the PhoneInfo to
 * PhoneComingConsumer on the main thread. The companion fields are shared state, and
 * createIfNecessary must have run before onReceive gets past the listener check.
 */
package com.health.yanhe.callstatus

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import android.provider.ContactsContract
import android.net.Uri
import android.database.Cursor
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import command.DeviceCommandSender
import app.ble.task.SendMessageTask
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.message.MessageHelper
import com.pacewear.protocal.IPaceProtocal
import com.health.yanhe.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Logger3
import command.DeviceMessageCommand as WriteMessagesTask

class PhoneStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger3.tag("YanHePhoneStateReceiver").log("phone coming")
        // With no current device the broadcast is dropped; otherwise the rest of the work runs in
        // a coroutine launched in YheDeviceManager.scope.
        YheDeviceManager.currentDevice.value?.let { device ->
            YheDeviceManager.scope.launch {
                // A null serial number is passed to the allow check as an empty string.
                if (!MessageHelper.checkPkgAllow(device.sn.orEmpty(), "phone")) {
                    Logger3.tag("YanHePhoneStateReceiver").log("phone onReceive ban")
                    return@launch
                }
                if (!checkPhonePermissions(context)) {
                    Logger3.tag("YanHePhoneStateReceiver").log("no phone permission")
                    return@launch
                }
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Stops here until createIfNecessary() has made the listener.
                val listener = phoneStateListener ?: return@launch
                // Every broadcast that gets this far calls listen with the same shared listener
                // instance.
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                // Outgoing-call broadcasts stop here, so lastCallState is updated only by the
                // other broadcasts.
                if (intent.action != Intent.ACTION_NEW_OUTGOING_CALL) {
                    val callState = telephony.callState
                    when (callState) {
                        TelephonyManager.CALL_STATE_RINGING -> {
                            // The number from the intent extra may be null or empty; in that case
                            // handPhoneComing returns without doing anything.
                            val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                            Logger3.tag("YanHePhoneStateReceiver").log("call coming$currentNumber")
                            YheDeviceManager.runOnDevice(null) { handPhoneComing(context, number) }
                        }
                        TelephonyManager.CALL_STATE_OFFHOOK -> {
                            // Only a ringing-to-offhook step counts as answering. For example, a
                            // RINGING broadcast stores lastCallState = RINGING, and the OFFHOOK
                            // broadcast after it then sends the hang-up. An OFFHOOK that follows
                            // IDLE sends nothing.
                            if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                                Logger3.tag("YanHePhoneStateReceiver").log("call offhook$currentNumber")
                                // currentNumber keeps the last value handPhoneComing stored, so
                                // this is empty only if no ringing event has got past its checks.
                                if (TextUtils.isEmpty(currentNumber).not()) {
                                    Logger3.tag("YanHePhoneStateReceiver").log("send hangup")
                                    YheDeviceManager.runOnDevice(null) { device ->
                                        val msgType = IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_HANGUP
                                        // Uses the same ordinal dispatch as PhoneComingNotifier
                                        // but with the hang-up type. Branch 2 sends call event 2
                                        // with an empty string rather than the name.
                                        when (device.yheDeviceType.ordinal) {
                                            0 -> {
                                                WriteMessagesTask(
                                                    if (TextUtils.isEmpty(currentName)) currentNumber else currentName,
                                                    "", msgType, 120
                                                ).execute()
                                            }
                                            1 -> {
                                                (if (TextUtils.isEmpty(currentName)) currentNumber else currentName)?.let {
                                                    SendMessageTask(msgType.data.toByte(), it, "", device.toWatchInfo()).execute()
                                                }
                                            }
                                            2 -> {
                                                (if (TextUtils.isEmpty(currentName)) currentNumber else currentName)?.let {
                                                    DeviceCommandSender.sendCallEvent(2, "")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Logger3.tag("YanHePhoneStateReceiver").log("lastCallState = $lastCallState")
                    Logger3.tag("YanHePhoneStateReceiver").log("currentCallState = $callState")
                    // Saved after every non-outgoing broadcast, IDLE included, so the next
                    // broadcast can spot the ringing-to-offhook step.
                    lastCallState = callState
                }
            }
        }
    }

    /**
     * True only if all four permissions are granted; if any one is missing, onReceive logs and
     * returns.
     */
    private fun checkPhonePermissions(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    /**
     * Registered by onReceive. On RINGING it passes the number the listener receives to
     * handPhoneComing, using the application context. Other states only go through the allow
     * check.
     */
    class CPhoneStateListener : android.telephony.PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            Logger3.tag("YanHePhoneStateReceiver").log("phone test ban")
            super.onCallStateChanged(state, phoneNumber ?: "")
            YheDeviceManager.currentDevice.value?.let { device ->
                YheDeviceManager.scope.launch {
                    if (!MessageHelper.checkPkgAllow(device.sn.orEmpty(), "phone")) {
                        Logger3.tag("YanHePhoneStateReceiver").log("phone CPhoneStateListener ban")
                        return@launch
                    }
                    when (state) {
                        TelephonyManager.CALL_STATE_RINGING -> {
                            Logger3.tag("YanHePhoneStateReceiver")
                                .log("onCallStateChanged$phoneNumber/$state")
                            handPhoneComing(App.context, phoneNumber)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mutable holder filled by ContactNameLookup. PhoneComingNotifier shows the number when the
     * name is empty.
     */
    data class PhoneInfo(var phoneNumber: String? = null, var name: String? = null)

    companion object {
        @JvmField
        var lastCallState = TelephonyManager.CALL_STATE_IDLE
        @JvmField
        var currentNumber: String? = ""
        @JvmField
        var currentName: String? = ""
        @JvmField
        var lastEventTime = 0L
        @JvmField
        var phoneStateListener: PhoneStateListener? = null

        /** Makes the call-state listener that onReceive registers with the telephony service, once. */
        @JvmStatic
        fun createIfNecessary() {
            if (phoneStateListener == null) {
                phoneStateListener = CPhoneStateListener()
            }
        }

        @SuppressLint("CheckResult")
        fun handPhoneComing(context: Context, phoneNumber: String?) {
            // A null or empty number returns before lastEventTime is touched, so it has no effect
            // on the repeat check.
            if (TextUtils.isEmpty(phoneNumber)) {
                return
            }
            // Events arriving within 300 ms of the previous one are ignored
            val currentTime = System.currentTimeMillis()
            // Example: calls at t=1000 and t=1150 give 150 < 300, so the second is ignored.
            // lastEventTime still moves to 1150, so a third call at t=1400 is ignored too.
            val isFrequent = currentTime - lastEventTime < 300
            lastEventTime = currentTime
            if (!isFrequent) {
                currentNumber = phoneNumber
                // The name is cleared before the lookup so the previous call's name is not paired
                // with the new number.
                currentName = ""
                if (TextUtils.isEmpty(currentNumber).not()) {
                    // The contact query runs on an IO thread and the result reaches
                    // PhoneComingConsumer on the main thread. The returned Disposable is not kept,
                    // which is why the CheckResult warning is suppressed.
                    Single.create(ContactNameLookup(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PhoneComingConsumer.INSTANCE)
                }
            }
        }
    }

}

/** Looks up the ringing number's contact name for PhoneStateReceiver.handPhoneComing. */
class ContactNameLookup(private val context: Context) : SingleOnSubscribe<PhoneStateReceiver.PhoneInfo> {

    /**
     * Reads currentNumber when the subscription runs, not when handPhoneComing was called, so a
     * newer number stored in between is the one that gets looked up.
     */
    override fun subscribe(emitter: SingleEmitter<PhoneStateReceiver.PhoneInfo>) {
        var cursor: Cursor? = null
        val phoneInfo = PhoneStateReceiver.PhoneInfo()
        phoneInfo.phoneNumber = PhoneStateReceiver.currentNumber
        // Without READ_CONTACTS the contacts provider is never queried.
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_CONTACTS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // num starts as the number and is replaced only when the query returns a row, so an
            // unknown number is stored as its own name.
            var num: String? = PhoneStateReceiver.currentNumber
            //使用ContentResolver查找联系人数据
            try {
                // The filter URI matches the encoded number against contacts, and the query asks
                // only for the display name column.
                cursor = context.contentResolver.query(
                    Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(num)
                    ), arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME),
                    null, null, null
                )
                if (cursor != null) {
                    //遍历查询结果，获取用户名字
                    if (cursor.moveToFirst()) {
                        // Only the first matching contact's name is used.
                        num =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    }
                }
            } catch (e: Exception) {
                // If the query fails, num keeps the number and the lookup still emits a result.
                Logger3.withTag("SamplePhoneStateReceiver").log("getContactName error")
            } finally {
                // Closes the cursor whether the query succeeded or threw.
                if (cursor != null && !cursor.isClosed) cursor.close()
            }
            PhoneStateReceiver.currentName = num
            Logger3.withTag("SamplePhoneStateReceiver").log("getContactName " + PhoneStateReceiver.currentName)

        } else {
            // Without the permission, the number is also used as the name.
            PhoneStateReceiver.currentName = PhoneStateReceiver.currentNumber
        }
        phoneInfo.name = PhoneStateReceiver.currentName
        // The permission path, the no-permission path and a caught query failure all end here, so
        // the consumer always gets a PhoneInfo; onError is never called.
        emitter.onSuccess(phoneInfo)
    }
}
