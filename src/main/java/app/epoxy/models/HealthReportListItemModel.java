/*
 * Describes one report list row bound to a TotalReport through the health_report_list_item layout,
 * with an optional listener called after each bind. The item and listener setters call onMutation
 * first and return the builder for chaining. On bind, item is pushed either unconditionally or
 * only when it differs from the previous model's item. equals and hashCode use item and whether a
 * listener is set, and the visibility and pre-bind hooks do nothing.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.viewmodel.TotalReport;

/**
 * item is the only bound field and is pushed under 31 in both setDataBindingVariables forms. HealthReportTextItemModel
 * uses 31 too, for a String.
 */
public final class HealthReportListItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportListItemModelBuilder {

    public TotalReport item;

    /**
     * Accepts a listener typed for this model or any supertype of it; handlePostBind calls it with
     * this model, the holder and the position.
     */
    public OnModelBoundListener<? super HealthReportListItemModel, DataBindingEpoxyModel.DataBindingHolder> listener;

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener<? super HealthReportListItemModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener =
            listener;
        // A null listener simply skips the callback.
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, holder, position);
        }
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_list_item;
    }

    @Override
    public HealthReportListItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type, or null, falls back to the one-argument form, which pushes item
        // unconditionally.
        if (!(previousModel instanceof HealthReportListItemModel)) {
            setDataBindingVariables(binding);
            return;
        }

        HealthReportListItemModel that = (HealthReportListItemModel) previousModel;

        // Null-safe comparison: null to null pushes nothing, a change between null and a
        // TotalReport pushes the new value, and otherwise TotalReport.equals decides.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    public HealthReportListItemModelBuilder item(TotalReport item) {
        onMutation();
        this.item = item;
        return this;
    }

    public HealthReportListItemModelBuilder listener(
        OnModelBoundListener<? super HealthReportListItemModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthReportListItemModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportListItemModel that = (HealthReportListItemModel) o;
        // Listeners are compared only by whether each is null.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With super.hashCode() 0, a listener set and a null item, the steps give 1, 31, 961,
        // 29791 and then 923521.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportListItemBindingModel_{"
            +"item="+item
            +"}"+ super.toString();
    }

    /**
     * Visibility events are accepted and ignored.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

}
