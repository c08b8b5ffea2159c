/*
 * Epoxy data-binding model for an empty sleep card showing one title string bound to layout
 * variable 77. A full bind sets the title; a rebind sets it only when it differs from the previous
 * model's title, or unconditionally when the previous model is of another class. The setter calls
 * onMutation before writing, equals and hashCode add the title to the base model's fields, and
 * createNewHolder supplies a new DataBindingHolder for each view.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import common.HashChain;
import textutil.StringUtils;

public final class SleepEmptyCardBindingModel extends DataBindingEpoxyModel implements GeneratedModel, SleepEmptyCardModelBuilder {
    /**
     * Bound to variable 77; null is allowed and is equal only to null.
     */
    public String title;

    @Override
    public final void Q(Object o) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) o);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void handlePostBind(Object o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // Another class as previous model means there is no baseline, so the title is always set.
        if (!(previousModel instanceof SleepEmptyCardBindingModel)) {
            dataBinding.setVariable(77, this.title);
            return;
        }
        SleepEmptyCardBindingModel that = (SleepEmptyCardBindingModel) previousModel;
        // Null-safe compare: null after null binds nothing, "Sleep" after null binds "Sleep".
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.setVariable(77, this.title);
        }
    }

    @Override
    public final void m(Object o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binder) {
        binder.setVariable(77, this.title);
    }

    /**
     * Fixed string id "empty_card", so two of these in one list would share an id.
     */
    public final SleepEmptyCardModelBuilder setEmptyCardId() {
        id("empty_card");
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SleepEmptyCardBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SleepEmptyCardBindingModel that = (SleepEmptyCardBindingModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    public final SleepEmptyCardModelBuilder setTitle(String title) {
        // onMutation guards against changes after the model has been added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final int hashCode() {
        // Adds the title's hash, or 0 for null, straight onto the combined base hash without a
        // further multiply.
        int result = HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("SleepEmptyCardBindingModel_{title=").append(title).append("}").append(super.toString()).toString();
    }

    @Override
    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.sleep_empty_card;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, Object o) {
    }

    @Override
    public final void onVisibilityStateChanged(int type, Object o) {
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewParent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void onVisibilityStateChanged(int type, EpoxyHolder holder) {
    }
}
