package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * This model has no listener field. i does nothing, and equals and hashCode use only super and
 * item.
 */
public final class HealthReportTextItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, HealthReportTextItemModelBuilder {

    public String item;

    @Override
    public void i(Object object, int position) {
    }

    @Override
    public com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public int B() {
        return R.layout.health_report_text_item;
    }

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
        if (!(previousModel instanceof HealthReportTextItemModel)) {
            b0(binding);
            return;
        }

        HealthReportTextItemModel that = (HealthReportTextItemModel) previousModel;

        // The Strings are compared null-safely. Equal text held in a different instance counts as
        // unchanged and is not pushed.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        // This uses the same number 31 as HealthReportListItemModel, but the value here is a
        // String.
        binding.v(31, item);
    }

    public HealthReportTextItemModelBuilder item(String item) {
        J();
        this.item = item;
        return this;
    }


    @Override
    public void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthReportTextItemModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportTextItemModel that = (HealthReportTextItemModel) o;
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The first four terms are always zero. With a super hash of 0 and item null, the result
        // is 0.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportTextItemBindingModel_{"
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
