/*
 * Describes the VIP rights title row. It inflates mine_vip_more and sets no binding variables. Its
 * only behaviour is an optional listener: onBind stores it, and handlePostBind calls it after each
 * bind with the model, holder and position.
 */
package app.epoxy.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import androidx.databinding.ViewDataBinding
import com.health.yanhe.doctornew.R

/** Epoxy model of layout/mine_vip_more.xml: the rights title with its "more" link (the generated shape the VIP controller builds with). */
class MineVipMoreModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var onBind: OnModelBoundListener<MineVipMoreModel_, DataBindingEpoxyModel.DataBindingHolder>? = null

    /**
     * onMutation runs before the write, so Epoxy can refuse a change to a model it already holds.
     * apply returns the model so calls can chain.
     */
    fun onBind(listener: OnModelBoundListener<MineVipMoreModel_, DataBindingEpoxyModel.DataBindingHolder>) = apply {
        onMutation()
        onBind = listener
    }

    override fun getDefaultLayout() = R.layout.mine_vip_more

    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun handlePreBind(epoxyViewHolder: EpoxyViewHolder, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        onBind?.onModelBound(this, holder, position)
    }

    /**
     * The listener plays no part in equality, so two models that differ only in their listener
     * compare equal.
     */
    override fun equals(other: Any?) = other is MineVipMoreModel_ && super.equals(other)

    override fun hashCode() = super.hashCode()
}
