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
 * Row model with only a click listener. Every bind and unbind passes null under id 31, so it
 * carries no data of its own.
 */
public final class BpTrendItemModel extends j_2 implements k0_2, BpTrendItemModelBuilder {
    public x0_2<BpTrendItemModel, j_2.a_2> clickListener;

    public final BpTrendItemModelBuilder setClickListener(x0_2 clickListener) {
        J();
        this.clickListener = clickListener;
        return this;
    }

    public final BpTrendItemModelBuilder assignDefaultId() {
        F("bp_trend");
        return this;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // Passes null under id 31 only when the previous model was of another class or absent. A
        // rebind from a same-class model leaves that value as it was.
        if (!(previouslyBoundModel instanceof BpTrendItemModel)) {
            binding.v(31, null);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(31, null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Only whether a listener is set counts, which matches equals. With super hash h and a
        // listener, the result is h*28629151 + 923521 (31^5 and 31^4), wrapping on int overflow.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // The constant zero terms still multiply by 31, so removing one changes every hash value.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BpTrendItemModel)) return false;
        if (!super.equals(o)) return false;
        BpTrendItemModel that = (BpTrendItemModel) o;
        // Listeners compare by presence only, so two models with different non-null listeners are
        // equal.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final int B() {
        return R.layout.health_report_bp_trend_item;
    }

    @Override
    public final String toString() {
        return "HealthReportBpTrendItemBindingModel_{" +
                "item=" + null +
                "}" + super.toString();
    }

    @Override
    public final void M(float fullyVisibleFraction, float partiallyVisibleFraction, int offsetPx,
                  int parentHeight, Object holder) {
    }

    @Override
    public final void N(int totalViewHeight, Object holder) {
    }

    @Override
    public final void N(int totalViewHeight, s_2 holder) {
    }

    @Override
    public final void i(Object holder, int position) {
        j_2.a_2 boundHolder = (j_2.a_2) holder;
        // With no listener, a click does nothing.
        if (clickListener != null)
            clickListener.h(this, boundHolder, position);
    }

    @Override
    public final void m(Object holder, int position) {
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }
}
