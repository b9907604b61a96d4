/*
 * Walks a string one char at a time and returns each char masked by a value derived from
 * PrimaryMask. Callers must check hasNext first. The other next and has methods simply delegate to
 * nextCodePoint and hasNext.
 */
package melvoRix.ui;

public class CodePointIterator {
   private int position = 0;
   public final String text;
   public final int length;

   public CodePointIterator(String source) {
      this.text = source;
      this.length = source.length();
   }

   public int nextCodePoint() {
      // Throws StringIndexOutOfBoundsException once position has reached length.
      int current = this.text.charAt(this.position);
      int index = this.position;
      // (i & 1) + (i | 1) equals i + 1, so position moves forward one UTF-16 unit; for example, 4
      // gives 0 + 5 = 5.
      this.position = (index & 1) + (index | 1);
      return (PrimaryMask.value() ^ 0x991e06b5) & current;
   }

   public boolean hasNext() {
      return this.position < this.length;
   }

   public int next() {
      return nextCodePoint();
   }

   public int nextCode() {
      return nextCodePoint();
   }

   public int nextChar() {
      return nextCodePoint();
   }

   public boolean hasNextCode() {
      return hasNext();
   }

   public boolean hasMore() {
      return hasNext();
   }
}
