/*
 * Epoxy row for health_report_pdf_title_item that binds a single String title to binding variable
 * 31. A first bind, or a view last bound by another type, always sets the title. A rebind from a
 * previous TitleItemModel sets it only when the strings differ. The row has no listeners, both the
 * pre-bind and post-bind hooks are empty, and beyond the base model its equality depends on the
 * title alone.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;


public final class TitleItemModel extends DataBindingEpoxyModel implements GeneratedModel, TitleItemModelBuilder {
    public String title;

    /**
     * onMutation runs before the title changes; the parameter named item fills the title field.
     */
    public final TitleItemModelBuilder setTitle(String item) {
        onMutation();
        this.title = item;
        return this;
    }

    public final TitleItemModelBuilder assignDefaultId() {
        // Every instance gets the same id "title".
        id("title");
        return this;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof TitleItemModel)) {
            binding.setVariable(31, title);
            return;
        }

        TitleItemModel that = (TitleItemModel) previouslyBoundModel;
        // Worked example: previous "A" and new "A" gives no set call; previous null and new "A"
        // sets "A".
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(31, title);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, title);
    }

    @Override
    public final int hashCode() {
        // A null title adds 0.
        int result = 31 * super.hashCode();
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TitleItemModel)) return false;
        if (!super.equals(o)) return false;
        TitleItemModel that = (TitleItemModel) o;
        // Uses the same null-safe test as the rebind, so models that are equal never trigger a rebind of
        // the title.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_title_item;
    }

    @Override
    public final String toString() {
        // The title is printed under the label item.
        return "HealthReportPdfTitleItemBindingModel_{" +
                "item=" + title +
                "}" + super.toString();
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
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
