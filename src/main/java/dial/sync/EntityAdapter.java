package dial.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One reusable write statement for an entity (an insert or an update, by its SQL); bind puts the
 * entity's values into it.
 */
public abstract class EntityAdapter<T> extends SharedSQLiteStatement {

    public EntityAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Runs the statement as an insert; returns the new row id. */
    @SuppressWarnings("unchecked")
    public final long insert(Object entity) {
        final SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, (T) entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /** Runs the statement as an update; returns the number of rows changed. */
    @SuppressWarnings("unchecked")
    public final int update(Object entity) {
        final SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, (T) entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
