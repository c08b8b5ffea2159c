/*
 * Shows one membership card per SortItem, with a pay button colored by the item's id, and sends
 * each tap to one of two network calls. Free items call payOrder; on success this shows a toast,
 * posts a RefreshEvent and finishes the hosting activity. Paid items create an order; on success
 * the JSON in the response data is parsed and the pay page opens with the order id, the empower
 * flag and the card's price text. Requests run on the io scheduler, and their results are handled
 * on the main thread.
 */
package com.health.yanhe.vip.controller

import android.app.Activity
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.VipCreateOrderRequest
import com.health.yanhe.module.response.VipPayOrderRespond
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import com.zhpan.idea.net.module.YheBasicResponse
import app.databinding.VipCardBinding as VipCardItemBinding
import dispatch.TaskDispatcher as Dispatcher
import event.RefreshEvent
import com.health.yanhe.App as AppHolder
import app.helper.GsonHolder
import models.VipCardItemModel_
import app.net.ApiClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import utils.AppHelper
import model.SortItem

class VipCardController : TypedEpoxyController<List<SortItem>>() {

    override fun buildModels(data: List<SortItem>) {
        data.forEach {
            add(
                VipCardItemModel_()
                    .id(it.id)
                    .item(it)
                    .onBind(::bindVipCard)
            )
        }
    }

    private fun bindVipCard(
        model: VipCardItemModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val binding = holder.dataBinding as VipCardItemBinding
        val btnPay = holder.dataBinding.root.findViewById<QMUIRoundButton>(R.id.btn_pay)
        val context = AppHolder.context
        // Id 1 gets the normal button color, id 2 the gold one, and every other id the fallback
        // color.
        btnPay.setBackgroundColor(
            when (model.item.id) {
                1 -> context.getColor(R.color.vip_normal_btn)
                2 -> context.getColor(R.color.vip_gold_btn)
                else -> context.getColor(R.color.vip_no)
            }
        )
        ViewClickHelper.onClick(btnPay, true, {
            if (model.item.isFree) {
                getFreeVip(holder.dataBinding.root.context as Activity, model.item.id)
            } else {
                // A null price text is sent as an empty string, so the pay page always receives a
                // string.
                createVipOrder(model.item.id, model.item.priceText ?: "")
            }
        }, 1)

    }

    fun createVipOrder(type: Int, price: String) {
        ApiClient.getApi()
            .createVipOrder(VipCreateOrderRequest(type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreateVipOrderObserver(price))
    }

    fun getFreeVip(activity: Activity, type: Int) {
        ApiClient.getApi()
            .payOrder(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeVipObserver(activity))
    }

    /**
     * The price is captured when the card is clicked, so the pay page shows the same text as the
     * card.
     */
    class CreateVipOrderObserver(private val price: String) : ResponseObserver<Any?>() {

        override fun onSuccess(t: Any?) {
            // The cast throws if the API returns any other response type.
            val response = t as YheBasicResponse<*>
            // Both a non-null data field and a success flag are required; the data is expected to
            // be a JSON string holding the order id and the empower flag.
            if (response.data != null && response.isYheSuccess) {
                val respond = GsonHolder.gson.fromJson(response.data as String, VipPayOrderRespond::class.java)

                AppHelper.getInstance().buildPostcard("/vip/pay")
                    .withInt("vip_order_id", respond.order_id)
                    .withInt("vip_order_is_empower", respond.is_empower)
                    .withString("vip_order_price", price)
                    .navigation()
            } else {
                // The message is read before posting so that the lambda keeps its own copy.
                val message = response.message
                Dispatcher.post { Toast.makeText(AppHolder.context, message, Toast.LENGTH_SHORT).show() }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

    }

    /**
     * Keeps the Activity until the response arrives so that it can be finished on success.
     */
    class FreeVipObserver(private val activity: Activity) : ResponseObserver<Any?>() {

        override fun onSuccess(t: Any?) {
            val response = t as BasicResponse
            if (response.data != null && response.isSuccess) {
                Dispatcher.post { Toast.makeText(AppHolder.context, "领取成功", Toast.LENGTH_SHORT).show() }
                // Listeners are told to refresh before the activity closes.
                EventBus.getDefault().post(RefreshEvent())
                activity.finish()
            } else if (response.iserr()) {
                val msg = response.msg
                Dispatcher.post { Toast.makeText(AppHolder.context, msg, Toast.LENGTH_SHORT).show() }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

    }
}
