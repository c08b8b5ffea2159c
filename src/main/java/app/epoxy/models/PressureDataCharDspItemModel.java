/*
 * Epoxy data-binding model for the pressure data display item layout. It has no fields and no
 * listener, and it binds no layout variables. equals and hashCode therefore depend only on the
 * base model state. Every hook, the visibility callbacks and the post-bind hook casts the holder
 * and does nothing with it. setDspId and id return the model for chaining.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import app.text.StringUtils;

public final class PressureDataCharDspItemModel
extends DataBindingEpoxyModel
implements GeneratedModel, EpoxyModelMarkerK {
    @Override
    public final void Q(Object object) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder)object);
    }

    @Override
    public final void Q(EpoxyHolder epoxyHolder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder)epoxyHolder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel object) {
        // Returns early for another model type. For the same type the cast result is unused,
        // because there is nothing to bind.
        if (!(object instanceof PressureDataCharDspItemModel)) {
            return;
        }
        object = (PressureDataCharDspItemModel)object;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PressureDataCharDspItemModel)) {
            return false;
        }
        // Because the class adds no fields, the superclass result alone decides equality for two
        // instances of this class.
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (PressureDataCharDspItemModel)object;
        // Example: two instances with the same base state, such as the same id, are always equal.
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.pressure_data__char_dsp_item;
    }

    @Override
    public final void handlePostBind(Object object, int n) {
        // No listener exists, so nothing is called after binding.
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    @Override
    public final int hashCode() {
        // Only the superclass hash varies here, and every other argument is a constant pair. Two
        // models that are equal under equals therefore get the same hash.
        return StringUtils.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void m(Object object, int n) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int n, int n2, Object object) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    @Override
    public final void onVisibilityStateChanged(int n, Object object) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    public final EpoxyModelMarkerK setDspId() {
        // Passes the fixed string "dsp", so every instance built this way gets the same input.
        this.F("dsp");
        return this;
    }

    @Override
    public final String toString() {
        // No fields to list, so the braces stay empty before the superclass description.
        StringBuilder stringBuilder = StringUtils.newBuilder("PressureDataCharDspItemBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void Y(EpoxyHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewParent) {
        // Each call returns a fresh, empty holder.
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void onVisibilityStateChanged(int n, EpoxyHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }
}
