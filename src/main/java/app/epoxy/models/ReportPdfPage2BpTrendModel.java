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
 * Nothing is bound here, so equality and hash come from super plus listener presence only.
 */
public final class ReportPdfPage2BpTrendModel extends j_2 implements k0_2, EpoxyModelMarkerE {

    public x0_2<ReportPdfPage2BpTrendModel, j_2.a_2> clickListener;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ReportPdfPage2BpTrendModel)) {
            return;
        }
        ReportPdfPage2BpTrendModel that = (ReportPdfPage2BpTrendModel) previouslyBoundModel;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportPdfPage2BpTrendBindingModel_{"+
                "}" + super.toString();
    }

    public final EpoxyModelMarkerE setTrendType() {
        // Always passes the literal "trend_type" to F, since setTrendType takes no value.
        F("trend_type");
        return this;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_report_pdf_page2_bp_trend;
    }

    @Override
    public final void i(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
        // The field is read once, so the null check and the call see the same listener.
        x0_2<ReportPdfPage2BpTrendModel, j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportPdfPage2BpTrendModel)) return false;
        if (!super.equals(o)) return false;
        ReportPdfPage2BpTrendModel that = (ReportPdfPage2BpTrendModel) o;
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    /**
     * J() runs before the write, as in the other setters, and the method returns this for
     * chaining.
     */
    public final EpoxyModelMarkerE setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final void Q(Object object) {
        // Both Q overloads cast to j_2.a_2 and hand off to d0, so a holder of another type throws
        // ClassCastException.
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
        // V always returns j_2.a_2, the type every holder-taking method here casts to.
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
