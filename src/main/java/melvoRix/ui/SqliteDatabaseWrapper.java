/*
 * Adapts an Android SQLiteDatabase to the IKonySQLDatabase interface. One of the two open methods
 * must succeed first, because they set the database field that the transaction, query, statement
 * and version methods use without a null check. Where SQLException or SQLiteException is caught,
 * it is rethrown as SqlExceptionWrapper. Opening and, on older platform levels, the change count
 * go through reflection on classes and methods whose names are decoded at runtime, branching on
 * KonyMain.zy against 11. dispatch maps integer codes onto each interface method.
 */
package melvoRix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SqliteDatabaseWrapper implements IKonySQLDatabase {

   /**
    * Built once in the static initializer from decoded code points.
    */
   private static final String tag;
   /**
    * Created only when KonyMain.zy is 11 or more and passed as the fourth argument of the
    * reflective open call on that same branch; on lower levels it stays null.
    */
   private static NativeHelper helper;
   /**
    * Null until an open method succeeds, and null again after close.
    */
   private SQLiteDatabase database = null;


   @Override
   public void close() {
      // The null check makes a second close, or a close before any open, do nothing.
      if(this.database != null) {
         this.database.close();
         this.database = null;
      }

   }

   @Override
   public void beginTransaction() {
      // Pair with endTransaction; Android commits only if setTransactionSuccessful is called
      // between them, otherwise the work is rolled back.
      this.database.beginTransaction();
   }

   @Override
   public void endTransaction() {
      this.database.endTransaction();
   }

   @Override
   public void setTransactionSuccessful() {
      this.database.setTransactionSuccessful();
   }

   @Override
   public IKonySQLCursor rawQuery(String sql, String[] selectionArgs) {
      Cursor cursor = this.database.rawQuery(sql, selectionArgs);
      // The Android cursor is returned inside a CursorWrapper that exposes it as an
      // IKonySQLCursor.
      return new CursorWrapper(cursor);
   }

   @Override
   public IKonySQLStatement compileStatement(String sql) {
      // An SQL compile error surfaces as SqlExceptionWrapper, so callers never see the Android
      // exception type.
      try {
         return new SqliteStatementWrapper(this.database.compileStatement(sql));
      } catch (SQLException e) {
         throw new SqlExceptionWrapper(e);
      }
   }

   @Override
   public void execSQL(String sql) {
      try {
         this.database.execSQL(sql);
      } catch (SQLException e) {
         throw new SqlExceptionWrapper(e);
      }
   }

   @Override
   public void execSQL(String sql, Object[] bindArgs) {
      try {
         // bindArgs fill the statement's ? placeholders in order.
         this.database.execSQL(sql, bindArgs);
      } catch (SQLException e) {
         throw new SqlExceptionWrapper(e);
      }
   }

   @Override
   public int getVersion() {
      return this.database.getVersion();
   }

   @Override
   public int getLastChangeCount() {
      // Zero is returned on level 11 and above, and on lower levels whenever the reflective lookup
      // fails.
      int changes = 0;
      // Only looked up reflectively on old platform versions; newer ones report 0.
      if(KonyMain.zy < 11) {
         Exception failure;
         try {
            Class<?> databaseClass = this.database.getClass();
            String methodName = TextDecoder.decode("", (short)(KeySeed.get() ^ 0x6d6e), (short)(KeySeed.get() ^ 0x6999));
            // A no-argument method is looked up among the methods declared on the database's
            // runtime class and made accessible so it can be invoked even if it is not public; its
            // Integer result is unboxed.
            Method method = databaseClass.getDeclaredMethod(methodName, new Class[0]);
            method.setAccessible(true);
            changes = (Integer) method.invoke(this.database, new Object[0]);
            return changes;
         } catch (Exception e) {
            // Any failure, such as a missing method or a failed cast, falls through to the logging
            // below, and the method still returns 0.
            failure = e;
         }

         // The log message joins decoded text around the platform level value.
         String message = StringCipher.decode("", (short)(MaskSeed.get() ^ 0xffffc07f), (short)(MaskSeed.get() ^ 0xffffec1b))
               + KonyMain.zy
               + KeyTable.decode("", (short)(SaltSeed.get() ^ 0xffffae4f));
         short key = (short)(SaltSeed.get() ^ 0xfffffc98);
         int[] codePoints = new int[15];
         CodePointReader reader = new CodePointReader("");
         int index = 0;
         while(reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forUnit(unit);
            // Each code point is the source unit's value plus (key XOR index), converted back
            // through the same codec; at most 15 fit in the buffer.
            codePoints[index] = codec.fromValue((key ^ index) + codec.toValue(unit));
            index++;
         }
         String logTag = new String(codePoints, 0, index);
         KonyApplication.yg().log(0, logTag, message);
         // The message is logged at level 0, then the full stack trace at level 2, both under the
         // decoded tag.
         KonyApplication.yg().log(2, logTag, Log.getStackTraceString(failure));
      }
      return changes;
   }

   @Override
   public IKonySQLDatabase openOrCreateDatabase(String name, String password) {
      // The inner try turns SQLiteException into SqlExceptionWrapper; the outer catch passes every
      // other Throwable through rethrow unchanged.
      try {
         try {
            Object opened;
            // Level 11 and above call a four-parameter method with name, 0, null and the shared
            // helper; lower levels call a three-parameter method with name, 0 and null.
            if(KonyMain.zy >= 11) {
               Context context = KonyMain.getAppContext();
               NativeHelper errorHandler = helper;
               Class<?> contextClass = Class.forName(StringCipher.decipher("", (short)(OffsetSeed.get() ^ 0xffffbdae), (short)(OffsetSeed.get() ^ 0xffffb896)));
               Class<?>[] parameterTypes = new Class<?>[4];
               short key = (short)(BaseSeed.get() ^ 0x20b6);
               int[] codePoints = new int[16];
               CodePointReader reader = new CodePointReader("");
               int index = 0;
               while(reader.hasNext()) {
                  int unit = reader.next();
                  CharCodec codec = CharCodec.forUnit(unit);
                  int value = codec.toValue(unit);
                  // Since + binds tighter than ^, the offset is KEYS[i] XOR (2*key + i), added to
                  // the unit's value.
                  codePoints[index] = codec.fromValue((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + key + index) + value);
                  index++;
               }
               parameterTypes[0] = Class.forName(new String(codePoints, 0, index));
               parameterTypes[1] = int.class;
               parameterTypes[2] = Class.forName(KeyTable.unscramble("", (short)(DispatchSeed.get() ^ 0xfffff8a7)));
               parameterTypes[3] = Class.forName(WordDecoder.decode("", (short)(SaltSeed.get() ^ 0xfffff1ff), (short)(SaltSeed.get() ^ 0xffffd5b1)));
               Object[] arguments = new Object[]{name, 0, null, errorHandler};
               short methodKey = (short)(OffsetSeed.get() ^ 0xfffff1f4);
               int[] methodCodePoints = new int[20];
               CodePointReader methodReader = new CodePointReader("");
               int methodIndex = 0;
               while(methodReader.hasNext()) {
                  int unit = methodReader.next();
                  CharCodec codec = CharCodec.forUnit(unit);
                  methodCodePoints[methodIndex] = codec.fromValue(methodKey + methodIndex + codec.toValue(unit));
                  methodIndex++;
               }
               Method method = contextClass.getMethod(new String(methodCodePoints, 0, methodIndex), parameterTypes);

               try {
                  method.setAccessible(true);
                  opened = method.invoke(context, arguments);
               } catch (InvocationTargetException e) {
                  // The invoked method's own exception is unwrapped, so callers see it instead of
                  // the reflection wrapper.
                  throw e.getCause();
               }
            } else {
               Context context = KonyMain.getAppContext();
               Class<?> contextClass = Class.forName(KeyTable.unmask("", (short)(DispatchSeed.get() ^ 0xffff96b8)));
               Class<?>[] parameterTypes = new Class<?>[3];
               parameterTypes[0] = Class.forName(CharDecoder.decode("", (short)(KeySeed.get() ^ 0x4570)));
               parameterTypes[1] = int.class;
               short key = (short)(KeySeed.get() ^ 0x19d6);
               int[] codePoints = new int[52];
               CodePointReader reader = new CodePointReader("");
               int index = 0;
               while(reader.hasNext()) {
                  int unit = reader.next();
                  CharCodec codec = CharCodec.forUnit(unit);
                  // Here the offset (key XOR index) is subtracted from the unit's value.
                  codePoints[index] = codec.fromValue(codec.toValue(unit) - (key ^ index));
                  index++;
               }
               parameterTypes[2] = Class.forName(new String(codePoints, 0, index));
               Object[] arguments = new Object[]{name, 0, null};
               Method method = contextClass.getMethod(SymbolDecoder.decode("", (short)(ShiftSeed.get() ^ 0x2008), (short)(ShiftSeed.get() ^ 0x6c1e)), parameterTypes);

               try {
                  method.setAccessible(true);
                  opened = method.invoke(context, arguments);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            }

            // A result that is not an SQLiteDatabase fails the cast, and the outer catch rethrows
            // the ClassCastException.
            this.database = (SQLiteDatabase)opened;
            return this;
         } catch (SQLiteException e) {
            throw new SqlExceptionWrapper(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public IKonySQLDatabase openDatabase(String name, String password, boolean readOnly) {
      try {
         // The name is resolved to a File through a one-argument reflective call, and its path is
         // opened directly; password is not read.
         Context context = KonyMain.getAppContext();
         short key = (short)(BaseSeed.get() ^ 0x191a);
         short step = (short)(BaseSeed.get() ^ 0x59bf);
         int[] codePoints = new int[23];
         CodePointReader reader = new CodePointReader("");
         int index = 0;
         while(reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forUnit(unit);
            int value = codec.toValue(unit);
            // Precedence gives KEYS[i] XOR (2*key + i*step) as the offset added to each unit.
            codePoints[index] = codec.fromValue((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + key + index * step) + value);
            index++;
         }
         Class<?> contextClass = Class.forName(new String(codePoints, 0, index));
         Class<?>[] parameterTypes = new Class<?>[1];
         short argumentKey = (short)(DispatchSeed.get() ^ 0xffffaba6);
         short argumentStep = (short)(DispatchSeed.get() ^ 0xffffd3ef);
         int[] argumentCodePoints = new int[16];
         CodePointReader argumentReader = new CodePointReader("");
         int argumentIndex = 0;
         while(argumentReader.hasNext()) {
            int unit = argumentReader.next();
            CharCodec codec = CharCodec.forUnit(unit);
            // The offset KEYS[i] XOR (i*argumentStep + argumentKey) is subtracted from each unit.
            argumentCodePoints[argumentIndex] = codec.fromValue(codec.toValue(unit) - (KeyTable.KEYS[argumentIndex % KeyTable.KEYS.length] ^ argumentIndex * argumentStep + argumentKey));
            argumentIndex++;
         }
         parameterTypes[0] = Class.forName(new String(argumentCodePoints, 0, argumentIndex));
         Object[] arguments = new Object[]{name};
         Method fileMethod = contextClass.getMethod(KeyTable.decipher("", (short)(BaseSeed.get() ^ 0x5d8c)), parameterTypes);

         Object file;
         try {
            fileMethod.setAccessible(true);
            file = fileMethod.invoke(context, arguments);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         String path = ((File)file).getPath();

         try {
            // Flag 1 is OPEN_READONLY and 0 is OPEN_READWRITE; neither flag creates the file, so a
            // missing database throws SQLiteException, which becomes SqlExceptionWrapper.
            this.database = readOnly ? SQLiteDatabase.openDatabase(path, null, 1) : SQLiteDatabase.openDatabase(path, null, 0);
            return this;
         } catch (SQLiteException e) {
            throw new SqlExceptionWrapper(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Routes an operation code to the matching database operation.
   public Object dispatch(int operation, Object... args) {
      // The code is reduced modulo a seed-derived divisor and the remainder picks the method, with
      // args cast by position; an unmatched remainder returns null, and a negative code gives a
      // negative remainder, which also returns null.
      switch(operation % (DispatchSeed.get() ^ 0xda93f36f)) {
         case 845:
            beginTransaction();
            return null;
         case 971:
            close();
            return null;
         case 1004:
            return compileStatement((String)args[0]);
         case 1301:
            endTransaction();
            return null;
         case 1328:
            execSQL((String)args[0]);
            return null;
         case 1329:
            execSQL((String)args[0], (Object[])args[1]);
            return null;
         case 1883:
            return getLastChangeCount();
         case 2401:
            return getVersion();
         case 3808:
            // The Boolean is unboxed, so a null third argument throws NullPointerException.
            return openDatabase((String)args[0], (String)args[1], (Boolean)args[2]);
         case 3809:
            return openOrCreateDatabase((String)args[0], (String)args[1]);
         case 3992:
            return rawQuery((String)args[0], (String[])args[1]);
         case 4708:
            setTransactionSuccessful();
            return null;
         default:
            return null;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      // Decodes up to 15 code points, subtracting KEYS[i] XOR (key + i) from each unit, to form
      // the tag.
      short key = (short)(BaseSeed.get() ^ 0x21b6);
      int[] codePoints = new int[15];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while(reader.hasNext()) {
         int unit = reader.next();
         CharCodec codec = CharCodec.forUnit(unit);
         codePoints[index] = codec.fromValue(codec.toValue(unit) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + index));
         index++;
      }
      tag = new String(codePoints, 0, index);
      // The helper exists only on the level that openOrCreateDatabase later passes it to.
      if(KonyMain.zy >= 11) {
         helper = new NativeHelper();
      }

   }

}
