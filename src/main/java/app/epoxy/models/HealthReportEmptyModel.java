package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

/**
 * Data-binding model with no fields of its own; the only thing it sets is the health_report_empty
 * layout.
 */
public final class HealthReportEmptyModel extends DataBindingEpoxyModel implements GeneratedModel, HealthReportEmptyModelBuilder {
    @Override
    public final void b0(ViewDataBinding binding) {
    }
    @Override
    public final void Q(Object holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }


    /**
     * The model holds no variables, so neither branch changes the binding.
     */
    @Override
    public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof HealthReportEmptyModel )) {
        } else {
            HealthReportEmptyModel that = (HealthReportEmptyModel ) previousModel;
        }
    }

    /**
     * With no fields, two instances are equal exactly when super.equals says so.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthReportEmptyModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthReportEmptyModel that = (HealthReportEmptyModel ) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // Only super.hashCode() feeds the hash, scaled by 31^4 = 923521. A super hash of 2 gives
        // 1847042.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final String toString() {
        return "HealthReportEmptyBindingModel_{"
                +  "}"
                + super.toString();
    }
    @Override
    public final int B() {
        return R.layout.health_report_empty;
    }
    @Override
    public final EpoxyModel E(long id) {
        super.E(id);
        return this;
    }
    @Override
    public final void M(float x, float y, int width, int height, Object object) {

    }
    @Override
    public final void N(int state, Object object) {

    }
    @Override
    public final EpoxyHolder V(ViewParent parent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }
    @Override
    public final void Y(EpoxyHolder holder) {

    }
    @Override
    public final void N(int state, EpoxyHolder holder) {

    }
    public final HealthReportEmptyModelBuilder withEmpty() {
        F("empty");
        return this;
    }
    @Override
    public final void m(Object holder, int position) {
    }
    @Override
    public final void i(Object holder, int position) {
    }

}
