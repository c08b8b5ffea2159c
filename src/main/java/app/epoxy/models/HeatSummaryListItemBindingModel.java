/*
 * Describes one list row that inflates R.layout.heat_summary_list_item and hands the binding
 * nothing: b0 is empty and c0 stops after a type check. Its one field,
 * visibilityStateChangedListener, is set through setOnVisibilityStateChangedListener and called
 * from i with this model, the holder and the position. equals and hashCode add to the superclass
 * result only whether that listener is null. Two models that hold different non-null listeners
 * therefore compare equal. The other overrides cast their holder to j_2.a_2 and do nothing more,
 * so a holder of another type throws ClassCastException.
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

public final class HeatSummaryListItemBindingModel
        extends j_2
        implements k0_2, HealthReportModelMarker {

    /**
     * Compared and hashed only by whether it is null, never by identity.
     */
    public x0_2<HeatSummaryListItemBindingModel, j_2.a_2> visibilityStateChangedListener;

    /**
     * Casts the holder to j_2.a_2 and passes it to super.d0; a holder of any other type throws
     * ClassCastException before super.d0 runs.
     */
    @Override public  void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }


    @Override
    public  void b0(ViewDataBinding binding) {

    }


    @Override
    public  void c0(ViewDataBinding binding, u_2 previousModel) {
        // A null previous model fails instanceof too, so both null and a model of another class
        // return here with nothing passed to the binding.
        if (!(previousModel instanceof HeatSummaryListItemBindingModel)) {
            return;
        }
        HeatSummaryListItemBindingModel that = (HeatSummaryListItemBindingModel) previousModel;

    }


    /**
     * Calls this.J() before storing the listener, then returns this typed as
     * HealthReportModelMarker so calls can chain; passing null clears the listener.
     */
    public HealthReportModelMarker setOnVisibilityStateChangedListener(
            x0_2 listener
    ) {
        this.J();
        visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public  void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeatSummaryListItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeatSummaryListItemBindingModel that = (HeatSummaryListItemBindingModel) o;
        // Only presence matters: two different non-null listeners pass this check.
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 when a listener is set and 0 otherwise, which matches equals; for example, super
        // hash h with a listener gives 31h+1, and the three zero slots then make it (31h+1)*29791,
        // wrapping on int overflow.
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public  void i(Object holder, int position) {
        // The cast runs even when no listener is set, so a holder of the wrong type fails here
        // first.
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
        x0_2<HeatSummaryListItemBindingModel, j_2.a_2> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            // Receives this model, the cast holder and the adapter position.
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        // Appends the superclass text after the empty braces because this class adds no printable
        // fields.
        return "HeatSummaryListItemBindingModel_{}" + super.toString();
    }


    @Override
    public  int B() {
        return R.layout.heat_summary_list_item;
    }


    /**
     * Calls super.E with the id and returns this model, typed as u_2.
     */
    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }


    @Override
    public  void N(int position, Object holder) {
        // Only casts the holder; there is no other effect.
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }



    @Override
    public  void M(float x, float y, int scrolledPx, int totalPx,
                               Object holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void m(Object holder, int position) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void N(int position, s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }

    @Override
    public s_2 V(ViewParent parent) {
        // Creates a new j_2.a_2 on each call and ignores parent.
        return new j_2.a_2();
    }

    @Override
    public  void Y(s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }
}
