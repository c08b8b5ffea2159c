/*
 * Epoxy data-binding model for a row that shows one HealthBpItem in the health_fragment_item_step
 * layout. setItem stores the item. The full bind always writes the item to binding variable 31,
 * while the rebind against an earlier model of this class writes it only when it changed.
 * resetBoundListener installs HomeHealthDetailBinder.step, and handlePostBind calls it after each
 * bind. equals and hashCode use the item and only whether a listener is set.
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

public final class HealthFragmentItemStepModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, StepItemModelBuilder {

    /**
     * Only the presence of a listener counts in equals and hashCode, so swapping one non-null
     * listener for another leaves the model equal.
     */
    public OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * May be null; a null item compares equal to a null item and is bound as null.
     */
    public HealthBpItem item;

    // Rebinds the item variable only when it differs from the previously bound model
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model also fails instanceof, so the item is written unconditionally.
        if (!(previousModel instanceof HealthFragmentItemStepModel)) {
            binding.setVariable(31, this.item);
            return;
        }

        HealthFragmentItemStepModel that = (HealthFragmentItemStepModel)previousModel;
        // Null-safe change check: a value replaced by null is still written so the view clears; if
        // both are null, nothing is written.
        if (this.item != null) {
            if (!this.item.equals(that.item)) {
                binding.setVariable(31, this.item);
            }
        } else if (that.item != null) {
            binding.setVariable(31, this.item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, this.item);
    }

    /**
     * onMutation runs before the field changes, so the base class's mutation check sees the change
     * first.
     */
    public final StepItemModelBuilder setItem(HealthBpItem item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HealthFragmentItemStepModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            HealthFragmentItemStepModel that = (HealthFragmentItemStepModel)o;
            // Both models must have a listener, or both must lack one; which listener it is does
            // not matter.
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else {
                if (this.item != null) {
                    if (!this.item.equals(that.item)) {
                        return false;
                    }
                } else if (that.item != null) {
                    return false;
                }

                return true;
            }
        }
    }

    public final StepItemModelBuilder resetBoundListener() {
        // The shared static binder becomes the listener that handlePostBind calls for every bound
        // instance.
        HomeHealthDetailBinder listener = HomeHealthDetailBinder.step;
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 1 or 0 matches the presence-only check in equals. With a super hash of 0, a listener and
        // a null item, the result is 1·31⁴ = 923521.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.item != null ? this.item.hashCode() : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_fragment_item_step;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so that calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int height, int width, DataBindingEpoxyModel.DataBindingHolder bindingHolder) {
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder bindingHolder, int position) {
        OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.boundListener;
        // With no listener set, the post-bind step does nothing.
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public final void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder bindingHolder) {
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder bindingHolder, int position) {
    }

    @Override
    public final String toString() {
        // The text shows the item and then the base description.
        return "HealthFragmentItemStepBindingModel_{item=" + this.item + "}" + super.toString();
    }
}
