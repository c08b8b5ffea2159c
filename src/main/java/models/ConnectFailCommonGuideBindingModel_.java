/*
 * An Epoxy data-binding model for the connect_fail_guide layout that binds no variables itself.
 * After each bind, handlePostBind passes the model, holder and position to the listener set
 * through onBind, and that listener fills the view. assignId gives the model a fixed id.
 */
package models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;

/** The pairing screen's common failure guide: a title and the steps to try. Its texts are set by the bound listener. */
public final class ConnectFailCommonGuideBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ConnectFailCommonGuideBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBind;

  /** One guide a list: a fixed id. */
  public ConnectFailCommonGuideBindingModel_ assignId() {
    id("fail_common_guide");
    return this;
  }

  public ConnectFailCommonGuideBindingModel_ onBind(OnModelBoundListener<ConnectFailCommonGuideBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Called before the listener changes so that Epoxy can reject changes to a model that has
    // already been added to a controller.
    onMutation();
    onBind = listener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.connect_fail_guide;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // If no listener has been set, nothing runs after the bind.
    if (onBind != null) {
      onBind.onModelBound(this, holder, position);
    }
  }
}
