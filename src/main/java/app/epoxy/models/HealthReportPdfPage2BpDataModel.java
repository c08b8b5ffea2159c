package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * This model has no bound fields. b0 pushes nothing, and c0 only checks the type of the previous
 * model. Two models can differ only by listener presence or by what super compares.
 */
public final class HealthReportPdfPage2BpDataModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, HealthReportPdfPage2BpDataModelBuilder {


    public com.airbnb.epoxy.x0_2<HealthReportPdfPage2BpDataModel, com.airbnb.epoxy.j_2.a_2> listener;

    @Override
    public void i(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
        com.airbnb.epoxy.x0_2<HealthReportPdfPage2BpDataModel, com.airbnb.epoxy.j_2.a_2> epoxyModelListener =
            listener;
        if (epoxyModelListener != null) {
            epoxyModelListener.h(this, holder, position);
        }
    }

    @Override
    public com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public int B() {
        return R.layout.health_report_pdf_page2_bp_data;
    }

    /**
     * E returns this, so a chain of calls keeps the concrete model type.
     */
    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof HealthReportPdfPage2BpDataModel)) {
            b0(binding);
            return;
        }

        HealthReportPdfPage2BpDataModel that = (HealthReportPdfPage2BpDataModel) previousModel;

    }

    @Override
    public void b0(ViewDataBinding binding) {
    }


    /**
     * Every model built through topId passes the same fixed string "top" to F.
     */
    public HealthReportPdfPage2BpDataModelBuilder topId() {
        F("top");
        return this;
    }

    public HealthReportPdfPage2BpDataModelBuilder listener(
        com.airbnb.epoxy.x0_2<HealthReportPdfPage2BpDataModel, com.airbnb.epoxy.j_2.a_2> listener) {
        J();
        this.listener = listener;
        return this;
    }


    @Override
    public void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthReportPdfPage2BpDataModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportPdfPage2BpDataModel that = (HealthReportPdfPage2BpDataModel) o;
        // Listener presence is the only field this class adds to equality.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // All later terms are zeros. With a super hash of 0, the result is 29791 when a listener
        // is set and 0 when none is set.
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportPdfPage2BpDataBindingModel_{"
            +"}"+ super.toString();
    }

    @Override
    public void M(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public void N(int visibilityState, Object holder) {
    }

    @Override
    public void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public void m(Object holder, int position) {
    }

}
