/*
 * Binds the title row above a list of export switches. The label and the click action both come
 * from whether any entry in the model's list is unchecked, and a click hands that flag to the
 * activity's checkAllSwitch.
 */
package com.health.yanhe.bpvip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.BpVipHomeSwitchTitleLayoutBinding
import ext.click
import app.epoxy.models.BpVipHomeSwitchTitleLayoutBindingModel

class VipExportSwitchBinder(private val activity: VipDataExportSwitchActivity,private val kind : Int) :
    OnModelBoundListener<BpVipHomeSwitchTitleLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> {


    override fun onModelBound(
        model: BpVipHomeSwitchTitleLayoutBindingModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        // Kind 0 and every other kind run identical steps here.
        when(kind){
            0->{
                val binding = viewHolder.dataBinding as BpVipHomeSwitchTitleLayoutBinding
                // FA0548 is shown while at least one switch is still unchecked
                binding.tvSwtich.text =
                    if (model.list().any { !it.checked }) activity.getString(R.string.FA0548) else activity.getString(
                        R.string.FA0547
                    )
                // The flag is recomputed at click time from the list as it is then; with an empty
                // list any returns false, so checkAllSwitch receives false and the label shows
                // FA0547.
                binding.tvSwtich.click {
                    activity.checkAllSwitch(model.list().any { !it.checked })
                }
            }
            else->{
                val binding = viewHolder.dataBinding as BpVipHomeSwitchTitleLayoutBinding
                // FA0548 is shown while at least one switch is still unchecked
                binding.tvSwtich.text =
                    if (model.list().any { !it.checked }) activity.getString(R.string.FA0548) else activity.getString(
                        R.string.FA0547
                    )
                binding.tvSwtich.click {
                    activity.checkAllSwitch(model.list().any { !it.checked })
                }
            }
        }
    }
}
