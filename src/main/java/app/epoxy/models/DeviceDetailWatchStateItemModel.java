package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import app.mine.state.MineDeviceState;

/**
 * Data-binding model for one MineDeviceState, with an optional bound listener.
 */
public final class DeviceDetailWatchStateItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, DeviceDetailWatchStateItemModelBuilder {

    public MineDeviceState item;

    public com.airbnb.epoxy.OnModelBoundListener<DeviceDetailWatchStateItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

    public final DeviceDetailWatchStateItemModelBuilder setItem(MineDeviceState item) {
        J();
        this.item = item;
        return this;
    }

    public final DeviceDetailWatchStateItemModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        J();
        this.boundListener = listener;
        return this;
    }

    @Override
    public final void Q(Object object) {
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
    }

    @Override
    public final void Q(com.airbnb.epoxy.EpoxyHolder holder) {
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    /**
     * A previous model of another type gets variable 31 set directly. Otherwise the variable is
     * set only when item changed, which MineDeviceState.equals decides.
     */
    @Override
    public final void c0(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModelWithSameId) {
        if (!(previousModelWithSameId instanceof DeviceDetailWatchStateItemModel)) {
            binding.setVariable(31, item);
            return;
        }
        DeviceDetailWatchStateItemModel that = (DeviceDetailWatchStateItemModel) previousModelWithSameId;
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    /**
     * Full bind of item. Its id must match the one used in c0.
     */
    @Override
    public final void b0(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    /**
     * Equality depends on item and on whether a bound listener is set, not on which listener it
     * is.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceDetailWatchStateItemModel)) {
            return false;
        }
        if (super.equals(o)) {
            DeviceDetailWatchStateItemModel that = (DeviceDetailWatchStateItemModel) o;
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
        return "DeviceDetailWatchStateItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override public final int B() {
        return R.layout.device_detail_watch_state_item;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void N(int visibilityState, Object object) {
    }

    @Override
    public final com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    }

    /**
     * Passes the adapter position to the bound listener, if one is set. Unbinding triggers no
     * callback.
     */
    @Override
    public final void i(Object object, int position) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
        com.airbnb.epoxy.OnModelBoundListener<DeviceDetailWatchStateItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    /**
     * Passes the same literal on every call, so the value given to F never varies between
     * instances.
     */
    public final DeviceDetailWatchStateItemModelBuilder state() {
        F("state");
        return this;
    }

    @Override
    public final void m(Object object, int position) {
    }

}
