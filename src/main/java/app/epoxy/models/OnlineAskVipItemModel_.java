/*
 * Models one ask service card in the online-ask list. title() keys the row by its title string,
 * vipContent() and state() record the card's data, and onClick() stores a listener that
 * handlePostBind calls after every bind. Only content reaches the layout as a binding variable.
 * State takes part only in equality, hashing and toString. The listener is handed the model, so it
 * can read both fields.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import vip.VipContent;
import vip.VipState;

/** One ask service card (online_ask_item_vip): its content, with the VIP state it is offered under. */
public final class OnlineAskVipItemModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, OnlineAskItemVipCardModel {
   public OnModelBoundListener<OnlineAskVipItemModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public VipContent content;
   public VipState state;

   /** The title keys the row. */
   public OnlineAskVipItemModel_ title(String title) {
      super.id(title);
      return this;
   }

   public OnlineAskVipItemModel_ vipContent(VipContent content) {
      // onMutation runs before the write so Epoxy can refuse a change to a model it already holds.
      // The same order holds in state and onClick.
      this.onMutation();
      this.content = content;
      return this;
   }

   public OnlineAskVipItemModel_ state(VipState state) {
      this.onMutation();
      this.state = state;
      return this;
   }

   /** The bind listener: the card's click handling is installed on each bind. */
   public OnlineAskVipItemModel_ onClick(OnModelBoundListener<OnlineAskVipItemModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      this.onMutation();
      this.clickListener = listener;
      return this;
   }

   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // With no listener set, the bind ends after the content variable and nothing further runs.
      if (clickListener != null) {
         clickListener.onModelBound(this, holder, position);
      }
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // Content is pushed as is, null included, so a reused view never keeps the content of an
      // earlier card.
      binding.setVariable(31, content);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      // The previous model is ignored and every bind is a full one, so content is set again even
      // when it has not changed.
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.online_ask_item_vip;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof OnlineAskVipItemModel_) || !super.equals(o)) return false;
      OnlineAskVipItemModel_ that = (OnlineAskVipItemModel_) o;
      // The listener is compared by presence only, while content and state are compared
      // null-safely. For example, two cards with equal content but different states are unequal,
      // so a change of VIP state alone makes Epoxy rebind the card and call the listener again.
      return (clickListener == null) == (that.clickListener == null) && Objects.equals(content, that.content)
              && Objects.equals(state, that.state);
   }

   @Override
   public int hashCode() {
      // Uses the same inputs as equals, with the listener as a Boolean, keeping equal cards at
      // equal hashes.
      return Objects.hash(super.hashCode(), clickListener != null, content, state);
   }

   @Override
   public String toString() {
      return "OnlineAskVipItemModel_{content=" + content + ", state=" + state + "}" + super.toString();
   }
}
