/*
 * Single success consumer that casts the emitted value to a List and does nothing more.
 */
package app.sync;

import java.util.List;

public final class ListConsumer2 implements io.reactivex.functions.Consumer {
    @Override
    public final void accept(Object data) throws Exception {
        List list = (List) data;
    }
}
