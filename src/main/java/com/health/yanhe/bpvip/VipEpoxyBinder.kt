package com.health.yanhe.bpvip

import android.view.inputmethod.EditorInfo
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.databinding.AddInputBindingBase
import extensions.click
import app.epoxy.models.VipCodeModel
import epoxy.vip.VipCodeEditorActions
import epoxy.vip.VipCodeTextWatcher

/**
 * kind fixes which activity, model and binding each branch expects; a mismatched pair throws
 * ClassCastException at the casts. Kind 1 is the VIP code entry; the record, export and export-tip
 * screens bind their rows themselves.
 */
class VipEpoxyBinder(private val activity: RxAppCompatActivity, private val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (kind) {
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
            else -> {}
        }
    }
}
