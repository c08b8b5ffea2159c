/*
 * Model for the msg_config_tip layout whose only state is an optional x0_2 listener. b0 pushes no
 * binding variables, and c0 returns on both of its paths, so the layout never receives data from
 * this model. equals and hashCode check only whether a listener is set, so two models holding
 * different listener objects compare equal. i casts the view to j_2.a_2 and passes it, its
 * position and this model to the listener's h method when a listener is present. V always creates
 * a new j_2.a_2.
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

import hashing.EightArgHash;
import text.StringUtils;

public final class MsgConfigTipModel extends j_2 implements k0_2, EmptyMarkerInterfaceJ {
    public x0_2<MsgConfigTipModel, j_2.a_2> bindListener;

    /**
     * Both Q overloads cast the holder to j_2.a_2 before passing it to d0, so a holder of any
     * other type throws ClassCastException.
     */
    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, u_2 previousModel) {
        if (!(previousModel instanceof MsgConfigTipModel)) {
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgConfigTipModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Only the presence of the listener is compared: two models that each have a listener are
        // equal here even when the listeners differ.
        return (this.bindListener == null) == (((MsgConfigTipModel) obj).bindListener == null);
    }

    public final EmptyMarkerInterfaceJ setBindListener(x0_2 bindListener) {
        J();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public final int hashCode() {
        // The superclass hash times 31 is folded with a 1 or 0 for listener presence and fixed
        // arguments, matching equals, which also ignores the listener's identity.
        return EightArgHash.hashEight(super.hashCode() * 31, this.bindListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    // Forwards the bound holder to the listener, if one is set.
    @Override
    public final void i(Object view, int position) {
        // The cast throws ClassCastException for a view that is not a j_2.a_2, and it happens
        // before the null check on the listener.
        j_2.a_2 holder = (j_2.a_2) view;
        x0_2<MsgConfigTipModel, j_2.a_2> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.h(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // The fixed class-name prefix is followed by the superclass description, since this model
        // has no fields of its own to print.
        StringBuilder stringBuilder = StringUtils.concatStringInt("MsgConfigTipBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final int B() {
        return R.layout.msg_config_tip;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object view) {
    }

    @Override
    public final void N(int visibilityState, Object view) {
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
    }

    public final EmptyMarkerInterfaceJ setTip() {
        // Passes the fixed string "tip" to F and returns this model for chaining.
        F("tip");
        return this;
    }

    @Override
    public final void m(Object view, int position) {
    }
}
