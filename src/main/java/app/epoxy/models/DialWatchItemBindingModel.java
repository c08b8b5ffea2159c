/*
 * Epoxy data-binding model for one watch dial row: it binds a WatchDailInfo into the layout's
 * BR.item variable and can run a listener after each bind. Callers fill it through chained setters
 * or the Kotlin-style item, spanCallback and clickListener methods, each of which calls onMutation
 * before writing a field. On rebind, setDataBindingVariables compares with the previous model and
 * sets BR.item only when the item differs, and handlePostBind then runs clickListener. Equality
 * and hashing use the item's own equals and hashCode but only the nullness of the listener.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.room.database.WatchDailInfo;

import common.HashChain;
import util.StringUtils;

public final class DialWatchItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, DialWatchItemModelBuilder {
    /**
     * Run by handlePostBind after every bind; equals and hashCode see only whether it is null.
     */
    public OnModelBoundListener<DialWatchItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    /**
     * Bound to BR.item; compared with equals, so WatchDailInfo's equals decides whether a rebind
     * resets the variable.
     */
    public WatchDailInfo item;

    /**
     * Casts and hands the holder to the base unbind; a holder of any other type fails with
     * ClassCastException.
     */
    public final void Q(Object o) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) o);
    }

    public final void Q(EpoxyHolder holder) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A previous model of another type gives no safe baseline, so the item is bound
        // unconditionally; otherwise it is set only when it changed, with null treated as equal to
        // null, so null after null binds nothing.
        if (!(previousModel instanceof DialWatchItemBindingModel)) {
            dataBinding.setVariable(BR.item, this.item);
            return;
        }
        DialWatchItemBindingModel that = (DialWatchItemBindingModel) previousModel;
        if ((this.item != null ? !this.item.equals(that.item) : that.item != null)) {
            dataBinding.setVariable(BR.item, this.item);
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binder) {
        binder.setVariable(BR.item, this.item);
    }

    public final DialWatchItemModelBuilder setItemId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Precedes the write with onMutation so a model already added to a controller cannot change
     * silently.
     */
    public final DialWatchItemModelBuilder setItem(WatchDailInfo watchDailInfo) {
        onMutation();
        this.item = watchDailInfo;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DialWatchItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DialWatchItemBindingModel that = (DialWatchItemBindingModel) o;
        // Listeners are equal here whenever both are set or both are null, whatever they do.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }

    public final DialWatchItemModelBuilder setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /** The Kotlin builder's setters (dialWatchItem { item(..); spanCallback(..); clickListener { .. } }). */
    public final DialWatchItemBindingModel item(WatchDailInfo watchDailInfo) {
        setItem(watchDailInfo);
        return this;
    }

    public final DialWatchItemBindingModel spanCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
        setSpanSizeOverride(callback);
        return this;
    }

    /** A tap on the row reaches listener with the model bound at that moment. */
    public final DialWatchItemBindingModel clickListener(OnModelClickListener<DialWatchItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // Each post-bind installs a fresh wrapped click listener on the binding's root view,
        // replacing any earlier one; because equals checks only listener nullness, calling this
        // again with another listener is not seen as a change.
        setClickListener((OnModelBoundListener<DialWatchItemBindingModel, DataBindingEpoxyModel.DataBindingHolder>) (model, holder, position) ->
                holder.getDataBinding().getRoot().setOnClickListener(new WrappedEpoxyModelClickListener<>(listener)));
        return this;
    }

    /**
     * Delegates to the base spanSizeOverride so the callback can decide this row's span in a grid
     * layout.
     */
    public final DialWatchItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        spanSizeOverride(callback);
        return this;
    }

    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.dial_watch_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder o) {
    }

    @Override
    public final void onVisibilityStateChanged(int type, DataBindingEpoxyModel.DataBindingHolder o) {
    }


    @Override
    public final int hashCode() {
        // Folds the base hash times 31 with a 1-or-0 listener flag, then multiplies by 31 and adds
        // the item's hash, or 0 when the item is null.
        int result = HashChain.fold(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0) * 31;
        return result + (item != null ? item.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(Object o, int position) {
        // The holder is cast to DataBindingHolder before the listener runs, which the
        // clickListener lambda needs to reach getDataBinding.
        OnModelBoundListener<DialWatchItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder) o, position);
        }
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("DialWatchItemBindingModel_{item=").append(item).append("}").append(super.toString()).toString();
    }
}
