/*
 * Describes one Epoxy list row built from the base_title_item layout that carries a single string
 * and pushes it into the row's data binding. Setters call onMutation before storing a value and
 * return the model so calls can be chained. equals and hashCode cover item plus the superclass
 * state, so Epoxy's diffing sees a change whenever the string changes. When the view last showed
 * another model of this class, the two-argument setDataBindingVariables writes item only if it
 * differs; otherwise item is written unconditionally.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.Objects;


public final class BaseTitleItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BaseTitleItemModelBuilder {
    /**
     * The only bound value; it may be null, and in equals and in the rebinding check a null
     * matches only another null.
     */
    public String item;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind(obj);
    }

    // Only rebinds the variable when it differs from the previously bound model.

  @Override
  protected final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // instanceof is false for a null or differently typed previous model, so there is no old
        // item to compare against and the value is always written.
        if (!(previousModel instanceof BaseTitleItemBindingModel)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        BaseTitleItemBindingModel baseTitleItemBindingModel = (BaseTitleItemBindingModel) previousModel;
        String str = this.item;
        String otherItem = baseTitleItemBindingModel.item;
        // Null-safe comparison, for example: old "A" and new "A" write nothing; old "A" and new
        // null fall through to the otherItem check below and write null; old null and new null
        // write nothing.
        if (str != null) {
            if (!str.equals(otherItem)) {
                viewDataBinding.setVariable(31, this.item);
                return;
            }
            return;
        }
        if (otherItem != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseTitleItemBindingModel)) {
            return false;
        }
        // The superclass state must match before item is compared, so two models with equal
        // strings can still be unequal.
        if (!super.equals(obj)) {
            return false;
        }
        BaseTitleItemBindingModel baseTitleItemBindingModel = (BaseTitleItemBindingModel) obj;
        Objects.requireNonNull(baseTitleItemBindingModel);
        String str = this.item;
        String otherItem = baseTitleItemBindingModel.item;
        if (str != null) {
            if (!str.equals(otherItem)) {
                return false;
            }
        } else if (otherItem != null) {
            return false;
        }
        return true;
    }

    /**
     * onMutation runs before the field changes; the method returns this, typed as the builder
     * interface, for chaining.
     */
    public final BaseTitleItemModelBuilder setItem(String str) {
        onMutation();
        this.item = str;
        return this;
    }

    @Override
    public final int hashCode() {
        // The superclass hash goes through five multiply-by-31 steps with zero addends, and then
        // item's hash is added; for example, a superclass hash of 1 and a null item give 31^5 =
        // 28629151.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.item;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final String toString() {
        // Only item is printed inside the braces, followed by the superclass text; for example,
        // item "Hi" yields BaseTitleItemBindingModel_{item=Hi} and then the super string.
        StringBuilder sb = new StringBuilder("BaseTitleItemBindingModel_{item=");
        sb.append(this.item);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.base_title_item;
    }

  @Override
  public BaseTitleItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder obj) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder obj) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    /**
     * Uses the fixed string "title" as the id, so every model set up through this call gets the
     * same id.
     */
    public final BaseTitleItemModelBuilder setTitleId() {
        id("title");
        return this;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }
}
