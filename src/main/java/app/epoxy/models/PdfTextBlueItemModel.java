/*
 * Epoxy data-binding model with no fields of its own, so it sets no binding variables on a full
 * bind or on a rebind. Equality and hashing come only from the base model and the class type, and
 * tagListTip gives it the id made from "list_tip".
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import java.util.Objects;


public final class PdfTextBlueItemModel extends DataBindingEpoxyModel implements GeneratedModel, BindingModelMarkerJ {

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // With no fields there is nothing to rebind, whatever the previous model is.
        if (!(previousModel instanceof PdfTextBlueItemModel)) {
            return;
        }
        PdfTextBlueItemModel that = (PdfTextBlueItemModel) previousModel;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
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
        // Past the type and super checks nothing else is compared, so any two instances with equal
        // base state are equal.
        Objects.requireNonNull((PdfTextBlueItemModel) object);
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 5 gives 155.
        return 31 * super.hashCode();
    }
    @Override
    public final String toString() {
        return new StringBuilder("HealthReportPdfTextBlueItemBindingModel_{}").append(super.toString()).toString();
    }
    @Override
    public final int getDefaultLayout() {
        return com.health.yanhe.doctornew.R.layout.health_report_pdf_text_blue_item;
    }
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
    /**
     * Same string, same id: every model tagged here shares the id made from "list_tip".
     */
    public final BindingModelMarkerJ tagListTip() {
        this.id("list_tip");
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
