/*
 * Defines an Epoxy row that inflates the health_report_bp_list_head layout and binds no data
 * variables to it. The row takes a fixed string id through setBpListHead. An optional
 * OnModelBoundListener, stored by setClickListener, is called from handlePostBind once the row is
 * bound. equals and hashCode look only at whether a listener is present, so two rows with the same
 * id but different non-null listeners compare as equal for diffing.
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

public final class ReportBpListHeadModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyModelMarkerC {

    /**
     * When null, handlePostBind does nothing extra; when set, it receives this model, the holder
     * and the adapter position.
     */
    public OnModelBoundListener<ReportBpListHeadModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // There are no variables to bind, so the type check only leads to an early return and
        // nothing is compared against the previous model.
        if (!(previouslyBoundModel instanceof ReportBpListHeadModel)) {
            return;
        }
        ReportBpListHeadModel that = (ReportBpListHeadModel) previouslyBoundModel;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final String toString() {
        return "HealthReportBpListHeadBindingModel_{"+
                "}" + super.toString();
    }

    /**
     * Every model built through this method gets the same string id "bplist_head", so two such
     * rows in one list would share an id.
     */
    public final EpoxyModelMarkerC setBpListHead() {
        id("bplist_head");
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so that chained calls stay on this model.
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_bp_list_head;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnModelBoundListener<ReportBpListHeadModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportBpListHeadModel)) return false;
        if (!super.equals(o)) return false;
        ReportBpListHeadModel that = (ReportBpListHeadModel) o;
        // Listeners are compared only by presence, never by identity: null against null or set
        // against set passes, and null against set fails.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A worked case: with super.hashCode() of 1 and a listener set, 31*1+1 = 32, and the three
        // empty steps below give 32*29791 = 953312. Larger values wrap on int overflow.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    public final EpoxyModelMarkerC setClickListener(OnModelBoundListener listener) {
        // onMutation runs before the field changes so Epoxy can check that the model may still be
        // modified.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
