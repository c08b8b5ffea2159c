/*
 * Describes a list row that inflates R.layout.third_class_item. b0 passes item with 31 and
 * clickListener with 10 to binding.v. c0, given a previous model of this class, repeats each call
 * only when that value changed, and otherwise falls back to b0. item is compared by equals, while
 * clickListener and visibilityStateChangedListener are compared only by whether they are null, in
 * c0, equals and hashCode alike. The fields are public and have no setters here, and the
 * visibility listener, when set, is called from i.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.third.respond.ThirdClassDetailItem;

public final class ThirdClassItemBindingModel
        extends j_2
        implements k0_2 {

    public x0_2<ThirdClassItemBindingModel, j_2.a_2> visibilityStateChangedListener;

    public ThirdClassDetailItem item;

    public WrappedEpoxyModelClickListener clickListener;

    /**
     * Casts to j_2.a_2 before super.d0; a holder of another type throws ClassCastException.
     */
    @Override public  void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }


    @Override
    public  void b0(ViewDataBinding binding) {
        // Both values go through even when null.
        binding.v(31, item);
        binding.v(10, clickListener);

    }


    @Override
    public  void c0(ViewDataBinding binding, u_2 previousModel) {
        if (!(previousModel instanceof ThirdClassItemBindingModel)) {
            // A null previous model also fails instanceof, so it gets the full b0 pass.
            b0(binding);
            return;
        }
        ThirdClassItemBindingModel that = (ThirdClassItemBindingModel) previousModel;
        // Null-safe: two null items, or items that are equal, skip the call.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
        // Replacing one non-null click listener with another does not repeat the call for 10,
        // since only nullness is compared.
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.v(10, clickListener);
        }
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
        if (!(o instanceof ThirdClassItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ThirdClassItemBindingModel that = (ThirdClassItemBindingModel) o;
        // Listeners are compared by presence only, so different non-null ones still count as
        // equal.
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super hash h and item, clickListener and the listener all null, the result is
        // h*31^6 = h*887503681, wrapping on int overflow.
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public  void i(Object holder, int position) {
        // The cast runs before the listener check, so a holder of the wrong type fails even with
        // no listener.
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
        x0_2<ThirdClassItemBindingModel, j_2.a_2> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        return "ThirdClassItemBindingModel_{"
                + "item=" + item
                + ", clickListener=" + clickListener
                + "}"
                + super.toString();
    }


    @Override
    public  int B() {
        return R.layout.third_class_item;
    }


    /**
     * Calls super.E and returns this model, typed as u_2.
     */
    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }


    @Override
    public  void N(int position, Object holder) {
        // Only casts the holder; the hooks below, apart from V, do the same and nothing else.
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
