/*
 * Epoxy data-binding model for the user_info_item_head layout that binds one UserInfoItem into
 * binding slot 31 and can carry a listener run after every bind. Callers set item and a listener
 * through chainable setters, and head() fixes the id to the string "head". The click overload
 * wraps an OnModelClickListener in a bound listener, so clicks are wired during handlePostBind
 * rather than stored directly. equals and hashCode compare item by value and the listener only by
 * whether it is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import app.mine.callbacks.UserInfoItem;

public final class UserInfoItemHeadModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Holds either a listener given directly or the wrapper built by the click overload; the last
     * call to either setter wins.
     */
    public com.airbnb.epoxy.OnModelBoundListener<UserInfoItemHeadModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public UserInfoItem item;

    @Override
    protected final int getDefaultLayout() {
        return R.layout.user_info_item_head;
    }

    @Override
    protected final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Slot 31 is also used by the partial rebind; the two must stay the same.
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * If the previous model is of another class, only item is set, which is everything the full bind binds.
     * Otherwise item is rewritten only when it differs, compared null-safely. Keep this in step
     * with the full bind if more variables are bound.
     */
    @Override
    protected final void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof UserInfoItemHeadModel_)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        UserInfoItemHeadModel_ userInfoItemHeadModel = (UserInfoItemHeadModel_) previousModel;
        // Example: a previous item A and this item equal to A skips the write; this item null with
        // previous A writes null.
        if (this.item != null ? !this.item.equals(userInfoItemHeadModel.item) : userInfoItemHeadModel.item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    public final UserInfoItemHeadModel_ clickListener(com.airbnb.epoxy.OnModelBoundListener<UserInfoItemHeadModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /** A click on the row reaches listener with this model, its holder and the row's view. */
    public final UserInfoItemHeadModel_ clickListener(com.airbnb.epoxy.OnModelClickListener<UserInfoItemHeadModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
        // On each bind the wrapper installs a fresh OnClickListener on the binding's root view,
        // replacing any earlier one, so a recycled view reports the current model and position; a
        // null listener clears the field instead.
        return clickListener(listener == null ? null
                : (com.airbnb.epoxy.OnModelBoundListener<UserInfoItemHeadModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>)
                (model, holder, position) -> holder.getDataBinding().getRoot()
                        .setOnClickListener(v -> listener.onClick(model, holder, v, position)));
    }

    /**
     * Passes the fixed string "head" to id(), so every call gives the same input.
     */
    public final UserInfoItemHeadModel_ head() {
        id("head");
        return this;
    }

    /**
     * Calls onMutation() before assigning, then returns this so calls can be chained.
     */
    public final UserInfoItemHeadModel_ item(UserInfoItem userInfoItem) {
        onMutation();
        this.item = userInfoItem;
        return this;
    }

    /**
     * Read-only access; unlike the setter it does not call onMutation().
     */
    public final UserInfoItem item() {
        return item;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfoItemHeadModel_) || !super.equals(obj)) {
            return false;
        }
        UserInfoItemHeadModel_ userInfoItemHeadModel = (UserInfoItemHeadModel_) obj;
        // Listener instances are not compared, so re-creating the click wrapper on each build
        // keeps models equal.
        if ((this.clickListener == null) != (userInfoItemHeadModel.clickListener == null)) {
            return false;
        }
        if (this.item != null) {
            if (!this.item.equals(userInfoItemHeadModel.item)) {
                return false;
            }
        } else if (userInfoItemHeadModel.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the three listener slots after the first are never set and add 0
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // With super.hashCode() 0, no listener and item null this yields 0; setting a listener
        // alone gives 31 to the fourth power, 923521.
        return hashCode + (this.item != null ? this.item.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bindingHolder = holder;
        // With no listener, nothing runs after bind and the root view's click listener is not
        // touched here.
        if (this.clickListener != null) {
            this.clickListener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserInfoItemHeadBindingModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final UserInfoItemHeadModel_ id(long j) {
        // Returns this class so id() can be chained with the other setters.
        super.id(j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    }


    @Override
    public final void onViewAttachedToWindow(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only the base class unbind runs; the click listener set on the root view is not removed
        // here.
        super.unbind(holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
    }
}
