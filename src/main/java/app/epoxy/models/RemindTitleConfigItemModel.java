package app.epoxy.models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding model with four bound values and optional bind and unbind listeners. Its
 * layout comes from B().
 */
public final class RemindTitleConfigItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, RemindTitleConfigItemModelBuilder {


    /**
     * The fields are public, but the setters also call J() before assigning. Writing a field
     * directly skips that call.
     */
    public remind.ItemData item;
    public Drawable icon;
    public String title;
    public remind.HeartItem heartItem;

    public com.airbnb.epoxy.OnModelBoundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public com.airbnb.epoxy.OnModelUnboundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Each setter returns the builder so calls can be chained. A null value is stored and later
     * bound as null.
     */
    public final RemindTitleConfigItemModelBuilder setItem(remind.ItemData item) {
        J();
        this.item = item;
        return this;
    }
    public final RemindTitleConfigItemModelBuilder setHeartItem(remind.HeartItem item) {
        J();
        this.heartItem = item;
        return this;
    }
    public final RemindTitleConfigItemModelBuilder setIcon(Drawable icon) {
        J();
        this.icon = icon;
        return this;
    }
    public final RemindTitleConfigItemModelBuilder setTitle(String title) {
        J();
        this.title = title;
        return this;
    }

    /**
     * Rebinds only the values that differ from the model last shown under the same id. A previous
     * model of another type, or a null one, fails the instanceof check and gets the full bind in
     * b0.
     */
    @Override
    public final void c0(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModelWithSameId) {
        if (!(previousModelWithSameId instanceof RemindTitleConfigItemModel)) {
            b0(binding);
            return;
        }
        RemindTitleConfigItemModel that = (RemindTitleConfigItemModel) previousModelWithSameId;
        // Null-safe check: null versus non-null counts as a change, but two nulls do not.
        // ItemData.equals decides whether an equal-looking item is rebound.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
        if (heartItem != null ? !heartItem.equals(that.heartItem) : that.heartItem != null) {
            binding.setVariable(26, heartItem);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(77, title);
        }

        // Drawable does not override equals, so a new instance of the same image still counts as
        // changed and is rebound.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            binding.setVariable(29, icon);
        }
    }

    /**
     * The cast throws ClassCastException for any holder that is not a DataBindingHolder. The
     * unbound listener runs only after super.d0 returns.
     */
    @Override
    public final void Q(com.airbnb.epoxy.EpoxyHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bindingHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
        super.d0(bindingHolder);
        com.airbnb.epoxy.OnModelUnboundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, bindingHolder);
        }
    }

    /**
     * Same steps as the EpoxyHolder overload. Keep the two in step.
     */
    @Override
    public final void Q(Object object) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bindingHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
        super.d0(bindingHolder);
        com.airbnb.epoxy.OnModelUnboundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, bindingHolder);
        }
    }

    /**
     * Full bind that sets every variable unconditionally. Each field must use the same id here as
     * in c0, or partial and full binds would write different variables.
     */
    @Override
    public final void b0(ViewDataBinding binding) {
        binding.setVariable(31, item);
        binding.setVariable(26, heartItem);
        binding.setVariable(77, title);
        binding.setVariable(29, icon);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel E(long id) {
        super.E(id);
        return this;
    }

    public final RemindTitleConfigItemModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        J();
        this.boundListener = listener;
        return this;
    }

    public final RemindTitleConfigItemModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener listener) {
        J();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public final int B() {
        return R.layout.remind_title_config_item;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void N(int visibilityState, Object object) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    }

    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    }


    @Override
    public final com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    /**
     * Listeners are compared only by whether they are set, so replacing one listener with another
     * keeps the models equal. hashCode follows the same rule.
     */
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
        return "RemindTitleConfigItemBindingModel_{"
                + "item=" + item
                + ", heartitem=" + heartItem
                + ", title=" + title
                + ", icon=" + icon
                + "}"
                + super.toString();
    }

    /**
     * Passes the adapter position to the bound listener, if one is set. The matching m hook does
     * nothing.
     */
    @Override
    public final void i(Object object, int position) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
        com.airbnb.epoxy.OnModelBoundListener<RemindTitleConfigItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void m(Object object, int position) {
    }
}
