package app.epoxy.models;

import bpdata.BpData;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface BpMangerDataItemModelBuilder {
  BpMangerDataItemModelBuilder bpData(BpData bpData);

  BpMangerDataItemModelBuilder withDefaultData();
}
