/*
 * Shows one title string in the common_title_item18 layout. setTitle stores the string, and
 * setDataBindingVariables writes it to the binding's title variable on each bind. equals and
 * hashCode both fold the title in, so a changed title makes two otherwise equal models differ.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

public final class CommonTitleItem18Model extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    public String EpoxyAttribute_title;

    /**
     * onMutation runs before the field changes so Epoxy can reject edits to a model already handed
     * to a controller, and returning this lets setters chain.
     */
    public final CommonTitleItem18Model setTitle(String title) {
        onMutation();
        this.EpoxyAttribute_title = title;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.common_title_item18;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // A null title is passed through as is, with no fallback text.
        viewDataBinding.setVariable(BR.title, EpoxyAttribute_title);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItem18Model)) return false;
        if (!super.equals(o)) return false;
        return Objects.equals(EpoxyAttribute_title, ((CommonTitleItem18Model) o).EpoxyAttribute_title);
    }

    @Override public final int hashCode() {
        // Example: a super hash of 7 and a title hash of 3 give 31*7+3 = 220, and a null title
        // adds 0.
        return 31 * super.hashCode() + (EpoxyAttribute_title != null ? EpoxyAttribute_title.hashCode() : 0);
    }

    @Override public final String toString() {
        return "CommonTitleItem18BindingModel_{title=" + EpoxyAttribute_title + "}" + super.toString();
    }
}
