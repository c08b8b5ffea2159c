package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import report.AskUserInfo;

/**
 * Binds one AskUserInfo into the health_report_ask_detail_info layout. b0 and c0 must both write
 * it under the same binding id, 31.
 */
public final class HealthReportAskDetailInfoModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ModelMarkerSeven {
    public com.airbnb.epoxy.x0_2<HealthReportAskDetailInfoModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
    public AskUserInfo item;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 object) {
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }

    @Override
    public final void c0(final ViewDataBinding viewDataBinding, final com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof HealthReportAskDetailInfoModel)) {
            viewDataBinding.v(31, item);
            return;
        }
        final HealthReportAskDetailInfoModel model = (HealthReportAskDetailInfoModel) previousModel;
        if ((this.item != null) ? (!(this.item.equals(model.item))) : (model.item != null)) {
            viewDataBinding.v(31, item);
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportAskDetailInfoModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportAskDetailInfoModel model = (HealthReportAskDetailInfoModel) o;
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            if ((this.item != null) ? (!(this.item.equals(model.item))) : (model.item != null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerSeven setItem(final AskUserInfo item) {
        // J() runs before the field changes, as in every setter here.
        this.J();
        this.item = item;
        return this;
    }

    public final ModelMarkerSeven setBoundListener(final com.airbnb.epoxy.x0_2 listener) {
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
        return n + ((this.item != null) ? this.item.hashCode() : 0);
    }

    @Override
    public final void i(final Object o, final int n) {
        final com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
        // With no listener set, nothing runs at this point.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.h(this, holder, n);
        }
    }

    @Override
    public final String toString() {
        return "HealthReportAskDetailInfoBindingModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_report_ask_detail_info;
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
        viewDataBinding.v(31, this.item);
    }

    public final ModelMarkerSeven setUserInfo() {
        super.F("user_info");
        return this;
    }

    @Override
    public final void m(Object o, int i) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }
}
