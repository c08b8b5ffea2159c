/*
 * Describes a fixed page section laid out by health_report_pdf_page2_bp_data that carries no data
 * of its own, only an optional listener called after each bind. topId gives it the fixed id "top",
 * and listener stores the callback after onMutation. handlePostBind then passes the holder to that
 * callback.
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

/**
 * This model has no bound fields. The full bind pushes nothing, and the rebind only checks the type
 * of the previous model. Two models can differ only by listener presence or by what super compares.
 */
public final class HealthReportPdfPage2BpDataModel extends DataBindingEpoxyModel implements GeneratedModel, HealthReportPdfPage2BpDataModelBuilder {

    public OnModelBoundListener<HealthReportPdfPage2BpDataModel, DataBindingEpoxyModel.DataBindingHolder> listener;

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder arrives as Object and is cast here; a holder of any other type throws
        // ClassCastException.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        OnModelBoundListener<HealthReportPdfPage2BpDataModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener =
            listener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_pdf_page2_bp_data;
    }

    /**
     * id(long) returns this, so a chain of calls keeps the concrete model type.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof HealthReportPdfPage2BpDataModel)) {
            setDataBindingVariables(binding);
            return;
        }

        HealthReportPdfPage2BpDataModel that = (HealthReportPdfPage2BpDataModel) previousModel;

    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
    }

    /**
     * Every call gives the same fixed id, "top".
     */
    public HealthReportPdfPage2BpDataModelBuilder topId() {
        id("top");
        return this;
    }

    /**
     * Takes a raw OnModelBoundListener, so its type arguments are not checked when it is assigned
     * to the typed field.
     */
    public HealthReportPdfPage2BpDataModelBuilder listener(OnModelBoundListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthReportPdfPage2BpDataModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportPdfPage2BpDataModel that = (HealthReportPdfPage2BpDataModel) o;
        // Only whether a listener is set is compared, never which listener it is.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super.hashCode() 0 and a listener set, the steps give 1, 31, 961 and 29791; without
        // a listener all four give 0.
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        // Shows no fields, only the class label followed by super.toString().
        return "HealthReportPdfPage2BpDataBindingModel_{"
            +"}"+ super.toString();
    }

    /**
     * Nothing runs before binding.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
