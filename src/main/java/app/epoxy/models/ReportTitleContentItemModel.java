/*
 * Epoxy data-binding model that shows a title and a content string in the
 * health_report_title_content_item layout, through binding variables 77 and 14. The setters store
 * the strings. The full bind writes both, and the rebind writes each one only when it differs, by
 * String.equals, from the previous model of this class. equals and hashCode compare both strings.
 * handlePostBind calls no listener.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

public final class ReportTitleContentItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, TitleContentModelBuilder {

    /**
     * May be null; null is written as null and matches only null.
     */
    public String title;
    public String content;

    // Rebinds only the variables that differ from the previously bound model
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A model of another type gives no old values, so the full bind writes both.
        if (!(previousModel instanceof ReportTitleContentItemModel)) {
            this.setDataBindingVariables(binding);
            return;
        }

        // Each field is checked on its own. For example, with an old title "A" and content "B" and
        // a new title "A" and content "C", only variable 14 is written.
        ReportTitleContentItemModel that = (ReportTitleContentItemModel)previousModel;
        if (this.title != null) {
            if (!this.title.equals(that.title)) {
                binding.setVariable(77, this.title);
            }
        } else if (that.title != null) {
            // A title changed from a value to null is still written, so the view clears.
            binding.setVariable(77, this.title);
        }

        if (this.content != null) {
            if (!this.content.equals(that.content)) {
                binding.setVariable(14, this.content);
            }
        } else if (that.content != null) {
            binding.setVariable(14, this.content);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // The ids here, 77 and 14, must match those used in the rebind.
        binding.setVariable(77, this.title);
        binding.setVariable(14, this.content);
    }

    /**
     * onMutation runs before each setter assigns, so the base class's mutation check comes first.
     */
    public final TitleContentModelBuilder setTitle(String title) {
        this.onMutation();
        this.title = title;
        return this;
    }

    public final TitleContentModelBuilder setContent(String content) {
        this.onMutation();
        this.content = content;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReportTitleContentItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReportTitleContentItemModel that = (ReportTitleContentItemModel)o;
            // Null-safe comparison of title, then content; any difference makes the models
            // unequal.
            if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    return false;
                }
            } else if (that.title != null) {
                return false;
            }

            if (this.content != null) {
                if (!this.content.equals(that.content)) {
                    return false;
                }
            } else if (that.content != null) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The four constant zero terms come first, then the title hash and the content hash in
        // that order. With a super hash of 0, title "a" (hash 97) and null content, the result is
        // 31·97 = 3007.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.content != null ? this.content.hashCode() : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_title_content_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Only casts the holder; there is no listener to call.
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final String toString() {
        // The text shows both strings and then the base description.
        return "HealthReportTitleContentItemBindingModel_{title=" + this.title + ", content=" + this.content + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
