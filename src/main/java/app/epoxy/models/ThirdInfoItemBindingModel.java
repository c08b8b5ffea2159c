/*
 * Describes a row for the third_info_item layout that shows a ThirdInfoDetailItem and has a click
 * listener. item goes to variable 31 and clickListener to variable 10. On a rebind against the
 * previous model, item is rewritten only when it differs by equals, and the listener only when one
 * side has one and the other does not. setDefaultClickListener builds the listener from
 * MultiFactory.CREATOR_14, and handlePostBind runs the optional bindCallback after each bind.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import app.factory.MultiFactory;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.third.respond.ThirdInfoDetailItem;

public final class ThirdInfoItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, ThirdInfoModel {
    public com.airbnb.epoxy.OnModelBoundListener<ThirdInfoItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback;

    public ThirdInfoDetailItem item;

    /**
     * Casts the holder to DataBindingHolder, which throws for any other holder type, then calls
     * bindCallback if one is set.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        if (bindCallback != null) {
            bindCallback.onModelBound(this, holder, position);
        }
    }

    /**
     * Passes the holder, cast to DataBindingHolder, to the superclass's d0.
     */
    @Override
    public final void Q(Object holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }


    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // data binding variable ids: 31 item, 10 clickListener
        dataBinding.setVariable(31, item);
        dataBinding.setVariable(10, clickListener);
    }
    /**
     * The listener is compared only by presence. Replacing one listener with another between two
     * binds therefore leaves variable 10 unchanged in the view.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ThirdInfoItemBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }

        ThirdInfoItemBindingModel that = (ThirdInfoItemBindingModel) previousModel;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            dataBinding.setVariable(31, item);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            dataBinding.setVariable(10, clickListener);
        }

    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ThirdInfoItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ThirdInfoItemBindingModel that = (ThirdInfoItemBindingModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        // Two models whose listeners are different objects still compare equal if both have one.
        if ((clickListener == null) != (that.clickListener == null)) {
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
        result = 31 * result + (item != null ? item.hashCode() : 0);
        // Adds 1 if a click listener is set and 0 otherwise. Example: with a super hash of 1 and
        // nothing set, the steps before reach 31^5 = 28629151, and this slot gives 887503681.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int height, int width, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int index, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int index, EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.third_info_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }      @Override
    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final void m(Object holder, int position) {
    }
    public final ThirdInfoModel setItem(ThirdInfoDetailItem item) {
        this.onMutation();

        this.item = item;
        return this;
    }





    /**
     * Takes a raw-typed listener, calls onMutation, stores it and returns this for chaining.
     */
    public final ThirdInfoModel setBindCallback(com.airbnb.epoxy.OnModelBoundListener bindCallback) {
        this.onMutation();

        this.bindCallback = bindCallback;
        return this;
    }

    /**
     * Set only by setDefaultClickListener in this class, and bound to variable 10.
     */
    public WrappedEpoxyModelClickListener clickListener;

    /**
     * Each call wraps MultiFactory.CREATOR_14 in a new WrappedEpoxyModelClickListener, and
     * onMutation runs before the field is replaced.
     */
    public final ThirdInfoModel setDefaultClickListener() {
        MultiFactory listener = MultiFactory.CREATOR_14;
        this.onMutation();

        clickListener = new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }




    @Override
    public final String toString() {
        return "ThirdInfoItemBindingModel_{"+
                "item=" + item +
                ", " +
                "clickListener=" + clickListener +
                "}" + super.toString();
    }
}
