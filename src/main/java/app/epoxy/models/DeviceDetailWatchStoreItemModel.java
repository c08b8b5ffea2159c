package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.List;

/**
 * Item model for device_detail_watch_store_item. It holds a raw List of items and an optional bind
 * listener.
 */
public final class DeviceDetailWatchStoreItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ModelMarker2 {

    public com.airbnb.epoxy.x0_2<DeviceDetailWatchStoreItemModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
    public List items;

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // A null or foreign previous model gives nothing to compare, so items are always passed to
        // v.
        if (!(previousModel instanceof DeviceDetailWatchStoreItemModel)) {
            dataBinding.v(40, items);
            return;
        }
        DeviceDetailWatchStoreItemModel that = (DeviceDetailWatchStoreItemModel) previousModel;
        // This uses List.equals, so a list with the same elements in the same order counts as
        // unchanged and v is skipped.
        if ((this.items != null ? !this.items.equals(that.items) : that.items != null)) {
            dataBinding.v(40, items);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceDetailWatchStoreItemModel)) return false;
        if (!super.equals(o)) return false;
        DeviceDetailWatchStoreItemModel that = (DeviceDetailWatchStoreItemModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        // This is the same element-wise comparison as in c0; a null list equals only another null
        // list.
        if (items != null ? !items.equals(that.items) : that.items != null) return false;

        return true;
    }

    public final ModelMarker2 setItems(List items) {
        J();
        this.items = items;
        return this;
    }

    public final ModelMarker2 setOnBindListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Listener presence counts as 1 or 0 to stay consistent with equals.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // remaining listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // This uses List.hashCode, so changing the list's contents after the model is built
        // changes this value and the equals result.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<DeviceDetailWatchStoreItemModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        return "DeviceDetailWatchStoreItemBindingModel_{"
                + "items=" + items
                + "}"
                + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.device_detail_watch_store_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public final void N(int visibilityState, Object holder) {
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void b0(ViewDataBinding dataBinding) {
        dataBinding.v(40, items);
    }

    public final ModelMarker2 setStore() {
        // This takes no argument; every call passes the same literal "store" to F.
        F("store");
        return this;
    }

    @Override
    public final void m(Object holder, int position) {
    }
}
