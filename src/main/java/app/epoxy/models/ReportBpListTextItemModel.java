/*
 * Epoxy data-binding model for a fixed row in the health_report_bp_list_text_item layout.
 * setListTip gives it the string id "list_tip". equals and hashCode add nothing beyond super. The
 * bind hooks leave the view as the layout defines it.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

/**
 * Static row for health_report_bp_list_text_item. It holds no fields, so neither setDataBindingVariables
 * overload writes binding variables.
 */
public final class ReportBpListTextItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ListTipModelBuilder {

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Returns whether or not the types match, because there is nothing to write.
        if (!(previousModel instanceof ReportBpListTextItemModel)) {
            return;
        }

        ReportBpListTextItemModel that = (ReportBpListTextItemModel)previousModel;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
    }

    public final ListTipModelBuilder setListTip() {
        // Every instance built through this setter gets the same string id.
        id("list_tip");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReportBpListTextItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReportBpListTextItemModel that = (ReportBpListTextItemModel)o;
            // Equal whenever super.equals holds.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The four zero terms scale the super hash by 31⁴. For example, a super hash of 2 gives
        // 2·923521 = 1847042.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_bp_list_text_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Only casts the holder; this model has no listener to call.
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final String toString() {
        // The text has no fields and is followed by the base description.
        return "HealthReportBpListTextItemBindingModel_{}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
