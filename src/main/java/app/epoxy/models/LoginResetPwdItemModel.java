package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding model with no bound values. Its only state is the optional bound listener.
 */
public final class LoginResetPwdItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerTwo3
     {
  public com.airbnb.epoxy.OnModelBoundListener<LoginResetPwdItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  
  public LoginResetPwdItemModel() {
    super();
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public void Q(Object object) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
  }
  
  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }
  
  @Override
  public int B() {
    return R.layout.login_reset_pwd_item;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  /**
   * J() runs before the field is written. The raw listener type is assigned unchecked, and the
   * model is returned for chaining.
   */
  public ModelMarkerTwo3 setBoundListener(
      com.airbnb.epoxy.OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }
  
  /**
   * Runs the listener after bind with this model, the holder and the position. Does nothing when
   * none is set.
   */
  @Override
  public void i(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
  }
  
  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  /**
   * Sets no variables, because the model has no data fields to bind.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }
  
  /**
   * Nothing is rebound in either branch, since there is no data field to compare.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof LoginResetPwdItemModel)) {
      return;
    }
    LoginResetPwdItemModel that = (LoginResetPwdItemModel) previousModel;
  }
  
  /**
   * Models with different non-null listeners are equal; only whether one is set matters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoginResetPwdItemModel)) return false;
    if (!super.equals(o)) return false;
    LoginResetPwdItemModel that = (LoginResetPwdItemModel) o;
    return (boundListener == null) == (that.boundListener == null);
  }
  
  @Override
  public int hashCode() {
    // Worked: with a listener, result = 31^4·super + 31^3 = 31^4·super + 29791. Without one it is
    // 31^4·super. Int overflow wraps.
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
    return "LoginResetPwdItemBindingModel_{"
        + "}"
        + super.toString();
  }
  
  public ModelMarkerTwo3 asResetPassword() {
    F("resetpwd");
    return this;
  }
}
