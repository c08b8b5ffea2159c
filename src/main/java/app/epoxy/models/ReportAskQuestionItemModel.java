/*
 * Binds a single PrData item into the health_report_ask_question_item layout for an Epoxy list.
 * setItem and setListener store state after calling onMutation. Epoxy then calls
 * setDataBindingVariables, which writes the item into binding variable 31 either in full or only
 * when it differs from the earlier model's item. handlePostBind passes the model, holder and
 * position to the listener if one is set. equals and hashCode use the item and whether a listener
 * exists.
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
import app.util.WatchHelpers;

public final class ReportAskQuestionItemModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagTwelve{
    public PrData item;

    public OnModelBoundListener<ReportAskQuestionItemModel, DataBindingEpoxyModel.DataBindingHolder> listener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Variable id 31 must stay the same here and in the partial bind below, so both paths
        // write the item to the same binding variable.
        dataBinding.setVariable(31, item);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (listener != null) {
            listener.onModelBound(this,
                    holder, position);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel model) {
        if (!(model instanceof ReportAskQuestionItemModel)) {
            // An earlier model of a different class gives nothing to diff against, so the item is
            // set in full.
            setDataBindingVariables(dataBinding);
        } else {
            ReportAskQuestionItemModel previousModel = (ReportAskQuestionItemModel) model;
            // Both null counts as unchanged; otherwise PrData.equals decides, so an equal but
            // distinct item skips rebinding.
            if (item != null ? !item.equals(previousModel.item) : previousModel.item != null) {
                dataBinding.setVariable(31, item);
            }
        }
    }

    public final ItemTagTwelve setItem(PrData item) {
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportAskQuestionItemModel)) return false;
        if (!super.equals(o)) return false;

        ReportAskQuestionItemModel that = (ReportAskQuestionItemModel) o;
        // Only listener presence matters here, which matches the 1 or 0 flag used in hashCode.
        if ((listener == null) != (that.listener == null)) return false;
        return !(item != null ? !item.equals(that.item) : that.item != null);
    }

    public final ItemTagTwelve setListener(OnModelBoundListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        // WatchHelpers.hashTen receives the base hash, the 1 or 0 listener flag and fixed
        // constants; the item's hash, or 0 when item is null, is added to its result.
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
        return new StringBuilder("HealthReportAskQuestionItemBindingModel_{item=").append(item).append("}")
                .append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_ask_question_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Sets the base id and returns this same instance, so a chain that calls id(long) keeps
        // working on this model.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
