/*
 * Epoxy data-binding model that passes one nullable title string to its layout under binding id
 * 77. setDataBindingVariables sets the title on a full bind, and on a rebind only when it differs
 * from the previous model's title. setTitle stores the title and returns the model as
 * BindingModelMarkerK for chaining. equals and hashCode both include the title beyond the base
 * model's state.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.util.WatchHelpers;

public final class ReportTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BindingModelMarkerK {

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Title goes under id 77 here, not 31; the rebind must use the same id.
        binding.setVariable(77, title);
    }
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // Null or a model of another type gives a full set of id 77.
        if (!(previousModel instanceof ReportTitleItemModel)) {
            dataBinding.setVariable(77, title);
            return;
        }
        ReportTitleItemModel that = (ReportTitleItemModel) previousModel;
        // Null-safe: "A" then "A" skips setVariable, while "A" then null, or null then "A", sets
        // it.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(77, title);
        }
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The parameter is already declared as a DataBindingHolder, so this cast cannot fail.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

    public String title;
    public final BindingModelMarkerK setTitle(String title) {
        // onMutation() runs before the field is written; keep that order in new setters.
        this.onMutation();
        this.title = title;
        return this;
    }
    @Override
    public final boolean equals(java.lang.Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ReportTitleItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ReportTitleItemModel that = (ReportTitleItemModel) object;
        Objects.requireNonNull(that);
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        int result = WatchHelpers.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Adds the title hash to hashTen's result, with 0 for a null title; for example, a result
        // of 10 and a title hash of 5 give 15.
        return result + (title != null ? title.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return new StringBuilder("HealthReportTitleItemBindingModel_{title=").append(title).append("}")
                .append(super.toString()).toString();
    }
    @Override
    public final int getDefaultLayout() {
        // Layout resource Epoxy inflates for this model unless another layout is set on it.
        return com.health.yanhe.doctornew.R.layout.health_report_title_item;
    }
    @Override
    public final EpoxyModel id(long id) {
        // Returns this after super.id, so callers keep a reference to this same model.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
