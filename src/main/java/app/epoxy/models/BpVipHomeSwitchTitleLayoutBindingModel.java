/*
 * Epoxy list model that binds a title string and a list of SwitchItem values into the
 * bp_vip_home_switch_title_layout data binding layout. setTitle, setList and setBoundListener call
 * onMutation before storing their value, and they return the model so calls chain. On a rebind
 * against a previous model of this class, only the variables whose values differ are pushed to the
 * binding. Any other previous model gets a full bind. equals and hashCode compare title and list
 * by value and the bound listener only by presence, and handlePostBind passes each bind to that
 * listener when one is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import exportswitch.SwitchItem;

import java.util.List;

/**
 * Row for layout bp_vip_home_switch_title_layout binding a title and a SwitchItem list under ids
 * 77 and 45. Both setDataBindingVariables must agree on these ids.
 */
public final class BpVipHomeSwitchTitleLayoutBindingModel
    extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * Optional callback; a different non-null listener on an otherwise equal model does not make the
   * models unequal.
   */
  public OnModelBoundListener<BpVipHomeSwitchTitleLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  public String title;

  public List<SwitchItem> list;

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding) {
    // The numbers are data binding variable ids
    binding.setVariable(77, title);
    binding.setVariable(45, list);
  }

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof BpVipHomeSwitchTitleLayoutBindingModel)) {
      // A previous model of another class has nothing to compare against, so every variable is
      // set.
      setDataBindingVariables(binding);
      return;
    }
    BpVipHomeSwitchTitleLayoutBindingModel that = (BpVipHomeSwitchTitleLayoutBindingModel) previousModel;
    // Null-safe test: null against null counts as equal and is skipped, while "A" against null,
    // null against "A" or "A" against "B" pushes the current title.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(77, title);
    }
    // List.equals compares elements in order, so a new list holding the same items skips the
    // rebind even when it is a different instance.
    if ((list != null ? !list.equals(that.list) : that.list != null)) {
      binding.setVariable(45, list);
    }
  }

  @Override
  public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }


  @Override
  public final int getDefaultLayout() {
    return R.layout.bp_vip_home_switch_title_layout;
  }

  @Override
  public final BpVipHomeSwitchTitleLayoutBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public final BpVipHomeSwitchTitleLayoutBindingModel setBoundListener(
      OnModelBoundListener<BpVipHomeSwitchTitleLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    // onMutation runs before the assignment, the same order setTitle and setList keep.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
  }

  @Override
  public final void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisible, float percentVisibleDelta, int viewVisibleHeight, int viewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BpVipHomeSwitchTitleLayoutBindingModel)) {
      return false;
    }
    // Base model state is checked first; a mismatch there makes the models unequal however the
    // fields compare.
    if (!super.equals(o)) {
      return false;
    }
    BpVipHomeSwitchTitleLayoutBindingModel that = (BpVipHomeSwitchTitleLayoutBindingModel) o;
    // Listener presence only, matching the 1-or-0 term in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((list != null ? !list.equals(that.list) : that.list != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Worked case: base hash 2 gives 63 with a listener and 62 without, so models that are equal
    // by presence share this term.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three listener flags that are always 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (list != null ? list.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "BpVipHomeSwitchTitleLayoutBindingModel_{"
        + "title=" + title
        + ", list=" + list
        + "}"
        + super.toString();
  }

  public final BpVipHomeSwitchTitleLayoutBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public final BpVipHomeSwitchTitleLayoutBindingModel setList(List<SwitchItem> list) {
    onMutation();
    this.list = list;
    return this;
  }

  /**
   * Returns the stored reference, not a copy.
   */
  public final List<SwitchItem> list() {
    return list;
  }
}
