/*
 * Defines an Epoxy row for the health_report_msg_history_rv_item layout that carries no bound data
 * of its own. Its only state is an optional OnModelBoundListener, stored by setClickListener and
 * called from handlePostBind with the model, holder and adapter position. equals and hashCode
 * combine the superclass result with the listener's presence, which keeps the two consistent with
 * each other. The unbind, visibility, attach and pre-bind hooks only delegate to the superclass or
 * cast their argument.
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

public final class ReportMsgHistoryRvItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyModelMarkerD {

    /**
     * The listener is typed to this model class, so the callback receives a
     * ReportMsgHistoryRvItemModel without a further cast.
     */
    public OnModelBoundListener<ReportMsgHistoryRvItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
        // No variables are bound, so a previous model of any type, or null, leads to the same
        // result: nothing is written to the binding.
        if (!(previouslyBoundModel instanceof ReportMsgHistoryRvItemModel)) {
            return;
        }
        ReportMsgHistoryRvItemModel that = (ReportMsgHistoryRvItemModel) previouslyBoundModel;
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportMsgHistoryRvItemBindingModel_{"+
                "}" + super.toString();
    }

    /**
     * The raw OnModelBoundListener is stored unchecked in the typed field. The listener must accept this model
     * type and DataBindingEpoxyModel.DataBindingHolder holders.
     */
    public final EpoxyModelMarkerD setClickListener(OnModelBoundListener listener) {
        // The mutation check runs before the assignment, so a model that may no longer be changed
        // is rejected before the field changes.
        onMutation();
        this.clickListener = listener;
        return this;
    }

  @Override
  public ReportMsgHistoryRvItemModel id(long id) {
        // The return type is narrowed to this class, so callers can keep chaining this model's own
        // setters after id.
        super.id(id);
        return this;
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_msg_history_rv_item;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        // Reading the field once means the null check and the call see the same listener even if
        // the field is reassigned in between.
        OnModelBoundListener<ReportMsgHistoryRvItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportMsgHistoryRvItemModel)) return false;
        if (!super.equals(o)) return false;
        ReportMsgHistoryRvItemModel that = (ReportMsgHistoryRvItemModel) o;
        // Only the presence of the listener counts, so two models whose listeners are different
        // non-null objects still compare as equal here.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A worked case: with super.hashCode() of 0 and a listener set, the result is 1, and the
        // three empty steps below multiply it by 29791, giving 29791. Without a listener, the
        // whole result is 0.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // Only delegates, so releasing the holder is left entirely to the superclass.
        super.unbind(object);
    }

  @Override
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        // The visibility values are accepted and not used; the cast is the only work done.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        // The visibility state is ignored in the same way.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Attaching to the window triggers no work beyond the cast.
        DataBindingEpoxyModel.DataBindingHolder dataBindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Nothing is prepared before binding; the cast is the whole body.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }
}
