package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding model whose only bound value is the nullable Boolean expanded. It is set as
 * binding variable 19.
 */
public final class MsgConfigDeviceOtherModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerThree3
     {
  public com.airbnb.epoxy.OnModelBoundListener<MsgConfigDeviceOtherModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Has three states: null, TRUE and FALSE. Null goes to the binding as-is and counts as different
   * from FALSE.
   */
  public Boolean expanded;
  
  public MsgConfigDeviceOtherModel() {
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
    return R.layout.msg_config_device_other;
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
   * J() runs before the field is written. The model is returned so setters can be chained.
   */
  public ModelMarkerThree3 setExpanded(Boolean expanded) {
    J();
    this.expanded = expanded;
    return this;
  }
  
  public ModelMarkerThree3 setBoundListener(
      com.airbnb.epoxy.OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }
  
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
   * Keep id 19 the same as in the two-argument overload, so full and partial binds set the same
   * variable.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
    dataBinding.setVariable(19, expanded);
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }
  
  /**
   * A null or different-type previous model gets a full set. Otherwise expanded is rebound only on
   * change, so going from null to FALSE does rebind.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof MsgConfigDeviceOtherModel)) {
      dataBinding.setVariable(19, expanded);
      return;
    }
    MsgConfigDeviceOtherModel that = (MsgConfigDeviceOtherModel) previousModel;
    if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
      dataBinding.setVariable(19, expanded);
    }
  }
  
  /**
   * The listener counts by presence only. expanded is compared with Boolean.equals, and two nulls
   * count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MsgConfigDeviceOtherModel)) return false;
    if (!super.equals(o)) return false;
    MsgConfigDeviceOtherModel that = (MsgConfigDeviceOtherModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Worked: with a listener and expanded TRUE, result = 31^5·super + 923521 + 1231. Boolean.TRUE
    // hashes to 1231 and FALSE to 1237.
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    // unused slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (expanded != null ? expanded.hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    return "MsgConfigDeviceOtherBindingModel_{"
        + "expand=" + expanded
        + "}"
        + super.toString();
  }
  
  public ModelMarkerThree3 asOther() {
    F("other");
    return this;
  }
}
