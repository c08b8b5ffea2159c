/*
 * Epoxy model for the health_report_vip_right row, which has no data fields and only an optional
 * bound listener. setRight gives it the string id "right", and setBoundListener attaches the
 * listener, both returning this as ModelMarkerEleven. Equality and the hash depend only on
 * super.equals and super.hashCode plus whether a listener is present. A set listener is called
 * after each bind.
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

import com.health.yanhe.doctornew.R;

/**
 * Model with no data and nothing to bind. the binding methods are empty and write nothing whatever the previous
 * model is.
 */
public final class HealthReportVipRightModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelMarkerEleven {
    /**
     * Only whether this is null matters to equals and hashCode.
     */
    public OnModelBoundListener<HealthReportVipRightModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding, final EpoxyModel previousModel) {
        // Both branches end without a write, since the model has no value to put in the binding.
        if (!(previousModel instanceof HealthReportVipRightModel)) {
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportVipRightModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportVipRightModel model = (HealthReportVipRightModel) o;
            // Each listener becomes 1 or 0, so two different non-null listeners still compare
            // equal here.
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerEleven setBoundListener(final OnModelBoundListener listener) {
        // onMutation runs before the field changes so Epoxy can check that the model may still be
        // changed.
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
        // Example: a super hash of 5 with no listener gives 5*31+0 = 155, and the three "*31 + 0"
        // steps make it 155*29791 = 4617605.
        return ((((n * 31 + n2) * 31 + 0) * 31 + 0) * 31 + 0);
    }

    @Override
    public final void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        // With no listener, nothing runs after bind.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // Prints empty braces because the model has no fields to show.
        return "HealthReportVipRightBindingModel_{}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_vip_right;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding) {
    }

    public final ModelMarkerEleven setRight() {
        // Passes the fixed string "right" to id and returns this as ModelMarkerEleven for
        // chaining.
        id("right");
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
