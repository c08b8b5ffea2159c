/*
 * Describes a row for the heat_tip_item layout that carries no data of its own. Neither form of
 * setDataBindingVariables sets any variable. Callers build it through the HeatTipModel setters
 * setBindCallback and setTipKey, and Epoxy runs the callback from handlePostBind after each bind.
 * equals and hashCode depend only on the base model and on whether a callback is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

public final class HeatTipItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, HeatTipModel {
    public com.airbnb.epoxy.OnModelBoundListener<HeatTipItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback;

    /**
     * Casts the holder to DataBindingHolder and calls bindCallback with it and the position; with
     * no callback nothing happens.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        if (bindCallback != null) {
            bindCallback.onModelBound(this, holder, position);
        }
    }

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
    }
    /**
     * Returns without setting anything whatever the previous model is; there is no data field to
     * compare.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof HeatTipItemBindingModel)) {
            return;
        }

    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeatTipItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeatTipItemBindingModel that = (HeatTipItemBindingModel) o;
        // Two models with different listeners still compare equal as long as both have one or both
        // lack one.
        return (bindCallback == null) == (that.bindCallback == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindCallback != null ? 1 : 0);
        // three slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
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
        return R.layout.heat_tip_item;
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

    /**
     * Calls onMutation before storing the raw-typed listener, then returns this so calls can be
     * chained.
     */
    public final HeatTipModel setBindCallback(com.airbnb.epoxy.OnModelBoundListener bindCallback) {
        this.onMutation();

        this.bindCallback = bindCallback;
        return this;
    }

    /**
     * Sets the id from the constant key "tip", so every model built this way gets the same id.
     */
    public final HeatTipModel setTipKey() {
        id("tip");
        return this;
    }





    @Override
    public final String toString() {
        return "HeatTipItemBindingModel_{}" + super.toString();
    }
}
