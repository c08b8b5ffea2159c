/*
 * Epoxy data-binding model with no data fields: b0 sets nothing, and c0 sets nothing whatever the
 * previous model is. Its only state besides the base model is an optional on-bind listener.
 * setOnBindListener stores it after a J() call, and i runs it with this model, the cast j_2.a_2
 * and the position. equals and hashCode look at that listener only as set or unset, and tagY006
 * passes "y006" to F.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import app.text.StringUtils;
import app.util.SportHelpers;

public final class WatchSettingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, WatchSettingModelBuilder2 {
    public com.airbnb.epoxy.x0_2<WatchSettingModel, com.airbnb.epoxy.j_2.a_2> onBindListener_epoxyGeneratedModel;

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Returns a new j_2.a_2 on each call without using the parent.
        return new com.airbnb.epoxy.j_2.a_2();

    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        // Like the N, M and m overloads, this only casts to j_2.a_2, and another type throws
        // ClassCastException.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void b0(ViewDataBinding binding) {

    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // With no fields, even a matching previous model leaves nothing to compare.
        if (!(previousModel instanceof WatchSettingModel)) {
            return;

        }
        WatchSettingModel that = (WatchSettingModel) previousModel;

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
        // Reading the field into a local keeps the null check and the call on the same listener.
        com.airbnb.epoxy.x0_2<WatchSettingModel, com.airbnb.epoxy.j_2.a_2> v = this.onBindListener_epoxyGeneratedModel;
        if (v != null) {
            v.h(this, holder, position);
        }
    }

    /**
     * Takes a raw x0_2; passing null clears the listener, which sets the flag used by equals and
     * hashCode back to 0.
     */
    public final WatchSettingModelBuilder2 setOnBindListener(com.airbnb.epoxy.x0_2 onBindListener) {
        this.J();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    @Override
    public final void Q(Object object) {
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
        if (!(object instanceof WatchSettingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        WatchSettingModel that = (WatchSettingModel) object;
        // listeners only count by whether they are set
        if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only super.hashCode() times 31 and a 1-or-0 listener flag through getEventYSum,
        // so models that differ only in which listener is set hash alike.
        return SportHelpers.getEventYSum(super.hashCode() * 31, onBindListener_epoxyGeneratedModel != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("MsgConfigY006WatchSettingBindingModel_{}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return com.health.yanhe.doctornew.R.layout.msg_config_y006_watch_setting;

    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        // Calls super.E and then returns this, so chained calls keep this model.
        super.E(id);
        return this;
    }

    public final WatchSettingModelBuilder2 tagY006() {
        this.F("y006");
        return this;
    }

}
