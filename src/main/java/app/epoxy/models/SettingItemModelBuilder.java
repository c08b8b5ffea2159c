package app.epoxy.models;

import com.health.yanhe.healthedit.controller.HealthSettingItem;

/** Each setter returns the builder so calls can chain. */
public interface SettingItemModelBuilder {
    SettingItemModelBuilder setItem(HealthSettingItem item);

    SettingItemModelBuilder clearClickListener();
}
