/*
 * Rx consumer that receives the emitted sport list and ignores it.
 */
package app.sync;

import java.util.List;

public final class SportListConsumer implements io.reactivex.functions.Consumer {

    @Override
    public final void accept(Object value) throws Exception {
        List list = (List) value;
    }
}
