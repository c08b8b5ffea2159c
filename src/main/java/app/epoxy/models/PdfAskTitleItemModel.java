package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.text.StringUtils;
import app.util.WatchHelpers;

/**
 * Only title is bound, compared and hashed here; the other overrides hold no state of their own.
 */
public final class PdfAskTitleItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BindingModelMarkerI {

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        // Title goes under id 31; c0 must use the same id or a rebind would land in a different
        // slot than the first bind.
        binding.v(31, title);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // A model of another type has no title to compare, so the title is pushed unconditionally.
        if (!(previousModel instanceof PdfAskTitleItemModel)) {
            dataBinding.v(31, title);
            return;
        }
        PdfAskTitleItemModel that = (PdfAskTitleItemModel) previousModel;
        // Null-safe check: null to null skips the rebind, while null to "a" or "a" to "b" pushes
        // the new title.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.v(31, title);
        }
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
    }

    public String title;

    public final BindingModelMarkerI setTitle(String title) {
        // J() runs before the field is written; new setters should keep that order.
        this.J();
        this.title = title;
        return this;
    }
    public final BindingModelMarkerI tagFirst() {
        this.F("first");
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
        if (!(object instanceof PdfAskTitleItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        PdfAskTitleItemModel that = (PdfAskTitleItemModel) object;
        // This cannot throw, because the instanceof check above already rejected null.
        Objects.requireNonNull(that);
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = WatchHelpers.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Title is added without a further multiply, so equal titles give equal hashes, as equals
        // requires.
        return result + (title != null ? title.hashCode() : 0);
    }
    @Override
    public final String toString() {
        // Log output uses this label and prints title under "item=".
        return StringUtils.newBuilder("HealthReportPdfAskTitleItemBindingModel_{item=").append(title).append("}")
                .append(super.toString()).toString();
    }
    @Override
    public final int B() {
        return com.health.yanhe.doctornew.R.layout.health_report_pdf_ask_title_item;
    }
    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }
}
