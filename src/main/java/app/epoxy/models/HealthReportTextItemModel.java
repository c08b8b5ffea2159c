/*
 * Describes a text row for the health_report_text_item layout that binds a single String, item,
 * and has no bound listener. The item setter calls onMutation and returns the builder. On bind,
 * item is pushed in full or only when it differs from the previous model's item. equals and
 * hashCode use item alone beyond what super contributes.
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

public final class HealthReportTextItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportTextItemModelBuilder {

    public String item;

    /**
     * Empty: this model keeps no listener, so nothing happens after binding.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.health_report_text_item;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Anything other than a HealthReportTextItemModel, null included, leads to a full push of
        // item.
        if (!(previousModel instanceof HealthReportTextItemModel)) {
            setDataBindingVariables(binding);
            return;
        }

        HealthReportTextItemModel that = (HealthReportTextItemModel) previousModel;

        // Uses String.equals, so the same text in a new String object causes no push.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(31, item);
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    public HealthReportTextItemModelBuilder item(String item) {
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthReportTextItemModel)) return false;
        if (!super.equals(o)) return false;
        HealthReportTextItemModel that = (HealthReportTextItemModel) o;
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With super.hashCode() 0 and item "a", the four zero steps leave 0 and this step gives
        // 97, the hash of "a"; a null item adds 0.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthReportTextItemBindingModel_{"
            +"item="+item
            +"}"+ super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
