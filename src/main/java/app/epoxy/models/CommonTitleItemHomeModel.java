/*
 * An Epoxy data-binding row that shows one title string in the common_title_item_home58 layout and
 * can report each bind to an optional listener. The title reaches the binding under variable id 77
 * in two ways: on every full bind, and on a diffed bind only when it differs from the previous
 * model's title. equals and hashCode look at the title and at whether a bound listener is present,
 * not at which listener it is, so swapping one listener for another does not count as a change.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;

public final class CommonTitleItemHomeModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommonTitleItemHomeModelBuilder {

    public OnModelBoundListener<CommonTitleItemHomeModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    public String title;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // With no previous model of this class to diff against, such as on a first bind or when
        // this row replaces another model type, the title is written without a comparison.
        if (!(previousModel instanceof CommonTitleItemHomeModel)) {
            dataBinding.setVariable(77, title);
            return;
        }
        CommonTitleItemHomeModel that = (CommonTitleItemHomeModel) previousModel;
        // This null-safe check rewrites the title when exactly one side is null or when both
        // differ by equals. Two nulls or equal strings skip the write and leave the view as it was
        // bound before.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.setVariable(77, title);
        }
    }

    public final CommonTitleItemHomeModelBuilder setOnBindListener(OnModelBoundListener listener) {
        // onMutation() runs before the field changes, so it sees the model in its prior state.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItemHomeModel)) return false;
        if (!super.equals(o)) return false;
        CommonTitleItemHomeModel that = (CommonTitleItemHomeModel) o;
        // Only the presence of a listener is compared, so two models with different non-null
        // listeners can still be equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    public final CommonTitleItemHomeModelBuilder setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A present listener adds 1 and an absent one adds 0, which matches the presence-only
        // check in equals.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // remaining listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // With no listener and a null title, every step only multiplies by 31, so the result is
        // super.hashCode() times 31^5 = 28629151, wrapping on int overflow.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = holder;
        OnModelBoundListener<CommonTitleItemHomeModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            // This runs after binding with the adapter position; with a null listener no callback
            // is made.
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        return "CommonTitleItemHome58BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.common_title_item_home58;
    }

    @Override
    public CommonTitleItemHomeModel id(long id) {
        // Returns this concrete type so that setTitle and the other setters of this class can
        // follow in a chain.
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding dataBinding) {
        // On the full-bind path the title is written unconditionally, unlike the diffing overload
        // above.
        dataBinding.setVariable(77, title);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
