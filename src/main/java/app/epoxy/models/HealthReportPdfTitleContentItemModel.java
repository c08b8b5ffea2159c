package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Two-string model with no listener field, so i() only casts the holder. Title goes to binding id
 * 77 and content to id 14.
 */
public final class HealthReportPdfTitleContentItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ModelMarkerTen {
    public String title;
    public String content;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void b0(final ViewDataBinding viewDataBinding) {
        viewDataBinding.v(77, title);
        viewDataBinding.v(14, content);
    }

    @Override
    public final void c0(final ViewDataBinding viewDataBinding, final com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof HealthReportPdfTitleContentItemModel)) {
            b0(viewDataBinding);
            return;
        }
        final HealthReportPdfTitleContentItemModel model = (HealthReportPdfTitleContentItemModel) previousModel;
        if ((this.title != null) ? (!(this.title.equals(model.title))) : (model.title != null)) {
            viewDataBinding.v(77, title);
        }
        if ((this.content != null) ? (!(this.content.equals(model.content))) : (model.content != null)) {
            viewDataBinding.v(14, content);
            return;
        }
    }

    public final ModelMarkerTen setContent(final String content) {
        this.J();
        this.content = content;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportPdfTitleContentItemModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportPdfTitleContentItemModel model = (HealthReportPdfTitleContentItemModel) o;
            if ((this.title != null) ? (!(this.title.equals(model.title))) : (model.title != null)) {
                return false;
            }
            if ((this.content != null) ? (!(this.content.equals(model.content))) : (model.content != null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerTen setTitle(final String title) {
        this.J();
        this.title = title;
        return this;
    }

    @Override
    public final int hashCode() {
        return (((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + ((this.title != null) ? this.title.hashCode() : 0)) * 31 + ((this.content != null) ? this.content.hashCode() : 0)));
    }

    @Override
    public final void i(final Object o, final int n) {
        final com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }

    @Override
    public final String toString() {
        return "HealthReportPdfTitleContentItemBindingModel_{title=" + this.title + ", content=" + this.content + "}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_report_pdf_title_content_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float dx, float dy, int totalW, int totalH, Object obj) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final void N(int pos, Object obj) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(final com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(final int n, final com.airbnb.epoxy.s_2 holder) {
    }

    /**
     * Forwards the caller's CharSequence to F, unlike the fixed strings the sibling models pass.
     */
    public final ModelMarkerTen setId(CharSequence charSequence) {
        F(charSequence);
        return this;
    }

    @Override
    public final void m(Object o, int i) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) o;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 object) {
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }
}
