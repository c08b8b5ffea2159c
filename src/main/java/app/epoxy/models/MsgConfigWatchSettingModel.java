/*
 * Epoxy data-binding model for the msg_config_y001_watch_setting layout that carries no bound
 * data, only an optional bound listener. equals and hashCode depend on super plus whether a
 * listener is set. After a bind, i passes the model, holder and position to that listener when one
 * is present. Many of the overrides only cast the holder to DataBindingHolder and do nothing more.
 * V ignores its parent argument and returns a new holder on each call.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

public final class MsgConfigWatchSettingModel extends DataBindingEpoxyModel implements GeneratedModel, WatchSettingModelBuilder {

    /**
     * Only whether this is null counts in equals and hashCode.
     */
    public OnModelBoundListener<MsgConfigWatchSettingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    @Override
    public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
        // Returns whether or not the previous model has this type, because there are no variables
        // to compare or write.
        if (!(previousModel instanceof MsgConfigWatchSettingModel)) {
            return;
        }

        MsgConfigWatchSettingModel that = (MsgConfigWatchSettingModel)previousModel;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
    }

    /**
     * Passes the fixed literal "y001" to F and returns this for chaining.
     */
    public final WatchSettingModelBuilder setSettingKey() {
        this.F("y001");
        return this;
    }

    /**
     * J runs before the field is assigned. The raw parameter type accepts any listener without a
     * generic check.
     */
    public final WatchSettingModelBuilder setBoundListener(OnModelBoundListener boundListener) {
        this.J();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MsgConfigWatchSettingModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            MsgConfigWatchSettingModel that = (MsgConfigWatchSettingModel)o;
            // Equal when both models have a listener or neither does.
            return (this.boundListener == null) == (that.boundListener == null);
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The 1 or 0 mirrors equals. The three constant zero terms that follow only multiply the
        // result by 31.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final int B() {
        // B returns the layout resource for this row.
        return R.layout.msg_config_y001_watch_setting;
    }

    @Override
    public final EpoxyModel E(long id) {
        // Delegates to super.E and returns this.
        super.E(id);
        return this;
    }

    @Override
    public final void M(float heightPercent, float widthPercent, int height, int width, Object holder) {
        // The cast throws ClassCastException if the holder is of another type; the result is not
        // used.
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final void i(Object holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
        OnModelBoundListener<MsgConfigWatchSettingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.boundListener;
        // Nothing is called when no listener is set.
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public final void N(int position, Object holder) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final EpoxyHolder V(ViewParent parent) {
        // Each call makes a new, empty holder.
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void Y(EpoxyHolder holder) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final void N(int position, EpoxyHolder holder) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final void Q(Object holder) {
        // Both Q overloads cast the holder and forward it to super.d0, so they behave the same.
        super.d0((DataBindingEpoxyModel.DataBindingHolder)holder);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder)holder);
    }

    @Override
    public final void m(Object holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
    }

    @Override
    public final String toString() {
        // The text has no fields and is followed by the base description.
        return "MsgConfigY001WatchSettingBindingModel_{}" + super.toString();
    }
}
