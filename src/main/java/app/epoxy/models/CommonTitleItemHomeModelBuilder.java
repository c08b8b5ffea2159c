package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface CommonTitleItemHomeModelBuilder {
    CommonTitleItemHomeModelBuilder setOnBindListener(OnModelBoundListener listener);

    CommonTitleItemHomeModelBuilder setTitle(String title);
}
