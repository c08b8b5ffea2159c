/*
 * Phone-call, app-store and message-setup helpers in a singleton, each method standing alone.
 * endPhoneCall hangs up through TelecomManager on Android P and later, and through the telephony
 * binder on earlier versions. goToAppStore opens an app's store page. showMsgConfigGuide records a
 * flag and shows a bottom sheet that leads to the message settings screen.
 */
package com.health.yanhe.homehealth

import android.Manifest.permission.ANSWER_PHONE_CALLS
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import app.callbacks2.showBottomSheetWithDialog
import androidx.core.content.ContextCompat
import click.setThrottleClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import app.helper.AppNotifySetter
import support.ITelephony

object HomeHealthUserCase {
    fun endPhoneCall(context: Context) {
        val result = ContextCompat.checkSelfPermission(context, ANSWER_PHONE_CALLS)
        // Before O the call always proceeds; from O on, it proceeds only when ANSWER_PHONE_CALLS
        // is granted, and otherwise the method returns doing nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || result == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val tm =
                    context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                val result = ContextCompat.checkSelfPermission(context, ANSWER_PHONE_CALLS)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                // TelecomManager.endCall requires ANSWER_PHONE_CALLS, which the check just above
                // ensures.
                tm.endCall()
            } else {
                try {
                    // Below P, reflection looks up the ServiceManager binder for the telephony
                    // service and wraps it as ITelephony; any failure is printed and swallowed, so
                    // the call stays active and the caller sees no error.
                    val serviceManagerClass = Class.forName("android.os.ServiceManager")
                    val getServiceMethod =
                        serviceManagerClass.getMethod("getService", String::class.java)
                    val iBinder = getServiceMethod.invoke(null, Context.TELEPHONY_SERVICE) as IBinder
                    val telephony = ITelephony.Stub.asInterface(iBinder)
                    telephony.endCall()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 跳转到应用商店
     * @param context 上下文对象
     * @param appPkg 应用的包名
     * @param marketPkg 应用商店的包名，为空则使用默认应用商店
     * @return 是否成功启动应用商店
     */
    fun goToAppStore(context: Context, appPkg: String, marketPkg: String?): Boolean {
        try {
            val uri: Uri = if ("com.android.vending" == marketPkg) {
                // 如果是Google Play Store，使用HTTP URL
                Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
            } else {
                // 其他应用商店使用market URI
                Uri.parse("market://details?id=$appPkg")
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                // 如果指定了应用商店包名，则设置到intent中
                if (!TextUtils.isEmpty(marketPkg)) {
                    `package` = marketPkg
                }
            }

            context.startActivity(intent)
            return true

        } catch (e: ActivityNotFoundException) {
            Log.e("gotomark", "no market app installed", e)
            return false
        }
    }

    /**
     * 显示App消息服务配置引导
     * @param context 上下文对象
     */
    fun showMsgConfigGuide(
        context: Context,
    ) {
        // The flag is saved before the sheet appears, whether the user later cancels or opens
        // settings.
        AppNotifySetter.saveFlag(
            "msg_config", true
        )
        val popView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_msg_config_tip,null)
        
        (context as Activity).showBottomSheetWithDialog(
            view = popView
        ) { view, dialog ->
            // 设置点击事件
           val btnCancel = view.findViewById<TextView>(R.id.tv_cancel)
           val btnConfig = view.findViewById<TextView>(R.id.tv_settings)
            // 取消按钮
            btnCancel.setThrottleClickListener {
                dialog.dismiss()
            }
            // 去设置按钮
            btnConfig.setThrottleClickListener {
                // Dismisses first, so the sheet is closed before ARouter opens the /msg/setting
                // route.
                dialog.dismiss()
                ARouter.getInstance().build("/msg/setting").navigation()
            }
        }
    }
}
