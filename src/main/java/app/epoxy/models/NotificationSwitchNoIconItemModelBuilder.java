/*
 * Declares the configuration calls for a notification switch row with no icon: its checked state,
 * title, an untyped list and two listener hooks.
 */
package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

/** Each setter returns the builder so calls can chain. */
public interface NotificationSwitchNoIconItemModelBuilder {
    NotificationSwitchNoIconItemModelBuilder setCheck(boolean check);

    NotificationSwitchNoIconItemModelBuilder setList(List list);

    NotificationSwitchNoIconItemModelBuilder setClickListener(OnModelBoundListener clickListener);

    NotificationSwitchNoIconItemModelBuilder setBoundListener(OnModelUnboundListener boundListener);

    NotificationSwitchNoIconItemModelBuilder setTitle(String title);

    /**
     * withAll takes no arguments, so whatever it sets up comes from the implementing model and not
     * from the caller.
     */
    NotificationSwitchNoIconItemModelBuilder withAll();
}
