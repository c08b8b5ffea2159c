/*
 * Describes a report header row drawn from the health_report_pdf_header layout that carries no
 * bound data, since neither setDataBindingVariables overload writes to the binding. Its one piece
 * of state is an optional bound listener set through setListener, which handlePostBind calls with
 * the model, holder and position after a bind. equals and hashCode depend only on the base model
 * and on whether a listener is present. withHeaderId gives every instance the same string id.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import text.StringUtils;

public final class ReportPdfHeaderModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagFourteen {

    public OnModelBoundListener<ReportPdfHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {

    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Skipped when no listener was set.
        if (listener != null) {
            listener.onModelBound(this,
                    holder, position);
        }
    }


    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel model) {
        if (!(model instanceof ReportPdfHeaderModel)) {
            return;
        } else {
            ReportPdfHeaderModel previousModel = (ReportPdfHeaderModel) model;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportPdfHeaderModel)) return false;
        if (!super.equals(o)) return false;

        ReportPdfHeaderModel that = (ReportPdfHeaderModel) o;
        // Two different non-null listeners still count as equal; the models differ here only when
        // one side has a listener and the other does not.
        if ((listener == null) != (that.listener == null)) return false;
         return true;
    }

    public final ItemTagFourteen setListener(OnModelBoundListener listener) {
        // onMutation runs before the write so Epoxy's mutation check sees the change before the
        // listener is replaced.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        // Example: with a base hash of 7, a model with a listener gives 31*7+1 = 218 and one
        // without gives 217.
        return 31 * super.hashCode() + (listener != null ? 1 : 0);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                          DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final String toString() {
        return new StringBuilder("HealthReportPdfHeaderBindingModel_{}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_pdf_header;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final ItemTagFourteen withHeaderId() {
        // The fixed id "header" keeps the row matched across rebuilds; more than one such row in a
        // list would share it.
        id("header");
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
