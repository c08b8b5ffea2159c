/*
 * Epoxy list model that binds one WarnListItem into the family_message_warn_item layout. It has no
 * chained setters, so the item and the bound listener are set through their public fields. Epoxy
 * sets the item through setDataBindingVariables, and on a rebind it sets it again only when it
 * differs from the previous model's item. handlePostBind calls the listener when one is present.
 * equals and hashCode cover the item and whether a listener is present.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.WarnListItem;

public final class FamilyMessageWarnItemBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * No method in this class assigns this field, so handlePostBind calls a listener only when one
   * was put into the public field directly.
   */
  public OnModelBoundListener<FamilyMessageWarnItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Assigned directly through the public field; no method in this class changes it.
   */
  public WarnListItem item;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 31 is the binding variable id of item
    binding.setVariable(31, item);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null or differently typed previous model means the item is always set.
    if (!(previousModel instanceof FamilyMessageWarnItemBindingModel)) {
      binding.setVariable(31, item);
      return;
    }
    FamilyMessageWarnItemBindingModel that = (FamilyMessageWarnItemBindingModel) previousModel;
    // When the previous model has the same type, the item is set again only if it is not equal to
    // the old one.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(31, item);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.family_message_warn_item;
  }

  @Override
  public FamilyMessageWarnItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<FamilyMessageWarnItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onModelBoundListener_epoxyGeneratedModel;
    // The listener receives this model, the holder and the adapter position.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public String toString() {
    return "FamilyMessageWarnItemBindingModel_{" +
        "item=" + item +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FamilyMessageWarnItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FamilyMessageWarnItemBindingModel that = (FamilyMessageWarnItemBindingModel) o;
    // Listener identity is ignored; only set versus unset is compared.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // three more listener slots, always counted as unset
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // The item hash is added last; a null item adds 0.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }
}
