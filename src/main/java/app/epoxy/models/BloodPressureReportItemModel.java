/*
 * Describes one blood pressure row in an Epoxy list, shown with the health_report_bp_list_item
 * layout through data binding. Callers fill it with setItem and setBoundListener, and each of
 * these calls onMutation before it changes the field. Epoxy compares models with equals and
 * hashCode. On a rebind it pushes the item into the binding either outright or only when the item
 * differs from the previous model. After binding, handlePostBind passes the model, holder and
 * position to the listener if one is set.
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

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

public final class BloodPressureReportItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BloodPressureReportItemModelBuilder {
    /**
     * Only whether this is null counts in equals and hashCode, so replacing one listener with
     * another does not make the model differ.
     */
    public OnModelBoundListener<BloodPressureReportItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public VBloodPressure item;

    // 31 is the layout's data binding variable id for the item
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    // rebinds only the variables that differ from the previously bound model
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof BloodPressureReportItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        BloodPressureReportItemModel that = (BloodPressureReportItemModel) previousModel;
        // The comparison handles null: a null item matches only a null item, so going from an item
        // to null still pushes null into the binding.
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BloodPressureReportItemModel)) {
            return false;
        }
        // The superclass check covers the base model state, such as the id, before this class
        // compares its own fields.
        if (!super.equals(o)) {
            return false;
        }
        BloodPressureReportItemModel that = (BloodPressureReportItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener adds only 1 or 0, which matches equals. Example with a super hash of 0, a
        // listener set and a null item: 1, then 29791 after the three bare steps, then 923521
        // after the item step.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportBpListItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder v, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        OnModelBoundListener<BloodPressureReportItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_bp_list_item;
    }

    /**
     * Sets the id through the superclass and returns this same model.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Makes the same super.id(id) call as E. Only the declared return type differs, which keeps
     * builder chains going.
     */
    public final BloodPressureReportItemModelBuilder withItemId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Only the item reaches the layout, and a new item that is not equal to the old one makes
     * equals report a difference, which is what lets a diff rebind this row.
     */
    public final BloodPressureReportItemModelBuilder setItem(VBloodPressure item) {
        onMutation();
        this.item = item;
        return this;
    }

    public final BloodPressureReportItemModelBuilder setBoundListener(OnModelBoundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * Nothing runs before binding; all the work happens in the binding-variable methods and in
     * handlePostBind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
