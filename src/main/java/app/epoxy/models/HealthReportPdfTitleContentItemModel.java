/*
 * Epoxy model that shows a title string and a content string in
 * health_report_pdf_title_content_item. setTitle, setContent and setId chain by returning this as
 * ModelMarkerTen, and the two setters call onMutation first. The full bind writes both strings,
 * while a rebind from a model of the same class compares each string on its own and rewrites only
 * the ones that changed. equals and hashCode are built from both strings, so a change to either
 * one makes the model differ.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Two-string model with no listener field, so handlePostBind only casts the holder. Title goes to binding id
 * 77 and content to id 14.
 */
public final class HealthReportPdfTitleContentItemModel extends DataBindingEpoxyModel implements GeneratedModel, ModelMarkerTen {
    public String title;
    public String content;

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding) {
        // Each string goes to its own binding id, so the two writes do not depend on each other.
        viewDataBinding.setVariable(77, title);
        viewDataBinding.setVariable(14, content);
    }

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding, final EpoxyModel previousModel) {
        if (!(previousModel instanceof HealthReportPdfTitleContentItemModel)) {
            // For another type or a null previous model, the full bind runs so that both ids are
            // set.
            setDataBindingVariables(viewDataBinding);
            return;
        }
        final HealthReportPdfTitleContentItemModel model = (HealthReportPdfTitleContentItemModel) previousModel;
        // There is no return after this write, so a new title and a new content are both written;
        // with the same title and new content, only id 14 is written.
        if ((this.title != null) ? (!(this.title.equals(model.title))) : (model.title != null)) {
            viewDataBinding.setVariable(77, title);
        }
        if ((this.content != null) ? (!(this.content.equals(model.content))) : (model.content != null)) {
            viewDataBinding.setVariable(14, content);
            return;
        }
    }

    public final ModelMarkerTen setContent(final String content) {
        // onMutation comes first so Epoxy can check that the model may still be changed.
        this.onMutation();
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
            // Null-aware comparison: two null titles are equal, while null against any string is
            // not.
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
        this.onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final int hashCode() {
        // Example: a super hash of 1, title "a" (hash 97) and null content give ((1*31^4)*31 +
        // 97)*31 + 0 = 887506688.
        return (((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + ((this.title != null) ? this.title.hashCode() : 0)) * 31 + ((this.content != null) ? this.content.hashCode() : 0)));
    }

    @Override
    public final void handlePostBind(final Object o, final int position) {
        final DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) o;
    }

    @Override
    public final String toString() {
        return "HealthReportPdfTitleContentItemBindingModel_{title=" + this.title + ", content=" + this.content + "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_title_content_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the string to id(CharSequence) and returns this as ModelMarkerTen, so chaining keeps
     * the marker type.
     */
    public final ModelMarkerTen setId(CharSequence charSequence) {
        id(charSequence);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    }
}
