/*
 * Declares the chained setters for id, message and bound listener that a family message model
 * builder implements, each returning the builder.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.family.respond.MessageRespond;

public interface FamilyMessageModelBuilder {
    FamilyMessageModelBuilder setId(CharSequence id);

    FamilyMessageModelBuilder setMessage(MessageRespond message);

    FamilyMessageModelBuilder setClickListener(OnModelBoundListener<FamilyMessageItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener);
}
