/*
 * Binds one DeviceAskItem into the device_ask_item layout, with an optional callback that i
 * invokes with this model, the holder and the position. The item goes out under key 31 through v
 * in two places: b0 sends it on a full bind, and c0 sends it on a partial bind only when it
 * differs from the previous model's item. equals and hashCode compare the item by value, but
 * compare the callback only by whether it is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashChain;
import device.DeviceAskItem;

public final class DeviceAskItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2 {

    /**
     * Compared with equals in c0, equals and hashCode, and null is handled on every path, so a
     * null item matches only another null item.
     */
    public DeviceAskItem EpoxyAttribute_item;

    /**
     * Only its presence takes part in equals and hashCode, so replacing one non-null callback with
     * another leaves the model equal.
     */
    public com.airbnb.epoxy.x0_2<DeviceAskItemModel, com.airbnb.epoxy.j_2.a_2> callback;

    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    // binding variable 31 holds the item
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        // With no previous model of this type to diff against, the item is sent without any
        // comparison.
        if (!(epoxyModel instanceof DeviceAskItemModel)) {
            viewDataBinding.v(31, EpoxyAttribute_item);
            return;
        }
        DeviceAskItemModel _lastModel = (DeviceAskItemModel) epoxyModel;
        // The item is sent only when it changed: null against null skips the send, and null
        // against non-null sends it.
        if (EpoxyAttribute_item != null ? !EpoxyAttribute_item.equals(_lastModel.EpoxyAttribute_item) : _lastModel.EpoxyAttribute_item != null) {
            viewDataBinding.v(31, EpoxyAttribute_item);
        }
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceAskItemModel)) return false;
        if (!super.equals(o)) return false;
        DeviceAskItemModel that = (DeviceAskItemModel) o;
        { if ((this.callback == null) != (that.callback == null)) return false; }
        if (EpoxyAttribute_item != null ? !EpoxyAttribute_item.equals(that.EpoxyAttribute_item) : that.EpoxyAttribute_item != null) return false;
        return true;
    }

    @Override public final int hashCode() {
        // The callback enters only as a 1 or 0 flag, matching equals, so equal models hash alike.
        int result = HashChain.fold(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        // The item's hash is added to the folded result, or 0 when the item is null.
        result = result + (EpoxyAttribute_item != null ? EpoxyAttribute_item.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<DeviceAskItemModel, com.airbnb.epoxy.j_2.a_2> callback = this.callback;
        // With a null callback this call does nothing.
        if (callback != null) callback.h(this, epoxyModelBinder, position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceAskItemBindingModel_{");
        sb.append("item=").append(EpoxyAttribute_item);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.device_ask_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentHeight, float percentWidth, int height, int width, Object holder) {

    }

    @Override
    public final void N(int state, Object holder) {

    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Each call builds a new holder, and the parent argument is not used.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void N(int state, com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.v(31, EpoxyAttribute_item);
    }

    @Override
    public final void m(Object holder, int position) {

    }

}
