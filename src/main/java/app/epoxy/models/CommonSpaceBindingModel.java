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

/**
 * Spacer row bound from a single int. An unset space stays at 0.
 */
public final class CommonSpaceBindingModel extends DataBindingEpoxyModel implements GeneratedModel, CommonSpaceModelBuilder {
    public int space;

    @Override
    public final void Q(Object o) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) o);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    /**
     * Against a previous model of this type, the variable is pushed only when space differs. Any
     * other previous model gets the full bind.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof CommonSpaceBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        CommonSpaceBindingModel that = (CommonSpaceBindingModel) previousModel;
        if (this.space != that.space) {
            dataBinding.setVariable(65, this.space);
        }
    }

    @Override
    public final void m(Object o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binder) {
        binder.setVariable(65, this.space);
    }

    /**
     * The caller supplies the id, so several spacers in one list each need a distinct id.
     */
    public final CommonSpaceModelBuilder setSpaceId(CharSequence id) {
        id(id);
        return this;
    }

    /**
     * onMutation precedes the write so Epoxy can reject edits to a model it already holds.
     */
    public final CommonSpaceModelBuilder setSpace(int space) {
        onMutation();
        this.space = space;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonSpaceBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonSpaceBindingModel that = (CommonSpaceBindingModel) o;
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
        return StringUtils.newBuilder("CommonSpaceBindingModel_{space=").append(space).append("}").append(super.toString()).toString();
    }

    @Override
    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.common_space;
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

    @Override
    public final void handlePostBind(Object o, int position) {
    }
}
