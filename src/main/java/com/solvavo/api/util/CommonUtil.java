/*
 * Static helpers for code that mixes LuaTable and LuaWidget values with Android APIs. They coerce
 * loosely typed values (LuaNil, strings, Doubles, Booleans) to Java types, convert between
 * LuaTable and Java collections, track widget reference counts and report when a count reaches
 * zero, walk DragHandler trees, and read device, file, asset and package data. Hg is the core
 * coercion routine; Yg, Qg, qv and Fv are built on it. Tg, Wg, getScreenMetrics, jg,
 * loadProperties, zg and showErrorDialog reach Context or Looper methods by reflection, using
 * names built at run time, and pass any Throwable to sneakyThrow. The only shared mutable state is
 * valueCache, which Ug creates lazily and toLuaTable reads.
 */
package com.solvavo.api.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.collection.LruCache;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import melvoRix.ui.ColorParser;
import melvoRix.ui.DragHandler;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.DialogPopup;
import melvoRix.ui.ResolutionFormat;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.ValueCache;
import melvoRix.ui.ErrorDispatchTask;
import melvoRix.ui.SkinStyle;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ConfigStore2;
import melvoRix.ui.ViewRouter;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderA;

public class CommonUtil {
   /**
    * Type codes understood by Hg, Yg, isOfType and parseValue: 0 selects Boolean, 1 selects Double
    * and 2 selects String. TYPE_NONE and TYPE_BOOLEAN share 0, and TYPE_NUMBER and TYPE_DOUBLE
    * share 1, so each pair picks the same coercion.
    */
   public static final int TYPE_NONE = 0;
   public static final int TYPE_BOOLEAN = 0;
   public static final int TYPE_NUMBER = 1;
   public static final int TYPE_DOUBLE = 1;
   public static final int TYPE_STRING = 2;
   public static final String TAG = "CommonUtil";
   /**
    * Cache of Double values keyed by Integer, shared by Ug and toLuaTable. It stays null until Ug
    * runs for the first time, and toLuaTable reads it without ever creating it.
    */
   private static LruCache<Integer, Double> valueCache;
   public static String[] Ig;

   static {
      Ig = new String[]{"", "", ""};
   }

   /**
    * Hands a table and a callback to KonyMain.jv() as one Message. The table travels in the Bundle
    * under "key0", the callback travels in obj, and what is set to 7. A null callback sends
    * nothing.
    */
   public static void Bv(LuaTable table, Function callback) {
      if (callback != null) {
         Bundle bundle = new Bundle(1);
         // putSerializable stores the LuaTable, so a LuaTable must be Serializable for this call
         // to compile.
         bundle.putSerializable("key0", table);
         Message message = Message.obtain();
         message.what = 7;
         message.obj = callback;
         message.setData(bundle);
         KonyMain.jv().sendMessage(message);
      }
   }

   /**
    * Copies the "filterTouchesWhenObscured" setting from ConfigStore2 onto the root view of a
    * Dialog, Activity or DialogPopup. The setting is coerced to a Boolean first.
    */
   public static <T> void Fv(T target) {
      // Type 0 coerces the setting to a Boolean. A missing or LuaNil setting makes Hg return null,
      // and then no view is changed.
      Object filter = Hg(ConfigStore2.getValue("filterTouchesWhenObscured"), 0);
      if (filter != null && filter != LuaNil.nil) {
         View rootView = null;
         // Dialog and Activity targets use the root of their window's decor view, and DialogPopup
         // uses the root of its content view. Any other type leaves rootView null, so nothing is
         // applied.
         if (target instanceof Dialog) {
            Window window = ((Dialog) target).getWindow();
            View decorView = window.getDecorView();
            rootView = decorView.getRootView();
         } else {
            if (!(target instanceof Activity)) {
               if (target instanceof DialogPopup) {
                  View contentView = ((DialogPopup) target).getContentView();
                  rootView = contentView.getRootView();
               }
            } else {
               Window window = ((Activity) target).getWindow();
               View decorView = window.getDecorView();
               rootView = decorView.getRootView();
            }
         }

         if (rootView != null) {
            rootView.setFilterTouchesWhenObscured((Boolean) filter);
            if (!rootView.getFilterTouchesWhenObscured()) {
               rootView.setFilterTouchesWhenObscured(false);
            }
         }

      }
   }

   /**
    * Coerces value to the kind named by type (0 Boolean, 1 Double, 2 String). Null and LuaNil give
    * null. A value that already has the wanted class is returned as is. Anything else is parsed
    * from its toString() form by parseValue, and any exception during parsing gives null.
    */
   public static Object Hg(Object value, int type) {
      if (value != null && value != LuaNil.nil) {
         if (isOfType(value, type)) {
            return value;
         } else {
            try {
               // Going through the string form means the Double 3.0 asked for as type 2 becomes
               // "3.0", and the string "12.5" asked for as type 1 becomes the Double 12.5.
               value = parseValue(value.toString(), type);
            } catch (Exception e) {
               value = null;
            }

            return value;
         }
      } else {
         return null;
      }
   }

   /**
    * Runs init on the root and then on its whole subtree, and only afterwards runs finish on the
    * root and its subtree. Every handler is therefore initialised before any handler is finished,
    * and both passes visit parents before children.
    */
   public static void refreshTree(DragHandler handler) {
      handler.init();
      initTree(handler.getChildren());
      handler.finish();
      finishTree(handler.getChildren());
   }

   /**
    * Decides whether a requested orientation value is accepted under mode ("natural", "both",
    * "portrait" or "landscape", compared ignoring case). It returns requested when accepted and
    * current otherwise. For example, requested 1 with mode "portrait" gives 1, while requested 1
    * with mode "landscape" gives current.
    */
   public static int resolveOrientation(int current, int requested, String mode) {
      boolean portrait;
      switch(requested) {
      // The values -1, 5 and 10 are accepted only in "natural" or "both" mode. Requested 5 with
      // mode "portrait" keeps current.
      case -1:
      case 5:
      case 10:
         if (mode.equalsIgnoreCase("natural")) {
            return requested;
         }

         if (mode.equalsIgnoreCase("both")) {
            return requested;
         }

         return current;
      // Values 0, 6, 8 and 11 are landscape-class, and values 1, 7, 9 and 12 are portrait-class.
      // Each class is accepted only by its matching mode, so "both" does not accept either class
      // here.
      case 0:
      case 6:
      case 8:
      case 11:
         portrait = false;
         break;
      case 1:
      case 7:
      case 9:
      case 12:
         portrait = true;
         break;
      // A value not listed above is accepted only in "both" mode.
      default:
         if (mode.equalsIgnoreCase("both")) {
            return requested;
         }

         return current;
      }

      if (portrait && mode.equalsIgnoreCase("portrait")) {
         return requested;
      } else {
         return !portrait && mode.equalsIgnoreCase("landscape") ? requested : current;
      }
   }

   /**
    * Builds an array-style LuaTable with one entry per key, in list order, holding whatever
    * valueCache returns for that key. valueCache must already have been created by Ug.
    */
   public static LuaTable toLuaTable(List<Integer> keys) {
      int size = keys.size();
      LuaTable table = new LuaTable(size, 0);

      for(int i = 0; i < size; ++i) {
         table.add(valueCache.get(keys.get(i)));
      }

      return table;
   }

   /**
    * Records one more reference from parent to child. The onWidgetMoved notification fires only
    * when the count is zero before the increment, which is the widget's first reference.
    */
   public static void Jv(LuaWidget parent, LuaWidget child) {
      int count = child.getReferenceCount();
      KonyApplication.getLogger().log(0, "CommonUtil", "************** Reference count of " + child.getID() + "" + count);
      if (count == 0) {
         KonyMain.Ov().onWidgetMoved(parent, child);
      }

      child.increaseReferenceCount();
   }

   /**
    * Depth-first, parent-before-child init pass over every handler below the given list.
    * refreshTree uses it after initialising the root.
    */
   public static void initTree(Vector<DragHandler> handlers) {
      for (DragHandler handler : handlers) {
         handler.init();
         initTree(handler.getChildren());
      }

   }

   /**
    * Drops one reference from each child. A single child goes through xv and so produces
    * onWidgetReplaced. For two or more children, those whose count reaches zero are reported
    * together through one onWidgetsRemoved call. An empty list does nothing.
    */
   public static void Lv(LuaWidget parent, ArrayList<LuaWidget> children) {
      int size = children.size();
      if (size == 1) {
         xv(parent, children.get(0));
      } else if (size > 1) {
         LuaWidget[] widgets = children.toArray(new LuaWidget[size]);
         ArrayList<LuaWidget> released = null;

         for(int i = 0; i < size; ++i) {
            LuaWidget widget = widgets[i];
            widget.decreaseReferenceCount();
            int count = widget.getReferenceCount();
            KonyApplication.getLogger().log(0, "CommonUtil", "************** Reference count of " + widget.getID() + "" + count);
            // The list is created only when the first widget reaches zero, so no callback happens
            // if no count reaches zero.
            if (count == 0) {
               if (released == null) {
                  released = new ArrayList<>();
               }

               released.add(widget);
            }
         }

         if (released != null && !released.isEmpty()) {
            KonyMain.Ov().onWidgetsRemoved(parent, released);
         }
      }

   }

   /**
    * Returns true when Double.parseDouble accepts the text. That includes forms such as "1e3",
    * "NaN", "Infinity" and text with surrounding whitespace. A null argument raises
    * NullPointerException, which is not caught here.
    */
   public static boolean isNumber(String value) {
      try {
         Double.parseDouble(value);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   /**
    * Reads the stream to its end in chunks of up to 1024 bytes and returns everything read as one
    * array. The stream is left open for the caller to close, and an IOException from read
    * propagates.
    */
   public static byte[] readStream(InputStream input) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];

      while(true) {
         int read = input.read(buffer, 0, 1024);
         if (read == -1) {
            output.flush();
            return output.toByteArray();
         }

         output.write(buffer, 0, read);
      }
   }

   /**
    * Converts a size string into an int. A null value gives 0, and any part that does not parse as
    * a number also leaves 0.
    */
   public static int Qg(String value, int total) {
      int result = 0;
      if (value == null) {
         return 0;
      } else {
         Object number;
         if (value.toLowerCase().endsWith("")) {
            // In this branch the last two characters are dropped and the rest is parsed as a
            // Double. The integer part of that Double is then passed to SkinStyle.scale.
            number = Hg(value.substring(0, value.length() - 2), 1);
            if (number == null) {
               return result;
            }
         } else {
            if (value.toLowerCase().endsWith("")) {
               Object parsed = Hg(value.substring(0, value.length() - 2), 1);
               if (parsed != null) {
                  result = ((Double) parsed).intValue();
               }

               return result;
            }

            if (value.toLowerCase().endsWith("")) {
               Object parsed = Hg(value.substring(0, value.length() - 1), 1);
               if (parsed != null) {
                  // Percentage of total with integer arithmetic: total 400 and a parsed 25 give
                  // 400 * 25 / 100 = 100. The Double is truncated to an int before the
                  // multiplication.
                  result = total * ((Double) parsed).intValue() / 100;
               }

               return result;
            }

            number = Hg(value, 1);
            if (number == null) {
               return result;
            }
         }

         result = SkinStyle.scale(((Double) number).intValue());
         return result;
      }
   }

   /**
    * Converts the hash part of a LuaTable into a Hashtable, turning nested tables into Java values
    * through tableToJava. It returns null when the table is null or its hash part is empty;
    * toHashtable relies on that.
    */
   private static Hashtable tableToHashtable(LuaTable table) {
      if (table != null && table.hashSize() > 0) {
         Hashtable hashtable = new Hashtable();

         for (Object key : table.getKeys()) {
            Object value = table.getTable(key);
            if (value instanceof LuaTable) {
               value = tableToJava((LuaTable) value);
            }

            // Hashtable.put throws on a null value, so entries whose converted value is null are
            // left out.
            if (value != null) {
               hashtable.put(key, value);
            }
         }

         return hashtable;
      } else {
         return null;
      }
   }

   /**
    * Returns style itself when attributes is null or has no keys. Otherwise it returns a new
    * SkinStyle copied from style, so the original style is not modified. Only the entry whose key
    * equals ColorParser.KEY is applied.
    */
   public static SkinStyle applyAttributes(SkinStyle style, LuaTable attributes) {
      if (attributes == null) {
         return style;
      } else {
         Enumeration keys = attributes.map.keys();
         if (!keys.hasMoreElements()) {
            return style;
         } else {
            SkinStyle copy = new SkinStyle(style);

            while(keys.hasMoreElements()) {
               String key = (String) keys.nextElement();
               Object value = attributes.getTable(key);
               if (Objects.equals(key.intern(), ColorParser.KEY)) {
                  // LuaNil clears the value to null. Any value that is not a String raises
                  // ClassCastException at this cast.
                  copy.setValue(value != LuaNil.nil ? (String) value : null);
               }
            }

            return copy;
         }
      }
   }

   /**
    * Looks up a meta-data entry of the running app and reports whether it is present. Through
    * reflection on the app Context it obtains a PackageManager, then a package name, then that
    * package's ApplicationInfo (requested with flag 128), and then reads one key from its metaData
    * Bundle. It returns true only when that value is non-null, and it logs the value with a
    * prefix. A checked exception at any step jumps out of the labeled block, is logged with its
    * stack trace, and leaves the result as it was at that point.
    */
   public static Boolean Tg() {
      try {
         String tag = SystemUtil.decode("", (short) (KeyProviderB.key() ^ 0xffff815a), (short) (KeyProviderB.key() ^ 0xffff979d));
         Boolean found = false;
         Exception error;
         // Any break out of this block skips the normal return and falls through to the error log
         // after the block.
         failed: {
            Context appContext;
            try {
               appContext = KonyMain.getAppContext();
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String contextClassName = KeyTable.decode("", (short) (KeyProvider.key() ^ 0x3cc5));
            Class contextClass;
            Class[] noTypes;
            Object[] noArgs;
            try {
               contextClass = Class.forName(contextClassName);
               noTypes = new Class[0];
               noArgs = new Object[0];
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String managerGetterName = KeyTable.unmask("", (short) (MersenneTwisterRandom.key() ^ 0xfffff1ea));
            PackageManager manager;
            try {
               Method method = contextClass.getMethod(managerGetterName, noTypes);
               Object result;
               try {
                  method.setAccessible(true);
                  result = method.invoke(appContext, noArgs);
               } catch (InvocationTargetException e) {
                  // Unwrapping InvocationTargetException rethrows what the invoked method itself
                  // threw. If that is an Exception, the enclosing catch handles it; if it is an
                  // Error, it escapes to the outer Throwable catch.
                  throw e.getCause();
               }

               manager = (PackageManager) result;
            } catch (Exception e) {
               error = e;
               break failed;
            }

            // The class name is assembled one code point at a time from a seed and the position of
            // each code point, and is then loaded with Class.forName.
            short seed = (short) (KeyProviderA.key() ^ 0xffffbc4d);
            int[] ownerCodes = new int[23];
            CodePointIterator ownerIterator = new CodePointIterator("");
            int ownerLength = 0;
            while (ownerIterator.hasNext()) {
               int codePoint = ownerIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               ownerCodes[ownerLength] = decoder.encode(seed + seed + seed + ownerLength + decoder.decode(codePoint));
               ownerLength++;
            }

            String ownerClassName = new String(ownerCodes, 0, ownerLength);
            Class ownerClass;
            Class[] ownerTypes;
            Object[] ownerArgs;
            try {
               ownerClass = Class.forName(ownerClassName);
               ownerTypes = new Class[0];
               ownerArgs = new Object[0];
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String packageGetterName = ReflectUtil.decode("", (short) (KeyProviderB.key() ^ 0xffffe0d8));
            String packageName;
            try {
               Method method = ownerClass.getMethod(packageGetterName, ownerTypes);
               Object result;
               try {
                  method.setAccessible(true);
                  // The app Context is again the receiver, so the looked-up method must be
                  // declared on, or inherited by, the Context's class.
                  result = method.invoke(appContext, ownerArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }

               packageName = (String) result;
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String managerClassName = Reflector.decode("", (short) (KeyProvider.key() ^ 0x30dc), (short) (KeyProvider.key() ^ 0x3d37));
            Class managerClass;
            Class[] infoTypes;
            try {
               managerClass = Class.forName(managerClassName);
               infoTypes = new Class[2];
            } catch (Exception e) {
               error = e;
               break failed;
            }

            short offset = (short) (KeyProviderB.key() ^ 0xffffa9bd);
            short shift = (short) (KeyProviderB.key() ^ 0xffffb185);
            int[] typeCodes = new int[16];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeLength = 0;
            while (typeIterator.hasNext()) {
               int codePoint = typeIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               typeCodes[typeLength] = decoder.encode(decoder.decode(codePoint) - (offset + typeLength) + shift);
               typeLength++;
            }

            String parameterClassName = new String(typeCodes, 0, typeLength);
            Object[] infoArgs;
            try {
               infoTypes[0] = Class.forName(parameterClassName);
               infoTypes[1] = int.class;
               // The call passes the package name found above and the int 128, matching the two
               // parameter types placed in infoTypes.
               infoArgs = new Object[]{packageName, 128};
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String infoMethodName = ReflectionUtil2.decode("", (short) (KeyProviderA.key() ^ 0xffffa6e2));
            String metaValue;
            lookup: {
               Bundle metaData;
               try {
                  Method method = managerClass.getMethod(infoMethodName, infoTypes);
                  Object result;
                  try {
                     method.setAccessible(true);
                     result = method.invoke(manager, infoArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }

                  ApplicationInfo info = (ApplicationInfo) result;
                  // A missing ApplicationInfo or an empty metaData leaves metaValue null. The
                  // method then still logs and returns false, and does not treat this as an error.
                  if (info == null || info.metaData == null) {
                     metaValue = null;
                     break lookup;
                  }

                  metaData = info.metaData;
               } catch (Exception e) {
                  error = e;
                  break failed;
               }

               String metaKey = ReflectiveLauncher.decode("", (short) (SeedProvider.key() ^ 0x6a50), (short) (SeedProvider.key() ^ 0x335b));
               try {
                  metaValue = (String) metaData.get(metaKey);
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
            }

            KonyLogger logger;
            StringBuilder builder;
            try {
               // found becomes true before the logging below. A failure while logging therefore
               // still returns true through the error path.
               if (metaValue != null) {
                  found = true;
               }

               logger = KonyApplication.getLogger();
               builder = new StringBuilder();
            } catch (Exception e) {
               error = e;
               break failed;
            }

            short base = (short) (SeedProvider.key() ^ 0x24ba);
            short delta = (short) (SeedProvider.key() ^ 0x20f2);
            int[] prefixCodes = new int[20];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixLength = 0;
            while (prefixIterator.hasNext()) {
               int codePoint = prefixIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               prefixCodes[prefixLength] = decoder.encode(base + prefixLength + decoder.decode(codePoint) - delta);
               prefixLength++;
            }

            String prefix = new String(prefixCodes, 0, prefixLength);
            try {
               // The log line is the assembled prefix followed by the value. A null value is
               // appended as the text "null".
               logger.log(0, tag, builder.append(prefix).append(metaValue).toString());
               return found;
            } catch (Exception e) {
               error = e;
            }
         }

         // This is reached only through a break from the labeled block, so error has always been
         // set here.
         KonyApplication.getLogger().log(2, tag, Log.getStackTraceString(error));
         return found;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the cached Double for key, or whatever the cache gives when the key is missing. The
    * first call creates valueCache as a ValueCache with capacity 50, and later calls reuse that
    * instance.
    */
   public static Double Ug(int key) {
      if (valueCache == null) {
         valueCache = new ValueCache(50);
      }

      return valueCache.get(key);
   }

   /**
    * Reports whether value already has the Java class that type asks for. The case for type 2
    * falls into default, but both paths return false when the value is not a String. Unknown type
    * codes always give false.
    */
   private static boolean isOfType(Object value, int type) {
      switch(type) {
      case 0:
         if (value instanceof Boolean) {
            return true;
         }
         break;
      case 1:
         if (value instanceof Double) {
            return true;
         }
         break;
      case 2:
         if (value instanceof String) {
            return true;
         }
      default:
         return false;
      }

      return false;
   }

   /**
    * Converts a pixel count to density-independent units. It obtains Resources through a
    * reflective no-argument call on the app Context and divides px by the display density,
    * rounding to the nearest int.
    */
   public static int Wg(int px) {
      try {
         Context appContext = KonyMain.getAppContext();
         short seed = (short) (MersenneTwisterRandom.key() ^ 0xffff86de);
         int[] classCodes = new int[23];
         CodePointIterator classIterator = new CodePointIterator("");
         int classLength = 0;
         while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            classCodes[classLength] = decoder.encode(seed + seed + classLength + decoder.decode(codePoint));
            classLength++;
         }

         Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
         Class[] noTypes = new Class[0];
         Object[] noArgs = new Object[0];
         short mask = (short) (KeyProviderB.key() ^ 0xffffa2e2);
         int[] methodCodes = new int[12];
         CodePointIterator methodIterator = new CodePointIterator("");
         int methodLength = 0;
         while (methodIterator.hasNext()) {
            int codePoint = methodIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.encode((mask ^ methodLength) + decoder.decode(codePoint));
            methodLength++;
         }

         Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), noTypes);
         Object resources;
         try {
            method.setAccessible(true);
            resources = method.invoke(appContext, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         // px is promoted to float before the division. With px 300 and density 2.0 the result is
         // 150, and with px 301 and density 2.0 the value 150.5 rounds to 151.
         return Math.round(px / ((Resources) resources).getDisplayMetrics().density);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Helper for Hg; it always receives a String from there. Type 0 uses Boolean.parseBoolean, type
    * 1 uses Double.parseDouble (null when the text is not a number), type 2 uses toString, and any
    * other type returns the input unchanged.
    */
   private static Object parseValue(Object value, int type) {
      if (type != 0) {
         Object result;
         if (type != 1) {
            if (type != 2) {
               result = value;
            } else {
               result = value.toString();
            }
         } else {
            try {
               result = Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
               result = null;
            }
         }

         return result;
      } else {
         // parseBoolean is true only for "true", ignoring case. Text such as "yes" becomes false
         // rather than null, so type 0 never reports a failed parse.
         return Boolean.parseBoolean((String) value);
      }
   }

   /**
    * Deletes a file, or a directory with everything under it. A missing file or a null argument
    * gives false.
    */
   public static boolean deleteRecursive(File file) {
      if (file != null && file.exists()) {
         File[] files = file.listFiles();
         // listFiles returns null for a plain file. The file is then deleted and true is returned
         // whatever delete reports.
         if (files == null) {
            file.delete();
            return true;
         } else {
            for(int i = 0; i < files.length; ++i) {
               if (files[i].isDirectory()) {
                  deleteRecursive(files[i]);
               } else {
                  files[i].delete();
               }
            }

            // The result for a directory is only the deletion of the directory itself. It fails if
            // any child could not be removed, because a directory must be empty to be deleted.
            return file.delete();
         }
      } else {
         return false;
      }
   }

   /**
    * Coerces value with Hg and, if that gives null, coerces defaultValue the same way. For
    * example, Yg("abc", 1, "5") gives 5.0, and if both values fail the result is null.
    */
   public static Object Yg(Object value, int type, Object defaultValue) {
      value = Hg(value, type);
      return value != null ? value : Hg(defaultValue, type);
   }

   public static boolean deletePath(String path) {
      return deleteRecursive(new File(path));
   }

   /**
    * Joins the "width" and "height" entries of the map with a separator chosen by format. A null
    * map is logged and gives null, and any format other than CROSS or BY also gives null.
    */
   public static String buildResolutionKey(HashMap resolution, ResolutionFormat format) {
      KonyLogger logger = KonyApplication.getLogger();
      String key = null;
      if (resolution == null) {
         if (logger != null) {
            logger.log(0, "CommonUtil", "param resolutionHashMap is null");
         }

         return null;
      } else {
         StringBuilder builder;
         String separator;
         if (format == ResolutionFormat.CROSS) {
            builder = new StringBuilder();
            builder.append(resolution.get("width"));
            separator = "";
         } else {
            if (format != ResolutionFormat.BY) {
               return key;
            }

            builder = new StringBuilder();
            builder.append(resolution.get("width"));
            separator = "";
         }

         // StringBuilder appends a missing map entry as the text "null".
         key = builder.append(separator).append(resolution.get("height")).toString();
         return key;
      }
   }

   /**
    * Allocates the result with the runtime component type of first, so the result has the same
    * array class as first. Elements of second must fit that type, or ArrayStoreException is
    * thrown. Lengths 2 and 3 give an array of 5, with first's elements first.
    */
   @SuppressWarnings("unchecked")
   public static <T> T[] concatArrays(T[] first, T[] second) {
      int firstLength = first.length;
      int secondLength = second.length;
      Object[] result = (Object[]) Array.newInstance(first.getClass().getComponentType(), firstLength + secondLength);
      System.arraycopy(first, 0, result, 0, firstLength);
      System.arraycopy(second, 0, result, firstLength, secondLength);
      return (T[]) result;
   }

   /**
    * Class.forName on a fixed name; it throws ClassNotFoundException when no class of that name
    * can be loaded.
    */
   public static void ensureLoaded() throws ClassNotFoundException {
      Class.forName("dummy");
   }

   /**
    * Adds one reference to each child. A single child goes through Jv and so produces
    * onWidgetMoved. For two or more children, those whose count was zero before the increment are
    * reported together through one onWidgetsAdded call.
    */
   public static void addWidgets(LuaWidget parent, ArrayList<LuaWidget> children) {
      int size = children.size();
      if (size == 1) {
         Jv(parent, children.get(0));
      } else if (size > 1) {
         LuaWidget[] widgets = children.toArray(new LuaWidget[size]);
         ArrayList<LuaWidget> added = null;

         for(int i = 0; i < size; ++i) {
            LuaWidget widget = widgets[i];
            // The count is read before increaseReferenceCount, so a zero means this is the
            // widget's first reference.
            int count = widget.getReferenceCount();
            KonyApplication.getLogger().log(0, "CommonUtil", "************** Reference count of " + widget.getID() + "" + count);
            if (count == 0) {
               if (added == null) {
                  added = new ArrayList<>();
               }

               added.add(widget);
            }

            widget.increaseReferenceCount();
         }

         if (added != null && !added.isEmpty()) {
            KonyMain.Ov().onWidgetsAdded(parent, added);
         }
      }

   }

   /**
    * Returns the full display size in pixels as a two-entry map, with keys built at run time for
    * height and width. A reflective one-argument call on the app Context, given a service name,
    * returns the WindowManager that supplies the metrics.
    */
   public static HashMap<String, Integer> getScreenMetrics() {
      try {
         DisplayMetrics metrics = new DisplayMetrics();
         Context appContext = KonyMain.getAppContext();
         short seed = (short) (KeyProvider.key() ^ 0x7f4b);
         int[] serviceCodes = new int[6];
         CodePointIterator serviceIterator = new CodePointIterator("");
         int serviceLength = 0;
         while (serviceIterator.hasNext()) {
            int codePoint = serviceIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            serviceCodes[serviceLength] = decoder.encode(seed + seed + serviceLength + decoder.decode(codePoint));
            serviceLength++;
         }

         String serviceName = new String(serviceCodes, 0, serviceLength);
         short mask = (short) (PcgRandom.key() ^ 0xffffa213);
         int[] classCodes = new int[23];
         CodePointIterator classIterator = new CodePointIterator("");
         int classLength = 0;
         while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            classCodes[classLength] = decoder.encode((mask ^ classLength) + decoder.decode(codePoint));
            classLength++;
         }

         Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
         Class[] types = {Class.forName(ReflectionHelper.decode("", (short) (KeyVault.key() ^ 0x1b91), (short) (KeyVault.key() ^ 0x76e3)))};
         Object[] args = {serviceName};
         short offset = (short) (RandomSource.key() ^ 0x53ac);
         short factor = (short) (RandomSource.key() ^ 0x6f7b);
         int[] methodCodes = new int[16];
         CodePointIterator methodIterator = new CodePointIterator("");
         int methodLength = 0;
         while (methodIterator.hasNext()) {
            int codePoint = methodIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.encode(decoder.decode(codePoint) - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ methodLength * factor + offset));
            methodLength++;
         }

         Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), types);
         Object windowManager;
         try {
            method.setAccessible(true);
            windowManager = method.invoke(appContext, args);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         ((WindowManager) windowManager).getDefaultDisplay().getRealMetrics(metrics);
         // getRealMetrics, called just above, fills the metrics with the real size of the display,
         // including areas taken by system decorations.
         HashMap<String, Integer> map = new HashMap<>();
         Integer height = metrics.heightPixels;
         map.put(KeyTable.unscramble("", (short) (SeedProvider.key() ^ 0xcc9)), height);
         Integer width = metrics.widthPixels;
         short base = (short) (PcgRandom.key() ^ 0xfffffdbf);
         short step = (short) (PcgRandom.key() ^ 0xffffd3da);
         int[] widthKeyCodes = new int[5];
         CodePointIterator widthKeyIterator = new CodePointIterator("");
         int widthKeyLength = 0;
         while (widthKeyIterator.hasNext()) {
            int codePoint = widthKeyIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            widthKeyCodes[widthKeyLength] = decoder.encode((widthKeyLength * step ^ base) + decoder.decode(codePoint));
            widthKeyLength++;
         }

         map.put(new String(widthKeyCodes, 0, widthKeyLength), width);
         if (KonyApplication.getLogger() != null) {
            KonyLogger logger = KonyApplication.getLogger();
            String message = metrics.widthPixels + StringDecoder.decode("", (short) (MersenneTwisterRandom.key() ^ 0xffffabb6))
                  + metrics.heightPixels;
            // Logging is skipped when no logger is set. The map is returned either way.
            logger.log(0, KeyTable.reveal("\"ONORR:ZPT", (short) (RandomSource.key() ^ 0x797)), message);
         }

         return map;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Finds the name of a public static field of className whose value is an Integer equal to
    * value. includeInherited uses getFields, which covers public fields of supertypes too;
    * otherwise getDeclaredFields covers only that class. The first match in reflection order wins.
    * If nothing matches, or any exception occurs (which is logged), the result is null.
    */
   public static String hg(String className, int value, boolean includeInherited) {
      try {
         Class<?> type = Class.forName(className);
         Field[] fields;
         if (includeInherited) {
            fields = type.getFields();
         } else {
            fields = type.getDeclaredFields();
         }

         int length = fields.length;

         for(int i = 0; i < length; ++i) {
            Field field = fields[i];
            // isStatic is checked before get(null), so get is never called with no receiver on an
            // instance field. Unboxing compares the values, not the references.
            if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof Integer && (Integer) field.get(null) == value) {
               return field.getName();
            }
         }
      } catch (Exception e) {
         KonyApplication.getLogger().log(0, "CommonUtil", e.getMessage());
      }

      return null;
   }

   /**
    * Returns a new array holding first followed by second. Neither input may be null.
    */
   public static byte[] concatBytes(byte[] first, byte[] second) {
      byte[] result = new byte[first.length + second.length];
      System.arraycopy(first, 0, result, 0, first.length);
      System.arraycopy(second, 0, result, first.length, second.length);
      return result;
   }

   /**
    * Converts a LuaTable into an ArrayList when it has an array part and into a Hashtable
    * otherwise, recursing into nested tables. A table with both parts keeps only its array values.
    */
   private static Object tableToJava(LuaTable table) {
      if (table == null) {
         return null;
      } else if (table.arraySize() > 0) {
         Object[] values = table.getArrayValues();
         ArrayList list = new ArrayList();

         for (Object value : values) {
            if (value instanceof LuaTable) {
               value = tableToJava((LuaTable) value);
            }

            // ArrayList accepts null, so array entries are kept even when their converted value is
            // null. tableToHashtable instead drops null values.
            list.add(value);
         }

         return list;
      } else {
         return tableToHashtable(table);
      }
   }

   /**
    * Reads a text file through a reflective one-argument call on the app Context that returns a
    * FileInputStream for fileName. It returns the lines joined with a separator, logging the text
    * with a prefix. A null fileName is logged as a warning and gives null. A checked exception at
    * any step is logged and gives null.
    */
   public static String jg(String fileName) {
      try {
         KonyLogger logger = KonyApplication.getLogger();
         short base = (short) (KeyProvider.key() ^ 0x58a);
         short step = (short) (KeyProvider.key() ^ 0x63c3);
         int[] messageCodes = new int[41];
         CodePointIterator messageIterator = new CodePointIterator("");
         int messageLength = 0;
         while (messageIterator.hasNext()) {
            int codePoint = messageIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            messageCodes[messageLength] = decoder.encode((messageLength * step ^ base) + decoder.decode(codePoint));
            messageLength++;
         }

         String message = new String(messageCodes, 0, messageLength);
         String tag = StringDecoder.decode("", (short) (KeyProvider.key() ^ 0x7c9a));
         // A start message is logged at level 2 before the argument is checked.
         logger.log(2, tag, message);
         String text = null;
         if (fileName == null) {
            KonyLogger nullLogger = KonyApplication.getLogger();
            short offset = (short) (KeyProviderA.key() ^ 0xffffe900);
            int[] warningCodes = new int[16];
            CodePointIterator warningIterator = new CodePointIterator("");
            int warningLength = 0;
            while (warningIterator.hasNext()) {
               int codePoint = warningIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               warningCodes[warningLength] = decoder.encode(decoder.decode(codePoint) - (offset + warningLength));
               warningLength++;
            }

            nullLogger.log(2, tag, new String(warningCodes, 0, warningLength));
            return null;
         }

         Exception error;
         failed: {
            Context appContext;
            try {
               appContext = KonyMain.getAppContext();
            } catch (Exception e) {
               error = e;
               break failed;
            }

            String contextClassName = SystemUtil.decode("", (short) (KeyProviderB.key() ^ 0xffffdc0e), (short) (KeyProviderB.key() ^ 0xffffb091));
            Class contextClass;
            Class[] types;
            try {
               contextClass = Class.forName(contextClassName);
               types = new Class[1];
            } catch (Exception e) {
               error = e;
               break failed;
            }

            short seed = (short) (MersenneTwisterRandom.key() ^ 0xffff8cc8);
            int[] typeCodes = new int[16];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeLength = 0;
            while (typeIterator.hasNext()) {
               int codePoint = typeIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               typeCodes[typeLength] = decoder.encode(seed + typeLength + decoder.decode(codePoint));
               typeLength++;
            }

            String parameterClassName = new String(typeCodes, 0, typeLength);
            Object[] args;
            try {
               types[0] = Class.forName(parameterClassName);
               args = new Object[]{fileName};
            } catch (Exception e) {
               error = e;
               break failed;
            }

            short shift = (short) (PcgRandom.key() ^ 0xffffef79);
            int[] methodCodes = new int[13];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
               int codePoint = methodIterator.next();
               CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
               methodCodes[methodLength] = decoder.encode(decoder.decode(codePoint) - (shift + shift + methodLength));
               methodLength++;
            }

            String methodName = new String(methodCodes, 0, methodLength);
            BufferedReader reader;
            StringBuffer buffer;
            try {
               Method method = contextClass.getMethod(methodName, types);
               Object result;
               try {
                  method.setAccessible(true);
                  result = method.invoke(appContext, args);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }

               FileInputStream stream = (FileInputStream) result;
               reader = new BufferedReader(new InputStreamReader(stream));
               buffer = new StringBuffer();
            } catch (Exception e) {
               error = e;
               break failed;
            }

            // A separator is appended after every line that was read, including the last one, so
            // three lines give line, separator, line, separator, line, separator. An empty file
            // gives the empty text.
            while (true) {
               String line;
               try {
                  line = reader.readLine();
                  if (line != null) {
                     buffer.append(line);
                  }
               } catch (Exception e) {
                  error = e;
                  break failed;
               }

               // readLine returns null only at the end of the stream, and that is the only way the
               // text is returned on success.
               if (line == null) {
                  KonyLogger resultLogger;
                  StringBuilder builder;
                  try {
                     text = buffer.toString();
                     resultLogger = KonyApplication.getLogger();
                     builder = new StringBuilder();
                  } catch (Exception e) {
                     error = e;
                     break failed;
                  }

                  short mask = (short) (SeedProvider.key() ^ 0x93f);
                  int[] prefixCodes = new int[16];
                  CodePointIterator prefixIterator = new CodePointIterator("");
                  int prefixLength = 0;
                  while (prefixIterator.hasNext()) {
                     int codePoint = prefixIterator.next();
                     CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                     prefixCodes[prefixLength] = decoder.encode(decoder.decode(codePoint) - (mask ^ prefixLength));
                     prefixLength++;
                  }

                  String prefix = new String(prefixCodes, 0, prefixLength);
                  try {
                     resultLogger.log(0, tag, builder.append(prefix).append(text).toString());
                     return text;
                  } catch (Exception e) {
                     error = e;
                     break failed;
                  }
               }

               String separator = ReflectUtil.unmask("", (short) (MersenneTwisterRandom.key() ^ 0xffffb96a));
               try {
                  buffer.append(separator);
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
            }
         }

         // text is set only just before the success return, so every error path here returns null.
         KonyApplication.getLogger().log(2, tag, error.toString());
         return text;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Converts each char to one byte by keeping its low 8 bits. 'A' (0x41) becomes 65, and 'é'
    * (0xE9) becomes -23. Null gives null.
    */
   public static byte[] jv(String value) {
      if (value == null) {
         return null;
      } else {
         int length = value.length();
         byte[] bytes = new byte[length];

         for(int i = 0; i < length; ++i) {
            bytes[i] = (byte) value.charAt(i);
         }

         return bytes;
      }
   }

   /**
    * Closes the resource if it is not null, and logs any exception instead of throwing it.
    * loadProperties relies on this to close a stream that may never have been opened.
    */
   public static void kv(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
            KonyApplication.getLogger().log(2, "CommonUtil", Log.getStackTraceString(e));
         }
      }

   }

   /**
    * Converts the hash part of a table into a Hashtable. A null table gives null, while a table
    * with no hash entries gives a new empty Hashtable instead of tableToHashtable's null.
    */
   public static Hashtable toHashtable(LuaTable table) {
      KonyApplication.getLogger().log(0, "CommonUtil", "convertLuaTableMapToHashtable is called ");
      if (table == null) {
         return null;
      } else {
         Hashtable hashtable = tableToHashtable(table);
         return hashtable == null ? new Hashtable() : hashtable;
      }
   }

   /**
    * Depth-first, parent-before-child finish pass. It matches initTree and is called by
    * refreshTree once every init is done.
    */
   public static void finishTree(Vector<DragHandler> handlers) {
      for (DragHandler handler : handlers) {
         handler.finish();
         finishTree(handler.getChildren());
      }

   }

   /**
    * Reads a public static field by class name and field name; getField also finds public fields
    * of supertypes. A null class name, a missing class or field, or a field that needs an instance
    * raises an exception that is logged, and the result is null.
    */
   public static Object qg(String className, String fieldName) {
      if (className != null) {
         try {
            Field field = Class.forName(className).getField(fieldName);
            if (field != null) {
               return field.get(null);
            }
         } catch (Exception e) {
            KonyApplication.getLogger().log(0, "CommonUtil", e.getMessage());
         }
      }

      return null;
   }

   /**
    * Reports whether value is a number, allowing one trailing suffix. Suffixes are tested in array
    * order against the lowercased value, and the first one that matches decides the result. With
    * suffixes {"px"}, "12PX" strips to "12" and gives true, while "abc" gives false.
    */
   public static boolean qv(String value, String[] suffixes) {
      if (value == null) {
         return false;
      } else {
         for (String suffix : suffixes) {
            if (value.toLowerCase().endsWith(suffix)) {
               return Hg(value.substring(0, value.length() - suffix.length()), 1) != null;
            }
         }

         return Hg(value, 1) != null;
      }
   }

   /**
    * Reports an error with code, name and message. It obtains a Looper through a reflective static
    * no-argument call and compares the Looper's thread with the current one. On that thread it
    * passes the error straight to ViewRouter. From any other thread it hands an ErrorDispatchTask
    * to KonyMain.Eo and waits on it.
    */
   public static void showErrorDialog(int code, String name, String message, boolean fatal) {
      try {
         LuaError error = new LuaError(code, name, message);
         Thread current = Thread.currentThread();
         Class<?> looperClass = Class.forName(Reflector.decode("", (short) (KeyProvider.key() ^ 0x59b4), (short) (KeyProvider.key() ^ 0x12ab)));
         Class[] noTypes = new Class[0];
         Object[] noArgs = new Object[0];
         short offset = (short) (SeedProvider.key() ^ 0x7e67);
         short shift = (short) (SeedProvider.key() ^ 0x635);
         int[] methodCodes = new int[13];
         CodePointIterator methodIterator = new CodePointIterator("");
         int methodLength = 0;
         while (methodIterator.hasNext()) {
            int codePoint = methodIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.encode(decoder.decode(codePoint) - (offset + methodLength) + shift);
            methodLength++;
         }

         Method method = looperClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), noTypes);
         Object looper;
         try {
            method.setAccessible(true);
            looper = method.invoke(null, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         if (current == ((Looper) looper).getThread()) {
            ViewRouter.getInstance().logMessage(code, message, error, fatal);
         } else {
            ErrorDispatchTask task = new ErrorDispatchTask(code, message, error, fatal);
            KonyMain.Eo(task);
            // Block the calling thread until the main thread has handled the error.
            synchronized (task) {
               try {
                  // The thread waits on the task's own monitor, so it continues only after
                  // something calls notify on the same task object.
                  task.wait();
               } catch (InterruptedException e) {
                  // An interrupt ends the wait early. It is logged, and the method returns without
                  // knowing whether the error was handled.
                  KonyApplication.getLogger().log(2, ReflectionUtil2.decode("", (short) (KeyProviderA.key() ^ 0xffff84d1)), e.getMessage());
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Seconds to milliseconds; 5 gives 5000. The int arithmetic overflows for values above about
    * 2147483.
    */
   public static int tg(int seconds) {
      return seconds * 1000;
   }

   /**
    * Formats each byte in order with String.format and joins the results into one string.
    */
   public static String bytesToHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder();
      int length = bytes.length;

      for(int i = 0; i < length; ++i) {
         builder.append(String.format("", bytes[i]));
      }

      return builder.toString();
   }

   /**
    * Maps each method name of the library to its position in getMethods(). If a name appears
    * twice, the later index replaces the earlier one.
    */
   public static HashMap<String, Integer> mapMethodIndices(Library library) {
      String[] methods = library.getMethods();
      // With capacity set to the name count and load factor 1.0, the map does not need to resize
      // while it is filled.
      HashMap<String, Integer> indices = new HashMap<>(methods.length, 1.0F);

      for(int i = 0; i < methods.length; ++i) {
         indices.put(methods[i], i);
      }

      return indices;
   }

   /**
    * Turns "true" or "false", ignoring case, into a Boolean. Any other text, null, or LuaNil gives
    * null, so unlike Hg with type 0 it never turns unknown text into false.
    */
   public static Object wg(Object value) {
      if (value != null && value != LuaNil.nil) {
         try {
            String text = value.toString();
            if (text.equalsIgnoreCase("true")) {
               return true;
            } else if (text.equalsIgnoreCase("false")) {
               return false;
            }
         } catch (Exception e) {
         }
      }

      return null;
   }

   /**
    * Wraps a Java map in a new LuaTable. A Hashtable is assigned as the table's map directly, so
    * later changes through either one are seen by both. A HashMap is copied into a new Hashtable.
    * Any other Map type leaves the new table's map as the constructor made it.
    */
   public static LuaTable xg(Map<String, Object> map) {
      KonyApplication.getLogger().log(0, "CommonUtil", "convertMapToLuaTable is called ");
      if (map == null) {
         return null;
      } else {
         LuaTable table = new LuaTable();
         if (map instanceof Hashtable) {
            table.map = (Hashtable) map;
         } else if (map instanceof HashMap) {
            Hashtable hashtable = new Hashtable();
            // putAll into a Hashtable throws NullPointerException if the HashMap holds a null key
            // or value.
            hashtable.putAll(map);
            table.map = hashtable;
         }

         return table;
      }
   }

   /**
    * Drops one reference from child. When the count reaches zero it reports onWidgetReplaced for
    * parent and child, and no notification is sent otherwise.
    */
   public static void xv(LuaWidget parent, LuaWidget child) {
      child.decreaseReferenceCount();
      int count = child.getReferenceCount();
      KonyApplication.getLogger().log(0, "CommonUtil", "************** Reference count of " + child.getID() + "" + count);
      if (count == 0) {
         KonyMain.Ov().onWidgetReplaced(parent, child);
      }

   }

   /**
    * Milliseconds to whole seconds, rounding half up: 1499 gives 1 and 1500 gives 2. The long from
    * Math.round is narrowed to int.
    */
   public static int yg(int millis) {
      return (int) Math.round((double) millis / 1000.0D);
   }

   /**
    * Loads a properties file from the app's assets, using an AssetManager obtained by a reflective
    * no-argument call on the app Context. It returns null when there is no app Context.
    */
   public static Properties loadProperties(String fileName) {
      try {
         Context appContext = KonyApplication.getAppContext();
         InputStream stream = null;
         if (appContext == null) {
            return null;
         }

         Properties properties = new Properties();
         short base = (short) (KeyProviderB.key() ^ 0xfffffc5b);
         short step = (short) (KeyProviderB.key() ^ 0xffffb466);
         int[] classCodes = new int[23];
         CodePointIterator classIterator = new CodePointIterator("");
         int classLength = 0;
         while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.decode(codePoint);
            classCodes[classLength] = decoder.encode((KeyTable.KEY[classLength % KeyTable.KEY.length] ^ base + base + classLength * step) + decoded);
            classLength++;
         }

         String contextClassName = new String(classCodes, 0, classLength);
         Class contextClass = Class.forName(contextClassName);
         Class[] noTypes = new Class[0];
         Object[] noArgs = new Object[0];
         short offset = (short) (SeedProvider.key() ^ 0x3db6);
         short factor = (short) (SeedProvider.key() ^ 0x515a);
         int[] methodCodes = new int[9];
         CodePointIterator methodIterator = new CodePointIterator("");
         int methodLength = 0;
         while (methodIterator.hasNext()) {
            int codePoint = methodIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.encode(decoder.decode(codePoint) - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ methodLength * factor + offset));
            methodLength++;
         }

         String methodName = new String(methodCodes, 0, methodLength);
         try {
            Method method = contextClass.getMethod(methodName, noTypes);
            Object assets;
            try {
               method.setAccessible(true);
               assets = method.invoke(appContext, noArgs);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }

            stream = ((AssetManager) assets).open(fileName);
            properties.load(stream);
         } catch (IOException e) {
            KonyLogger logger = KonyApplication.getLogger();
            String message = "" + e.getMessage();
            logger.log(0, KeyTable.unscramble("", (short) (KeyProvider.key() ^ 0x3d13)), message);
         }

         // stream stays null if open failed, and kv ignores null.
         kv(stream);
         return properties;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Estimates the screen diagonal in inches from Resources display metrics. Each side in pixels
    * is divided by the density for that axis, and the result combines the two by Pythagoras. For a
    * 1080 x 1920 screen at 400 dpi on both axes, 2.7 and 4.8 give sqrt(7.29 + 23.04), about 5.51.
    */
   public static double zg() {
      try {
         Context appContext = KonyMain.getAppContext();
         short offset = (short) (RandomSource.key() ^ 0x5666);
         short shift = (short) (RandomSource.key() ^ 0xd91);
         int[] classCodes = new int[23];
         CodePointIterator classIterator = new CodePointIterator("");
         int classLength = 0;
         while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            classCodes[classLength] = decoder.encode(decoder.decode(codePoint) - (offset + classLength) + shift);
            classLength++;
         }

         Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
         Class[] noTypes = new Class[0];
         Object[] noArgs = new Object[0];
         short mask = (short) (SeedProvider.key() ^ 0x1cec);
         int[] methodCodes = new int[12];
         CodePointIterator methodIterator = new CodePointIterator("");
         int methodLength = 0;
         while (methodIterator.hasNext()) {
            int codePoint = methodIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.encode(decoder.decode(codePoint) - (KeyTable.KEY[methodLength % KeyTable.KEY.length] ^ mask + methodLength));
            methodLength++;
         }

         Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), noTypes);
         Object resources;
         try {
            method.setAccessible(true);
            resources = method.invoke(appContext, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         DisplayMetrics displayMetrics = ((Resources) resources).getDisplayMetrics();
         float height = displayMetrics.heightPixels / displayMetrics.ydpi;
         float width = displayMetrics.widthPixels / displayMetrics.xdpi;
         double diagonal = Math.sqrt(width * width + height * height);
         KonyLogger logger = KonyApplication.getLogger();
         StringBuilder builder = new StringBuilder();
         short base = (short) (MersenneTwisterRandom.key() ^ 0xffff82c9);
         short step = (short) (MersenneTwisterRandom.key() ^ 0xffffda12);
         int[] prefixCodes = new int[25];
         CodePointIterator prefixIterator = new CodePointIterator("");
         int prefixLength = 0;
         while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            prefixCodes[prefixLength] = decoder.encode(decoder.decode(codePoint) - (prefixLength * step ^ base));
            prefixLength++;
         }

         String message = builder.append(new String(prefixCodes, 0, prefixLength)).append(diagonal).toString();
         logger.log(0, StringDecoder.unmask("", (short) (KeyProviderA.key() ^ 0xffff9c2f), (short) (KeyProviderA.key() ^ 0xffff9e21)), message);
         return diagonal;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static String bytesToString(byte[] bytes) {
      if (bytes == null) {
         return null;
      } else {
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < bytes.length; ++i) {
            buffer.append((char) bytes[i]);
         }

         return buffer.toString();
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked Throwable leave the method without being declared.
      // The RuntimeException return type lets callers write "throw sneakyThrow(t)", so the
      // compiler treats the catch block as ending there.
      throw (T) thrown;
   }
}
