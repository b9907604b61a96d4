/*
 * Static helpers for native or script-driven callers: they walk the widget tree, run script calls
 * on the UI thread, read local resources and remote text, and report screen metrics. Static
 * initialization reads screen height, width and density once through reflective calls on the
 * application context and sets the threshold to 500. getProperty and invokeLuaFunction enqueue a
 * task on KonyMain.hv() and block in wait on the shared lock until that lock is notified, and
 * several accessors hand out the same lock. dispatch maps a selector number onto most public
 * operations. Script-facing failures surface as LuaError with codes 201, 203, 207 or a code read
 * from an error table.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Vector;

public class NativeBridge {

  /**
   * Kind codes numbered by count, from single (1) up to quad (4).
   */
  public final static int KIND_QUAD = 4;

  public final static int KIND_TRIPLE = 3;

  public final static int KIND_DOUBLE = 2;

  public final static int KIND_SINGLE = 1;

  /**
   * Built once in the static initializer from a decoded code-point sequence and never reassigned.
   */
  private static final String text;

  /**
   * The one monitor that getProperty and invokeLuaFunction wait on; getLock, getMask, instance,
   * current, getState and fetchRawValue all return this same object, so any holder can synchronize
   * on it.
   */
  private static final Object lock;

  /**
   * Copied from KonyMain.gy at class initialization; nothing in this class updates it later.
   */
  public static int platformFlag;

  /**
   * Pixel sizes and density are captured once at class initialization from display metrics and are
   * not refreshed by this class, so they reflect the display state at load time.
   */
  public static int screenHeight;

  public static int screenWidth;

  public static float screenDensity;

  /**
   * Starts at 500 from the static initializer and changes only through setThreshold, which
   * dispatch reaches with selector 25.
   */
  private static int threshold;

  static {
    // Any Throwable here, including a cause unwrapped from a reflective call, is rethrown
    // unchecked through sneakyThrow, so a failure makes class initialization fail instead of
    // leaving the metrics at zero.
    try {
      // Each code point is decoded, offset by the two keys plus its own index, and encoded back;
      // the buffer holds at most 18 entries.
      final short seed = (short) (StaticKey.value() ^ 0x3c38);
      final short shift = (short) (StaticKey.value() ^ 0x16de);
      final int[] textChars = new int[18];
      final CodePointIterator textIterator = new CodePointIterator("");
      int textLength = 0;
      while (textIterator.hasNext()) {
        final int codePoint = textIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        textChars[textLength] = codec.encode(seed + textLength + codec.decode(codePoint) + shift);
        textLength++;
      }
      // Only the first textLength slots were filled, so the String takes just that prefix.
      text = new String(textChars, 0, textLength);
      lock = new Object();
      platformFlag = KonyMain.gy;

      // The height path resolves a class and a no-argument method by decoded names and invokes it
      // on the app context; the result is cast to Resources, so a method returning anything else
      // throws ClassCastException.
      final Context heightContext = KonyMain.getAppContext();
      final short classSeed = (short) (LayoutKey.value() ^ 0xffff8f65);
      final int[] classChars = new int[23];
      final CodePointIterator classIterator = new CodePointIterator("");
      int classLength = 0;
      while (classIterator.hasNext()) {
        final int codePoint = classIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        classChars[classLength] = codec.encode(classSeed + classLength + codec.decode(codePoint));
        classLength++;
      }
      final Class<?> heightClass = Class.forName(new String(classChars, 0, classLength));
      final Method m1 = heightClass.getMethod(KeyedDecoder.decode("", (short) (MethodKey.value() ^ 0xffffae15)), new Class[0]);
      Object heightResources;
      try {
        // setAccessible is applied before invoking so the reflective call does not fail on access
        // checks.
        m1.setAccessible(true);
        heightResources = m1.invoke(heightContext, new Object[0]);
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }
      screenHeight = ((Resources) heightResources).getDisplayMetrics().heightPixels;

      // Same reflective pattern as the height step, but this method name is decoded by subtracting
      // the seed XOR the index from each code point.
      final Context widthContext = KonyMain.getAppContext();
      final Class<?> widthClass = Class.forName(SingleKeyDecoder.decode("", (short) (StaticKey.value() ^ 0x640e)));
      final short nameSeed = (short) (MarkerKey.value() ^ 0x2c5);
      final int[] nameChars = new int[12];
      final CodePointIterator nameIterator = new CodePointIterator("");
      int nameLength = 0;
      while (nameIterator.hasNext()) {
        final int codePoint = nameIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (nameSeed ^ nameLength));
        nameLength++;
      }
      final Method m2 = widthClass.getMethod(new String(nameChars, 0, nameLength), new Class[0]);
      Object widthResources;
      try {
        m2.setAccessible(true);
        widthResources = m2.invoke(widthContext, new Object[0]);
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }
      // widthPixels and heightPixels are read from separate calls, though both use the same app
      // context.
      screenWidth = ((Resources) widthResources).getDisplayMetrics().widthPixels;

      // Third repetition of the pattern, with both the class and method names decoded from two
      // keys each; density is the display scale factor that getLocale later multiplies by 160.
      final Context densityContext = KonyMain.getAppContext();
      final Class<?> densityClass = Class.forName(PairKeyDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffaab5),
          (short) (DispatchKey.value() ^ 0xffffd10b)));
      final Method m3 = densityClass.getMethod(DualKeyDecoder.decode("", (short) (TextKey.value() ^ 0xffff832b),
          (short) (TextKey.value() ^ 0xffffef1f)), new Class[0]);
      Object densityResources;
      try {
        m3.setAccessible(true);
        densityResources = m3.invoke(densityContext, new Object[0]);
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }
      screenDensity = ((Resources) densityResources).getDisplayMetrics().density;
      threshold = 500;
    } catch (final Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Routes a selector value to the operation it encodes.
  public static Object dispatch(final int selector, final Object... args) {
    // The selector is reduced modulo a key-derived value before matching, so selectors that differ
    // by that modulus pick the same case; a negative selector leaves a negative remainder and
    // falls to default. Unmatched numbers such as 2, 3, 10, 20 and 21 return null. Arguments are
    // cast without checks, so a wrong type throws ClassCastException and too few arguments throw
    // ArrayIndexOutOfBoundsException.
    switch (selector % (DispatchKey.value() ^ 0xda93f36f)) {
      case 1:
        return fetchRawValue();
      case 4:
        return isPrimaryMode();
      case 5:
        return isSecondaryMode();
      case 6:
        return isModeDetectionEnabled();
      case 7:
        return isAnyModeActive();
      case 8:
        return buildArgsWith(args[0], (String[]) args[1]);
      case 9:
        return toStringArray(args[0]);
      case 11:
        return resolveFormName((String) args[0]);
      case 12:
        return getAppLabel((Context) args[0]);
      case 13:
        return getLocale();
      case 14:
        return readResource((String) args[0]);
      case 15:
        return fetchText((String) args[0]);
      case 16:
        return getThreshold();
      case 17:
        return getProperty((String) args[0]);
      case 18:
        return findWidget((Object[]) args[0]);
      case 19:
        return indexOfMarker((String[]) args[0]);
      case 22:
        return invokeLuaFunction((Object[]) args[0]);
      case 23:
        return getWidgetTable((LuaWidget) args[0]);
      case 24:
        return buildArgs((String[]) args[0], (Integer) args[1]);
      case 25:
        // setThreshold has no result, so this case returns null like the default.
        setThreshold((Integer) args[0]);
        return null;
      default:
        return null;
    }
  }

  /**
   * Turns a (group, item) pair into a position in the flattened list by summing the entry counts
   * of every group before groupIdx and adding itemIdx. Example: groups of 3 and 2 entries with
   * groupIdx 1 and itemIdx 1 give 3 + 1 = 4. Returns -1 when the group slot is null or itemIdx is
   * past its end.
   */
  public static int flatIndex(final Vector<PendingCallQueue> sections, final int groupIdx, final int itemIdx) {
    int index = 0;

    for (int i = 0; i < sections.size(); ++i) {
      // Stopping at groupIdx counts only earlier groups; a null group among them throws
      // NullPointerException.
      if (i >= groupIdx) {
        break;
      }

      index += sections.get(i).getEntries().size();
    }

    // Vector.get throws ArrayIndexOutOfBoundsException when groupIdx is outside the vector; a
    // negative itemIdx passes this check.
    if (sections.get(groupIdx) == null || sections.get(groupIdx).getEntries().size() <= itemIdx) {
      return -1;
    }

    index += itemIdx;
    return index;
  }

  /**
   * Only the table's array part is converted; keyed entries in its map are ignored, and a null
   * element throws NullPointerException on toString.
   */
  public static String[] toStringArray(final Object tableObj) {
    final LuaTable table = (LuaTable) tableObj;
    final Vector rawList = table.list;
    final String[] result = new String[rawList.size()];

    for (int idx = 0; idx < rawList.size(); ++idx) {
      result[idx] = rawList.get(idx).toString();
    }
  
    return result;
  }

  /** Whether a test recorder or player drives the screen, so the views leave touches alone. */
  public static boolean isSecure() {
    // isModeDetectionEnabled returns false, so this is false as written.
    return isAnyModeActive();
  }

  /** Whether drags are replayed by the test player. */
  public static boolean isReady() {
    // False as written, for the same reason as isSecure.
    return isPrimaryMode();
  }

  static Object getLock() {
    return lock;
  }

  /** The scope of the objects the bridge holds for native code, for ResourceCleaner. */
  public static Object getMask() {
    return lock;
  }

  /**
   * All of these accessors return the same shared lock object.
   */
  public static Object instance() {
    return lock;
  }

  public static Object current() {
    return lock;
  }

  public static Object getState() {
    return lock;
  }

  /**
   * The list runs from the enclosing form down to the widget itself.
   */
  public static ArrayList<LuaWidget> getAncestorPath(final LuaWidget widget) {
    return getWidgetHierarchy(widget);
  }

  /**
   * Both loadString and lookupString pass their argument to readResource as a path.
   */
  public static String loadString(final String path) {
    return readResource(path);
  }

  public static String lookupString(final String key) {
    return readResource(key);
  }

  public static Object call(final Object table) {
    // Wraps a single table as the whole parameter array, so the task sees one argument.
    return invokeLuaFunction(new Object[]{table});
  }

  /** A copy of a table, for native code to hold while the script changes the original. */
  public static LuaTable convertTable(final Object tableObj) {
    // The copy is shallow: new list and map containers hold the same element objects.
    final LuaTable table = (LuaTable) tableObj;
    final LuaTable copy = new LuaTable(table.list.size(), table.map.size());
    copy.list.addAll(table.list);
    copy.map.putAll(table.map);
    return copy;
  }

  public static String[] fromLuaTable(final Object tableObj) {
    return toStringArray(tableObj);
  }

  public static void setThreshold(int value) {
    threshold = value;
  }

  public static int getThreshold() {
    return threshold;
  }

  // Runs the lookup on the UI thread and waits on the shared lock until it completes.
  public static Object getProperty(final String key) {
    // The one-slot array lets the queued task write its answer back to this thread.
    final Object[] result = new Object[1];

    try {
      final Object monitor = lock;
      // The lock is held while enqueuing, and notify needs the same monitor, so a notify on lock
      // from the task cannot land before wait has released it.
      synchronized (monitor) {
        KonyMain.hv().enqueueTask(new PropertyLookupTask(key, result));
        monitor.wait();
      }
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }

    return result[0];
  }

  public static int indexOfMarker(final String[] strings) {
    // Returns the index of the first string that contains the decoded marker, or -1; a null
    // element throws NullPointerException, and the marker is decoded again on each pass.
    for (int idx = 0; idx < strings.length; ++idx) {
      if (strings[idx].contains(TwinKeyDecoder.decode("", (short) (MarkerKey.value() ^ 0x1323), (short) (MarkerKey.value() ^ 0x7e48)))) {
        return idx;
      }
    }

    return -1;
  }

  public static LuaWidget findWidget(final Object[] path) {
    // A path starting with a ContainerWidget is walked key by key through getTable; a path
    // starting with a String goes whole to invokeLuaFunction; any other first element raises
    // LuaError 203.
    LuaWidget found = null;
    final String functionName = PairKeyDecoder.decode("", (short) (LayoutKey.value() ^ 0xffffb4bd),
        (short) (LayoutKey.value() ^ 0xffffb1a8));

    if (path != null && path.length > 0) {
      final Object first = path[0];
      if (first instanceof ContainerWidget) {
        LuaWidget widget = (ContainerWidget) first;
        found = widget;
        for (int i = 1; i < path.length; i++) {
          // A key that resolves to something other than a LuaWidget throws ClassCastException, and
          // an unresolved key leaves null, which throws NullPointerException in the check below.
          widget = (LuaWidget) widget.getTable(path[i]);
          found = widget;
          // Waits until the resolved child is shown and attached before descending further.
          while (widget.getWidget() == null || !widget.getWidget().isShown()
              || !widget.getWidget().isAttachedToWindow()) {
            try {
              // Polls every 500 ms with no upper bound, so a child that never becomes visible and
              // attached keeps this thread here; an interrupt is printed and the loop goes on.
              Thread.sleep(500L);
            } catch (final InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      } else {
        if (!(first instanceof String)) {
          final String message = DualKeyDecoder.decode("", (short) (MethodKey.value() ^ 0xffffbac7),
              (short) (MethodKey.value() ^ 0xfffffd3f));
          throw new LuaError(203, functionName, message);
        }
        // invokeLuaFunction returns a widget or null, or throws, so found may still be null here.
        found = (LuaWidget) invokeLuaFunction(path);
      }
    }

    // found is still null when path is null or empty or the script call returned no widget; that
    // case raises LuaError 201.
    if (found != null) {
      return found;
    }

    final short seed = (short) (LogKey.value() ^ 0x4562);
    final int[] chars = new int[132];
    final CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      final int codePoint = iterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      // Each code point is reduced by a KEYS entry chosen cyclically by index and XORed with seed
      // + length; the buffer holds up to 132 entries.
      chars[length] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ seed + length));
      length++;
    }
    throw new LuaError(201, functionName, new String(chars, 0, length));
  }

  // Picks the form factor string from the screen height in inches.
  public static String getLocale() {
    // Screen height in inches is heightPixels / (density × 160), since density 1.0 means 160 dpi.
    // Example: 2400 px at density 3.0 gives 2400 / 480 = 5 inches, so the second string is
    // returned; 2048 px at density 2.0 gives 6.4 inches and the first.
    if (screenHeight / (screenDensity * 160.0F) > 6.0F) {
      final short seed = (short) (LayoutKey.value() ^ 0xffffb83a);
      final short step = (short) (LayoutKey.value() ^ 0xffff93b9);
      final int[] chars = new int[7];
      final CodePointIterator iterator = new CodePointIterator("");
      int length = 0;
      while (iterator.hasNext()) {
        final int codePoint = iterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        final int value = codec.decode(codePoint);
        chars[length] = codec.encode((KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ seed + seed + length * step) + value);
        length++;
      }
      return new String(chars, 0, length);
    }

    // The short-screen string is decoded with a different key pair and by subtraction rather than
    // addition.
    final short seed = (short) (StaticKey.value() ^ 0x6973);
    final short step = (short) (StaticKey.value() ^ 0x6180);
    final int[] chars = new int[7];
    final CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      final int codePoint = iterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      chars[length] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ length * step + seed));
      length++;
    }
    return new String(chars, 0, length);
  }

  public static String getAppLabel(final Context context) {
    // Reads application info from the context through a reflectively resolved method and returns
    // its label: the non-localized label when labelRes is 0, otherwise labelRes resolved through a
    // second reflective method taking one int. Any failure is rethrown unchecked.
    try {
      final short seed = (short) (TextKey.value() ^ 0xffffd847);
      final short step = (short) (TextKey.value() ^ 0xffff99f6);
      final int[] classChars = new int[23];
      final CodePointIterator classIterator = new CodePointIterator("");
      int classLength = 0;
      while (classIterator.hasNext()) {
        final int codePoint = classIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        classChars[classLength] = codec.encode(codec.decode(codePoint) - (classLength * step ^ seed));
        classLength++;
      }
      final Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
      final short nameSeed = (short) (MethodKey.value() ^ 0xffffdd81);
      final short nameShift = (short) (MethodKey.value() ^ 0xffff9aea);
      final int[] nameChars = new int[18];
      final CodePointIterator nameIterator = new CodePointIterator("");
      int nameLength = 0;
      while (nameIterator.hasNext()) {
        final int codePoint = nameIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        nameChars[nameLength] = codec.encode(nameSeed + nameLength + codec.decode(codePoint) - nameShift);
        nameLength++;
      }
      final Method infoMethod = contextClass.getMethod(new String(nameChars, 0, nameLength), new Class[0]);
      Object infoObject;
      try {
        infoMethod.setAccessible(true);
        infoObject = infoMethod.invoke(context, new Object[0]);
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }

      // The reflective result must be an ApplicationInfo or this cast throws ClassCastException.
      final ApplicationInfo ai = (ApplicationInfo) infoObject;
      final int labelRes = ai.labelRes;
      // A labelRes of 0 means the label is stored directly; if nonLocalizedLabel is also null,
      // toString throws NullPointerException, which the outer catch rethrows.
      if (labelRes == 0) {
        return ai.nonLocalizedLabel.toString();
      }

      final short labelSeed = (short) (TextKey.value() ^ 0xffffac81);
      final int[] labelClassChars = new int[23];
      final CodePointIterator labelIterator = new CodePointIterator("");
      int labelLength = 0;
      while (labelIterator.hasNext()) {
        final int codePoint = labelIterator.next();
        final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
        labelClassChars[labelLength] = codec.encode(labelSeed + labelSeed + labelLength + codec.decode(codePoint));
        labelLength++;
      }
      final Class<?> labelClass = Class.forName(new String(labelClassChars, 0, labelLength));
      // The lookup names the int parameter type so that the overload taking a resource ID is
      // chosen.
      final Method labelMethod = labelClass.getMethod(OffsetKeyDecoder.decode("",
          (short) (MethodKey.value() ^ 0xffffba86)), new Class[] {
          int.class
      });
      Object label;
      try {
        labelMethod.setAccessible(true);
        // labelRes is boxed to Integer here, and reflection unboxes it for the int parameter.
        label = labelMethod.invoke(context, new Object[] {
            labelRes
        });
      } catch (final InvocationTargetException e) {
        throw e.getCause();
      }
      return (String) label;
    } catch (final Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static Object dispatchList(final ArrayList<Object> arrayList) {
    // The list is copied into an array sized to match, then passed as the call parameters.
    return invokeLuaFunction(arrayList.toArray(new Object[arrayList.size()]));
  }

  // Collects the IDs from the widget up to its form, keeping the widget itself and addressable containers.
  public static LuaTable getWidgetTable(LuaWidget widget) {
    final ArrayList<Object> ids = new ArrayList<>();

    if (widget == null) {
      return null;
    }

    // includeNext starts true, so the widget passed in is always recorded on the first pass,
    // either by a branch below or by the check at the end of the loop; afterwards it stays false,
    // so ancestors are recorded only when they match the container or type rules.
    boolean includeNext = true;
    // The walk stops at the first FormWidget ancestor, whose ID is appended after the loop; a
    // widget with no form above it reaches a null parent and throws NullPointerException.
    for (; !(widget instanceof FormWidget); widget = widget.getParent()) {
      if (widget instanceof ContainerWidget) {
        if (widget instanceof ListWidget) {
          final ListWidget listWidget = (ListWidget) widget;
          // Among containers only list widgets acting as row or header templates are recorded.
          if (listWidget.isRowTemplate() || listWidget.isHeaderTemplate()) {
            ids.add(widget.getID());
            includeNext = false;
          }
        }
      } else {
        final String type = widget.getType().intern();
        final short seed = (short) (TypeKey.value() ^ 0x4f42);
        final short step = (short) (TypeKey.value() ^ 0x4d43);
        final int[] chars = new int[10];
        final CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
          final int codePoint = iterator.next();
          final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
          final int value = codec.decode(codePoint);
          chars[length] = codec.encode((KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ seed + seed + length * step) + value);
          length++;
        }
        // && binds tighter than ||, so a TemplateRowWidget is recorded whatever its type string,
        // while group and panel widgets are recorded only when their type equals the decoded name.
        if (Objects.equals(type, new String(chars, 0, length))
            && (widget instanceof GroupWidget || widget instanceof PanelWidget) || widget instanceof TemplateRowWidget) {
          ids.add(widget.getID());
          includeNext = false;
        }
      }
      if (includeNext) {
        ids.add(widget.getID());
        includeNext = false;
      }
    }
    ids.add(widget.getID());

    final LuaTable widgetTable = new LuaTable();
    // IDs were gathered child-first, so reading them backwards puts the form first. Example: plain
    // widget B in an unrecorded container inside form F collects [B, F] and yields the table [F,
    // B].
    for (int i = ids.size() - 1; i >= 0; i--) {
      widgetTable.add(ids.get(i));
    }
    return widgetTable;
  }

  /**
   * Unlike getWidgetTable, every ancestor is kept. A FormWidget argument gives a one-element list,
   * and a chain with no form reaches a null parent and throws NullPointerException.
   */
  public static ArrayList<LuaWidget> getWidgetHierarchy(final LuaWidget widget) {
    ArrayList<LuaWidget> arr = new ArrayList<LuaWidget>();

    LuaWidget currentWidget = widget;

    while (!(currentWidget instanceof FormWidget)) {
      arr.add(currentWidget);
      currentWidget = currentWidget.getParent();
    }

    arr.add(currentWidget);

    Collections.reverse(arr);

    return arr;
  }

  // Runs the call on the UI thread and waits on the shared lock; a returned error table is raised as a LuaError.
  public static Object invokeLuaFunction(final Object[] parameters) {
    final Object[] result = new Object[1];

    try {
      final Object monitor = lock;
      // Same hand-off as getProperty: enqueue while holding the lock, then wait on it until it is
      // notified.
      synchronized (monitor) {
        KonyMain.hv().enqueueTask(new LuaCallTask(parameters, result));
        monitor.wait();
      }
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }

    final Object value = result[0];
    // A widget is returned as is, and any result that is neither a widget nor a table, null
    // included, becomes null; a table is read as an error description and always ends in a thrown
    // LuaError.
    if (value instanceof LuaWidget) {
      return value;
    }
    if (!(value instanceof LuaTable)) {
      return null;
    }

    final LuaTable table = (LuaTable) value;
    final short codeSeed = (short) (StaticKey.value() ^ 0x7d95);
    final short codeShift = (short) (StaticKey.value() ^ 0x2da6);
    final int[] codeChars = new int[9];
    final CodePointIterator codeIterator = new CodePointIterator("");
    int codeLength = 0;
    while (codeIterator.hasNext()) {
      final int codePoint = codeIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      codeChars[codeLength] = codec.encode(codeSeed + codeLength + codec.decode(codePoint) - codeShift);
      codeLength++;
    }
    // The code entry must be a Double or the cast throws ClassCastException, and a missing entry
    // throws NullPointerException on intValue.
    final int code = ((Double) table.getTable(new String(codeChars, 0, codeLength))).intValue();

    final short nameSeed = (short) (TextKey.value() ^ 0xffff88b5);
    final int[] nameChars = new int[17];
    final CodePointIterator nameIterator = new CodePointIterator("");
    int nameLength = 0;
    while (nameIterator.hasNext()) {
      final int codePoint = nameIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      nameChars[nameLength] = codec.encode(nameSeed + nameSeed + nameLength + codec.decode(codePoint));
      nameLength++;
    }
    final String functionName = new String(nameChars, 0, nameLength);

    final short messageSeed = (short) (MarkerKey.value() ^ 0x152f);
    final int[] messageChars = new int[8];
    final CodePointIterator messageIterator = new CodePointIterator("");
    int messageLength = 0;
    while (messageIterator.hasNext()) {
      final int codePoint = messageIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      messageChars[messageLength] = codec.encode((messageSeed ^ messageLength) + codec.decode(codePoint));
      messageLength++;
    }
    // A missing message entry throws NullPointerException on toString before the LuaError is
    // built.
    final String message = table.getTable(new String(messageChars, 0, messageLength)).toString();
    throw new LuaError(code, functionName, message);
  }

  public static String readResource(final String path) {
    // Logs a start message at level 0 under a decoded tag, reads the entry at path through
    // ContentEntry with a second argument of 0, then logs an end message.
    final AppLogger logger = KonyApplication.yg();
    final short startSeed = (short) (DispatchKey.value() ^ 0xffffc4ba);
    final int[] startChars = new int[31];
    final CodePointIterator startIterator = new CodePointIterator("");
    int startLength = 0;
    while (startIterator.hasNext()) {
      final int codePoint = startIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      startChars[startLength] = codec.encode(codec.decode(codePoint) - (startSeed + startSeed + startSeed + startLength));
      startLength++;
    }
    final String startMessage = new String(startChars, 0, startLength);

    final short tagSeed = (short) (LayoutKey.value() ^ 0xffffc98b);
    final short tagStep = (short) (LayoutKey.value() ^ 0xffffd83d);
    final int[] tagChars = new int[18];
    final CodePointIterator tagIterator = new CodePointIterator("");
    int tagLength = 0;
    while (tagIterator.hasNext()) {
      final int codePoint = tagIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      tagChars[tagLength] = codec.encode((tagLength * tagStep ^ tagSeed) + codec.decode(codePoint));
      tagLength++;
    }
    final String tag = new String(tagChars, 0, tagLength);
    logger.log(0, tag, startMessage);

    // Stays null when the entry is absent or reading fails, so callers get null in both cases.
    Object content = null;
    try {
      final ContentEntry entry = new ContentEntry(path, 0L);
      if (entry.isPresent()) {
        content = entry.getContent().asString();
      }
    } catch (final Exception e) {
      KonyApplication.yg().log(2, tag, MixedKeyDecoder.decode("", (short) (DispatchKey.value() ^ 0xffff9cf7)));
      KonyApplication.yg().log(2, tag, e.getMessage());
    }

    final AppLogger endLogger = KonyApplication.yg();
    final short endSeed = (short) (LogKey.value() ^ 0x648f);
    final int[] endChars = new int[30];
    final CodePointIterator endIterator = new CodePointIterator("");
    int endLength = 0;
    while (endIterator.hasNext()) {
      final int codePoint = endIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      endChars[endLength] = codec.encode(codec.decode(codePoint) - (endSeed + endLength));
      endLength++;
    }
    endLogger.log(0, tag, new String(endChars, 0, endLength));
    return (String) content;
  }

  public static String fetchText(final String url) {
    // Opens an HttpURLConnection, sends the request with a decoded method name, and on status 200
    // returns the body with line breaks dropped, because readLine strips terminators and lines are
    // appended back to back; a body of "a\nb" comes back as "ab".
    final short errorSeed = (short) (LogKey.value() ^ 0x3303);
    final short errorShift = (short) (LogKey.value() ^ 0x30cf);
    final int[] errorChars = new int[40];
    final CodePointIterator errorIterator = new CodePointIterator("");
    int errorLength = 0;
    while (errorIterator.hasNext()) {
      final int codePoint = errorIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      errorChars[errorLength] = codec.encode(errorSeed + errorLength + codec.decode(codePoint) + errorShift);
      errorLength++;
    }
    final String errorMessage = new String(errorChars, 0, errorLength);

    final AppLogger logger = KonyApplication.yg();
    final short startSeed = (short) (LayoutKey.value() ^ 0xffffaf69);
    final int[] startChars = new int[31];
    final CodePointIterator startIterator = new CodePointIterator("");
    int startLength = 0;
    while (startIterator.hasNext()) {
      final int codePoint = startIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      startChars[startLength] = codec.encode(startSeed + startLength + codec.decode(codePoint));
      startLength++;
    }
    final String startMessage = new String(startChars, 0, startLength);
    final String tag = KeyedDecoder.decode("", (short) (TypeKey.value() ^ 0xcb0));
    logger.log(0, tag, startMessage);

    final StringBuilder builder = new StringBuilder();
    Exception failure = null;
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // Only the connect timeout is set, 10 seconds; no read timeout is set here.
      connection.setConnectTimeout(10000);
    } catch (final Exception e) {
      // A malformed URL or a failure while opening the connection is kept in failure, so the
      // request step is skipped.
      failure = e;
    }

    if (failure == null) {
      final String requestMethod = SingleKeyDecoder.decode("", (short) (MethodKey.value() ^ 0xffffe758));
      try {
        connection.setRequestMethod(requestMethod);
        connection.connect();
        if (connection.getResponseCode() == 200) {
          final InputStream inputStream = connection.getInputStream();
          final InputStreamReader streamReader = new InputStreamReader(inputStream);
          final BufferedReader reader = new BufferedReader(streamReader);
          while (true) {
            final String line = reader.readLine();
            if (line == null) {
              break;
            }
            builder.append(line);
          }
          reader.close();
          return builder.toString();
        }
        // A non-200 status logs the error message once, then falls through to the end log and
        // returns null.
        KonyApplication.yg().log(2, tag, errorMessage);
      } catch (final Exception e) {
        failure = e;
      }
    }

    // Any exception from opening or from the request logs the error message followed by the
    // exception's own message.
    if (failure != null) {
      KonyApplication.yg().log(2, tag, errorMessage);
      KonyApplication.yg().log(2, tag, failure.getMessage());
    }

    final AppLogger endLogger = KonyApplication.yg();
    final String endMessage = SingleKeyDecoder.decodeInverted("", (short) (MethodKey.value() ^ 0xffffe076));
    endLogger.log(0, tag, endMessage);
    // Every path except a 200 response ends here with null.
    return null;
  }

  public static String resolveFormName(final String value) {
    // Splits value on a one-character decoded separator, and String.split reads it as a regular
    // expression.
    final short seed = (short) (TextKey.value() ^ 0xffff8346);
    final int[] chars = new int[1];
    final CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      final int codePoint = iterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      chars[length] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ seed + length));
      length++;
    }
    final String separator = new String(chars, 0, length);

    // Exactly two parts returns the first (length − 2 = 0). Example: "A<sep>B" gives "A", while
    // "A<sep>B<sep>C" gives three parts and uses the fallback; split drops trailing empty strings,
    // so "A<sep>" also gives one part.
    if (value.split(separator).length == 2) {
      return value.split(separator)[value.split(separator).length - 2];
    }
    // The fallback is the current form's ID, or an empty string when no form is current.
    if (FormWidget.getCurrentForm() != null) {
      return FormWidget.getCurrentForm().getFormId();
    }
    return "";
  }

  public static boolean isModeDetectionEnabled() {
    // Always false, so isPrimaryMode, isSecondaryMode and isAnyModeActive return false without
    // consulting ModeResolver, because && short-circuits.
    return false;
  }

  public static boolean isPrimaryMode() {
    return isModeDetectionEnabled() && ModeResolver.current() == Mode.PRIMARY;
  }

  public static boolean isSecondaryMode() {
    return isModeDetectionEnabled() && ModeResolver.current() == Mode.SECONDARY;
  }

  public static boolean isAnyModeActive() {
    return isSecondaryMode() || isPrimaryMode();
  }

  public static Object[] buildArgs(final String[] data, final int offset) {
    // Builds three tables from data: entries before offset plus the head of data[offset]; one or
    // two non-negative numbers parsed from the rest of data[offset]; and every entry after offset.
    // Bad numbers or more than two values raise LuaError 207.
    final short seed = (short) (DispatchKey.value() ^ 0xfffff242);
    final short step = (short) (DispatchKey.value() ^ 0xffffd846);
    final int[] chars = new int[72];
    final CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      final int codePoint = iterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      chars[length] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.KEYS[length % KeyedDecoder.KEYS.length] ^ length * step + seed));
      length++;
    }
    final String invalidValueMessage = new String(chars, 0, length);

    final Object[] bundle = new Object[3];
    final LuaTable leading = new LuaTable();
    final LuaTable numbers = new LuaTable();
    final LuaTable trailing = new LuaTable();

    int index;
    // offset must be less than data.length, or indexing data[index] below throws
    // ArrayIndexOutOfBoundsException.
    for (index = 0; index < offset; index++) {
      leading.add(data[index]);
    }
    // data[offset] must contain the first delimiter, otherwise parts has one element and parts[1]
    // throws ArrayIndexOutOfBoundsException.
    final String[] parts = data[index].split(KeyedDecoder.decodeShifted("", (short) (TypeKey.value() ^ 0xcc2)));
    leading.add(parts[0]);
    bundle[0] = leading;

    // Only the text before the second delimiter is kept, and it is then split on a two-character
    // separator into the numeric values.
    final String inner = parts[1]
        .split(MixedKeyDecoder.decodePair("", (short) (MethodKey.value() ^ 0xffff831f),
        (short) (MethodKey.value() ^ 0xfffff79d)))[0];
    final short separatorSeed = (short) (LayoutKey.value() ^ 0xffff942e);
    final int[] separatorChars = new int[2];
    final CodePointIterator separatorIterator = new CodePointIterator("");
    int separatorLength = 0;
    while (separatorIterator.hasNext()) {
      final int codePoint = separatorIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      final int value = codec.decode(codePoint);
      separatorChars[separatorLength] = codec.encode((KeyedDecoder.KEYS[separatorLength % KeyedDecoder.KEYS.length] ^ separatorSeed + separatorSeed + separatorLength) + value);
      separatorLength++;
    }
    final String[] values = inner.split(new String(separatorChars, 0, separatorLength));
    final int count = values.length;
    final String functionName = KeyedDecoder.decodeMasked("", (short) (LogKey.value() ^ 0x7d41));

    // values is empty only when inner contains nothing but separators, and that case also falls
    // through to the count error, as do three or more values.
    if (count <= 2 && values.length >= 1) {
      int i = 0;
      while (i < values.length) {
        try {
          // An empty or non-numeric value throws NumberFormatException, turned into LuaError 207;
          // "NaN" parses and is not below zero, so it is accepted.
          final Double number = Double.parseDouble(values[i]);
          if (number < 0.0) {
            throw new LuaError(207, functionName, invalidValueMessage);
          }
          numbers.add(number);
          i++;
        } catch (final NumberFormatException e) {
          throw new LuaError(207, functionName, invalidValueMessage);
        }
      }
      bundle[1] = numbers;
      // Entries after offset go to the third table, e.g. offset 1 with four entries leaves data[2]
      // and data[3] there.
      for (int j = index + 1; j < data.length; j++) {
        trailing.add(data[j]);
      }
      bundle[2] = trailing;
      return bundle;
    }

    // Reached only when the value count is 0 or more than 2; the message is decoded and raised as
    // LuaError 207.
    final short countSeed = (short) (StaticKey.value() ^ 0x734);
    final short countShift = (short) (StaticKey.value() ^ 0x33d6);
    final int[] countChars = new int[56];
    final CodePointIterator countIterator = new CodePointIterator("");
    int countLength = 0;
    while (countIterator.hasNext()) {
      final int codePoint = countIterator.next();
      final CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      countChars[countLength] = codec.encode(countSeed + countLength + codec.decode(codePoint) + countShift);
      countLength++;
    }
    throw new LuaError(207, functionName, new String(countChars, 0, countLength));
  }

  public static Object[] buildArgsWith(final Object first, final String[] data) {
    // Returns first followed by every element of data, one longer than data; e.g. first f with [a,
    // b] gives [f, a, b]. A null data throws NullPointerException.
    final Object[] bundle = new Object[data.length + 1];

    bundle[0] = first;

    System.arraycopy(data, 0, bundle, 1, data.length);

    return bundle;
  }

  static Object fetchRawValue() {
    // Returns the same shared lock as getLock and the other accessors.
    return lock;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

}
