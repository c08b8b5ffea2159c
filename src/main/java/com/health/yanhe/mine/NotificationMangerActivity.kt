/*
 * Notification settings screen with one row per messaging app, each row holding an on/off switch.
 * The rows come from three parallel lists: names, optional localized labels and icons. Each
 * switch's starting state is read from AppNotifySetter under the app's name, and changes go to
 * AppSwitchListener. The activity keeps the RxPermissions instance and the latest permission
 * subscription for PermissionRequestAction, which uses the first and sets the second. onDestroy
 * disposes that subscription. A help link opens a web page through ARouter.
 */
package com.health.yanhe.mine

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppHelper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ClickDispatcher
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.tbruyelle.rxpermissions2.RxPermissions
import app.databinding.NotifyIncludeBinding
import app.helper.AppNotifySetter
import io.reactivex.disposables.Disposable
import titlebar.TitleBarHelper2
import widget.onSingleClick
import com.alibaba.android.arouter.launcher.ARouter

class NotificationMangerActivity : BaseActivity() {

    /**
     * Used by PermissionRequestAction, so it must be set in onCreate before any switch can be
     * toggled.
     */
    lateinit var rxPermissions: RxPermissions
    lateinit var binding: NotifyIncludeBinding
    /**
     * Holds only the most recent permission request. A new request replaces it without disposing
     * the old one.
     */
    var disposable: Disposable? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding =
            NotifyIncludeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.run {
            setTitle(R.string.notification_manager)
            addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener(ClickDispatcher(this@NotificationMangerActivity, 16))
        }
        TitleBarHelper2.applyTitleStyle(binding.topBar.getTitleView())
        rxPermissions = RxPermissions(this)
        binding.content.recyclerView.run {
            layoutManager = LinearLayoutManager(this@NotificationMangerActivity)
            adapter = AppAdapter()
        }

        binding.content.tvHelp.run {
            // Wraps the help text in <u> tags so fromHtml shows it underlined, like a link.
            text = Html.fromHtml(
                StringBuilder("<u>")
                    .append(getString(R.string.notify_help))
                    .append("</u>")
                    .toString()
            )
            onSingleClick {
                val postcard = ARouter.getInstance().build("/web/webview").withBoolean("EXTRA_TITLE_FORM_WEB", true)
                val url = StringBuilder("https://help.company.example/#/pushMessageAndroid?version=3")
                // The language parameter is added only when the language tag contains "tw". Every
                // other locale gets the bare URL.
                if (AppHelper.languageTag().contains("tw")) url.append(AppHelper.languageParam())
                val urlString = url.toString()
                postcard
                    .withString("EXTRA_URL", urlString)
                    .navigation(this@NotificationMangerActivity)
            }
        }

    }

    inner class AppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Order matters: index i here must match index i in appIcons. Each name is also the
         * storage key passed to AppNotifySetter.
         */
        @JvmField
        val appNames =
            arrayOf(
                "Wechat",
                "QQ",
                "SMS",
                "Phone",
                "Whatsapp",
                "Messenger",
                "Instagram",
                "Viber",
                "Line",
                "Snapchat",
                "Facebook",
                "Twitter"
            )

        /**
         * Only these three names get a localized label. Every other app shows its raw name from
         * appNames.
         */
        private val appNameMap =
            HashMap<String, String>(3)
                .apply {
                    put("Wechat", getString(R.string.app_wechat))
                    put("SMS", getString(R.string.app_sms))
                    put("Phone", getString(R.string.app_phone))
                }

        private val appIcons =
            intArrayOf(
                R.drawable.icon_wechat_nor,
                R.drawable.icon_qq_nor,
                R.drawable.icon_information_nor,
                R.drawable.icon_phone_nor,
                R.drawable.icon_whatsapp_nor,
                R.drawable.icon_messenger_nor,
                R.drawable.icon_instagram_nor,
                R.drawable.icon_viber_nor,
                R.drawable.icon_line_nor,
                R.drawable.icon_snapchat_nor,
                R.drawable.icon_facebook_nor,
                R.drawable.icon_twitter_nor
            )

        override fun getItemCount(): Int {
            return appNames.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            (holder as AppViewHolder).run {
                // Example: "Phone" shows the app_phone string, while "Viber" has no map entry and
                // shows "Viber" as written.
                appName.text = if (appNameMap[appNames[i]] == null) appNames[i] else appNameMap.get(
                    appNames[i]
                )
                icon.setBackgroundResource(appIcons[i])
                // Falls back to false, so an app that has never been set starts switched off.
                switchButton.isChecked = AppNotifySetter.decodeSwitchBoolean(appNames[i], false)
                // A new listener is attached on every bind, so a recycled holder reports the
                // position it is bound to now.
                switchButton.setOnCheckedChangeListener(
                    AppSwitchListener(
                        this@AppAdapter,
                        i,
                        this@NotificationMangerActivity
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AppViewHolder(LayoutInflater.from(this@NotificationMangerActivity).inflate(R.layout.activity_notification_item, parent, false))
        }

    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView =
            itemView.findViewById(R.id.iv_app_icon)
        val appName: TextView =
            itemView.findViewById(R.id.tv_app_name)
        val switchButton: SwitchCompat =
            itemView.findViewById(R.id.switch_button)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels an unfinished permission request so its consumer doesn't run after the screen is
        // gone.
        disposable?.run { if (!isDisposed) dispose() }
    }
}
