package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import common.HashFold;
import textutil.StringUtils;

/**
 * Model with no bound variables. Its only state is the optional post-bind listener.
 */
public final class BpVipHomeCodeTipBindingModel extends DataBindingEpoxyModel implements GeneratedModel, BpVipHomeCodeTipModelBuilder {
    public OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void Q(Object o) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) o);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    /**
     * There are no variables to push, so this path never touches the binding.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof BpVipHomeCodeTipBindingModel)) {
            return;
        }
        BpVipHomeCodeTipBindingModel that = (BpVipHomeCodeTipBindingModel) previousModel;
    }

    @Override
    public final void m(Object o, int position) {
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binder) {
    }

    /**
     * The id is fixed as "tip", so one such model at most can appear per list.
     */
    public final BpVipHomeCodeTipModelBuilder setTipId() {
        id("tip");
        return this;
    }

    /**
     * Listeners compare by presence only. Replacing one non-null listener with another leaves the
     * models equal, so diffing will not rebind for that change alone.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BpVipHomeCodeTipBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BpVipHomeCodeTipBindingModel that = (BpVipHomeCodeTipBindingModel) o;
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void Y(EpoxyHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.bp_vip_home_code_tip_layout;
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

    /**
     * onMutation comes before the write so Epoxy can reject edits to a model it already holds.
     */
    public final BpVipHomeCodeTipModelBuilder setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /**
     * Mirrors equals: the listener contributes 1 or 0 and never its identity.
     */
    @Override
    public final int hashCode() {
        return HashFold.combine(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    /**
     * After binding, a set listener receives this model, the holder and the adapter position. A
     * null listener means nothing is called.
     */
    @Override
    public final void handlePostBind(Object o, int position) {
        OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder) o, position);
        }
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("BpVipHomeCodeTipLayoutBindingModel_{}").append(super.toString()).toString();
    }
}
