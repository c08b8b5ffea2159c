/*
 * Binds a home-page section header with a more link. item() and respond() store their values and
 * onBind() stores a listener. setDataBindingVariables passes item to the binding under variable id
 * 31, and handlePostBind then calls the listener. equals and hashCode cover the listener's
 * presence, item and respond.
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

import app.home.model.ThirdHomeTitleMoreItem;
import com.health.yanhe.third.respond.LastTenLiveRespond;

/** A section title with a more link (fragment_home_item_more). */
public final class FragmentHomeItemMoreModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public OnModelBoundListener<FragmentHomeItemMoreModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
   public ThirdHomeTitleMoreItem item;
   /**
    * respond is never bound to the layout. It still counts in equals and hashCode, so a new value
    * makes the diff rebind the row, and the bind listener can read it from the model.
    */
   public LastTenLiveRespond respond;

   /** The generated name of the bind listener's setter: it runs after every bind. */
   public FragmentHomeItemMoreModel_ onBind(OnModelBoundListener<FragmentHomeItemMoreModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      // onMutation comes first so Epoxy can refuse the change once this model is in a built list.
      this.onMutation();
      this.clickListener = listener;
      return this;
   }

   public FragmentHomeItemMoreModel_ item(ThirdHomeTitleMoreItem item) {
      this.onMutation();
      this.item = item;
      return this;
   }

   public ThirdHomeTitleMoreItem item() {
      return item;
   }

   public FragmentHomeItemMoreModel_ respond(LastTenLiveRespond respond) {
      this.onMutation();
      this.respond = respond;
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
      binding.setVariable(31, item);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      // The previous model is ignored, so item is pushed again on every rebind, even when it is
      // unchanged.
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.fragment_home_item_more;
   }

   @Override
   public FragmentHomeItemMoreModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof FragmentHomeItemMoreModel_) || !super.equals(o)) return false;
      FragmentHomeItemMoreModel_ that = (FragmentHomeItemMoreModel_) o;
      // A swapped listener alone does not make two models differ.
      return (clickListener == null) == (that.clickListener == null) && Objects.equals(item, that.item) && Objects.equals(respond, that.respond);
   }

   @Override
   public int hashCode() {
      return Objects.hash(super.hashCode(), clickListener != null, item, respond);
   }

   @Override
   public String toString() {
      // The braces hold no field values; only the base class text follows them.
      return "FragmentHomeItemMoreModel_{" + "}" + super.toString();
   }
}
