package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

/**
 * Binds one VBloodPressure into health_report_pdf_bp_list_item. b0 and c0 both write it under
 * binding id 31.
 */
public final class HealthReportPdfBpListItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ModelMarkerNine {
    public com.airbnb.epoxy.x0_2<HealthReportPdfBpListItemModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
    public VBloodPressure bloodPressure;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void c0(final ViewDataBinding viewDataBinding, final com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof HealthReportPdfBpListItemModel)) {
            viewDataBinding.v(31, bloodPressure);
            return;
        }
        final HealthReportPdfBpListItemModel model = (HealthReportPdfBpListItemModel) previousModel;
        if ((this.bloodPressure != null) ? (!(this.bloodPressure.equals(model.bloodPressure))) : (model.bloodPressure != null)) {
            viewDataBinding.v(31, bloodPressure);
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
        this.J();
        this.bloodPressure = bloodPressure;
        return this;
    }

    public final ModelMarkerNine setBoundListener(final com.airbnb.epoxy.x0_2 listener) {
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
        n = n * 31 + n2;
        n *= 31;
        n *= 31;
        n *= 31;
        n *= 31;
        return n + ((this.bloodPressure != null) ? this.bloodPressure.hashCode() : 0);
    }

    @Override
    public final void i(final Object o, final int n) {
        final com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
        // Skipped when no listener is set.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.h(this, holder, n);
        }
    }

    @Override
    public final String toString() {
        return "HealthReportPdfBpListItemBindingModel_{item=" + this.bloodPressure + "}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_report_pdf_bp_list_item;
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
        viewDataBinding.v(31, bloodPressure);
    }

    /**
     * Makes the same call as E, but returns this typed as ModelMarkerNine rather than u_2.
     */
    public final ModelMarkerNine setId(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void m(Object o, int i) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 object) {
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }
}
