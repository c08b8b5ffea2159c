/*
 * Describes a chat-history row for layout feedback_chat_pic_four_left_item that shows one
 * FeedBackChatHistoryItem through binding variable 30 and writes null to variable 10 on each full
 * bind. Callers chain withInfo, withBoundListener and withId; the first two call onMutation before
 * changing a field. On rebind against a previous model of this class, only variable 30 is
 * rewritten, and only when info differs. handlePostBind passes the model, the holder cast to
 * DataBindingHolder and the position to the bound listener when one is set. Several short-named
 * overrides take Object or EpoxyHolder arguments and cast them to DataBindingHolder, which throws
 * ClassCastException for any other holder type.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

import hashing.HashChain;
import hashing.HashTail;

public final class SeltaLixPicFourLeftItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerOne2 {
  public com.airbnb.epoxy.OnModelBoundListener<SeltaLixPicFourLeftItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public FeedBackChatHistoryItem info;

  @Override
  public void Q(Object holder) {
    // Casts the holder and hands it to super.unbind. The overload below does the same for an
    // EpoxyHolder argument.
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(30, info);
    // Variable 10 is set to null on every full bind, because no field of this model feeds it.
    binding.setVariable(10, null);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SeltaLixPicFourLeftItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SeltaLixPicFourLeftItemModel that = (SeltaLixPicFourLeftItemModel) previousModel;
    // Variable 10 is not touched here, because this class only ever writes null to it.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      binding.setVariable(30, info);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SeltaLixPicFourLeftItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SeltaLixPicFourLeftItemModel that = (SeltaLixPicFourLeftItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  public ModelMarkerOne2 withInfo(FeedBackChatHistoryItem info) {
    onMutation();
    this.info = info;
    return this;
  }

  public ModelMarkerOne2 withBoundListener(
      com.airbnb.epoxy.OnModelBoundListener listener) {
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = HashChain.fold(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
    // HashChain.fold takes super.hashCode() times 31 and the listener's presence. HashTail.fold
    // then takes that result together with info's hash, which is 0 when info is null.
    return HashTail.fold(result, info != null ? info.hashCode() : 0, 31, 0);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }
  }

  @Override
  public String toString() {
    // The clickListener entry always prints null, matching what variable 10 receives.
    return new StringBuilder("SeltaLixPicFourLeftItemBindingModel_{info=").append(info).append(", clickListener=")
        .append((Object) null).append("}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.feedback_chat_pic_four_left_item;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void N(int visibilityState, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
    // Returns a fresh DataBindingHolder on each call and ignores parent.
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public void Y(com.airbnb.epoxy.EpoxyHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  public ModelMarkerOne2 withId(long id) {
    // Calls super.id directly, which has the same effect as id(long), since that method only
    // delegates to super and returns this.
    super.id(id);
    return this;
  }

  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
}
