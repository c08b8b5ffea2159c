/*
 * Describes a reminder row that inflates remind_title_config_item and binds an item, a heart item,
 * a title and an icon to four data-binding variables. It also wires the row's switch by hand. Each
 * bind first clears the switch's checked-change listener and lets the base class write the
 * variables. It then sets the switch from item or heartItem and attaches the click handlers, so
 * after every bind the handlers point at the model just bound. Unbind notifies the unbound
 * listener, and post-bind notifies the bound listener. equals and hashCode cover the four data
 * fields and whether each bind listener is set.
 */
package app.epoxy.models;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class RemindTitleConfigItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {


    /**
     * The fields are public, but the setters also call onMutation() before assigning. Writing a field
     * directly skips that call.
     */
    public remind.ItemData item;
    /**
     * Compared with equals, which Drawable inherits from Object, so a new Drawable instance counts
     * as a change even if it shows the same image.
     */
    public Drawable icon;
    public String title;
    /**
     * Sets the switch only when item is null.
     */
    public remind.HeartItem heartItem;

    public com.airbnb.epoxy.OnModelBoundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /**
     * Attached as the switch's click listener, not its checked-change listener, so a row tap that
     * toggles the switch does not reach it.
     */
    public com.airbnb.epoxy.OnModelClickListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onSwitchClick;
    public com.airbnb.epoxy.OnModelClickListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onClick;

    public final RemindTitleConfigItemModel setItem(remind.ItemData item) {
        onMutation();
        this.item = item;
        return this;
    }
    public final RemindTitleConfigItemModel setHeartItem(remind.HeartItem item) {
        onMutation();
        this.heartItem = item;
        return this;
    }
    /**
     * The short-form methods forward to the setters, so onMutation runs once per change.
     */
    public final RemindTitleConfigItemModel item(remind.ItemData item) {
        return setItem(item);
    }

    public final remind.ItemData item() {
        return item;
    }

    public final RemindTitleConfigItemModel heartItem(remind.HeartItem item) {
        return setHeartItem(item);
    }

    public final RemindTitleConfigItemModel icon(Drawable icon) {
        return setIcon(icon);
    }

    public final RemindTitleConfigItemModel title(String title) {
        return setTitle(title);
    }

    public final RemindTitleConfigItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /** Called when the row's switch is tapped. */
    public final RemindTitleConfigItemModel onSwitchClick(com.airbnb.epoxy.OnModelClickListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onSwitchClick = listener;
        return this;
    }

    /** Called when the row is tapped; without it a tap on the row turns its switch over. */
    public final RemindTitleConfigItemModel onClick(com.airbnb.epoxy.OnModelClickListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onClick = listener;
        return this;
    }

    /**
     * The row's taps, as the layout's click variables would wire them. The switch's old listener
     * is dropped first, so that showing the stored state sends nothing; a bound listener sets its own.
     */
    @Override
    public final void bind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        unwire(holder);
        // wire runs after the variables are written, so its setChecked is the last write to the
        // switch's state in this bind.
        super.bind(holder);
        wire(holder);
    }

    @Override
    public final void bind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        // wire runs here even when no variable changed, so the handlers move from the previous
        // model to this one.
        unwire(holder);
        super.bind(holder, previousModel);
        wire(holder);
    }

    @Override
    public final void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        // The base unbind runs before the listener is told.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Clears only the checked-change listener; the click listeners need no clearing because wire
     * replaces both.
     */
    private static void unwire(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        ((databinding.RemindTitleConfigItemBinding) holder.getDataBinding()).getSwitchButton().setOnCheckedChangeListener(null);
    }

    private void wire(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        databinding.RemindTitleConfigItemBinding binding = (databinding.RemindTitleConfigItemBinding) holder.getDataBinding();
        // item wins when present: an enabled item gives checked even if heartItem is disabled;
        // with item null, an enabled heartItem gives checked; with both null the switch is
        // unchecked.
        binding.getSwitchButton().setChecked(item != null ? item.getEnabled() : heartItem != null && heartItem.getEnabled());
        // A null onSwitchClick clears the switch's click listener, so a handler from a previously
        // bound model does not stay. The position passed to handlers is -1, not the adapter
        // position.
        binding.getSwitchButton().setOnClickListener(onSwitchClick == null ? null : v -> onSwitchClick.onClick(this, holder, v, -1));
        // onClick is read at tap time, so the check sees the field's value then, not at wire time.
        binding.getRoot().setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick(this, holder, v, -1);
            } else {
                // toggle flips the checked state without a click, so onSwitchClick is not called
                // for it.
                binding.getSwitchButton().toggle();
            }
        });
    }

    public final RemindTitleConfigItemModel setIcon(Drawable icon) {
        onMutation();
        this.icon = icon;
        return this;
    }
    public final RemindTitleConfigItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    protected final void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModelWithSameId) {
        // With no previous model of this class, all four variables are written through the full
        // bind.
        if (!(previousModelWithSameId instanceof RemindTitleConfigItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        RemindTitleConfigItemModel that = (RemindTitleConfigItemModel) previousModelWithSameId;
        // Each variable is written only when its field differs, comparing nulls as equal; ids 31,
        // 26, 77 and 29 must match the full bind below.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
        if (heartItem != null ? !heartItem.equals(that.heartItem) : that.heartItem != null) {
            binding.setVariable(26, heartItem);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(77, title);
        }

        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            binding.setVariable(29, icon);
        }
    }

    

    

    @Override
    protected final void setDataBindingVariables(ViewDataBinding binding) {
        // Writes all four, nulls included, so a recycled view does not keep an earlier row's
        // values.
        binding.setVariable(31, item);
        binding.setVariable(26, heartItem);
        binding.setVariable(77, title);
        binding.setVariable(29, icon);
    }

    @Override
    public final RemindTitleConfigItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Like the data setters, the listener setters call onMutation before storing.
     */
    public final RemindTitleConfigItemModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    public final RemindTitleConfigItemModel setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.remind_title_config_item;
    }

    

    

    

    


    

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RemindTitleConfigItemModel)) {
            return false;
        }
        if (super.equals(o)) {
            RemindTitleConfigItemModel that = (RemindTitleConfigItemModel) o;
            // Bind listeners count only by being set; the two click listeners take no part, so
            // models differing only in them compare equal.
            return (boundListener == null) == (that.boundListener == null)
                    && (unboundListener == null) == (that.unboundListener == null)
                    && (item != null ? item.equals(that.item) : that.item == null)
                    && (heartItem != null ? heartItem.equals(that.heartItem) : that.heartItem == null)
                    && (title != null ? title.equals(that.title) : that.title == null)
                    && (icon != null ? icon.equals(that.icon) : that.icon == null);
        }
        else {
            return false;
        }
    }


    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Listeners only contribute whether they are set
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // These two steps add 0 and only scale the running hash.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (heartItem != null ? heartItem.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the four data fields, then the base class's string.
        return "RemindTitleConfigItemBindingModel_{"
                + "item=" + item
                + ", heartitem=" + heartItem
                + ", title=" + title
                + ", icon=" + icon
                + "}"
                + super.toString();
    }

    @Override
    public final void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Read into a local so the null check and the call see the same listener.
        com.airbnb.epoxy.OnModelBoundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }
}
