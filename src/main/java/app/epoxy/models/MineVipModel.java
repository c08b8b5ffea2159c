package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import vip.VipContent;
import vip.VipData;

/** Builder side of the VIP rights row (the Epoxy processor generates it); the setters chain. */
public interface MineVipModel {
  MineVipModel setItemState(VipData itemState);

  MineVipModel setItem(VipContent item);

  MineVipModel setBindCallback(OnModelBoundListener<MineVipItemVipContentBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindCallback);
}
