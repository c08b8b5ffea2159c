package com.health.yanhe.device.message

/** The apps whose notifications the watch can show. */
enum class NotifyAppType {
    phone, mms, wx, qq, weibo, dignding, douyin, zhifubao, facebook, twitter, whatsapp, instagram, line,
    messenger, gmail, inbox, kakaotalk, linkin, skype, snapchat, telegram, viber, vkontakte
}
