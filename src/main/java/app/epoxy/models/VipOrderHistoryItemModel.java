package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.VipRecordBean;

/**
 * Data-binding model for one VipRecordBean, with an optional bound listener and no unbound
 * listener.
 */
public final class VipOrderHistoryItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, VipOrderHistoryItemModelBuilder {


    public VipRecordBean item;

    public com.airbnb.epoxy.OnModelBoundListener<VipOrderHistoryItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;


    public final VipOrderHistoryItemModelBuilder setItem(VipRecordBean item) {
        J();
        this.item = item;
        return this;
    }

    /**
     * When the previous model is of another type, this writes variable 31 directly instead of
     * calling b0. Id 31 and the item field must stay the same here, below, and in b0.
     */
    @Override
    public final void c0(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModelWithSameId) {
        if (!(previousModelWithSameId instanceof VipOrderHistoryItemModel)) {
            binding.setVariable(31, item);
            return;
        }
        VipOrderHistoryItemModel that = (VipOrderHistoryItemModel) previousModelWithSameId;
        // Whether a new record is rebound depends on VipRecordBean.equals. Without an override,
        // every new instance counts as changed.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public final void Q(com.airbnb.epoxy.EpoxyHolder holder) {
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void Q(Object object) {
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
    }

    /**
     * Full bind of the single item variable. Its id must match the one used in c0.
     */
    @Override
    public final void b0(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel E(long id) {
        super.E(id);
        return this;
    }

    public final VipOrderHistoryItemModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        J();
        this.boundListener = listener;
        return this;
    }


    @Override
    public final int B() {
        return R.layout.bp_vip_order_history_item;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void N(int visibilityState, Object object) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    }



    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    }


    @Override
    public final com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    /**
     * Two models are equal when item is equal and both either have or lack a bound listener. The
     * listener's identity is ignored.
     */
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
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BpVipOrderHistoryItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    /**
     * Passes the adapter position to the bound listener, if one is set.
     */
    @Override
    public final void i(Object object, int position) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
        com.airbnb.epoxy.OnModelBoundListener<VipOrderHistoryItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void m(Object object, int position) {
    }
}
