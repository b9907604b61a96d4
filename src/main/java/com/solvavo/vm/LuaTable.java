/*
 * Stores a Lua-style table in two parts: a Vector whose element i holds the value for numeric key
 * i+1, and a Hashtable for every other key. An optional TableEnumeration records the hash keys in
 * insertion order. Public methods pass a fixed integer code and their arguments to dispatch, which
 * reduces the code modulo a value computed at runtime and runs the matching case, so the case a
 * method reaches depends on that value. The cases cover appending, keyed set and insert, lookup
 * with a fallback table, size queries, array extraction, equality, hashing, text building and
 * chunked logging.
 */
package com.solvavo.vm;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.LabelDecoder;
import melvoRix.ui.MarkerDecoder;
import melvoRix.ui.MaskSource;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ShiftSource;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.SymbolDecoder;
import melvoRix.ui.TextDecoder;

public class LuaTable implements Serializable {
	/**
	 * Assigned once, by the static initializer.
	 */
	private static final String label;
	/**
	 * Holds keys that are not Doubles, and Double keys that fall outside the list range when they
	 * are set.
	 */
	public Hashtable map;
	/**
	 * Element i holds the value for key Double(i + 1); it grows only by appending at its end or by
	 * inserting inside its range.
	 */
	public Vector list;
	/**
	 * Null when a constructor is given calcKeys false; then hash keys are not recorded and the
	 * case that moves keys into the list does nothing.
	 */
	public TableEnumeration enumeration;
	static final long serialVersionUID=7748609846044439686L;
	
	public LuaTable() {
		this(0, 0);
	}

	public LuaTable(int arraySize, int hashSize) {
		this.map = new Hashtable(hashSize);
		this.list = new Vector(arraySize);
		this.enumeration = new TableEnumeration(this);
	}
	
	/**
	 * collisionThreshold becomes the Hashtable load factor, and Hashtable rejects a non-positive
	 * or NaN value with IllegalArgumentException.
	 */
	public LuaTable(int arraySize, int hashSize, float collisionThreshold, boolean calcKeys) {
		this.map = new Hashtable(hashSize, collisionThreshold);
		this.list = new Vector(arraySize);
		this.enumeration = calcKeys ? new TableEnumeration(this) : null;
	}

	public LuaTable(int arraySize, int hashSize, boolean calcKeys) {
		this.map = new Hashtable(hashSize);
		this.list = new Vector(arraySize);
		this.enumeration = calcKeys ? new TableEnumeration(this) : null;
	}

	// Every public operation is routed here; the operation is picked from the code modulo a runtime key.
	private Object dispatch(int opCode, Object... args) {
    	// Java's % keeps the sign of the dividend, so a positive code gives a result from 0 up to
    	// one less than the divisor's magnitude; a divisor of zero throws ArithmeticException.
    	int opId = opCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
    	Object ret = null;
    	switch(opId) {
    	case 24: {
    		Object obj = args[0];
    		// Grows the backing array by at least one slot before the append.
    		this.list.ensureCapacity(this.list.size() + 1);
    	    this.list.addElement(obj);
    	    notifyListSize(this.list.size());
    	    return ret;
    	}
    	case 1308: {
    		Object obj = args[0];
	    	  boolean eq = true;
	    	  if (!(obj instanceof LuaTable))
	    	    return false;
	    	  LuaTable otherTable = (LuaTable) obj;
	    	  // Compares both parts element by element; the enumeration is not part of equality.
	    	  eq = otherTable.list.equals(this.list) && otherTable.map.equals(this.map);
	    	  return eq;
    	}
    	case 2516: {
	    	  // Combines the hashes of the two parts that equality compares, so equal tables hash
	    	  // alike; the int sum may overflow and wrap.
	    	  return (this.list.hashCode() + this.map.hashCode());
    	}
    	case 4945: {
	    	  // Builds the text from the list elements, each followed by the delimiter, then from
	    	  // the hash entries as key, separator, value and delimiter, with decoded fragments
	    	  // placed around each part.
	    	  StringBuffer outBuf = new StringBuffer("");
	    	  int sz = this.list.size();
	    	  short delimKey = (short) (PcgRandom.getSeedValue() ^ 0xffffd4d3);
	    	  int[] delimCodes = new int[2];
	    	  CodePointIterator delimIter = new CodePointIterator("");
	    	  int delimLen = 0;
	    	  while (delimIter.hasNext())
	    	   {
	    	    int codePoint = delimIter.nextCodePoint();
	    	    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	    // Each code point is shifted back by delimKey xor its position; the two-slot array
	    	    // caps the delimiter at two code points.
	    	    delimCodes[delimLen] = decoder.toCodePoint(decoder.getOffset(codePoint) - (delimKey ^ delimLen));
	    	    delimLen++;
	    	   }
	    	  String delim = new String(delimCodes, 0, delimLen);
	    	  if (sz > 0)
	    	   {
	    	    short openKey = (short) (RandomSource.nextInt2() ^ 0xee3);
	    	    short openBias = (short) (RandomSource.nextInt2() ^ 0x1c7e);
	    	    int[] openCodes = new int[3];
	    	    CodePointIterator openIter = new CodePointIterator("");
	    	    int openLen = 0;
	    	    while (openIter.hasNext())
	    	     {
	    	      int codePoint = openIter.nextCodePoint();
	    	      CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	      openCodes[openLen] = decoder.toCodePoint(decoder.getOffset(codePoint) - (openKey + openLen) - openBias);
	    	      openLen++;
	    	     }
	    	    outBuf.append(new String(openCodes, 0, openLen));
	    	    Enumeration e = this.list.elements();
	    	    while (e.hasMoreElements())
	    	     {
	    	      Object elem = e.nextElement();
	    	      outBuf.append(elem.toString());
	    	      outBuf.append(delim);
	    	     }
	    	    outBuf.append(MarkerDecoder.decode("",((short)(PcgRandom.getSeedValue()^0xffffbac2)),((short)(PcgRandom.getSeedValue()^0xfffff0d0))));
	    	   }
	    	  // Hash entries come out in Hashtable enumeration order, not in insertion order.
	    	  if (this.map.size() > 0)
	    	   {
	    	    outBuf.append(LabelDecoder.decode("",((short)(RandomSource.nextInt2()^0x182c))));
	    	    Enumeration en = this.map.keys();
	    	    while (en.hasMoreElements())
	    	     {
	    	      Object key = en.nextElement();
	    	      Object value = this.map.get(key);
	    	      outBuf.append(key.toString());
	    	      outBuf.append(SymbolDecoder.decode("",((short)(MersenneTwisterRandom.nextInt()^0xffffc1d9)),((short)(MersenneTwisterRandom.nextInt()^0xffff883a))));
	    	      outBuf.append(value.toString());
	    	      outBuf.append(delim);
	    	     }
	    	    outBuf.append(StringDecoder.decode("",((short)(MersenneTwisterRandom.nextInt()^0xffff975a)),((short)(MersenneTwisterRandom.nextInt()^0xffff9b80))));
	    	   }
	    	  return outBuf.toString();
    	}
    	case 30: {
	    	  // An empty hash part yields null rather than an empty array, so callers must handle
	    	  // null.
	    	  if (this.map.size() > 0)
	    	   {
	    	    Object[] hashKeys = new Object[this.map.size()];
	    	    ret = hashKeys;
	    	    int cnt = 0;
	    	    Enumeration e = this.map.keys();
	    	    while (e.hasMoreElements())
	    	     {
	    	      hashKeys[cnt] = e.nextElement();
	    	      cnt++;
	    	     }
	    	   }
	    	  return ret;
    	}
    	case 33: {
	    	  Object key = args[0];
	    	  Object value = args[1];
	    	  // Insert: a Double key is truncated to an int. With a list [a,b,c], key 2.0 gives
	    	  // insertIndex 1 and [a,x,b,c]; key 4.0 appends; key 7.0 or 0.5 goes to the hash
	    	  // part.
	    	  if (key instanceof Double)
	    	   {
	    	    int index = (int) ((Double) key).doubleValue();
	    	    int insertIndex = index - 1;
	    	    if (insertIndex < this.list.size() && insertIndex >= 0)
	    	     {
	    	      // insertElementAt shifts the element at insertIndex and every later one up by
	    	      // one position, so their keys each grow by one.
	    	      this.list.insertElementAt(value, insertIndex);
	    	      this.notifyListSize(this.list.size());
	    	     }
	    	    else if (insertIndex == this.list.size())
	    	     {
	    	      // Reserves room for nineteen more elements beyond the new one.
	    	      this.list.ensureCapacity(index + 19);
	    	      this.list.addElement(value);
	    	      // After the append the list size equals index: for example size 3 and key 4.0
	    	      // give a size of 4.
	    	      this.notifyListSize(index);
	    	      return ret;
	    	     }
	    	    else
	    	    {
	    	    	putInHash(key, value);
	    	    	return ret;
	    	    }
	    	   }
	    	  else
	    	   {
	    	    short errKey = (short) (PcgRandom.getSeedValue() ^ 0xffffc010);
	    	    short errBias = (short) (PcgRandom.getSeedValue() ^ 0xffff9bb3);
	    	    int[] errCodes = new int[12];
	    	    CodePointIterator errIter = new CodePointIterator("");
	    	    int errLen = 0;
	    	    while (errIter.hasNext())
	    	     {
	    	      int codePoint = errIter.nextCodePoint();
	    	      CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	      errCodes[errLen] = decoder.toCodePoint(errKey + errLen + decoder.getOffset(codePoint) + errBias);
	    	      errLen++;
	    	     }
	    	    // Any key that is not a Double is rejected with error code 202.
	    	    throw new LuaError(new String(errCodes, 0, errLen), 202);
	    	   }
	    	  break;
    	}
    	case 34: {
	    	  String trc = (String) args[0];
	    	  // This 64-character buffer is the chunk size used when the table text is sent to the
	    	  // logger.
	    	  StringBuffer buf = new StringBuffer(64);
	    	  KonyLogger logger = KonyApplication.getLogger();
	    	  String header = KeyTable.unmask("",((short)(SeedProvider.getSeed()^0x2081)));
	    	  short tagKey = (short) (MaskSource.getMask() ^ 0x2de3);
	    	  int[] tagCodes = new int[8];
	    	  CodePointIterator tagIter = new CodePointIterator("");
	    	  int tagLen = 0;
	    	  while (tagIter.hasNext())
	    	   {
	    	    int codePoint = tagIter.nextCodePoint();
	    	    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	    tagCodes[tagLen] = decoder.toCodePoint(decoder.getOffset(codePoint) - (tagKey + tagKey + tagLen));
	    	    tagLen++;
	    	   }
	    	  String tag = new String(tagCodes, 0, tagLen);
	    	  logger.logMessage(0, tag, header);
	    	  this.appendTableTo(trc, buf);
	    	  // appendTableTo writes into buf, so whatever text that call leaves in buf is logged
	    	  // here, under the same tag as the header.
	    	  KonyApplication.getLogger().logMessage(0, tag, buf.toString());
	    	  KonyLogger footerLogger = KonyApplication.getLogger();
	    	  short footerKey = (short) (ShiftSource.getShift() ^ 0xffffa286);
	    	  int[] footerCodes = new int[29];
	    	  CodePointIterator footerIter = new CodePointIterator("");
	    	  int footerLen = 0;
	    	  while (footerIter.hasNext())
	    	   {
	    	    int codePoint = footerIter.nextCodePoint();
	    	    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	    footerCodes[footerLen] = decoder.toCodePoint(footerKey + footerKey + footerKey + footerLen + decoder.getOffset(codePoint));
	    	    footerLen++;
	    	   }
	    	  footerLogger.logMessage(0, tag, new String(footerCodes, 0, footerLen));
	    	  break;
    	}
    	case 35: {
	    	  Object key = args[0];
	    	  Object value = args[1];
	    	  // A null key is ignored; a null value is stored as LuaNil.nil.
	    	  if (key == null)
	    	    return ret;
	    	  if (value == null)
	    	   {
	    	    value = LuaNil.nil;
	    	   }
	    	  if (key instanceof Double)
	    	   {
	    	    int index = (int) ((Double) key).doubleValue();
	    	    int insertIndex = index - 1;
	    	    if (insertIndex < this.list.size() && insertIndex >= 0)
	    	     {
	    	      // Overwrites in place without shifting; setting LuaNil.nil here leaves the list
	    	      // length unchanged.
	    	      this.list.setElementAt(value, insertIndex);
	    	     }
	    	    else if (insertIndex == this.list.size())
	    	     {
	    	      this.list.ensureCapacity(index + 19);
	    	      this.list.addElement(value);
	    	      this.notifyListSize(index);
	    	      return ret;
	    	     }
	    	    else
	    	     {
	    	      putInHash(key, value);
	    	     }
	    	   }
	    	  else
	    	   {
	    	    if (key instanceof String)
	    	     {
	    	      // String keys are trimmed, so " a " and "a" name the same entry; lookup trims in
	    	      // the same way.
	    	      key = ((String) key).trim();
	    	     }
	    	    putInHash(key, value);
	    	   }
	    	  break;
    	}
    	case 26:
    	case 36: {
	    	  ret = Integer.valueOf(this.list.size());
	    	  return ret;
    	}
    	case 27: {
	    	  return ret;
    	}
    	case 28: {
	    	  if (this.list.size() > 0)
	    	   {
	    	    // Null when the list is empty.
	    	    ret = this.list.toArray();
	    	   }
	    	  return ret;
    	}
    	case 29: {
	    	  if (this.map.size() > 0)
	    	   {
	    	    // Null when the hash part is empty; values follow Hashtable order.
	    	    ret = this.map.values().toArray();
	    	   }
	    	  return ret;
    	}
    	case 31: {
	    	  Object key = args[0];
	    	  Object value = null;
	    	  // A null or nil key yields LuaNil.nil without any lookup.
	    	  if (key != null && key != LuaNil.nil)
	    	   {
	    	    if (key instanceof Double)
	    	     {
	    	      // Truncates the key like set does: with three list elements, key 2.5 gives index
	    	      // 1 and reads the same slot as key 2.0.
	    	      int index = (int) ((Double) key).doubleValue();
	    	      index--;
	    	      if (index >= 0 && index < this.list.size())
	    	       {
	    	        value = this.list.elementAt(index);
	    	       }
	    	      else
	    	       {
	    	        value = this.map.get(key);
	    	       }
	    	     }
	    	    else if (key instanceof String)
	    	     {
	    	      String s = (String) key;
	    	      value = this.map.get(s.trim());
	    	     }
	    	    else
	    	     {
	    	      value = this.map.get(key);
	    	     }
	    	    if (value == null)
	    	     {
	    	      // The fallback is a LuaTable stored in this table's own hash part under a
	    	      // decoded key; a non-table value there throws ClassCastException.
	    	      LuaTable metatable = (LuaTable) this.map.get(KeyTable.decode("",((short)(ShiftSource.getShift()^0xffffc51b))));
	    	      if (metatable != null)
	    	       {
	    	        // The nested lookup may itself follow that table's own fallback, one level per
	    	        // call.
	    	        value = metatable.getTable(key);
	    	       }
	    	     }
	    	    // Never yields null: a missing value becomes LuaNil.nil.
	    	    ret = (value == null) ? LuaNil.nil : value;
	    	   }
	    	  else
	    	   ret = LuaNil.nil;
	    	  return ret;
    	}
    	case 32: {
	    	  ret = Integer.valueOf(this.map.size());
	    	  return ret;
    	}
    	case 357: {
    		Object key = args[0];
	    	  Object value = args[1];
	    	  // Storing LuaNil.nil deletes the key; the recorded key order is updated first, so a
	    	  // repeated put leaves no duplicate in keys. Hashtable throws NullPointerException on
	    	  // a null key or value.
	    	  if (value != LuaNil.nil)
	    	   {
	    	    if (!this.map.containsKey(key) && this.enumeration != null)
	    	     {
	    	      this.enumeration.keys.addElement(key);
	    	     }
	    	    this.map.put(key, value);
	    	   }
	    	  else
	    	   {
	    	    if (this.map.containsKey(key) && this.enumeration != null)
	    	     {
	    	      this.enumeration.keys.removeElement(key);
	    	     }
	    	    this.map.remove(key);
	    	   }
	    	  return ret;
    	}
    	case 358: {
    		// Moves the numeric keys that directly follow the list end from the hash part into the list.
    		Integer indexFrom = (Integer)args[0];
	    	  int int_key = indexFrom.intValue();
	    	  if (this.enumeration == null)
	    	    return ret;
	    	  boolean removed;
	    	  // Example: a list of size 3 with 4.0 and 5.0 in the hash part, starting from 3,
	    	  // moves both values to the list and stops when 6.0 is not found.
	    	  do {
	    	     int_key++;
	    	     Double intKey = new Double(int_key);
	    	     // Only keys recorded in the enumeration are found, and only whole-number Doubles,
	    	     // since Double.equals compares exact values.
	    	     removed = this.enumeration.keys.removeElement(intKey);
	    	     if (removed)
	    	      {
	    	       Object value = this.map.get(intKey);
	    	       this.map.remove(intKey);
	    	       // Appending in ascending key order keeps each moved value at list position key
	    	       // - 1.
	    	       this.list.addElement(value);
	    	      }
	    	  } while (removed);
	    	  return ret;
    	}
    	// Writes the table recursively into buf: nested LuaTable values recurse into the same
    	// buffer, while other values use toString. All output goes through appendText, so its
    	// chunked logging applies.
    	case 359: {
    		String trc = (String) args[0];
	    	  StringBuffer buf = (StringBuffer) args[1];
	    	  int sz = this.list.size();
	    	  short delimKey = (short) (SeedProvider.getSeed() ^ 0x1a9c);
	    	  int[] delimCodes = new int[2];
	    	  CodePointIterator delimIter = new CodePointIterator("");
	    	  int delimLen = 0;
	    	  while (delimIter.hasNext())
	    	   {
	    	    int codePoint = delimIter.nextCodePoint();
	    	    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	    delimCodes[delimLen] = decoder.toCodePoint(delimKey + delimKey + delimLen + decoder.getOffset(codePoint));
	    	    delimLen++;
	    	   }
	    	  String delim = new String(delimCodes, 0, delimLen);
	    	  if (sz > 0)
	    	   {
	    	    short openKey = (short) (PcgRandom.getSeedValue() ^ 0xffff880c);
	    	    int[] openCodes = new int[1];
	    	    CodePointIterator openIter = new CodePointIterator("");
	    	    int openLen = 0;
	    	    while (openIter.hasNext())
	    	     {
	    	      int codePoint = openIter.nextCodePoint();
	    	      CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	      openCodes[openLen] = decoder.toCodePoint((openKey ^ openLen) + decoder.getOffset(codePoint));
	    	      openLen++;
	    	     }
	    	    appendText(trc, buf, new String(openCodes, 0, openLen));
	    	    Vector v = this.list;
	    	    Enumeration e = v.elements();
	    	    while (e.hasMoreElements())
	    	     {
	    	      Object elem = e.nextElement();
	    	      if (elem instanceof LuaTable)
	    	       {
	    	        ((LuaTable) elem).appendTableTo(trc, buf);
	    	        appendText(trc, buf, delim);
	    	       }
	    	      else
	    	       appendText(trc, buf, elem.toString() + delim);
	    	     }
	    	    short closeKey = (short) (SeedProvider.getSeed() ^ 0x4597);
	    	    short closeStep = (short) (SeedProvider.getSeed() ^ 0x3e39);
	    	    int[] closeCodes = new int[1];
	    	    CodePointIterator closeIter = new CodePointIterator("");
	    	    int closeLen = 0;
	    	    while (closeIter.hasNext())
	    	     {
	    	      int codePoint = closeIter.nextCodePoint();
	    	      CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	      int shift = decoder.getOffset(codePoint);
	    	      closeCodes[closeLen] = decoder.toCodePoint((KeyTable.KEYS[closeLen % KeyTable.KEYS.length] ^ closeKey + closeKey + closeLen * closeStep) + shift);
	    	      closeLen++;
	    	     }
	    	    appendText(trc, buf, new String(closeCodes, 0, closeLen));
	    	   }
	    	  if (this.map.size() > 0)
	    	   {
	    	    appendText(trc, buf, TextDecoder.decode("",((short)(RandomSource.nextInt2()^0x34e)),((short)(RandomSource.nextInt2()^0x7c88))));
	    	    Enumeration en = this.map.keys();
	    	    while (en.hasMoreElements())
	    	     {
	    	      Object key = en.nextElement();
	    	      Object value = this.map.get(key);
	    	      // The separator between a key and its value is decoded again for each entry.
	    	      String sep = KeyTable.unscramble("",((short)(MaskSource.getMask()^0x645f)));
	    	      if (value instanceof LuaTable)
	    	       {
	    	        appendText(trc, buf, key.toString() + sep);
	    	        ((LuaTable) value).appendTableTo(trc, buf);
	    	        appendText(trc, buf, delim);
	    	       }
	    	      else
	    	       {
	    	        appendText(trc, buf, key.toString() + sep + value + delim);
	    	       }
	    	     }
	    	    appendText(
	    	      trc,
	    	      buf,
	    	      StringDecoder.decodeWithOffset("",((short)(PcgRandom.getSeedValue()^0xffffdcbc)),((short)(PcgRandom.getSeedValue()^0xffffe0a8))));
	    	   }
	    	  return ret;
    	}
    	case 360: {
    		// Appends the text; whenever the buffer fills up it is logged and cleared.
    		String trc = (String) args[0];
	    	  StringBuffer buf = (StringBuffer) args[1];
	    	  String str = (String) args[2];
	    	  int len = str.length();
	    	  int offset = 0;
	    	  int count;
	    	  // Example: with capacity 64 and length 60, a ten-character string appends four
	    	  // characters, logs the 64, clears the buffer, then appends the last six and returns.
	    	  while ((count = len - offset) > 0)
	    	   {
	    	    int spaceLeft = buf.capacity() - buf.length();
	    	    if (spaceLeft >= count)
	    	     {
	    	      buf.append(str, offset, len);
	    	      return ret;
	    	     }
	    	    int offsetEnd = offset + spaceLeft;
	    	    buf.append(str, offset, offsetEnd);
	    	    KonyLogger logger = KonyApplication.getLogger();
	    	    short tagKey = (short) (PcgRandom.getSeedValue() ^ 0xffff8692);
	    	    int[] tagCodes = new int[8];
	    	    CodePointIterator tagIter = new CodePointIterator("");
	    	    int tagLen = 0;
	    	    while (tagIter.hasNext())
	    	     {
	    	      int codePoint = tagIter.nextCodePoint();
	    	      CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    	      int shift = decoder.getOffset(codePoint);
	    	      tagCodes[tagLen] = decoder.toCodePoint((KeyTable.KEYS[tagLen % KeyTable.KEYS.length] ^ tagKey + tagKey + tagLen) + shift);
	    	      tagLen++;
	    	     }
	    	    logger.logBuffer(0, new String(tagCodes, 0, tagLen), buf.toString());
	    	    // setLength(0) keeps the capacity, so each later chunk that is logged is that full
	    	    // capacity.
	    	    buf.setLength(0);
	    	    offset = offsetEnd;
	    	   }
	    	  return ret;
	    	}
    	}
    	// Codes that match no case return null.
    	return ret;
    }
	
	private void appendTableTo(String trc, StringBuffer buf) {
		dispatch(441969,trc,buf);
	}
	 
	public void print(String trc) {
		dispatch(338944,trc);
	}
	
	private void notifyListSize(int index) {
		dispatch(488183,index);
	}
	
	public void add(Object obj) {
		dispatch(472444,obj);
	}
	
	public int size() {
		Object _ret = dispatch(328676);
		return ((Integer)_ret).intValue();
	}
	
	public int arraySize() {
		Object _ret = dispatch(195156);
		return ((Integer)_ret).intValue();
	}
	
	public Object[] getArrayValues() {
		Object _ret = dispatch(107863);
		return ((Object[])_ret);
	}
	
	public Object[] getHashValues() {
		Object _ret = dispatch(395424);
		return ((Object[])_ret);
	}
	
	public Object getTable(Object key) {
		return dispatch(225971,key);
	}
	
	public int hashSize() {
		Object _ret = dispatch(349212);
		return ((Integer)_ret).intValue();
	}
	
	public Object[] getKeys() {
		Object _ret = dispatch(267050);
		return ((Object[])_ret);
	}
	
	private void appendText(String trc, StringBuffer buf, String str) {
		dispatch(257110,trc,buf,str);
	}
	
	private void putInHash(Object key, Object value) {
		dispatch(251972,key,value);
	}
	
	/**
	 * Returns whatever the reached case yields, cast to LuaWidget.
	 */
	public LuaWidget createClone() {
		Object _ret =dispatch( 15432);
		return ((LuaWidget)_ret);
	}
	  
	@Override
	public int hashCode() {
		Object _ret = dispatch(28191);
		return ((Integer)_ret).intValue();
	}
	
	public void setTable(Object key, Object value) {
		dispatch(123275,key,value);
	}
	
	public void addAll(Vector vect) {
		// Copies in order with one capacity reservation and one size notification, which passes
		// the final list size.
		int size = vect.size();
		this.list.ensureCapacity(this.list.size() + size);
		for (int i = 0; i < size; i++) {
			this.list.addElement(vect.elementAt(i));
		}
		notifyListSize(this.list.size());
	}
	
	public void insert(Object key, Object value) {
		dispatch(472453,key,value);
	}

	@Override
	public boolean equals(Object obj) {
		Object _ret = dispatch(186168,obj);
		return ((Boolean)_ret).booleanValue();
	}
	
	@Override
	public String toString() {
		Object _ret = dispatch(266830);
		return ((String)_ret);
	}
	
	/**
	 * Because args is already an Object[], Java passes it through as dispatch's varargs array
	 * rather than wrapping it again.
	 */
	public Object invoke(int code, Object... args){
		return dispatch( code, args);
	}

	// Decodes the label at class load time.
	static{
    	short key=(short) (RandomSource.nextInt2() ^ 23810);
    	int seed = RandomSource.nextInt2();
    	// The inputs of this combination are runtime values and unexplained constants.
    	short inv = (short) ((~seed | 0xffffa6ba) & (seed | 0x5945));
    	int[] chCodes = new int[8];
    	CodePointIterator cpIter = new CodePointIterator("");int idx=0;
    	while(cpIter.hasNext()){
    	   int codePoint = cpIter.nextCodePoint();
    	   CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
    	   int shift = decoder.getOffset(codePoint);
    	   // (key & idx) + (key | idx) equals key + idx: for key 5 and idx 3 it gives 1 + 7 = 8.
    	   int accum = (key & idx) + (key | idx);
    	   // adds shift to accum bit by bit
    	   while(shift != 0){
    	     // XOR sums the bits without carries, and the AND shifted left carries into the next
    	     // bit; for accum 5 and shift 3 the passes give 6 and 2, then 4 and 4, then 0 and 8,
    	     // then 8 and 0, so accum ends at 8.
    	     int digit = accum ^ shift;
    	     shift = (shift & accum) << 1;
    	     accum = digit;
    	   }
    	   chCodes[idx] = decoder.toCodePoint(accum - inv);
    	   // Equals idx + 1: for idx 2 it gives 3 + 0, and for idx 3 it gives 3 + 1.
    	   idx = (idx | 1) + (idx & 1);
    	}
    	label = new String(chCodes,0,idx);
    }
}
