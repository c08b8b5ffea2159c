/*
 * One Epoxy bind listener serves three row types across two activities. The constructor's kind
 * decides which casts run, so each instance must be paired with the matching activity and model,
 * or the casts throw ClassCastException. The two export rows attach click handlers built from the
 * model and the activity. The head row fills the user's avatar and name from the model item.
 */
package com.health.yanhe.bpvip

import android.view.View
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.BpVipHomeHeadLayoutBinding
import databinding.BpVipHomeSwitchTitleLayoutBinding
import image.loadHeadImage
import app.epoxy.models.BpVipHomeHeadLayoutBindingModel
import app.epoxy.models.BpVipHomeSwitchTitleLayoutBindingModel
import app.epoxy.models.VipDataExportModel

// kind picks the bound model: 0 switch title, 1 data export entry, otherwise the vip code head
class VipEpoxyBindHandler(val activity: RxAppCompatActivity, private val kind: Int) :
    OnModelBoundListener<EpoxyModel<Any?>, Any?> {
    override fun onModelBound(model: EpoxyModel<Any?>?, boundObject: Any?, position: Int) {
        when (kind) {
            0 -> {
                activity as VipDataExportSwitchActivity
                model as BpVipHomeSwitchTitleLayoutBindingModel
                boundObject as DataBindingEpoxyModel.DataBindingHolder
                val dataBinding = boundObject.dataBinding as BpVipHomeSwitchTitleLayoutBinding
                // The label is FA0548 while at least one switch item is unselected, and FA0547
                // when the list is empty or every item is selected. For example, three items with
                // one off gives FA0548.
                dataBinding.tvSwtich.text = if (model.list().isNotEmpty() && model.list().any {
                        !it.selected
                    }) {
                    activity.getString(R.string.FA0548)
                } else {
                    activity.getString(R.string.FA0547)
                }
                ViewClickHelper.setClickListener(
                    dataBinding.tvSwtich,
                    onClick = SwitchTitleClick(model, activity)
                )
            }
            1 -> {
                activity as VipDataExportSwitchActivity
                model as VipDataExportModel
                boundObject as DataBindingEpoxyModel.DataBindingHolder
                // The whole row root takes the click, not a child view.
                ViewClickHelper.setClickListener(
                    boundObject.dataBinding.root,
                    onClick = DataExportClick(activity)
                )
            }
            else -> {
                activity as YheVipCodeRVActivity
                model as BpVipHomeHeadLayoutBindingModel
                boundObject as DataBindingEpoxyModel.DataBindingHolder
                val dataBinding = boundObject.dataBinding as BpVipHomeHeadLayoutBinding
                // The arrow is hidden on every bind of this head row.
                dataBinding.ivArrow.visibility = View.GONE
                // The sex and head url from the model item both go to the image loader, along with
                // the activity.
                loadHeadImage(
                    activity,
                    model.item.sex,
                    model.item.headUrl,
                    dataBinding.ivHead
                )
                dataBinding.tvTitle.text = model.item.name
            }
        }
    }

}
