/*
 * Declares a chainable builder contract whose key, selection, count and listener setters each
 * return the builder; selection takes a boxed Boolean.
 */
package app.epoxy.models;

public interface TextAndCallbackModelBuilder {
  TextAndCallbackModelBuilder setKey(CharSequence k);

  TextAndCallbackModelBuilder setSelected(Boolean val);

  TextAndCallbackModelBuilder setCount(int val);

  TextAndCallbackModelBuilder setOnBindListener(
    com.airbnb.epoxy.x0_2<TextAndCallbackModel, com.airbnb.epoxy.j_2.a_2> OnBindListener);
}
