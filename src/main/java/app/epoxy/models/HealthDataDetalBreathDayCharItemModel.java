/*
 * An Epoxy data-binding model for the health_data_detal_breath_day_char_item layout. It carries a
 * list of BreathBean values, a selected BreathBean, a long time and a nullable viplimit flag, and
 * writes them into binding slots 45, 58, 75 and 81. Each builder setter calls onMutation, stores
 * one field and returns the builder for chaining. On a rebind against a model of the same class,
 * only the fields that differ are written again; any other previous model causes all four to be
 * written. equals and hashCode cover those four fields plus whether a click listener is set.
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

import health.BreathBean;

/**
 * Implements both the raw GeneratedModel and its builder interface, so the setters return the
 * builder type while id(long) returns a plain EpoxyModel.
 */
public final class HealthDataDetalBreathDayCharItemModel extends DataBindingEpoxyModel implements GeneratedModel, HealthDataDetalBreathDayCharItemModelBuilder {
   public OnModelBoundListener<HealthDataDetalBreathDayCharItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public List<BreathBean> list;
   public BreathBean selectItem;
   public long time;
   /**
    * Boxed, so it has three states. A null value is still written to the binding, and the
    * null-aware checks below compare it.
    */
   public Boolean viplimit;

   /**
    * Both Q overloads narrow the holder to DataBindingHolder and hand it to d0. A holder of any
    * other type fails the cast with a ClassCastException.
    */
   @Override
   public void Q(Object viewHolder) {
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void Q(EpoxyHolder viewHolder) {
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void i(Object viewHolder, int position) {
      // i casts the holder and then calls the bound listener with this model, the holder and the
      // position. When no listener is set it does nothing.
      DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)viewHolder;
      OnModelBoundListener<HealthDataDetalBreathDayCharItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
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
      // All four slots are written, null values included, so a view reused from another row does
      // not keep that row's values in these slots.
      binding.v(45, this.list);
      binding.v(58, this.selectItem);
      binding.v(75, Long.valueOf(this.time));
      binding.v(81, this.viplimit);
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
      if(!(previouslyBoundModel instanceof HealthDataDetalBreathDayCharItemModel)) {
         // Handing off to the one-argument form makes a mismatched previous model behave exactly
         // like a first bind.
         setDataBindingVariables(binding);
      } else {
         HealthDataDetalBreathDayCharItemModel that = (HealthDataDetalBreathDayCharItemModel)previouslyBoundModel;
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

         // time is a primitive, so a plain != is enough. Its default of 0 is compared like any
         // other value.
         if(this.time != that.time) {
            binding.v(75, Long.valueOf(this.time));
         }

         // Boolean.equals compares values, so two distinct Boolean objects holding true cause no
         // write. A null viplimit against a non-null previous one writes null.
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
      return R.layout.health_data_detal_breath_day_char_item;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder setClickListener(OnModelBoundListener clickListener) {
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder setList(List list) {
      this.onMutation();
      this.list = list;
      return this;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder setSelectItem(BreathBean selectItem) {
      this.onMutation();
      this.selectItem = selectItem;
      return this;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder setTime(long time) {
      this.onMutation();
      this.time = time;
      return this;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder setVipLimit(Boolean viplimit) {
      this.onMutation();
      this.viplimit = viplimit;
      return this;
   }

   @Override
   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public HealthDataDetalBreathDayCharItemModelBuilder withDefaultId() {
      // The default string id is "char", and every model left on it shares that one id.
      this.id("char");
      return this;
   }

   @Override
   public EpoxyHolder createNewHolder(ViewParent parent) {
      // The parent is ignored; each call returns a new, empty holder.
      return new DataBindingEpoxyModel.DataBindingHolder();
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof HealthDataDetalBreathDayCharItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         HealthDataDetalBreathDayCharItemModel that = (HealthDataDetalBreathDayCharItemModel)o;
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
      // Folds the 64-bit time into 32 bits, matching Long.hashCode. With time 0x100000005, the
      // high word 1 is XORed into the low word 5, and casting to int keeps 4.
      result = 31 * result + (int)(this.time ^ this.time >>> 32);
      result = 31 * result + (this.viplimit != null?this.viplimit.hashCode():0);
      return result;
   }

   @Override
   public String toString() {
      return "HealthDataDetalBreathDayCharItemBindingModel_{list=" + this.list + ", selectItem=" + this.selectItem + ", time=" + this.time + ", viplimit=" + this.viplimit + "}" + super.toString();
   }
}
