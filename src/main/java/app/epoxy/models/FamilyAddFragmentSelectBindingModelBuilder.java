package app.epoxy.models;

import com.health.yanhe.family.viewmodel.FamilyAddState;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface FamilyAddFragmentSelectBindingModelBuilder {
  FamilyAddFragmentSelectBindingModelBuilder item(FamilyAddState item);
}
