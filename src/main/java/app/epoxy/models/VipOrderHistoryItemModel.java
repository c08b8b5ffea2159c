/*
 * Describes a list row that inflates bp_vip_order_history_item and binds one VipRecordBean to
 * data-binding variable 31. A partial bind writes item only when it differs from a previous model
 * of this class, and a full bind writes it unconditionally. After each bind, handlePostBind passes
 * the model, holder and position to the bound listener if one is set. The visibility callbacks and
 * handlePreBind are empty, and equals and hashCode cover item and whether a listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.VipRecordBean;

public final class VipOrderHistoryItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {


    /**
     * May be null; the partial bind and equals compare it with equals, treating two nulls as
     * equal.
     */
    public VipRecordBean item;

    public com.airbnb.epoxy.OnModelBoundListener<VipOrderHistoryItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;


    public final VipOrderHistoryItemModel setItem(VipRecordBean item) {
        // onMutation runs before the field changes, so the base class sees every change made
        // through the setter.
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * When the previous model is of another type, this writes variable 31 directly instead of
     * calling the full bind. Id 31 and the item field must stay the same here and below.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModelWithSameId) {
        if (!(previousModelWithSameId instanceof VipOrderHistoryItemModel)) {
            binding.setVariable(31, item);
            return;
        }
        VipOrderHistoryItemModel that = (VipOrderHistoryItemModel) previousModelWithSameId;
        // Previous and current both null write nothing; a previous bean and a current null write
        // null.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public final void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only the base unbind runs; there is no unbound listener to notify.
        super.unbind(holder);
    }

    /**
     * Full bind of the single item variable. Its id must match the one used above.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    @Override
    public final VipOrderHistoryItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Takes a typed listener, so it must accept this model and a DataBindingHolder.
     */
    public final VipOrderHistoryItemModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<VipOrderHistoryItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }


    @Override
    public final int getDefaultLayout() {
        return R.layout.bp_vip_order_history_item;
    }

    /**
     * Both visibility callbacks are empty, so visibility changes do nothing here.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VipOrderHistoryItemModel)) {
            return false;
        }
        if (super.equals(o)) {
            VipOrderHistoryItemModel that = (VipOrderHistoryItemModel) o;
            // The listener counts only by being set, so swapping one for another keeps the models
            // equal.
            return (boundListener == null) == (that.boundListener == null)
                    && (item != null ? item.equals(that.item) : that.item == null);
        } else {
            return false;
        }
    }


    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The listener only contributes whether it is set
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These three steps add 0 and only scale the running hash before item is mixed in.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the item, then the base class's string.
        return "BpVipOrderHistoryItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public final void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Read into a local so the null check and the call see the same listener.
        com.airbnb.epoxy.OnModelBoundListener<VipOrderHistoryItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }
}
