package app.sync;

import java.util.List;

/**
 * Receives the parsed sport list from the read callback and discards it.
 */
public final class SportListConsumer implements ck.g_2 {

    @Override
    public final void accept(Object value) throws Exception {
        List list = (List) value;
    }
}
