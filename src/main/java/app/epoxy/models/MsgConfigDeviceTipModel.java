/*
 * Epoxy data-binding model for the msg_config_device_tip layout with no bound data: b0 and c0
 * write nothing, and the only state is an optional clickListener. tip() passes the fixed string
 * "tip" to F, so every model built through it gets the same input. equals and hashCode look only
 * at the base class state and whether a listener is set. After binding, i forwards the model,
 * holder and position to the listener when one is present.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class MsgConfigDeviceTipModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, MsgConfigDeviceTipModelBuilder {
    public com.airbnb.epoxy.x0_2<MsgConfigDeviceTipModel, com.airbnb.epoxy.j_2.a_2> clickListener;

    @Override
    public final int B() {
        return R.layout.msg_config_device_tip;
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

    public final MsgConfigDeviceTipModelBuilder clickListener(com.airbnb.epoxy.x0_2<MsgConfigDeviceTipModel, com.airbnb.epoxy.j_2.a_2> clickListener) {
        // J() is called before the field is assigned; the builder type is returned so calls chain.
        J();
        this.clickListener = clickListener;
        return this;
    }

    public final MsgConfigDeviceTipModelBuilder tip() {
        F("tip");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgConfigDeviceTipModel) || !super.equals(obj)) {
            return false;
        }
        // Only whether a listener is set is compared; two different listeners still count as
        // equal.
        if ((this.clickListener == null) != (((MsgConfigDeviceTipModel) obj).clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the three listener slots after the first are never set and add 0
        return (((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        // No listener means no callback after bind.
        if (this.clickListener != null) {
            this.clickListener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Empty braces, since the model has no data fields to print.
        stringBuilder.append("MsgConfigDeviceTipBindingModel_{}");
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
        // Same as the Object overload: the holder must be a j_2.a_2, or the cast throws
        // ClassCastException.
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void N(int i, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void m(Object holder, int i) {
    }
}
