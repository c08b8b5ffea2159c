/*
 * Epoxy model for a health_data_detal_list_title_item row that binds a title string and an icon
 * Drawable. It implements no builder interface, so its setters and its id method return the
 * concrete class for chaining. A full bind writes the title and then the icon. Rebinding against
 * an earlier model of this class writes each value only when it differs. equals and hashCode cover
 * both fields and the superclass state, and no listener is involved.
 */
package app.epoxy.models;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import util.StringUtils;

public final class HealthDataDetalListTitleItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Compared with Drawable.equals in equals and in the rebinding check; a null icon matches only
     * another null.
     */
    public Drawable icon;
    /**
     * A null title matches only another null title in equals and when deciding whether to rebind.
     */
    public String title;



    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Title and icon go under separate variable ids, and the two-argument method below reuses
        // those same ids.
        viewDataBinding.setVariable(77, this.title);
        viewDataBinding.setVariable(29, this.icon);
    }

    // Only rebinds the variables that differ from the previously bound model.
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A null or differently typed previous model cannot be compared, so both values are
        // written.
        if (!(previousModel instanceof HealthDataDetalListTitleItemBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        HealthDataDetalListTitleItemBindingModel healthDataDetalListTitleItemBindingModel = (HealthDataDetalListTitleItemBindingModel) previousModel;
        String str = this.title;
        String otherTitle = healthDataDetalListTitleItemBindingModel.title;
        // Title is checked independently of the icon; for example, a changed title with the same
        // icon writes only the title.
        if (str != null) {
            if (!str.equals(otherTitle)) {
                viewDataBinding.setVariable(77, this.title);
            }
        } else if (otherTitle != null) {
            viewDataBinding.setVariable(77, this.title);
        }
        Drawable drawable = this.icon;
        Drawable otherIcon = healthDataDetalListTitleItemBindingModel.icon;
        if (drawable != null) {
            if (!drawable.equals(otherIcon)) {
                viewDataBinding.setVariable(29, this.icon);
            }
        } else if (otherIcon != null) {
            viewDataBinding.setVariable(29, this.icon);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthDataDetalListTitleItemBindingModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthDataDetalListTitleItemBindingModel healthDataDetalListTitleItemBindingModel = (HealthDataDetalListTitleItemBindingModel) obj;
        Objects.requireNonNull(healthDataDetalListTitleItemBindingModel);
        String str = this.title;
        String otherTitle = healthDataDetalListTitleItemBindingModel.title;
        if (str != null) {
            if (!str.equals(otherTitle)) {
                return false;
            }
        } else if (otherTitle != null) {
            return false;
        }
        Drawable drawable = this.icon;
        Drawable otherIcon = healthDataDetalListTitleItemBindingModel.icon;
        if (drawable != null) {
            if (!drawable.equals(otherIcon)) {
                return false;
            }
        } else if (otherIcon != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the concrete class, so a chain can go on to other methods of this model.
     */
    public final HealthDataDetalListTitleItemBindingModel setIcon(Drawable drawable) {
        onMutation();
        this.icon = drawable;
        return this;
    }

    public final HealthDataDetalListTitleItemBindingModel setTitle(String str) {
        onMutation();
        this.title = str;
        return this;
    }

    @Override
    public final int hashCode() {
        // Five zero steps follow the superclass hash, then title and icon are folded in with
        // another multiply by 31; for example, a superclass hash of 1 and both fields null give
        // 31^6 = 887503681.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.title;
        int titleHash = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Drawable drawable = this.icon;
        return titleHash + (drawable != null ? drawable.hashCode() : 0);
    }

    /**
     * There is no listener field, so nothing runs after binding.
     */
    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final String toString() {
        // Prints title and then icon inside the braces, followed by the superclass text.
        StringBuilder sb = StringUtils.newBuilder("HealthDataDetalListTitleItemBindingModel_{title=");
        sb.append(this.title);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_data_detal_list_title_item;
    }

    @Override
    public final HealthDataDetalListTitleItemBindingModel id(long id) {
        super.id(id);
        return this;
    }






    /**
     * Assigns the fixed string id "list_title", shared by every model set up through this call.
     */
    public final HealthDataDetalListTitleItemBindingModel setListTitleId() {
        id("list_title");
        return this;
    }

}
