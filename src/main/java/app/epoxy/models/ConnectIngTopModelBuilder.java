package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

/** The builder side of ConnectIngTopModel (Epoxy generates it): what the pairing screen sets on its state card. */
public interface ConnectIngTopModelBuilder {
  ConnectIngTopModelBuilder setListener(OnModelBoundListener listener);
  ConnectIngTopModelBuilder setIngId();
  ConnectIngTopModelBuilder setState(int state);
}
