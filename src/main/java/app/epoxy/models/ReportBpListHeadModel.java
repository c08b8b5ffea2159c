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
 * Has no bound fields, so b0 pushes nothing. equals and hashCode depend only on super and on
 * whether a listener is set.
 */
public final class ReportBpListHeadModel extends j_2 implements k0_2, EpoxyModelMarkerC {

    public x0_2<ReportBpListHeadModel, j_2.a_2> clickListener;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // There is nothing to push, so both branches leave the binding untouched.
        if (!(previouslyBoundModel instanceof ReportBpListHeadModel)) {
            return;
        }
        ReportBpListHeadModel that = (ReportBpListHeadModel) previouslyBoundModel;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportBpListHeadBindingModel_{"+
                "}" + super.toString();
    }

    public final EpoxyModelMarkerC setBpListHead() {
        // Always passes the literal "bplist_head" to F, so all models built this way share that
        // value.
        F("bplist_head");
        return this;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_report_bp_list_head;
    }

    @Override
    public final void i(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
        // The field is read once. Only when a listener is set does this pass the model, the holder
        // and the position to h; with no listener nothing happens.
        x0_2<ReportBpListHeadModel, j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportBpListHeadModel)) return false;
        if (!super.equals(o)) return false;
        ReportBpListHeadModel that = (ReportBpListHeadModel) o;
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // With super.hashCode() h and a listener set, this gives 31h+1. The three empty slots
        // below then multiply it by 29791.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    public final EpoxyModelMarkerC setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final void Q(Object object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void m(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
    }
}
