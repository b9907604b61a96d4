package com.solvavo.api.db;

/** A compiled SQL statement. */
public interface IKonySQLStatement {
    /** Binds a value to the 1-based parameter position. */
    void bindObjectToProgram(int position, Object value);

    /** Runs the insert; returns the new row's id. */
    long executeInsert();

    /** Runs an update or delete on the database; returns the number of rows changed. */
    int executeUpdateDelete(IKonySQLDatabase database, String query, Object[] bindArgs);
}
