/*
 * Shows the assessment home's fixed header and binds no variables, so every instance renders the
 * same.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.doctornew.R;

/** The health-assessment home's introduction (health_analysis_home_header). */
public final class HealthAnalysisHomeHeaderModel extends DataBindingEpoxyModel {

   public HealthAnalysisHomeHeaderModel withDefaultId() {
      // A constant id, so every header built this way counts as the same item across rebuilds.
      id("header");
      return this;
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.health_analysis_home_header;
   }
}
