/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteStatement of the SQLite Android bindings (not served): the
 * members that the app calls, handing on to android.database.sqlite.SQLiteStatement.
 */
package org.sqlite.database.sqlite;

public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
