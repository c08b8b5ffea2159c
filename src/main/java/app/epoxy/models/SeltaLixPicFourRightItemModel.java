/*
 * Binds one FeedBackChatHistoryItem into the feedback_chat_pic_four_right_item layout through the
 * base class j_2, and calls an optional x0_2 listener from i. setInfo and setClickListener call
 * J() before writing, while setItemId goes to super.E as E(long) does. b0 sets info and clears
 * variable 10. c0 falls back to b0 when the previous model is of another type, and otherwise
 * pushes info only if it changed. equals and hashCode agree on info's value and on whether a
 * listener is set, while V, B and E supply the holder, layout and id, and the other overrides only
 * cast.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

// @formatter:off
public final class SeltaLixPicFourRightItemModel extends com.airbnb.epoxy.j_2
    implements k0_2, SeltaLixPicFourRightItemModelBuilder {
  /**
   * Bound under variable 30; it may be null.
   */
  public FeedBackChatHistoryItem info;
  public x0_2<SeltaLixPicFourRightItemModel, j_2.a_2> clickListener_EpoxyModelListener;

  /**
   * Both Q overloads cast the holder to j_2.a_2 and forward it to super.d0.
   */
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
    binding.setVariable(30, info);
    // Every full bind clears variable 10 to null.
    binding.setVariable(10, null);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding, u_2 previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof SeltaLixPicFourRightItemModel)) {
      // Falls back to the full bind, so variable 10 is cleared here too; the same-type path below
      // leaves it as it was.
      b0(dataBinding);
      return;
    }
    SeltaLixPicFourRightItemModel that = ((SeltaLixPicFourRightItemModel) previouslyBoundModel);
    // The check is null-safe: a null info rebound over a null info sets nothing.
    if((info != null ? !info.equals(that.info) : that.info != null)) {
      dataBinding.setVariable(30, info);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SeltaLixPicFourRightItemModel)) return false;
    if (!super.equals(o)) return false;
    SeltaLixPicFourRightItemModel that = (SeltaLixPicFourRightItemModel) o;
    // Listeners count only as present or absent.
    if((clickListener_EpoxyModelListener == null ? 1 : 0) != (that.clickListener_EpoxyModelListener == null ? 1 : 0)) return false;
    if((info != null ? !info.equals(that.info) : that.info != null)) {
      return false;
    }
    return true;
  }

  public final SeltaLixPicFourRightItemModelBuilder setInfo(FeedBackChatHistoryItem info) {
    // J() runs before the field changes, as it does in setClickListener.
    this.J();
    this.info = info;
    return this;
  }

  public final SeltaLixPicFourRightItemModelBuilder setClickListener(x0_2 clickListener) {
    this.J();
    this.clickListener_EpoxyModelListener = clickListener;
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, followed by three empty slots, info's hash and a trailing
    // empty slot. With super.hashCode() 0, a listener and a null info, the result runs 1, 31, 961,
    // 29791, 923521, 28629151.
    result = 31 * result + ((clickListener_EpoxyModelListener != null ? 1 : 0));
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public final void i(Object object, int position) {
    j_2.a_2 holder = (j_2.a_2) object;
    x0_2<SeltaLixPicFourRightItemModel, j_2.a_2> listener = this.clickListener_EpoxyModelListener;
    // No call is made when the listener is null.
    if (listener != null) {
      listener.h(this, holder, position);
    }
  }

  @Override
  public final String toString() {
    // clickListener is printed as the literal null regardless of the field.
    return "SeltaLixPicFourRightItemBindingModel_{"
        + "info=" + info
        + ", clickListener=" + null
        + "}" + super.toString();
  }

  @Override
  public final int B() {
    return R.layout.feedback_chat_pic_four_right_item;
  }

  @Override
  public final u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final s_2 V(ViewParent parent) {
    // Returns a fresh holder on each call; parent is not used.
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

  @Override
  public final void m(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

  public final SeltaLixPicFourRightItemModelBuilder setItemId(long id) {
    // Calls super.E directly and returns the builder; unlike setInfo, it does not call J() here.
    super.E(id);
    return this;
  }
}
// @formatter:on
