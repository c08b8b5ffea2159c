/*
 * Epoxy model for a health_fragment_item_edit row that binds one HealthEdit value and can invoke a
 * listener after each bind. setItem stores the value. setDefaultItem leaves item unchanged and
 * stores the static HomeHealthSportBinder.edit object as clickListener. handlePostBind later calls
 * that listener with this model, its holder and the position. equals and hashCode compare item by
 * value and the listener only by whether it is set. Rebinding against an earlier model of this
 * class writes item only when it changed.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.home2.HomeHealthSportBinder;
import healthcard.HealthEdit;

import util.StringUtils;

public final class HealthFragmentItemEditBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthFragmentItemEditModelBuilder {
    /**
     * Declared with DataBindingEpoxyModel as its model type argument; setDefaultItem assigns
     * HomeHealthSportBinder.edit to it.
     */
    public OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public HealthEdit item;

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    // Only rebinds the variable when it differs from the previously bound model.
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A null or differently typed previous model gives nothing to compare, so item is always
        // written.
        if (!(previousModel instanceof HealthFragmentItemEditBindingModel)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        HealthFragmentItemEditBindingModel healthFragmentItemEditBindingModel = (HealthFragmentItemEditBindingModel) previousModel;
        HealthEdit healthEdit = this.item;
        HealthEdit otherItem = healthFragmentItemEditBindingModel.item;
        // Relies on HealthEdit.equals. For example, equal items skip the write, a new item
        // replacing null writes it, and null replacing an item writes null.
        if (healthEdit != null) {
            if (!healthEdit.equals(otherItem)) {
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
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    public final HealthFragmentItemEditModelBuilder setItem(HealthEdit healthEdit) {
        onMutation();
        this.item = healthEdit;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthFragmentItemEditBindingModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthFragmentItemEditBindingModel healthFragmentItemEditBindingModel = (HealthFragmentItemEditBindingModel) obj;
        // Listeners count only as present or absent, so two models holding different non-null
        // listeners can still be equal.
        if ((this.clickListener == null) != (healthFragmentItemEditBindingModel.clickListener == null)) {
            return false;
        }
        HealthEdit healthEdit = this.item;
        HealthEdit otherItem = healthFragmentItemEditBindingModel.item;
        if (healthEdit != null) {
            if (!healthEdit.equals(otherItem)) {
                return false;
            }
        } else if (otherItem != null) {
            return false;
        }
        return true;
    }

    public final HealthFragmentItemEditModelBuilder setDefaultItem() {
        // The static edit instance is read first, and onMutation still runs before the field is
        // written, as in this class's other setter.
        HomeHealthSportBinder edit = HomeHealthSportBinder.edit;
        onMutation();
        this.clickListener = edit;
        return this;
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is set and applies three zero steps before item's hash is added;
        // for example, a superclass hash of 1, a listener present and a null item give 32 * 31^4 =
        // 29552672.
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        HealthEdit healthEdit = this.item;
        return hashCode + (healthEdit != null ? healthEdit.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Read once into a local, so the null check and the call see the same listener; nothing
        // happens when none is set.
        OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // Prints item only, then the superclass text; the listener is left out.
        StringBuilder sb = StringUtils.newBuilder("HealthFragmentItemEditBindingModel_{item=");
        sb.append(this.item);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Epoxy inflates this layout for the row, and the binding variables written above are set
        // on it.
        return R.layout.health_fragment_item_edit;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
