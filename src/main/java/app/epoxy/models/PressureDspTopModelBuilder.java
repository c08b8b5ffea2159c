package app.epoxy.models;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface PressureDspTopModelBuilder {
  PressureDspTopModelBuilder setTopId();

  PressureDspTopModelBuilder title(String title);

  PressureDspTopModelBuilder dsp(String dsp);
}
