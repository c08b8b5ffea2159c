/*
 * Names each app whose notifications the watch can show, and gives two lookups for each app: the
 * package names that count as that app, and the numeric code sent for it. Both lookups are
 * exhaustive whens without else, so a new constant does not compile until it has both packages and
 * a code.
 */
package com.health.yanhe.device.message

import com.health.yanhe.device.message.MessageHelper as M

/** The apps whose notifications the watch can show. */
enum class NotifyAppType {
    /**
     * Declaration order gives the ordinals, which differ from the codes: wx is ordinal 2 but code
     * 9.
     */
    phone, mms, wx, qq, weibo, dignding, douyin, zhifubao, facebook, twitter, whatsapp, instagram, line,
    messenger, gmail, inbox, kakaotalk, linkin, skype, snapchat, telegram, viber, vkontakte;

    /** The packages whose notifications count as this app; calls are stored under "phone". */
    fun packages(): List<String> = when (this) {
        phone -> listOf("phone")
        // Several messaging packages map to mms, so a notification from any of them counts as that
        // one app.
        mms -> listOf(M.androidMmsPkg, M.googleMessagesPkg, M.samsungMessagesPkg, M.verizonMessagesPkg, M.honorMmsPkg)
        wx -> listOf(M.wechatPkg)
        qq -> listOf(M.qqPkg)
        weibo -> listOf(M.weiboPkg)
        dignding -> listOf(M.dingtalkPkg)
        douyin -> listOf(M.douyinPkg, M.tiktokPkg)
        zhifubao -> listOf(M.alipayPkg)
        facebook -> listOf(M.facebookPkg)
        twitter -> listOf(M.twitterPkg)
        whatsapp -> listOf(M.whatsappPkg)
        instagram -> listOf(M.instagramPkg)
        line -> listOf(M.linePkg)
        messenger -> listOf(M.messengerPkg)
        gmail -> listOf(M.gmailPkg)
        inbox -> listOf(M.googleInboxPkg)
        kakaotalk -> listOf(M.kakaoTalkPkg)
        linkin -> listOf(M.linkedinPkg)
        skype -> listOf(M.skypePkg)
        snapchat -> listOf(M.snapchatPkg)
        telegram -> listOf(M.telegramPkg)
        viber -> listOf(M.viberPkg)
        vkontakte -> listOf(M.vkontaktePkg)
    }

    /** The app code a Y007 watch knows the app by (MessageHelper's codes; 1 for calls is inferred). */
    fun code(): Int = when (this) {
        // The codes are not contiguous: no constant here has 2, 4 to 6, 12, 21 or 25.
        phone -> 1
        mms -> 3
        qq -> 7
        skype -> 8
        wx -> 9
        whatsapp -> 10
        gmail -> 11
        inbox -> 13
        line -> 14
        twitter -> 15
        facebook -> 16
        messenger -> 17
        instagram -> 18
        weibo -> 19
        kakaotalk -> 20
        viber -> 22
        vkontakte -> 23
        telegram -> 24
        snapchat -> 26
        dignding -> 27
        zhifubao -> 28
        douyin -> 29
        linkin -> 30
    }
}
