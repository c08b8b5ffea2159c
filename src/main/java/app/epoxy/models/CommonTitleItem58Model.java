/*
 * Epoxy data-binding row model for the common_title_item58 layout that holds one nullable title
 * and writes it to binding variable 77. The full bind always writes it. The partial bind writes it
 * only when the previous model is another class or its title differs by equals. setTitle calls
 * onMutation() before storing the value. equals and hashCode combine the superclass state with the
 * title, so models with equal titles and equal superclass state compare equal.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class CommonTitleItem58Model extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommonTitleItem58Marker {
    public String title;

    @Override
    public int getDefaultLayout() {
        return R.layout.common_title_item58;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {

    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(77, this.title);
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previous) {
        if (!(previous instanceof CommonTitleItem58Model)) {
            // This is the same single write that the full bind performs. If it binds more variables, this
            // branch must bind them too.
            binding.setVariable(77, this.title);
            return;
        }
        CommonTitleItem58Model that = (CommonTitleItem58Model) previous;
        // Null-safe comparison: two null titles count as unchanged and skip the write, while null
        // against "A" or "A" against "B" rewrites variable 77.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(77, this.title);
        }
    }

    /**
     * Returns the model as its marker interface so calls can chain; the title may be null.
     */
    public CommonTitleItem58Marker setTitle(String v) {
        onMutation();
        this.title = v;
        return this;
    }

    @Override
    public String toString() {
        return "CommonTitleItem58BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItem58Model)) return false;
        if (!super.equals(o)) return false;
        CommonTitleItem58Model that = (CommonTitleItem58Model) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The four zero slots scale the super hash by 31^4, so the result is super.hashCode() ×
        // 31^5 + title hash, and a null title adds 0.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
