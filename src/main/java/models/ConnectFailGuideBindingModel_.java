package models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;

/** The pairing screen's detailed failure guide (a Y007 that failed more than three times): a title and the steps to try. Its texts are set by the bound listener. */
public final class ConnectFailGuideBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ConnectFailGuideBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBind;

  /** One guide a list: a fixed id. */
  public ConnectFailGuideBindingModel_ assignId() {
    id("fail_guide");
    return this;
  }

  public ConnectFailGuideBindingModel_ onBind(OnModelBoundListener<ConnectFailGuideBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
    if (onBind != null) {
      onBind.onModelBound(this, holder, position);
    }
  }
}
