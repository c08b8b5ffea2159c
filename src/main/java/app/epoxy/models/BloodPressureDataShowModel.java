package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

import java.util.List;

/**
 * Each field is pushed under a fixed number: list as 45, current as 15 and bpType as 6. b0 and c0
 * must use the same number for the same field.
 */
public final class BloodPressureDataShowModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BloodPressureDataShowModelBuilder {

    public List<VBloodPressure> list;
    public VBloodPressure current;
    public Integer bpType;

    /**
     * Set through listener(...). When it is not null, i passes it this model, the holder and the
     * position.
     */
    public com.airbnb.epoxy.x0_2<BloodPressureDataShowModel, com.airbnb.epoxy.j_2.a_2> listener;

    @Override
    public void i(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        com.airbnb.epoxy.x0_2<BloodPressureDataShowModel, com.airbnb.epoxy.j_2.a_2> epoxyModelListener =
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
        return R.layout.health_report_bp_data_show_view;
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
        // A previous model of another type, or null, gives nothing to compare against. So b0
        // pushes every field.
        if (!(previousModel instanceof BloodPressureDataShowModel)) {
            b0(binding);
            return;
        }

        BloodPressureDataShowModel that = (BloodPressureDataShowModel) previousModel;

        // Each field is pushed only when it changed, including a change to or from null. A rebuilt
        // list with equal elements counts as unchanged and is not pushed.
        if (list != null ? !list.equals(that.list) : that.list != null) {
            binding.v(45, list);
        }
        if (current != null ? !current.equals(that.current) : that.current != null) {
            binding.v(15, current);
        }
        if (bpType != null ? !bpType.equals(that.bpType) : that.bpType != null) {
            binding.v(6, bpType);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(45, list);
        binding.v(15, current);
        binding.v(6, bpType);
    }

    public BloodPressureDataShowModelBuilder list(List<VBloodPressure> list) {
        J();
        this.list = list;
        return this;
    }

    public BloodPressureDataShowModelBuilder current(VBloodPressure current) {
        J();
        this.current = current;
        return this;
    }

    public BloodPressureDataShowModelBuilder bpType(Integer bpType) {
        J();
        this.bpType = bpType;
        return this;
    }

    /**
     * Every model built through showId passes the same fixed string "bpdata_show" to F.
     */
    public BloodPressureDataShowModelBuilder showId() {
        F("bpdata_show");
        return this;
    }

    public BloodPressureDataShowModelBuilder listener(
        com.airbnb.epoxy.x0_2<BloodPressureDataShowModel, com.airbnb.epoxy.j_2.a_2> listener) {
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
        if (!(o instanceof BloodPressureDataShowModel)) return false;
        if (!super.equals(o)) return false;
        BloodPressureDataShowModel that = (BloodPressureDataShowModel) o;
        // Only whether a listener is set takes part in equality. Swapping one listener for another
        // leaves two models equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (list != null ? !list.equals(that.list) : that.list != null) {
            return false;
        }
        if (current != null ? !current.equals(that.current) : that.current != null) {
            return false;
        }
        return bpType != null ? bpType.equals(that.bpType) : that.bpType == null;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // This mirrors equals: the listener adds 1 or 0, never its own hash. Models that are equal
        // still hash alike.
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (current != null ? current.hashCode() : 0);
        result = 31 * result + (bpType != null ? bpType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportBpDataShowViewBindingModel_{"
            +"list="+list
            +", current="+current
            +", bpType="+bpType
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
