/*
 * Builds one switch row from bp_vip_home_switch_item_layout. The item is handed to the layout
 * through data binding, and after each bind the switch and the row get listeners that call back
 * with this model. The switch listener is dropped on unbind, so a recycled view's switch no longer
 * reports to this model's binder. Setters mark the model as mutated and return it so calls chain.
 */
package app.epoxy.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import databinding.BpVipHomeSwitchItemLayoutBinding;
import exportswitch.SwitchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One data kind of the VIP export list (bp_vip_home_switch_item_layout): its icon and name, and a
 * switch showing whether it is picked. A tap on the row goes to the kind listener, a toggle of
 * the switch to the binder with the new checked state.
 */
public final class VipSwitchModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
   public SwitchItem item;
   public Function2<VipSwitchModel, View, Unit> kind;
   public Function2<VipSwitchModel, Boolean, Unit> binder;

   public VipSwitchModel setItem(SwitchItem item) {
      this.onMutation();
      this.item = item;
      return this;
   }

   public SwitchItem item() {
      return item;
   }

   public VipSwitchModel setKind(Function2<VipSwitchModel, View, Unit> kind) {
      this.onMutation();
      this.kind = kind;
      return this;
   }

   public VipSwitchModel setBinder(Function2<VipSwitchModel, Boolean, Unit> binder) {
      this.onMutation();
      this.binder = binder;
      return this;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
   }

   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The cast holds only while getDefaultLayout returns this layout.
      BpVipHomeSwitchItemLayoutBinding binding = (BpVipHomeSwitchItemLayoutBinding) holder.getDataBinding();
      // The checked state is restored before the listener is attached, so restoring it calls no one.
      binding.getSwitchView().setOnCheckedChangeListener(null);
      // A null item shows the switch off.
      binding.getSwitchView().setChecked(item != null && item.getSelected());
      binding.getSwitchView().setOnCheckedChangeListener((button, isChecked) -> {
         // isChecked is the new state. With no binder set, the toggle reaches no one.
         if (binder != null) binder.invoke(this, isChecked);
      });
      binding.getRoot().setOnClickListener(view -> {
         // The row click passes the tapped view. If kind is null, the tap is ignored.
         if (kind != null) kind.invoke(this, view);
      });
   }

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      ((BpVipHomeSwitchItemLayoutBinding) holder.getDataBinding()).getSwitchView().setOnCheckedChangeListener(null);
      super.unbind(holder);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // The item goes to the layout under binding-variable id 31.
      binding.setVariable(31, item);
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      setDataBindingVariables(binding);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.bp_vip_home_switch_item_layout;
   }

   @Override
   public VipSwitchModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof VipSwitchModel) || !super.equals(o)) return false;
      VipSwitchModel that = (VipSwitchModel) o;
      // Listeners count only by whether they are set. Giving the row a different non-null listener
      // leaves it equal, so Epoxy doesn't rebind it for that change.
      return Objects.equals(item, that.item) && (kind == null) == (that.kind == null)
            && (binder == null) == (that.binder == null);
   }

   @Override
   public int hashCode() {
      // Hashes the same parts as equals, with each listener counted only as set or unset.
      return Objects.hash(super.hashCode(), item, kind != null, binder != null);
   }
}
