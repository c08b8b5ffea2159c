package models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.search.PairButtonBinder

/** The pair tip row (device_pair_item); once bound, its listener wires the start button. */
class DevicePairItemModel : HomeBindingModel<DevicePairItemModel>(R.layout.device_pair_item),
    GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var boundListener: OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder>? = null

    fun applyId() = apply { id("device_pair_tip") }

    fun applyClickListener() = apply {
        onMutation()
        boundListener = PairButtonBinder
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(holder: DataBindingHolder, position: Int) {
        boundListener?.onModelBound(this, holder, position)
    }
}

/** The tip screen's name for the same row. */
typealias BindDeviceTipModel = DevicePairItemModel
