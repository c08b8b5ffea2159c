/*
 * Shows a list of HeatBean values through data binding on the health_data_detal_heat_day_char_item
 * layout, together with a selected HeatBean, a long time and a nullable viplimit flag; these are
 * bound to slots 45, 58, 75 and 81. Chained builder setters each call onMutation before storing
 * their field. A full bind writes every slot. A rebind after a model of the same class writes only
 * the fields whose values changed, and a rebind after any other model falls back to the full bind.
 * Equality and hashing combine the four fields with whether a click listener is present.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import java.util.List;

import health.HeatBean;

public final class HealthDataDetalHeatDayCharItemModel extends DataBindingEpoxyModel implements GeneratedModel, HealthDataDetalHeatDayCharItemModelBuilder {
   public OnModelBoundListener<HealthDataDetalHeatDayCharItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public List<HeatBean> list;
   public HeatBean selectItem;
   public long time;
   /**
    * May be null as well as true or false; each state is compared and bound separately.
    */
   public Boolean viplimit;

   @Override
   public void Q(Object viewHolder) {
      // Each Q overload casts its argument to DataBindingHolder before passing it to d0, so only
      // holders of that type are accepted.
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void Q(EpoxyHolder viewHolder) {
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void i(Object viewHolder, int position) {
      // i forwards the model, the holder and the position to the listener stored by
      // setClickListener, if there is one.
      DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)viewHolder;
      OnModelBoundListener<HealthDataDetalHeatDayCharItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
      if(listener != null) {
         listener.onModelBound(this, holder, position);
      }

   }

   @Override
   public void onVisibilityChanged(float dx, float dy, int totalXScroll, int totalYScroll, Object viewHolder) {
   }

   @Override
   public void onVisibilityStateChanged(int position, Object viewHolder) {
   }

   @Override
   public void onVisibilityStateChanged(int position, EpoxyHolder viewHolder) {
   }

   @Override
   public void Y(EpoxyHolder viewHolder) {
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      // Every slot is set on each full bind, even to null, so nothing from a previously bound row
      // is left in these four slots.
      binding.v(45, this.list);
      binding.v(58, this.selectItem);
      binding.v(75, Long.valueOf(this.time));
      binding.v(81, this.viplimit);
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
      if(!(previouslyBoundModel instanceof HealthDataDetalHeatDayCharItemModel)) {
         // A previous model of a different class cannot be compared field by field, so every slot
         // is rewritten.
         setDataBindingVariables(binding);
      } else {
         HealthDataDetalHeatDayCharItemModel that = (HealthDataDetalHeatDayCharItemModel)previouslyBoundModel;
         if(this.list != null) {
            if(!this.list.equals(that.list)) {
               binding.v(45, this.list);
            }
         } else if(that.list != null) {
            binding.v(45, this.list);
         }

         if(this.selectItem != null) {
            if(!this.selectItem.equals(that.selectItem)) {
               binding.v(58, this.selectItem);
            }
         } else if(that.selectItem != null) {
            binding.v(58, this.selectItem);
         }

         // A primitive comparison; a previous time of 0 and a current time of 0 skip the write.
         if(this.time != that.time) {
            binding.v(75, Long.valueOf(this.time));
         }

         // Null-aware check: a write happens when exactly one side is null or when both are
         // non-null and unequal. Both null skips it.
         if(this.viplimit != null) {
            if(!this.viplimit.equals(that.viplimit)) {
               binding.v(81, this.viplimit);
            }
         } else if(that.viplimit != null) {
            binding.v(81, this.viplimit);
         }

      }
   }

   @Override
   public void m(Object viewHolder, int position) {
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.health_data_detal_heat_day_char_item;
   }

   public HealthDataDetalHeatDayCharItemModelBuilder setClickListener(OnModelBoundListener clickListener) {
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   /**
    * Takes a raw List, so the element type is not checked when the list is stored.
    */
   public HealthDataDetalHeatDayCharItemModelBuilder setList(List list) {
      this.onMutation();
      this.list = list;
      return this;
   }

   public HealthDataDetalHeatDayCharItemModelBuilder setSelectItem(HeatBean selectItem) {
      this.onMutation();
      this.selectItem = selectItem;
      return this;
   }

   public HealthDataDetalHeatDayCharItemModelBuilder setTime(long time) {
      this.onMutation();
      this.time = time;
      return this;
   }

   public HealthDataDetalHeatDayCharItemModelBuilder setVipLimit(Boolean viplimit) {
      this.onMutation();
      this.viplimit = viplimit;
      return this;
   }

   @Override
   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public HealthDataDetalHeatDayCharItemModelBuilder withDefaultId() {
      // Uses the string id "char", so any model left on this default has the same id as the
      // others.
      this.id("char");
      return this;
   }

   @Override
   public EpoxyHolder createNewHolder(ViewParent parent) {
      // Returns a fresh holder on every call and does not use the parent view.
      return new DataBindingEpoxyModel.DataBindingHolder();
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof HealthDataDetalHeatDayCharItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         HealthDataDetalHeatDayCharItemModel that = (HealthDataDetalHeatDayCharItemModel)o;
         // Listeners are compared only by presence, so two models with different non-null
         // listeners can still be equal.
         if((this.clickListener == null) != (that.clickListener == null)) {
            return false;
         } else {
            if(this.list != null) {
               if(!this.list.equals(that.list)) {
                  return false;
               }
            } else if(that.list != null) {
               return false;
            }

            if(this.selectItem != null) {
               if(!this.selectItem.equals(that.selectItem)) {
                  return false;
               }
            } else if(that.selectItem != null) {
               return false;
            }

            if(this.time != that.time) {
               return false;
            } else {
               if(this.viplimit != null) {
                  if(!this.viplimit.equals(that.viplimit)) {
                     return false;
                  }
               } else if(that.viplimit != null) {
                  return false;
               }

               return true;
            }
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
      result = 31 * result + (this.list != null?this.list.hashCode():0);
      result = 31 * result + (this.selectItem != null?this.selectItem.hashCode():0);
      // XORs the upper 32 bits of time into the lower ones before truncating; for time 0x100000005
      // this gives 5 ^ 1 = 4.
      result = 31 * result + (int)(this.time ^ this.time >>> 32);
      result = 31 * result + (this.viplimit != null?this.viplimit.hashCode():0);
      return result;
   }

   @Override
   public String toString() {
      return "HealthDataDetalHeatDayCharItemBindingModel_{list=" + this.list + ", selectItem=" + this.selectItem + ", time=" + this.time + ", viplimit=" + this.viplimit + "}" + super.toString();
   }
}
