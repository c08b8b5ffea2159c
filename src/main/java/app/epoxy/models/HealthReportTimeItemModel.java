/*
 * Epoxy data-binding model for the health_report_time_item layout that carries one nullable time
 * string and hands it to the binding under variable key 75. A full bind always sets that variable.
 * A bind against a previous model of the same class sets it only when the two strings differ.
 * setTime calls onMutation before storing the value, and equals and hashCode include time along
 * with the superclass state, so Epoxy diffing treats a changed time as a changed model. The
 * pre-bind and post-bind hooks do nothing.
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

import java.util.Objects;

import app.util.WatchHelpers;

public final class HealthReportTimeItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EmptyMarkerInterfaceF {
    public String time;

    /**
     * Both Q overloads cast the holder to DataBindingEpoxyModel.DataBindingHolder, so any other holder type throws
     * ClassCastException.
     */

    // Rebinds the time variable only when it differs from the previously bound model.
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // instanceof is false both for null and for models of other classes, so in either case
        // time is bound without any comparison.
        if (!(previousModel instanceof HealthReportTimeItemModel)) {
            viewDataBinding.setVariable(75, this.time);
            return;
        }
        HealthReportTimeItemModel other = (HealthReportTimeItemModel) previousModel;
        String time = this.time;
        String otherTime = other.time;
        // This is a null-safe comparison. "08:00" against "08:00" returns with no call, and null
        // against null also returns. Null against "08:00" falls through, so the binding receives
        // null.
        if (time != null) {
            if (time.equals(otherTime)) {
                return;
            }
        } else if (otherTime == null) {
            return;
        }
        viewDataBinding.setVariable(75, this.time);
    }

    public final EmptyMarkerInterfaceF setTime(String time) {
        // onMutation is called before the assignment, and the model is returned as
        // EmptyMarkerInterfaceF so calls can be chained.
        onMutation();
        this.time = time;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthReportTimeItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthReportTimeItemModel other = (HealthReportTimeItemModel) obj;
        Objects.requireNonNull(other);
        String time = this.time;
        String otherTime = other.time;
        return time != null ? time.equals(otherTime) : otherTime == null;
    }

    @Override
    public final int hashCode() {
        // The superclass hash is folded through WatchHelpers.hashTen with fixed arguments. The
        // time string's hash is then added, or 0 when time is null.
        int hash = WatchHelpers.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String time = this.time;
        return hash + (time != null ? time.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("HealthReportTimeItemBindingModel_{time=");
        stringBuilder.append(this.time);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_time_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(75, this.time);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
