package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.Objects;

/**
 * No fields of its own, so equality, hashing and binding depend only on superclass state.
 */
public final class FamilyHealthDataEmptyBindingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, FeedbackSpecTwo {
    /**
     * The cast runs before forwarding to d0, so a holder of any other type throws
     * ClassCastException.
     */
    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    /**
     * No binding variables are set for this model.
     */
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
    }

    /**
     * Does nothing, whether or not the previous model is of this class.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (epoxyModel instanceof FamilyHealthDataEmptyBindingModel) {
            FamilyHealthDataEmptyBindingModel familyHealthDataEmptyBindingModel = (FamilyHealthDataEmptyBindingModel) epoxyModel;
            return;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FamilyHealthDataEmptyBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The instanceof check above already excludes null, so this never throws.
        Objects.requireNonNull((FamilyHealthDataEmptyBindingModel) o);
        return true;
    }

    @Override
    public final String toString() {
        return util.StringUtils.newBuilder("FamilyHealthDataEmptyBindingModel_{}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return R.layout.family_health_data_empty;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    /**
     * Casts the holder and discards it. A holder of another type throws ClassCastException.
     */
    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyHolder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyHolder);
    }

    /**
     * Every call passes the same string "data_empty" to F and returns this for chaining.
     */
    public final FeedbackSpecTwo dataEmpty() {
        F("data_empty");
        return this;
    }

    /**
     * Only the superclass hash varies. The trailing 31/0 pairs add no field data.
     */
    @Override
    public final int hashCode() {
        return util.StringUtils.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void i(Object obj, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }
}
