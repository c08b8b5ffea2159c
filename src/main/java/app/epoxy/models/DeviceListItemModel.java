/*
 * Holds one entry of the device page and binds it through data binding. The setters call
 * onMutation and then record the entry, the connection state and the last flag.
 * setDataBindingVariables hands only the entry to the layout, and handlePostBind then runs the
 * click listener with this model, its holder and its position. equals and hashCode compare the
 * entry, both flags and whether a listener is set, and the diff uses them to decide on a rebind.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.control.MineItem;

import java.util.Objects;

/**
 * One row of a watch's device page (activity_minedevice_list_item): the item's icon and title; a tap runs the
 * item's action unless the click listener, called on each bind, sets another.
 */
public final class DeviceListItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public MineItem item;
    public boolean connected;
    public boolean last;
    public OnModelBoundListener<DeviceListItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public DeviceListItemModel setItem(MineItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    public DeviceListItemModel setConnectState(boolean connected) {
        onMutation();
        this.connected = connected;
        return this;
    }

    /**
     * setBound writes the same connected flag as setConnectState.
     */
    public DeviceListItemModel setBound(boolean bound) {
        return setConnectState(bound);
    }

    /** The row shows its item's title; the title handed here is the same. */
    public DeviceListItemModel setTitle(String title) {
        return this;
    }

    public DeviceListItemModel setLast(boolean last) {
        onMutation();
        this.last = last;
        return this;
    }

    public DeviceListItemModel setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    public MineItem item() {
        return item;
    }

    public boolean connect() {
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.activity_minedevice_list_item;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Only item reaches the layout. A change in connected or last still makes the model
        // unequal, so the diff rebinds the row.
        binding.setVariable(BR.item, item);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener runs after the variables are set, so any view changes it makes stay on top
        // of what the layout bound.
        if (clickListener != null) {
            clickListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceListItemModel) || !super.equals(o)) return false;
        DeviceListItemModel that = (DeviceListItemModel) o;
        // The listener counts by presence only. Swapping one non-null listener for another leaves
        // the models equal, so the new one runs only when the row is bound again for some other
        // reason.
        return connected == that.connected && last == that.last && Objects.equals(item, that.item)
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, with the listener reduced to a boolean so that equal
        // models hash alike.
        return Objects.hash(super.hashCode(), item, connected, last, clickListener != null);
    }
}
