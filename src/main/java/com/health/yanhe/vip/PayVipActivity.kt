/*
 * Reads the order id and price from the extras the caller sets, and pays through payVipOrder when
 * the button is tapped; VipPayObserver handles that reply. The status is fetched again in every
 * onResume, so coming back to the screen rechecks it. A status of 1 posts the events and closes
 * the screen; any other result, including a failed request, shows the unpaid text.
 */
package com.health.yanhe.vip

import android.os.Bundle
import app.databinding.PayVipBinding
import app.helper.GsonHolder
import app.mine.callbacks.VisibilityToggleListener
import app.net.ApiClient
import app.vip.ui.VipPayObserver
import click.ViewClickHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.VipPayOrderRequest
import com.health.yanhe.module.request.VipPayOrderStatusRequest
import com.health.yanhe.module.response.VipOrderStatusRespond
import com.zhpan.idea.net.module.YheBasicResponse
import event.PayStatusEvent
import event.RefreshEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Pays a VIP order the order screen created (/vip/buy → /vip/pay): its price, the way to pay, and
 * its status as the payment service holds it, read again each time the screen shows. A paid order
 * tells the order screens (PayStatusEvent 0) and closes; an unpaid one stays shown as unpaid.
 */
@Route(path = "/vip/pay")
class PayVipActivity : BaseActivity<PayVipBinding>(PayVipBinding::inflate) {
    /**
     * Stays 0 when the extra is missing, and both requests are still sent with 0.
     */
    private var orderId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getIntExtra("vip_order_id", 0)
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.vip_pay_title)
        // A missing price leaves only the currency sign.
        viewBinding.tvPrice.text = "¥" + intent.getStringExtra("vip_order_price").orEmpty()
        viewBinding.cbAlipay.setOnCheckedChangeListener(VisibilityToggleListener(this, 1))
        // Checking cbOther clears cbAlipay, so at most this pair is not both checked through this
        // path.
        viewBinding.cbOther.setOnCheckedChangeListener { _, checked -> if (checked) viewBinding.cbAlipay.isChecked = false }
        ViewClickHelper.setOnClick(viewBinding.btnPay) {
            // Reads the checkbox at tap time: 1 when cbOther is checked, else 0.
            ApiClient.getApi().payVipOrder(VipPayOrderRequest(orderId, if (viewBinding.cbOther.isChecked) 1 else 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipPayObserver())
        }
    }

    override fun onResume() {
        super.onResume()
        // A failed request shows the same unpaid text as a status other than 1.
        ApiClient.getApi().getVipOrderStatus(VipPayOrderStatusRequest(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showStatus(it) }, { viewBinding.tvStatus.text = getString(R.string.vip_pay_unpaid, orderId) })
    }

    private fun showStatus(response: YheBasicResponse<*>) {
        // data is parsed as a JSON string only when it is present and the response is a success;
        // otherwise status is -1, which counts as unpaid.
        val status = if (response.data != null && response.isYheSuccess) {
            GsonHolder.gson.fromJson(response.data as String, VipOrderStatusRespond::class.java).status
        } else {
            -1
        }
        // Only 1 counts as paid. Both events are posted before finish, so subscribers hear of the
        // payment as the screen closes.
        if (status == 1) {
            viewBinding.tvStatus.text = getString(R.string.vip_pay_paid, orderId)
            EventBus.getDefault().post(PayStatusEvent(0))
            EventBus.getDefault().post(RefreshEvent())
            finish()
        } else {
            viewBinding.tvStatus.text = getString(R.string.vip_pay_unpaid, orderId)
        }
    }
}
