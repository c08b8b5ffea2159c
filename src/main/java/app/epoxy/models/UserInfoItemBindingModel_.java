/*
 * A data-binding Epoxy row for the layout user_info_item that shows one UserInfoItem through
 * binding variable 31. Callers set the item through item or setItem, and may pass an
 * OnModelClickListener to clickListener, which wraps it as a bound listener.
 * setDataBindingVariables writes the item on a full bind and, against a previous model of this
 * class, only when the items differ. handlePostBind then runs the bound listener, which installs
 * the click handler on the row's root view. equals and hashCode use the item plus whether a
 * listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import app.mine.callbacks.UserInfoItem;

import com.health.yanhe.doctornew.R;

public final class UserInfoItemBindingModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>,
        BindingModelMarker {
    /**
     * Holds the wrapped listener built by clickListener, or one set directly through
     * setClickListener; it runs after each bind.
     */
    public com.airbnb.epoxy.OnModelBoundListener<UserInfoItemBindingModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
            clickListener;
    public UserInfoItem item;

    @Override
    protected final void
    setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, this.item);
    }

    @Override
    protected final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A model of another class may have left any value in variable 31, so the item is written
        // without comparison.
        if (!(previousModel instanceof UserInfoItemBindingModel_)) {
            binding.setVariable(31, this.item);
            return;
        }
        UserInfoItemBindingModel_ that = (UserInfoItemBindingModel_) previousModel;
        // Equal items, or two nulls, skip the write and leave the bound view as it is.
        if (this.item != null ? !this.item.equals(that.item)
                : that.item != null)
            binding.setVariable(31, this.item);
    }

    @Override
    public final void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        super
                .unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    public BindingModelMarker setClickListener(
            com.airbnb.epoxy.OnModelBoundListener
                    function) {
        // Called before the field changes so the base class can check that the model is not edited
        // after being added to a controller.
        this.onMutation();
        this.clickListener = function;
        return this;
    }

    /** A click on the row reaches listener with this model, its holder and the row's view. */
    public UserInfoItemBindingModel_ clickListener(
            com.airbnb.epoxy.OnModelClickListener<UserInfoItemBindingModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
        // The wrapper runs after each bind and sets a new OnClickListener on the root view,
        // replacing the one from an earlier bind of a recycled view, so clicks report the current
        // model, holder and position. A null listener stores null.
        setClickListener(listener == null ? null
                : (com.airbnb.epoxy.OnModelBoundListener<UserInfoItemBindingModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>)
                (model, holder, position) -> holder.getDataBinding().getRoot()
                        .setOnClickListener(v -> listener.onClick(model, holder, v, position)));
        return this;
    }

    /**
     * Fluent form of setItem that returns this class rather than BindingModelMarker.
     */
    public UserInfoItemBindingModel_ item(UserInfoItem item) {
        setItem(item);
        return this;
    }

    public UserInfoItem item() {
        return item;
    }

    public BindingModelMarker setItem(UserInfoItem item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserInfoItemBindingModel_)) return false;
        if (!super.equals(o)) return false;
        UserInfoItemBindingModel_ that = (UserInfoItemBindingModel_) o;
        // clickListener makes a new wrapper lambda on every call, so only presence is compared;
        // comparing instances would make each rebuilt model unequal.
        if ((this.clickListener == null) !=
                (that.clickListener == null))
            return false;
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
        // With a base hash of 3, a listener and a null item: 31*3+1 = 94, then 94*29791 = 2800354,
        // then 2800354*31 = 86810974.
        result =
                31 * result + (this.item != null ? this.item.hashCode()
                        : 0);
        return result;
    }

    @Override
    public final void
    handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
        // Without a listener nothing runs, so this model installs no click handler.
        com.airbnb.epoxy.OnModelBoundListener<UserInfoItemBindingModel_,
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
                function = this.clickListener;
        if (function != null)
            function.onModelBound(this, holder, i);
    }

    @Override
    public final String toString() {
        // Only the item is shown; the listener is omitted.
        return ("UserInfoItemBindingModel_{item=" +
                this.item +
                "}") +
                super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(int position,
                  com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
                          holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityChanged(float x,
                  float y,
                  int width,
                  int height,
                  com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onViewAttachedToWindow(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void
    handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }


    @Override
    protected final int getDefaultLayout() {
        // Default layout inflated for this row.
        return R.layout.user_info_item;
    }

    @Override
    public final UserInfoItemBindingModel_
    id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final UserInfoItemBindingModel_ id(Number... ids) {
        // The base class combines the numbers into one long id; the override only narrows the
        // return type.
        super.id(ids);
        return this;
    }
}
