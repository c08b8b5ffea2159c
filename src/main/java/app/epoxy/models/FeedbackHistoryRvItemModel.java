/*
 * Describes one feedback-history row for layout feedback_history_rv_item, feeding a
 * FeedBackHistoryItem into binding variable 30 and a click listener into variable 10. Callers set
 * its state through the chained withInfo, withClickListener and withDefaultBoundListener, each of
 * which calls onMutation first. On bind, the two-argument setDataBindingVariables either writes
 * both variables or, given a previous model of this class, rewrites only the ones that changed.
 * handlePostBind then calls the bound listener with the model, holder and position. equals and
 * hashCode treat info by value and both listeners only by whether they are null.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackHistoryItem;

import com.health.yanhe.feedback.controller.FeedbackHistoryController;

import common.HashChain;

public final class FeedbackHistoryRvItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, ModelMarkerTwo2 {
  public com.airbnb.epoxy.OnModelBoundListener<FeedbackHistoryRvItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public FeedBackHistoryItem info;
  /**
   * Reaches the layout as variable 10. Equality depends only on whether it is set, never on which
   * listener it is.
   */
  public View.OnClickListener clickListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(30, info);
    binding.setVariable(10, clickListener);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof FeedbackHistoryRvItemModel)) {
      // Without a comparable previous model, both variables are written through the one-argument
      // overload.
      setDataBindingVariables(binding);
      return;
    }
    FeedbackHistoryRvItemModel that = (FeedbackHistoryRvItemModel) previousModel;
    if (info != null ? !info.equals(that.info) : that.info != null) {
      binding.setVariable(30, info);
    }
    // Mirrors equals, which tracks the listener only by null-ness: variable 10 is rewritten when
    // one model has a listener and the other does not.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(10, clickListener);
    }
  }

  public ModelMarkerTwo2 withClickListener(
      View.OnClickListener onClickListener) {
    onMutation();
    clickListener = onClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FeedbackHistoryRvItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FeedbackHistoryRvItemModel that = (FeedbackHistoryRvItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  public ModelMarkerTwo2 withInfo(FeedBackHistoryItem info) {
    onMutation();
    this.info = info;
    return this;
  }

  /**
   * Installs FeedbackHistoryController.bindItem as the bound listener of every model built this way.
   */
  public ModelMarkerTwo2 withDefaultBoundListener() {
    onMutation();
    // Each call makes a new method-reference instance, but equals only checks that the field is
    // non-null, so models built this way match on it.
    boundListener = FeedbackHistoryController::bindItem;
    return this;
  }

  @Override
  public int hashCode() {
    int result = HashChain.fold(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
    // The fold covers super's hash and listener presence. info's hash is added, the sum is
    // multiplied by 31, and 1 is added when a click listener is set. For example, with fold result
    // R, info hash 5 and a listener, the value is (R+5)*31+1.
    return (result + (info != null ? info.hashCode() : 0)) * 31 + (clickListener == null ? 0 : 1);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("FeedbackHistoryRvItemBindingModel_{info=").append(info).append(", clickListener=")
        .append(clickListener).append("}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.feedback_history_rv_item;
  }

  @Override
  public FeedbackHistoryRvItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onViewAttachedToWindow(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
