package melvoRix.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ActivityCheckTask implements Runnable {
  final ModuleHost owner;

  ActivityCheckTask(ModuleHost moduleHost) {
    this.owner = moduleHost;
  }

  public Object dispatch(int code, Object... args) {
    throw null;
  }

  @Override
  public void run() {
    try {
      KonyMain.resetState2();
      if (ModuleHost.getContext(owner) != null) {
        Context context = ModuleHost.getContext(owner);
        short classBase = (short)(MersenneTwisterRandom.nextInt() ^ 0xffff88a9);
        short classStep = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffac1e);
        int[] classChars = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classLen = 0;
        while (classReader.hasNext()) {
          int codePoint = classReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          int offset = codec.toOffset(codePoint);
          classChars[classLen] = codec.fromOffset((KeyTable.keys[classLen % KeyTable.keys.length] ^ classBase + classBase + classLen * classStep) + offset);
          classLen++;
        }
        Class<?> klazz = Class.forName(new String(classChars, 0, classLen));
        Class<?>[] noTypes = new Class[0];
        Object[] noArgs = new Object[0];
        short methodBase = (short)(PcgRandom.getSeedValue() ^ 0xfffffaec);
        short methodStep = (short)(PcgRandom.getSeedValue() ^ 0xffff917b);
        int[] methodChars = new int[17];
        CodePointReader methodReader = new CodePointReader("");
        int methodLen = 0;
        while (methodReader.hasNext()) {
          int codePoint = methodReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          methodChars[methodLen] = codec.fromOffset(codec.toOffset(codePoint) - (KeyTable.keys[methodLen % KeyTable.keys.length] ^ methodLen * methodStep + methodBase));
          methodLen++;
        }
        Method method = klazz.getMethod(new String(methodChars, 0, methodLen), noTypes);
        try {
          method.setAccessible(true);
          method.invoke(context, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        Context targetContext = ModuleHost.getContext(owner);
        ModuleHost.getContext(owner);
        short argBase = (short)(SaltProvider.getSalt() ^ 0xffff944f);
        int[] argChars = new int[8];
        CodePointReader argReader = new CodePointReader("");
        int argLen = 0;
        while (argReader.hasNext()) {
          int codePoint = argReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          argChars[argLen] = codec.fromOffset(codec.toOffset(codePoint) - (argBase + argBase + argBase + argLen));
          argLen++;
        }
        String decodedArg = new String(argChars, 0, argLen);
        short ownerBase = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd422);
        short ownerStep = (short)(MersenneTwisterRandom.nextInt() ^ 0xfffff4e6);
        int[] ownerChars = new int[23];
        CodePointReader ownerReader = new CodePointReader("");
        int ownerLen = 0;
        while (ownerReader.hasNext()) {
          int codePoint = ownerReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          ownerChars[ownerLen] = codec.fromOffset((ownerLen * ownerStep ^ ownerBase) + codec.toOffset(codePoint));
          ownerLen++;
        }
        Class<?> ownerClass = Class.forName(new String(ownerChars, 0, ownerLen));
        Class<?>[] parameterTypes = {Class.forName(NameDecoder.decode("",
            (short)(KeyVault.getCachedValue() ^ 0x2222)))};
        Object[] parameters = {decodedArg};
        short lookupBase = (short)(KeySource.getKey() ^ 0x78cd);
        int[] lookupChars = new int[16];
        CodePointReader lookupReader = new CodePointReader("");
        int lookupLen = 0;
        while (lookupReader.hasNext()) {
          int codePoint = lookupReader.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          lookupChars[lookupLen] = codec.fromOffset(codec.toOffset(codePoint) - (lookupBase + lookupLen));
          lookupLen++;
        }
        Method lookupMethod = ownerClass.getMethod(new String(lookupChars, 0, lookupLen), parameterTypes);
        Object result;
        try {
          lookupMethod.setAccessible(true);
          result = lookupMethod.invoke(targetContext, parameters);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        for (Object task : AppTaskHelper.getAppTasks((ActivityManager)result)) {
          TaskUtils.finishAndRemoveTask(AppTaskCast.cast(task));
        }
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
