package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

/**
 * Binds the bind string to variable slot 2. Slot 31 is always set to null.
 */
public final class LoginBindChangeItemBindingModel
        extends j_2
        implements k0_2,
        BloodPressureModelMarker {

    public x0_2<LoginBindChangeItemBindingModel, j_2.a_2> visibilityStateChangedListener;

    public String bind;

    @Override public  void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }


    @Override
    public  void b0(ViewDataBinding binding) {
        binding.v(2, bind);
        // Slot 31 is nulled on every full bind, and c0 never touches it, so it stays null after
        // partial updates.
        binding.v(31, null);

    }


    @Override
    public  void c0(ViewDataBinding binding, u_2 previousModel) {
        // A previous model of another type can't be diffed, so this falls back to a full bind.
        if (!(previousModel instanceof LoginBindChangeItemBindingModel)) {
            b0(binding);
            return;
        }
        LoginBindChangeItemBindingModel that = (LoginBindChangeItemBindingModel) previousModel;
        // Null-safe comparison: slot 2 is rebound when exactly one side is null or the strings
        // differ.
        if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
            binding.v(2, bind);
        }
    }


    public BloodPressureModelMarker setBind(String bind) {
        this.J();
        this.bind = bind;
        return this;
    }


    /**
     * Passes the literal "bind" to F. No field changes, and unlike setBind, J() isn't called
     * first.
     */
    public BloodPressureModelMarker setBindAttribute() {
        F("bind");
        return this;
    }

    public BloodPressureModelMarker setOnVisibilityStateChangedListener(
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
        if (!(o instanceof LoginBindChangeItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoginBindChangeItemBindingModel that = (LoginBindChangeItemBindingModel) o;
        // Listener presence counts, not identity, as in the other models.
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (bind != null ? bind.hashCode() : 0);
        // This trailing slot adds 0 but still multiplies, so bind's hash is weighted by 31. A bind
        // of "a" (hash 97) contributes 97*31 = 3007.
        result = 31 * result;
        return result;
    }

    @Override
    public  void i(Object holder, int position) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
        x0_2<LoginBindChangeItemBindingModel, j_2.a_2> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        // The item label always prints null; this class has no item field.
        return "LoginBindChangeItemBindingModel_{"
                + "bind=" + bind
                + ", item=" + null
                + "}"
                + super.toString();
    }


    @Override
    public  int B() {
        return R.layout.login_bind_change_item;
    }


    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }


    @Override
    public  void N(int position, Object holder) {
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
        return new j_2.a_2();
    }

    @Override
    public  void Y(s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }
}
