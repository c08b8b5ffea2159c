/*
 * Epoxy data-binding model that passes one nullable title string to its layout's binding under
 * variable id 31. The title goes in on a full bind, and on a rebind only when it differs from the
 * previous model's title. setTitle stores the title and returns the model as BindingModelMarkerI
 * for chaining, and tagFirst sets a fixed string id. equals and hashCode both cover the title on
 * top of the base model's state, so models with equal titles and equal base state compare equal.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.util.WatchHelpers;

public final class PdfAskTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel, BindingModelMarkerI {

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Title goes under id 31; the rebind must use the same id or a rebind would land in a different
        // slot than the first bind.
        binding.setVariable(31, title);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A previous model of another type, or null, gets a full bind, since there is no title to
        // compare against.
        if (!(previousModel instanceof PdfAskTitleItemModel)) {
            dataBinding.setVariable(31, title);
            return;
        }
        PdfAskTitleItemModel that = (PdfAskTitleItemModel) previousModel;
        // Null-safe comparison: "A" then "A", or null then null, skips the call, while "A" then
        // null pushes null.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(31, title);
        }
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        // The cast throws ClassCastException if the holder is not a DataBindingHolder.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

    public String title;

    public final BindingModelMarkerI setTitle(String title) {
        // onMutation() runs before the field is written; new setters should keep that order.
        this.onMutation();
        this.title = title;
        return this;
    }
    /**
     * Sets the id from the string "first" through Epoxy's id(CharSequence), so every model tagged
     * this way gets the same id.
     */
    public final BindingModelMarkerI tagFirst() {
        this.id("first");
        return this;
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
        Objects.requireNonNull(that);
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The title hash is added to hashTen's result, with 0 for a null title, matching the title
        // check in equals.
        int result = WatchHelpers.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (title != null ? title.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return new StringBuilder("HealthReportPdfAskTitleItemBindingModel_{item=").append(title).append("}")
                .append(super.toString()).toString();
    }
    @Override
    public final int getDefaultLayout() {
        return com.health.yanhe.doctornew.R.layout.health_report_pdf_ask_title_item;
    }
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
