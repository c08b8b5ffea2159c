/*
 * Shows weight records as an Epoxy list, with one WeightHistoryModel per record keyed by its id,
 * and lets each row be deleted on the server. A delete click opens a confirm dialog. Cancel closes
 * the row's swipe menu. Confirm sends a copy of the view model's deviceList and the row's record
 * to delWeight, and WeightDeleteObserver handles the reply. On success it removes the record from
 * that copy, publishes the copy back to deviceList and moves the stored weight id and shared
 * timestamp to the new first record.
 */
package com.health.yanhe.weight.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.health.yanhe.App
import app.rx.ActivityTransformer
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.google.gson.JsonObject
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.WeightDelRequest
import com.health.yanhe.user.UserHelper
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.callbacks2.showConfirmDialog
import app.epoxy.models.WeightHistoryModel
import app.helper.HealthViewModel2
import app.net.ApiClient
import record.WeightRecord
import shadow.ShadowHost
import app.viewmodel3.DeviceListViewModel
import tipdialog.DialogHost
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Built on first access with the locale in effect at that moment and reused afterwards; the
 * pattern gives year-month-day hour:minute with no seconds.
 */
val sdf: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

class WeightHistoryController(val viewmodel: DeviceListViewModel) : TypedEpoxyController<List<WeightRecord>>() {

    @SuppressLint("CheckResult")
    override fun buildModels(data: List<WeightRecord>?) {
        // A null list adds no models, so the list shows empty; each model id comes from the record
        // id, which Epoxy uses to match rows between rebuilds.
        data?.forEach {
            add(WeightHistoryModel()
                    .id(it.id)
                    .onBind(::findHistoryCard)
                    .onDeleteClick { model, parentView, clickedView, position ->
                        onDeleteClick(this, model, parentView, clickedView, position)
                    }
                    .bmi(it))
        }
    }

    /**
     * Works on the copied list, not on deviceList itself; the view model changes only when that
     * copy is assigned back after a successful delete.
     */
    class WeightDeleteObserver(
            private val data: MutableList<WeightRecord>,
            private val currWeight: WeightRecord,
            private val controller: WeightHistoryController,
            private val activity: BaseActivity<out ViewBinding>,
            private val idea_dataview: View) : ResponseObserver<BasicResponse>() {
        override fun onSuccess(response: BasicResponse) {
            if (response.isSuccess) {
                if (response.data != null) {
                    // The count is read only when data is a JsonObject; any other shape skips the
                    // check and the record is removed.
                    val countElement = (response.data as? JsonObject)?.get("count")
                    // The server refuses to delete the only remaining record
                    if (countElement != null && countElement.asInt == 1) {
                        showLastRecordTip(activity, idea_dataview)
                        return
                    }
                }

                // Removal relies on WeightRecord equality; assigning the list back lets observers
                // of deviceList rebuild the rows.
                data.remove(currWeight)
                controller.viewmodel.deviceList.value = data

                // After removal, the first remaining record becomes the stored weight id and
                // supplies the value for timestampLive.
                UserHelper.setWeightFID(data[0].id)
                HealthViewModel2.getInstance().timestampLive.value = data[0].timestamp
            } else if (response.iserr()) {
                Toast.makeText(App.context, response.msg, Toast.LENGTH_SHORT).show()
            }
        }

        private inline fun showLastRecordTip(
            activity: AppCompatActivity, idea_dataview: View,
        ) {
            val tip = DialogHost.Builder(activity).apply {
                type = 4
                message = activity.resources.getString(R.string.weight_last_not_del_tip)
            }.build()
            tip.show()
            // Posting on the view runs the dismiss on that view's thread 3000 ms later.
            idea_dataview.postDelayed({ tip.dismiss() }, 3000)
        }
    }

    companion object {
        @JvmStatic
        private fun findHistoryCard(
                model: WeightHistoryModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int,
        ) {
            val ds: ShadowHost = holder.dataBinding.root.findViewById(R.id.cv_history)
        }

        @JvmStatic
        private fun onDeleteClick(
                controller: WeightHistoryController, model: WeightHistoryModel,
                parentView: DataBindingEpoxyModel.DataBindingHolder,
                clickedView: View, position: Int,
        ) {
            (parentView.dataBinding.root.context as Activity).showConfirmDialog(
                    R.string.delete_history_tip,
                    {
                        // The clicked view's grandparent is taken to be the row's SwipeMenuLayout;
                        // cancelling only closes the menu and keeps the record.
                        val menulayout = clickedView.parent.parent as SwipeMenuLayout
                        menulayout.quickClose()
                    },
                    {
                        // toMutableList hands the observer a copy of the current list; the !!
                        // throws if deviceList has no value yet.
                        controller.delWeight(
                       parentView.dataBinding.root,  controller.viewmodel.deviceList.value!!.toMutableList(),
                                model.bmi(), clickedView.context as BaseActivity<out ViewBinding>
                        )
                    }
            )
        }
    }


    @SuppressLint("CheckResult")
    private fun delWeight(
            idxView: View, data: MutableList<WeightRecord>, currWeight: WeightRecord,
            activity: BaseActivity<out ViewBinding>,
    ) {
        // The request carries only the record id; the observer receives the list and the record so
        // it can update local state once the server answers.
        ApiClient.getApi().removeWeight(WeightDelRequest(currWeight.id))
                .compose(ActivityTransformer(activity, true))
                .subscribe(WeightDeleteObserver(data, currWeight, this, activity, idxView))
    }
}
