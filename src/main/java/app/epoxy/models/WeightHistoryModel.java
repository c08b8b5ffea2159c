/*
 * Builds a weight history row from weight_history_item. The record and the delete click listener
 * go to the layout as binding variables. After each bind, an optional bound listener runs with the
 * holder and position. The delete listener is kept as a View.OnClickListener so the layout can
 * attach it directly, and each setter marks the model as mutated and returns it so calls chain.
 */
package app.epoxy.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import record.WeightRecord;

/** A row of the weight history: the record's time, weight and BMI, with a swipe-out delete button. */
public class WeightHistoryModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private WeightRecord bmi;
    private OnModelBoundListener<WeightHistoryModel, DataBindingHolder> onBindListener;
    private View.OnClickListener onDeleteClick;

    @Override
    public WeightHistoryModel id(long id) {
        super.id(id);
        return this;
    }

    public WeightHistoryModel onBind(OnModelBoundListener<WeightHistoryModel, DataBindingHolder> listener) {
        onMutation();
        onBindListener = listener;
        return this;
    }

    /** The listener hears the delete button's click with this model and its row. */
    public WeightHistoryModel onDeleteClick(OnModelClickListener<WeightHistoryModel, DataBindingHolder> listener) {
        onMutation();
        // A null listener clears the click. Otherwise, at click time, Epoxy's wrapper finds the
        // model and holder bound to the clicked view and passes them on.
        onDeleteClick = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    public WeightHistoryModel bmi(WeightRecord record) {
        onMutation();
        bmi = record;
        return this;
    }

    public WeightRecord bmi() {
        return bmi;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.weight_history_item;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Both are set on every bind, so a cleared listener also reaches the layout as null.
        binding.setVariable(BR.bmi, bmi);
        binding.setVariable(BR.onDeleteClick, onDeleteClick);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeightHistoryModel) || !super.equals(o)) {
            return false;
        }
        WeightHistoryModel that = (WeightHistoryModel) o;
        // Listeners count only by whether they are set, so a row whose record matches and whose
        // listeners are set alike is not rebound.
        return Objects.equals(bmi, that.bmi)
                && (onBindListener == null) == (that.onBindListener == null)
                && (onDeleteClick == null) == (that.onDeleteClick == null);
    }

    @Override
    public int hashCode() {
        // Leaves the listeners out, which still keeps equal models at equal hashes.
        return 31 * super.hashCode() + Objects.hashCode(bmi);
    }
}
