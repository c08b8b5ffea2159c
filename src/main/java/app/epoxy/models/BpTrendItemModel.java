/*
 * Epoxy list row for the layout health_report_bp_trend_item whose only state is an optional click
 * listener, which is reported after each bind. On a fresh bind, or when the view last showed
 * another model type, binding variable 31 is set to null; no other data reaches the layout.
 * Setters call onMutation before writing the field. equals and hashCode count the listener by
 * presence only, so swapping one listener for another does not register as a model change in
 * Epoxy's diff.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class BpTrendItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BpTrendItemModelBuilder {
    public OnModelBoundListener<BpTrendItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public final BpTrendItemModelBuilder setClickListener(OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Every instance gets the same string id "bp_trend".
     */
    public final BpTrendItemModelBuilder assignDefaultId() {
        id("bp_trend");
        return this;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // When the view last showed a BpTrendItemModel, variable 31 is left untouched.
        if (!(previouslyBoundModel instanceof BpTrendItemModel)) {
            binding.setVariable(31, null);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Worked example: with a super hash of 0 and a listener set, this step gives 1, and the
        // four zero steps multiply it by 31^4, returning 923521. With no listener the result stays
        // 0.
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BpTrendItemModel)) return false;
        if (!super.equals(o)) return false;
        BpTrendItemModel that = (BpTrendItemModel) o;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_bp_trend_item;
    }

    @Override
    public final String toString() {
        return "HealthReportBpTrendItemBindingModel_{" +
                "item=" + null +
                "}" + super.toString();
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder boundHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
        // The listener gets this model, the holder and the adapter position once binding has
        // finished.
        if (clickListener != null)
            clickListener.onModelBound(this, boundHolder, position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
