package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartState;

/** Builder side of the assessment start's model (the Epoxy processor generates it); the setters chain. */
public interface HealthAnalysisHomeStartModelBuilder {
    HealthAnalysisHomeStartModelBuilder setItem(AnalysisStartState item);

    HealthAnalysisHomeStartModelBuilder setClickListener(OnModelBoundListener listener);

    HealthAnalysisHomeStartModelBuilder setContentId();
}
