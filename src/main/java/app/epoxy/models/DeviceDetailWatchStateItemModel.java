/*
 * Describes a list row that inflates device_detail_watch_state_item and binds one MineDeviceState
 * to the layout's item variable. The setters call onMutation before assigning, and a full bind
 * writes item. After each bind, handlePostBind hands the model, holder and position to the bound
 * listener if one is set. equals and hashCode cover item and whether a listener is set, and
 * setState gives the row a fixed string id.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import app.mine.state.MineDeviceState;

public final class DeviceDetailWatchStateItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    public MineDeviceState item;

    /**
     * Called only from handlePostBind, after the layout's variables are written.
     */
    public OnModelBoundListener<DeviceDetailWatchStateItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * onMutation runs first so the base class can check the change before the field moves.
     */
    public final DeviceDetailWatchStateItemModel setItem(MineDeviceState item) {
        onMutation();
        this.item = item;
        return this;
    }

    public final MineDeviceState item() {
        return item;
    }

    public final DeviceDetailWatchStateItemModel setBoundListener(OnModelBoundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * Full bind of item.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Uses the generated BR constant rather than a raw number, so the id follows the layout's
        // variable name.
        binding.setVariable(BR.item, item);
    }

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
            // Listeners count only by being set or not: replacing one listener with another keeps
            // the models equal.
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

    @Override
    public int getDefaultLayout() {
        return R.layout.device_detail_watch_state_item;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Read once into a local, so the null check and the call see the same listener.
        OnModelBoundListener<DeviceDetailWatchStateItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    /** The row's fixed id. */
    public final DeviceDetailWatchStateItemModel setState() {
        // Each call sets the same id, so every row built through this method carries the id state.
        id("state");
        return this;
    }
}
