/*
 * Puts click handlers and text onto Epoxy data-binding rows of the home device screen, choosing
 * the row kind from the viewType given at construction rather than from the model itself. Each
 * bind casts the model and binding to the pair for that row kind, so one callback instance must
 * only be attached to models of that kind.
 */
package com.health.yanhe.device

import android.content.Intent
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.DeviceAskItemBinding
import databinding.MsgConfigDeviceTipBinding
import extensions.onClick
import app.epoxy.models.DeviceAskItemModel
import app.epoxy.models.MsgConfigDeviceTipModel

class HomeDeviceBindCallback(val fragment: HomeDeviceFragment, val viewType: Int) :
    OnModelBoundListener<EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: EpoxyModel<DataBindingEpoxyModel.DataBindingHolder>,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // viewType 0 means the device-tip row and any other value means an ask row, so a tip model
        // bound with a non-zero viewType fails the cast below with ClassCastException.
        when (viewType) {
            0 -> {
                model as MsgConfigDeviceTipModel
                val binding = view.dataBinding as MsgConfigDeviceTipBinding
                binding.tvSetting.onClick {
                    jump_Binding_Device()
                }
                // The close icon does not hide the tip: it opens SearchDeviceSimpleActivity from
                // the fragment's activity.
                binding.ivClose.onClick {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            SearchDeviceSimpleActivity::class.java
                        )
                    )
                }
            }
            else -> {
                model as DeviceAskItemModel
                val binding = view.dataBinding as DeviceAskItemBinding
                binding.layoutAsk.background = model.item.background

                // Item types 1, 2 and 3 map to three string resources; any other type leaves the
                // label empty, so type 4 shows blank text.
                binding.tvAsk.text = when (model.item.type) {
                    1 -> fragment.getString(
                        R.string.FA0333
                    )
                    2 -> fragment.getString(
                        R.string.FA0334
                    )
                    3 -> fragment.getString(
                        R.string.FA0335
                    )
                    else -> ""
                }
                // The listener is set again on every bind, so a recycled row always passes the
                // model now bound to it.
                binding.root.onClick {
                    fragment.onDeviceAskClick(model)
                }

            }
        }
    }
}
