package com.solvavo.api.db;

/** A SQLite database of the application, opened (optionally encrypted) by name. */
public interface IKonySQLDatabase {
    IKonySQLDatabase openOrCreateDatabase(String name, String password);

    IKonySQLDatabase openDatabase(String name, String password, boolean readOnly);

    void close();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    IKonySQLCursor rawQuery(String sql, String[] selectionArgs);

    IKonySQLStatement compileStatement(String sql);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    int getVersion();

    /** The number of rows the last statement changed. */
    int getLastChangeCount();
}
