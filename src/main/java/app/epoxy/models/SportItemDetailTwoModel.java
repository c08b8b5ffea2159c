/*
 * Describes a list row that inflates sport_item_detail_two and binds one int, unit, to
 * data-binding variable 78. c0 writes unit only when it differs from a previous model of this
 * class. Otherwise it falls back to b0, which writes it unconditionally. i hands the model, holder
 * and position to the bound listener. The overrides M, N and Y are empty, and V returns a new
 * DataBindingHolder. equals and hashCode cover unit and whether a listener is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SportItemDetailTwoModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SportItemDetailTwoModelBuilder {



    /**
     * Defaults to 0 and is compared by value.
     */
    public int unit;

    public com.airbnb.epoxy.OnModelBoundListener<SportItemDetailTwoModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;


    /**
     * J runs before the field changes, as in setBoundListener.
     */
    public final SportItemDetailTwoModelBuilder setUnit(int unit) {
        J();
        this.unit = unit;
        return this;
    }

    @Override
    public final void Q(Object object) {
        // Casts to DataBindingHolder before passing it on; any other holder type throws
        // ClassCastException.
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
    }

    @Override
    public final void Q(com.airbnb.epoxy.EpoxyHolder holder) {
        super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void c0(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModelWithSameId) {
        // With no previous model of this class, including null, b0 writes unit unconditionally.
        if (!(previousModelWithSameId instanceof SportItemDetailTwoModel)) {
            b0(binding);
            return;
        }
        SportItemDetailTwoModel that = (SportItemDetailTwoModel) previousModelWithSameId;

        // Previous unit 1 and current 2 write 2; both 2 write nothing.
        if (unit != that.unit) {
            // unit is boxed to an Integer for setVariable.
            binding.setVariable(78, unit);
        }
    }



    @Override
    public final void b0(ViewDataBinding binding) {
        binding.setVariable(78, unit);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel E(long id) {
        // Passes the id up and returns this same model.
        super.E(id);
        return this;
    }

    public final SportItemDetailTwoModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener listener) {
        J();
        this.boundListener = listener;
        return this;
    }



    @Override
    public final int B() {
        return R.layout.sport_item_detail_two;
    }

    /**
     * M, both N overloads and Y have empty bodies, so these calls do nothing here.
     */
    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void N(int visibilityState, Object object) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    }



    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    }


    @Override
    public final com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
        // Each call returns a new holder.
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SportItemDetailTwoModel)) {
            return false;
        }
        if (super.equals(o)) {
            SportItemDetailTwoModel that = (SportItemDetailTwoModel) o;
            // The listener counts only by being set, and unit counts by value.
            return (boundListener == null) == (that.boundListener == null)
                && unit == that.unit;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The listener only contributes whether it is set
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // unit is added as is: unit 5 adds 5 after the running hash is scaled by 31.
        result = 31 * result + unit;
        return result;
    }

    @Override
    public final String toString() {
        return "SportItemDetailTwoBindingModel_{"
            + "unit=" + unit
            + "}"
            + super.toString();
    }

    @Override
    public final void i(Object object, int position) {
        // Unchecked cast; a non-DataBindingHolder argument throws ClassCastException.
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
        com.airbnb.epoxy.OnModelBoundListener<SportItemDetailTwoModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final void m(Object object, int position) {
    }
}
