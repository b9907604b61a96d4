/*
 * Logs a JavaScript error reported to this listener and passes it on to the VM's handler. Both
 * onError and dispatch go through reportError, which does nothing unless its selector test passes.
 * When it passes, it builds one message from decoded text pieces, the error name, the code and the
 * exception, writes it through the application logger at level 0 under the VM's tag, and forwards
 * a non-null exception through KonyJavaScriptVM.tg(vm).
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.KonyJSException;
import com.solvavo.vmintf.KonyJavaScriptVM;

public class JsErrorHandler implements ErrorListener {
   /**
    * VM handed to KonyJavaScriptVM.tg when an exception is forwarded.
    */
   final KonyJavaScriptVM vm;

   public JsErrorHandler(KonyJavaScriptVM vm) {
      this.vm = vm;
   }

   /**
    * Expects args as name (String), code (Integer) and exception (KonyJSException), in that order;
    * the casts throw if the order or types differ. Returns null on both paths.
    */
   private Object reportError(int selector, Object... args) {
      // Only the matching selector runs the handler.
      if(selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 1194) {
         return null;
      } else {
         String name = (String)args[0];
         int code = ((Integer)args[1]).intValue();
         KonyJSException exception = (KonyJSException)args[2];
         KonyLogger logger = KonyApplication.yg();
         String tag = KonyJavaScriptVM.yg();
         StringBuilder builder = new StringBuilder();
         String part = Reflector.getResourceAsStream("", (short)(KeyVault.getCachedValue() ^ 0x19a5), (short)(KeyVault.getCachedValue() ^ 0x698a));
         builder.append(part).append(name);
         part = ReflectionUtil3.getResourceAsStream("", (short)(PcgRandom.getSeedValue() ^ 0xffffcc5b), (short)(PcgRandom.getSeedValue() ^ 0xffffcc78));
         builder.append(part).append(code);

         short key = (short)(KeyVault.getCachedValue() ^ 0x4a4c);
         // One code unit is written for each code point, so the iterator may yield at most 10 of
         // them before the array overflows.
         int[] chars = new int[10];
         CodePointIterator iterator = new CodePointIterator("");
         int length = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Because + binds tighter than ^, this is keys[i] ^ (key + i), subtracted from the
            // decoder's shift; the key table index wraps with the modulo.
            chars[length] = decoder.toCodeUnit(decoder.shiftOf(codePoint) - (KeyTable.keys[length % KeyTable.keys.length] ^ key + length));
            ++length;
         }

         // StringBuilder.append(Object) writes "null" for a null exception, so the log line is
         // still built in that case.
         builder.append(new String(chars, 0, length)).append(exception);
         part = ReflectiveLauncher.getResourceAsStream("", (short)(PcgRandom.getSeedValue() ^ 0xffffe58b), (short)(PcgRandom.getSeedValue() ^ 0xffffc076));
         builder.append(part);
         logger.log(0, tag, builder.toString());
         // Logging happens for every error that passes the selector test, but only a non-null
         // exception reaches the VM's handler.
         if(exception != null) {
            KonyJavaScriptVM.tg(this.vm).wug(code, name, exception);
         }

         return null;
      }
   }

   /**
    * Passes the selector through unchanged, so a caller must supply the value the test accepts.
    */
   public Object dispatch(int selector, Object... args) {
      return this.reportError(selector, args);
   }

   @Override
   public void onError(String name, int code, KonyJSException exception) {
      // Uses the fixed selector 186054 together with the listener arguments.
      this.reportError(186054, name, code, exception);
   }
}
