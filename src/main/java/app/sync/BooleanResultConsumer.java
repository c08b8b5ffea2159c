/*
 * Accepts a Boolean result from an RxJava source and does nothing with it.
 */
package app.sync;

import io.reactivex.functions.Consumer;

public class BooleanResultConsumer implements Consumer<Boolean> {
    @Override
    public void accept(Boolean aBoolean) throws Exception {

    }
}
