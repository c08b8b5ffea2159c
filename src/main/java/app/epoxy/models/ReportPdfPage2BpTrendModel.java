/*
 * Defines an Epoxy row that inflates the health_report_pdf_page2_bp_trend layout and binds no data
 * variables. setTrendType gives the row the fixed string id "trend_type". An optional
 * OnModelBoundListener, stored by setClickListener, is called from handlePostBind after binding
 * with the model, holder and position. equals and hashCode depend on the superclass and on whether
 * a listener is set, not on which listener it is.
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

public final class ReportPdfPage2BpTrendModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyModelMarkerE {

    /**
     * When this is null, binding completes without any callback.
     */
    public OnModelBoundListener<ReportPdfPage2BpTrendModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // There is nothing to bind, so the type check only returns early and no field is compared.
        if (!(previouslyBoundModel instanceof ReportPdfPage2BpTrendModel)) {
            return;
        }
        ReportPdfPage2BpTrendModel that = (ReportPdfPage2BpTrendModel) previouslyBoundModel;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportPdfPage2BpTrendBindingModel_{"+
                "}" + super.toString();
    }

    /**
     * Every model built through this method gets the id "trend_type", so two such rows in one list
     * would share an id.
     */
    public final EpoxyModelMarkerE setTrendType() {
        id("trend_type");
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so that chaining stays on this model.
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_page2_bp_trend;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        // The field is copied to a local so the null check and the call use the same reference.
        OnModelBoundListener<ReportPdfPage2BpTrendModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportPdfPage2BpTrendModel)) return false;
        if (!super.equals(o)) return false;
        ReportPdfPage2BpTrendModel that = (ReportPdfPage2BpTrendModel) o;
        // Listeners are compared by presence only: set against set passes regardless of which
        // objects they are.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A worked case: with super.hashCode() of 2 and no listener, 31*2+0 = 62, and the three
        // empty steps below give 62*29791 = 1847042.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    public final EpoxyModelMarkerE setClickListener(OnModelBoundListener listener) {
        // onMutation precedes the assignment so Epoxy can check that the model is still open to
        // change.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
