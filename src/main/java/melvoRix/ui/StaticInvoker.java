/*
 * Each helper builds a class name and a static method name from encoded text at run time. It then
 * invokes that method reflectively with one argument and casts the result to boolean or String.
 * Decoder keys come from several providers, mixed with bitwise expressions that reduce to XOR. In
 * every helper, an InvocationTargetException is unwrapped so the called method's own exception
 * reaches the caller.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticInvoker {
   private StaticInvoker() {
   }

   public static boolean invokeStringPredicate(String text) throws Throwable {
      int key = KeyProviderB.getKey();
      // The two constants are bitwise complements, so (~k | C) & (k | ~C) equals k XNOR C. That
      // makes mixed equal to key ^ 0x362dee9f.
      int mixed = (~key | 0xc9d21160) & (0x362dee9f | key);
      int seed = SeedProvider.getSeed();
      int value = RandomSource.getValue();
      // (~a | ~b) & (b | a) equals a ^ b, so the first key is value ^ mixed. The second reduces to
      // seed ^ 0xf3a16544 ^ RandomSource.getValue(), because 0x0c5e9abb is the complement of
      // 0xf3a16544.
      Class<?> targetClass = Class.forName(StringDecoder.decodeWithKeys("", (short) ((~mixed | ~value) & (value | mixed)),
            (short) ((~seed & 0xf3a16544 | 0xc5e9abb & seed) ^ RandomSource.getValue())));
      int salted = SaltSource.getSalt() ^ 0x47b40bed;
      int sourceKey = KeySource.getKey();
      Class[] parameterTypes = {Class.forName(StringDecoder.decode("",
            (short) ((~salted | ~sourceKey) & (sourceKey | salted))))};
      Object[] args = {text};
      int seedValue = PcgRandom.getSeedValue();
      Method declaredMethod = targetClass.getDeclaredMethod(KeyTable.decode("", (short) ((~seedValue | 0x5c78) & (seedValue | 0xffffa387))),
            parameterTypes);
      Object result;
      try {
         declaredMethod.setAccessible(true);
         // A null receiver works only because the target method is static. The Boolean result is
         // unboxed on return.
         result = declaredMethod.invoke(null, args);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
      return (Boolean) result;
   }

   public static boolean invokeLongPredicate(long number) throws Throwable {
      short offset = (short) (KeySource.getKey() ^ 0x7fed);
      short factor = (short) (KeySource.getKey() ^ 0xc9b);
      // The codes array holds twenty characters of the decoded class name.
      int[] codes = new int[20];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (true) {
         boolean hasNext = iterator.hasNext();
         // carry is reset to 1 on each pass because the increment loop below consumes it.
         int carry = 1;
         if (!hasNext) {
            break;
         }
         int codePoint = iterator.next();
         CodePointDecoder decoder = CodePointDecoder.forCodePoint(codePoint);
         int code = decoder.codeOf(codePoint);
         short tableKey = KeyTable.table[index % KeyTable.table.length];
         int sum = index * factor;
         int addend = offset;
         // adds the offset without the + operator
         while (addend != 0) {
            int partial = sum ^ addend;
            addend = (sum & addend) << 1;
            sum = partial;
         }
         // (~t & s | ~s & t) is t ^ s, so each code has tableKey ^ (index * factor + offset)
         // subtracted. tableKey cycles through KeyTable.table by index.
         codes[index] = decoder.charOf(code - (~tableKey & sum | ~sum & tableKey));
         // increments the index without the + operator
         while (carry != 0) {
            int partial = index ^ carry;
            carry = (index & carry) << 1;
            index = partial;
         }
      }
      Class<?> targetClass = Class.forName(new String(codes, 0, index));
      Class[] parameterTypes = {long.class};
      Object[] args = {number};
      int key = KeyProviderA.getKey();
      Method declaredMethod = targetClass.getDeclaredMethod(KeyTable.decodeMethodName("",
            (short) ((~key | 0x5bc6) & (key | 0xffffa439))), parameterTypes);
      Object result;
      try {
         declaredMethod.setAccessible(true);
         result = declaredMethod.invoke(null, args);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
      return (Boolean) result;
   }

   public static String invokeIntToString(int number) throws Throwable {
      int key = KeyProviderA.getKey();
      Class<?> targetClass = Class.forName(ReflectionUtil2.decodeString("",
            (short) ((~key | 0x6e9a) & (key | 0xffff9165))));
      Class[] parameterTypes = {int.class};
      Object[] args = {number};
      int value = RandomSource.getValue();
      // The constants are complements, so mixed is value ^ 0xbf43ef4b. offset then becomes mixed ^
      // keyB through the same XOR identity.
      int mixed = ~value & 0xbf43ef4b | 0x40bc10b4 & value;
      int keyB = KeyProviderB.getKey();
      short offset = (short) ((~mixed | ~keyB) & (keyB | mixed));
      int keyB2 = KeyProviderB.getKey();
      // This expression is XNOR with 0x3190, so factor is keyB2 ^ 0xce6f in 16 bits.
      short factor = (short) (~keyB2 & ~0x3190 | 0x3190 & keyB2);
      int[] codes = new int[7];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
         int codePoint = iterator.next();
         CodePointDecoder decoder = CodePointDecoder.forCodePoint(codePoint);
         int code = decoder.codeOf(codePoint);
         short tableKey = KeyTable.table[index % KeyTable.table.length];
         int addend = offset;
         int doubled = addend;
         // doubles the offset without the + operator
         while (addend != 0) {
            int partial = doubled ^ addend;
            addend = (addend & doubled) << 1;
            doubled = partial;
         }
         int product = index * factor;
         // (a & b) + (a | b) equals a + b, so sum is 2 * offset + index * factor. The decoded code
         // adds tableKey ^ sum.
         int sum = (doubled & product) + (product | doubled);
         codes[index] = decoder.charOf((~tableKey & sum | ~sum & tableKey) + code);
         // (i | 1) + (i & 1) equals i + 1: for i = 2 it is 3 + 0, and for i = 3 it is 3 + 1. The
         // method name has room for seven characters.
         index = (index | 1) + (index & 1);
      }
      Method declaredMethod = targetClass.getDeclaredMethod(new String(codes, 0, index), parameterTypes);
      Object result;
      try {
         declaredMethod.setAccessible(true);
         result = declaredMethod.invoke(null, args);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
      return (String) result;
   }
}
