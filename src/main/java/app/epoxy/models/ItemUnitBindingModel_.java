/*
 * Binds one UnitState to the item_unit layout. The full bind always sets it; the partial bind,
 * given the model last bound to that view, sets it only when the state differs. After binding,
 * handlePostBind passes the model, holder and position to the listener set with onBind. Equality
 * and the hash cover the state and whether a listener is set, not which listener.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.unit.viewmodel.UnitState;

/** The unit row of the unit screen (layout/item_unit.xml): shows the state's unit system. */
public final class ItemUnitBindingModel_ extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Set through onBind; handlePostBind skips it when null.
     */
    private OnModelBoundListener<ItemUnitBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;

    private UnitState state;

    public ItemUnitBindingModel_ state(UnitState state) {
        onMutation();
        this.state = state;
        return this;
    }

    public UnitState state() {
        return state;
    }

    public ItemUnitBindingModel_ onBind(
            OnModelBoundListener<ItemUnitBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: always sets the state, even when it is null.
        binding.setVariable(BR.state, state);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Falls back to setting the state when the previous model is another type. Otherwise it
        // compares null-safely: a null previous state and a null current one skip the call, while
        // a null previous state and a non-null current one set it.
        if (!(previousModel instanceof ItemUnitBindingModel_)
                || (state != null ? !state.equals(((ItemUnitBindingModel_) previousModel).state) : ((ItemUnitBindingModel_) previousModel).state != null)) {
            binding.setVariable(BR.state, state);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder objectToBind, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemUnitBindingModel_) || !super.equals(o)) return false;
        ItemUnitBindingModel_ that = (ItemUnitBindingModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        // Null-safe: two null states count as equal.
        return state != null ? state.equals(that.state) : that.state == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the listener, then the state's hash. Example: super hash 2, listener set
        // and state hash 5 give 31*2+1 = 63, then 31*63+5 = 1958.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }
}
