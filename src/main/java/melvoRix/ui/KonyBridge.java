/*
 * Hands work to tasks that run elsewhere and blocks the calling thread until the shared lock is
 * notified. Each public wrapper packs its arguments into an array and calls dispatch, which picks
 * a case from its number modulo a value computed at run time. The widget cases look up a LuaWidget
 * with NativeBridge.findWidget and pass a WidgetProperty or WidgetValueWaiter task to KonyMain.Eo.
 * The function cases queue a FunctionCallTask or FunctionInvoker through enqueueTask. Every such
 * case gives the task a one-element result array, waits on lock, and returns that array. LuaTable
 * results can be turned into LuaError throws, and one case converts a widget list into widget
 * tables.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class KonyBridge {
  /**
   * Set once by the static initializer from the code-point loop below.
   */
  private static final String decodedText;
  
  /**
   * Monitor shared by every waiting case of dispatch: each case holds it while handing off a task
   * and gives it up inside wait().
   */
  private static final Object lock;
  
  static {
    // The loop key is the low 16 bits of a RandomSource value XOR a constant. Each code point is
    // mapped by CharDecoder using twice the key, the position j and the character's own shift, so
    // a different key yields different text from the same source.
    short s = (short)(RandomSource.nextInt2() ^ 0x648D);
    // Holds at most 16 code points; a source that yields more would overflow this array.
    int[] arrayOfInt = new int[16];
    CodePointIterator codePointIterator = new CodePointIterator("");
    int j = 0;
    while (codePointIterator.hasNext()) {
      int k = codePointIterator.next();
      CharDecoder charDecoder = CharDecoder.of(k);
      arrayOfInt[j] = charDecoder.toCodePoint(s + s + j + charDecoder.shiftOf(k));
      j++;
    } 
    // Only the first j entries are filled, so the string is built from that prefix alone.
    decodedText = new String(arrayOfInt, 0, j);
    lock = new Object();
  }
  
  /**
   * The instanceof branch and the fallback cast do the same thing: a null result comes back as
   * null, and any result that is not an array throws ClassCastException.
   */
  public static Object[] invokeArray(Object[] paramArrayOfObject, String paramString) {
    Object object = dispatch(374861, new Object[] { paramArrayOfObject, paramString });
    if (object instanceof Object[])
      return (Object[])object; 
    return (Object[])object;
  }
  
  public static Object dispatch(int n, Object... param){
      // The selector is n modulo the MersenneTwisterRandom value XOR a constant, so the case that
      // runs depends on that run-time value as well as on n. A remainder with no matching case
      // returns null, and a zero divisor throws ArithmeticException.
      switch (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)){
          case 1:{
              // Returns the shared monitor itself, not an array.
              return lock;
          }
          
          case 4:{
              Object args[] = (Object[])param[0];
              String string = (String) param[1];
              // One-slot array handed to the task; whatever the task leaves in slot 0 is what the
              // caller receives.
              Object result[] = new Object[1];

              LuaWidget luaWidget = NativeBridge.findWidget(args);            
              try {
                  // notify can only be called while holding lock, so a task that synchronizes on
                  // lock cannot signal between the hand-off and wait(). wait() releases the
                  // monitor so that such a task can enter.
                  synchronized(lock) {
                      KonyMain.Eo(new WidgetProperty(luaWidget, string, result));
                      lock.wait();
                      return result;
                  }
              } catch (InterruptedException interruptedException) {
                  // After an interruption the stack trace is printed and the array is returned as
                  // it stands, possibly with slot 0 still null.
                  interruptedException.printStackTrace();
              } 
              catch (Exception e) {
                  e.printStackTrace();
                  // Any other failure becomes a LuaError with code 200, a fixed message and the
                  // original exception text.
                  throw new LuaError(200, 
                          (new String(ReflectionUtil2.decodeString(
                          "",(short)(PcgRandom.getSeedValue() ^ 0xffffb5f5)))), e.toString());
              }
              return result;
          }
          
          case 5:{
              Object args[] = (Object[]) param[0];
              String string = (String) param[1];
              Object[] result = new Object[1];

              try {            
                  synchronized (lock) {
                      // Same hold, hand off and wait pattern, but the task is queued through
                      // enqueueTask on the object returned by KonyMain.hv(). The array is examined
                      // only after the lock is released.
                      KonyMain.hv().enqueueTask(new FunctionCallTask(args, string, result));
                      lock.wait();
                  }
              } catch (InterruptedException ex) {
                  ex.printStackTrace();
              } 
              catch (Exception ex) {
                  ex.printStackTrace();
                  throw new LuaError(200, 
                          (new String(ReflectionHelper.decodeString("",
                          (short)(KeySource.getKey() ^ 0x1924),
                          (short)(KeySource.getKey() ^ 0x4712)))), ex.toString());
              }

              // A LuaTable result is checked for an error marker. If one key is present (not
              // LuaNil.nil) and the text of another key equals a fixed string, the call throws
              // instead of returning.
              if ((result[0] instanceof LuaTable)) {
                    LuaTable localLuaTable = (LuaTable) result[0];            
                    if (localLuaTable.getTable((new String(ReflectionUtil.decodeString("",
                              (short) (PcgRandom.getSeedValue() ^ 0xffff93e9),
                              (short) (PcgRandom.getSeedValue() ^ 0xffffd93f))))) != LuaNil.nil) {
                         if (Objects.equals(localLuaTable.getTable((new String(KeyTable.decodeTarget("",
                            (short)(MersenneTwisterRandom.nextInt() ^ 0xfffffc97))))).toString(),
                                  
                            (new String(StringDecoder.decodeWithShift("",
                            (short)(KeyVault.getCachedValue() ^ 0x50b),
                            (short)(KeyVault.getCachedValue() ^ 0x5eea)))))) {

                             // The error code comes from an entry that must be a Double, truncated
                             // by intValue (12.0 becomes 12). The message is taken from a third
                             // entry's toString.
                             throw new LuaError(((Double) localLuaTable.getTable((new String(StringDecoder.decodeWithKey("",
                             (short) (RandomSource.nextInt2() ^ 0x1c7b)))))).intValue(),
                                      
                             (new String(KeyTable.decodeString("",
                             (short)(SeedProvider.getSeed() ^ 0x7580)))),
                                      
                             localLuaTable.getTable((new String(SystemUtil.decodeString("",
                             (short)(PcgRandom.getSeedValue() ^ 0xffff8ba8),
                             (short)(PcgRandom.getSeedValue() ^ 0xfffffca7)))))
                             .toString());
                         }
                    }
              }        
              return result;
          }
          
          case 6:{   
              Object args[] = (Object[])param[0];
              String string = (String) param[1];
              Object result[] = new Object[1];
              
              LuaWidget luaWidget = NativeBridge.findWidget(args);
              try {
                   synchronized (lock) {
                       // Same flow as the property case, except that here the result array is the
                       // first constructor argument of WidgetValueWaiter.
                       KonyMain.Eo(new WidgetValueWaiter(result, luaWidget, string));
                       lock.wait();
                       return result;
                   }
              } catch(InterruptedException interruptedException) {
                   interruptedException.printStackTrace();
              }
              catch (Exception e) {
                  e.printStackTrace();
                  throw new LuaError(200,
                          (new String(KeyTable.decodeName("",
                          (short)(KeyVault.getCachedValue() ^ 0x7550)))), e.toString());
              }
              return result;
          }
          
          case 7:{
              Object param1 = param[0];
              Object param2 = param[1];
              Object param3 = param[2];
              // The three arguments reach FunctionInvoker unchanged; only the result array is
              // added.
              Object[] result = new Object[1];            
              try {
                  synchronized(lock) {
                      KonyMain.hv().enqueueTask(new FunctionInvoker(param1, param2, param3, result));
                      lock.wait();
                  }
              } catch (InterruptedException ex) {
                  ex.printStackTrace();
              }
              
              catch (Exception ex) {
                  ex.printStackTrace();
                  short s = (short)(KeyVault.getCachedValue() ^ 0x6f01);
                  int[] arrayOfInt = new int[17];
                  CodePointIterator codePointIterator = new CodePointIterator("");
                  int j = 0;
                  while (codePointIterator.hasNext()) {
                    int k = codePointIterator.next();
                    CharDecoder charDecoder = CharDecoder.of(k);
                    // The message for a failed hand-off comes from the same kind of loop with a
                    // 17-slot array: from each character's shift it subtracts twice the key plus
                    // the position.
                    arrayOfInt[j] = charDecoder.toCodePoint(charDecoder.shiftOf(k) - (s + s + j));
                    j++;
                  }
                  throw new LuaError(200,
                          new String(arrayOfInt, 0, j), ex.toString());
              }
              
              // Mirrors the error-marker check above, but the key names are built by local
              // code-point loops instead of helper calls.
              if ((result[0] instanceof LuaTable)) {
                    LuaTable localLuaTable = (LuaTable) result[0];            
                    short s = (short)(KeyProviderB.getKey() ^ 0xffffed5e);
                    int[] arrayOfInt = new int[13];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int j = 0;
                    while (codePointIterator.hasNext()) {
                      int k = codePointIterator.next();
                      CharDecoder charDecoder = CharDecoder.of(k);
                      arrayOfInt[j] = charDecoder.toCodePoint(s + s + s + j + charDecoder.shiftOf(k));
                      j++;
                    }
                    if (localLuaTable.getTable(new String(arrayOfInt, 0, j)) != LuaNil.nil) {
                         short s1 = (short)(PcgRandom.getSeedValue() ^ 0xffffbd75);
                         int[] arrayOfInt1 = new int[13];
                         CodePointIterator codePointIterator1 = new CodePointIterator("");
                         int j1 = 0;
                         while (codePointIterator1.hasNext()) {
                           int k = codePointIterator1.next();
                           CharDecoder charDecoder = CharDecoder.of(k);
                           // s1 ^ j1 is a bitwise XOR with the position, and the result is
                           // subtracted from the character's shift.
                           arrayOfInt1[j1] = charDecoder.toCodePoint(charDecoder.shiftOf(k) - (s1 ^ j1));
                           j1++;
                         }
                         
                         if (Objects.equals(localLuaTable.getTable(
                                  new String(arrayOfInt1, 0, j1))
                                  .toString(), 
                                  (new String(Reflector.decode("",
                                  (short)(KeyProviderA.getKey() ^ 0xffffa082),
                                  (short)(KeyProviderA.getKey() ^ 0xffff8a1f)))))) {
                            
                             throw new LuaError(((Double) localLuaTable.getTable(
                              (new String(ReflectionUtil3.decodeString("",
                              (short)(PcgRandom.getSeedValue() ^ 0xfffff9ff),
                              (short)(PcgRandom.getSeedValue() ^ 0xffffd286))))))
                              .intValue(),
                             
                              (new String(
                              ReflectionUtil2.decodeWithKey("",(short)(PcgRandom.getSeedValue() ^ 0xffffd12b)))),
                                       
                              localLuaTable.getTable(
                              (new String(ReflectiveLauncher.decodeString("",
                              (short)(PcgRandom.getSeedValue() ^ 0xfffff099),
                              (short)(PcgRandom.getSeedValue() ^ 0xffffffcf))))).toString());
                         }
                    }
              }
              // From here on, result[0] must be a LuaTable. Any other value throws
              // ClassCastException, and a null slot left by an interrupted wait throws
              // NullPointerException on .list.
              Vector localVector = ((LuaTable) result[0]).list;
              // The new table is sized to the whole list, but only LuaWidget entries are added.
              // For example, [widgetA, "x", widgetB] yields two widget tables, in that order.
              LuaTable luaTable = new LuaTable(localVector.size(), 0);
              
              for (int i = 0; i < localVector.size(); i++) {
                if (localVector.get(i) instanceof LuaWidget)
                  luaTable.add(NativeBridge.getWidgetTable((LuaWidget)localVector.get(i))); 
              } 
              // The raw widget list in slot 0 is replaced by the converted table before the array
              // is returned.
              result[0] = luaTable;
              return result;
          }
      }
      // Reached when the selector matches no case.
      return null;
  }
  
  public static Object[] invokeWidgetArray(Object[] paramArrayOfObject, String paramString) {
    Object object = dispatch(56490, new Object[] { paramArrayOfObject, paramString });
    if (object instanceof Object[])
      return (Object[])object; 
    return (Object[])object;
  }
  
  public static Object[] invokeAsync(Object[] paramArrayOfObject, String paramString) {
    Object object = dispatch(369724, new Object[] { paramArrayOfObject, paramString });
    if (object instanceof Object[])
      return (Object[])object; 
    return (Object[])object;
  }
  
  public static Object[] invokeThreeArgs(Object paramObject1, Object paramObject2, Object paramObject3) {
    Object object = dispatch(503237, new Object[] { paramObject1, paramObject2, paramObject3 });
    if (object instanceof Object[])
      return (Object[])object; 
    return (Object[])object;
  }
  
  /**
   * Package-private path into dispatch with no arguments; returns whatever the chosen case
   * returns, uncast.
   */
  static Object lockObject() {
    Object object = dispatch(349181, new Object[0]);
    return object;
  }
}
