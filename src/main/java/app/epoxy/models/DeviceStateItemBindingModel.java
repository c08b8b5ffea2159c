/*
 * Describes one list row bound to the device_state_item layout through Android data binding, with
 * a DeviceState held in item. Epoxy calls setDataBindingVariables to fill the view, either fully
 * or, given the model previously shown there, only when item has changed. handlePostBind then runs
 * the optional bindCallback. equals and hashCode use item and whether a callback is set, so a
 * changed item counts as a different model.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import device.DeviceState;

public final class DeviceStateItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Runs after each bind. Only whether it is set, not which listener it is, counts in equals and
     * hashCode.
     */
    public com.airbnb.epoxy.OnModelBoundListener<DeviceStateItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback;

    public DeviceState item;

    /**
     * Casts the holder to DataBindingHolder and hands it, with the adapter position, to
     * bindCallback if one is set.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        if (bindCallback != null) {
            bindCallback.onModelBound(this, holder, position);
        }
    }

    /**
     * Casts the holder to DataBindingHolder and passes it to the superclass's d0; a holder of any
     * other type throws ClassCastException.
     */
    @Override
    public final void Q(Object holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }


    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // data binding variable id: 31 item
        dataBinding.setVariable(31, item);
    }
    /**
     * A previous model of another type gets item set outright. Otherwise item is rebound only if
     * it differs by equals, and null against null counts as unchanged.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof DeviceStateItemBindingModel)) {
            dataBinding.setVariable(31, item);
            return;
        }

        DeviceStateItemBindingModel that = (DeviceStateItemBindingModel) previousModel;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            dataBinding.setVariable(31, item);
        }
    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceStateItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DeviceStateItemBindingModel that = (DeviceStateItemBindingModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }


        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for callback presence; int arithmetic wraps on overflow. Example: a super
        // hash of 2 with a callback gives 63, the empty slots give 63 * 29791 = 1876833, and a
        // null item then gives 58181823.
        result = 31 * result + (bindCallback != null ? 1 : 0);
        // three slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int height, int width, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int index, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int index, EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.device_state_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }      @Override
    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final void m(Object holder, int position) {
    }





    @Override
    public final String toString() {
        return "DeviceStateItemBindingModel_{"+
                "item=" + item +
                "}" + super.toString();
    }
}
