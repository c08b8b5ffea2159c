/*
 * Describes one sport row for the health_fragment_item_sport layout and binds a health item and a
 * sport string into two data binding variables. The builder setters store values after onMutation,
 * and setEmptyBoundListener installs the listener constant from HomeHealthModelBinder. On a
 * rebind, only the changed variables are pushed. equals and hashCode use the item, the sport text
 * and whether a listener is set, and handlePostBind forwards each bind to that listener.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SportItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, SportItemModelBuilder {
    /**
     * Typed against the base DataBindingEpoxyModel, so the listener sees the model only through
     * that base type.
     */
    public com.airbnb.epoxy.OnModelBoundListener<com.airbnb.epoxy.DataBindingEpoxyModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public healthcard.HealthBpItem item;
    /**
     * Free text compared with String.equals, so any difference in case or spacing counts as a
     * change.
     */
    public String sport;

    // numbers are the layout's data binding variable ids
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
        binding.setVariable(66, sport);
    }

    // rebinds only the variables that differ from the previously bound model
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SportItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SportItemModel that = (SportItemModel) previousModel;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            binding.setVariable(31, item);
        }
        // A null sport matches only a null sport, so switching from text to null pushes null into
        // the binding.
        if ((sport != null ? !sport.equals(that.sport) : that.sport != null)) {
            binding.setVariable(66, sport);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SportItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SportItemModel that = (SportItemModel) o;
        // Only the listener's presence is compared, matching the 1-or-0 term in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        if ((sport != null ? !sport.equals(that.sport) : that.sport != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example with a super hash of 0, a listener set, and a null item and sport: 1, then 29791
        // after the three bare steps, then 923521 after the item step and 28629151 after the sport
        // step.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (sport != null ? sport.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthFragmentItemSportBindingModel_{"
                + "item=" + item
                + ", sport=" + sport
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // A local copy, so the null check and the call see the same reference.
        com.airbnb.epoxy.OnModelBoundListener<com.airbnb.epoxy.DataBindingEpoxyModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_fragment_item_sport;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The visibility callbacks here and below are accepted and ignored.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    /**
     * Replaces any listener set earlier with the SPORT_CALLBACK constant, so every model set up
     * this way holds the same listener object and counts as having a listener in equals.
     */
    public final SportItemModelBuilder setEmptyBoundListener() {
        com.health.yanhe.home2.HomeHealthModelBinder listener = com.health.yanhe.home2.HomeHealthModelBinder.SPORT_CALLBACK;
        onMutation();
        boundListener = listener;
        return this;
    }

    /**
     * The item's own equals decides whether a new item counts as a change, which is what lets a
     * diff rebind the row.
     */
    public final SportItemModelBuilder setItem(healthcard.HealthBpItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * Stores the text as given; null is allowed and compares equal only to null.
     */
    public final SportItemModelBuilder setSport(String item) {
        onMutation();
        this.sport = item;
        return this;
    }
}
