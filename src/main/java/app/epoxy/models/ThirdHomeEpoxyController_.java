/*
 * Holds a FreeVipItem and an optional listener for the membership card. On each bind, item goes to
 * binding variable 31, and afterwards handlePostBind passes the model, holder and position to the
 * listener. Setters call onMutation before writing a field and return this for chaining.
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

import app.home.model.FreeVipItem;

/** The services tab's membership card (fragment_home_item_vip); its look follows item on bind. */
public final class ThirdHomeEpoxyController_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public OnModelBoundListener<ThirdHomeEpoxyController_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public FreeVipItem item;

   /** The generated name of the bind listener's setter: it runs after every bind. */
   public ThirdHomeEpoxyController_ onBind(OnModelBoundListener<ThirdHomeEpoxyController_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      this.onMutation();
      this.clickListener = listener;
      return this;
   }

   public ThirdHomeEpoxyController_ item(FreeVipItem item) {
      this.onMutation();
      this.item = item;
      return this;
   }

   public FreeVipItem item() {
      return item;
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
      // Writes item even when it is null, so a reused view does not keep the previous card's
      // value.
      binding.setVariable(31, item);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      // Ignores the previous model and always does the full write, so a partial rebind costs the
      // same as a first bind.
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.fragment_home_item_vip;
   }

   @Override
   public ThirdHomeEpoxyController_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ThirdHomeEpoxyController_) || !super.equals(o)) return false;
      ThirdHomeEpoxyController_ that = (ThirdHomeEpoxyController_) o;
      // Listeners count only by presence, so swapping one non-null listener for another leaves the
      // models equal.
      return (clickListener == null) == (that.clickListener == null) && Objects.equals(item, that.item);
   }

   @Override
   public int hashCode() {
      // Mirrors equals: the listener adds only a boolean, so equal models hash alike.
      return Objects.hash(super.hashCode(), clickListener != null, item);
   }

   @Override
   public String toString() {
      // The braces stay empty, so this class's part of the string shows no item.
      return "ThirdHomeEpoxyController_{" + "}" + super.toString();
   }
}
