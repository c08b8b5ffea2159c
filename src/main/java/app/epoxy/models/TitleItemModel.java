package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

import helpers.HashFolder;

/**
 * Row model carrying one title string, which is passed to the binding under id 31.
 */
public final class TitleItemModel extends j_2 implements k0_2, TitleItemModelBuilder {
    public String title;

    public final TitleItemModelBuilder setTitle(String item) {
        J();
        this.title = item;
        return this;
    }

    public final TitleItemModelBuilder assignDefaultId() {
        F("title");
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
        // A previous model of another class, or none, gives nothing to compare against, so the
        // title is always passed.
        if (!(previouslyBoundModel instanceof TitleItemModel)) {
            binding.v(31, title);
            return;
        }

        TitleItemModel that = (TitleItemModel) previouslyBoundModel;
        // Null-safe comparison, where two nulls count as equal. Only a changed title is passed
        // again, so an unchanged rebind skips the call.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.v(31, title);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(31, title);
    }

    @Override
    public final int hashCode() {
        // The title hash is added after folding rather than folded in. A null title adds 0.
        int result = HashFolder.fold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TitleItemModel)) return false;
        if (!super.equals(o)) return false;
        TitleItemModel that = (TitleItemModel) o;
        // Uses the same null-safe test as c0, so models that are equal never trigger a rebind of
        // the title.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public final int B() {
        return R.layout.health_report_pdf_title_item;
    }

    @Override
    public final String toString() {
        return "HealthReportPdfTitleItemBindingModel_{" +
                "item=" + title +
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

    /**
     * No click handling, because this model keeps no listener.
     */
    @Override
    public final void i(Object holder, int position) {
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
