package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.module.response.PromotionListRespItem;

/** Builder side of the model (the Epoxy processor generates it); the setters chain. */
public interface HomeHealthPromotionItemModelBuilder {
    HomeHealthPromotionItemModelBuilder setItem(PromotionListRespItem item);

    HomeHealthPromotionItemModelBuilder setCallback(OnModelBoundListener value);
}
