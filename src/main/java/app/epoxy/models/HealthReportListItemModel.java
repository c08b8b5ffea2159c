package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.viewmodel.TotalReport;

/**
 * item is the only bound field and is pushed under 31 in both b0 and c0. HealthReportTextItemModel
 * uses 31 too, for a String.
 */
public final class HealthReportListItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, HealthReportListItemModelBuilder {

    public TotalReport item;

    public com.airbnb.epoxy.x0_2<HealthReportListItemModel, com.airbnb.epoxy.j_2.a_2> listener;

    @Override
    public void i(Object object, int position) {
        // The cast throws ClassCastException for any object that is not a j_2.a_2.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
        com.airbnb.epoxy.x0_2<HealthReportListItemModel, com.airbnb.epoxy.j_2.a_2> epoxyModelListener =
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
        return R.layout.health_report_list_item;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public void Q(Object holder) {
        // Both Q overloads cast to j_2.a_2, the type that V always creates. Any other holder
        // throws ClassCastException.
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        // A previous model of another type, or null, falls back to b0, which pushes item
        // unconditionally.
        if (!(previousModel instanceof HealthReportListItemModel)) {
            b0(binding);
            return;
        }

        HealthReportListItemModel that = (HealthReportListItemModel) previousModel;

        // item is pushed only when TotalReport.equals reports a change, or when it changes to or
        // from null. An equal report is not pushed again.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(31, item);
    }

    public HealthReportListItemModelBuilder item(TotalReport item) {
        J();
        this.item = item;
        return this;
    }

    public HealthReportListItemModelBuilder listener(
        com.airbnb.epoxy.x0_2<HealthReportListItemModel, com.airbnb.epoxy.j_2.a_2> listener) {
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
        if (!(o instanceof HealthReportListItemModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportListItemModel that = (HealthReportListItemModel) o;
        // Only whether a listener is set counts here, not which listener it is.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener adds 1 or 0, matching equals. The zero terms still multiply by 31, so
        // removing them changes every hash, but equal models still hash alike.
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportListItemBindingModel_{"
            +"item="+item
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
