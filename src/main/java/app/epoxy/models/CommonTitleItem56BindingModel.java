/*
 * Epoxy list model for the common_title_item56 layout that binds one title string through data
 * binding. setTitle calls onMutation, stores the value and returns the builder interface for
 * chaining, and setTitleTotal gives the model the fixed string id "title_total". Rebinding pushes
 * the title only when it differs from a previous model of this class, and pushes it
 * unconditionally for any other previous model. equals and hashCode compare the title by value on
 * top of the base model state.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.airbnb.epoxy.EpoxyHolder;
import com.health.yanhe.doctornew.R;

public final class CommonTitleItem56BindingModel extends DataBindingEpoxyModel implements
    GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommonTitleItem56ModelBuilder {

  public String title;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // 77 is the data binding variable id of the title
    binding.setVariable(77, title);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class has no title to compare against, so the value is set
    // directly.
    if (!(previousModel instanceof CommonTitleItem56BindingModel)) {
      binding.setVariable(77, title);
      return;
    }
    CommonTitleItem56BindingModel that = (CommonTitleItem56BindingModel) previousModel;
    // null against null counts as equal and is skipped; "A" against null, or null against "A",
    // pushes the current title.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(77, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }


  public final CommonTitleItem56ModelBuilder setTitleTotal() {
    // Fixed key: every model set up through setTitleTotal carries the same id.
    id("title_total");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.common_title_item56;
  }

  @Override
  public CommonTitleItem56BindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = object;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommonTitleItem56BindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommonTitleItem56BindingModel that = (CommonTitleItem56BindingModel) o;
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // four listener flags that are always 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // No listener field exists here, so the title hash, or 0 for null, is the only field term.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CommonTitleItem56BindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  public final CommonTitleItem56ModelBuilder setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
