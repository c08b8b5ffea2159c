/*
 * Row model extending j_2 that holds an int unit and an optional x0_2 listener, with B returning
 * R.layout.sport_item_detail_title. b0 passes id 78 and unit to the binding's v. c0 does the same
 * only when the previous model is another class or its unit differs. i hands the model, holder and
 * position to the listener's h when a listener is set, and V returns a new j_2.a_2. Setters call J
 * before writing a field, and equals and hashCode use the superclass, the listener's presence and
 * unit.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

public final class SportDetailTitleModel extends j_2 implements k0_2, SportDetailTitleMarker {
    public int unit;
    public x0_2<SportDetailTitleModel, j_2.a_2> boundListener;

    @Override
    public void Q(s_2 object) {
        // Casts to j_2.a_2 before passing it to super.d0, so a holder of another class throws
        // ClassCastException; the Object overload does the same.
        super.d0((j_2.a_2) object);
    }

    @Override
    public int B() {
        return R.layout.sport_item_detail_title;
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
        j_2.a_2 holder = (j_2.a_2) object;
        x0_2<SportDetailTitleModel, j_2.a_2> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.h(this, holder, i);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(78, this.unit);
    }

    @Override
    public void c0(ViewDataBinding binding, u_2 previous) {
        if (!(previous instanceof SportDetailTitleModel)) {
            b0(binding);
            return;
        }
        SportDetailTitleModel that = (SportDetailTitleModel) previous;
        // Example: a unit of 1 followed by 2 passes 78 and 2 to v, while 3 followed by 3 passes
        // nothing.
        if (this.unit != that.unit) {
            binding.v(78, this.unit);
        }
    }

    public SportDetailTitleMarker setDefaultTitle() {
        // Passes the literal "title" to F; unlike the setters, it does not call J first.
        F("title");
        return this;
    }

    public SportDetailTitleMarker setBoundListener(x0_2 v) {
        J();
        this.boundListener = v;
        return this;
    }

    public SportDetailTitleMarker setUnit(int v) {
        J();
        this.unit = v;
        return this;
    }

    @Override
    public String toString() {
        return "SportItemDetailTitleBindingModel_{"
                + "unit=" + unit
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SportDetailTitleModel)) return false;
        if (!super.equals(o)) return false;
        SportDetailTitleModel that = (SportDetailTitleModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (unit != that.unit) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With super hash s and listener slot p (1 if a listener is set, else 0), the result is s
        // × 31^5 + p × 31^4 + unit, so a listener adds 923521.
        result = 31 * result + unit;
        return result;
    }
}
