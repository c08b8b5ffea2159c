package org.greenrobot.eventbus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in (Robolectric shadow) for EventBus's main-thread poster. Between tests the host empties the main
 * looper; a poster whose message was dropped there keeps waiting for it, so events posted from other threads to
 * main-thread subscribers (a sync's stored readings) never arrive in later tests. A phone never drops that
 * message. After the poster's own enqueue, its message is sent again when none is queued; an extra one finds
 * the queue empty and ends. In this package because the poster's types are package-private.
 */
@Implements(value = HandlerPoster.class, isInAndroidSdk = false)
public class ShadowHandlerPoster {
    @RealObject
    private HandlerPoster poster;

    @Implementation
    protected void enqueue(Subscription subscription, Object event) {
        Shadow.directlyOn(poster, HandlerPoster.class, "enqueue",
                ClassParameter.from(Subscription.class, subscription), ClassParameter.from(Object.class, event));
        if (!poster.hasMessages(0)) {
            poster.sendMessage(poster.obtainMessage());
        }
    }
}
