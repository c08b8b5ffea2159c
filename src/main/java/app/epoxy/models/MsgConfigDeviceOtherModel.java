/*
 * Epoxy data-binding model for an expandable row in msg_config_device_other. The expanded flag
 * goes into binding variable 19. After each bind, onExpandClick is attached as a click listener on
 * the root view, and then any bound listener runs. setExpanded and setBoundListener call
 * onMutation() before writing and return the model for chaining, and asOther fixes the id to
 * "other". equals and hashCode include expanded and whether a listener exists, but not
 * onExpandClick.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class MsgConfigDeviceOtherModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerThree3
     {
  public com.airbnb.epoxy.OnModelBoundListener<MsgConfigDeviceOtherModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * This field is nullable. null, FALSE and TRUE are three distinct states for equals, hashCode
   * and the binding, while isExpanded treats null as false.
   */
  public Boolean expanded;
  /** The screen's expand action, run when the row is tapped. */
  public kotlin.jvm.functions.Function0<kotlin.Unit> onExpandClick;

  /**
   * This is a null-safe read: both null and FALSE give false.
   */
  public boolean isExpanded() {
    return Boolean.TRUE.equals(expanded);
  }
  
  public MsgConfigDeviceOtherModel() {
    super();
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }
  
  @Override
  public int getDefaultLayout() {
    return R.layout.msg_config_device_other;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
  }
  
  /**
   * onMutation() runs before the field is written. The model is returned so setters can be chained.
   */
  public ModelMarkerThree3 setExpanded(Boolean expanded) {
    onMutation();
    this.expanded = expanded;
    return this;
  }
  
  public ModelMarkerThree3 setBoundListener(
      com.airbnb.epoxy.OnModelBoundListener boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }
  
  @Override
  public void handlePostBind(Object object, int position) {
    // If onExpandClick is null, the root's click listener is cleared, so a recycled view does not
    // keep an earlier model's action. Otherwise the lambda reads the field at tap time, not at
    // bind time.
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
    // a tap on the row flips the expand state (the screen's expand action)
    holder.getDataBinding().getRoot().setOnClickListener(onExpandClick == null ? null : v -> onExpandClick.invoke());
    // The click listener is set before the bound listener runs, so that listener sees the wired
    // view and can replace the click handling.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
    dataBinding.setVariable(19, expanded);
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // If the previous model is another class, expanded is always written. Otherwise it is written
    // only on a change: previous TRUE to new TRUE skips the write, while previous null to new
    // FALSE writes FALSE.
    if (!(previousModel instanceof MsgConfigDeviceOtherModel)) {
      dataBinding.setVariable(19, expanded);
      return;
    }
    MsgConfigDeviceOtherModel that = (MsgConfigDeviceOtherModel) previousModel;
    if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
      dataBinding.setVariable(19, expanded);
    }
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MsgConfigDeviceOtherModel)) return false;
    if (!super.equals(o)) return false;
    MsgConfigDeviceOtherModel that = (MsgConfigDeviceOtherModel) o;
    // A model with a listener never equals one without. After that check, expanded is compared by
    // equals, with null matching only null.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Example: with base hash h, no listener and expanded TRUE, the result is 31h * 31^4 +
    // Boolean.TRUE.hashCode() = 28629151h + 1231, wrapping on int overflow.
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
    // The debug text prints expanded under the key expand, followed by the base class's text.
    return "MsgConfigDeviceOtherBindingModel_{"
        + "expand=" + expanded
        + "}"
        + super.toString();
  }
  
  public ModelMarkerThree3 asOther() {
    // Every model built through this method gets the same string id "other", so two of them in one
    // list would share an id.
    id("other");
    return this;
  }
}
