/*
 * Routes every overridden library entry point through dispatchMessage with a fixed code. The code
 * modulo a key-derived divisor picks the action: returning the method name array, firing an event
 * or adding a listener on an EventBridge, or creating an EventBridge from a reference. Any
 * unmatched remainder yields null.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class WrapperJsLibrary extends JSLibrary {

  private static String eventName = "";
  private static String callbackName = "";

  public static String[] methodNames;

  static {
    callbackName = ReflectionHelper.decodeString("", (short) (SeedProvider.getSeed() ^ 0x45fc), (short) (SeedProvider.getSeed() ^ 0x4a79));
    // eventName is assigned inside the array initializer, so the static field and the first array
    // entry hold the same value.
    methodNames = new String[]{eventName = ReflectionUtil2.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffeaf5)), callbackName};
  }

  public Object dispatch(int count, Object... objs) {
    return dispatchMessage(count, objs);
  }

  @Override
  public Object[] execute(String method, Object[] args) {

    Object value = dispatchMessage(6478, method, args);
    return (Object[]) value;
  }

  @Override
  public Object createInstance(Object[] fn, long propTab) {
    Object value = dispatchMessage(451890, fn, propTab);
    return value;
  }

  @Override
  public String getNameSpace() {
    Object value = dispatchMessage(22523);
    String nspace = (String) value;
    return nspace;
  }

  @Override
  public String[] getMethods() {
    Object value = dispatchMessage(32777);
    String[] methods = (String[]) value;
    return methods;
  }

  /**
   * The remainder selects the case. Case 1983 and any unlisted remainder both return null.
   */
  private Object dispatchMessage(int count, Object... objs) {
    Object value = null;
    switch (count % (DispatchKeyProvider.getKey() ^ 0xda93f36f)) {
      case 1967:
        value = methodNames;
        break;
      case 1983:
        break;
      case 1343:
        // objs holds the method name and its argument array. args[0] must be an EventBridge and
        // args[1] a String name, and args[2] is passed through. A name matching neither entry does
        // nothing.
        String method = (String) objs[0];
        Object[] args = (Object[]) objs[1];
        EventBridge obj = (EventBridge) (args[0]);
        String name = method.intern();

        if (Objects.equals(name, eventName)) {
          obj.fireEvent((String) args[1], args[2]);
        } else if (Objects.equals(name, callbackName)) {
          obj.addListener((String) args[1], args[2]);
        }
        break;
      case 10:
        args = (Object[]) objs[0];
        // The reference must arrive as a boxed Long, and the argument array is read but not used
        // to build the bridge.
        long rf = (Long) objs[1];
        value = new EventBridge(rf);
        break;
      default:
        return null;
    }
    return value;
  }
}
