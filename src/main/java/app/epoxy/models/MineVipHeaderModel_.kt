/*
 * Epoxy data-binding model for the VIP header. On each bind its optional VipData goes to the
 * layout's itemState variable, and afterwards an optional listener runs with the holder and
 * position. Equality and hash use only the superclass state and the VipData, so a model that
 * differs only in its listener stays equal.
 */
package app.epoxy.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import androidx.databinding.ViewDataBinding
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import vip.VipData

/** Epoxy model of layout/mine_vip_header.xml: the member card: the user's name, avatar, VIP tag and expiry, and the renew button (the generated shape the VIP controller builds with). */
class MineVipHeaderModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var itemState: VipData? = null
    private var onBind: OnModelBoundListener<MineVipHeaderModel_, DataBindingEpoxyModel.DataBindingHolder>? = null

    fun itemState(itemState: VipData) = apply {
        onMutation()
        this.itemState = itemState
    }

    /**
     * Returns a new VipData when none was set, but the bound variable still receives null in that
     * case.
     */
    fun itemState(): VipData = itemState ?: VipData()

    fun onBind(listener: OnModelBoundListener<MineVipHeaderModel_, DataBindingEpoxyModel.DataBindingHolder>) = apply {
        onMutation()
        onBind = listener
    }

    override fun getDefaultLayout() = R.layout.mine_vip_header

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(BR.itemState, itemState)
    }

    override fun handlePreBind(epoxyViewHolder: EpoxyViewHolder, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, holder, position)
    }

    override fun equals(other: Any?) = other is MineVipHeaderModel_ && super.equals(other) && itemState == other.itemState

    /**
     * A null itemState adds 0, so two unset models hash alike, as equals requires.
     */
    override fun hashCode() = 31 * super.hashCode() + (itemState?.hashCode() ?: 0)
}
