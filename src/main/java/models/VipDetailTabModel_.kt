/*
 * Carries only two numbers for a VIP services tab: its own index and the selected index. The
 * binder listener, run after each bind, does all the drawing from them.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R

/** A tab of the VIP services screen (bp_vip_detail_tab_item): its position (tab) and the selected one; the binder draws it. */
class VipDetailTabModel_ : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * The private setter leaves the chained setters below as the only way to change the index.
     */
    var tab = 0
        private set
    var select = 0
        private set
    /**
     * Alias of tab for callers that read it as a position.
     */
    val position get() = tab
    private var binder: OnModelBoundListener<EpoxyModel<Any?>, Any?>? = null

    override fun id(id: Long) = apply { super.id(id) }
    fun tab(tab: Int) = apply { this.tab = tab }
    fun select(select: Int) = apply { this.select = select }
    fun binder(binder: OnModelBoundListener<EpoxyModel<Any?>, Any?>) = apply { this.binder = binder }

    override fun getDefaultLayout() = R.layout.bp_vip_detail_tab_item

    override fun setDataBindingVariables(binding: ViewDataBinding) {}

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingHolder, position: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun handlePostBind(objectToBind: DataBindingHolder, position: Int) {
        // The cast lets one binder type serve this model.
        binder?.onModelBound(this as EpoxyModel<Any?>, objectToBind, position)
    }

    override fun equals(other: Any?) = other is VipDetailTabModel_ && super.equals(other) && tab == other.tab && select == other.select

    /**
     * Worked example: with a super hash of 5, tab 2 and select 1, the result is (155 + 2) * 31 + 1
     * = 4868. Since select is part of equals and the hash, a new selection makes every tab rebind.
     */
    override fun hashCode() = (31 * super.hashCode() + tab) * 31 + select
}
