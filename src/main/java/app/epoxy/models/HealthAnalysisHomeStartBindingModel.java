/*
 * Epoxy model for a health_analysis_home_start row that binds one AnalysisStartState and can run a
 * callback after each bind. Setters call onMutation, store the value and return the builder for
 * chaining. handlePostBind passes this model, its holder and the adapter position to clickListener
 * when one is set. equals and hashCode compare item by value but treat the listener only as
 * present or absent, so swapping one non-null listener for another is not seen as a change.
 * Rebinding against an earlier model of this class writes item only when it differs.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartState;

import util.StringUtils;

public final class HealthAnalysisHomeStartBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthAnalysisHomeStartModelBuilder {
    /**
     * Invoked from handlePostBind after binding. Only its nullness counts in equals and hashCode,
     * and toString leaves it out.
     */
    public OnModelBoundListener<HealthAnalysisHomeStartBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public AnalysisStartState item;

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    // Only rebinds the variable when it differs from the previously bound model.
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A null or differently typed previous model gives nothing to compare, so item is written
        // in full.
        if (!(previousModel instanceof HealthAnalysisHomeStartBindingModel)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        HealthAnalysisHomeStartBindingModel healthAnalysisHomeStartBindingModel = (HealthAnalysisHomeStartBindingModel) previousModel;
        AnalysisStartState analysisStartState = this.item;
        AnalysisStartState otherItem = healthAnalysisHomeStartBindingModel.item;
        // Relies on AnalysisStartState.equals. For example, equal states skip the write, a
        // non-null state replacing null writes it, and null replacing a state writes null.
        if (analysisStartState != null) {
            if (!analysisStartState.equals(otherItem)) {
                viewDataBinding.setVariable(31, this.item);
                return;
            }
            return;
        }
        if (otherItem != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthAnalysisHomeStartBindingModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthAnalysisHomeStartBindingModel healthAnalysisHomeStartBindingModel = (HealthAnalysisHomeStartBindingModel) obj;
        // Listeners are compared by presence only: two models whose listeners are both non-null
        // pass this check even if they are different objects.
        if ((this.clickListener == null) != (healthAnalysisHomeStartBindingModel.clickListener == null)) {
            return false;
        }
        AnalysisStartState analysisStartState = this.item;
        AnalysisStartState otherItem = healthAnalysisHomeStartBindingModel.item;
        if (analysisStartState != null) {
            if (!analysisStartState.equals(otherItem)) {
                return false;
            }
        } else if (otherItem != null) {
            return false;
        }
        return true;
    }

    public final HealthAnalysisHomeStartModelBuilder setItem(AnalysisStartState analysisStartState) {
        onMutation();
        this.item = analysisStartState;
        return this;
    }

    /**
     * Takes a raw OnModelBoundListener, so the listener's type arguments are not checked at this
     * call.
     */
    public final HealthAnalysisHomeStartModelBuilder setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is set, then applies three zero steps before item's hash is
        // added; for example, a superclass hash of 1, a listener present and a null item give 32 *
        // 31^4 = 29552672.
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        AnalysisStartState analysisStartState = this.item;
        return hashCode + (analysisStartState != null ? analysisStartState.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        OnModelBoundListener<HealthAnalysisHomeStartBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        // Prints item only; the listener is not included.
        StringBuilder sb = StringUtils.newBuilder("HealthAnalysisHomeStartBindingModel_{item=");
        sb.append(this.item);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_analysis_home_start;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    /**
     * Assigns the fixed string id "content", shared by every model set up through this call.
     */
    public final HealthAnalysisHomeStartModelBuilder setContentId() {
        id("content");
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
