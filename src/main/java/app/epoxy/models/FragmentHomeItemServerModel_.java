/*
 * An Epoxy list model that shows one FreeVipItem through data binding on the
 * fragment_home_item_server layout. Its setters call onMutation, store the item or the bound
 * listener, and return the model so calls can be chained. At bind time the item goes into binding
 * slot 31, either unconditionally or only when it differs from the model previously bound to the
 * same view. After binding, handlePostBind passes the model, holder and position to the listener.
 * equals and hashCode cover the item and whether a listener exists, and Epoxy's diffing uses them
 * to decide whether a row changed.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import app.home.model.FreeVipItem;

public final class FragmentHomeItemServerModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public OnModelBoundListener<FragmentHomeItemServerModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public FreeVipItem item;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder viewHolder) {
      super.unbind(viewHolder);
   }

   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The field is read into a local once, so the null check and the call use the same
      // reference. With no listener set, the bind ends without a callback.
      OnModelBoundListener<FragmentHomeItemServerModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
      if(listener != null) {
         listener.onModelBound(this, holder, position);
      }

   }

   @Override
   public void onVisibilityChanged(float dx, float dy, int totalXScroll, int totalYScroll, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
   }

   @Override
   public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder viewHolder) {
   }

   @Override
   public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder viewHolder) {
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      binding.setVariable(31, this.item);
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
      // If the old model was some other class, its values say nothing about what the view shows,
      // so the item is written without comparing. Otherwise the write is skipped when both items
      // are equal or both are null. For example, old null and new non-null writes the item, and
      // old non-null and new null writes null to clear the slot.
      if(!(previouslyBoundModel instanceof FragmentHomeItemServerModel_)) {
         binding.setVariable(31, this.item);
      } else {
         FragmentHomeItemServerModel_ that = (FragmentHomeItemServerModel_)previouslyBoundModel;
         if(this.item != null) {
            if(!this.item.equals(that.item)) {
               binding.setVariable(31, this.item);
            }
         } else if(that.item != null) {
            binding.setVariable(31, this.item);
         }

      }
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.fragment_home_item_server;
   }

   public FragmentHomeItemServerModel_ setClickListener(OnModelBoundListener clickListener) {
      // onMutation runs before the field is written, so the base class sees the change before it
      // happens.
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   /** The generated name of the bind listener's setter. */
   public FragmentHomeItemServerModel_ onBind(OnModelBoundListener<FragmentHomeItemServerModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      return setClickListener(listener);
   }

   public FragmentHomeItemServerModel_ setItem(FreeVipItem item) {
      this.onMutation();
      this.item = item;
      return this;
   }

   public FragmentHomeItemServerModel_ item(FreeVipItem item) {
      return setItem(item);
   }

   public FreeVipItem item() {
      return item;
   }

   @Override
   public FragmentHomeItemServerModel_ id(long id) {
      super.id(id);
      return this;
   }

   public FragmentHomeItemServerModel_ withDefaultId() {
      // The string id stands in for a numeric one, and every model left on this default shares it.
      this.id("server");
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof FragmentHomeItemServerModel_)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         FragmentHomeItemServerModel_ that = (FragmentHomeItemServerModel_)o;
         // Only whether a listener is present is compared, not which one it is. Swapping one
         // non-null listener for another leaves two models equal, so that change alone does not
         // count as a difference.
         if((this.clickListener == null) != (that.clickListener == null)) {
            return false;
         } else {
            if(this.item != null) {
               if(!this.item.equals(that.item)) {
                  return false;
               }
            } else if(that.item != null) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (this.clickListener != null?1:0);
      // the unbound and visibility listener slots are never set
      result = 31 * result;
      result = 31 * result;
      result = 31 * result;
      // A null item adds 0, which matches equals, where two null items compare equal.
      result = 31 * result + (this.item != null?this.item.hashCode():0);
      return result;
   }

   @Override
   public String toString() {
      return "FragmentHomeItemServerBindingModel_{item=" + this.item + "}" + super.toString();
   }
}
