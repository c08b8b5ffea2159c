package app.epoxy.models;

/** Builder side of VipHomeSwitchTopModel (the Epoxy processor generates it). */
public interface VipHomeSwitchTopMarker {
  VipHomeSwitchTopMarker setDefaultTopText();
}
