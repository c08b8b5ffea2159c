/*
 * An Epoxy data-binding model for the layout from getDefaultLayout that holds no data of its own,
 * only an optional OnModelBoundListener. The one-argument binding overload writes null to variable
 * id 31. The diffing overload writes null only when the previous model was of another type. After
 * each bind, handlePostBind hands this model, the holder and the adapter position to
 * clickListener. equals and hashCode see only whether a listener is set.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

public final class HealthReportPdfBpTrendCharModel extends DataBindingEpoxyModel implements GeneratedModel, HealthReportPdfBpTrendCharModelBuilder {
    /**
     * Compared only by presence in equals and hashCode, so swapping one listener for another is
     * not seen by Epoxy as a change.
     */
    public OnModelBoundListener<HealthReportPdfBpTrendCharModel , DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof HealthReportPdfBpTrendCharModel )) {
            binding.setVariable(31, null);
        } else {
            // Nothing is written here; a bind of this type only ever writes null to this variable.
            HealthReportPdfBpTrendCharModel that = (HealthReportPdfBpTrendCharModel ) previousModel;
        }
    }
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthReportPdfBpTrendCharModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthReportPdfBpTrendCharModel that = (HealthReportPdfBpTrendCharModel ) o;
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    public final HealthReportPdfBpTrendCharModelBuilder setClickListener(OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Adds 1 when a listener is set, then multiplies by 31 four more times: with a listener
        // the result is (super.hashCode() * 31 + 1) * 923521.
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        if (clickListener != null) {
            // The cast is needed because this override receives the holder as a plain Object.
            clickListener.onModelBound(this, ((DataBindingEpoxyModel.DataBindingHolder) holder), position);
        }
    }
    @Override
    public final String toString() {
        return "HealthReportPdfBpTrendCharBindingModel_{" + "item=" + null + "}" + super.toString();
    }
    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_bp_trend_char;
    }
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, null);
    }
    public final HealthReportPdfBpTrendCharModelBuilder withChar() {
        // Every model built through withChar gets the same id, derived from this string.
        id("char");
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
