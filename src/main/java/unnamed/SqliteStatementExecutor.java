/*
 * Wraps a SQLiteStatement, passing it with 1 to SqliteProgramWrapper, and runs it through
 * executeUpdateDelete, discarding the affected row count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementExecutor extends SqliteProgramWrapper {
    public final SQLiteStatement statement;

    public SqliteStatementExecutor(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement, 1);
        this.statement = sQLiteStatement;
    }

    public final void execute() {
        this.statement.executeUpdateDelete();
    }
}
