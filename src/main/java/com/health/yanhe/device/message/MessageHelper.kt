/*
 * Forwards phone notifications to the connected wearable and keeps the per-device switches that
 * decide which apps may be forwarded. sendMessage filters a StatusBarNotification, checks the
 * stored switch for its package, and emits a MessageEvent into a shared flow. A collector started
 * when the object is first used drops repeats of the same package, title and text.
 * sendMessage2device then turns each remaining event into the command for the current device type.
 * Package names map to protocol message types for y001 and y006 devices and to numeric app codes
 * for y007 devices, and preInitMessageSwitch seeds the switch table once per serial number.
 */
package com.health.yanhe.device.message

import android.app.Notification
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log

import com.google.common.cache.CacheBuilder
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.MessageSwitchInfo
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.user.UserHelper
import com.pacewear.protocal.IPaceProtocal

import java.util.concurrent.TimeUnit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import app.AppContext

import command.DeviceMessageCommand

import event.MessageEvent

import logging.Logger3 as LogTool

import messaging.NotifySender

import watch.WatchMessageCommand

object MessageHelper {
    val TAG by lazy { "sendMessage>>>" }
    /**
     * Logs any exception that escapes a coroutine in scope; the inner try swallows a failure of
     * the logger itself so the handler does not throw.
     */
    private val exceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                try {
                    LogTool.tag(UserHelper.TAG).error("user helper $exception")
                } catch (e: Throwable) {
                }
            }
        }
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.IO runs the
     * collector off the main thread.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
    /**
     * There is no replay, so the collector sees only events emitted after it subscribes; with the
     * default suspend policy, emit in sendMessage waits once 20 events are queued ahead of the
     * collector.
     */
    private val messageFlow = MutableSharedFlow<MessageEvent>(
        extraBufferCapacity = 20,
    )
    /**
     * Keys are package, title and text, and values are the last time that key passed the filter.
     * At most 20 keys are held, and each is evicted 30 seconds after its last put, after which the
     * same message counts as new.
     */
    private val messageCache = CacheBuilder.newBuilder()
        .maximumSize(20)
        .expireAfterWrite(30, TimeUnit.SECONDS)
        .build<String, Long>()

    /**
     * MMS
     */
    const val samsungMessagesPkg = "com.samsung.android.messaging"
    const val androidMmsPkg = "com.android.mms"
    const val googleMessagesPkg = "com.google.android.apps.messaging"
    const val verizonMessagesPkg = "com.verizon.messaging.vzmsgs"
    const val honorMmsPkg = "com.hihonor.mms"

    /**
     * WX
     */
    const val wechatPkg = "com.tencent.mm"

    /**
     * QQ
     */
    const val qqPkg = "com.tencent.mobileqq"

    /**
     * WhatsApp
     */
    const val whatsappPkg = "com.whatsapp"

    /**
     * Messenger
     */
    const val messengerPkg = "com.facebook.orca"

    /**
     * Viber
     */
    const val viberPkg = "com.viber.voip"

    /**
     * LINE
     */
    const val linePkg = "jp.naver.line.android"

    /**
     * Snapchat
     */
    const val snapchatPkg = "com.snapchat.android"

    /**
     * Facebook
     */
    const val facebookPkg = "com.facebook.katana"

    /**
     * Twitter
     */
    const val twitterPkg = "com.twitter.android"

    /**
     * Gmail
     */
    const val gmailPkg = "com.google.android.gm"

    /**
     * TikTok
     */
    const val tiktokPkg = "com.zhiliaoapp.musically"
    const val douyinPkg = "com.ss.android.ugc.aweme"

    /**
     * ZhiFuBao
     */
    const val alipayPkg = "com.eg.android.AlipayGphone"

    /**
     * Weibo
     */
    const val weiboPkg = "com.sina.weibo"

    /**
     * DingDing
     */
    const val dingtalkPkg = "com.alibaba.android.rimet"

    /**
     * InstaGram
     */
    const val instagramPkg = "com.instagram.android"

    /**
     * KakaoTalk
     */
    const val kakaoTalkPkg = "com.kakao.talk"

    /**
     * Telegram
     */
    const val telegramPkg = "org.telegram.messenger"

    /**
     * Google Inbox
     */
    const val googleInboxPkg = "com.google.android.apps.inbox"

    /**
     * LinkedIn
     */
    const val linkedinPkg = "com.linkedin.android"

    const val skypePkg = "com.skype.raider"
    const val vkontaktePkg = "com.vkontakte.android"
    const val googleDynamitePkg = " com.google.android.apps.dynamite"

    private val chatPackages: ArrayList<String> = arrayListOf(
        wechatPkg, qqPkg, whatsappPkg, messengerPkg,
        instagramPkg, viberPkg, facebookPkg, twitterPkg,
        samsungMessagesPkg, androidMmsPkg, googleMessagesPkg, verizonMessagesPkg,
        snapchatPkg, linePkg
    )
    private val notifyPackages = arrayListOf(
        "com.tencent.tim",
        qqPkg,
        skypePkg,
        wechatPkg,
        whatsappPkg,
        gmailPkg,
        "com.google.android.talk",
        googleInboxPkg,
        linePkg,
        twitterPkg,
        facebookPkg,
        instagramPkg,
        weiboPkg,
        kakaoTalkPkg,
        "page manager\uff1acom.facebook.pages.app",
        viberPkg,
        "com.nazmiev.radik.vkclient",
        telegramPkg,
        dingtalkPkg,
        alipayPkg,
        tiktokPkg,
        snapchatPkg,
        linkedinPkg,
        "com.tormeria.howear",
        "com.zing.zalo",
        "com.whatsapp.w4b"
    )
    private val defaultAppTypes: ArrayList<NotifyAppType> = arrayListOf(
        NotifyAppType.mms,
        NotifyAppType.phone,
        NotifyAppType.wx,
        NotifyAppType.qq,
        NotifyAppType.whatsapp,
        NotifyAppType.messenger,
        NotifyAppType.instagram,
        NotifyAppType.viber,
        NotifyAppType.line,
        NotifyAppType.snapchat,
        NotifyAppType.facebook,
        NotifyAppType.twitter
    )
    private val allAppTypes: ArrayList<NotifyAppType> = arrayListOf(
        NotifyAppType.mms, NotifyAppType.phone, NotifyAppType.wx, NotifyAppType.douyin,
        NotifyAppType.qq, NotifyAppType.zhifubao, NotifyAppType.weibo, NotifyAppType.dignding,
        NotifyAppType.gmail, NotifyAppType.snapchat, NotifyAppType.kakaotalk, NotifyAppType.instagram,
        NotifyAppType.line, NotifyAppType.linkin, NotifyAppType.messenger, NotifyAppType.skype,
        NotifyAppType.facebook, NotifyAppType.inbox, NotifyAppType.twitter, NotifyAppType.telegram,
        NotifyAppType.viber, NotifyAppType.whatsapp, NotifyAppType.vkontakte
    )

    /**
     * Used for y001 and y006 devices. The four SMS apps share one SMS type, and any package not
     * listed here is not sent to those devices.
     */
    private val messageTypeByPackage = hashMapOf(
        wechatPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_WECHAT,
        qqPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_QQ,
        whatsappPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_WHATSAPP,
        messengerPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_MESSENGER,
        instagramPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_INSTAGRAM,
        viberPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_VIBER,
        facebookPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_FACEBOOK,
        twitterPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_TWITTER,
        samsungMessagesPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS,
        androidMmsPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS,
        googleMessagesPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS,
        verizonMessagesPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SMS,
        snapchatPkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_SNAPCHAT,
        linePkg to IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_LINE
    )
    /**
     * Numeric app codes sent to y007 devices. Several packages share a code: all five SMS apps use
     * 3, and douyin and tiktok both use 29. Because gmail is listed here but not in
     * messageTypeByPackage, a gmail notification reaches y007 devices only.
     */
    private val appCodeByPackage = hashMapOf(
        /**
         * short message
         */
        androidMmsPkg to 3,
        googleMessagesPkg to 3,
        samsungMessagesPkg to 3,
        verizonMessagesPkg to 3,
        honorMmsPkg to 3,
        qqPkg to 7,
        skypePkg to 8,
        wechatPkg to 9,
        whatsappPkg to 10,
        gmailPkg to 11,
        googleInboxPkg to 13,
        linePkg to 14,
        twitterPkg to 15,
        facebookPkg to 16,
        messengerPkg to 17,
        instagramPkg to 18,
        weiboPkg to 19,
        kakaoTalkPkg to 20,
        viberPkg to 22,
        vkontaktePkg to 23,
        telegramPkg to 24,
        snapchatPkg to 26,
        dingtalkPkg to 27,
        alipayPkg to 28,
        douyinPkg to 29,
        tiktokPkg to 29,
        linkedinPkg to 30
    )

    /**
     * Starts the single collector for messageFlow when the object is initialised, so emits from
     * sendMessage have a subscriber to buffer for.
     */
    init {
        scope.launch {
            // drop the same message if it was already sent within the last 200 ms
            messageFlow.filter {
                // The key joins package, title and text with a literal dollar sign, so only
                // identical triples count as duplicates.
                val request = "${it.pkg}$${it.title}$${it.text}"
                val first = System.currentTimeMillis()
                val last = messageCache.getIfPresent(request)
                LogTool.tag(TAG).debug("messageCache size ${messageCache.size()}")
                when {
                    last == null -> {
                        messageCache.put(request, first)
                        true
                    }

                    // Dropped repeats do not refresh the stored time. Example: a key passes at
                    // 1000 ms and is stored. A repeat at 1150 ms gives 150, which is not above
                    // 200, so it is dropped. Another at 1300 ms gives 300 against the still-stored
                    // 1000, so it passes and stores 1300.
                    first - last > 200 -> {
                        messageCache.put(request, first)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }.collect(DeviceMessageSender)
        }
    }


    /**
     * Catches each failure of one send so the collect loop in init keeps running for later events;
     * without the catch the exception would end the collection.
     */
    private object DeviceMessageSender : FlowCollector<MessageEvent> {
        override suspend fun emit(value: MessageEvent) {
            try {
                sendMessage2device(value.pkg, value.title, value.text)
            } catch (e: Throwable) {
                LogTool.tag(TAG).debug("sendMessage2device error ${e.message}")
            }
        }
    }

    /**
     * Runs on the collector's IO coroutine. The device type picks both the lookup table and the
     * command. A package missing from that table, or a device type other than y001, y006 or y007,
     * sends nothing.
     */
    private fun sendMessage2device(pkg: String, title: String?, text: String?) {
        LogTool.tag(TAG).info("send2device real $pkg-$title & $text")
        YheDeviceManager.runOnDevice(null) { device ->
            when (device.yheDeviceType) {
                YheDeviceType.y001 -> messageTypeByPackage[pkg]?.let {
                    LogTool.tag(TAG).debug("y001 send device ${it.data}")
                    // y001 passes the message type object itself with a fixed 100, while y006
                    // passes its data as a single byte along with the watch info.
                    DeviceMessageCommand(title, text, it, 100).execute()
                }

                YheDeviceType.y006 -> messageTypeByPackage[pkg]?.let {
                    LogTool.tag(TAG).debug("y006 send device ${it.data}")
                    WatchMessageCommand(it.data.toByte(), title, text, device.toWatchInfo()).send()
                }

                YheDeviceType.y007 -> appCodeByPackage[pkg]?.let {
                    LogTool.tag(TAG).debug("y007 send device $it")
                    NotifySender.send(it, title, text)
                }

                else -> {}
            }
        }
    }

    /**
     * Returns true only when a switch row exists for this serial number and package and its open
     * value is 1. A missing row counts as off, so packages that were never seeded are not
     * forwarded.
     */
    suspend fun checkPkgAllow(sn: String?, packageName: String): Boolean {
        val info = AppDatabase.messageControlDao().find(sn, packageName)
        return info?.open == 1
    }

    /**
     * Seeds switch rows only when the device has none, so calling it again after the user has
     * changed switches leaves them untouched. y001 and y006 get the twelve default types, y007
     * gets the twenty-three in allAppTypes, and other types get nothing.
     */
    suspend fun preInitMessageSwitch(device: YheDeviceInfo) {
        val controlDao = AppDatabase.messageControlDao()
        val list = controlDao.findAll(device.sn)
        if (list.isNotEmpty()) {
            return
        }
        when (device.yheDeviceType) {
            YheDeviceType.y001,
            YheDeviceType.y006 -> {
                insertSwitches(defaultAppTypes, device.sn)
            }

            YheDeviceType.y007 -> {
                insertSwitches(allAppTypes, device.sn)
            }

            else -> {}
        }
    }

    /**
     * Builds one row per package for each type, so a type with several packages yields several
     * rows. Every package of a type gets that type's position in the list, and all rows are
     * written with one insertAll call.
     */
    private suspend fun insertSwitches(list: List<NotifyAppType>, sn: String?) {
        val defaultSwitches = arrayListOf<MessageSwitchInfo>()
        list.forEachIndexed { index, type ->
            defaultSwitches.addAll(type.packages().map {
                MessageSwitchInfo(
                    0,
                    sn,
                    it,
                    type.code(),
                    0,
                    index,
                    1,
                    null
                )
            })
        }
        AppDatabase.messageControlDao().insertAll(defaultSwitches)
    }

    /**
     * Runs the cheap in-memory checks first and the database lookup in checkPkgAllow last,
     * returning at the first failed condition; only a notification that passes every check is
     * emitted.
     */
    suspend fun sendMessage(sbn: StatusBarNotification) {
        if (!UserHelper.isLoggedIn()) {
            return
        }

        val currentDeviceInfo = YheDeviceManager.currentDevice.value ?: return
        if (!currentDeviceInfo.connected || !currentDeviceInfo.supportNotify) {
            LogTool.tag(TAG).debug("not send device ${currentDeviceInfo.supportNotify} ")
            return
        }
        val pkg = sbn.packageName
        val notification = sbn.notification
        val extras = notification.extras
        // Bundle.getString returns null when the stored text is a CharSequence that is not a
        // String, which is why the CharSequence form is also read.
        val title = extras.getString(Notification.EXTRA_TITLE)
        var text = extras.getString(Notification.EXTRA_TEXT)
        val charSequence = extras.getCharSequence(Notification.EXTRA_TEXT)
        LogTool.tag(TAG).debug("message ${pkg}--${title} & $text $ $charSequence")
        if (sbn.isOngoing) {
            LogTool.tag(TAG).debug("isOngoing not send")
            return
        }
        val isClear = extras.getBoolean("isClear", false)
        if (isClear) {
            LogTool.tag(TAG).debug("isClear not send")
            return
        }
        // Notification channels exist only from API 26, so the channel check is skipped on older
        // systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = sbn.notification.channelId
            if (channelId == "Mms_Default") {
                Log.i("NotificationInfo", " Notification ban Mms_Default")
                return
            }
        }
        // This test uses the String form of the text. A notification with no title whose text is
        // only a non-String CharSequence is dropped here, before the MMS and Gmail fallback below.
        if (title.isNullOrEmpty() && text.isNullOrEmpty()) {
            LogTool.tag(TAG).info("title text all null")
            return
        }
        if (!checkPkgAllow(currentDeviceInfo.sn, pkg)) {
            LogTool.tag(TAG).info("checkMessageAllow $pkg not allow")
            return
        }
        val isMMS = NotifyAppType.mms.packages().contains(pkg)
        // Gmail is checked only when the package is not an MMS app.
        val isGmail = !isMMS && NotifyAppType.gmail.packages().contains(pkg)

        // 对 MMS 和 Gmail 的 text 从 charSequence 中 取内容
        if (isMMS || isGmail) {
            if (!charSequence.isNullOrEmpty()) {
                text = charSequence.toString()
            }
        }
        // A message that passed with a title but no usable text is sent with a localized
        // placeholder string instead of empty text.
        if (text.isNullOrEmpty()) {
            text = AppContext.application.getString(R.string.have_mms_tip)
        }
        LogTool.tag(TAG).info("send2device emit $pkg-$title & $text")
        // A null title becomes an empty string; the event then goes through the duplicate filter
        // started in init.
        messageFlow.emit(MessageEvent(pkg, title ?: "", text))
    }
}
