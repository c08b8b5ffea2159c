/*
 * An Epoxy data-binding model that carries one string, item, into binding variable id 77 of the
 * layout from getDefaultLayout. setItem stores the value. The full setDataBindingVariables
 * overload always writes it. The overload given a previous model of this type writes it only when
 * the value changed. equals and hashCode include item, so Epoxy treats a new string as a changed
 * model. The visibility, attach and bind hooks are empty overrides, and unbind only calls the base
 * class.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class HealthSettingItemNotSupportTipModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthSettingItemNotSupportTipModelBuilder {
    /**
     * Nullable; two null values count as equal in every comparison here.
     */
    public String item;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another type can't be diffed, so item is written unconditionally.
        if (!(previousModel instanceof HealthSettingItemNotSupportTipModel )) {
            binding.setVariable(77, item);
        } else {
            HealthSettingItemNotSupportTipModel that = (HealthSettingItemNotSupportTipModel ) previousModel;
            // Example: a previous "a" and a new "a" skips the write, while "a" followed by null
            // writes null.
            if ((item != null ? !item.equals(that.item) : that.item != null)) {
                binding.setVariable(77, item);
            }

        }
    }
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthSettingItemNotSupportTipModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthSettingItemNotSupportTipModel that = (HealthSettingItemNotSupportTipModel ) o;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        return true;
    }
    public final HealthSettingItemNotSupportTipModelBuilder setItem(String item) {
        // onMutation runs before the write so Epoxy can check that the model may still be changed.
        onMutation();
        this.item = item;
        return this;
    }
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With item null the result is super.hashCode() * 28629151 (31^5), wrapping on int
        // overflow; otherwise item's hash is added at this last step.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
    @Override
    public final String toString() {
        return "HealthSettingItemNotSupportTipBindingModel_{"
                + "title=" + item
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_setting_item_not_support_tip;
    }

  @Override
  public HealthSettingItemNotSupportTipModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder object) {

    }

  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder object) {

    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(77, item);
    }
    public final HealthSettingItemNotSupportTipModelBuilder withSupport() {
        // All models built through withSupport share the id derived from this string.
        id("support");
        return this;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
