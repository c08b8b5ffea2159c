/*
 * Binds one HealthAnalysisHomeItem into health_analysis_home_item. When withBindListener has been
 * called, it also attaches a click handler to the root view on each bind. The item and the flag
 * take part in equals and hashCode, so changing either makes Epoxy rebind the card.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.HealthAnalysisHomeItemAction;
import com.health.yanhe.healthanalysis.viewmodel.HealthAnalysisHomeItem;

import java.util.Objects;

import viewclick.ViewClickKt;

/** One assessment card on the health-assessment home (health_analysis_home_item). */
public final class HealthAnalysisHomeModel extends DataBindingEpoxyModel {
   public HealthAnalysisHomeItem item;
   private boolean bindListener;

   public HealthAnalysisHomeModel item(HealthAnalysisHomeItem item) {
      this.onMutation();
      this.item = item;
      return this;
   }

   /** A tap on the card runs HealthAnalysisHomeItemAction for it. */
   public HealthAnalysisHomeModel withBindListener() {
      this.onMutation();
      this.bindListener = true;
      return this;
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // Pushes the item through a raw binding id on every bind, null included.
      binding.setVariable(31, item);
      // With the flag off, no handler is attached by this bind.
      if (bindListener) {
         // A new action is built on each bind and is given this model, the one just bound to the
         // view.
         HealthAnalysisHomeItemAction action = new HealthAnalysisHomeItemAction(this);
         ViewClickKt.onClick(binding.getRoot(), false, () -> {
            action.invoke();
            // onClick takes a Kotlin function type returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
         });
      }
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.health_analysis_home_item;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof HealthAnalysisHomeModel) || !super.equals(o)) return false;
      HealthAnalysisHomeModel that = (HealthAnalysisHomeModel) o;
      // Both the flag and the item must match; the item is compared with Objects.equals, so two
      // null items are equal.
      return bindListener == that.bindListener && Objects.equals(item, that.item);
   }

   @Override
   public int hashCode() {
      return Objects.hash(super.hashCode(), item, bindListener);
   }
}
