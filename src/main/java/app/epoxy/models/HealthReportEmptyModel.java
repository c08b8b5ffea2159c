/*
 * An Epoxy data-binding model with no fields that only inflates the layout from getDefaultLayout.
 * Neither setDataBindingVariables overload writes a binding variable, so rebinding changes nothing
 * in the view. equals and hashCode rely entirely on the base model, so two instances are equal
 * whenever super.equals holds. The visibility and bind hooks are empty overrides.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

public final class HealthReportEmptyModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportEmptyModelBuilder {
    @Override
    protected final void setDataBindingVariables(ViewDataBinding binding) {
    }
    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only the base unbind runs; the model releases nothing of its own.
        super.unbind(holder);
    }


    @Override
    protected final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Both branches leave the binding untouched, since the model has no variables to compare.
        if (!(previousModel instanceof HealthReportEmptyModel )) {
        } else {
            HealthReportEmptyModel that = (HealthReportEmptyModel ) previousModel;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthReportEmptyModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthReportEmptyModel that = (HealthReportEmptyModel ) o;
        // With no fields to compare, the result rests wholly on super.equals.
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals super.hashCode() multiplied by 923521 (31^4), with int wrap-around.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final String toString() {
        return "HealthReportEmptyBindingModel_{"
                +  "}"
                + super.toString();
    }
    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_empty;
    }
    @Override
    public final HealthReportEmptyModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public final void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {

    }
    @Override
    public final void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {

    }
    public final HealthReportEmptyModelBuilder withEmpty() {
        // The fixed string id means every model built through withEmpty shares that id.
        id("empty");
        return this;
    }
    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

}
