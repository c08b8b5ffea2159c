package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.bloodpressure.vbean.VBloodPressure;

import java.util.List;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface BloodPressureDataShowModelBuilder {
  BloodPressureDataShowModelBuilder list(List<VBloodPressure> list);

  BloodPressureDataShowModelBuilder current(VBloodPressure current);

  BloodPressureDataShowModelBuilder bpType(Integer bpType);

  BloodPressureDataShowModelBuilder showId();

  BloodPressureDataShowModelBuilder listener(OnModelBoundListener listener);
}
