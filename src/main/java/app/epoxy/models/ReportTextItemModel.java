/*
 * Defines an Epoxy row that shows one string in the health_report_text_item_f0f0f0 layout through
 * data-binding variable 31. setText stores the string, and the two setDataBindingVariables
 * overloads push it into the binding. When the previous model is of the same type, the overload
 * that receives it skips the write if the text is unchanged. equals and hashCode include the text,
 * so a changed string makes the row differ when models are diffed.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.health.yanhe.doctornew.R;

public final class ReportTextItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyModelMarkerF {

    public String text;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another type, or null, gives nothing to compare against, so the text
        // is written unconditionally.
        if (!(previouslyBoundModel instanceof ReportTextItemModel)) {
            binding.setVariable(31, this.text);
            return;
        }
        ReportTextItemModel that = (ReportTextItemModel) previouslyBoundModel;
        // Null-safe comparison: null against null counts as unchanged, while null against "a" or
        // "a" against "b" causes a write.
        if ((this.text != null) ? !this.text.equals(that.text) : that.text != null) {
            binding.setVariable(31, this.text);
        }
    }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, text);
    }

    @Override
    public final String toString() {
        return "HealthReportTextItemF0f0f0BindingModel_{item=" + text +
                "}" + super.toString();
    }

    /**
     * Every model built through this method gets the id "tip".
     */
    public final EpoxyModelMarkerF setTip() {
        id("tip");
        return this;
    }

  @Override
  public ReportTextItemModel id(long id) {
    // Returns this with the narrowed type so chaining continues on this class.
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_text_item_f0f0f0;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportTextItemModel)) return false;
        if (!super.equals(o)) return false;
        ReportTextItemModel that = (ReportTextItemModel) o;
        if ((this.text != null) ? !this.text.equals(that.text) : that.text != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // four listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The four empty steps above multiply the superclass hash by 31^4 = 923521 before the text
        // is added. A worked case: with super.hashCode() of 1 and a null text, the result is
        // 923521.
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public final EpoxyModelMarkerF setText(String data) {
        // The mutation check comes before the field changes, as in the other setters.
        onMutation();
        this.text = data;
        return this;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
