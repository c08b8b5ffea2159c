/*
 * Shows a fixed layout whose only per-model behaviour is a bind listener. No binding variables are
 * set, whether the bind is full or diffed, and handlePostBind calls the listener with this model,
 * the holder and the position. Equality and hashing depend on the base model and on whether a
 * listener is set. Two such models with the same id therefore compare equal whatever listener each
 * holds.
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


/** The services tab's row of assessment pictures (fragment_home_item_report). */
public final class FragmentHomeItemReportModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   /**
    * The model's only state: the listener run after each bind, null until onBind sets it.
    */
   public OnModelBoundListener<FragmentHomeItemReportModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;


   /** The generated name of the bind listener's setter: it runs after every bind. */
   public FragmentHomeItemReportModel_ onBind(OnModelBoundListener<FragmentHomeItemReportModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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

   /**
    * The layout takes no variables, so there is nothing to set.
    */
   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {

   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      // A diffed bind performs the same empty full bind.
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.fragment_home_item_report;
   }

   @Override
   public FragmentHomeItemReportModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof FragmentHomeItemReportModel_) || !super.equals(o)) return false;
      FragmentHomeItemReportModel_ that = (FragmentHomeItemReportModel_) o;
      return (clickListener == null) == (that.clickListener == null);
   }

   @Override
   public int hashCode() {
      // Matches equals by hashing the listener only as a boolean.
      return Objects.hash(super.hashCode(), clickListener != null);
   }

   @Override
   public String toString() {
      return "FragmentHomeItemReportModel_{" + "}" + super.toString();
   }
}
