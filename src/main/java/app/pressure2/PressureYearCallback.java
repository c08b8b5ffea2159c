/*
 * Callback that casts the model and view to n0_2 and v0_2, then reports to the year fragment a
 * flag that is false only when state is 1, together with boundView.c().
 */
package app.pressure2;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v0_2;
import com.health.yanhe.base2.BaseHealthDataYearFragment;
import com.health.yanhe.pressure2.PressureYearFrag;

import app.camera.internal.NullChecks;

public final class PressureYearCallback implements b1_2 {
    public final PressureYearFrag fragment;

    public PressureYearCallback(PressureYearFrag pressureYearFrag) {
        this.fragment = pressureYearFrag;
    }

    @Override
    public final void a(u_2 model, Object view, int state) {
        BaseHealthDataYearFragment fragment = this.fragment;
        n0_2 typedModel = (n0_2) model;
        // Either cast throws ClassCastException if the caller passes another model or view type.
        v0_2 boundView = (v0_2) view;
        NullChecks.checkParameterNotNull(fragment, "this$0");
        // state 1 is treated as the "off" state
        fragment.onItemStateChanged(state != 1, boundView.c());
    }
}
