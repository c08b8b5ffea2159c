/*
 * Epoxy data-binding row model for a fixed layout that stores no values of its own. unbind only
 * calls the superclass, and the attach, visibility, pre-bind and post-bind callbacks do nothing.
 * The id comes from id(long) or from the "top" key that setDefaultTopText sets. equals and
 * hashCode rest on the superclass alone, and the hash adds four constant slots.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Row model with no bound fields. The full and partial binds send nothing, so the view shows only what
 * R.layout.bp_vip_home_switch_top_layout holds.
 */
public final class VipHomeSwitchTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, VipHomeSwitchTopMarker {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.bp_vip_home_switch_top_layout;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder object) {

    }

  @Override
  public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

  @Override
  public void onVisibilityChanged(float a, float b, int w, int h, DataBindingEpoxyModel.DataBindingHolder object) {

    }

  /**
   * Overrides the return type so that id calls keep VipHomeSwitchTopModel for chaining.
   */
  @Override
  public VipHomeSwitchTopModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {

    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int i) {

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previous) {
        // Both branches write nothing; with no fields there is no state to compare with the
        // previous model.
        if (!(previous instanceof VipHomeSwitchTopModel)) {
            return;
        }
        VipHomeSwitchTopModel that = (VipHomeSwitchTopModel) previous;

    }

    public VipHomeSwitchTopMarker setDefaultTopText() {
        // The literal "top" is passed to id() without calling onMutation().
        id("top");
        return this;
    }

    @Override
    public String toString() {
        return "BpVipHomeSwitchTopLayoutBindingModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipHomeSwitchTopModel)) return false;
        if (!super.equals(o)) return false;
        VipHomeSwitchTopModel that = (VipHomeSwitchTopModel) o;

        // With no fields, any VipHomeSwitchTopModel that passes super.equals is equal.
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The four zero slots scale the super hash by 31^4 = 923521, so a super hash of 2 gives
        // 1847042.
        result = 31 * result + 0;
        return result;
    }
}
