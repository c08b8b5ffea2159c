/*
 * Binds one ReportDetailResp.Report into the health_report_head layout as a row of an Epoxy list.
 * setItem and setListener each call onMutation before storing their value. On bind,
 * setDataBindingVariables writes the report into binding variable 31, either in full or only when
 * it differs from the earlier model's report. handlePostBind then calls the listener, if one is
 * set, with the model, holder and position. equals and hashCode use the report and whether a
 * listener is present, and withHeadId gives every instance the same fixed id.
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
import com.health.yanhe.module.response.ReportDetailResp;

import app.util.WatchHelpers;

public final class ReportHeadModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagThirteen {

    public OnModelBoundListener<ReportHeadModel, DataBindingEpoxyModel.DataBindingHolder> listener;

    public ReportDetailResp.Report item;

    public ReportHeadModel() {

    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Variable id 31 must match the id the partial bind below uses, so both paths write the
        // report to the same binding variable.
        dataBinding.setVariable(31, item);

    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (listener != null) {
            // Runs only when a listener was set, after the holder has been bound.
            listener.onModelBound(this,
                    holder, position);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel model) {
        if (!(model instanceof ReportHeadModel)) {
            // The earlier model is of another class, so there is nothing to compare and the report
            // is bound in full.
            setDataBindingVariables(dataBinding);
        } else {
            ReportHeadModel previousModel = (ReportHeadModel) model;

            // Both null counts as unchanged; otherwise Report.equals decides whether the binding
            // is written again.
            if (item != null ? !item.equals(previousModel.item) : previousModel.item != null) {
                dataBinding.setVariable(31, item);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportHeadModel)) return false;
        if (!super.equals(o)) return false;

        ReportHeadModel that = (ReportHeadModel) o;
        // A missing listener on one side makes the models unequal, but two different non-null
        // listeners do not.
        if ((listener == null) != (that.listener == null)) return false;

         return
                !(item != null ? !item.equals(that.item) : that.item != null);
    }

    public final ItemTagThirteen setItem(ReportDetailResp.Report item) {
        onMutation();
        this.item = item;
        return this;
    }

    public final ItemTagThirteen setListener(OnModelBoundListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        // The base hash, a 1 or 0 listener flag and fixed constants go through
        // WatchHelpers.hashTen, and the report's hash, or 0 when it is null, is added to the
        // result.
        int result = WatchHelpers.hashTen(super.hashCode(), 31, listener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (item != null ? item.hashCode() : 0);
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
        return new StringBuilder("HealthReportHeadBindingModel_{item=").append(item).append("}").append(super.toString())
                .toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_head;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final ItemTagThirteen withHeadId() {
        // The fixed string id "head" lets Epoxy match the header row across rebuilds; two such
        // rows in one list would share it.
        id("head");
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
