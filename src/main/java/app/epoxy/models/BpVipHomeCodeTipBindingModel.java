/*
 * Epoxy data-binding model for a tip row whose layout gets no binding variables from it; its only
 * own state is an optional listener that runs after each bind. Fields are set through chained
 * setters that call onMutation first, and equals and hashCode look only at whether that listener
 * is set, on top of the base model's own fields. Epoxy calls setDataBindingVariables, then
 * handlePostBind, on each bind.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import app.util.SportHelpers;
import util.StringUtils;

public final class BpVipHomeCodeTipBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // Neither branch binds anything: the layout takes no variables from this model, so a
        // partial rebind has no work to do.
        if (!(previousModel instanceof BpVipHomeCodeTipBindingModel)) {
            return;
        }
        BpVipHomeCodeTipBindingModel that = (BpVipHomeCodeTipBindingModel) previousModel;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binder) {
    }

    /**
     * Every instance gets the same string id "tip", so two of these in one list would share an id.
     */
    public final BpVipHomeCodeTipBindingModel setTipId() {
        id("tip");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BpVipHomeCodeTipBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BpVipHomeCodeTipBindingModel that = (BpVipHomeCodeTipBindingModel) o;
        // Only nullness is compared, so two models holding different non-null listeners are equal
        // and a diff sees no change when only the listener is swapped.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.bp_vip_home_code_tip_layout;
    }

    @Override
    public final BpVipHomeCodeTipBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder o) {
    }

    @Override
    public final void onVisibilityStateChanged(int type, DataBindingEpoxyModel.DataBindingHolder o) {
    }

    public final BpVipHomeCodeTipBindingModel setClickListener(OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // onMutation lets the base model reject changes made after it has been added to a
        // controller, so it must run before the field is written.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        // The base hash times 31 and a 1-or-0 flag for listener presence go in; the listener
        // object itself never enters the hash, in line with equals.
        return SportHelpers.getEventYSum(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder o, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, o, position);
        }
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("BpVipHomeCodeTipLayoutBindingModel_{}").append(super.toString()).toString();
    }
}
