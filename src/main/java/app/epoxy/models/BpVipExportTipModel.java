/*
 * Epoxy data-binding model that shows the export tip layout and binds no layout variables. Its
 * only state is an optional bound listener. After each bind, handlePostBind hands that listener
 * the model, its holder and the position. equals and hashCode look only at whether the listener is
 * set, so Epoxy's diff treats two instances as the same content when both have a listener or both
 * lack one. setClickListener and setTipId return this so calls can be chained.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import util.StringUtils;
import app.util.SportHelpers;

public final class BpVipExportTipModel
extends DataBindingEpoxyModel
implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Set through setClickListener. handlePostBind calls it, while equals and hashCode read only
     * whether it is null.
     */
    public OnModelBoundListener<BpVipExportTipModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> object) {
        // Returns early when the previous model is another type. When it is this type there is
        // still nothing to compare, because the layout gets no variables.
        if (!(object instanceof BpVipExportTipModel)) {
            return;
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BpVipExportTipModel)) {
            return false;
        }
        // `^ true` negates the superclass result, so any difference in the base model state ends
        // the comparison before the listener is checked.
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (BpVipExportTipModel)object;
        boolean bl = this.clickListener == null;
        boolean bl2 = ((BpVipExportTipModel) object).clickListener == null;
        // Example: listener A against listener B gives true == true, so the models are equal.
        // Listener A against null gives false, so they differ.
        return bl == bl2;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.bp_vip_export_tip_layout;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int n) {
        OnModelBoundListener<BpVipExportTipModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder)object, n);
        }
    }

    @Override
    public final int hashCode() {
        OnModelBoundListener<BpVipExportTipModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        int n2 = super.hashCode();
        int n3 = epoxyModelListener != null ? 1 : 0;
        // The only inputs that vary are the superclass hash times 31 and the listener flag, 1 or
        // 0. All other arguments to getEventYSum are constants, so, as in equals, only whether a
        // listener is set changes the result.
        return SportHelpers.getEventYSum(n2 * 31, n3, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int n) {
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int n, int n2, DataBindingEpoxyModel.DataBindingHolder object) {
    }

    @Override
    public final void onVisibilityStateChanged(int n, DataBindingEpoxyModel.DataBindingHolder object) {
    }

    public final BpVipExportTipModel setClickListener(OnModelBoundListener<BpVipExportTipModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener) {
        // onMutation runs before the field changes, so Epoxy can refuse to edit a model that has
        // already been added to a controller.
        this.onMutation();
        this.clickListener = epoxyModelListener;
        return this;
    }

    public final BpVipExportTipModel setTipId() {
        // Uses the fixed string "tip", so every model built this way carries the same id.
        this.id("tip");
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.newBuilder("BpVipExportTipLayoutBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final BpVipExportTipModel id(long l) {
        // Overridden only to return this class, so chained calls keep the concrete type.
        super.id(l);
        return this;
    }
}
