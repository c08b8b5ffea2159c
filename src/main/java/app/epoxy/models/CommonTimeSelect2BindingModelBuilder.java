package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface CommonTimeSelect2BindingModelBuilder {
  CommonTimeSelect2BindingModelBuilder onBind(
      OnModelBoundListener listener);

  CommonTimeSelect2BindingModelBuilder time(String time);

  CommonTimeSelect2BindingModelBuilder selectTime(String selectTime);

  CommonTimeSelect2BindingModelBuilder support(boolean support);

  CommonTimeSelect2BindingModelBuilder withTimeId();
}
