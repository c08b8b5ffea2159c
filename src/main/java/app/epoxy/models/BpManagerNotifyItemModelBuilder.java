package app.epoxy.models;

import bpdata.BpNotifyItem;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface BpManagerNotifyItemModelBuilder {
  BpManagerNotifyItemModelBuilder setNotifyItem(BpNotifyItem notifyItem);

  BpManagerNotifyItemModelBuilder withNotifyId();
}
