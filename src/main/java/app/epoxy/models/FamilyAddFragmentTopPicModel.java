/*
 * Shows the fixed family_add_fragment_top_pic layout and holds no data of its own. Because it has
 * no fields, neither the full nor the partial setDataBindingVariables pushes anything, and equals
 * and hashCode rest on the base class alone. setHeadId gives the row the string id head, so the
 * row keeps the same identity each time the list is rebuilt.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashChain;

/**
 * Layout-only model with no fields and no bound variables, so two instances differ only in what
 * the base class FamilyAddFragmentTopPicModel.
 */
public final class FamilyAddFragmentTopPicModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FamilyAddFragmentTopPicModelBuilder {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder) {
        super.unbind(epoxyModelBinder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        // Nothing is bound whether or not the previous model matches, because this model carries
        // no variables.
        if (!(epoxyModel instanceof FamilyAddFragmentTopPicModel)) {
            return;
        }
        FamilyAddFragmentTopPicModel _lastModel = (FamilyAddFragmentTopPicModel) epoxyModel;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyAddFragmentTopPicModel)) return false;
        if (!super.equals(o)) return false;
        // Any two instances whose base state is equal are equal, since there are no fields to
        // compare.
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FamilyAddFragmentTopPicBindingModel_{");
        sb.append("}").append(super.toString());
        return sb.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.family_add_fragment_top_pic;
    }

  @Override
  public FamilyAddFragmentTopPicModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {

    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    public final FamilyAddFragmentTopPicModelBuilder setHeadId() {
        // Every model given this id carries the same value, so two models built with setHeadId in
        // one list would share an id.
        id("head");
        return this;
    }

    @Override public final int hashCode() {
        // Only the base hash feeds in, which keeps it in step with equals.
        return HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {

    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {

    }

}
