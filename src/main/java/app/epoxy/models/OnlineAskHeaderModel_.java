/*
 * Models the membership header of the online-ask list. header() keys it by a fixed string id,
 * state() records a VipState, and onBind() stores a listener that handlePostBind calls once the
 * view is bound. No binding variables are set. The listener receives the model, so it can read the
 * public state field.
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

import vip.VipState;

/** The online-ask page's membership header (online_ask_item_header), for the current VipState. */
public final class OnlineAskHeaderModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public OnModelBoundListener<OnlineAskHeaderModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public VipState state;

   public OnlineAskHeaderModel_ header() {
      super.id("header");
      return this;
   }

   /**
    * onMutation runs first, so a state change on a model Epoxy already holds is rejected before
    * the field is written.
    */
   public OnlineAskHeaderModel_ state(VipState state) {
      this.onMutation();
      this.state = state;
      return this;
   }

   public OnlineAskHeaderModel_ onBind(OnModelBoundListener<OnlineAskHeaderModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      this.onMutation();
      this.clickListener = listener;
      return this;
   }

   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      if (clickListener != null) {
         clickListener.onModelBound(this, holder, position);
      }
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.online_ask_item_header;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof OnlineAskHeaderModel_) || !super.equals(o)) return false;
      OnlineAskHeaderModel_ that = (OnlineAskHeaderModel_) o;
      // The listener counts only as present or absent. State is compared with Objects.equals, so a
      // null state equals only another null state. A new VipState that is not equal to the old one
      // makes diffing treat the header as changed, which rebinds it and reruns the listener.
      return (clickListener == null) == (that.clickListener == null) && Objects.equals(state, that.state);
   }

   @Override
   public int hashCode() {
      // Hashes the same three inputs that equals compares, with the listener reduced to a Boolean,
      // so equal models hash alike.
      return Objects.hash(super.hashCode(), clickListener != null, state);
   }

   @Override
   public String toString() {
      return "OnlineAskHeaderModel_{state=" + state + "}" + super.toString();
   }
}
