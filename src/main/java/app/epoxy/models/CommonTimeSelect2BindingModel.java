/*
 * Epoxy list model that binds two strings, time and selectTime, and a support flag into the
 * common_time_select2 layout. Its setters return the builder interface for chaining and call
 * onMutation before storing a value. When a row is bound again, setDataBindingVariables compares
 * each field with the previous model and sets only the ones that changed. handlePostBind then
 * passes the model, holder and position to an optional bound listener. equals and hashCode cover
 * all three fields plus whether a listener is set.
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

public final class CommonTimeSelect2BindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommonTimeSelect2BindingModelBuilder {
  /**
   * Stored by onBind and read by handlePostBind; equals and hashCode count only whether it is
   * present.
   */
  public OnModelBoundListener<CommonTimeSelect2BindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Each of these three fields has its own binding variable and is compared separately when the
   * row is bound again.
   */
  public String time;
  public String selectTime;
  public boolean support;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // binding variable ids: 75 time, 59 selectTime, 70 support
    binding.setVariable(75, time);
    binding.setVariable(59, selectTime);
    binding.setVariable(70, support);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this type there is nothing to compare, so all three variables
    // are set through the full bind.
    if (!(previousModel instanceof CommonTimeSelect2BindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CommonTimeSelect2BindingModel that = (CommonTimeSelect2BindingModel) previousModel;
    // Worked example: the previous model has time "08:00", selectTime "08:00" and support true;
    // the new one has time "08:00", selectTime "09:00" and support false. time is equal, so only
    // variables 59 and 70 are set.
    if (time != null ? !time.equals(that.time) : that.time != null) {
      binding.setVariable(75, time);
    }
    if (selectTime != null ? !selectTime.equals(that.selectTime) : that.selectTime != null) {
      binding.setVariable(59, selectTime);
    }
    if (support != that.support) {
      binding.setVariable(70, support);
    }
  }

  /**
   * Takes a raw listener, stores it in the typed field, and handlePostBind later calls it with
   * this model as its first argument.
   */
  public CommonTimeSelect2BindingModelBuilder onBind(
      OnModelBoundListener listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  public CommonTimeSelect2BindingModelBuilder time(String time) {
    onMutation();
    this.time = time;
    return this;
  }

  public CommonTimeSelect2BindingModelBuilder selectTime(String selectTime) {
    onMutation();
    this.selectTime = selectTime;
    return this;
  }

  public CommonTimeSelect2BindingModelBuilder support(boolean support) {
    onMutation();
    this.support = support;
    return this;
  }

  /**
   * Sets the string id "time"; Epoxy uses the id, not the field values, to tell which row this
   * model is.
   */
  public CommonTimeSelect2BindingModelBuilder withTimeId() {
    id("time");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.common_time_select2;
  }

  @Override
  public CommonTimeSelect2BindingModel id(long id) {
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
    OnModelBoundListener<CommonTimeSelect2BindingModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public String toString() {
    return "CommonTimeSelect2BindingModel_{" +
        "time=" + time +
        ", selectTime=" + selectTime +
        ", support=" + support +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CommonTimeSelect2BindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommonTimeSelect2BindingModel that = (CommonTimeSelect2BindingModel) o;
    // Listeners are compared only by whether they are present, not by which object they are.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (time != null ? !time.equals(that.time) : that.time != null) {
      return false;
    }
    if (selectTime != null ? !selectTime.equals(that.selectTime) : that.selectTime != null) {
      return false;
    }
    // support is a primitive, so it is compared directly without a null check.
    if (support != that.support) {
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
    result = 31 * result + (time != null ? time.hashCode() : 0);
    result = 31 * result + (selectTime != null ? selectTime.hashCode() : 0);
    // support adds 1 when true and 0 when false, so changing it changes the hash, which matches
    // the check in equals.
    result = 31 * result + (support ? 1 : 0);
    return result;
  }
}
