/*
 * Describes a fixed header row for the health_report_pdf_page6_head layout; its only state is an
 * optional bound listener. Nothing is pushed into the data binding. Epoxy tells these models apart
 * by their layout, the fixed id from withHead, and whether a listener is set, which both equals
 * and hashCode check. When a listener is present, handlePostBind calls it with the model, holder
 * and position after each bind.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class ReportPdfPage6HeadModel extends DataBindingEpoxyModel implements GeneratedModel, ReportPdfPage6HeadModelBuilder {
    /**
     * Only its presence counts in equals and hashCode, so two different listeners still compare
     * equal.
     */
    public OnModelBoundListener<ReportPdfPage6HeadModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
    }

    // the layout has no variables, so there is nothing to rebind
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gets the full bind, which for this row sets nothing.
        if (!(previousModel instanceof ReportPdfPage6HeadModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ReportPdfPage6HeadModel that = (ReportPdfPage6HeadModel) previousModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportPdfPage6HeadModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReportPdfPage6HeadModel that = (ReportPdfPage6HeadModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: a super hash of 1 with a listener set gives 32, then the three bare
        // multiplications give 32 times 29791, that is 953312.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportPdfPage6HeadBindingModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(Object v, int position) {
        // The holder arrives as Object and is cast, so anything that is not a DataBindingHolder
        // fails here with a ClassCastException.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
        // The field is read into a local once, so the null check and the call see the same
        // listener.
        OnModelBoundListener<ReportPdfPage6HeadModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_pdf_page6_head;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Every model built with withHead shares the id derived from the string head, so rebuilds
     * match it to the same row.
     */
    public final ReportPdfPage6HeadModelBuilder withHead() {
        id("head");
        return this;
    }

    /**
     * onMutation runs before the field changes so that Epoxy can flag edits to a model it has
     * already taken.
     */
    public final ReportPdfPage6HeadModelBuilder setBoundListener(OnModelBoundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
