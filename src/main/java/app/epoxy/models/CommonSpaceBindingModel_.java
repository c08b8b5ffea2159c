package app.epoxy.models;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import common.HashChain;

/**
 * Spacer row bound from a single int. An unset space stays at 0.
 */
public final class CommonSpaceBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public int space;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Against a previous model of this type, the variable is pushed only when space differs. Any
     * other previous model gets the full bind.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof CommonSpaceBindingModel_)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        CommonSpaceBindingModel_ that = (CommonSpaceBindingModel_) previousModel;
        if (this.space != that.space) {
            dataBinding.setVariable(BR.space, this.space);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binder) {
        binder.setVariable(BR.space, this.space);
    }

    /**
     * The caller supplies the id, so several spacers in one list each need a distinct id.
     */
    public final CommonSpaceBindingModel_ setSpaceId(CharSequence id) {
        id(id);
        return this;
    }

    /**
     * onMutation precedes the write so Epoxy can reject edits to a model it already holds.
     */
    public final CommonSpaceBindingModel_ setSpace(int space) {
        onMutation();
        this.space = space;
        return this;
    }

    public final CommonSpaceBindingModel_ space(int space) {
        return setSpace(space);
    }

    public final CommonSpaceBindingModel_ height(int height) {
        return setSpace(height);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonSpaceBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonSpaceBindingModel_ that = (CommonSpaceBindingModel_) o;
        if (this.space != that.space) {
            return false;
        }
        return true;
    }

    /**
     * space is added directly to the combined base; for example, a space of 8 adds 8.
     */
    @Override
    public final int hashCode() {
        return HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + space;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CommonSpaceBindingModel_{space=").append(space).append("}").append(super.toString()).toString();
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.common_space;
    }

    @Override
    public CommonSpaceBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder o) {
    }

    @Override
    public void onVisibilityStateChanged(int type, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }
}
