/*
 * Epoxy model for the health_report_bp_trend_char row, holding no data of its own and only an
 * optional bound listener. setChar gives it the fixed id "char", and setBoundListener attaches the
 * listener, both returning this as ModelMarkerEight. Its equality rests on super.equals plus
 * whether a listener is set. Because both binding paths write the same constant, a rebind from
 * another instance of this class leaves the binding as it is.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.health.yanhe.doctornew.R;

/**
 * Model with no data field. It writes null under binding id 31 both in the full bind and when the
 * rebind replaces a model of another type.
 */
public final class HealthReportBpTrendCharModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelMarkerEight {
    /**
     * Compared in equals and hashCode only as null or non-null; when set, it is called after each
     * bind.
     */
    public OnModelBoundListener<HealthReportBpTrendCharModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previousModel) {
        // Another model type may have left its value under id 31, so it is reset; a previous model
        // of this class already left null there.
        if (!(previousModel instanceof HealthReportBpTrendCharModel)) {
            viewDataBinding.setVariable(31, null);
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportBpTrendCharModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportBpTrendCharModel model = (HealthReportBpTrendCharModel) o;
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final ModelMarkerEight setBoundListener(final OnModelBoundListener listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        int n2;
        if (this.onModelBoundListener != null) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        // Example: a super hash of 2 with a listener gives 2*31+1 = 63, and the four "*31 + 0"
        // steps turn that into 63*923521 = 58181823.
        return ((((n * 31 + n2) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // With no listener, nothing runs after bind.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // The item slot always prints null because the model has no data field.
        return "HealthReportBpTrendCharBindingModel_{item=" + null + "}" + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_bp_trend_char;
    }

  @Override
  public HealthReportBpTrendCharModel id(long id) {
    // The return type is narrowed to this class, so a chained call keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, null);
    }

    public final ModelMarkerEight setChar() {
        // Passes the fixed string "char" to id and returns this as ModelMarkerEight for chaining.
        id("char");
        return this;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
