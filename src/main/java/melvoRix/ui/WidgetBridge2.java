/*
 * Runs widget operations for Lua callers on the thread that runs tasks posted through KonyMain.Eo,
 * and blocks the calling thread until each posted task finishes. Each public entry point packs its
 * arguments into a varargs array and passes dispatch an integer code. dispatch reduces that code
 * by a run-time divisor, picks a case, looks up the widget with NativeBridge.findWidget, posts a
 * task object while holding the shared lock, and then waits on that lock. An interruption ends the
 * wait and returns null, or a one-element array on the row path. Any other exception is printed
 * and rethrown as a LuaError with code 200. setChildren uses the same post-and-wait pattern inline
 * instead of going through dispatch.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

/**
 * Has no instance state. Every member is static, so all callers in the process share the one lock
 * object and the one decoded field.
 */
public class WidgetBridge2
{
  /**
   * Evaluated once during class initialization by KeyTable.decode, using a key drawn from
   * MersenneTwisterRandom at that moment. The value then stays fixed for the life of the class.
   */
  private static final String decodedText = KeyTable.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff8fda));
  // Monitor the posted tasks notify once they have run on the main thread
  private static final Object lock = new Object();

  /**
   * Passes the widget path and the table to dispatch as two separate varargs elements, then casts
   * whatever dispatch returns to Object[]. The cast succeeds for null and for the one-element
   * array built on the row-scrolling path. Any other non-array result, such as the lock object,
   * would throw ClassCastException here.
   */
  public static Object[] invokeForArray(Object[] paramArrayOfObject, LuaTable paramLuaTable)
  {
    return (Object[])dispatch(195148, paramArrayOfObject, paramLuaTable);
  }

  // Every case posts a task to the main thread and blocks on the lock until the task is done
  public static Object dispatch(int paramInt, Object... paramVarArgs)
  {
    // The case is the remainder of paramInt divided by a value obtained at run time, not paramInt
    // itself. Java's % keeps the sign of the dividend, so the positive codes used by the callers
    // below always give a non-negative remainder, whatever the divisor's sign.
    int i = paramInt % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
    // Nothing in dispatch assigns this variable after this line, so every "return result" below
    // returns null.
    Object result = null;
    // Holds the caught interruption so the code after the switch can print it. Only cases that
    // leave the switch through break set it.
    Throwable interrupted;
    switch (i)
    {
    case 1:
      // Hands back the shared monitor itself. Nothing is posted and nothing waits on this path.
      return lock;
    case 4:
      {
        // The widget lookup and the varargs casts run outside the try block. If the path cannot be
        // resolved, or an argument has the wrong type, that exception reaches the caller unchanged
        // instead of being wrapped in a LuaError.
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          // The task is posted while this thread holds the lock. The task must own the same
          // monitor to call notify, and it cannot get it until wait() below releases it. A
          // notification therefore cannot arrive before this thread is actually waiting.
          synchronized (lock)
          {
            KonyMain.Eo(new WidgetTypeCheckTask(localLuaWidget));
            // wait() gives up the monitor and returns only after a notify on lock, or by throwing
            // InterruptedException. If the caller is the very thread that runs posted tasks, that
            // task can never run, and the call never returns.
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          // This case also logs the interruption at level 1 before leaving the switch. The text
          // after the switch then prints the stack trace and returns null.
          KonyApplication.yg().log(1, StringDecoder.decode("", (short)(SeedProvider.nextInt() ^ 0x7df9), (short)(SeedProvider.nextInt() ^ 0x675)), KeyTable.decodeString("", (short)(RandomSource.nextInt() ^ 0x5a6f)));
          break;
        }
        catch (Exception localException)
        {
          // The failure message is built by hand: a title comes from one decoder, and the body is
          // built from a string one code point at a time.
          KonyLogger logger = KonyApplication.yg();
          String title = TextDecoder.decodeKeyed("", (short)(ConstantKeys.nextInt() ^ 0xffffa774), (short)(ConstantKeys.nextInt() ^ 0xfffff5f1));
          short key = (short)(KeySource.nextInt() ^ 0x498b);
          int[] codePoints = new int[34];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int ordinal = decoder.toOrdinal(codePoint);
            // In Java, + binds tighter than ^, so each shift is keys[count % length] ^ (key + key
            // + count), added to the code point's ordinal. count % length cycles through the key
            // table. With a four-entry table, for example, position 5 uses entry 1.
            codePoints[count] = decoder.fromOrdinal((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count) + ordinal);
            count++;
          }
          // Only the filled prefix of the array (0 to count) becomes the logged text. The log
          // entry is written before the stack trace is printed and the LuaError is thrown.
          logger.log(1, title, new String(codePoints, 0, count));
          localException.printStackTrace();
          short key2 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffff8e44);
          int[] codePoints2 = new int[17];
          CodePointIterator iterator2 = new CodePointIterator("");
          int count2 = 0;
          while (iterator2.hasNext())
          {
            int codePoint = iterator2.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each ordinal is shifted down by key2 plus its position, so the same input character
            // maps to a different output depending on where it sits.
            codePoints2[count2] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (key2 + count2));
            count2++;
          }
          String message = new String(codePoints2, 0, count2);
          // Code 200 marks a native-side failure. The exception's toString() travels as the
          // error's detail, so the cause remains visible to the Lua side.
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 5:
      {
        // The only argument is the widget path. The task gets the resolved widget and nothing
        // else.
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new ClearTextTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          // Unlike case 4, nothing is logged here. The interruption is only printed after the
          // switch.
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xffff93aa);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is twice the key plus the position, subtracted from each ordinal.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (key + key + count));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 6:
      {
        // This case takes a plain String as its first argument instead of a widget path, and it
        // performs no widget lookup.
        String str = (String)paramVarArgs[0];
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new NamedWidgetSelector(str));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          // The message comes whole from ReflectUtil.decode instead of from an inline loop. The
          // LuaError is built the same way as in the other cases.
          String message = ReflectUtil.decode("", (short)(RandomSource.nextInt() ^ 0x7cbf));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 7:
      {
        // The first argument must be a boxed Integer; a different type throws ClassCastException
        // before anything is posted. The value goes straight to the task.
        int m = ((Integer)paramVarArgs[0]).intValue();
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new DialogButtonClicker(m));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(SeedProvider.nextInt() ^ 0x62d6);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Here the shift is key XOR position, not a sum, so consecutive positions do not
            // simply differ by one.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (key ^ count));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 8:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        // The second argument must be a float[] carried as a single varargs element, not spread
        // into separate values.
        float[] arrayOfFloat = (float[])paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new WidgetTapTask(localLuaWidget, arrayOfFloat));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeySource.nextInt() ^ 0x4d7c);
          short key2 = (short)(KeySource.nextInt() ^ 0x3f7f);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Two keys are used: the ordinal is reduced by key plus position and then by key2.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (key + count) - key2);
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 9:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        // The two ints arrive as boxed Integer elements at indexes 1 and 2 and are unboxed before
        // posting.
        int j = ((Integer)paramVarArgs[1]).intValue();
        int k = ((Integer)paramVarArgs[2]).intValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new TapRunnable(localLuaWidget, j, k));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = NameDecoder.decode("", (short)(PcgRandom.nextInt() ^ 0xffffb08d), (short)(PcgRandom.nextInt() ^ 0xffffc553));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 10:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        // The float arguments must be boxed Float objects. A caller that passes doubles would fail
        // this cast outside the try block.
        float f1 = ((Float)paramVarArgs[1]).floatValue();
        float f2 = ((Float)paramVarArgs[2]).floatValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new MapCameraTask(localLuaWidget, f1, f2));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeyVault.nextInt() ^ 0x6cc7);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // By operator precedence the shift is keys[count % length] ^ (key + count), subtracted
            // from the ordinal.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 11:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        float f1 = ((Float)paramVarArgs[1]).floatValue();
        float f2 = ((Float)paramVarArgs[2]).floatValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Same argument layout as the preceding case (widget path plus two floats), with a
            // different task type.
            KonyMain.Eo(new MarkerFocusTask(localLuaWidget, f1, f2));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = LabelDecoder.decode("", (short)(PcgRandom.nextInt() ^ 0xffffbdde), (short)(PcgRandom.nextInt() ^ 0xffffeb44));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 12:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        float f1 = ((Float)paramVarArgs[1]).floatValue();
        float f2 = ((Float)paramVarArgs[2]).floatValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Same widget-plus-two-floats layout again, posted as a CameraMoveTask.
            KonyMain.Eo(new CameraMoveTask(localLuaWidget, f1, f2));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeyVault.nextInt() ^ 0x65e2);
          short key2 = (short)(KeyVault.nextInt() ^ 0x4451);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The ordinal is raised by key plus position and then lowered by key2. Addition and
            // subtraction are applied left to right, so the order of the terms does not change the
            // result.
            codePoints[count] = decoder.fromOrdinal(key + count + decoder.toOrdinal(codePoint) - key2);
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 13:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        LuaTable localLuaTable = (LuaTable)paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // The task receives the Lua table first and the widget second, which is the reverse of
            // the argument order in paramVarArgs.
            KonyMain.Eo(new WidgetSelectTask(localLuaTable, localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeyVault.nextInt() ^ 0x24eb);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each ordinal is raised by twice the key plus its position.
            codePoints[count] = decoder.fromOrdinal(key + key + count + decoder.toOrdinal(codePoint));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 14:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        String str = (String)paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // A String at index 1 is passed with the widget. A null there passes the cast and
            // reaches the task unchanged.
            KonyMain.Eo(new WidgetFocus(localLuaWidget, str));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeyProviderA.nextInt() ^ 0xffffaf2b);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is key XOR position, added to the ordinal.
            codePoints[count] = decoder.fromOrdinal((key ^ count) + decoder.toOrdinal(codePoint));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 15:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        float f1 = ((Float)paramVarArgs[1]).floatValue();
        float f2 = ((Float)paramVarArgs[2]).floatValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Fourth case with the widget-plus-two-floats layout. Its message comes whole from
            // MessageDecoder.
            KonyMain.Eo(new MarkerDismissTask(localLuaWidget, f1, f2));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = MessageDecoder.decode("", (short)(KeySource.nextInt() ^ 0xd03), (short)(KeySource.nextInt() ^ 0x6f31));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 16:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case, the same shape as case 5.
            KonyMain.Eo(new ScrollToTopTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(ConstantKeys.nextInt() ^ 0xffff92e7);
          short key2 = (short)(ConstantKeys.nextInt() ^ 0xffffbd40);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // + binds tighter than ^, so the shift is keys[count % length] ^ (count * key2 + key).
            // The multiplication lets key2 scale with the position before the XOR.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * key2 + key));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 17:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case; its failure message comes from KeyTable.decode.
            KonyMain.Eo(new WidgetActionTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = KeyTable.decode("", (short)(KeySource.nextInt() ^ 0x53da));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 18:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        LuaTable localLuaTable = (LuaTable)paramVarArgs[1];
        // A one-element array lets the posted task hand a value back to this thread. Its single
        // slot starts as null and is read only after the wait ends.
        Object[] resultHolder = new Object[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new ScrollToRowTask(localLuaTable, localLuaWidget, resultHolder));
            // This block does not return inside the lock, so control falls through to the return
            // after the try, whether the wait ended normally or was interrupted.
            lock.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          // The interruption is printed here, and the method still returns the holder array
          // instead of null.
          localInterruptedException.printStackTrace();
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffae7c);
          short key2 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffaf44);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is (count * key2) ^ key, added to the ordinal. The product is computed
            // before the XOR.
            codePoints[count] = decoder.fromOrdinal((count * key2 ^ key) + decoder.toOrdinal(codePoint));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
        // The result is always a new one-element array, never null. It holds whatever the task
        // stored in resultHolder[0], or null if nothing was stored before the wait ended.
        return new Object[] { resultHolder[0] };
      }
    case 19:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case with a WidgetStateTask.
            KonyMain.Eo(new WidgetStateTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = TextDecoder.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe78c));
          throw new LuaError(200, message, localException.toString());
        }
      }
    // This case reads no varargs and resolves no widget, so it also works with an empty argument
    // array.
    case 20:
      try
      {
        synchronized (lock)
        {
          KonyMain.Eo(new GlobalActionTask());
          lock.wait();
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        // On interruption this case logs at level 1 and prints the trace, but does not break.
        // Control continues to the log call after the try.
        KonyLogger logger = KonyApplication.yg();
        short key = (short)(KeyVault.nextInt() ^ 0x5d74);
        int[] codePoints = new int[16];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
          int codePoint = iterator.next();
          CharDecoder decoder = CharDecoder.of(codePoint);
          codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (key + key + count));
          count++;
        }
        logger.log(1, new String(codePoints, 0, count), ReflectUtil.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa94b)));
        localInterruptedException.printStackTrace();
      }
      catch (Exception localException)
      {
        // A second log entry is written before the stack trace, and then the LuaError is thrown.
        KonyApplication.yg().log(1, KeyTable.decodeText("", (short)(RandomSource.nextInt() ^ 0x4ebc)), StringDecoder.decode("", (short)(KeyProviderA.nextInt() ^ 0xffffac17), (short)(KeyProviderA.nextInt() ^ 0xffff83e5)));
        localException.printStackTrace();
        String message = KeyTable.decodeString("", (short)(SeedProvider.nextInt() ^ 0x3625));
        throw new LuaError(200, message, localException.toString());
      }
      // Reached after a normal wait and after an interrupted one. Only the thrown LuaError skips
      // this log entry.
      KonyApplication.yg().log(1, ReflectUtil.decodeLabel("", (short)(PcgRandom.nextInt() ^ 0xffff8940)), TagDecoder.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa02a), (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd8db)));
      return result;
    case 21:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case with a WidgetAutomationRunnable. The widget-plus-int form of the
            // automation task is case 32.
            KonyMain.Eo(new WidgetAutomationRunnable(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = NameDecoder.decode("", (short)(KeyProviderA.nextInt() ^ 0xffffc500), (short)(KeyProviderA.nextInt() ^ 0xffffe5d6));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 22:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new EditorActionTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(ConstantKeys.nextInt() ^ 0xffffc163);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The same precedence rule applies: keys[count % length] ^ (key + count) is subtracted
            // from each ordinal.
            codePoints[count] = decoder.fromOrdinal(decoder.toOrdinal(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 23:
      {
        // The widget is looked up, but the result is not used, and the task is built with no
        // arguments. Any exception from the lookup still reaches the caller.
        NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new NotifyTask());
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = LabelDecoder.decode("", (short)(KeyVault.nextInt() ^ 0x76e1), (short)(KeyVault.nextInt() ^ 0x48ed));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 24:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case posting a ScrollToWidgetRunnable.
            KonyMain.Eo(new ScrollToWidgetRunnable(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(RandomSource.nextInt() ^ 0x6e59);
          short key2 = (short)(RandomSource.nextInt() ^ 0x7a1);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The same add-then-subtract shift as case 12, with keys from a different source.
            codePoints[count] = decoder.fromOrdinal(key + count + decoder.toOrdinal(codePoint) - key2);
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 25:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        LuaTable localLuaTable = (LuaTable)paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // As in case 13, the task takes the table first and the widget second.
            KonyMain.Eo(new ScrollToItemTask(localLuaTable, localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = KeyTable.decodeValue("", (short)(PcgRandom.nextInt() ^ 0xffffb9ae));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 26:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case; the resolved widget is handed to a ScrollHost.
            KonyMain.Eo(new ScrollHost(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(KeyVault.nextInt() ^ 0x2091);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            codePoints[count] = decoder.fromOrdinal((key ^ count) + decoder.toOrdinal(codePoint));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 27:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        Object localObject = paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // The second argument is passed as a plain Object with no cast, so any type, including
            // null, reaches the task.
            KonyMain.Eo(new CheckBoxToggleTask(localLuaWidget, localObject));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = MessageDecoder.decode("", (short)(KeyVault.nextInt() ^ 0x85), (short)(KeyVault.nextInt() ^ 0x7fa7));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 28:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        Object localObject = paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Same widget-plus-Object layout, posted as an ItemSelectTask.
            KonyMain.Eo(new ItemSelectTask(localLuaWidget, localObject));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = ValueDecoder.decode("", (short)(ConstantKeys.nextInt() ^ 0xffffe889), (short)(ConstantKeys.nextInt() ^ 0xffffd913));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 30:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        Object localObject = paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Same widget-plus-Object layout, posted as a ListItemSelector.
            KonyMain.Eo(new ListItemSelector(localLuaWidget, localObject));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          short key = (short)(PcgRandom.nextInt() ^ 0xffff979b);
          short key2 = (short)(PcgRandom.nextInt() ^ 0xffffee0c);
          int[] codePoints = new int[17];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext())
          {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is (count * key2) ^ key added to each ordinal, as in case 18.
            codePoints[count] = decoder.fromOrdinal((count * key2 ^ key) + decoder.toOrdinal(codePoint));
            count++;
          }
          String message = new String(codePoints, 0, count);
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 31:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        int i1 = ((Integer)paramVarArgs[1]).intValue();
        int i2 = ((Integer)paramVarArgs[2]).intValue();
        // Three boxed Integers at indexes 1 to 3 are unboxed in order and passed to the task in
        // the same order.
        int i3 = ((Integer)paramVarArgs[3]).intValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            KonyMain.Eo(new WidgetColorTask(localLuaWidget, i1, i2, i3));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = TextDecoder.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffdbdf));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 32:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        int n = ((Integer)paramVarArgs[1]).intValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // A single boxed Integer at index 1 accompanies the widget.
            KonyMain.Eo(new WidgetAutomationTask(localLuaWidget, n));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = KeyTable.decodeText("", (short)(SeedProvider.nextInt() ^ 0xdf7));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 33:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        int n = ((Integer)paramVarArgs[1]).intValue();
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Same widget-plus-int layout, posted as a WidgetIndexTask.
            KonyMain.Eo(new WidgetIndexTask(localLuaWidget, n));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = StringDecoder.decode("", (short)(PcgRandom.nextInt() ^ 0xffff87cc), (short)(PcgRandom.nextInt() ^ 0xffffb42e));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 34:
      {
        LuaWidget localLuaWidget = NativeBridge.findWidget((Object[])paramVarArgs[0]);
        try
        {
          synchronized (lock)
          {
            // Widget-only case with a WidgetToggleTask.
            KonyMain.Eo(new WidgetToggleTask(localLuaWidget));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = KeyTable.decodeString("", (short)(SeedProvider.nextInt() ^ 0x5a55));
          throw new LuaError(200, message, localException.toString());
        }
      }
    case 35:
      {
        Object[] arrayOfObject = (Object[])paramVarArgs[0];
        String str = (String)paramVarArgs[1];
        LuaWidget localLuaWidget = NativeBridge.findWidget(arrayOfObject);
        try
        {
          synchronized (lock)
          {
            // Widget-plus-String layout, the same as case 14, posted as a WidgetTextTask.
            KonyMain.Eo(new WidgetTextTask(localLuaWidget, str));
            lock.wait();
            return result;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          interrupted = localInterruptedException;
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          String message = KeyTable.decodeName("", (short)(RandomSource.nextInt() ^ 0x4dc2));
          throw new LuaError(200, message, localException.toString());
        }
      }
    // Any remainder without a case, including 0, 2, 3 and 29, returns null. Nothing is posted,
    // nothing waits, and no argument is read.
    default:
      return null;
    }
    // Reached only through a break, which every shown break follows an InterruptedException. The
    // trace is printed and null is returned.
    interrupted.printStackTrace();
    return result;
  }

  /**
   * The path is wrapped in a new one-element array on purpose. Passing an Object[] alone to an
   * Object... parameter would make it the varargs array itself, spreading its entries so that
   * paramVarArgs[0] would no longer be the whole path.
   */
  public static void showWidget(Object[] paramArrayOfObject)
  {
    dispatch(97589, new Object[] { paramArrayOfObject });
  }

  public static void refreshWidget(Object[] paramArrayOfObject)
  {
    // Wrapped the same way, so the receiving case sees the path intact at index 0.
    dispatch(205404, new Object[] { paramArrayOfObject });
  }

  public static void resetWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(225956, new Object[] { paramArrayOfObject });
  }

  public static void setTitle(Object[] paramArrayOfObject, String paramString)
  {
    // With two arguments, Java builds a fresh two-element varargs array, so the path stays whole
    // at index 0 and the String sits at index 1. No manual wrapping is needed.
    dispatch(467299, paramArrayOfObject, paramString);
  }

  public static void setValues(Object[] paramArrayOfObject, float[] paramArrayOfFloat)
  {
    // The float[] becomes one element at index 1. A primitive array is an Object, not an Object[],
    // so it is never spread.
    dispatch(492968, paramArrayOfObject, paramArrayOfFloat);
  }

  public static void clearWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped to keep the path at index 0.
    dispatch(441615, new Object[] { paramArrayOfObject });
  }

  public static void setData(Object[] paramArrayOfObject, Object paramObject)
  {
    // The Object argument sits at index 1 unchanged. A null value still produces a two-element
    // array.
    dispatch(451908, paramArrayOfObject, paramObject);
  }

  public static void updateWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(97584, new Object[] { paramArrayOfObject });
  }

  public static void addWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(385146, new Object[] { paramArrayOfObject });
  }

  public static void selectWidget(String paramString)
  {
    // A lone String is not an array, so Java wraps it in a one-element varargs array
    // automatically.
    dispatch(51356, paramString);
  }

  public static void hideWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(333801, new Object[] { paramArrayOfObject });
  }

  public static void toggleWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(385159, new Object[] { paramArrayOfObject });
  }

  public static void setScale(Object[] paramArrayOfObject, float paramFloat1, float paramFloat2)
  {
    // Both float parameters are autoboxed to Float, which matches the (Float) casts in the cases
    // that read two floats.
    dispatch(25690, paramArrayOfObject, paramFloat1, paramFloat2);
  }

  public static void setValue(Object[] paramArrayOfObject, Object paramObject)
  {
    // Path at index 0 and the Object at index 1, built by the compiler's varargs array.
    dispatch(405695, paramArrayOfObject, paramObject);
  }

  /**
   * Bypasses dispatch and applies the same post-and-wait pattern directly. It returns nothing, so
   * the task's effect is the only outcome.
   */
  public static void setChildren(Object[] paramArrayOfObject, Vector paramVector)
  {
    // As in dispatch, the lookup runs before the try, so lookup failures are not turned into a
    // LuaError.
    LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
    try
    {
      synchronized (lock)
      {
        KonyMain.Eo(new ChildSelectionSync(localLuaWidget, paramVector));
        // Blocks until the posted ChildSelectionSync notifies on the shared lock, which is the
        // same monitor used by every dispatch case.
        lock.wait();
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      // The interruption is only printed. The method then returns normally, as if the task had
      // finished.
      localInterruptedException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Prints the stack trace first, then throws with the same code 200 and toString() detail as
      // the dispatch cases.
      throw new LuaError(200, KeyTable.decode("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff9179)), localException.toString());
    }
  }

  public static void setRange(Object[] paramArrayOfObject, int paramInt1, int paramInt2)
  {
    // Both ints are autoboxed to Integer, which matches the Integer casts at indexes 1 and 2.
    dispatch(261894, paramArrayOfObject, paramInt1, paramInt2);
  }

  public static void setSize(Object[] paramArrayOfObject, float paramFloat1, float paramFloat2)
  {
    // Two floats are boxed to Float at indexes 1 and 2.
    dispatch(251627, paramArrayOfObject, paramFloat1, paramFloat2);
  }

  public static void enableWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped to keep the path at index 0.
    dispatch(267042, new Object[] { paramArrayOfObject });
  }

  public static void applyValues(Object[] paramArrayOfObject, float paramFloat1, float paramFloat2)
  {
    // Two floats are boxed to Float at indexes 1 and 2.
    dispatch(344056, paramArrayOfObject, paramFloat1, paramFloat2);
  }

  public static void setTable(Object[] paramArrayOfObject, LuaTable paramLuaTable)
  {
    // The table is passed as its own varargs element after the path.
    dispatch(154063, paramArrayOfObject, paramLuaTable);
  }

  public static void setItems(Object[] paramArrayOfObject, LuaTable paramLuaTable)
  {
    // Same path-plus-table layout as setTable.
    dispatch(431365, paramArrayOfObject, paramLuaTable);
  }

  public static void setOffset(Object[] paramArrayOfObject, float paramFloat1, float paramFloat2)
  {
    // Two floats are boxed to Float at indexes 1 and 2.
    dispatch(287570, paramArrayOfObject, paramFloat1, paramFloat2);
  }

  public static void selectWidgetAt(int paramInt)
  {
    // The int is boxed to a single Integer at index 0, with no widget path.
    dispatch(292702, paramInt);
  }

  public static void setIndex(Object[] paramArrayOfObject, int paramInt)
  {
    // Path at index 0 and a boxed Integer at index 1.
    dispatch(179757, paramArrayOfObject, paramInt);
  }

  public static void setColor(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3)
  {
    // Three ints are boxed to Integers at indexes 1 to 3, in parameter order.
    dispatch(472451, paramArrayOfObject, paramInt1, paramInt2, paramInt3);
  }

  public static void disableWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(51373, new Object[] { paramArrayOfObject });
  }

  public static void removeWidget(Object[] paramArrayOfObject)
  {
    // Single-path call, wrapped as above.
    dispatch(400547, new Object[] { paramArrayOfObject });
  }

  public static void setText(Object[] paramArrayOfObject, String paramString)
  {
    // Path at index 0 and the String at index 1.
    dispatch(71925, paramArrayOfObject, paramString);
  }

  public static void clear()
  {
    // No extra arguments, so paramVarArgs is empty. Only a case that reads none of its arguments
    // can serve this call; any case that indexes the array throws ArrayIndexOutOfBoundsException.
    dispatch(487845);
  }

  public static void setProperty(Object[] paramArrayOfObject, Object paramObject)
  {
    // Path at index 0 and the Object at index 1.
    dispatch(374882, paramArrayOfObject, paramObject);
  }

  /**
   * Package-private and called with no arguments, so it also reaches dispatch with an empty array.
   * It returns whatever the selected case returns.
   */
  static Object getResult()
  {
    return dispatch(297831);
  }

  public static void setCount(Object[] paramArrayOfObject, int paramInt)
  {
    // Path at index 0 and a boxed Integer at index 1, the same layout as setIndex.
    dispatch(251648, paramArrayOfObject, paramInt);
  }
}
