package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import bpnotify.BpNotifyItem;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import listeners.BpNotifyItemBoundListener;

// @formatter:off
public final class BpManagerNotifyItemModel extends com.airbnb.epoxy.j_2
    implements k0_2, BpManagerNotifyItemModelBuilder {
  /**
   * Only notifyItem and whether a click listener is set take part in equals, hashCode and
   * rebinding.
   */
  public BpNotifyItem notifyItem;
  public x0_2<BpManagerNotifyItemModel, j_2.a_2> clickListener_EpoxyModelListener;

  @Override
  public final void Q(Object holder) {
    super.d0(((j_2.a_2) holder));
  }

  @Override
  public final void Q(s_2 holder) {
    super.d0(((j_2.a_2) holder));
  }

  @Override
  public final void b0(ViewDataBinding binding) {
    // The full bind gives variable 31 the item and always resets variable 10 to null.
    binding.setVariable(31, notifyItem);
    binding.setVariable(10, null);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding, u_2 previouslyBoundModel) {
    // A previous model of another class may hold unrelated values, so everything is rebound.
    if (!(previouslyBoundModel instanceof BpManagerNotifyItemModel)) {
      b0(dataBinding);
      return;
    }
    BpManagerNotifyItemModel that = ((BpManagerNotifyItemModel) previouslyBoundModel);
    // Same class: variable 31 is reset only when the items differ, and null equals null. Variable
    // 10 keeps what the full bind set.
    if((notifyItem != null ? !notifyItem.equals(that.notifyItem) : that.notifyItem != null)) {
      dataBinding.setVariable(31, notifyItem);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BpManagerNotifyItemModel)) return false;
    if (!super.equals(o)) return false;
    BpManagerNotifyItemModel that = (BpManagerNotifyItemModel) o;
    // The listener counts by presence only, so two different non-null listeners compare equal.
    if((clickListener_EpoxyModelListener == null ? 1 : 0) != (that.clickListener_EpoxyModelListener == null ? 1 : 0)) return false;
    if((notifyItem != null ? !notifyItem.equals(that.notifyItem) : that.notifyItem != null)) {
      return false;
    }
    return true;
  }

  public final BpManagerNotifyItemModelBuilder setNotifyItem(BpNotifyItem notifyItem) {
    this.J();
    this.notifyItem = notifyItem;
    return this;
  }

  public final BpManagerNotifyItemModelBuilder clearClickListener() {
    BpNotifyItemBoundListener listener = BpNotifyItemBoundListener.INSTANCE;
    this.J();
    this.clickListener_EpoxyModelListener = listener;
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // This mirrors equals, so the listener adds 1 if set and 0 if not. With super hash 0, a
    // listener and no item, the result is 31^5 = 28629151. Overflow wraps silently.
    result = 31 * result + ((clickListener_EpoxyModelListener != null ? 1 : 0));
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (notifyItem != null ? notifyItem.hashCode() : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public final void i(Object object, int position) {
    j_2.a_2 holder = (j_2.a_2) object;
    x0_2<BpManagerNotifyItemModel, j_2.a_2> listener = this.clickListener_EpoxyModelListener;
    // A model with no listener ignores the click.
    if (listener != null) {
      listener.h(this, holder, position);
    }
  }

  @Override
  public final String toString() {
    return "BpMangerNotifyItemBindingModel_{"
        + "item=" + notifyItem
        + ", clickListener=" + null
        + "}" + super.toString();
  }

  @Override
  public final int B() {
    return R.layout.bp_manger_notify_item;
  }

  @Override
  public final u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final s_2 V(ViewParent parent) {
    return new j_2.a_2();
  }

  @Override
  public final void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    j_2.a_2 viewDataBinding = (j_2.a_2) object;
  }

  @Override
  public final void N(int visibilityState, Object object) {
    j_2.a_2 viewDataBinding = (j_2.a_2) object;
  }

  @Override
  public final void N(int visibilityState, s_2 view) {
    j_2.a_2 viewDataBinding = (j_2.a_2) view;
  }

  @Override
  public final void Y(s_2 holder) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

  public final BpManagerNotifyItemModelBuilder withNotifyId() {
    F("notify");
    return this;
  }

  @Override
  public final void m(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

}
// @formatter:on
