/*
 * Declares a chainable builder contract in which setting a decoration, numeric values or a
 * listener returns the builder.
 */
package app.epoxy.models;

import sort.SortItem;

public interface DecorationModelBuilder {
  DecorationModelBuilder decoration(SortItem decoration);

  DecorationModelBuilder values(Number... val);

  DecorationModelBuilder setOnBindListener(
    com.airbnb.epoxy.x0_2<DecorationModel, com.airbnb.epoxy.j_2.a_2> OnBindListener);
}
