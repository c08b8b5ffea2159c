package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

/**
 * Row model with no bound fields. b0 and c0 send nothing, so the view shows only what
 * R.layout.bp_vip_home_switch_top_layout holds.
 */
public final class VipHomeSwitchTopModel extends j_2 implements k0_2, VipHomeSwitchTopMarker {
    @Override
    public void Q(s_2 object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public int B() {
        return R.layout.bp_vip_home_switch_top_layout;
    }

    @Override
    public void Y(s_2 object) {

    }

    @Override
    public void N(int i, s_2 holder) {

    }

    @Override
    public void N(int i, Object object) {

    }


    @Override
    public void M(float a, float b, int w, int h, Object object) {

    }

    @Override
    public void Q(Object object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public void m(Object object, int position) {

    }

    @Override
    public void i(Object object, int i) {

    }

    @Override
    public void b0(ViewDataBinding binding) {
    }

    @Override
    public void c0(ViewDataBinding binding, u_2 previous) {
        // Nothing is rebound whatever the previous model is, because this model binds no
        // variables.
        if (!(previous instanceof VipHomeSwitchTopModel)) {
            return;
        }
        VipHomeSwitchTopModel that = (VipHomeSwitchTopModel) previous;

    }

    public VipHomeSwitchTopMarker setDefaultTopText() {
        // The literal "top" is passed to F without calling J().
        F("top");
        return this;
    }

    @Override
    public String toString() {
        return "BpVipHomeSwitchTopLayoutBindingModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipHomeSwitchTopModel)) return false;
        // With no fields of its own, equality rests entirely on super.equals.
        if (!super.equals(o)) return false;
        VipHomeSwitchTopModel that = (VipHomeSwitchTopModel) o;

        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms make the result super.hashCode() times 31^4 (923521), wrapped in
        // int. It stays consistent with equals because both depend only on the superclass.
        int result = super.hashCode();
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
