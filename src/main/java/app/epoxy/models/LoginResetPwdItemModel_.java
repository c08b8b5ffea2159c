/*
 * Epoxy data-binding model for login_reset_pwd_item whose only state of its own is an optional
 * bound listener. asResetPassword gives it the fixed id "resetpwd", and setBoundListener stores
 * the listener. After Epoxy binds the holder, handlePostBind forwards it to that listener. No
 * binding variables are written, so the layout keeps whatever it was inflated with, and equality
 * depends on the base class plus whether a listener is set.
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

public final class LoginResetPwdItemModel_
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelMarkerTwo3
     {
  /**
   * Only whether this is null reaches equals and hashCode, so replacing one listener with another
   * does not change either result.
   */
  public com.airbnb.epoxy.OnModelBoundListener<LoginResetPwdItemModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  
  public LoginResetPwdItemModel_() {
    super();
  }

  /**
   * The override narrows the return type to this class, so chained calls keep the concrete type.
   */
  @Override
  public LoginResetPwdItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.login_reset_pwd_item;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  /**
   * onMutation() runs before the field is written. The raw listener type is assigned unchecked, and the
   * model is returned for chaining.
   */
  public ModelMarkerTwo3 setBoundListener(
      com.airbnb.epoxy.OnModelBoundListener boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }
  

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
    // Runs after the base bind. When no listener is set it does nothing; otherwise the listener
    // receives this model, the holder and the adapter position.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  

  /**
   * There are no fields, so the layout is bound with no variables at all.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }
  

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // Both branches end without touching the binding, so rebinding after any previous model writes
    // nothing.
    if (!(previousModel instanceof LoginResetPwdItemModel_)) {
      return;
    }
    LoginResetPwdItemModel_ that = (LoginResetPwdItemModel_) previousModel;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoginResetPwdItemModel_)) return false;
    if (!super.equals(o)) return false;
    LoginResetPwdItemModel_ that = (LoginResetPwdItemModel_) o;
    // Example: two models with equal base state, one with a listener and one without, are unequal,
    // while two with different non-null listeners are equal.
    return (boundListener == null) == (that.boundListener == null);
  }
  
  @Override
  public int hashCode() {
    // Example: with base hash h and a listener set, the result is (31h + 1) * 31^3 = 923521h +
    // 29791; without a listener it is 923521h. Int overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    // unused slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }
  
  @Override
  public String toString() {
    // The debug text shows empty braces, since the listener is not printed, followed by the base
    // class's text.
    return "LoginResetPwdItemBindingModel_{"
        + "}"
        + super.toString();
  }
  
  public ModelMarkerTwo3 asResetPassword() {
    // Every model built through this method gets the same string id "resetpwd", so two of them in
    // one list would share an id.
    id("resetpwd");
    return this;
  }
}
