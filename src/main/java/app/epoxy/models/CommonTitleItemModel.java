/*
 * Describes one list row that inflates common_title_item and feeds its title string to
 * data-binding variable 77. The setters call onMutation before assigning. The two
 * setDataBindingVariables methods push the title on a full or a partial bind. equals and hashCode
 * let the list diff treat two models with equal titles and equal base state as the same row.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.health.yanhe.doctornew.R;

public final class CommonTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommonTitleItemModelBuilder {


    /**
     * May be null; equals and the partial bind treat two null titles as equal.
     */
    public String title;

    /**
     * Picked for arguments whose static type is String; it stores the reference as given.
     */
    public final CommonTitleItemModelBuilder title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModelWithSameId) {
        // With no previous model of this class, including null, there is nothing to compare, so
        // the title is written unconditionally.
        if (!(previousModelWithSameId instanceof CommonTitleItemModel)) {
            binding.setVariable(77, title);
            return;
        }
        CommonTitleItemModel that = (CommonTitleItemModel) previousModelWithSameId;
        // Null-aware test: previous "A" and current "A" write nothing, previous null and current
        // "A" write "A", and previous "A" and current null write null.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(77, title);
        }
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Must use the same variable id as the partial path above, or full and partial binds would
        // feed different variables.
        binding.setVariable(77, title);
    }

    @Override
    public final CommonTitleItemModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public final int getDefaultLayout() {
        return R.layout.common_title_item;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonTitleItemModel)) {
            return false;
        }
        if (super.equals(o)) {
            CommonTitleItemModel that = (CommonTitleItemModel) o;
            return title != null ? title.equals(that.title) : that.title == null;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each of these four steps multiplies by 31 and adds 0, so they only scale the base hash
        // before the title is mixed in; int overflow wraps.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CommonTitleItemBindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    /**
     * Both hooks are empty, so nothing runs just before or after a bind.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    // Sets the title from the given character sequence
    public final CommonTitleItemModelBuilder title(CharSequence title) {
        // Chosen only when the argument is not statically a String, such as a StringBuilder. This
        // overload assigns the title field from the sequence's string form.
        onMutation();
        // A null sequence stays null rather than becoming the text null.
        this.title = title != null ? title.toString() : null;
        return this;
    }

}
