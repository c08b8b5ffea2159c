/*
 * Rx consumer that receives the emitted blood-oxygen list and ignores it.
 */
package app.sync;

import java.util.List;

public final class BloodOxygenListConsumer implements io.reactivex.functions.Consumer {
    @Override
    public final void accept(Object value) throws Exception {
        List list = (List) value;
    }
}
