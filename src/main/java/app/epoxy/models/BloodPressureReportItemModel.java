package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

/**
 * Carries a single VBloodPressure item into the report list row. Equality is the item plus whether
 * a listener is present.
 */
public final class BloodPressureReportItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BloodPressureReportItemModelBuilder {
    public com.airbnb.epoxy.x0_2<BloodPressureReportItemModel, com.airbnb.epoxy.j_2.a_2> boundListener;
    public VBloodPressure item;

    @Override
    public void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    // 31 is the layout's data binding variable id for the item
    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(31, item);
    }

    // rebinds only the variables that differ from the previously bound model
    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof BloodPressureReportItemModel)) {
            b0(binding);
            return;
        }
        BloodPressureReportItemModel that = (BloodPressureReportItemModel) previousModel;
        // A null item matches only a null item. Change detection otherwise depends entirely on
        // VBloodPressure.equals.
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            binding.v(31, item);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BloodPressureReportItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BloodPressureReportItemModel that = (BloodPressureReportItemModel) o;
        // Only presence counts. Replacing one listener with another does not make the models
        // unequal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The item's hash is the last term, so hashCode agrees with equals only as far as
        // VBloodPressure's hashCode agrees with its equals.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportBpListItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public void i(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
        // Reads the field once, so the null check and the call use the same reference.
        com.airbnb.epoxy.x0_2<BloodPressureReportItemModel, com.airbnb.epoxy.j_2.a_2> listener = boundListener;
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
        return R.layout.health_report_bp_list_item;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    /**
     * Makes the same super.E(id) call as E. Only the declared return type differs, which keeps
     * builder chains going.
     */
    public final BloodPressureReportItemModelBuilder withItemId(long id) {
        super.E(id);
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

    public final BloodPressureReportItemModelBuilder setItem(VBloodPressure item) {
        J();
        this.item = item;
        return this;
    }

    /**
     * Raw parameter, so the listener's type arguments are not checked when it is assigned.
     */
    public final BloodPressureReportItemModelBuilder setBoundListener(com.airbnb.epoxy.x0_2 listener) {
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
