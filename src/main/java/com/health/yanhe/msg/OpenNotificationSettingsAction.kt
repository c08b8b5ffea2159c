/*
 * Sends the user to notification settings through PhonePageHelper, keeping no state.
 */
package com.health.yanhe.msg

internal class OpenNotificationSettingsAction(
    private val activity: MsgConfigHelperActivity
) :
    () -> Unit {
    override fun invoke() {
        // 跳转到通知权限设置页面
        PhonePageHelper.gotoNotificationSetting(activity)
    }
}
