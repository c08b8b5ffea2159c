package app.epoxy.models;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface CommonTitleItemModelBuilder {
  CommonTitleItemModelBuilder title(String title);

  CommonTitleItemModelBuilder title(CharSequence title);
}
