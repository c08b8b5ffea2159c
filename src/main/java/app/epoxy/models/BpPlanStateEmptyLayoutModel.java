package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Model for the empty-state layout. It has no fields, so equality and hash depend only on the
 * superclass state.
 */
public final class BpPlanStateEmptyLayoutModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BpPlanStateEmptyLayoutModelBuilder {
    @Override
    public final int B() {
        return R.layout.bp_plan_state_empty_layout;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // this layout has no binding variables to update
    }

    /**
     * Passes the fixed string "empty" to F, the same on every call.
     */
    public final BpPlanStateEmptyLayoutModelBuilder empty() {
        F("empty");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BpPlanStateEmptyLayoutModel) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    /**
     * Example: with super.hashCode() = 1, the result is 31^4 = 923521.
     */
    @Override
    public final int hashCode() {
        // the four listener slots are never set and add 0
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    /**
     * There is no listener field, so this does nothing.
     */
    @Override
    public final void i(Object holder, int position) {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BpPlanStateEmptyLayoutBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long j) {
        super.E(j);
        return this;
    }

    @Override
    public final void N(int i, Object holder) {
    }

    @Override
    public final void M(float f, float f2, int i, int i2, Object holder) {
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void N(int i, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void m(Object holder, int i) {
    }
}
