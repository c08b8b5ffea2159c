/*
 * Sends title to the binding under variable id 77 for the common_abtn layout. A full bind always
 * writes it, while a rebind against an earlier CommonAbtnModel writes it only when the text
 * differs, so an unchanged value is not sent again. The setters chain, and equals and hashCode
 * compare title by value but the listener only by presence.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

/**
 * Row model for common_abtn. title is its only bound value and may be null; the listener runs after
 * each bind (it hooks the row's click).
 */
public final class CommonAbtnModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  public OnModelBoundListener<? super CommonAbtnModel, DataBindingEpoxyModel.DataBindingHolder> listener;

  public String title;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder o, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(77, title);
  }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare with, so title is written
    // unconditionally.
    if (!(previousModel instanceof CommonAbtnModel)) {
      binding.setVariable(77, title);
      return;
    }
    CommonAbtnModel that = (CommonAbtnModel) previousModel;
    // This is a null-safe inequality: null against null counts as unchanged, while null against
    // any text, or two different texts, counts as changed.
    if ((title != null ? !title.equals(that.title) : that.title!= null)) {
      binding.setVariable(77, title);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonAbtnModel)) return false;
    if (!super.equals(o)) return false;
    CommonAbtnModel that = (CommonAbtnModel) o;
    if ((listener == null)!= (that.listener == null)) return false;
    if ((title != null ? !title.equals(that.title) : that.title!= null)) return false;
    return true;
  }

  public final CommonAbtnModel listener(OnModelBoundListener<? super CommonAbtnModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public final CommonAbtnModel title(String title) {
    // onMutation() comes before the write, the same order as in every other setter.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public CommonAbtnModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null title adds 0 here, so the hash then depends only on the superclass value and the
    // listener check.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CommonAbtnModel{title=" + title + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.common_abtn;
  }
}
