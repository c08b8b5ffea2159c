/*
 * Epoxy data-binding model holding a PressureRecord, a nullable Boolean showLine and an optional
 * click listener. Builder-style setters call J() before writing a field and return the model for
 * chaining. b0 hands all three values to the binding under ids 51, 61 and 10, and c0 does the same
 * against a previous model but only for values that changed. equals, hashCode and c0 all treat the
 * click listener by whether it is set, not by which listener it is.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

import app.pressure.PressureRecord;
import app.text.StringUtils;
import app.util.WatchHelpers;

public final class PressureListItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, PressureListItemModelBuilder {

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Each call returns a new j_2.a_2, and the parent argument is not read.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        // Y, the N and M overloads and m only cast their argument to j_2.a_2, so a holder of
        // another type throws ClassCastException.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(51, pressure);
 
        binding.v(61, showLine);
 
        binding.v(10, clickListener);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // A previous model of another type, or null, falls back to b0 and sets all three ids.
        if (!(previousModel instanceof PressureListItemModel)) {
            b0(dataBinding);
            return;
        }
        PressureListItemModel that = (PressureListItemModel) previousModel;
        if (this.pressure != null ? !this.pressure.equals(that.pressure) : that.pressure != null) {
            dataBinding.v(51, pressure);
        }
        if (this.showLine != null ? !this.showLine.equals(that.showLine) : that.showLine != null) {
            dataBinding.v(61, showLine);
        }
        // Only a change between set and unset reaches the binding: swapping one non-null listener
        // for another skips id 10.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            dataBinding.v(10, clickListener);
        }
    }

    @Override
    public final void N(int position, com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void N(int position, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void M(float xvel, float yvel, int totalWidth, int totalHeight, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void i(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final PressureListItemModelBuilder setId(long id) {
        super.E(id);
        return this;
    }

    public WrappedEpoxyModelClickListener clickListener;
    /**
     * Compared through its own equals in equals and c0, so PressureRecord's equality decides
     * whether id 51 is set again.
     */
    public  PressureRecord pressure;
 
    /**
     * Boxed, so null is a third state: null and FALSE differ both in equals and in c0.
     */
    public  Boolean showLine;

    @Override
    public final PressureListItemModelBuilder setClickListener(com.airbnb.epoxy.z0_2 listener) {
        this.J();
        // A new wrapper is made for every non-null listener; a null listener leaves the field null,
        // so it counts as unset.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }


    @Override
    public final PressureListItemModelBuilder setPressure(PressureRecord pressure) {
        this.J();
        this.pressure = pressure;
        return this;
    }


    @Override
    public final PressureListItemModelBuilder setShowLine(Boolean showLine) {
        this.J();
        this.showLine = showLine;
        return this;
    }


    @Override
    public final void Q(Object object) {
        // Both Q overloads cast to j_2.a_2 before handing the object to super.d0.
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyHolder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyHolder);
    }
    @Override
    public final boolean equals(java.lang.Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PressureListItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        PressureListItemModel that = (PressureListItemModel) object;
        Objects.requireNonNull(that);
        if (this.pressure != null ? !this.pressure.equals(that.pressure) : that.pressure != null) {
            return false;
        }
        if (this.showLine != null ? !this.showLine.equals(that.showLine) : that.showLine != null) {
            return false;
        }
        // the click listener only counts by whether it is set
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = WatchHelpers.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each field's hash is added and then the running sum is multiplied by 31. With hashTen
        // returning 1, a pressure hash of 2, a showLine hash of 3 and a listener set: (1+2)*31 =
        // 93, (93+3)*31 = 2976, and adding 1 gives 2977.
        result = (result + (pressure != null ? pressure.hashCode() : 0)) * 31;
        result = (result + (showLine != null ? showLine.hashCode() : 0)) * 31;
        // The listener contributes only 1 or 0, so models equal under the set-or-unset listener
        // check also get the same listener term.
        return result + (this.clickListener != null ? 1 : 0);
    }
    @Override
    public final String toString() {
        return StringUtils.newBuilder("PressureListItemWeekBindingModel_{pressure=").append(pressure).append(", showLine=")
                .append(showLine).append(", clickListener=").append(clickListener).append("}")
                .append(super.toString()).toString();
    }
    @Override
    public final int B() {
        return com.health.yanhe.doctornew.R.layout.pressure_list_item_week;
    }
    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        // Calls super.E and returns this, so a chain of calls keeps this model.
        super.E(id);
        return this;
    }

}
