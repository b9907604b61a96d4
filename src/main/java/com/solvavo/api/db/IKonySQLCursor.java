package com.solvavo.api.db;

/** The rows a query returned, read one row at a time. */
public interface IKonySQLCursor {
    int getCount();

    int getColumnCount();

    int getColumnIndex(String columnName);

    String getColumnName(int columnIndex);

    boolean moveToFirst();

    boolean moveToNext();

    String getString(int columnIndex);

    Object getLong(int columnIndex);

    Object getFloat(int columnIndex);

    Object getBlob(int columnIndex);

    boolean isLong(int columnIndex);

    boolean isFloat(int columnIndex);

    boolean isBlob(int columnIndex);

    boolean isString(int columnIndex);

    boolean isNull(int columnIndex);

    /** Whether the cursor reads a window of rows, so the column types can be asked. */
    boolean isInstanceOfAbstractWindowedCursor();

    void close();
}
