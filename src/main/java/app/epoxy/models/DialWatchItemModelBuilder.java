package app.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.room.database.WatchDailInfo;

/** Builder side of the dial row model (the Epoxy processor generates it); the setters chain. */
public interface DialWatchItemModelBuilder {
    DialWatchItemModelBuilder setItemId(long id);

    DialWatchItemModelBuilder setItem(WatchDailInfo item);

    DialWatchItemModelBuilder setClickListener(OnModelBoundListener listener);

    DialWatchItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
