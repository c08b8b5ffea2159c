/*
 * Screen for choosing which device to bind, reached through the router path /device/select.
 * onCreate registers with EventBus, styles the top bar and wires the back button and three buttons
 * to click handlers built from this activity and a number. On a first visit it also shows a guide
 * bottom sheet. A StatusEvent with code 29, delivered on the main thread, closes the screen, and
 * onDestroy unregisters it from EventBus. The nested adapter sets each item's drawable id as a
 * view's background.
 */
package com.health.yanhe.deviceselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.adapter.RecyclerAdapter
import app.adapter.RecyclerHolder
import app.calendar.ActionClickHandler
import app.calendar.ActivityClickListener
import app.calendar.ClickDispatcher2
import app.callbacks2.ClickDispatcher
import app.callbacks2.showBottomSheetWithDialog
import event.StatusEvent
import app.helper.AppNotifySetter
import app.titlebar.TitleBarHelper
import app.helper.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import app.databinding.DevicesSelectActivityBinding
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import widget.singleClick

@Route(path = "/device/select")
class DevicesSelectActivity : BaseActivity<DevicesSelectActivityBinding>(
    DevicesSelectActivityBinding::inflate
) {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * 完结选择页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun finishSelectDeviceEvent(event: StatusEvent<*>) {
        // Events with any other code are ignored, so only this one code closes the selection page.
        if (event.code == 29) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any finishing event is posted; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this)
        StatusBarUtils.setTransparentStatusBar(this)
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener(ActionClickHandler(this, 12))
        viewBinding.topBar.setTitle(getString(R.string.title_bind_device))
        TitleBarHelper.instance.applyTitleStyle(viewBinding.topBar.titleView)
        viewBinding.btnFirst.setOnClickListener(ActivityClickListener(this, 8))
        viewBinding.btnSecond.setOnClickListener(ClickDispatcher2(this, 9))
        viewBinding.btnThird.setOnClickListener(ClickDispatcher(this, 5))
        // The guide shows only while the stored "select" flag is false, which holds until the flag
        // is written.
        if (AppNotifySetter.getBoolean("select", false).not()) {
            //弹出底部弹窗

            val popView = LayoutInflater.from(this).inflate(R.layout.device_select_guide_bottom_sheet,null)
            showBottomSheetWithDialog(popView) { view, dialog ->
                val btn = view.findViewById<QMUIRoundButton>(R.id.btn_add)
                btn.singleClick {
                    dialog.dismiss()
                }
            }
            // The flag is written right after the sheet is shown, not when it is dismissed, so
            // leaving without tapping the button still counts as shown.
            AppNotifySetter.putBoolean("select",true)
        }
    }

    class GuideImageAdapter: RecyclerAdapter<Int>() {
        override fun bind(holder: RecyclerHolder, item: Int) {
            // reuse the cached view, otherwise look it up and cache it
            var iv = holder.views.get(R.id.iv_pic)
            if (iv == null) {
                iv = holder.itemView.findViewById<View>(R.id.iv_pic)
                holder.views.put(R.id.iv_pic, iv)
            }
            iv.setBackgroundResource(item)
        }

        override fun prepare() {}

    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check means unregister runs only while this activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
