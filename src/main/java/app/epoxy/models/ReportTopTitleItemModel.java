/*
 * Holds the report count and an optional bound listener for the report list's header row.
 * setDataBindingVariables writes nothing, so the layout gets the count only through what the
 * listener does in handlePostBind. Both setters call onMutation before changing a field and return
 * this, so calls chain.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

/** Header of the report list (layout report_top_title_item): the report count, shown by the bound listener. */
public final class ReportTopTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public String count;

    private OnModelBoundListener<ReportTopTitleItemModel, DataBindingEpoxyModel.DataBindingHolder> onBind;

    public ReportTopTitleItemModel count(String count) {
        onMutation();
        this.count = count;
        return this;
    }

    public ReportTopTitleItemModel onBind(OnModelBoundListener<ReportTopTitleItemModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onBind = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Null when onBind was never set; binding then ends without running anything after the
        // layout is filled.
        if (onBind != null) {
            onBind.onModelBound(this, holder, position);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.report_top_title_item;
    }

    @Override
    public boolean equals(Object o) {
        // The listener is left out, so two headers with the same count and base state are equal
        // whatever listener each holds, and only a change of count marks the model as changed.
        return o instanceof ReportTopTitleItemModel && super.equals(o) && Objects.equals(count, ((ReportTopTitleItemModel) o).count);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(count);
    }
}
