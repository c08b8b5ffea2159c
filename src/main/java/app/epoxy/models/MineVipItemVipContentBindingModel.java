/*
 * Describes a row for the mine_vip_item_vip_content layout that binds two values: itemState, a
 * VipData, to variable 37 and item, a VipContent, to variable 31. Callers fill it through the
 * chained MineVipModel setters, and each setter calls onMutation before writing. When Epoxy
 * rebinds a row and passes the model previously shown there, setDataBindingVariables rewrites only
 * the variables whose values changed. With no matching previous model it sets both. After binding,
 * handlePostBind hands the holder and position to the optional bindCallback.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import vip.VipContent;
import vip.VipData;

public final class MineVipItemVipContentBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MineVipModel {
    /**
     * Only whether it is set, not which listener it is, counts in equals and hashCode.
     */
    public com.airbnb.epoxy.OnModelBoundListener<MineVipItemVipContentBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback;

    public VipData itemState;

    public VipContent item;

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // A null callback is skipped.
        if (bindCallback != null) {
            bindCallback.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // data binding variable ids: 37 itemState, 31 item
        dataBinding.setVariable(37, itemState);
        dataBinding.setVariable(31, item);
    }
    /**
     * Each field is compared on its own, so changing only item rewrites variable 31 and leaves
     * variable 37 alone. Nulls on both sides count as unchanged.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MineVipItemVipContentBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }

        MineVipItemVipContentBindingModel that = (MineVipItemVipContentBindingModel) previousModel;
        if ((itemState != null ? !itemState.equals(that.itemState) : that.itemState != null)) {
            dataBinding.setVariable(37, itemState);
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            dataBinding.setVariable(31, item);
        }

    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MineVipItemVipContentBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MineVipItemVipContentBindingModel that = (MineVipItemVipContentBindingModel) o;
        // Listener presence is checked before the data fields, so models that differ only in
        // having a callback are unequal.
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if (itemState != null ? !itemState.equals(that.itemState) : that.itemState != null) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }


        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindCallback != null ? 1 : 0);
        // three slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Example: with a super hash of 0, no callback and both fields null, every step multiplies
        // zero and the result stays 0. A non-null field adds its own hash at its slot, and
        // itemState ends up weighted by one more factor of 31 than item.
        result = 31 * result + (itemState != null ? itemState.hashCode() : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.mine_vip_item_vip_content;
    }

    @Override
    public final MineVipItemVipContentBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    /**
     * Stores the reference as given. These setters return the MineVipModel interface, so chained
     * calls stay on that type.
     */
    public final MineVipModel setItemState(VipData itemState) {
        this.onMutation();

        this.itemState = itemState;
        return this;
    }

    public final MineVipModel setItem(VipContent item) {
        this.onMutation();

        this.item = item;
        return this;
    }






    public final MineVipModel setBindCallback(com.airbnb.epoxy.OnModelBoundListener<MineVipItemVipContentBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback) {
        this.onMutation();

        this.bindCallback = bindCallback;
        return this;
    }




    @Override
    public final String toString() {
        return "MineVipItemVipContentBindingModel_{"+
                "itemState=" + itemState +
                ", " +
                "item=" + item +
                "}" + super.toString();
    }
}
