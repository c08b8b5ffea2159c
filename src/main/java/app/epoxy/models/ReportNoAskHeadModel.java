package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * A header row with no fields and no listener. Equality and hash depend only on super.
 */
public final class ReportNoAskHeadModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ReportNoAskHeadModelBuilder {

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
        if (!(previousModel instanceof ReportNoAskHeadModel)) {
            b0(binding);
            return;
        }
        ReportNoAskHeadModel that = (ReportNoAskHeadModel) previousModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportNoAskHeadModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReportNoAskHeadModel that = (ReportNoAskHeadModel) o;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is super's hash times 31^4 (923521), wrapping on overflow, so it changes only
        // when super's does.
        int result = super.hashCode();
        // four constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportNoAskHeadBindingModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public void i(Object v, int position) {
        // With no listener field, binding triggers no callback.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public void m(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public int B() {
        return R.layout.health_report_no_ask_head;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    /**
     * Passes the fixed string "no_ask" to F, so every model set up this way receives the same
     * value.
     */
    public final ReportNoAskHeadModelBuilder withNoAsk() {
        F("no_ask");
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
