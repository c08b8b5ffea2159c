package app.sync;

import java.util.List;

/**
 * Receives the parsed blood-oxygen list. It only casts it and does nothing further.
 */
public final class BloodOxygenListConsumer implements ck.g_2 {
    @Override
    public final void accept(Object value) throws Exception {
        List list = (List) value;
    }
}
