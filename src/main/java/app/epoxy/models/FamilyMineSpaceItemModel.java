package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

// @formatter:off
public final class FamilyMineSpaceItemModel extends com.airbnb.epoxy.j_2
    implements k0_2 {

  /**
   * This model has no fields, so equality, hash and binding come entirely from the superclass and
   * the layout.
   */
  @Override
  public final void Q(Object holder) {
    super.d0(((j_2.a_2) holder));
  }

  @Override
  public final void Q(s_2 holder) {
    super.d0(((j_2.a_2) holder));
  }

  /**
   * There is nothing to bind, so both the full bind and the diff bind do nothing.
   */
  @Override
  public final void b0(ViewDataBinding binding) {
  }

  @Override
  public final void c0(ViewDataBinding dataBinding, u_2 previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof FamilyMineSpaceItemModel)) {
      return;
    }
    FamilyMineSpaceItemModel that = ((FamilyMineSpaceItemModel) previouslyBoundModel);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FamilyMineSpaceItemModel)) return false;
    if (!super.equals(o)) return false;
    FamilyMineSpaceItemModel that = (FamilyMineSpaceItemModel) o;
    return true;
  }

  @Override
  public final int hashCode() {
    // Only the four constant slots are applied. With super hash 1 the result is 31^4 = 923521.
    int result = super.hashCode();
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public final String toString() {
    return "FamilyMineSpaceItemBindingModel_{"
        + "}" + super.toString();
  }

  @Override
  public final int B() {
    return R.layout.family_mine_space_item;
  }

  @Override
  public final u_2 E(long id) {
    super.E(id);
    return this;
  }

  /**
   * The parent is ignored, and a new holder is created on every call.
   */
  @Override
  public final s_2 V(ViewParent parent) {
    return new j_2.a_2();
  }

  @Override
  public final void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    // Only the cast runs. A holder of any other type throws ClassCastException.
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

  @Override
  public final void i(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

  @Override
  public final void m(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

}
// @formatter:on
