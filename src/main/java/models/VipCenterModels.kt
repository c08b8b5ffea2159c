/*
 * One row model class serves the VIP center's header, divider and service rows; the layout passed
 * to its constructor picks which one. Each builder function below fixes that layout, lets the
 * block set state and listener, and then adds the model. On bind, the state goes to the layout's
 * state variable, and the optional listener runs afterwards.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import vipstate.VipCenterState

/** A row of the VIP center: its layout, the state it shows (BR.state) and an optional bind listener. */
class VipCenterRowModel_(private val layout: Int) : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Null until state() is called; the layout then receives null for its state variable.
     */
    private var state: VipCenterState? = null
    private var onBind: OnModelBoundListener<VipCenterRowModel_, DataBindingHolder>? = null

    fun state(state: VipCenterState) = apply { this.state = state }
    fun onBind(listener: OnModelBoundListener<VipCenterRowModel_, DataBindingHolder>) = apply { onBind = listener }

    override fun getDefaultLayout() = layout

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(BR.state, state)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, objectToBind, position)
    }

    override fun equals(other: Any?) = other is VipCenterRowModel_ && super.equals(other) && state == other.state

    /**
     * An unset state hashes to 0 and equals another unset state, so rows without state stay
     * consistent under diffing.
     */
    override fun hashCode() = 31 * super.hashCode() + (state?.hashCode() ?: 0)
}

/**
 * Nothing in these builders sets an id, so the block has to give one.
 */
fun ModelCollector.vipCenterHeader(block: VipCenterRowModel_.() -> Unit) = add(VipCenterRowModel_(R.layout.vip_center_header).apply(block))
fun ModelCollector.vipCenterDivider(block: VipCenterRowModel_.() -> Unit) = add(VipCenterRowModel_(R.layout.vip_center_divider).apply(block))
fun ModelCollector.vipCenterService(block: VipCenterRowModel_.() -> Unit) = add(VipCenterRowModel_(R.layout.vip_center_service_item).apply(block))
