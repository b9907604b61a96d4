/*
 * Wraps a single AppCompat ActionBar kept in static state: the activity registers it with
 * setActionBar and drops it with reset, and the enabled flag gates nearly every call. When enabled
 * is false, the setters do nothing, and setCustomTitle only sets the activity title. Icons are
 * named strings turned into drawables through the activity context's lv lookup. The overflow-icon
 * logic shares state with ScriptRuntime, so it can skip re-applying the same icon or put the
 * default back. Several setters use actionBar with no null check, so setActionBar must run before
 * enabled is set to true.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Properties;

public class ActionBarHelper {
   private static final String TAG = "KonyActionBar";
   public static String menuIcon;
   private static ActionBar actionBar;
   /**
    * Created on the first skinned setCustomTitle call and reused after that until reset clears it.
    */
   private static TextView customTitleView;
   /**
    * Public, so callers can set it directly as well as through setEnabled.
    */
   public static boolean enabled;

   public static boolean isEnabled() {
      return enabled;
   }

   public static void setEnabled(boolean value) {
      enabled = value;
   }

   /** The action bar's height in pixels; 0 while there is none. */
   public static int getToolbarHeight() {
      return enabled && actionBar != null ? actionBar.getHeight() : 0;
   }

   public static void applyOverflowMenuIcon(boolean useGiven, String iconName) {
      // Does nothing unless KonyMain.zy is at least 23, the bar is enabled and an activity context
      // exists.
      if (KonyMain.zy >= 23 && enabled && KonyMain.getActContext() != null) {
         Toolbar toolbar = KonyMain.getActContext().Hv();
         // When useGiven is false, the passed iconName is ignored and replaced by
         // ScriptRuntime.currentMenuIcon().
         if (!useGiven) {
            iconName = ScriptRuntime.currentMenuIcon();
            // With no current menu icon, the stored default overflow icon is restored and the
            // applied-name marker is cleared, so the next named icon is applied again; if no
            // default was stored, the toolbar is left untouched.
            if (iconName == null) {
               // restore the toolbar's original overflow icon
               if (ScriptRuntime.defaultOverflowIcon != null) {
                  toolbar.setOverflowIcon(ScriptRuntime.defaultOverflowIcon);
                  ScriptRuntime.appliedOverflowIcon = null;
               }

               return;
            }

            // Skips the redraw when this name was the last one applied (Objects.equals also
            // matches two nulls); with useGiven true this check is bypassed and the given icon is
            // always set.
            if (Objects.equals(iconName, ScriptRuntime.appliedOverflowIcon)) {
               return;
            }
         }

         applyOverflowIcon(iconName);
      }

   }

   /**
    * Records the name in ScriptRuntime.appliedOverflowIcon, which the duplicate check in
    * applyOverflowMenuIcon compares against.
    */
   private static void applyOverflowIcon(String iconName) {
      KonyMain.getActContext().Hv().setOverflowIcon(KonyMain.getActivityContext().lv(iconName));
      ScriptRuntime.appliedOverflowIcon = iconName;
   }

   public static void setActionBar(ActionBar bar) {
      actionBar = bar;
   }

   /**
    * After this, the next skinned setCustomTitle builds a new TextView, and the setters that skip
    * the null check need a fresh setActionBar first.
    */
   public static void reset() {
      actionBar = null;
      customTitleView = null;
   }

   /**
    * Calls show or hide only when the current state differs.
    */
   public static void setVisible(boolean visible) {
      if (enabled) {
         if (visible) {
            if (!actionBar.isShowing()) {
               actionBar.show();
            }
         } else if (actionBar.isShowing()) {
            actionBar.hide();
         }

      }
   }

   public static void setIcon(String iconName) {
      // A null name, a null drawable or KonyMain.zy below 14 leaves the icon unchanged; any
      // exception from the reflective setIcon call is swallowed with the same result.
      if (enabled && iconName != null) {
         Drawable drawable = KonyMain.getActivityContext().lv(iconName);
         if (KonyMain.zy >= 14 && drawable != null) {
            try {
               actionBar.getClass().getMethod("setIcon", Drawable.class).invoke(actionBar, drawable);
            } catch (Exception e) {
            }
         }

      }
   }

   public static String getMenuIcon() {
      // Loads application.properties on every call and returns null when appMenuIcon is absent.
      Properties properties = CommonUtil.loadProperties("application.properties");
      return properties.getProperty("appMenuIcon") != null ? properties.getProperty("appMenuIcon").toString() : null;
   }

   /**
    * Three outcomes. If enabled with a skin, the title goes into a custom TextView and the method
    * returns early. If enabled with a null skin, the standard title display is turned back on and
    * then the activity title is set. If disabled, only the activity title is set.
    */
   public static void setCustomTitle(String title, SkinStyle skin) {
      if (enabled) {
         if (skin != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            if (customTitleView == null) {
               customTitleView = new TextView(KonyMain.getActivityContext());
               // 16 is Gravity.CENTER_VERTICAL, and -2 below is WRAP_CONTENT for both dimensions.
               customTitleView.setGravity(16);
               ActionBar.LayoutParams params = new ActionBar.LayoutParams(-2, -2);
               customTitleView.setLayoutParams(params);
            }

            customTitleView.setText(title);
            // The skin is reapplied on every call, so a different skin takes effect even when the
            // view is reused.
            skin.applyTextViewAttributes(customTitleView);
            actionBar.setCustomView(customTitleView);
            return;
         } else {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
         }
      }

      KonyMain.getActivityContext().setTitle(title);
   }

   public static void setBackground(Drawable drawable) {
      if (enabled) {
         actionBar.setBackgroundDrawable(drawable);
      }
   }

   public static void setHomeButtonEnabled(boolean value) {
      if (enabled) {
         // Unlike setVisible or setBackground, a missing bar here is logged through
         // KonyApplication.yg().hmg instead of failing.
         if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(value);
         } else {
            KonyApplication.yg().hmg(0, "KonyActionBar", "actionBar is null");
         }
      }
   }

   public static void setHomeAsUpEnabled(boolean value) {
      if (enabled) {
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(value);
         } else {
            KonyApplication.yg().hmg(0, "KonyActionBar", "actionBar is null");
         }
      }
   }

   public static void setHomeDescription(String description) {
      if (enabled) {
         // A null description becomes an empty string rather than being passed on.
         if (description != null) {
            actionBar.setHomeActionContentDescription(description);
         } else {
            actionBar.setHomeActionContentDescription("");
         }

      }
   }

   /**
    * Returns a dimension in pixels, read from a theme attribute that is resolved by name at
    * runtime. First, reflection gets the app context's Resources and its package name as a String.
    * Next, getIdentifier turns a resource name and type built here into an id. Last, a method on
    * the activity that takes an int[] returns a TypedArray, and index 0 of that array is read.
    * Class and member names are produced by keyed decoding at runtime.
    */
   public static int getHomeIconSize() {
      try {
         Context appContext = KonyMain.getAppContext();
         Class<?> contextClass = Class.forName(SystemUtil.decodeString("", (short) (KeyRegister.getKey() ^ 0x6019),
                 (short) (KeyRegister.getKey() ^ 0x2b57)));
         Class[] noParams = new Class[0];
         Object[] noArgs = new Object[0];
         short key = (short) (KeyProvider.getKey() ^ 0xffffa4dc);
         int[] chars = new int[12];
         CodePointIterator iterator = new CodePointIterator("");
         int pos = 0;
         while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars[pos] = decoder.fromOffset(key + pos + decoder.toOffset(codePoint));
            pos++;
         }
         Method resourcesMethod = contextClass.getMethod(new String(chars, 0, pos), noParams);
         Object resourcesResult;
         try {
            // setAccessible runs before each invoke; on failure, InvocationTargetException is
            // unwrapped so the target's own exception is what propagates.
            resourcesMethod.setAccessible(true);
            resourcesResult = resourcesMethod.invoke(appContext, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         Resources resources = (Resources) resourcesResult;

         Context appContext1 = KonyMain.getAppContext();
         Class<?> contextClass1 = Class.forName(KeyTable.decodeType("", (short) (KeyVault.getCachedValue() ^ 0x45f4)));
         Class[] noParams1 = new Class[0];
         Object[] noArgs1 = new Object[0];
         short key1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffae60);
         int[] chars1 = new int[14];
         CodePointIterator iterator1 = new CodePointIterator("");
         int pos1 = 0;
         while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars1[pos1] = decoder.fromOffset(key1 + key1 + key1 + pos1 + decoder.toOffset(codePoint));
            pos1++;
         }
         Method packageNameMethod = contextClass1.getMethod(new String(chars1, 0, pos1), noParams1);
         Object packageNameResult;
         try {
            packageNameMethod.setAccessible(true);
            packageNameResult = packageNameMethod.invoke(appContext1, noArgs1);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         String packageName = (String) packageNameResult;

         short key2 = (short) (KeyRegister.getKey() ^ 0x5de3);
         int[] chars2 = new int[13];
         CodePointIterator iterator2 = new CodePointIterator("");
         int pos2 = 0;
         while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars2[pos2] = decoder.fromOffset(decoder.toOffset(codePoint) - (key2 ^ pos2));
            pos2++;
         }
         String resourceName = new String(chars2, 0, pos2);

         short key3 = (short) (SeedProvider.getSeed() ^ 0x3c93);
         short key4 = (short) (SeedProvider.getSeed() ^ 0x2089);
         int[] chars3 = new int[4];
         CodePointIterator iterator3 = new CodePointIterator("");
         int pos3 = 0;
         while (iterator3.hasNext()) {
            int codePoint = iterator3.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars3[pos3] = decoder.fromOffset(decoder.toOffset(codePoint) - (key3 + pos3) - key4);
            pos3++;
         }
         // getIdentifier yields 0 when nothing matches, and that 0 is still passed on as the
         // single-element attribute array.
         Object[] attributeArgs = {new int[]{resources.getIdentifier(resourceName, new String(chars3, 0, pos3), packageName)}};

         KonyMain activityContext = KonyMain.getActivityContext();
         Class<?> activityClass = Class.forName(NameDecoder.decode("",
                 (short) (KeyRegister.getKey() ^ 0x56a3), (short) (KeyRegister.getKey() ^ 0x6c6f)));
         Class[] attributeParams = {int[].class};
         short key5 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffefe1);
         int[] chars4 = new int[22];
         CodePointIterator iterator4 = new CodePointIterator("");
         int pos4 = 0;
         while (iterator4.hasNext()) {
            int codePoint = iterator4.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            chars4[pos4] = decoder.fromOffset(decoder.toOffset(codePoint) - (KeyTable.keys[pos4 % KeyTable.keys.length] ^ key5 + pos4));
            pos4++;
         }
         Method attributesMethod = activityClass.getMethod(new String(chars4, 0, pos4), attributeParams);
         Object attributesResult;
         try {
            attributesMethod.setAccessible(true);
            attributesResult = attributesMethod.invoke(activityContext, attributeArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         TypedArray array = (TypedArray) attributesResult;
         // Gives -1 when the attribute holds no dimension.
         int dimensionPixelSize = array.getDimensionPixelSize(0, -1);
         // The TypedArray is recycled after the single read and must not be touched afterwards.
         array.recycle();
         return dimensionPixelSize;
      } catch (Throwable thrown) {
         // Any Throwable, checked or unchecked, reaches the caller unchanged; the throw keyword is
         // only there so the catch block ends in a throw, because sneakyThrow never returns.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so this cast performs no runtime check and the original throwable propagates
      // as it is.
      throw (T) thrown;
   }

   public static void setHomeAsUpIcon(String iconName) {
      if (enabled) {
         Drawable drawable;
         // For a non-empty name, the drawable is applied as the up indicator through reflection,
         // but only when it resolves and KonyMain.zy is at least 14; failures are swallowed.
         if (iconName != null && iconName.length() > 0) {
            drawable = KonyMain.getActivityContext().lv(iconName);
            if (KonyMain.zy >= 14 && drawable != null) {
               try {
                  actionBar.getClass().getMethod("setHomeAsUpIndicator", Drawable.class).invoke(actionBar, drawable);
               } catch (Exception e) {
               }
            }
         } else {
            drawable = KonyMain.getActivityContext().lv(iconName);
            if (KonyMain.zy >= 14 && drawable == null) {
               try {
                  actionBar.getClass().getMethod("setHomeAsUpIndicator", Drawable.class).invoke(actionBar, drawable);
               } catch (Exception e) {
               }
            }
         }

      }
   }
}
