/*
 * Builds an Epoxy row from vip_record_item whose layout shows one history item through data
 * binding. The item setter marks the model as mutated before storing, and id returns this type so
 * calls chain. equals, hashCode and toString cover the item besides Epoxy's base fields.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.VipHistoryRespond;

import java.util.Objects;

/** One VIP period of the record list (vip_record_item). */
public final class VipRecordItemModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public VipHistoryRespond.Item item;

   public VipRecordItemModel_ item(VipHistoryRespond.Item item) {
      // Lets Epoxy check that the model isn't changed after it was added to a controller.
      this.onMutation();
      this.item = item;
      return this;
   }

   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // The item reaches the layout's expressions under binding-variable id 31, and a null item is
      // passed on as null.
      binding.setVariable(31, item);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      // A rebind on a view that showed an earlier model sets the variable again in full rather
      // than only what changed.
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.vip_record_item;
   }

   @Override
   public VipRecordItemModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof VipRecordItemModel_) || !super.equals(o)) return false;
      return Objects.equals(item, ((VipRecordItemModel_) o).item);
   }

   @Override
   public int hashCode() {
      return Objects.hash(super.hashCode(), item);
   }

   @Override
   public String toString() {
      return "VipRecordItemModel_{item=" + item + "}" + super.toString();
   }
}
