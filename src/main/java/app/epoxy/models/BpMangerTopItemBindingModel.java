package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding row for R.layout.bp_manger_top_item. It has no fields and no bound variables,
 * so every instance binds the same way.
 */
public final class BpMangerTopItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel,
        BpMangerTopItemModelBuilder {
    /**
     * Epoxy hashes the string id to a long, so every model given setTop shares one id. Two such
     * models in one list collide.
     */
    public final BpMangerTopItemModelBuilder setTop() {
        this.id("top");
        return this;
    }

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // With no fields there is nothing to compare, so both bind paths leave the binding
        // untouched.
        if (!(previousModel instanceof BpMangerTopItemBindingModel)) {
            return;
        }
        BpMangerTopItemBindingModel that = (BpMangerTopItemBindingModel) previousModel;
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final void unbind(com.airbnb.epoxy.EpoxyHolder obj) {
        super
                .unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BpMangerTopItemBindingModel)) return false;
        // Equality rests wholly on super.equals, because this class adds no fields.
        if (!super.equals(o)) return false;
        BpMangerTopItemBindingModel that = (BpMangerTopItemBindingModel) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the four empty slots follow, so the result is super hash × 31^4. For example, 2 ×
        // 923521 = 1847042.
        int result = super.hashCode();
        // empty slots of the generated hash layout
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final void
    handlePostBind(Object obj,
      int i) {
        // There is no listener here, so post-bind only casts the holder.
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final String toString() {
        return ("BpMangerTopItemBindingModel_{}") +
                super.toString();
    }

    @Override
    public final void
    onVisibilityStateChanged(int position, Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityStateChanged(int position,
                  com.airbnb.epoxy.EpoxyHolder
                          holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityChanged(float x,
                  float y,
                  int width,
                  int height,
                  Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void
    m(Object obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final
    com.airbnb.epoxy.EpoxyHolder
    createNewHolder(ViewParent parent) {
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.bp_manger_top_item;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel
    id(long id) {
        super.id(id);
        return this;
    }
}
