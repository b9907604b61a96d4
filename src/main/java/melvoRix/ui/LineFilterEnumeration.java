/*
 * Enumerates distinct strings collected from a text file. Each line is split on a decoded
 * separator. When a line has at least eight fields and the eighth starts with a decoded prefix,
 * that field without its first character is added to a set. The no-argument constructor decodes
 * the file path itself. Each loadFile call rebuilds the iterator, so enumeration restarts over the
 * new set.
 */
package melvoRix.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class LineFilterEnumeration implements Enumeration {
  public HashSet<String> entries;
  
  public Iterator<String> iterator;
  
  public LineFilterEnumeration() {
    short s = (short) (ShiftProvider.value() ^ 0xffffce63);
    int[] codePoints = new int[13];
    EncodedStringReader reader = new EncodedStringReader("");
    int i;
    for (i = 0; reader.hasNext(); i++) {
      int j = reader.nextCodePoint();
      CharDecoder charDecoder = CharDecoder.forCodePoint(j);
      // Same per-position scheme: subtract the key table entry at i modulo its length, XORed with
      // s + i.
      codePoints[i] = charDecoder.fromValue(charDecoder.toValue(j) - (KeyTable.values[i % KeyTable.values.length] ^ (s + i)));
    }
    loadFile(new String(codePoints, 0, i));
  }
  
  public LineFilterEnumeration(String path) {
    loadFile(path);
  }
  
  public boolean hasMoreElements() {
    return this.iterator.hasNext();
  }
  
  public String nextElement() {
    // Past the last entry the iterator throws NoSuchElementException.
    return this.iterator.next();
  }
  
  public void loadFile(String path) {
    // A fresh set discards earlier loads; duplicate fields collapse and iteration order is
    // unspecified.
    this.entries = new HashSet<String>();
    // a missing or unreadable file leaves the set as far as it was read
    try (FileReader fileReader = new FileReader(new File(path));
         BufferedReader bufferedReader = new BufferedReader(fileReader)) {
      String str;
      while ((str = bufferedReader.readLine()) != null) {
        String[] parts = str.split(SymbolDecoder.decode("", (short) (SeedProvider.value() ^ 0x52c3), (short) (SeedProvider.value() ^ 0x5e79)));
        if (parts.length >= 8) {
          if (parts[7].startsWith(StringDecoder.decode("", (short) (MaskProvider.value() ^ 0xffffc862), (short) (MaskProvider.value() ^ 0xffffdf19))))
            this.entries.add(parts[7].substring(1)); 
        } 
      } 
    } catch (Throwable throwable) {
    }
    // Built after the try, so an iterator exists even when reading fails.
    this.iterator = this.entries.iterator();
  }
}
