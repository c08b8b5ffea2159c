/*
 * A data-binding Epoxy row for the layout family_mine_user_agree_item that shows one
 * FollowUserInfok through binding variable 31. Callers set the item and an optional bound listener
 * through the ItemTagFive setters, each of which calls onMutation first. A full bind writes the
 * item. A rebind against a previous model of this class writes it only when the two items are not
 * equal. After binding, handlePostBind passes the model, holder and position to the listener, and
 * equals and hashCode use the item's own equals and hashCode plus whether a listener is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FamilyMineUserAgreeItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel,
        ItemTagFive {
    public com.airbnb.epoxy.OnModelBoundListener<FamilyMineUserAgreeItemBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
            clickListener;
    /**
     * Bound into the layout as variable 31; it may be null, and the comparisons below treat null
     * as a value.
     */
    public FollowUserInfok item;

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, this.item);
    }

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A model of another class may have left any value in the binding, so the item is always
        // written here before returning.
        if (!(previousModel instanceof FamilyMineUserAgreeItemBindingModel)) {
            binding.setVariable(31, this.item);
            return;
        }
        FamilyMineUserAgreeItemBindingModel that = (FamilyMineUserAgreeItemBindingModel) previousModel;
        // Null-safe comparison: two null items or two equal items skip the write, and only a
        // change calls setVariable.
        if (this.item != null ? !this.item.equals(that.item)
                : that.item != null)
            binding.setVariable(31, this.item);
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final void unbind(com.airbnb.epoxy.EpoxyHolder obj) {
        super
                .unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    public ItemTagFive setClickListener(com.airbnb.epoxy.OnModelBoundListener
            function) {
        // onMutation runs before the field changes so the base class can check that the model is
        // not altered after it was added to a controller.
        this.onMutation();
        this.clickListener = function;
        return this;
    }

    public ItemTagFive setItem(FollowUserInfok item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyMineUserAgreeItemBindingModel)) return false;
        if (!super.equals(o)) return false;
        FamilyMineUserAgreeItemBindingModel that = (FamilyMineUserAgreeItemBindingModel) o;
        if ((this.clickListener == null) !=
                (that.clickListener == null))
            return false;
        // Relies on FollowUserInfok.equals. If that class keeps identity equality, a new but
        // identical item makes the model unequal and forces a rebind.
        if (this.item != null ? !this.item.equals(that.item)
                : that.item != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result =
                31 * result + (this.clickListener != null ? 1 : 0);
        // empty slots of the generated hash layout
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The item's hash goes in last. A model with no item and no listener hashes to
        // super.hashCode() times 28629151 (31 to the fifth).
        result =
                31 * result + (this.item != null ? this.item.hashCode()
                        : 0);
        return result;
    }

    @Override
    public final void
    handlePostBind(Object obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
        // The listener is typed on this class and DataBindingHolder, so the cast above must
        // succeed before it runs.
        com.airbnb.epoxy.OnModelBoundListener<FamilyMineUserAgreeItemBindingModel,
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
                function = this.clickListener;
        if (function != null)
            function.onModelBound(this, holder, i);
    }

    @Override
    public final String toString() {
        // Only the item appears in the text; the listener is left out.
        return ("FamilyMineUserAgreeItemBindingModel_{item=" +
                this.item +
                "}") +
                super.toString();
    }

    @Override
    public final void
    onVisibilityStateChanged(int position, Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityStateChanged(int position,
                  com.airbnb.epoxy.EpoxyHolder
                          holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityChanged(float x,
                  float y,
                  int width,
                  int height,
                  Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void
    m(Object obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final
    com.airbnb.epoxy.EpoxyHolder
    createNewHolder(ViewParent parent) {
        // Each new view gets its own fresh holder instance.
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.family_mine_user_agree_item;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel
    id(long id) {
        super.id(id);
        return this;
    }
}
