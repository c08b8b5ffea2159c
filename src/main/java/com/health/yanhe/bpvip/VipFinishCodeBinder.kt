/*
 * Epoxy bind hook whose host and row types depend on kind: kind 0 fills the export-finished row,
 * kind 1 wires the VIP code entry, and any other kind delegates to VipBpRecordController. host is
 * typed Any and cast in each branch, so a mismatch throws ClassCastException.
 */
package com.health.yanhe.bpvip

import android.view.inputmethod.EditorInfo
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.databinding.AddInputBindingBase
import app.databinding.VipExportFinishBinding
import ext.click
import app.epoxy.models.BpVipExportFinishLayoutModel
import app.epoxy.models.VipBpRecordListModel
import app.epoxy.models.VipCodeModel
import util.formatEmail
import epoxy.vip.VipCodeEditorActions
import epoxy.vip.VipCodeTextWatcher2
import viewmodel.HealthViewModel

class VipFinishCodeBinder(private val host: Any, private val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when(kind){
            0->{
                host as VipDataExportFinishActivity
                model as BpVipExportFinishLayoutModel
                val binding = viewHolder.dataBinding as VipExportFinishBinding
                // The email line is set only when the shared user value and its email are both
                // non-null; otherwise the text keeps what it already had.
                HealthViewModel.ViewModelHolder.instance.user.value?.email?.let {
                    binding.tvEmail.text =
                        host.getString(R.string.FA0562, it.formatEmail())
                }
                binding.tvTime.text = host.getString(
                    R.string.FA0564,
                    host.dateFormat.format(host.startTime)
                )
                binding.btnNext.click {
                    host.finish()
                }
            }
           1->{
               host as YheVipCodeRVActivity
               model as VipCodeModel
               val binding = viewHolder.dataBinding as AddInputBindingBase
               // The earlier watcher is removed before a new one is added, so rebinding does not
               // stack watchers on the field. runCatching covers a read of textWatcher that
               // throws, in which case nothing is removed.
               runCatching { host.textWatcher }.getOrNull()?.let { binding.etCode.removeTextChangedListener(it) }
               binding.etCode.imeOptions = EditorInfo.IME_ACTION_DONE
               binding.etCode.setOnEditorActionListener(VipCodeEditorActions)
               binding.etCode.addTextChangedListener(VipCodeTextWatcher2(host).also {
                   host.textWatcher = it
               })
               // The add button is enabled only when the model item's code is neither null nor
               // empty, and a click emits the field's current text through vipCode.onNext.
               binding.btnAdd.isEnabled =
                   !model.item().code.isNullOrEmpty()
               binding.btnAdd.click {
                    host.vipCode.onNext(binding.etCode.text.toString())
               }
           }else->{
               (host as VipBpRecordController).initVipBpDate((model as VipBpRecordListModel),viewHolder,index)
           }
        }
    }
}
