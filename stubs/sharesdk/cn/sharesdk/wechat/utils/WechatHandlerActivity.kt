// Stand-in for ShareSDK's WeChat handler (ShareSDK is not served by any registry): the activity
// WeChat answers to; the app's WXEntryActivity handles the answer itself.
package cn.sharesdk.wechat.utils

import android.app.Activity

open class WechatHandlerActivity : Activity()
