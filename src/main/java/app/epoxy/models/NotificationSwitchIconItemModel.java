/*
 * Epoxy row for notification_switch_icon_item that shows a NotificationItem with an enable flag
 * and reports bind and unbind through two optional listeners. On a first bind, binding variables
 * 18 (enable) and 31 (item) are both pushed. When the view last showed another
 * NotificationSwitchIconItemModel, only the variables whose values changed are pushed. equals and
 * hashCode cover enable and item by value and the two listeners by presence, so Epoxy's diff
 * rebinds on data changes but not when only a listener object is swapped. Each setter calls
 * onMutation before writing and returns this for chaining.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.health.yanhe.doctornew.R;

import notifications.NotificationItem;

public final class NotificationSwitchIconItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public NotificationItem item;
    /**
     * Boxed Boolean, so null is a distinct state from false; null compares equal only to null.
     */
    public Boolean enable;
    public OnModelBoundListener<NotificationSwitchIconItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public OnModelUnboundListener<NotificationSwitchIconItemModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

    public final NotificationSwitchIconItemModel setEnable(Boolean enable) {
        onMutation();
        this.enable = enable;
        return this;
    }

    public final NotificationSwitchIconItemModel setItem(NotificationItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    public final NotificationItem item() {
        return item;
    }

    public final NotificationSwitchIconItemModel setClickListener(OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public final NotificationSwitchIconItemModel setVisibilityListener(OnModelUnboundListener visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // With no previous model, or a previous model of another type, both variables are set.
        if (!(previouslyBoundModel instanceof NotificationSwitchIconItemModel)) {
            setDataBindingVariables(binding);
            return;
        }

        NotificationSwitchIconItemModel that = (NotificationSwitchIconItemModel) previouslyBoundModel;
        // Worked example: previous enable true, new enable false and equal items, so only variable
        // 18 is sent and variable 31 keeps its old value.
        if (enable != null ? !enable.equals(that.enable) : that.enable != null) {
            binding.setVariable(18, enable);
        }
        // A null item on both sides counts as equal, so no set call is made.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Sets both variables unconditionally, null values included.
        binding.setVariable(18, enable);
        binding.setVariable(31, item);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Listeners count by presence only, which matches equals.
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // The two constant 0 steps only multiply the running hash by 31. With a super hash of 0,
        // no listeners and null fields, the result stays 0.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (enable != null ? enable.hashCode() : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NotificationSwitchIconItemModel)) return false;
        if (!super.equals(o)) return false;
        NotificationSwitchIconItemModel that = (NotificationSwitchIconItemModel) o;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (enable != null ? !enable.equals(that.enable) : that.enable != null) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.notification_switch_icon_item;
    }

    @Override
    public final String toString() {
        return "NotificationSwitchIconItemBindingModel_{" +
                "enable=" + enable +
                ", item=" + item +
                "}" + super.toString();
    }

    /**
     * super.unbind runs before the visibility listener, so the listener sees the holder after that
     * call. Without a visibility listener, only the super call runs.
     */
    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (visibilityListener != null) {
            this.visibilityListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // With no listener, the bind is not reported.
        if (clickListener != null)
            clickListener.onModelBound(this, holder, position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this typed as EpoxyModel, so callers must cast to keep calling this class's
        // setters in a chain.
        super.id(id);
        return this;
    }
}
