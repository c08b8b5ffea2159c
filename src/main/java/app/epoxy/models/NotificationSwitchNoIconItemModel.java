/*
 * An Epoxy data-binding model that pushes three values, list, title and check, into binding
 * variable ids 45, 77 and 8 of the layout from getDefaultLayout, and carries two optional
 * listeners. The builder setters store the values. setDataBindingVariables writes all three on a
 * fresh bind, and on a rebind against a model of this type only those that changed. handlePostBind
 * calls clickListener after a bind, and unbind calls boundListener. equals and hashCode compare
 * the three values and only whether each listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.health.yanhe.doctornew.R;

import java.util.List;

import notifications.NotificationItem;

public final class NotificationSwitchNoIconItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, NotificationSwitchNoIconItemModelBuilder {
    /**
     * May be null; equals, hashCode and the rebind check all treat two null lists as equal.
     */
    public List<NotificationItem> list;
    public OnModelBoundListener<NotificationSwitchNoIconItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public OnModelUnboundListener< NotificationSwitchNoIconItemModel,  DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * A primitive, so unlike the other fields it has no null state and is compared with !=.
     */
    public boolean check;
    public String title;

    /**
     * After the holder is unbound, boundListener, if set, gets onModelUnbound with this model and
     * the holder.
     */
    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (boundListener != null) {
            boundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Writes all three variables whatever their values; the diffing overload below falls back
        // to this one when the previous model is of another type.
        binding.setVariable(45, list);
        binding.setVariable(77, title);
        binding.setVariable(8, check);
    }

    /**
     * A model of another class gets the full bind. Otherwise list, title and check are
     * each written only if they differ, and two nulls count as equal.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof NotificationSwitchNoIconItemModel )) {
            setDataBindingVariables(binding);
        } else {
            NotificationSwitchNoIconItemModel that = (NotificationSwitchNoIconItemModel) previousModel;
            // Example: a previous list [a] and a new, separate list [a] are equal under
            // List.equals, so variable 45 is not rewritten; null against [a] is written.
            if ((list != null ? !list.equals(that.list) : that.list != null)) {
                binding.setVariable(45, list);
            }
            if ((title != null ? !title.equals(that.title) : that.title != null)) {
                binding.setVariable(77, title);
            }
            // Example: a previous check of true and a new check of false rewrites variable 8;
            // equal values skip it.
            if (check != that.check) {
                binding.setVariable(8, check);
            }
        }
    }

    public final NotificationSwitchNoIconItemModelBuilder setCheck(boolean check) {
        // onMutation runs first so Epoxy can check that the model may still be changed before the
        // field is written.
        onMutation();
        this.check = check;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotificationSwitchNoIconItemModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NotificationSwitchNoIconItemModel that = (NotificationSwitchNoIconItemModel ) o;
        // Listeners count only by presence: models that differ only in which listener they hold
        // are equal.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((list != null ? !list.equals(that.list) : that.list != null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if (check != that.check) {
            return false;
        }
        return true;
    }

    /**
     * Stores the caller's list itself; the parameter is a raw List, so element types are not
     * checked here.
     */
    public final NotificationSwitchNoIconItemModelBuilder setList(List list) {
        onMutation();
        this.list = list;
        return this;
    }

    public final NotificationSwitchNoIconItemModelBuilder setClickListener(
            OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Example: with both listeners set, list and title null, and check true, the result is
        // (super.hashCode() * 961 + 32) * 28629151 + 1, wrapping on int overflow.
        result = 31 * result + (check ? 1 : 0);
        return result;
    }

    /**
     * Only clickListener is called here; boundListener is called from unbind instead.
     */
    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (clickListener != null) {
            clickListener.onModelBound(this, holder, position);
        }
    }

    /**
     * The stored OnModelUnboundListener is called from unbind, after the holder is unbound.
     */
    public final NotificationSwitchNoIconItemModelBuilder setBoundListener(
            OnModelUnboundListener boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    public final NotificationSwitchNoIconItemModelBuilder setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final String toString() {
        return "NotificationSwitchNoIconItemBindingModel_{"
                + "list=" + list
                + ", title=" + title
                + ", check=" + check
                + "}"
                + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.notification_switch_no_icon_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public final void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public final void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    public final NotificationSwitchNoIconItemModelBuilder withAll() {
        // Every model built through withAll shares the id derived from this string.
        id("all");
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
