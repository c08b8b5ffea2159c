package app.epoxy.models;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface CommonTitleItem56ModelBuilder {
  CommonTitleItem56ModelBuilder setTitleTotal();

  CommonTitleItem56ModelBuilder setTitle(String title);
}
