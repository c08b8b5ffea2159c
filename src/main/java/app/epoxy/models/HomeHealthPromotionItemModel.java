/*
 * setItem and setCallback fill the two fields that drive binding, diffing and identity. A full
 * bind writes the item under key 31. A partial bind against a previous
 * HomeHealthPromotionItemModel writes the item only when it differs by equals. After each bind,
 * handlePostBind hands the model, holder and position to the callback if one is set, and equals
 * and hashCode use the item's value but only whether the callback is present.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.PromotionListRespItem;

import common.HashChain;

/**
 * Binds one PromotionListRespItem to home_health_promotion_item and passes each post-bind call to an
 * optional callback.
 */
public final class HomeHealthPromotionItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HomeHealthPromotionItemModelBuilder {

    /**
     * A null item is allowed: it binds as null and compares equal only to another null item.
     */
    public PromotionListRespItem item;

    /**
     * Swapping one non-null callback for another changes neither equals nor hashCode, so the list
     * sees no change.
     */
    public OnModelBoundListener<HomeHealthPromotionItemModel, DataBindingHolder> callback;

    // binding variable 31 holds the item
    @Override
    protected final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof HomeHealthPromotionItemModel)) {
            // A previous model that is missing or of another type leaves nothing to compare, so
            // the item is written.
            viewDataBinding.setVariable(31, item);
            return;
        }
        HomeHealthPromotionItemModel _lastModel = (HomeHealthPromotionItemModel) epoxyModel;
        // Example: if the previous item is A and the new item equals A, the write is skipped; if
        // the new item is null and the previous one is A, null is written.
        if (item != null ? !item.equals(_lastModel.item) : _lastModel.item != null) {
            viewDataBinding.setVariable(31, item);
        }
    }

    public final HomeHealthPromotionItemModelBuilder setItem(PromotionListRespItem item) {
        // onMutation must come before the assignment so that Epoxy's mutability check sees the
        // model before it changes.
        onMutation();
        this.item = item;
        return this;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeHealthPromotionItemModel)) return false;
        if (!super.equals(o)) return false;
        HomeHealthPromotionItemModel that = (HomeHealthPromotionItemModel) o;
        { if ((this.callback == null) != (that.callback == null)) return false; }
        // The item is compared by value through its own equals, so its class decides when two
        // promotion rows count as the same.
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    /**
     * This takes the raw OnModelBoundListener type, so its type arguments are not checked at compile time. The
     * assignment is an unchecked conversion.
     */
    public final HomeHealthPromotionItemModelBuilder setCallback(OnModelBoundListener value) {
        onMutation();
        callback = value;
        return this;
    }

    @Override public final int hashCode() {
        // The callback enters as 1 or 0, which keeps the hash consistent with equals.
        int result = HashChain.fold(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final void handlePostBind(DataBindingHolder holder, int position) {
        DataBindingHolder epoxyModelBinder = holder;
        OnModelBoundListener<HomeHealthPromotionItemModel, DataBindingHolder> callback = this.callback;
        // This runs after binding, and nothing happens when no callback is set.
        if (callback != null) callback.onModelBound(this, epoxyModelBinder, position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeHealthPromotionItemBindingModel_{");
        sb.append("item=").append(item);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.home_health_promotion_item;
    }

    @Override
    public final HomeHealthPromotionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // This uses the same key as the partial path, so both paths write the same variable.
        viewDataBinding.setVariable(31, item);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {

    }

}
