/*
 * Epoxy bind callback for the breath year fragment: it casts the payload to v0_2 and forwards the
 * result of its c() call to the fragment's updateItemState.
 */
package app.breath;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.v0_2;
import com.health.yanhe.base2.BaseHealthDataYearFragment;
import com.health.yanhe.breath.BreathYearFrag;

public final class BreathYearBindCallback implements b1_2 {
    public final BreathYearFrag fragment;

    @Override
    public final void a(u_2 model, Object payload, int state) {
        BaseHealthDataYearFragment fragment = this.fragment;
        v0_2 data = (v0_2) payload;
        // The flag is true for every state value except 1.
        fragment.updateItemState(state != 1, data.c());
    }

    public BreathYearBindCallback(BreathYearFrag breathYearFrag) {
        this.fragment = breathYearFrag;
    }
}
