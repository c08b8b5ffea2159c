package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import common.HashChain;

/**
 * Model for R.layout.pressure_dsp_item that binds a nullable Boolean showLine under key 61; the
 * optional bind listener is never passed to the binding, it runs after each bind and fills the row.
 */
public final class PressureDspItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EmptyMarkerInterfaceK {
    public OnModelBoundListener<? super PressureDspItemModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    public Boolean showLine;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(61, this.showLine);
    }

    // Rebinds the showLine variable only when it differs from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // With no previous model of the same class there is nothing to compare, so showLine is
        // bound unconditionally.
        if (!(previousModel instanceof PressureDspItemModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PressureDspItemModel other = (PressureDspItemModel) previousModel;
        Boolean showLine = this.showLine;
        Boolean otherShowLine = other.showLine;
        // TRUE against TRUE skips the rebind, and so does null against null; null against FALSE
        // rebinds.
        if (showLine != null) {
            if (showLine.equals(otherShowLine)) {
                return;
            }
        } else if (otherShowLine == null) {
            return;
        }
        viewDataBinding.setVariable(61, this.showLine);
    }

    public final PressureDspItemModel bindListener(OnModelBoundListener<? super PressureDspItemModel, DataBindingEpoxyModel.DataBindingHolder> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    public final PressureDspItemModel showLine(Boolean showLine) {
        onMutation();
        this.showLine = showLine;
        return this;
    }

    @Override
    public PressureDspItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PressureDspItemModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PressureDspItemModel) || !super.equals(obj)) {
            return false;
        }
        PressureDspItemModel other = (PressureDspItemModel) obj;
        // The listener is compared only by whether it is set.
        if ((bindListener == null) != (other.bindListener == null)) {
            return false;
        }
        return showLine != null ? showLine.equals(other.showLine) : other.showLine == null;
    }

    @Override
    public final int hashCode() {
        // Only the presence of the listener counts, and showLine adds its hashCode, or 0 when it
        // is null.
        int hash = HashChain.fold(super.hashCode() * 31, this.bindListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        return hash + (showLine != null ? showLine.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PressureDspItemModel{showLine=" + showLine + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.pressure_dsp_item;
    }
}
