/*
 * Epoxy row for the layout health_report_pdf_bp_list_title_item that carries no data, only an
 * optional click listener fired after each bind. The setter calls onMutation before writing.
 * equals compares the listener by presence alone, so two instances differ only when one has a
 * listener and the other has none. assignDefaultId gives every instance the id "list_title".
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.health.yanhe.doctornew.R;

import helpers.HashChainer;

/**
 * Row model with only a click listener. Neither setDataBindingVariables overload passes anything to the binding.
 */
public final class ListTitleItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ListTitleItemModelBuilder {
    public OnModelBoundListener<ListTitleItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public final ListTitleItemModelBuilder setClickListener(OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public final ListTitleItemModelBuilder assignDefaultId() {
        id("list_title");
        return this;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only delegates to the Epoxy base unbind and adds no cleanup of its own.
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ListTitleItemModel)) {
            return;
        }
    }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final int hashCode() {
        // HashChainer.chain gets the super hash times 31, then 1 or 0 for listener presence, then
        // constant multipliers and zero terms. Only the super hash and listener presence vary
        // between instances.
        return HashChainer.chain(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 1);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ListTitleItemModel)) return false;
        if (!super.equals(o)) return false;
        ListTitleItemModel that = (ListTitleItemModel) o;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_pdf_bp_list_title_item;
    }

    @Override
    public final String toString() {
        return "HealthReportPdfBpListTitleItemBindingModel_{" +
                "}" + super.toString();
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The cast relies on the holder having come from V, which always builds a DataBindingEpoxyModel.DataBindingHolder.
        DataBindingEpoxyModel.DataBindingHolder boundHolder = holder;
        // With a null listener the bind is silent and nothing else runs after binding.
        if (clickListener != null)
            clickListener.onModelBound(this, boundHolder, position);
    }

  @Override
  public ListTitleItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
