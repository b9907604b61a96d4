/*
 * Database corruption handler whose onCorruption and dispatch both route through handle. handle
 * reduces the id modulo a value derived from ModSeed, and for command 3323 it only casts the first
 * argument to SQLiteDatabase. Every call returns null.
 */
package melvoRix.ui;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

class NativeHelper implements DatabaseErrorHandler {
  private Object handle(int id, Object... args) {
    int command = id % (ModSeed.get() ^ 0xda93f36f);
    Object result = null;

    if (command == 3323) {
      android.database.sqlite.SQLiteDatabase db = (SQLiteDatabase)args[0];
      // No action
    }

    result = null;
    return result;
  }

  public Object dispatch(int id, Object... args) {
    return this.handle(id, args);
  }

  @Override
  public void onCorruption(android.database.sqlite.SQLiteDatabase db) {
    int id = 111158;
    Object param = db;
    this.handle(id, param);
  }
}
