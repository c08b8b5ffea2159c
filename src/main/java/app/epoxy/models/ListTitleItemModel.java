package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import helpers.HashMixer;

/**
 * Row model with only a click listener. Neither c0 nor b0 passes anything to the binding.
 */
public final class ListTitleItemModel extends j_2 implements k0_2, ListTitleItemModelBuilder {
    public x0_2<ListTitleItemModel, j_2.a_2> clickListener;

    public final ListTitleItemModelBuilder setClickListener(x0_2 clickListener) {
        J();
        this.clickListener = clickListener;
        return this;
    }

    public final ListTitleItemModelBuilder assignDefaultId() {
        F("list_title");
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
        if (!(previouslyBoundModel instanceof ListTitleItemModel)) {
            return;
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
    }

    @Override
    public final int hashCode() {
        // Only the listener's presence goes in, not its identity, so the hash agrees with equals.
        // Changing any constant argument changes every hash value.
        return HashMixer.mix(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ListTitleItemModel)) return false;
        if (!super.equals(o)) return false;
        ListTitleItemModel that = (ListTitleItemModel) o;
        // This is a presence-only check. Two models that both have a listener, or both lack one,
        // are equal when super agrees.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final int B() {
        return R.layout.health_report_pdf_bp_list_title_item;
    }

    @Override
    public final String toString() {
        return "HealthReportPdfBpListTitleItemBindingModel_{" +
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
        // The cast relies on the holder having come from V, which always builds a j_2.a_2.
        j_2.a_2 boundHolder = (j_2.a_2) holder;
        // With no listener, the click is ignored.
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
