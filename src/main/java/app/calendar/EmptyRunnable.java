/*
 * RxJava Action that does nothing, for completions that need no follow-up.
 */
package app.calendar;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    @Override
    public final void run() throws Exception {
    }
}
