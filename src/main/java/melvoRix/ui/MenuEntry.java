/*
 * Holds one menu item's id, title, callback, level, display mode, enabled flag and icon name, plus
 * optional LuaTable properties for accessibility. Both constructors and the setters for id, title
 * and callback reject null with a checked Exception. Every level assignment stores values outside
 * MIN_LEVEL to MAX_LEVEL as MIN_LEVEL. getShowAsAction translates the display mode, and
 * getAccessibilityLabel rebuilds its label from the properties on each call.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Map;
import java.util.Vector;

public class MenuEntry {
   /**
    * Display modes kept in displayMode and translated by getShowAsAction.
    */
   public static int MODE_DEFAULT = 1;
   public static int MODE_ALWAYS = 2;
   public static int MODE_IF_ROOM = 3;
   public static int MODE_COLLAPSE = 4;
   public static int MODE_WITH_TEXT = 5;
   public static String SHOW_AS_FLAG_KEY = "showAsFlag";
   /**
    * Valid level range. An out-of-range level becomes MIN_LEVEL, not the nearest bound.
    */
   public static int MIN_LEVEL = 0;
   public static int DEFAULT_LEVEL = 1;
   public static int MAX_LEVEL = 2;
   public String id;
   public String title;
   public Object callback;
   public String iconName;
   public Drawable icon;
   public int level;
   public int displayMode;
   public boolean enabled;
   Bitmap iconBitmap;
   public static final String MENU_ITEM_TAG = "KonyMenuItem";
   private LuaTable properties;

   /**
    * Checks id, then title, then callback, so the first null decides the message. A level of 5 or
    * -1 is stored as 0.
    */
   public MenuEntry(String menuId, String menuTitle, int menuLevel, Object menuCallback) throws Exception {
      this.displayMode = MODE_DEFAULT;
      this.properties = null;
      if (menuId == null) {
         throw new Exception("Menu ID is null");
      } else if (menuTitle == null) {
         throw new Exception("Menu title is null");
      } else if (menuCallback == null) {
         throw new Exception("Menu callback is null");
      } else {
         this.id = menuId;
         this.title = menuTitle;
         this.callback = menuCallback;
         this.enabled = true;
         if (menuLevel >= MIN_LEVEL && menuLevel <= MAX_LEVEL) {
            this.level = menuLevel;
         } else {
            this.level = MIN_LEVEL;
         }

      }
   }

   /**
    * Reads fields from a LuaTable, preferring its list part: index 0 is the id, 1 the title and 3
    * the callback, and index 2 is skipped. A list shorter than four entries throws from elementAt,
    * and a non-string id or title throws ClassCastException. Otherwise the map part supplies the
    * id, the text and the onclick callback. A null or empty table leaves everything null and fails
    * with the id message.
    */
   public MenuEntry(LuaTable table, int menuLevel) throws Exception {
      this.displayMode = MODE_DEFAULT;
      this.properties = null;
      Object callbackValue = null;
      Object idValue = null;
      Object titleValue = null;
      if (table != null && table.list.size() > 0) {
         Vector values = table.list;
         idValue = (String)values.elementAt(0);
         titleValue = (String)values.elementAt(1);
         callbackValue = values.elementAt(3);
      } else if (table != null && table.map.size() > 0) {
         Map entries = table.map;
         idValue = (String)entries.get("");
         titleValue = (String)entries.get("text");
         callbackValue = entries.get("onclick");
      }

      String menuId = (String)idValue;
      String menuTitle = (String)titleValue;
      if (menuId == null) {
         throw new Exception("Menu ID is null");
      } else if (menuTitle == null) {
         throw new Exception("Menu title is null");
      } else if (callbackValue == null) {
         throw new Exception("Menu callback is null");
      } else {
         this.id = menuId;
         this.title = menuTitle;
         this.callback = callbackValue;
         this.enabled = true;
         if (menuLevel >= MIN_LEVEL && menuLevel <= MAX_LEVEL) {
            this.level = menuLevel;
         } else {
            this.level = MIN_LEVEL;
         }

      }
   }

   /**
    * Returns null without properties or when a11yHidden is true. Otherwise it joins a11yLabel,
    * a11yValue, a11yHint and the title with no separators, skipping absent keys; label "Open" with
    * title "Files" gives "OpenFiles".
    */
   private String buildAccessibilityLabel(LuaTable props) {
      if (props == null) {
         return null;
      } else {
         Object hidden = props.getTable("a11yHidden");
         if (hidden != LuaNil.nil && (Boolean)hidden) {
            return null;
         } else {
            String label = "";
            Object value = props.getTable("a11yLabel");
            if (value != LuaNil.nil) {
               label = "" + (String)value;
            }

            value = props.getTable("a11yValue");
            if (value != LuaNil.nil) {
               label = label + (String)value;
            }

            value = props.getTable("a11yHint");
            if (value != LuaNil.nil) {
               label = label + (String)value;
            }

            label = label + this.title;
            return label;
         }
      }
   }

   public String getTitle() {
      return this.title;
   }

   public void setProperties(LuaTable props) {
      this.properties = props;
   }

   public int getShowAsAction() {
      // The mode is translated only when KonyMain.zy is 11 or more; otherwise, and for modes
      // outside 1 to 5, the raw mode is returned. Modes 1, 2 and 3 become 0, 2 and 1, so
      // MODE_IF_ROOM (3) returns 1.
      if (KonyMain.zy >= 11) {
         if (this.displayMode == MODE_DEFAULT) {
            return 0;
         }

         if (this.displayMode == MODE_ALWAYS) {
            return 2;
         }

         if (this.displayMode == MODE_IF_ROOM) {
            return 1;
         }

         if (this.displayMode == MODE_COLLAPSE) {
            return 6;
         }

         if (this.displayMode == MODE_WITH_TEXT) {
            return 5;
         }
      }

      return this.displayMode;
   }

   public Object getAccessibilityLabel() {
      return this.buildAccessibilityLabel(this.properties);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean isEnabled) {
      this.enabled = isEnabled;
   }

   public void setLevel(int menuLevel) {
      if (menuLevel >= MIN_LEVEL && menuLevel <= MAX_LEVEL) {
         this.level = menuLevel;
      } else {
         this.level = MIN_LEVEL;
      }

   }

   public Object getCallback() {
      return this.callback;
   }

   public String getId() {
      return this.id;
   }

   public void setId(String menuId) throws Exception {
      if (menuId == null) {
         throw new Exception("Menu ID is null");
      } else {
         this.id = menuId;
      }
   }

   public void setDisplayMode(int mode) {
      this.displayMode = mode;
   }

   /**
    * Loads the drawable by iconName on every call; the icon field is not read.
    */
   public Drawable getIcon() {
      return SkinStyle.loadDrawableByName(this.iconName);
   }

   public int getLevel() {
      return this.level;
   }

   public void setCallback(Object menuCallback) throws Exception {
      if (menuCallback == null) {
         throw new Exception("Menu callback is null");
      } else {
         this.callback = menuCallback;
      }
   }

   public void setTitle(String menuTitle) throws Exception {
      if (menuTitle == null) {
         throw new Exception("Menu title is null");
      } else {
         this.title = menuTitle;
      }
   }

   public void setIconName(String name) {
      this.iconName = name;
   }
}
