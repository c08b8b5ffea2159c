/*
 * An Epoxy data-binding row that shows one MineItem in the device_bg_protect_item layout. Each
 * setter calls onMutation before it assigns. Equality and the hash cover item and last on top of
 * the base model's state, so Epoxy's diff sees a change in either one as a changed row.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.control.MineItem;

import java.util.Objects;

/** The background-protection row of a watch's device page: the item's icon and title; a tap runs the item's action. */
public final class BackgroundProtectItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public MineItem item;
    public boolean last;

    public BackgroundProtectItemModel setItem(MineItem item) {
        // onMutation runs before the field changes, so a change to a model Epoxy already holds is
        // caught while the old value still stands.
        onMutation();
        this.item = item;
        return this;
    }

    public BackgroundProtectItemModel setLast(boolean last) {
        onMutation();
        this.last = last;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.device_bg_protect_item;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The full bind sets item even when it is null, so a recycled view cannot keep an earlier
        // row's item.
        binding.setVariable(BR.item, item);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BackgroundProtectItemModel) || !super.equals(o)) return false;
        BackgroundProtectItemModel that = (BackgroundProtectItemModel) o;
        // item is compared with its own equals through Objects.equals, and null matches null.
        return last == that.last && Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        // This hashes the same values equals compares, so models that are equal also hash alike.
        return Objects.hash(super.hashCode(), item, last);
    }
}
