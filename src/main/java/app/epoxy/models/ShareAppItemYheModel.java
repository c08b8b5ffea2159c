/*
 * Describes a share-app row inflated from the share_app_item_yhe layout. It binds no data
 * variables and carries only an optional bind listener. setOnBindListener and setId return the
 * builder for chaining, with the setter calling onMutation first. handlePostBind casts the holder
 * to DataBindingHolder and notifies the listener with the position. equals and hashCode depend
 * only on the base model and on whether a listener is set, and createNewHolder supplies an empty
 * DataBindingHolder for this row.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

public final class ShareAppItemYheModel extends DataBindingEpoxyModel implements GeneratedModel, ShareAppItemYheModelBuilder {

  public OnModelBoundListener<ShareAppItemYheModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @Override
  public void unbind(Object holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void unbind(EpoxyHolder holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof ShareAppItemYheModel)) {
      return;
    }
    ShareAppItemYheModel that = (ShareAppItemYheModel) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShareAppItemYheModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShareAppItemYheModel that = (ShareAppItemYheModel) o;
    // Listener presence, not identity, decides equality here, since there is no data to compare.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    return true;
  }

  public ShareAppItemYheModelBuilder setOnBindListener(
      OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, and the three zero terms then scale it. A base of 1 with a
    // listener gives 32, then 992, 30752, 953312.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The holder arrives as Object and is cast before the callback; the listener receives this
    // model, that holder and the position.
    DataBindingEpoxyModel.DataBindingHolder castedHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, castedHolder, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("ShareAppItemYheBindingModel_{"
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.share_app_item_yhe;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      Object holder) {
  }

  @Override
  public void onVisibilityStateChanged(int position, Object holder) {
  }

  @Override
  public EpoxyHolder createNewHolder(
      ViewParent parent) {
    // Returns a new, empty DataBindingHolder, the type the casts in handlePostBind and unbind
    // expect.
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public void Y(
      EpoxyHolder object) {
  }

  @Override
  public void onVisibilityStateChanged(int position,
      EpoxyHolder object) {
  }

  public ShareAppItemYheModelBuilder setId(long id) {
    // Same as id(long) but typed to return the builder, keeping chained calls on the builder
    // interface.
    super.id(id);
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public void m(Object holder, int position) {
  }
}
