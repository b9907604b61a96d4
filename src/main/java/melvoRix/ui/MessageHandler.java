/*
 * Main-thread handler for two control messages. 99990 switches KonyMain into app mode 1. 99991
 * tears down the splash image and schedules a BackgroundCallThread on ViewRouter's main handler
 * through a method found by reflection. Any other message gets the default Handler behaviour.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MessageHandler extends Handler {

  final ViewRouter owner;

  public Object dispatchCall(int code, Object... args) {
    throw null;
  }

  /**
   * Binds the handler to the given looper, so messages are handled on that looper's thread.
   */
  MessageHandler(ViewRouter appBootstrap, Looper looper) {
    super(looper);
    this.owner = appBootstrap;
  }

  public void handleMessage(Message message) {
    Class targetClass;
    Method method;
    if(message.what == 99990) {
      KonyMain.appMode = 1;
    } else if(message.what == 99991) {
      // Error 611 is logged through the owner before the splash image loses its animation and
      // drawable.
      this.owner.logError(611, StringDecoder.decodeWithKey("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffed2c), (short)(MersenneTwisterRandom.nextInt() ^ 0xffffcdf0)), null);
      KonyMain.splashImage.setAnimation(null);
      KonyMain.splashImage.setImageDrawable(null);
      Handler handler = ViewRouter.getMainHandler();
      BackgroundCallThread task = new BackgroundCallThread(this);

      try {
        // The class, one parameter type and the method name are all built at run time. The method
        // is looked up as public, taking that class and a long, and is invoked on the main handler
        // with the task and 3000.
        targetClass = Class.forName(KeyTable.decodeName("", (short)(ClassKeyProvider.getKey() ^ 0x16e5)));
        Class[] parameterTypes = new Class[2];
        short typeKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa536);
        int[] typeCodes = new int[18];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
          int codePoint = typeReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          typeCodes[typeLength] = codec.encode((typeKey ^ typeLength) + codec.decode(codePoint));
          typeLength++;
        }
        parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
        parameterTypes[1] = Long.TYPE;
        Object[] arguments = new Object[]{task, Long.valueOf(3000L)};
        short nameKey = (short)(KeyProviderA.getKey() ^ 0xfffff2a1);
        short nameStep = (short)(KeyProviderA.getKey() ^ 0xffffe3de);
        int[] nameCodes = new int[11];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
          int codePoint = nameReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          int value = codec.decode(codePoint);
          nameCodes[nameLength] = codec.encode((KeyTable.keys[nameLength % KeyTable.keys.length] ^ nameKey + nameKey + nameLength * nameStep) + value);
          nameLength++;
        }
        method = targetClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);

        try {
          method.setAccessible(true);
          method.invoke(handler, arguments);
        } catch (InvocationTargetException invocationtargetexception) {
          throw invocationtargetexception.getCause();
        }
      } catch (Throwable throwable) {
        // Every failure, checked or not, leaves handleMessage unwrapped through rethrow.
        throw rethrow(throwable);
      }
    } else {
      super.handleMessage(message);
    }

  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
