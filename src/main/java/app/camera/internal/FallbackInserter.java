/*
 * Inserts an item through the primary adapter; on a primary key conflict it updates the item
 * through the fallback adapter instead, and it rethrows any other constraint failure.
 */
package app.camera.internal;

import android.database.sqlite.SQLiteConstraintException;

public final class FallbackInserter {
    public final Object primary;
    public final Object fallback;

    public FallbackInserter(dial.sync.EntityAdapter primary, dial.sync.EntityAdapter fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    public final void insertWithFallback(Object item) {
        try {
            ((dial.sync.EntityAdapter) primary).insert(item);
        } catch (SQLiteConstraintException e) {
            String message = e.getMessage();
            // Without a message the failure cannot be classified, so it propagates unchanged.
            if (message == null) throw e;
            // only a primary key conflict (SQLite code 1555) falls back to the second adapter
            if (!kotlin.text.StringsKt.contains(message, "1555", true)) throw e;
            ((dial.sync.EntityAdapter) fallback).update(item);
        }
    }
}
