package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

/** Builder side of the risk-level head model (the Epoxy processor generates it); the setters chain. */
public interface RiskLevelModelBuilder {
  RiskLevelModelBuilder setRiskLevel();

  RiskLevelModelBuilder setBoundListener(OnModelBoundListener boundListener);
}
