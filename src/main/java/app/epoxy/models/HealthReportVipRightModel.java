package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Model with no data and nothing to bind. b0 is empty, and c0 writes nothing whatever the previous
 * model is.
 */
public final class HealthReportVipRightModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ModelMarkerEleven {
    public com.airbnb.epoxy.x0_2<HealthReportVipRightModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void c0(final ViewDataBinding viewDataBinding, final com.airbnb.epoxy.u_2 previousModel) {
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
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerEleven setBoundListener(final com.airbnb.epoxy.x0_2 listener) {
        this.J();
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
        return ((((n * 31 + n2) * 31 + 0) * 31 + 0) * 31 + 0);
    }

    @Override
    public final void i(final Object o, final int n) {
        final com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.h(this, holder, n);
        }
    }

    @Override
    public final String toString() {
        return "HealthReportVipRightBindingModel_{}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_report_vip_right;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float dx, float dy, int totalW, int totalH, Object obj) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final void N(int pos, Object obj) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(final com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(final int n, final com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void b0(final ViewDataBinding viewDataBinding) {
    }

    @Override
    public final void m(Object o, int i) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 object) {
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }

    /**
     * Passes the fixed string "right" to F for every instance.
     */
    public final ModelMarkerEleven setRight() {
        F("right");
        return this;
    }
}
