/*
 * Epoxy model for one blood-pressure row of health_report_pdf_bp_list_item, holding a
 * VBloodPressure and an optional bound listener. setBloodPressure, setBoundListener and setId
 * return this as ModelMarkerNine for chaining, and both setters call onMutation before writing. On
 * rebind the reading is rewritten only when the previous model is of another type or holds a
 * reading that VBloodPressure.equals says is unequal. equals and hashCode cover bloodPressure and
 * listener presence only, so two models with the same reading and different non-null listeners
 * pass these checks.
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

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

/**
 * Binds one VBloodPressure into health_report_pdf_bp_list_item. Both setDataBindingVariables
 * overloads write it under binding id 31.
 */
public final class HealthReportPdfBpListItemModel extends DataBindingEpoxyModel implements GeneratedModel, ModelMarkerNine {
    public OnModelBoundListener<HealthReportPdfBpListItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    /**
     * May be null: each comparison here treats two nulls as equal, and a bind then writes null
     * under id 31.
     */
    public VBloodPressure bloodPressure;

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding, final EpoxyModel previousModel) {
        // Another type or a null previous model gives nothing to compare against, so the reading
        // is written outright.
        if (!(previousModel instanceof HealthReportPdfBpListItemModel)) {
            viewDataBinding.setVariable(31, bloodPressure);
            return;
        }
        final HealthReportPdfBpListItemModel model = (HealthReportPdfBpListItemModel) previousModel;
        // Example: previous holds reading A and this holds an equal A, so nothing is written; this
        // holds null while previous holds A, so null is written.
        if ((this.bloodPressure != null) ? (!(this.bloodPressure.equals(model.bloodPressure))) : (model.bloodPressure != null)) {
            viewDataBinding.setVariable(31, bloodPressure);
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportPdfBpListItemModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportPdfBpListItemModel model = (HealthReportPdfBpListItemModel) o;
            // Listeners are reduced to 1 or 0, so only their presence is compared.
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            if ((this.bloodPressure != null) ? (!(this.bloodPressure.equals(model.bloodPressure))) : (model.bloodPressure != null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerNine setBloodPressure(final VBloodPressure bloodPressure) {
        // onMutation runs before the field changes so Epoxy can check that the model may still be
        // changed.
        this.onMutation();
        this.bloodPressure = bloodPressure;
        return this;
    }

    public final ModelMarkerNine setBoundListener(final OnModelBoundListener listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        int n2;
        if (this.onModelBoundListener != null) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        // Example: a super hash of 4 with no listener gives 4*31+0 = 124, then four more
        // multiplications by 31, and finally the reading's hash, or 0 for null, is added.
        n = n * 31 + n2;
        n *= 31;
        n *= 31;
        n *= 31;
        n *= 31;
        return n + ((this.bloodPressure != null) ? this.bloodPressure.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(final Object o, final int position) {
        // The holder arrives as Object and is cast before it reaches the listener; a holder of any
        // other type throws ClassCastException here.
        final DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) o;
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // Prints the reading under the label item=.
        return "HealthReportPdfBpListItemBindingModel_{item=" + this.bloodPressure + "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_bp_list_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding) {
        // The full bind has no previous model, so it writes the reading without comparing.
        viewDataBinding.setVariable(31, bloodPressure);
    }

    /**
     * Makes the same call as id(long), but returns this typed as ModelMarkerNine rather than EpoxyModel.
     */
    public final ModelMarkerNine setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
