/*
 * Describes one list item that shows blood-pressure data: a list of VBloodPressure readings, the
 * current reading and an Integer bpType, handed to a ViewDataBinding for the
 * health_report_bp_data_show_view layout. Builder-style setters store each field after calling
 * onMutation. On bind, the two-argument setDataBindingVariables pushes only fields that differ
 * from the previous model, or all three when there is no comparable previous model. equals and
 * hashCode cover the three fields plus whether a listener is set, and handlePostBind passes the
 * bound holder to that listener.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

import java.util.List;

public final class BloodPressureDataShowModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BloodPressureDataShowModelBuilder {

    /**
     * All three bound fields may be null; each comparison below treats two nulls as equal and null
     * against non-null as different.
     */
    public List<VBloodPressure> list;
    public VBloodPressure current;
    public Integer bpType;

    /**
     * Called from handlePostBind after each bind; only its presence, not its identity, takes part
     * in equals and hashCode.
     */
    public OnModelBoundListener<BloodPressureDataShowModel, DataBindingEpoxyModel.DataBindingHolder> listener;

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = object;
        // Read into a local once so the null check and the call use the same reference.
        OnModelBoundListener<BloodPressureDataShowModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener =
            listener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, holder, position);
        }
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_bp_data_show_view;
    }

  @Override
  public BloodPressureDataShowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previousModel, or one of another class, fails instanceof, so all three variables
        // are pushed in full.
        if (!(previousModel instanceof BloodPressureDataShowModel)) {
            setDataBindingVariables(binding);
            return;
        }

        BloodPressureDataShowModel that = (BloodPressureDataShowModel) previousModel;

        // Only changed fields are pushed again: with the same list and bpType but a different
        // current reading, only setVariable(15, current) runs.
        if (list != null ? !list.equals(that.list) : that.list != null) {
            binding.setVariable(45, list);
        }
        if (current != null ? !current.equals(that.current) : that.current != null) {
            binding.setVariable(15, current);
        }
        if (bpType != null ? !bpType.equals(that.bpType) : that.bpType != null) {
            binding.setVariable(6, bpType);
        }
    }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
        // Pushes all three values, nulls included, with no comparison.
        binding.setVariable(45, list);
        binding.setVariable(15, current);
        binding.setVariable(6, bpType);
    }

    public BloodPressureDataShowModelBuilder list(List<VBloodPressure> list) {
        // onMutation runs before the assignment, so the library's mutation check happens before
        // the field changes; every setter here keeps that order.
        onMutation();
        this.list = list;
        return this;
    }

    public BloodPressureDataShowModelBuilder current(VBloodPressure current) {
        onMutation();
        this.current = current;
        return this;
    }

    public BloodPressureDataShowModelBuilder bpType(Integer bpType) {
        onMutation();
        this.bpType = bpType;
        return this;
    }

    /**
     * Each call sets the same fixed string id, so every model built through showId gets an
     * identical id.
     */
    public BloodPressureDataShowModelBuilder showId() {
        id("bpdata_show");
        return this;
    }

    public BloodPressureDataShowModelBuilder listener(
        OnModelBoundListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BloodPressureDataShowModel)) return false;
        if (!super.equals(o)) return false;
        BloodPressureDataShowModel that = (BloodPressureDataShowModel) o;
        // Two models whose listeners are different non-null objects still count as equal here.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (list != null ? !list.equals(that.list) : that.list != null) {
            return false;
        }
        if (current != null ? !current.equals(that.current) : that.current != null) {
            return false;
        }
        return bpType != null ? bpType.equals(that.bpType) : that.bpType == null;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With super.hashCode() 0, no listener, a null list, a null current and bpType 2, every
        // step gives 0 until the last, which gives 2; larger values wrap silently on int overflow.
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (current != null ? current.hashCode() : 0);
        result = 31 * result + (bpType != null ? bpType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the three fields, then appends super.toString().
        return "HealthReportBpDataShowViewBindingModel_{"
            +"list="+list
            +", current="+current
            +", bpType="+bpType
            +"}"+ super.toString();
    }

  /**
   * Nothing runs before binding; all work happens in setDataBindingVariables and handlePostBind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
