/*
 * Epoxy model that shows one AskUserInfo in a data-binding row and holds only that item and an
 * optional bound listener. Callers build it with setItem, setBoundListener and setUserInfo, each
 * returning this as ModelMarkerSeven so the calls chain. On a rebind Epoxy passes the previous
 * model, and item is written again only when that model is of another type or holds an unequal
 * item, so an unchanged row skips the write. equals and hashCode use item and whether a listener
 * is set, not which listener, so swapping one non-null listener for another does not count as a
 * change.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import report.AskUserInfo;

/**
 * Binds one AskUserInfo into the health_report_ask_detail_info layout. Both setDataBindingVariables
 * overloads must write it under the same binding id, 31.
 */
public final class HealthReportAskDetailInfoModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelMarkerSeven {
    /**
     * Only null or non-null matters to equals and hashCode; when set, it runs in handlePostBind
     * after each bind.
     */
    public OnModelBoundListener<HealthReportAskDetailInfoModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
    public AskUserInfo item;

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding, final EpoxyModel<?> previousModel) {
        // A previous model of another type, or none at all, may have left its own value in the
        // binding, so item is written without comparing.
        if (!(previousModel instanceof HealthReportAskDetailInfoModel)) {
            viewDataBinding.setVariable(31, item);
            return;
        }
        final HealthReportAskDetailInfoModel model = (HealthReportAskDetailInfoModel) previousModel;
        // Null-aware comparison: two nulls count as equal and write nothing, while null against a
        // value, or two unequal items, rewrite the id.
        if ((this.item != null) ? (!(this.item.equals(model.item))) : (model.item != null)) {
            viewDataBinding.setVariable(31, item);
            return;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HealthReportAskDetailInfoModel) {
            if (!super.equals(o)) {
                return false;
            }
            final HealthReportAskDetailInfoModel model = (HealthReportAskDetailInfoModel) o;
            // Each listener becomes 1 or 0, so two models with different non-null listeners still
            // pass this check.
            if (((this.onModelBoundListener == null) ? 1 : 0) != (((model.onModelBoundListener == null) ? 1 : 0))) {
                return false;
            }
            if ((this.item != null) ? (!(this.item.equals(model.item))) : (model.item != null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * onMutation comes first so Epoxy can check that the model may still be changed before the
     * field is written.
     */
    public final ModelMarkerSeven setItem(final AskUserInfo item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    public final ModelMarkerSeven setBoundListener(final OnModelBoundListener listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode();
        int n2;
        if (this.onModelBoundListener != null) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        // Example: a super hash of 7 with a listener gives 7*31+1 = 218; four more multiplications
        // by 31 follow, then the item hash is added, or 0 when item is null.
        n = n * 31 + n2;
        n *= 31;
        n *= 31;
        n *= 31;
        n *= 31;
        return n + ((this.item != null) ? this.item.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        // A null listener makes the post-bind step do nothing.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        return "HealthReportAskDetailInfoBindingModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_ask_detail_info;
    }

    @Override
    public final EpoxyModel<DataBindingEpoxyModel.DataBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void setDataBindingVariables(final ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * Gives the model the fixed string id "user_info" in place of a numeric id.
     */
    public final ModelMarkerSeven setUserInfo() {
        super.id("user_info");
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
