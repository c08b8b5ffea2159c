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
 * Has no bound fields and no F call, so beyond super its identity rests only on whether a listener
 * is set.
 */
public final class ReportMsgHistoryRvItemModel extends j_2 implements k0_2, EpoxyModelMarkerD {

    public x0_2<ReportMsgHistoryRvItemModel, j_2.a_2> clickListener;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // Both branches push nothing, since there are no fields to compare.
        if (!(previouslyBoundModel instanceof ReportMsgHistoryRvItemModel)) {
            return;
        }
        ReportMsgHistoryRvItemModel that = (ReportMsgHistoryRvItemModel) previouslyBoundModel;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportMsgHistoryRvItemBindingModel_{"+
                "}" + super.toString();
    }

    /**
     * The raw x0_2 is stored unchecked in the typed field. The listener must accept this model
     * type and j_2.a_2 holders.
     */
    public final EpoxyModelMarkerD setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_report_msg_history_rv_item;
    }

    @Override
    public final void i(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
        x0_2<ReportMsgHistoryRvItemModel, j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportMsgHistoryRvItemModel)) return false;
        if (!super.equals(o)) return false;
        ReportMsgHistoryRvItemModel that = (ReportMsgHistoryRvItemModel) o;
        // Only presence counts, so replacing one listener with another leaves equals true.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Keep this in step with equals: it adds 1 when a listener is set and 0 otherwise. For
        // example, a super hash of 2 with a listener gives 63, then 1876833 after the empty slots.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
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
