package sqlite

/**
 * A basic implementation of [SupportSQLiteQuery].
 */
public class SimpleSQLiteQuery : SupportSQLiteQuery {
    private val query: String
    private var bindArgs: Array<Any?>? = null

    /**
     * Creates an SQLite query with the given SQL and bind arguments. When the query does
     * not have any bound args, prefer using [.SimpleSQLiteQuery].
     *
     * @param query    SQL query to execute.
     * @param bindArgs The array of bind arguments. Supported types: [Null], [ByteArray],
     * [Float], [Double], [Long], [Int], [Short], [Byte], and [String].
     */
    public constructor(query: String, bindArgs: Array<Any?>?) : super() {
        this.query = query
        this.bindArgs = bindArgs
    }

    /**
     * Creates an SQLite query without any bind arguments.
     *
     * @param query The SQL query to execute.
     */
    public constructor(query: String) : super() {
        this.query = query
    }

    override fun getSql(): String {
        return query
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        val argCount: Int = if (bindArgs == null) 0 else bindArgs!!.size
        if (argCount == 0) {
            return
        }
        for (i in 0 until argCount) {
            val arg: Any? = bindArgs!![i]
            bind(statement, i + 1, arg)
        }
    }

    companion object {
        /**
         * Binds the given Object to the given SQLite statement at the given index.
         * 将给定的Object绑定到给定索引处的给定SQLite语句。
         *
         * @param statement The SQLite statement.
         * @param index     The 1-based index for the bind.
         * @param arg       The value of the bind, or `null`.
         */
        private fun bind(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
            if (arg == null) {
                statement.bindNull(index)
            } else if (arg is ByteArray) {
                statement.bindBlob(index, arg)
            } else if (arg is Float) {
                statement.bindDouble(index, arg.toDouble())
            } else if (arg is Double) {
                statement.bindDouble(index, arg)
            } else if (arg is Long) {
                statement.bindLong(index, arg)
            } else if (arg is Int) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Short) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Byte) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is String) {
                statement.bindString(index, arg)
            } else if (arg is Boolean) {
                val b: Boolean = arg
                statement.bindLong(index, (if (b) 1 else 0).toLong())
            } else {
                throw IllegalArgumentException("Cannot bind " + arg + " at index " + index
                        + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }
    }
}
