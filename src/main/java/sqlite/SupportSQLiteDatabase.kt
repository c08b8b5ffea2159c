package sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

/**
 * A database connection that runs SQL statements and queries.
 */
public interface SupportSQLiteDatabase : Closeable {
    /**
     * Compiles the given SQL statement and returns a query object for it.
     *
     * @param sql The sql statement to compile.
     * @return The compiled query.
     */
    public fun compileStatement(sql: String): SupportSQLiteStatement

    /**
     * Begins a transaction.
     */
    public fun beginTransaction()

    /**
     * Ends a transaction.
     */
    public fun endTransaction()

    /**
     * Marks the current transaction as successful.
     */
    public fun setTransactionSuccessful()

    /**
     * Returns true if the current thread has a transaction pending.
     *
     * @return True if the current thread is in a transaction.
     */
    public fun inTransaction(): Boolean

    /**
     * True if the database is open.
     */
    public val isOpen: Boolean

    public fun releaseResources()

    /**
     * True if db is opened in read-only mode.
     */
    public val isReadOnly: Boolean

    /**
     * Executes the given sql without returning any result.
     *
     * @param sql The sql query to execute.
     *
     * @throws SQLException when it fails to execute the query.
     */
    @Throws(SQLException::class)
    public fun execSQL(sql: String)

    /**
     * Runs the given SQL and returns a cursor over the result set.
     */
    public fun rawQuery(sql: String): Cursor

    /**
     * Runs the provided query and returns a cursor over the result set.
     *
     * @param query           The bindable query instance.
     * @param cancellationSignal A signal to cancel the operation in progress.
     *
     * @return A cursor over the result set.
     */
    public fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor

    /**
     * Runs the provided query and returns a cursor over the result set.
     *
     * @param query The bindable query instance that has the SQL as well as the parameters.
     *
     * @return A cursor over the result set.
     */
    public fun query(query: SupportSQLiteQuery): Cursor
}
