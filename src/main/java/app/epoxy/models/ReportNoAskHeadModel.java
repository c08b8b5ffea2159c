/*
 * Describes a header row with no data of its own, shown with the health_report_no_ask_head layout
 * in an Epoxy list. It has no fields, so the binding methods set nothing and equals reduces to the
 * type check plus the superclass check. The hash only scales the superclass hash. withNoAsk gives
 * the model a fixed string id.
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

public final class ReportNoAskHeadModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ReportNoAskHeadModelBuilder {

    /**
     * Empty because this model holds no values to bind.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
    }

    // the layout has no variables, so there is nothing to rebind
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ReportNoAskHeadModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ReportNoAskHeadModel that = (ReportNoAskHeadModel) previousModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportNoAskHeadModel)) {
            return false;
        }
        // With no fields of its own, the superclass check decides equality, which covers base
        // state such as the id.
        if (!super.equals(o)) {
            return false;
        }
        ReportNoAskHeadModel that = (ReportNoAskHeadModel) o;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is the super hash times 31 to the fourth power; for example, a super hash of
        // 2 gives 1847042.
        int result = super.hashCode();
        // four constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportNoAskHeadBindingModel_{"
                + "}"
                + super.toString();
    }

    /**
     * There is no listener field here, so nothing happens after binding.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder v, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_no_ask_head;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy turns the string into a long id, so every model built this way gets the same id and
     * the diff treats them as one stable item across rebuilds.
     */
    public final ReportNoAskHeadModelBuilder withNoAsk() {
        id("no_ask");
        return this;
    }

    /**
     * No work is needed before binding for this row.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
