package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.text.StringUtils;

/**
 * Carries no fields of its own, so equality and hashing rest on the superclass alone.
 */
public final class PdfTextBlueItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BindingModelMarkerJ {

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    /**
     * No binding variables are set; the layout is shown without any data.
     */
    @Override
    public final void b0(ViewDataBinding binding) {
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // There are no fields to compare, so nothing is rebound whatever the previous model was.
        if (!(previousModel instanceof PdfTextBlueItemModel)) {
            return;
        }
        PdfTextBlueItemModel that = (PdfTextBlueItemModel) previousModel;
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
        if (!(object instanceof PdfTextBlueItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        // This cannot throw, because instanceof already excluded null.
        Objects.requireNonNull((PdfTextBlueItemModel) object);
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on super.hashCode(); no field terms follow.
        return StringUtils.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }
    @Override
    public final String toString() {
        return StringUtils.newBuilder("HealthReportPdfTextBlueItemBindingModel_{}").append(super.toString()).toString();
    }
    @Override
    public final int B() {
        return com.health.yanhe.doctornew.R.layout.health_report_pdf_text_blue_item;
    }
    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }
    /**
     * Returns this so the call chains with the other builder calls.
     */
    public final BindingModelMarkerJ tagListTip() {
        this.F("list_tip");
        return this;
    }
}
