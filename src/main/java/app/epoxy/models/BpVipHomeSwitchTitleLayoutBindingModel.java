package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import j8.SwitchItem;

import java.util.List;

/**
 * Row for layout bp_vip_home_switch_title_layout binding a title and a SwitchItem list under ids
 * 77 and 45. b0 and c0 must agree on these ids.
 */
public final class BpVipHomeSwitchTitleLayoutBindingModel
    extends DataBindingEpoxyModel implements GeneratedModel,
    BpVipHomeSwitchTitleLayoutModelBuilder {

  public OnModelBoundListener<BpVipHomeSwitchTitleLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  public String title;

  public List<SwitchItem> list;

  @Override
  public final void b0(ViewDataBinding binding) {
    // The numbers are data binding variable ids
    binding.v(77, title);
    binding.v(45, list);
  }

  @Override
  public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof BpVipHomeSwitchTitleLayoutBindingModel)) {
      b0(binding);
      return;
    }
    BpVipHomeSwitchTitleLayoutBindingModel that = (BpVipHomeSwitchTitleLayoutBindingModel) previousModel;
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.v(77, title);
    }
    // List.equals compares element by element, so a new list with equal items is not passed again.
    // A list mutated in place and reused in the next model also compares equal and is skipped.
    if ((list != null ? !list.equals(that.list) : that.list != null)) {
      binding.v(45, list);
    }
  }

  @Override
  public final void Q(Object object) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public final void Q(EpoxyHolder holder) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  @Override
  public final int B() {
    return R.layout.bp_vip_home_switch_title_layout;
  }

  @Override
  public final EpoxyModel E(long id) {
    super.E(id);
    return this;
  }

  public final BpVipHomeSwitchTitleLayoutModelBuilder setBoundListener(
      OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void i(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    if (boundListener != null) {
      boundListener.h(this, holder, position);
    }
  }

  @Override
  public final void N(int position, EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final void N(int position, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void M(float percentVisible, float percentVisibleDelta, int viewVisibleHeight, int viewVisibleWidth, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void m(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void Y(EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final EpoxyHolder V(ViewParent viewParent) {
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BpVipHomeSwitchTitleLayoutBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BpVipHomeSwitchTitleLayoutBindingModel that = (BpVipHomeSwitchTitleLayoutBindingModel) o;
    // Only listener presence counts, matching the 1-or-0 term in hashCode.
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
    // Final value is 31^6 × h + 31^5 × L + 31 × t + l, wrapping on int overflow. Here t and l are
    // the title and list hashes, each 0 when null.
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

  public final BpVipHomeSwitchTitleLayoutModelBuilder title(String title) {
    J();
    this.title = title;
    return this;
  }

  /**
   * The raw List parameter is unchecked, so elements are not verified as SwitchItem here. Null is
   * accepted and passed on as null.
   */
  public final BpVipHomeSwitchTitleLayoutModelBuilder list(List list) {
    J();
    this.list = list;
    return this;
  }
}
