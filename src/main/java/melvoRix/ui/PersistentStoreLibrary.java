/*
 * Exposes a key-value store backed by an SQLite table to the script runtime through
 * JSLibrary.execute, with an in-memory LinkedHashMap cache in front of the table. Each execute
 * call first opens the database and loads every row into the cache if needed, then dispatches on
 * the requested function name: read a key by index, read a value by key, store a value, delete one
 * key, delete rows in bulk, or count entries. Each stored value carries a small type code;
 * strings, booleans and doubles are held in the cache, while script tables are written as
 * Java-serialized blobs and re-read from the database on each lookup. Index lookups use a snapshot
 * of the cache's keys, which deletions reset.
 */
package melvoRix.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

/**
 * Persistent store library.
 */
public class PersistentStoreLibrary extends JSLibrary {
	/**
	 * Type codes written to the type column by putEntry and switched on by loadAllEntries and
	 * readValue: 0 number, 1 string, 3 boolean, 4 serialized table; a row with any other code
	 * loads as null.
	 */
	private static final int TYPE_STRING = 1;

	/**
	 * Placeholder put in the cache for table values; because it is null, getEntry treats such keys
	 * as cache misses and reads and deserializes the blob from the database every time.
	 */
	private static final Object NULL_VALUE = null;

	private static final int TYPE_NUMBER = 0;

	private static final int TYPE_BLOB = 4;

	private static final int TYPE_BOOLEAN = 3;

	/**
	 * Assigned lazily by openDatabase when execute finds it null or closed; closeDatabase closes
	 * it but keeps the instance in the field, which is why execute checks isOpen as well as null.
	 */
	private SQLiteDatabase database;

	/**
	 * Full path made from the storage base path, the separator and the name from getDatabaseName;
	 * it stays null while no base path has been available.
	 */
	private String  databasePath = null;
	
	/**
	 * In-memory mirror of the stored rows, key to value, in the order the rows were read; null
	 * means not loaded, which makes the next execute call reload everything from the database.
	 */
	private LinkedHashMap<String, Object> entries;
	private static final String TABLE_NAME_PART;

	private static final String KEY_COLUMN;

	private static final String VALUE_COLUMN;

	public static final String TYPE_COLUMN;

	// Every constant below is decoded code point by code point from an obfuscated literal.
	static {
		// The seed is XORed with a constant and cut to 16 bits, so mask and step are signed shorts
		// that are sign-extended when they take part in the int arithmetic below.
		short mask = (short) (ConstantKeys.seed() ^ 0xffffb4d0);
		short step = (short) (ConstantKeys.seed() ^ 0xffffd450);
		// The array length caps how many code points the loop may write; more code points than
		// slots would raise ArrayIndexOutOfBoundsException during class initialisation.
		int[] codes = new int[15];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			int decoded = codec.decode(codePoint);
			// Because + binds tighter than ^, the key entry is XORed with the whole sum mask +
			// mask + index*step before the decoded code point is added; with key entry 5, mask 2
			// and step 3 at index 1 this is 5 ^ (2+2+3) = 5 ^ 7 = 2.
			codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index * step) + decoded);
			index++;
		}
		// Only the first index slots were written, so the string is cut to index rather than to
		// the array length.
		TABLE_NAME_PART = new String(codes, 0, index);
		KEY_COLUMN = ReflectionUtil.decodeString("", (short) (RandomSource.seed() ^ 0x2c7b), (short) (RandomSource.seed() ^ 0x62b2));
		VALUE_COLUMN = KeyTable.decodeName("", (short) (SeedProvider.seed() ^ 0x63a2));
		mask = (short) (RandomSource.seed() ^ 0x13e1);
		step = (short) (RandomSource.seed() ^ 0x63d9);
		codes = new int[7];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// Here index*step is XORed with mask before the code point is added, a different mix
			// from the first loop, and the KeyTable.KEY entries are not used.
			codes[index] = codec.encode((index * step ^ mask) + codec.decode(codePoint));
			index++;
		}
		TYPE_COLUMN = new String(codes, 0, index);
	}

	public static final String QUERY_PART_A;

	public static final String QUERY_PART_B;

	public static final String QUERY_PART_C;

	public static final String DELETE_PART_A;

	public static final String DELETE_PART_B;
	static {
		QUERY_PART_A = StringDecoder.decodeWithShift("", (short) (KeySource.seed() ^ 0x347d));
		QUERY_PART_B = KeyTable.decodeKeyed("", (short) (KeyVault.seed() ^ 0x3063));
		short mask = (short) (MersenneTwisterRandom.seed() ^ 0xfffff689);
		short step = (short) (MersenneTwisterRandom.seed() ^ 0xffffc60f);
		int[] codes = new int[3];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// Mask, index and step are all added to the code point, so consecutive positions
			// receive offsets that differ by exactly one.
			codes[index] = codec.encode(mask + index + codec.decode(codePoint) + step);
			index++;
		}
		QUERY_PART_C = new String(codes, 0, index);
		DELETE_PART_A = KeyTable.decodeMasked("", (short) (KeySource.seed() ^ 0x58df));
		DELETE_PART_B = KeyTable.decodeShifted("", (short) (RandomSource.seed() ^ 0x20bd));
	}

	private static final String LOG_PART_A;

	private static final String LOG_PART_B;

	private static final String LOG_PART_C;

	private static final String LOG_PART_D;

	private static final String LOG_PART_E;

	private static final String LOG_PART_F;
	static {
		LOG_PART_A = ReflectUtil.decodeChecked("", (short) (PcgRandom.seed() ^ 0xffffe880));
		short mask = (short) (MersenneTwisterRandom.seed() ^ 0xffffa8de);
		int[] codes = new int[107];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// The offset mask ^ index is subtracted here, and the parentheses make the XOR happen
			// before the subtraction.
			codes[index] = codec.encode(codec.decode(codePoint) - (mask ^ index));
			index++;
		}
		LOG_PART_B = new String(codes, 0, index);
		LOG_PART_C = Reflector.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffff8a5a), (short) (MersenneTwisterRandom.seed() ^ 0xfffffc98));
		mask = (short) (ConstantKeys.seed() ^ 0xffffc77f);
		short step = (short) (ConstantKeys.seed() ^ 0xffffaacd);
		codes = new int[3];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) + step);
			index++;
		}
		LOG_PART_D = new String(codes, 0, index);
		mask = (short) (RandomSource.seed() ^ 0x3718);
		codes = new int[8];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// By precedence the subtracted amount is the key entry XORed with (mask + index), not
			// the key entry XORed with mask plus index.
			codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + index));
			index++;
		}
		LOG_PART_E = new String(codes, 0, index);
		mask = (short) (SeedProvider.seed() ^ 0x746f);
		step = (short) (SeedProvider.seed() ^ 0x68bd);
		codes = new int[20];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (index * step ^ mask));
			index++;
		}
		LOG_PART_F = new String(codes, 0, index);
	}

	/**
	 * Snapshot of the cache's keys in cache order, built by keyAt and set back to null by
	 * deleteEntry and deleteAllEntries so that index lookups see removals.
	 */
	private String[] cachedKeys;

	/**
	 * Deletes rows using a computed table name and where clause with no bind arguments; if SQLite
	 * reports at least one deleted row, the whole cache and the key snapshot are emptied, and if
	 * none were deleted the cache is left as it is.
	 */
	private void deleteAllEntries() {
		short mask = (short) (ConstantKeys.seed() ^ 0xffffaaa0);
		short step = (short) (ConstantKeys.seed() ^ 0xffffa123);
		int[] codes = new int[12];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(mask + index + codec.decode(codePoint) - step);
			index++;
		}
		String tableName = new String(codes, 0, index);
		mask = (short) (KeyVault.seed() ^ 0x61b5);
		codes = new int[1];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(mask + mask + index + codec.decode(codePoint));
			index++;
		}
		// SQLiteDatabase.delete returns the number of affected rows, so zero means storage did not
		// change and the cache must not change either.
		if (database.delete(tableName, new String(codes, 0, index), null) != 0) {
			entries.clear();
			cachedKeys = null;
		}
	}

	/**
	 * Replaces the cache with a fresh map filled from a raw query whose rows are read by position:
	 * column 0 is the key, column 1 the type code, column 2 the value.
	 */
	private void loadAllEntries() {
		entries = new LinkedHashMap<>();
		short mask = (short) (RandomSource.seed() ^ 0x5a3e);
		short step = (short) (RandomSource.seed() ^ 0x1865);
		int[] codes = new int[26];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) + step);
			index++;
		}
		final Cursor query = database.rawQuery(new String(codes, 0, index), null);
		// Rows go into the map in cursor order, which the LinkedHashMap keeps, so keyAt indexes
		// follow that order; a repeated key would overwrite its value but keep its first position.
		while (query.moveToNext()) {
			final String string = query.getString(0);
			final int int1 = query.getInt(1);
			Object o = null;
			// A type code outside the four cases leaves o null, yet the key is still put, so it
			// counts toward the entry count and can be returned by keyAt.
			switch (int1) {
				case TYPE_NUMBER: { //0
					o = query.getDouble(2);
					break;
				}
				case TYPE_BLOB: { // 4
					// Tables are not deserialized during the load; the null placeholder makes
					// getEntry fetch and deserialize the blob on demand.
					o = NULL_VALUE;
					break;
				}
				case TYPE_STRING: { // 1
					o = query.getString(2);
					break;
				}
				case TYPE_BOOLEAN: { // 3
					// Booleans are read back as integers, and any non-zero value counts as true.
					o = (query.getInt(2) != 0);
					break;
				}
			}
			entries.put(string, o);
		}
		query.close();
	}

	/**
	 * open database.
	 */
	private void openDatabase() {
		// Any Throwable raised in this block, including the cause unwrapped from a reflective
		// call, leaves through rethrow unchanged and without a checked-exception declaration.
		try {
			String dbName = this.getDatabaseName();

			String basePath = StoragePaths.getBasePath();
			// When no base path is available the database field is not assigned here, and the
			// execSQL below runs on whatever the field already holds.
			if (null != basePath) {
				databasePath = basePath + StoragePaths.SEPARATOR + dbName;
				Context appContext = KonyMain.getAppContext();
				final String databasePath_ = this.databasePath;
				short mask = (short) (ConstantKeys.seed() ^ 0xffffe08b);
				int[] codes = new int[23];
				CodePointIterator iterator = new CodePointIterator("");
				int index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(mask + index + codec.decode(codePoint));
					index++;
				}
				// The target class and both reflective parameter types are loaded by computed
				// names; the middle parameter type is the primitive int.
				Class<?> classDef = Class.forName(new String(codes, 0, index));
				Class[] paramTypes = new Class[3];
				mask = (short) (KeySupplier.seed() ^ 0xfffffae3);
				codes = new int[16];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + index));
					index++;
				}
				paramTypes[0] = Class.forName(new String(codes, 0, index));
				paramTypes[1] = int.class;
				paramTypes[2] = Class.forName(ReflectUtil.decodeChecked("", (short) (SeedProvider.seed() ^ 0x526f)));
				// The arguments match the three parameter types in order: the full path, the int
				// 0, and null for the third parameter.
				Object[] args = { databasePath_,
						0,
				null };

				Method method = classDef.getMethod(ReflectUtil.decodeText("", (short) (KeySource.seed() ^ 0x73ff)), paramTypes);

				Object object;

				try
				{
					// setAccessible(true) turns off Java language access checks for this Method
					// object before the call.
					method.setAccessible(true);
					// The method is invoked on the application context, so it must be an instance
					// method the context supports, and its result must be an SQLiteDatabase or the
					// cast below fails with ClassCastException.
					object = method.invoke(appContext, args);
				}
				catch (InvocationTargetException ep)
				{
					// Unwrapping passes on the exception the invoked method itself threw instead
					// of the reflective InvocationTargetException wrapper.
					throw ep.getCause();
				}

				database = (SQLiteDatabase) object;
			}

			// Runs one computed SQL statement each time the database is opened, before any query;
			// a failure here also leaves through rethrow.
			database.execSQL(Reflector.decode("", (short) (KeySource.seed() ^ 0x22c9), (short) (KeySource.seed() ^ 0x52eb)));

		} catch (Throwable e1) {
			throw rethrow(e1);
		}

	}

	/**
	 * Stores an entry in the database and in the in-memory cache.
	 *
	 * @param key
	 * @param value
	 */
	private void putEntry(final String key, final Object value) {
		// A null key or value is ignored without any error: nothing is written, cached or logged,
		// and execute still returns null.
		if (key == null || value == null) {
			return;
		}
		final ContentValues values = new ContentValues();
		short mask = (short) (ConstantKeys.seed() ^ 0xffffc9c2);
		short step;
		int[] codes = new int[3];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(mask + mask + index + codec.decode(codePoint));
			index++;
		}
		// The key goes into a computed column name; the value and type column names are computed
		// separately below.
		values.put(new String(codes, 0, index), key);
		boolean insertStatus = true;
		final boolean b = value instanceof String;

		mask = (short) (SeedProvider.seed() ^ 0xc60);
		codes = new int[5];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode((mask ^ index) + codec.decode(codePoint));
			index++;
		}
		String valueColumn = new String(codes, 0, index);
		mask = (short) (RandomSource.seed() ^ 0x744f);
		step = (short) (RandomSource.seed() ^ 0x7aa8);
		codes = new int[8];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			int decoded = codec.decode(codePoint);
			codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index * step) + decoded);
			index++;
		}
		String typeColumn = new String(codes, 0, index);
		// The order of checks matters: String, then Boolean, then anything that is not a Number (a
		// table or a rejected type), and finally Number.
		if (b) {
			values.put(typeColumn, (int) TYPE_STRING);
			values.put(valueColumn, (String) value);
		} else if (value instanceof Boolean) {
			values.put(typeColumn, (int) TYPE_BOOLEAN);
			// ContentValues keeps the Boolean, and readers take it back as an integer compared
			// with zero, so a stored true reads back as true.
			values.put(valueColumn, (Boolean) value);
		} else if (!(value instanceof Number)) {
			final boolean isTable = value instanceof LuaTable;
			mask = (short) (RandomSource.seed() ^ 0x695);
			step = (short) (RandomSource.seed() ^ 0x4862);
			codes = new int[15];
			iterator = new CodePointIterator("");
			index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ index * step + mask));
				index++;
			}
			// The tag computed here labels the log lines for both the serialization failure and
			// the rejected-type case below.
			String tag = new String(codes, 0, index);
			if (isTable) {
				values.put(typeColumn, (int) TYPE_BLOB);

				final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream objectOutputStream = null;
				try {
					objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
					// writeObject needs the LuaTable and every object it reaches to be
					// Serializable; otherwise NotSerializableException, an IOException, takes the
					// catch path.
					objectOutputStream.writeObject(value);
					final byte[] byteArray = byteArrayOutputStream.toByteArray();
					values.put(valueColumn, byteArray);
				} catch (IOException ex) {
					AppLogger logger = KonyApplication.yg();
					logger.log(2, tag, StringDecoder.decodeWithShift("", (short) (ConstantKeys.seed() ^ 0xffff952c)) + key);
					KonyApplication.yg().log(0, tag, "" + ex);
					// Returning here skips the insert and the cache update, so any value already
					// stored under this key stays as it was; the finally block still closes the
					// stream.
					return;
				} finally {
					try {
						if (objectOutputStream != null) {
							objectOutputStream.close();
						}
					} catch (IOException ex) {}
				}
			} else {
				// A value that is none of String, Boolean, Number or LuaTable is logged and
				// rejected with LuaError code 100, the same code execute uses for wrong argument
				// types.
				AppLogger logger = KonyApplication.yg();
				mask = (short) (PcgRandom.seed() ^ 0xffffd53d);
				codes = new int[65];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (mask + index));
					index++;
				}
				logger.log(0, tag, new String(codes, 0, index));
				mask = (short) (KeySupplier.seed() ^ 0xffffa161);
				step = (short) (KeySupplier.seed() ^ 0xffffcb47);
				codes = new int[5];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(mask + index + codec.decode(codePoint) + step);
					index++;
				}
				String errorName = new String(codes, 0, index);
				mask = (short) (RandomSource.seed() ^ 0x3bb3);
				codes = new int[56];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(mask + index + codec.decode(codePoint));
					index++;
				}
				String errorMessage = new String(codes, 0, index);
				throw new LuaError(100, errorName, errorMessage);
			}
		} else {
			values.put(typeColumn, (int) TYPE_NUMBER);
			// The cast accepts only Double; any other Number subtype, such as Integer, raises
			// ClassCastException here.
			values.put(valueColumn, (Double) value);
		}
		// SQLiteDatabase.insert returns -1 when the row could not be inserted; the table name and
		// the second argument are computed strings.
		if (database.insert(KeyTable.decodeName("", (short) (PcgRandom.seed() ^ 0xffff84e8)), StringDecoder.decodeWithOffset("", (short) (PcgRandom.seed() ^ 0xffff831a), (short) (PcgRandom.seed() ^ 0xffffa861)), values) == -1L) {
			insertStatus = false;
		}
		if (insertStatus) {
			// The cache changes only after a successful insert, and tables get the null
			// placeholder so later reads go to the database; cachedKeys is not reset here, so an
			// existing snapshot is rebuilt only when keyAt is asked for an index at or past its
			// length.
			entries.put(key, (value instanceof LuaTable)?NULL_VALUE:value);
			
		}
	}

	/**
	 * Returns the key at position n in cache order, or null for a negative n or an n at or past
	 * the number of entries.
	 */
	private String keyAt(final int n) {
		if (n < 0) {
			return null;
		}
		String[] cachedKeys;
		// The snapshot is reused only when it exists and n lies inside it; otherwise it is rebuilt
		// from the current key set. With three keys and no snapshot, keyAt(1) builds a three-slot
		// array and returns the second key, while keyAt(5) finds 5 >= 3 and returns null without
		// building one.
		if (this.cachedKeys == null || n >= this.cachedKeys.length) {
			final Set<String> keySet = entries.keySet();
			final int size = keySet.size();
			if (n >= size) {
				return null;
			}
			// The array has exactly the set's size, so toArray fills this same array in place, and
			// the cached field and the array indexed here are one object.
			cachedKeys = (this.cachedKeys = new String[size]);
			return keySet.toArray(this.cachedKeys)[n];
		} else {
			cachedKeys = this.cachedKeys;
		}
		return cachedKeys[n];
	}

	/**
	 * Chooses between two computed database names: the second only when KonyMain.Zy is true and
	 * the app type is 3, and the first in every other case.
	 */
	private String getDatabaseName() {
		if (!KonyMain.Zy || (KonyMain.getAppType() != 3)) {
			return SystemUtil.decodeString("", (short) (RandomSource.seed() ^ 0x11ec), (short) (RandomSource.seed() ^ 0x7879));
		}
		return KeyTable.decodeKeyed("", (short) (KeySupplier.seed() ^ 0xffffd994));
	}

	/**
	 * Delete entry from persistent store.
	 * @param key
	 */
	private void deleteEntry(final String key) {
		// The key is bound as the only argument of the where clause; this mask and formula are the
		// same ones getEntry uses, so delete and lookup match rows by the same condition.
		short mask = (short) (MersenneTwisterRandom.seed() ^ 0xffffeefe);
		int[] codes = new int[5];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + mask + index));
			index++;
		}
		String whereClause = new String(codes, 0, index);
		final String[] whereArgs = {key};
		mask = (short) (KeyVault.seed() ^ 0x8b0);
		short step = (short) (KeyVault.seed() ^ 0x431c);
		codes = new int[12];
		iterator = new CodePointIterator("");
		index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			codes[index] = codec.encode(mask + index + codec.decode(codePoint) - step);
			index++;
		}
		// Only when at least one row was deleted are the cache entry and the key snapshot dropped,
		// so deleting an absent key changes nothing.
		if (database.delete(new String(codes, 0, index), whereClause, whereArgs) != 0) {
			entries.remove(key);
			this.cachedKeys = null;
		}
	}

	/**
	 *
	 * @param key
	 * @return the stored value, or null if there is none
	 */
	private Object getEntry(final String key) {
		// A null from the cache covers three cases, each of which goes to the database: the key is
		// absent from the cache, it holds a table placeholder, or its type code loaded as null.
		Object value = entries.get(key);
		if (value == null) {
			short mask = (short) (KeyVault.seed() ^ 0x26d8);
			int[] codes = new int[5];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[index] = codec.encode((mask ^ index) + codec.decode(codePoint));
				index++;
			}
			// The projection puts the value first and the type second, which is why this method
			// and readValue read column 0 for the value and column 1 for the type, unlike
			// loadAllEntries.
			final String[] columns = {new String(codes, 0, index),
					ReflectionHelper.decodeString("", (short) (SeedProvider.seed() ^ 0xe5d), (short) (SeedProvider.seed() ^ 0x5434))};
			final String[] selectionArgs = {key};
			mask = (short) (RandomSource.seed() ^ 0x4805);
			short step = (short) (RandomSource.seed() ^ 0x1b77);
			codes = new int[12];
			iterator = new CodePointIterator("");
			index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ index * step + mask));
				index++;
			}
			final String tableName = new String(codes, 0, index);
			mask = (short) (MersenneTwisterRandom.seed() ^ 0xffffeefe);
			codes = new int[5];
			iterator = new CodePointIterator("");
			index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + mask + index));
				index++;
			}
			final Cursor cursor = database.query(tableName, columns, new String(codes, 0, index), selectionArgs, null, null, null);
			// When several rows match, only the first one is read; when none match, value stays
			// null.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					final int int1 = cursor.getInt(1);
					// Deserialized tables are not put in the cache, so every read of a table key
					// builds a new object from the blob.
					if (int1 == TYPE_BLOB) {
						final byte[] blob = cursor.getBlob(0);
						ObjectInputStream objectInputStream = null;
						try {
							objectInputStream = new ObjectInputStream(new ByteArrayInputStream(blob));
							value = objectInputStream.readObject();
						} catch (Exception ex2) {
							AppLogger logger = KonyApplication.yg();
							String message = StringDecoder.decodeWithOffset("", (short) (ConstantKeys.seed() ^ 0xffff9e92), (short) (ConstantKeys.seed() ^ 0xffff91df)) + key;
							mask = (short) (RandomSource.seed() ^ 0x5254);
							codes = new int[15];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								int decoded = codec.decode(codePoint);
								codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index) + decoded);
								index++;
							}
							String tag = new String(codes, 0, index);
							logger.log(2, tag, message);
							KonyApplication.yg().log(2, tag, "" + ex2);
						}
						if (objectInputStream != null) {
							try {
								objectInputStream.close();
							} catch (IOException ex) {
							}
						}
					} else {
						// Values other than tables are cached after their first database read, so
						// later calls skip the query.
						value = this.readValue(int1, cursor);
						entries.put(key, value);
					}
				}
			}
			// The cursor is closed whether or not a row matched.
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * Maps a type code to a value read from column 0 of getEntry's cursor; tables yield the null
	 * placeholder and unknown codes yield null.
	 */
	private Object readValue(final int n, final Cursor cursor) {
		switch (n) {
			case TYPE_NUMBER: {
				return cursor.getDouble(0);
			}
			case TYPE_BLOB: {
				return NULL_VALUE;
			}
			case TYPE_STRING: {
				return cursor.getString(0);
			}
			case TYPE_BOOLEAN: {
				return cursor.getInt(0) != 0;
			}
		}
		return null;
	}

	/**
	 * Closes the database if it is open and drops the cache and the key snapshot, so the next
	 * execute call reopens the database and reloads all rows; the field still holds the closed
	 * instance.
	 */
	public void closeDatabase() {
		if (this.database != null) {
			if (this.database.isOpen()) {
				this.database.close();
			}
			if (this.entries != null) {
				this.entries.clear();
			}
			this.entries = null;
			this.cachedKeys = null;
		}
	}

	@Override
	public Object[] execute(String name, final Object[] array) {
		// The lock on this object covers the lazy open, the load and every cache change made by
		// the helpers below.
		synchronized (this) {
			name = name.intern();
			// Reopens after closeDatabase, which leaves a closed instance in the field.
			if (this.database == null || !this.database.isOpen()) {
				this.openDatabase();
			}
			// A null cache, on the first call or after closeDatabase, triggers a full reload; the
			// database must already be open because loadAllEntries queries it.
			if (entries == null) {
				this.loadAllEntries();
			}
			Object o;
			final Object[] array2;
			short mask = (short) (SeedProvider.seed() ^ 0x73c0);
			short step;
			int[] codes = new int[3];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + index));
				index++;
			}
			// Each branch compares the name with a computed function name; this first branch
			// returns the key at a numeric index.
			if (Objects.equals(name, new String(codes, 0, index))) {
				// A null argument array or one with no arguments is logged and rejected with
				// LuaError code 101; wrong argument types below use code 100.
				if (array == null || array.length < 1) {
					KonyApplication.yg().log(1,
							StringDecoder.decodeWithKeys("", (short) (KeySource.seed() ^ 0x5f9), (short) (KeySource.seed() ^ 0x4865)),
							KeyTable.decodeIndexed("", (short) (ConstantKeys.seed() ^ 0xffff9059)));
					mask = (short) (MersenneTwisterRandom.seed() ^ 0xffff8c49);
					codes = new int[5];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode((mask ^ index) + codec.decode(codePoint));
						index++;
					}
					String errorName = new String(codes, 0, index);
					mask = (short) (KeySupplier.seed() ^ 0xfffff83c);
					step = (short) (KeySupplier.seed() ^ 0xffffb21e);
					codes = new int[51];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						int decoded = codec.decode(codePoint);
						codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index * step) + decoded);
						index++;
					}
					String errorMessage = new String(codes, 0, index);
					throw new LuaError(101, errorName, errorMessage);
				}
				Object arg = array[0];
				// Script numbers arrive as Double; any other type, null included, fails this
				// check.
				if (!(arg instanceof Double)) {
					AppLogger logger = KonyApplication.yg();
					String tag = Reflector.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffff8655),
							(short) (MersenneTwisterRandom.seed() ^ 0xffff973f));
					mask = (short) (SeedProvider.seed() ^ 0x29a2);
					step = (short) (SeedProvider.seed() ^ 0x462f);
					codes = new int[60];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) + step);
						index++;
					}
					logger.log(1, tag, new String(codes, 0, index));
					mask = (short) (KeyVault.seed() ^ 0x2e8a);
					codes = new int[5];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + index));
						index++;
					}
					String errorName = new String(codes, 0, index);
					String errorMessage = ReflectiveLauncher.decodeString("", (short) (RandomSource.seed() ^ 0x2ca9), (short) (RandomSource.seed() ^ 0x13c0));
					throw new LuaError(100, errorName, errorMessage);
				}
				// intValue truncates toward zero, so 2.9 selects index 2 and -0.5 selects index 0,
				// while -1.0 gives -1 and keyAt returns null.
				o = this.keyAt(((Double) arg).intValue());
				AppLogger logger = KonyApplication.yg();
				mask = (short) (SeedProvider.seed() ^ 0x377a);
				codes = new int[15];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(mask + mask + mask + index + codec.decode(codePoint));
					index++;
				}
				logger.log(1, new String(codes, 0, index),
						ReflectUtil.decodeText("", (short) (MersenneTwisterRandom.seed() ^ 0xffffe14b)));
			} else if (Objects.equals(name, ReflectionUtil.decodeString("", (short) (KeySupplier.seed() ^ 0xffffee02), (short) (KeySupplier.seed() ^ 0xfffff7cd)))) {
				if (array == null || array.length < 1) {
					AppLogger logger = KonyApplication.yg();
					String tag = KeyTable.decodeShifted("", (short) (MersenneTwisterRandom.seed() ^ 0xffffc906));
					mask = (short) (PcgRandom.seed() ^ 0xffffa826);
					codes = new int[57];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(mask + mask + mask + index + codec.decode(codePoint));
						index++;
					}
					logger.log(1, tag, new String(codes, 0, index));
					String errorName = ReflectUtil.decodeText("", (short) (KeySupplier.seed() ^ 0xffffb9dc));
					mask = (short) (ConstantKeys.seed() ^ 0xffff8a46);
					step = (short) (ConstantKeys.seed() ^ 0xffffabe8);
					codes = new int[52];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) - step);
						index++;
					}
					String errorMessage = new String(codes, 0, index);
					throw new LuaError(101, errorName, errorMessage);
				}
				Object arg = array[0];
				if (!(arg instanceof String)) {
					AppLogger logger = KonyApplication.yg();
					String tag = StringDecoder.decodeWithShift("", (short) (PcgRandom.seed() ^ 0xffff9add));
					mask = (short) (RandomSource.seed() ^ 0x3b3);
					codes = new int[61];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (mask + index));
						index++;
					}
					logger.log(1, tag, new String(codes, 0, index));
					mask = (short) (ConstantKeys.seed() ^ 0xffffb0ab);
					step = (short) (ConstantKeys.seed() ^ 0xffffd6ad);
					codes = new int[5];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(mask + index + codec.decode(codePoint) + step);
						index++;
					}
					String errorName = new String(codes, 0, index);
					String errorMessage = KeyTable.decodeMasked("", (short) (KeySupplier.seed() ^ 0xffff8198));
					throw new LuaError(100, errorName, errorMessage);
				}
				o = this.getEntry((String) arg);
				KonyApplication.yg().log(1, KeyTable.decodeName("", (short) (KeySupplier.seed() ^ 0xffffc808)),
						StringDecoder.decodeWithOffset("", (short) (KeySupplier.seed() ^ 0xfffff8af), (short) (KeySupplier.seed() ^ 0xffffa372)));
			} else {
				mask = (short) (RandomSource.seed() ^ 0x77fe);
				step = (short) (RandomSource.seed() ^ 0x4257);
				codes = new int[7];
				iterator = new CodePointIterator("");
				index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) + step);
					index++;
				}
				// Third branch stores a value and needs two arguments, the string key and then the
				// value; fewer arguments raise code 101.
				if (Objects.equals(name, new String(codes, 0, index))) {
					if (array == null || array.length < 2) {
						AppLogger logger = KonyApplication.yg();
						String tag = ReflectionUtil.decodeString("", (short) (PcgRandom.seed() ^ 0xffffc159),
								(short) (PcgRandom.seed() ^ 0xffffb0bc));
						mask = (short) (ConstantKeys.seed() ^ 0xffffad58);
						codes = new int[68];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + mask + index));
							index++;
						}
						logger.log(1, tag, new String(codes, 0, index));
						mask = (short) (SeedProvider.seed() ^ 0x2d0);
						step = (short) (SeedProvider.seed() ^ 0x3307);
						codes = new int[5];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode((index * step ^ mask) + codec.decode(codePoint));
							index++;
						}
						String errorName = new String(codes, 0, index);
						mask = (short) (KeySupplier.seed() ^ 0xffffde21);
						codes = new int[52];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							int decoded = codec.decode(codePoint);
							codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index) + decoded);
							index++;
						}
						String errorMessage = new String(codes, 0, index);
						throw new LuaError(101, errorName, errorMessage);
					}
					Object arg = array[0];
					if (!(arg instanceof String)) {
						AppLogger logger = KonyApplication.yg();
						String tag = StringDecoder.decodeWithKeys("", (short) (KeySupplier.seed() ^ 0xffffa427),
								(short) (KeySupplier.seed() ^ 0xffffcb8c));
						mask = (short) (MersenneTwisterRandom.seed() ^ 0xffff8f68);
						codes = new int[62];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode(mask + mask + index + codec.decode(codePoint));
							index++;
						}
						logger.log(1, tag, new String(codes, 0, index));
						mask = (short) (KeySource.seed() ^ 0xa56);
						codes = new int[5];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode((mask ^ index) + codec.decode(codePoint));
							index++;
						}
						String errorName = new String(codes, 0, index);
						mask = (short) (KeySupplier.seed() ^ 0xffff841d);
						step = (short) (KeySupplier.seed() ^ 0xffffed16);
						codes = new int[80];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							int decoded = codec.decode(codePoint);
							codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index * step) + decoded);
							index++;
						}
						String errorMessage = new String(codes, 0, index);
						throw new LuaError(100, errorName, errorMessage);
					}
					// A null value in array[1] gets past this point and is dropped without notice
					// by putEntry, while a value of an unsupported type raises LuaError 100 from
					// putEntry.
					this.putEntry((String) arg, array[1]);
					AppLogger logger = KonyApplication.yg();
					mask = (short) (MersenneTwisterRandom.seed() ^ 0xffffdbeb);
					codes = new int[15];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + index));
						index++;
					}
					logger.log(1, new String(codes, 0, index),
							ReflectiveLauncher.decodeString("", (short) (SeedProvider.seed() ^ 0x794a), (short) (SeedProvider.seed() ^ 0x2d16)));
					// Storing returns no value to the script.
					o = null;
				} else {
					mask = (short) (PcgRandom.seed() ^ 0xffffac07);
					codes = new int[10];
					iterator = new CodePointIterator("");
					index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						codes[index] = codec.encode(codec.decode(codePoint) - (mask + index));
						index++;
					}
					// Fourth branch deletes a single string key through deleteEntry and returns
					// nothing.
					if (Objects.equals(name, new String(codes, 0, index))) {
						if (array == null || array.length < 1) {
							KonyApplication.yg().log(1,
									TextDecoder.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffffff39),
											(short) (MersenneTwisterRandom.seed() ^ 0xffff8858)),
									MessageDecoder.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffff87ef)));
							mask = (short) (KeySource.seed() ^ 0x7591);
							step = (short) (KeySource.seed() ^ 0x7a37);
							codes = new int[5];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(codec.decode(codePoint) - (index * step ^ mask));
								index++;
							}
							String errorName = new String(codes, 0, index);
							mask = (short) (ConstantKeys.seed() ^ 0xffffceca);
							step = (short) (ConstantKeys.seed() ^ 0xffffcd94);
							codes = new int[55];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(mask + index + codec.decode(codePoint) - step);
								index++;
							}
							String errorMessage = new String(codes, 0, index);
							throw new LuaError(101, errorName, errorMessage);
						}
						Object arg = array[0];
						if (!(arg instanceof String)) {
							AppLogger logger = KonyApplication.yg();
							mask = (short) (ConstantKeys.seed() ^ 0xffffd8d8);
							codes = new int[15];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(codec.decode(codePoint) - (mask + mask + index));
								index++;
							}
							String tag = new String(codes, 0, index);
							mask = (short) (KeySource.seed() ^ 0x1aac);
							codes = new int[65];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(mask + mask + mask + index + codec.decode(codePoint));
								index++;
							}
							logger.log(1, tag, new String(codes, 0, index));
							mask = (short) (SeedProvider.seed() ^ 0x1b5);
							codes = new int[5];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(codec.decode(codePoint) - (mask ^ index));
								index++;
							}
							String errorName = new String(codes, 0, index);
							mask = (short) (KeySupplier.seed() ^ 0xfffff9ab);
							step = (short) (KeySupplier.seed() ^ 0xfffffd46);
							codes = new int[77];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode(codec.decode(codePoint) - (mask + index) - step);
								index++;
							}
							String errorMessage = new String(codes, 0, index);
							throw new LuaError(100, errorName, errorMessage);
						}
						this.deleteEntry((String) arg);
						AppLogger logger = KonyApplication.yg();
						mask = (short) (KeySupplier.seed() ^ 0xffff874d);
						step = (short) (KeySupplier.seed() ^ 0xffffcbf2);
						codes = new int[15];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode(mask + index + codec.decode(codePoint) + step);
							index++;
						}
						String tag = new String(codes, 0, index);
						mask = (short) (MersenneTwisterRandom.seed() ^ 0xffff9d2d);
						codes = new int[28];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode(mask + index + codec.decode(codePoint));
							index++;
						}
						String message = new String(codes, 0, index);
						logger.log(1, tag, message);
						o = null;
					} else if (!Objects.equals(name, KeyTable.decodeIndexed("", (short) (RandomSource.seed() ^ 0x4d08)))) {
						mask = (short) (SeedProvider.seed() ^ 0x708e);
						step = (short) (SeedProvider.seed() ^ 0x1b30);
						codes = new int[6];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.KEY[index % KeyTable.KEY.length] ^ index * step + mask));
							index++;
						}
						if (Objects.equals(name, new String(codes, 0, index))) {
							// The count is the cache size as a Double, so it includes table keys
							// and keys whose type code loaded as null; with three cached keys the
							// script receives 3.0.
							o = Double.valueOf((double) entries.size());
							AppLogger logger = KonyApplication.yg();
							String tag = KeyTable.decodeName("", (short) (KeySource.seed() ^ 0x41d1));
							mask = (short) (ConstantKeys.seed() ^ 0xffffd34f);
							step = (short) (ConstantKeys.seed() ^ 0xffffe236);
							codes = new int[24];
							iterator = new CodePointIterator("");
							index = 0;
							while (iterator.hasNext()) {
								int codePoint = iterator.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								codes[index] = codec.encode((index * step ^ mask) + codec.decode(codePoint));
								index++;
							}
							logger.log(1, tag, new String(codes, 0, index));
						} else {
							// An unrecognised name does nothing and returns null.
							o = null;
						}
					} else {
						// Runs the bulk delete and returns nothing; whether the cache is emptied
						// depends on SQLite reporting at least one deleted row.
						this.deleteAllEntries();
						AppLogger logger = KonyApplication.yg();
						mask = (short) (ConstantKeys.seed() ^ 0xfffff51e);
						codes = new int[15];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							codes[index] = codec.encode((mask ^ index) + codec.decode(codePoint));
							index++;
						}
						String tag = new String(codes, 0, index);
						mask = (short) (RandomSource.seed() ^ 0x6f47);
						step = (short) (RandomSource.seed() ^ 0x2a49);
						codes = new int[23];
						iterator = new CodePointIterator("");
						index = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							int decoded = codec.decode(codePoint);
							codes[index] = codec.encode((KeyTable.KEY[index % KeyTable.KEY.length] ^ mask + mask + index * step) + decoded);
							index++;
						}
						String message = new String(codes, 0, index);
						logger.log(1, tag, message);
						o = null;
					}
				}
			}
			// A null result becomes a null array rather than an array holding null, so lookups
			// that miss, out-of-range indexes, and the store and delete calls all return null to
			// the caller.
			if (o == null) {
				array2 = null;
				return array2;
			}
			// A non-null result, whether a key, a value or a count, goes back as a one-element
			// array.
			array2 = new Object[] { o };
			return array2;
		}
	}



	/**
	 * Closes the database when the object is finalized, then defers to the superclass's finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		database.close();
		super.finalize();
	}

	/**
	 * Returns a computed namespace string for this library.
	 */
	@Override
	public String getNameSpace() {
		return StringDecoder.decodeWithShift("", (short) (ConstantKeys.seed() ^ 0xffff9aa1));
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so a checked
		// exception passes through unchanged; the RuntimeException return type lets callers write
		// throw rethrow(e) so the compiler sees the flow end there.
		throw (T) thrown;
	}

}
