/*
 * Defines an Epoxy row that binds a HealthBpItem into the health_fragment_item_sleep layout
 * through data-binding variable 31. setItem stores the item. clearClickListener installs the
 * shared HomeHealthDetailBinder.sleep object as the listener, which handlePostBind calls after
 * each bind. When the previously bound model is of the same type, the item is rewritten only if it
 * differs by equals. equals and hashCode cover the item and whether a listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.home2.HomeHealthDetailBinder;

import healthcard.HealthBpItem;

public final class SleepItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyModelMarkerB {
    public HealthBpItem item;

    /**
     * The listener is typed against the base DataBindingEpoxyModel, so its callback receives the
     * model without this class's own type.
     */
    public OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // A previous model of another type, or null, cannot be compared, so the item is written
        // unconditionally.
        if (!(previouslyBoundModel instanceof SleepItemModel)) {
            binding.setVariable(31, item);
            return;
        }
        SleepItemModel that = (SleepItemModel) previouslyBoundModel;
        // Null-safe comparison: the binding is updated only when exactly one side is null, or when
        // both are set and unequal by HealthBpItem.equals.
        if ((item != null) ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    @Override
    public final String toString() {
        return "HealthFragmentItemSleepBindingModel_{" +
                "item=" + item +
                "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so that chained calls stay on this model.
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_fragment_item_sleep;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Copying the field to a local keeps the null check and the call on the same reference.
        OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SleepItemModel)) return false;
        if (!super.equals(o)) return false;
        SleepItemModel that = (SleepItemModel) o;
        // Listener presence must match; the listeners themselves are not compared.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        if ((item != null) ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The three empty steps multiply by 29791 before the item is added. A worked case: with
        // super.hashCode() of 1, a listener set and a null item, (31+1)*29791*31 = 29552672.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public final EpoxyModelMarkerB setItem(HealthBpItem data) {
        onMutation();
        this.item = data;
        return this;
    }

    public final EpoxyModelMarkerB clearClickListener() {
        // The value comes from a static member of HomeHealthDetailBinder, so every model calling
        // this method holds the same listener object; the assignment below requires that object to
        // be an OnModelBoundListener.
        HomeHealthDetailBinder listener = HomeHealthDetailBinder.sleep;
        // onMutation() runs before the field changes, as in every setter.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /**
     * Visibility events are accepted and ignored.
     */
    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
