/*
 * An Epoxy data-binding row that hands a raw List to its binding as variable 40 and lets a
 * listener run after each bind. setItems and setVisibilityListener call onMutation() before they
 * store their field, and both return the model typed as ModelMarker2. setStore gives the row the
 * fixed string id "store". equals and hashCode cover the list contents and whether the bound
 * listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import java.util.List;

/**
 * The watch-face store row of a device page: the first dials of the list, filled by the bound listener.
 */
public final class DeviceDetailWatchStoreItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelMarker2 {
    /**
     * This field is set by setVisibilityListener and called from handlePostBind after each bind;
     * equals checks only whether it is null.
     */
    public OnModelBoundListener<DeviceDetailWatchStoreItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    public List items;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Writes the current list reference, null included, under variable id 40 each time it is
        // called, with no comparison against a previous model's list.
        dataBinding.setVariable(40, items);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceDetailWatchStoreItemModel)) return false;
        if (!super.equals(o)) return false;
        DeviceDetailWatchStoreItemModel that = (DeviceDetailWatchStoreItemModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        // This is an element-wise comparison; a null list equals only another null list.
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        return true;
    }

    public final ModelMarker2 setItems(List items) {
        onMutation();
        this.items = items;
        return this;
    }

    public final List items() {
        return items;
    }

    public final ModelMarker2 setVisibilityListener(OnModelBoundListener listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // A list's hashCode depends on its elements, so mutating the list after it has been set
        // changes this value and the equals result.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener<DeviceDetailWatchStoreItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            // A null listener means nothing runs after the bind.
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        return "DeviceDetailWatchStoreItemBindingModel_{items=" + items + "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.device_detail_watch_store_item;
    }

    /** The row's fixed id. */
    public final ModelMarker2 setStore() {
        // Every model built through setStore gets the same id "store", so one model list should
        // hold at most one such row.
        id("store");
        return this;
    }
}
