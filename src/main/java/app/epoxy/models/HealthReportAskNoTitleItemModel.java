/*
 * An Epoxy data-binding model that carries one string, item, into binding variable id 31 of the
 * layout from getDefaultLayout. setItem stores the value. The one-argument setDataBindingVariables
 * always writes it, while the overload given a previous model writes it only when the value
 * changed. equals and hashCode include item, so Epoxy's diffing treats a new string as a changed
 * model. The pre- and post-bind hooks do nothing.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

public final class HealthReportAskNoTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportAskNoTitleItemModelBuilder {
    /**
     * May be null; equals, hashCode and the rebind check all treat two null values as equal.
     */
    public String item;

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so item is written
        // unconditionally.
        if (!(previousModel instanceof HealthReportAskNoTitleItemModel )) {
            binding.setVariable(31, item);
        } else {
            HealthReportAskNoTitleItemModel that = (HealthReportAskNoTitleItemModel ) previousModel;
            if ((item != null ? !item.equals(that.item) : that.item != null)) {
                binding.setVariable(31, item);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthReportAskNoTitleItemModel )) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthReportAskNoTitleItemModel that = (HealthReportAskNoTitleItemModel ) o;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        return true;
    }

    public final HealthReportAskNoTitleItemModelBuilder setItem(String item) {
        // onMutation runs before the write so Epoxy can check that the model may still be changed.
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final int hashCode() {
        // Starts from the base hash and multiplies by 31 once per step; with item null the result
        // is super.hashCode() * 28629151 (31^5), wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "HealthReportAskNoTitleItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_report_ask_no_title_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    public final HealthReportAskNoTitleItemModelBuilder withFirst() {
        // The fixed string id means every model built through withFirst shares the same id.
        id("first");
        return this;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
