package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * A header row whose layout takes no variables. Its only state beyond super is an optional bound
 * listener.
 */
public final class ReportPdfPage6HeadModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ReportPdfPage6HeadModelBuilder {
    public com.airbnb.epoxy.x0_2<ReportPdfPage6HeadModel, com.airbnb.epoxy.j_2.a_2> boundListener;

    @Override
    public void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    /**
     * The layout takes no variables, so a first bind sets nothing.
     */
    @Override
    public void b0(ViewDataBinding binding) {
    }

    // the layout has no variables, so there is nothing to rebind
    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        // Even for a model of another class, the call to b0 sets nothing.
        if (!(previousModel instanceof ReportPdfPage6HeadModel)) {
            b0(binding);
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
        // Only presence counts. Two instances with different non-null listeners are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener ends up weighted by 31^3. With super's hash s, the result is 923521·s +
        // 29791 when a listener is set and 923521·s without one.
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
    public void i(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
        // Reads the field once, so the null check and the call use the same reference.
        com.airbnb.epoxy.x0_2<ReportPdfPage6HeadModel, com.airbnb.epoxy.j_2.a_2> listener = boundListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public void m(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public int B() {
        return R.layout.health_report_pdf_page6_head;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    /**
     * Passes the fixed string "head" to F, so every model set up this way receives the same value.
     */
    public final ReportPdfPage6HeadModelBuilder withHead() {
        F("head");
        return this;
    }

    @Override
    public void N(int visibilityState, Object v) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object v) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    /**
     * Raw parameter, so the listener's type arguments are not checked when it is assigned.
     */
    public final ReportPdfPage6HeadModelBuilder setBoundListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.boundListener = listener;
        return this;
    }

    @Override
    public com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
        com.airbnb.epoxy.j_2.a_2 holder2 = (com.airbnb.epoxy.j_2.a_2) holder;
    }

    @Override
    public void Y(com.airbnb.epoxy.s_2 holder) {
        com.airbnb.epoxy.j_2.a_2 holder2 = (com.airbnb.epoxy.j_2.a_2) holder;
    }
}
