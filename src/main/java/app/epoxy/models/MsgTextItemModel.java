/*
 * Model for the msg_text_item layout with no data of its own, holding only an optional listener of
 * type x0_2. Beyond the superclass, only the listener's presence enters equals and hashCode. When
 * a listener is set, i calls it with this model, the cast holder and the int argument. Both Q
 * overloads cast their argument to j_2.a_2 and pass it to super.d0, and V creates a fresh j_2.a_2
 * on each call. setOther and setBoundListener return this as MineVipPhoneSpecOne for chaining.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class MsgTextItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, MineVipPhoneSpecOne {
    /**
     * Compared only as null or non-null in equals and hashCode.
     */
    public com.airbnb.epoxy.x0_2<MsgTextItemModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;

    @Override
    public final void Q(Object obj) {
        // An argument that is not a j_2.a_2 throws ClassCastException at this cast.
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void c0(final ViewDataBinding viewDataBinding, final com.airbnb.epoxy.u_2 previousModel) {
        // Whatever the previous model is, this method writes nothing to the binding.
        if (!(previousModel instanceof MsgTextItemModel)) {
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MsgTextItemModel) {
            if (!super.equals(o)) {
                return false;
            }
            final MsgTextItemModel model = (MsgTextItemModel) o;
            // Each listener becomes 1 or 0, so only its presence is compared.
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final MineVipPhoneSpecOne setBoundListener(final com.airbnb.epoxy.x0_2 listener) {
        this.J();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        int n2;
        if (this.onModelBoundListener != null) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        // Example: a super hash of 3 with a listener gives 3*31+1 = 94, and the three "*31 + 0"
        // steps make it 94*29791 = 2800354.
        return ((((n * 31 + n2) * 31 + 0) * 31 + 0) * 31 + 0);
    }

    @Override
    public final void i(final Object o, final int n) {
        // The cast comes before the null check, so a holder of the wrong type throws even when no
        // listener is set.
        final com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.h(this, holder, n);
        }
    }

    @Override
    public final String toString() {
        return "MsgTextItemBindingModel_{}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.msg_text_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float dx, float dy, int totalW, int totalH, Object obj) {
        // The body only casts obj, so the other arguments have no effect here.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final void N(int pos, Object obj) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
        // A new j_2.a_2 is returned on each call.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(final com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(final int n, final com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void b0(final ViewDataBinding viewDataBinding) {
    }

    public final MineVipPhoneSpecOne setOther() {
        // Passes the fixed string "other" to super.F, not a numeric id to E.
        super.F("other");
        return this;
    }

    @Override
    public final void m(Object o, int i) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 object) {
        // Same cast and delegation as Q(Object), for callers that hold an s_2.
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }
}
