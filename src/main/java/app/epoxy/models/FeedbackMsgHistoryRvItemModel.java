/*
 * Binds one FeedBackMsgHistoryItem into the feedback_msg_history_rv_item layout through the base
 * class j_2, and calls an optional x0_2 listener from i. The builder setters item and
 * clickListener call J() before writing their field. b0 pushes info into the binding. c0 pushes it
 * only when it differs from a previously bound model of this type. equals and hashCode agree on
 * info's value and on whether a listener is set, while V, B and E supply the holder, layout and
 * id, and the remaining overrides only cast.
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
import com.health.yanhe.feedback.controller.FeedBackMsgHistoryItem;

// @formatter:off
public final class FeedbackMsgHistoryRvItemModel extends com.airbnb.epoxy.j_2
    implements k0_2, FeedBackMsgHistoryModelBuilder  {
  /**
   * Bound under variable 30; it may be null.
   */
  public FeedBackMsgHistoryItem info;
  public x0_2<FeedbackMsgHistoryRvItemModel, j_2.a_2> clickListener_EpoxyModelListener;

  /**
   * Both Q overloads cast the holder to j_2.a_2 and forward it to super.d0, so a holder of any
   * other type fails with ClassCastException.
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
   * Passes content to F. It leaves info and the listener unchanged and, unlike item, does not
   * call J().
   */
  @Override
  public final FeedBackMsgHistoryModelBuilder id(CharSequence content) {
    this.F(content);
    return this;
  }

  @Override
  public final void b0(ViewDataBinding binding) {
    binding.setVariable(30, info);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding, u_2 previouslyBoundModel) {
    // A previous model of another type gives no basis for comparison, so info is set
    // unconditionally, with the same effect as b0.
    if (!(previouslyBoundModel instanceof FeedbackMsgHistoryRvItemModel)) {
      dataBinding.setVariable(30, info);
      return;
    }
    FeedbackMsgHistoryRvItemModel that = ((FeedbackMsgHistoryRvItemModel) previouslyBoundModel);
    // The check is null-safe: null against null counts as unchanged, and nothing is set.
    if((info != null ? !info.equals(that.info) : that.info != null)) {
      dataBinding.setVariable(30, info);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeedbackMsgHistoryRvItemModel)) return false;
    if (!super.equals(o)) return false;
    FeedbackMsgHistoryRvItemModel that = (FeedbackMsgHistoryRvItemModel) o;
    // Listeners match on null-ness only, so swapping one non-null listener for another leaves the
    // models equal.
    if((clickListener_EpoxyModelListener == null ? 1 : 0) != (that.clickListener_EpoxyModelListener == null ? 1 : 0)) return false;
    if((info != null ? !info.equals(that.info) : that.info != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final FeedBackMsgHistoryModelBuilder item(FeedBackMsgHistoryItem info) {
    // J() runs before the field is written, as it does in clickListener.
    this.J();
    this.info = info;
    return this;
  }

  @Override
  public final FeedBackMsgHistoryModelBuilder clickListener(x0_2 clickListener) {
    this.J();
    this.clickListener_EpoxyModelListener = clickListener;
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Tracks equals: listener presence adds 1 or 0, followed by three empty slots and then info's
    // hash. With super.hashCode() 0, a listener and a null info, the result runs 1, 31, 961,
    // 29791, 923521.
    result = 31 * result + ((clickListener_EpoxyModelListener != null ? 1 : 0));
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public final void i(Object object, int position) {
    j_2.a_2 holder = (j_2.a_2) object;
    x0_2<FeedbackMsgHistoryRvItemModel, j_2.a_2> listener = this.clickListener_EpoxyModelListener;
    // Skipped when no listener is set.
    if (listener != null) {
      listener.h(this, holder, position);
    }
  }

  @Override
  public final String toString() {
    // Only info is printed; the listener is left out.
    return "FeedbackMsgHistoryRvItemBindingModel_{"
        + "info=" + info
        + "}" + super.toString();
  }

  @Override
  public final int B() {
    return R.layout.feedback_msg_history_rv_item;
  }

  @Override
  public final u_2 E(long id) {
    // Returns this, so chaining continues after an id is set.
    super.E(id);
    return this;
  }

  @Override
  public final s_2 V(ViewParent parent) {
    // Returns a new holder on each call; parent is not used.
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
}
// @formatter:on
