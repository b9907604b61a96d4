package melvoRix.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TaskDispatcher {

   Handler handler;

   public TaskDispatcher(final Handler h) {
      handler = h;
   }

   // The operation is chosen by the remainder of the code; some operations reach the handler reflectively.
   private Object dispatch(final int code, final Object... args) {
      try {
         switch (code % (DispatchKeys.nextIntKey() ^ 0xda93f36f)) {
         case 1: {
            return handler;
         }
         case 2: {
            final Handler h = handler;
            if (h != null) {
               return h.getLooper().getThread();
            }
            return null;
         }
         case 3: {
            return handler != null;
         }
         case 4: {
            final Runnable r = (Runnable) args[0];
            final Handler h = handler;
            if (h != null) {
               short mask = (short) (ClassKeys.nextIntKey() ^ 0x5c04);
               short step = (short) (ClassKeys.nextIntKey() ^ 0x6309);
               int[] chars = new int[18];
               CodePointReader reader = new CodePointReader("");
               int count = 0;
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int value = codec.toValue(codePoint);
                  chars[count] = codec.fromValue((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ mask + mask + count * step) + value);
                  count++;
               }
               Class<?> target = Class.forName(new String(chars, 0, count));
               Class<?>[] types = {Class.forName(TextCipher.decode("",
                     (short) (ClassKeys.nextIntKey() ^ 0x7322), (short) (ClassKeys.nextIntKey() ^ 0x2d37)))};
               Object[] callArgs = {r};
               short shift = (short) (KeyProviderB.nextIntKey() ^ 0xffffdf1a);
               int[] nameChars = new int[4];
               CodePointReader nameReader = new CodePointReader("");
               int nameCount = 0;
               while (nameReader.hasNext()) {
                  int codePoint = nameReader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  nameChars[nameCount] = codec.fromValue(codec.toValue(codePoint) - (shift + shift + shift + nameCount));
                  nameCount++;
               }
               Method method = target.getMethod(new String(nameChars, 0, nameCount), types);
               Object result;
               try {
                  method.setAccessible(true);
                  result = method.invoke(h, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               return (boolean) (Boolean) result;
            }
            return false;
         }
         case 5: {
            final Runnable r = (Runnable) args[0];
            final Handler h = handler;
            if (h != null) {
               Class<?> target = Class.forName(NameCipher.decode("",
                     (short) (LookupKeys.nextIntKey() ^ 0xfffff483), (short) (LookupKeys.nextIntKey() ^ 0xffffc2d9)));
               Class<?>[] types = new Class<?>[1];
               short mask = (short) (TypeKeys.nextIntKey() ^ 0x7db1);
               int[] chars = new int[18];
               CodePointReader reader = new CodePointReader("");
               int count = 0;
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int value = codec.toValue(codePoint);
                  chars[count] = codec.fromValue((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ mask + mask + count) + value);
                  count++;
               }
               types[0] = Class.forName(new String(chars, 0, count));
               Object[] callArgs = {r};
               short shift = (short) (MethodKeys.nextIntKey() ^ 0x39cb);
               int[] nameChars = new int[18];
               CodePointReader nameReader = new CodePointReader("");
               int nameCount = 0;
               while (nameReader.hasNext()) {
                  int codePoint = nameReader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  nameChars[nameCount] = codec.fromValue(codec.toValue(codePoint) - (shift + nameCount));
                  nameCount++;
               }
               Method method = target.getMethod(new String(nameChars, 0, nameCount), types);
               Object result;
               try {
                  method.setAccessible(true);
                  result = method.invoke(h, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               return (boolean) (Boolean) result;
            }
            return false;
         }
         case 6: {
            final Runnable r = (Runnable) args[0];
            final long l = (Long) args[1];
            final Handler h = handler;
            if (h != null) {
               Class<?> target = Class.forName(LabelCipher.decode("", (short) (TypeKeys.nextIntKey() ^ 0x7b77),
                     (short) (TypeKeys.nextIntKey() ^ 0x54b9)));
               Class<?>[] types = new Class<?>[2];
               short shift = (short) (DispatchKeys.nextIntKey() ^ 0xffffbb03);
               int[] chars = new int[18];
               CodePointReader reader = new CodePointReader("");
               int count = 0;
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  chars[count] = codec.fromValue(shift + count + codec.toValue(codePoint));
                  count++;
               }
               types[0] = Class.forName(new String(chars, 0, count));
               types[1] = long.class;
               Object[] callArgs = {r, l};
               Method method = target.getMethod(KeyTable.decode("", (short) (LookupKeys.nextIntKey() ^ 0xfffff5ff)),
                     types);
               Object result;
               try {
                  method.setAccessible(true);
                  result = method.invoke(h, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               return (boolean) (Boolean) result;
            }
            return false;
         }
         case 7: {
            final Runnable r = (Runnable) args[0];
            final Handler h = handler;
            if (h != null) {
               h.removeCallbacks(r);
            }
            return null;
         }
         case 8: {
            final int i = (Integer) args[0];
            final Handler h = handler;
            if (h != null) {
               h.removeMessages(i);
            }
            return null;
         }
         case 9: {
            final Message m = (Message) args[0];
            final Handler h = handler;
            if (h != null) {
               return h.sendMessage(m);
            }
            return false;
         }
         case 10: {
            final Message m = (Message) args[0];
            final Handler h = handler;
            if (h != null) {
               return h.sendMessageAtFrontOfQueue(m);
            }
            return false;
         }
         case 11: {
            handler = (Handler) args[0];
            return null;
         }
         default:
            return null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public boolean hasHandler() {
      return (boolean) dispatch(51353);
   }

   public boolean scheduleTask(final Runnable r) {
      return (boolean) dispatch(30815, r);
   }

   public boolean enqueueTask(final Runnable r) {
      return (boolean) dispatch(35949, r);
   }

   public boolean scheduleTimedTask(final Runnable r, final long l) {
      return (boolean) dispatch(92436, r, l);
   }

   public Object invoke(final int code, final Object... args) {
      return dispatch(code, args);
   }

   public void setHandler(final Handler h) {
      dispatch(220816, h);
   }

   public Handler getHandler() {
      return (Handler) dispatch(128376);
   }

   public void removeMessages(final int i) {
      dispatch(374863, i);
   }

   public boolean sendMessage(final Message m) {
      return (boolean) dispatch(292704, m);
   }

   public void removeCallbacks(final Runnable r) {
      dispatch(292702, r);
   }

   public Thread getLooperThread() {
      return (Thread) dispatch(66757);
   }

   public boolean sendMessageAtFrontOfQueue(final Message m) {
      return (boolean) dispatch(405675, m);
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
