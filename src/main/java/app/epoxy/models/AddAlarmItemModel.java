/*
 * Epoxy data-binding row model that shows one AlarmViewBean in the layout_add_alarm_item layout.
 * Callers fill it through the chained setters, and each setter calls J() before it writes its
 * field. When Epoxy binds the row, alarm goes into binding variable 31, and afterwards i() hands
 * the holder to the bound listener if one is set. equals and hashCode cover alarm and only whether
 * a listener is present, so diffing rebinds a row when its alarm changes but not when one listener
 * object replaces another.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.alarm2.AlarmViewBean;
import com.health.yanhe.doctornew.R;

public final class AddAlarmItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerOne3
     {
  /**
   * equals and hashCode check only whether this is null, so two models holding different non-null
   * listeners still count as equal.
   */
  public com.airbnb.epoxy.OnModelBoundListener<AddAlarmItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public AlarmViewBean alarm;
  
  public AddAlarmItemModel() {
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
    return R.layout.layout_add_alarm_item;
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
   * J() is called before alarm is written, and the model is returned as ModelMarkerOne3 so further
   * setters can be chained.
   */
  public ModelMarkerOne3 setAlarm(AlarmViewBean alarm) {
    J();
    this.alarm = alarm;
    return this;
  }
  
  public ModelMarkerOne3 setBoundListener(
      com.airbnb.epoxy.OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }
  
  @Override
  public void i(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
    // Runs after the holder is bound. With no listener it does nothing; otherwise the listener
    // receives this model, the cast holder and the adapter position.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
  }
  
  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
    dataBinding.setVariable(31, alarm);
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // This is a partial rebind. If the previous model was another class, alarm is always written.
    // Otherwise it is written only when it differs by equals from the previous alarm, so two null
    // alarms or two equal beans skip setVariable.
    if (!(previousModel instanceof AddAlarmItemModel)) {
      dataBinding.setVariable(31, alarm);
      return;
    }
    AddAlarmItemModel that = (AddAlarmItemModel) previousModel;
    if (alarm != null ? !alarm.equals(that.alarm) : that.alarm != null) {
      dataBinding.setVariable(31, alarm);
    }
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddAlarmItemModel)) return false;
    if (!super.equals(o)) return false;
    AddAlarmItemModel that = (AddAlarmItemModel) o;
    // Listeners are compared by presence only: a set listener and a null one differ, while two
    // distinct set listeners match.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (alarm != null ? !alarm.equals(that.alarm) : that.alarm != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Example: with super.hashCode() = h, a listener set and alarm null, the result is (31h + 1) *
    // 31^4 = 28629151h + 923521, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    // unused slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (alarm != null ? alarm.hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // The debug text is the binding-model name, then alarm's toString under the key item, then the
    // base class's own text.
    return "LayoutAddAlarmItemBindingModel_{"
        + "item=" + alarm
        + "}"
        + super.toString();
  }
}
