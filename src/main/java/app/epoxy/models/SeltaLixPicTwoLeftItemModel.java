/*
 * An Epoxy data-binding model for the feedback_chat_pic_two_left_item layout that shows one
 * FeedBackChatHistoryItem held in info. A full bind writes info into slot 30 and null into slot
 * 10. A rebind after a model of the same class rewrites slot 30 only when info changed and leaves
 * slot 10 alone. setInfo, setClickListener and setId return the builder for chaining. equals and
 * hashCode combine info with whether a click listener is present.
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
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

public final class SeltaLixPicTwoLeftItemModel extends DataBindingEpoxyModel implements GeneratedModel, SeltaLixPicTwoLeftItemModelBuilder {
   public OnModelBoundListener<SeltaLixPicTwoLeftItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public FeedBackChatHistoryItem info;

   @Override
   public void Q(Object viewHolder) {
      // Both Q overloads cast the holder to DataBindingHolder and pass it to d0; any other holder
      // type throws a ClassCastException.
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void Q(EpoxyHolder viewHolder) {
      super.d0((DataBindingEpoxyModel.DataBindingHolder)viewHolder);
   }

   @Override
   public void i(Object viewHolder, int position) {
      // i calls the stored listener, if any, with this model, the holder and the position.
      DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)viewHolder;
      OnModelBoundListener<SeltaLixPicTwoLeftItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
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
      binding.v(30, this.info);
      // the click listener variable is never set
      binding.v(10, null);
   }

   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
      if(!(previouslyBoundModel instanceof SeltaLixPicTwoLeftItemModel)) {
         // A previous model of another class is treated as a first bind, so both slots are
         // written.
         setDataBindingVariables(binding);
      } else {
         SeltaLixPicTwoLeftItemModel that = (SeltaLixPicTwoLeftItemModel)previouslyBoundModel;
         // Writes slot 30 only when exactly one of the two items is null, or when both are
         // non-null and not equal. Both null means nothing is written.
         if(this.info != null) {
            if(!this.info.equals(that.info)) {
               binding.v(30, this.info);
            }
         } else if(that.info != null) {
            binding.v(30, this.info);
         }

      }
   }

   @Override
   public void m(Object viewHolder, int position) {
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.feedback_chat_pic_two_left_item;
   }

   public SeltaLixPicTwoLeftItemModelBuilder setClickListener(OnModelBoundListener clickListener) {
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   public SeltaLixPicTwoLeftItemModelBuilder setInfo(FeedBackChatHistoryItem info) {
      this.onMutation();
      this.info = info;
      return this;
   }

   /**
    * setId and id(long) both set the base id; setId returns the builder type, while id(long)
    * returns a plain EpoxyModel.
    */
   public SeltaLixPicTwoLeftItemModelBuilder setId(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public EpoxyHolder createNewHolder(ViewParent parent) {
      // The parent is not used; each call returns a new holder.
      return new DataBindingEpoxyModel.DataBindingHolder();
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof SeltaLixPicTwoLeftItemModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         SeltaLixPicTwoLeftItemModel that = (SeltaLixPicTwoLeftItemModel)o;
         // Only the presence of a listener is compared, so replacing one non-null listener with
         // another keeps the models equal.
         if((this.clickListener == null) != (that.clickListener == null)) {
            return false;
         } else {
            if(this.info != null) {
               if(!this.info.equals(that.info)) {
                  return false;
               }
            } else if(that.info != null) {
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
      // A null info adds 0, which is consistent with equals treating two null infos as equal.
      result = 31 * result + (this.info != null?this.info.hashCode():0);
      // the click listener variable is never set
      result = 31 * result;
      return result;
   }

   @Override
   public String toString() {
      return "SeltaLixPicTwoLeftItemBindingModel_{info=" + this.info + ", clickListener=" + null + "}" + super.toString();
   }
}
