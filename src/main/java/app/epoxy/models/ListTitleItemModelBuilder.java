package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface ListTitleItemModelBuilder {
  ListTitleItemModelBuilder setClickListener(OnModelBoundListener clickListener);

  ListTitleItemModelBuilder assignDefaultId();
}
