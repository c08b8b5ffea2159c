/*
 * Epoxy data-binding model that shows one PrData in the health_report_pdf_ask_question_item layout
 * through binding variable 31. setItem stores the item, and the full and partial binds push it
 * into the view. resetBoundListener installs the shared ReportEatBinder.pdfAskQuestion, which
 * handlePostBind calls with the model, holder and position after each bind. equals and hashCode
 * use the item's own equals and hashCode and only whether a listener is set.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import report.PrData;
import report.ReportEatBinder;

public final class ReportPdfAskQuestionItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, AskQuestionModelBuilder {

    /**
     * Only whether this is null counts in equals and hashCode.
     */
    public OnModelBoundListener<ReportPdfAskQuestionItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * May be null; a null item matches a null item and is bound as null.
     */
    public PrData item;

    // Rebinds the item variable only when it differs from the previously bound model
    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model fails instanceof too, so the item is always written here.
        if (!(previousModel instanceof ReportPdfAskQuestionItemModel)) {
            binding.setVariable(31, this.item);
            return;
        }

        ReportPdfAskQuestionItemModel that = (ReportPdfAskQuestionItemModel)previousModel;
        // Whether the write is skipped depends on PrData.equals. Going from a value to null still
        // writes, so the view clears.
        if (this.item != null) {
            if (!this.item.equals(that.item)) {
                binding.setVariable(31, this.item);
            }
        } else if (that.item != null) {
            binding.setVariable(31, this.item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind. The variable id here and in the rebind must stay the same, or the two paths set
        // different variables.
        binding.setVariable(31, this.item);
    }

    /**
     * onMutation runs before the assignment so the base class's mutation check comes first.
     */
    public final AskQuestionModelBuilder setItem(PrData item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReportPdfAskQuestionItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReportPdfAskQuestionItemModel that = (ReportPdfAskQuestionItemModel)o;
            // Listener presence must match; the listener's identity is ignored.
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else {
                if (this.item != null) {
                    if (!this.item.equals(that.item)) {
                        return false;
                    }
                } else if (that.item != null) {
                    return false;
                }

                return true;
            }
        }
    }

    public final AskQuestionModelBuilder resetBoundListener() {
        ReportEatBinder listener = ReportEatBinder.pdfAskQuestion;
        this.onMutation();
        // The explicit cast to the raw interface lets the binder be stored in the typed field. It
        // is checked only at run time and throws ClassCastException if the binder does not
        // implement the interface.
        this.boundListener = (OnModelBoundListener) listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // With a super hash of 0, a listener and an item hash of 5, the result is 923521·31 + 5 =
        // 28629156.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.item != null ? this.item.hashCode() : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_ask_question_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
        OnModelBoundListener<ReportPdfAskQuestionItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.boundListener;
        // Skipped when no listener is set.
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        // The text shows the item and then the base description.
        return "HealthReportPdfAskQuestionItemBindingModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
