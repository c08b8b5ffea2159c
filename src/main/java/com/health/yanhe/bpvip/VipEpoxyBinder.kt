package com.health.yanhe.bpvip

import android.view.inputmethod.EditorInfo
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.databinding.AddInputBindingBase
import app.databinding.VipBpRecordItemBinding
import app.databinding.VipExportTipBinding
import ext.click
import app.epoxy.models.BpVipExportTipModel
import app.epoxy.models.VipBpRecordModel
import app.epoxy.models.VipCodeModel
import app.epoxy.models.VipDataExportModel
import epoxy.vip.VipCodeEditorActions
import epoxy.vip.VipCodeTextWatcher

/**
 * kind fixes which activity, model and binding each branch expects; a mismatched pair throws
 * ClassCastException at the casts.
 */
class VipEpoxyBinder(private val activity: RxAppCompatActivity, private val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts activity for the rest of this branch, so a different
                // host fails here before any view is touched.
                activity as VipBpRecordActivity
                model as VipBpRecordModel
                val binding = viewHolder.dataBinding as VipBpRecordItemBinding
                binding.ivBadge.setBackgroundResource(
                    if (activity.getString(R.string.lang) == "zh") {
                        R.drawable.pic_badgeused
                    } else {
                        R.drawable.pic_badgeused_en
                    },
                )
                binding.tvVipName.text = model.item().vipName
                binding.tvDate.text =
                    activity.timeFormat.format(model.item().st * 1000L)
                binding.tvCode.text = model.item().code

                // Types 1 to 4 and 6 insert time into their string; type 5 takes no argument.
                binding.tvDesc.text = when (model.item().type) {
                    1 -> activity.getString(R.string.FA1024, model.item().time.toString())
                    2 -> activity.getString(R.string.FA1023, model.item().time.toString())
                    3 -> activity.getString(R.string.FA1028, model.item().time.toString())
                    4 -> activity.getString(R.string.FA1027, model.item().time.toString())
                    5 -> activity.getString(R.string.FA1026)
                    6 -> activity.getString(R.string.FA1022, model.item().time.toString())
                    else -> "'"
                }
                // e.g. time 3 shows "+3".
                binding.tvCount.text = "+${model.item().time}"
                // Types 5 and 2 share the same unit; an unknown type leaves the unit blank.
                binding.tvUnit.text = when (model.item().type) {
                    5 -> activity.getString(R.string.FA0209)
                    2 -> activity.getString(R.string.FA0209)
                    1 -> activity.getString(R.string.year)
                    3 -> activity.getString(R.string.day)
                    4 -> activity.getString(R.string.FA1020)
                    6 -> activity.getString(R.string.week)
                    else -> ""
                }
                binding.tvSource.text =
                    activity.getString(model.item().sourceText)
            }
            1 -> {
                activity as VipCodeRVActivity
                model as VipCodeModel
                val binding = viewHolder.dataBinding as AddInputBindingBase
                // The reused EditText would keep every earlier watcher; removing the last one
                // stored on the activity keeps exactly one attached.
                binding.etCode.removeTextChangedListener(activity.textWatcher)
                binding.etCode.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.etCode.setOnEditorActionListener(VipCodeEditorActions)
                binding.etCode.addTextChangedListener(VipCodeTextWatcher(activity).also {
                    activity.textWatcher = it
                })
                // Enabled only when the model's code is non-null and non-empty.
                binding.btnAdd.isEnabled =
                    !model.item().code.isNullOrEmpty()
                binding.btnAdd.click {
                    // Sends the text currently in the field, not the model's code.
                    activity.vipCode.postValue(binding.etCode.text.toString())
                }
            }
            2 -> {
                activity as VipDataExportActivity
                model as VipDataExportModel
                viewHolder.dataBinding.root.click {
                    activity.onExportClick(model)
                }
            }
            else -> {
                activity as VipDataExportTipActivity
                model as BpVipExportTipModel
                val binding = viewHolder.dataBinding as VipExportTipBinding
                binding.btnNext.click {
                    activity.gotoVipDataExport()
                }
            }
        }
    }
}
