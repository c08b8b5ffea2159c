/*
 * Epoxy row for health_setting_item that binds a HealthSettingItem to binding variable 31 and
 * reports each bind to an optional click listener. On a rebind, the new item is compared with the
 * previous SettingItemModel's item, and the set call is skipped when they are equal. A first bind
 * or a different previous type always sets the item. The class offers no setter that takes a
 * listener; clearClickListener installs the shared MiscHelpers instance. equals and hashCode weigh
 * the item by value and the listener by presence.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthedit.controller.HealthSettingItem;

import helpers.HashChainer;
import app.util.MiscHelpers;

public final class SettingItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SettingItemModelBuilder {
    public HealthSettingItem item;
    public OnModelBoundListener<SettingItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public final SettingItemModelBuilder setItem(HealthSettingItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only delegates to the base unbind.
        super.unbind(holder);
    }

    @Override
    public final void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // No previous model, or one of another type, means the item is always set.
        if (!(previouslyBoundModel instanceof SettingItemModel)) {
            binding.setVariable(31, item);
            return;
        }

        SettingItemModel that = (SettingItemModel) previouslyBoundModel;
        // Equal items, including both null, leave the binding untouched.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    /**
     * Replaces the bound listener with the shared default instance.
     */
    public final SettingItemModelBuilder clearClickListener() {
        MiscHelpers newListener = MiscHelpers.INSTANCE;
        onMutation();
        // After this call clickListener is non-null, so equals and hashCode treat the model as
        // having a listener.
        clickListener = newListener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = HashChainer.chain(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        // The item hash is added after the chained value, so a null item contributes 0.
        return result + (item != null ? item.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingItemModel)) return false;
        if (!super.equals(o)) return false;
        SettingItemModel that = (SettingItemModel) o;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_setting_item;
    }

    @Override
    public final String toString() {
        return "HealthSettingItemBindingModel_{" +
                "item=" + item +
                "}" + super.toString();
    }

    /**
     * Both visibility callbacks are empty, so visibility tracking has no effect on this row.
     */
    @Override
    public final void onVisibilityChanged(float fullyVisibleFraction, float partiallyVisibleFraction, int offsetPx,
                  int parentHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int totalViewHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // With no listener the bind is not reported.
        if (clickListener != null)
            clickListener.onModelBound(this, holder, position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
