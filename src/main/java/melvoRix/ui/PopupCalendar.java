/*
 * Shows a date field made of a text label and an icon inside a container layout, and opens the
 * inherited calendar grid in a dialog when invalidateView runs. The day, month and year fields
 * hold the chosen date, with -1 meaning unset. setColorRgb and onPrepare fill these fields, and
 * updateStateTable then formats the date, refreshes the label and pushes the parts to the state
 * listener. commitState must run once before the field is shown, because it adds the content
 * layout to the container, and reloadContent orders the icon and text by the layout mode. Focused
 * and unfocused skins supply text attributes and backgrounds, and cleanup dismisses the dialog and
 * releases those drawables.
 */
package melvoRix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class PopupCalendar extends CalendarGridView implements View.OnCreateContextMenuListener {
   public static final String LOG_TAG = "KonyPopupGridCalendar";
   /**
    * Assigned to the grid view each time it is placed in the dialog.
    */
   public static final int GRID_VIEW_ID = KonyMain.Qg("GRID_VIEW");
   /**
    * Created on the first invalidateView call and reused after that.
    */
   Dialog dialog;
   TouchListener eventListener;
   private CancelListener listener = null;
   private LinearLayout.LayoutParams containerParams;
   private LinearLayout contentLayout;
   private LinearLayout.LayoutParams contentParams;
   private TextView textView;
   private LinearLayout.LayoutParams textParams;
   private LinearLayout.LayoutParams iconParams;
   private ImageView iconView;
   private Drawable iconDrawable;
   /**
    * Stays null until setPaddingArray runs.
    */
   private Rect padding2 = null;
   private SkinStyle focusedStyle;
   private SkinStyle unfocusedStyle;
   private Drawable focusedBackground = null;
   private Drawable unfocusedBackground = null;
   private Context context;
   private int layoutMode;
   private String hint;
   /**
    * Day, month and year are -1 when unset. Month is 0-based as in Calendar, so updateStateTable
    * adds 1 when it reports MONTH.
    */
   private int year = -1;
   private int month = -1;
   private int day = -1;
   /**
    * Restored to the label by updateStateTable whenever the date is incomplete.
    */
   private String pattern = "dd/MM/yyyy";
   private SimpleDateFormat dateFormat;
   /**
    * Empty until all three date parts are set. getText35 returns it.
    */
   private String selectedText = "";
   private PopupGridCalendarLayout container;
   /**
    * Put before the label text in the content description. setHint sets it, and
    * setContentDescriptionText clears it.
    */
   private String prefix = "";
   AnchorPopupManager gestureHandler = null;
   private View.OnClickListener clickListener = new ClickForwarder4(this);
   private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);
   private DialogInterface.OnCancelListener cancelListener = new CancelHandler(this);
   /**
    * Makes commitState run its setup only once.
    */
   boolean attached = false;
   public View.OnFocusChangeListener focusChangeListener = new CalendarFocusListener2(this);
   /**
    * These match Android Gravity combinations. For example, 19 is LEFT (3) plus CENTER_VERTICAL
    * (16), the value the constructor gives contentLayout.
    */
   public static final int GRAVITY_LEFT_CENTER = 19;
   public static final int GRAVITY_TOP_LEFT = 51;
   public static final int GRAVITY_RIGHT_CENTER = 21;
   public static final int GRAVITY_BOTTOM_RIGHT = 85;
   public static final int GRAVITY_BOTTOM_CENTER = 81;
   public static final int GRAVITY_TOP_RIGHT = 53;
   public static final int GRAVITY_BOTTOM_LEFT = 83;
   public static final int GRAVITY_CENTER = 17;
   public static final int GRAVITY_TOP_CENTER = 49;

   public PopupCalendar(Context context) {
      super(context);
      this.context = context;
      this.iconView = new ImageView(context);
      this.textView = new TextView(context);
      textView.setId(111);
      iconView.setId(222);
      this.iconDrawable = SkinStyle.loadDrawableByName("");
      this.container = new PopupGridCalendarLayout(this, context);
      this.contentLayout = new LinearLayout(context);
      // The value -2 is WRAP_CONTENT, so every part starts sized to its content.
      this.containerParams = new LinearLayout.LayoutParams(-2, -2);
      this.contentParams = new LinearLayout.LayoutParams(-2, -2);
      this.textParams = new LinearLayout.LayoutParams(-2, -2);
      this.iconParams = new LinearLayout.LayoutParams(-2, -2);
      this.contentLayout.setGravity(19);
      this.container.setOnCreateContextMenuListener(this);
      this.container.setFocusable(true);
      this.container.setOnFocusChangeListener(this.focusChangeListener);
      this.contentLayout.setOnClickListener(this.clickListener);
      this.textView.setOnClickListener(this.clickListener);
      // The locale string is split on underscores: "en_US" becomes Locale("en","US"), and a string
      // with no underscore uses only the language.
      String[] parts = PreferenceAccessor.getInstance(KonyMain.getAppContext()).getCurrentLocale().split("_");
      Locale loc;
      if (parts.length > 1) {
         loc = new Locale(parts[0], parts[1]);
      } else {
         loc = new Locale(parts[0]);
      }

      // Starts with a fixed pattern. setLabel later replaces it through applyPattern.
      this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", loc);
      // When KonyMain.zy is 16 or more, the text and container get value 2 (not important for
      // accessibility), so only contentLayout carries the description.
      if (KonyMain.zy >= 16) {
         this.textView.setImportantForAccessibility(2);
         this.container.setImportantForAccessibility(2);
      }

   }

   static CancelListener getListener(PopupCalendar calendar) {
      return calendar.listener;
   }

   /**
    * Uses the focused skin while this view has focus and the unfocused one otherwise. When that
    * skin is null, the plain text is used. The content description always gets the prefix plus the
    * raw text.
    */
   private void updateText(CharSequence text) {
      if (this.hasFocus()) {
         this.textView.setText(this.focusedStyle == null ? text.toString() : this.focusedStyle.pag(text.toString()));
      } else {
         this.textView.setText(this.unfocusedStyle == null ? text.toString() : this.unfocusedStyle.pag(text.toString()));
      }

      this.setContentDescriptionText(this.prefix + text.toString());
   }

   private void refreshIcon() {
      this.iconView.setImageDrawable(this.iconDrawable);
   }

   static TextView getTextView(PopupCalendar calendar) {
      return calendar.textView;
   }

   /**
    * A non-lenient Calendar throws from getTime when a field is out of range. Month is 0-based, so
    * (29, 1, 2023) returns false and (29, 1, 2024) returns true.
    */
   public static boolean isValidDate2(int day, int month, int year) {
      Calendar cal = Calendar.getInstance();
      cal.setLenient(false);
      cal.set(year, month, day);

      try {
         cal.getTime();
         return true;
      } catch (IllegalArgumentException e) {
         return false;
      }
   }

   static Rect getPaddingRect(PopupCalendar calendar) {
      return calendar.padding2;
   }

   /**
    * Compares the lowercased name against a 12-entry table and returns the first matching index (0
    * to 11), or -1 if nothing matches. A null name throws NullPointerException.
    */
   public static int monthIndex(String name) {
      name = name.toLowerCase();
      String[] months = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
      int index = 0;

      while(true) {
         if (index >= 12) {
            return -1;
         }

         if (Objects.equals(months[index], name)) {
            return index;
         }

         ++index;
      }
   }

   /**
    * Reads the date from the superclass getters, because this class overrides them to return its
    * own fields. After storing and publishing the date, it sends a back-key up event (action 1,
    * key code 4) to the dialog key listener, so closing goes through the same path as a real back
    * press.
    */
   @Override
   protected void onPrepare() {
      KonyApplication.yg().hmg(0, "KonyPopupGridCalendar", "onSelect of KonyPopuGridCalendar*******");
      this.day = super.getSelectedIndex();
      this.month = super.getWidgetHeight();
      this.year = super.getWidgetWidth();
      this.updateStateTable();
      this.keyListener.onKey(this.dialog, 4, new KeyEvent(1, 4));
   }

   /**
    * MarginHelper changes containerParams in place. Setting them on the container again makes the
    * new sizes take effect.
    */
   @Override
   public void setSegmentSizes(int[] sizes) {
        MarginHelper.applyPaddingOrMargins(sizes, this.container, this.containerParams);
        this.container.setLayoutParams(this.containerParams);
   }

   /**
    * Creates the anchor manager on first use. The offset is cut to an int.
    */
   @Override
   public void setScale(float factor, float offset) {
      if (this.gestureHandler == null) {
         this.gestureHandler = new AnchorPopupManager();
      }

      this.gestureHandler.showAnchored(this.container, factor, (int)offset);
   }

   /**
    * Needs at least four entries in the order left, top, right, bottom. A shorter array throws
    * ArrayIndexOutOfBoundsException before the text view is changed.
    */
   @Override
   public void setPaddingArray(int[] padding) {
      this.padding2 = new Rect();
      this.padding2.left = padding[0];
      this.padding2.top = padding[1];
      this.padding2.right = padding[2];
      this.padding2.bottom = padding[3];
      this.textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
   }

   @Override
   public void setGravity4(int gravity) {
      this.textView.setGravity(gravity);
   }

   @Override
   public View getContentView() {
      return this.container;
   }

   /**
    * The constructor gives no click listener to iconView, so the icon only responds to clicks
    * after this is called with true. Passing false removes all three listeners and turns off
    * clicking and focus.
    */
   @Override
   public void setEnabledState(boolean active) {
      if (active) {
         this.contentLayout.setOnClickListener(this.clickListener);
         this.textView.setOnClickListener(this.clickListener);
         this.iconView.setOnClickListener(this.clickListener);
      } else {
         this.contentLayout.setOnClickListener(null);
         this.textView.setOnClickListener(null);
         this.iconView.setOnClickListener(null);
      }

      this.container.setClickable(active);
      this.container.setLongClickable(active);
      this.container.setFocusable(active);
      this.setClickable(active);
      this.iconView.setClickable(active);
   }

   /**
    * Drops the manager after removing its popup, so the next setScale builds a fresh one.
    */
   @Override
   public void resetState4() {
      if (this.gestureHandler != null) {
         this.gestureHandler.removePopup();
         this.gestureHandler = null;
      }

   }

   /**
    * With mode -1, any visibility other than VISIBLE (0) hides contentLayout as GONE (8). For
    * example, INVISIBLE (4) leaves the text and container invisible but collapses the content.
    */
   @Override
   public void setOffset(int mode, int visibility) {
      this.textView.setVisibility(visibility);
      if (mode == -1) {
         this.contentLayout.setVisibility(visibility == 0 ? 0 : 8);
      } else {
         this.contentLayout.setVisibility(visibility);
      }

      this.container.setVisibility(visibility);
   }

   /**
    * Does nothing unless KonyMain.zy is above 3. A non-null text becomes the description, and from
    * 16 up the layout is also marked important (1). With null, below 16 the description is set to
    * "", and otherwise the prefix is cleared and the layout is marked not important.
    */
   public void setContentDescriptionText(String hintText) {
      if (KonyMain.zy > 3) {
         if (hintText != null) {
            this.contentLayout.setContentDescription(hintText);
            if (KonyMain.zy < 16) {
               return;
            }

            this.contentLayout.setImportantForAccessibility(1);
            return;
         }

         if (KonyMain.zy < 16) {
            this.contentLayout.setContentDescription("");
            return;
         }

         this.prefix = "";
         this.contentLayout.setImportantForAccessibility(2);
      }

   }

   public int getIconLayoutMode() {
      return this.layoutMode;
   }

   @Override
   public void resetState() {
      this.container.resetState();
   }

   /**
    * A null text sends null on, which removes the description as setContentDescriptionText handles
    * it. A non-null text becomes the prefix before the current label.
    */
   @Override
   public void setHint(String text) {
      String description = null;
      if (text != null) {
         this.prefix = text;
         description = this.prefix + this.textView.getText();
      }

      this.setContentDescriptionText(description);
   }

   @Override
   public String getText35() {
      return this.selectedText;
   }

   /**
    * Runs only while the current activity exists and is not finishing. Every Throwable, checked
    * ones included, is rethrown unchecked through sneakyThrow.
    */
   @Override
   public void invalidateView() {
      try {
         Activity activity = KonyMain.getActContext();
         if (activity != null && !activity.isFinishing()) {
            KonyMain.getActContext().Ql();
            this.focusChangeListener.onFocusChange(this, true);
            if (this.dialog == null) {
               Context ctx = this.context;
               // Loads a class whose name StringDecoder builds from a key derived from KeySeed.
               Class<?> ownerClass = Class.forName(StringDecoder.decode("", (short)(KeySeed.get() ^ 0xffff9e32)));
               Class[] paramTypes = new Class[0];
               Object[] args = new Object[0];
               short shift = (short)(KeyMask.get() ^ 0x22c1);
               short offset = (short)(KeyMask.get() ^ 0x5795);
               // names are rebuilt from encoded code points at runtime
               int[] codePoints = new int[12];
               CodePointReader reader = new CodePointReader("");
               int length = 0;
               while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.of(codePoint);
                  // Each code point is mapped through its CharCodec and shifted by shift, offset
                  // and its position to rebuild the method name.
                  codePoints[length] = codec.fromValue(shift + length + codec.toValue(codePoint) + offset);
                  length++;
               }
               Method resourcesGetter = ownerClass.getMethod(new String(codePoints, 0, length), paramTypes);

               Object resourcesResult;
               try {
                  resourcesGetter.setAccessible(true);
                  // Calls the no-argument method on the context. Its result is cast to Resources.
                  resourcesResult = resourcesGetter.invoke(ctx, args);
               } catch (InvocationTargetException e) {
                  // Unwraps the reflective wrapper so the caller sees the exception the method
                  // itself threw.
                  throw e.getCause();
               }
               Resources resources = (Resources)resourcesResult;

               Context ctx2 = this.context;
               Class<?> ownerClass2 = Class.forName(StringDecoder.decodeAlternate("", (short)(KeySalt.get() ^ 0x57a3)));
               Class[] paramTypes2 = new Class[0];
               Object[] args2 = new Object[0];
               short key = (short)(KeyOffset.get() ^ 0x74b8);
               int[] codePoints2 = new int[14];
               CodePointReader reader2 = new CodePointReader("");
               int length2 = 0;
               while (reader2.hasNext()) {
                  int codePoint = reader2.next();
                  CharCodec codec = CharCodec.of(codePoint);
                  // Each code point is shifted down by twice the key plus its position.
                  codePoints2[length2] = codec.fromValue(codec.toValue(codePoint) - (key + key + length2));
                  length2++;
               }
               Method packageGetter = ownerClass2.getMethod(new String(codePoints2, 0, length2), paramTypes2);

               Object packageResult;
               try {
                  packageGetter.setAccessible(true);
                  // The result of this second no-argument call is used as the package name for the
                  // identifier lookup.
                  packageResult = packageGetter.invoke(ctx2, args2);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               String packageName = (String)packageResult;

               short seed = (short)(KeySeed.get() ^ 0xffffefd7);
               int[] codePoints3 = new int[19];
               CodePointReader reader3 = new CodePointReader("");
               int length3 = 0;
               while (reader3.hasNext()) {
                  int codePoint = reader3.next();
                  CharCodec codec = CharCodec.of(codePoint);
                  // Each code point is shifted up by three times the seed plus its position.
                  codePoints3[length3] = codec.fromValue(seed + seed + seed + length3 + codec.toValue(codePoint));
                  length3++;
               }

               int nId = resources.getIdentifier(new String(codePoints3, 0, length3), TextDecoder.decode("", (short)(KeyMask.get() ^ 0x353b)), packageName);
               // getIdentifier returns 0 when no resource matches. In that case the dialog is
               // built with the default theme.
               if (nId != 0) {
                  this.dialog = new Dialog(this.context, nId);
               } else {
                  this.dialog = new Dialog(this.context);
               }

               // Feature 1 is FEATURE_NO_TITLE. It has to be requested before setContentView,
               // which Android otherwise rejects.
               this.dialog.getWindow().requestFeature(1);
            }

            // A dialog that is already open is left alone, so repeated calls do not rebuild its
            // content.
            if (!this.dialog.isShowing()) {
               this.commitSelection();
               // Calls the superclass explicitly, because this class's getContentView returns the
               // container, not the grid.
               View grid = super.getContentView();
               grid.setId(GRID_VIEW_ID);
               if (this.getParent() != null) {
                  ((ViewGroup)grid.getParent()).removeView(grid);
               }

               ScrollView scrollView = new FocusSafeScrollView(this, this.context);
               scrollView.addView(grid, new LinearLayout.LayoutParams(-1, -1));
               this.dialog.setContentView(scrollView);
               // The dialog window fills the width (-1) and wraps its height (-2).
               this.dialog.getWindow().setLayout(-1, -2);
               this.dialog.setCancelable(true);
               // The cancel and key listeners give back, outside taps and onPrepare one place to
               // close the dialog.
               this.dialog.setOnCancelListener(this.cancelListener);
               this.dialog.setOnKeyListener(this.keyListener);
               this.dialog.setOwnerActivity(KonyMain.getActContext());
               CommonUtil.Fv(this.dialog);
               this.dialog.show();
            }

         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The label shows the hint if there is one, and otherwise the raw pattern as a placeholder. An
    * invalid pattern makes applyPattern throw IllegalArgumentException after the label has already
    * changed.
    */
   @Override
   public void setLabel(String format) {
      this.pattern = format;
      if (this.hint != null) {
         this.updateText(this.hint);
      } else {
         this.updateText(format);
      }

      this.dateFormat.applyPattern(format);
   }

   /**
    * Takes day, month and year in that order, with month 0-based, and publishes them at once.
    */
   @Override
   public void setColorRgb(int day, int month, int year) {
      super.setColorRgb(day, month, year);
      this.month = month;
      this.day = day;
      this.year = year;
      this.updateStateTable();
   }

   /**
    * The unfocused background is built when the skin is set. A null skin throws
    * NullPointerException here.
    */
   @Override
   public void setBackground(SkinStyle skin) {
      this.unfocusedStyle = skin;
      this.unfocusedBackground = this.unfocusedStyle.buildDrawableState(true);
   }

   public int getTextGravity() {
      return this.textView.getGravity();
   }

   @Override
   public void setVisibleFlag2(boolean set) {
   }

   /**
    * With no hint, the label falls back to the current format pattern.
    */
   @Override
   public void setContentDescription2(String hint) {
      this.hint = hint;
      this.updateText(hint == null ? this.dateFormat.toPattern() : hint);
   }

   @Override
   public void setListener(TouchListener listener) {
      this.eventListener = listener;
   }

   /**
    * Returns the year, or -1 when unset.
    */
   @Override
   public int getWidgetWidth() {
      return this.year;
   }

   /**
    * Returns the day, or -1 when unset.
    */
   @Override
   public int getSelectedIndex() {
      return this.day;
   }

   /**
    * Turns on touch-mode focus only long enough for requestFocus to work in touch mode. Turning it
    * off again keeps taps from taking focus.
    */
   @Override
   public void requestFocusView() {
      this.container.setFocusableInTouchMode(true);
      this.container.requestFocus();
      this.container.setFocusableInTouchMode(false);
   }

   /**
    * Clears each drawable's callback before releasing it, so the drawables no longer hold this
    * view.
    */
   @Override
   public void cleanup() {
      super.cleanup();
      if (this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      if (this.focusedBackground != null) {
         this.focusedBackground.setCallback(null);
      }

      SkinStyle.releaseDrawable(this.focusedBackground);
      if (this.unfocusedBackground != null) {
         this.unfocusedBackground.setCallback(null);
      }

      SkinStyle.releaseDrawable(this.unfocusedBackground);
      this.eventListener = null;
      this.resetState4();
   }

   /**
    * Only clears the fields and the label. It does not call updateStateTable, so the state
    * listener keeps the last values it received.
    */
   @Override
   public void clear() {
      super.clear();
      this.year = -1;
      this.month = -1;
      this.day = -1;
      this.updateText(this.hint == null ? this.dateFormat.toPattern() : this.hint);
   }

   /**
    * Checking with no focused skin returns early and keeps the current look. Unchecking needs an
    * unfocused skin already set by setBackground.
    */
   @Override
   public void setChecked(boolean checked) {
      View target;
      Drawable background;
      if (checked) {
         if (this.focusedStyle == null) {
            return;
         }

         this.focusedStyle.applyTextViewAttributes(this.textView);
         target = this.contentLayout;
         background = this.focusedBackground;
      } else {
         this.unfocusedStyle.applyTextViewAttributes(this.textView);
         target = this.contentLayout;
         background = this.unfocusedBackground;
      }

      target.setBackgroundDrawable(background);
   }

   @Override
   public void setLayoutParams2(SkinStyle skin) {
      this.focusedStyle = skin;
      this.focusedBackground = this.focusedStyle.buildDrawableState(true);
   }

   /**
    * cancel, unlike dismiss, also calls the dialog's cancel listener.
    */
   @Override
   public void toggleState() {
      if (this.dialog != null && this.dialog.isShowing()) {
         this.dialog.cancel();
      }

   }

   @Override
   public void setVisibleFlag(boolean active) {
      this.container.setVisibleFlag(active);
   }

   /**
    * Makes content fill the container (-1). A weight of 1 lets the text take the width the icon
    * leaves.
    */
   @Override
   public View getView() {
      this.contentParams.width = -1;
      this.contentParams.height = -1;
      this.contentLayout.setLayoutParams(this.contentParams);
      this.textParams.weight = 1.0F;
      this.textView.setLayoutParams(this.textParams);
      this.iconView.setAdjustViewBounds(true);
      return this.container;
   }

   /**
    * Strings are loaded as drawables by name. Other values go through wrapBitmapDrawable, and a
    * null from it leaves the current icon in place.
    */
   @Override
   public void setValue(Object value) {
      Drawable drawable;
      if (value instanceof String) {
         drawable = SkinStyle.loadDrawableByName((String)value);
      } else {
         drawable = SkinStyle.wrapBitmapDrawable(value);
         if (drawable == null) {
            return;
         }
      }

      this.iconDrawable = drawable;
      this.iconView.setImageDrawable(drawable);
   }

   @Override
   public void setAdapter(CancelListener listener) {
      this.listener = listener;
   }

   @Override
   public void setLevel(int level) {
      this.container.setLevel(level);
   }

   /**
    * Sets the text margins to the larger of the two skin borders, so switching focus does not move
    * the text. For example, unfocused 2 and focused 4 give margins of 4 on every side.
    */
   @Override
   public void clearSelection() {
      super.enableDarkTheme();
      super.clearSelection();
      int unfocusedBorder = 0;
      int focusedBorder = 0;
      if (this.unfocusedStyle != null) {
         unfocusedBorder = this.unfocusedStyle.getBorderSize();
      }

      if (this.focusedStyle != null) {
         focusedBorder = this.focusedStyle.getBorderSize();
      }

      if (unfocusedBorder > focusedBorder) {
         this.textParams.setMargins(unfocusedBorder, unfocusedBorder, unfocusedBorder, unfocusedBorder);
      } else {
         this.textParams.setMargins(focusedBorder, focusedBorder, focusedBorder, focusedBorder);
      }

      this.refreshIcon();
      // Ends in the unfocused look, which needs unfocusedStyle to be set.
      this.setChecked(false);
   }

   /**
    * Puts the gravity on both the container's layout params and its own content gravity.
    */
   @Override
   public void setMaxLength(int gravity) {
      this.containerParams.gravity = gravity;
      this.container.setGravity(gravity);
   }

   @Override
   public boolean isActive() {
      return this.container.isActive();
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
      // Offers a single Clear item, handled by MenuItemClearListener.
      menu.add("Clear").setOnMenuItemClickListener(new MenuItemClearListener(this));
   }

   /**
    * Layout mode 1 puts the icon before the text, and any other value puts the text first.
    * Children are removed first so the views are never added twice.
    */
   @Override
   public void reloadContent() {
      if (this.contentLayout.getChildCount() > 0) {
         this.contentLayout.removeAllViews();
      }

      if (this.layoutMode == 1) {
         this.contentLayout.addView(this.iconView, this.iconParams);
         this.contentLayout.addView(this.textView, this.textParams);
      } else {
         this.contentLayout.addView(this.textView, this.textParams);
         this.contentLayout.addView(this.iconView, this.iconParams);
      }

   }

   /**
    * When active, the container and content fill the width and the text stretches. When inactive,
    * all three wrap their content.
    */
   @Override
   public void setEditable(boolean active) {
      this.containerParams.width = active ? -1 : -2;
      this.contentParams.width = !active ? -2 : -1;
      this.textParams.weight = active ? 1.0F : 0.0F;
      this.textView.setLayoutParams(this.textParams);
      this.contentLayout.setLayoutParams(this.contentParams);
      this.container.setLayoutParams(this.containerParams);
   }

   /**
    * Like setOffset with mode -1, except that the text view's visibility is left unchanged.
    */
   @Override
   public void setAlpha(int visibility) {
      this.contentLayout.setVisibility(visibility == 0 ? 0 : 8);
      this.container.setVisibility(visibility);
   }

   /**
    * A width of 0 with a weight makes LinearLayout size the container only from its share of the
    * weight.
    */
   @Override
   public void setWeight(float weight) {
      this.containerParams.width = 0;
      this.containerParams.weight = weight;
      this.container.setLayoutParams(this.containerParams);
   }

   /**
    * Returns the 0-based month, or -1 when unset.
    */
   @Override
   public int getWidgetHeight() {
      return this.month;
   }

   /**
    * Each unset part is reported as LuaNil.nil. MONTH is sent 1-based, so a stored month of 2 is
    * sent as 3.0.
    */
   @Override
   public void updateStateTable() {
      if (this.stateListener != null) {
         this.stateListener.updateState(CalendarWidget.DAY, this.day != -1 ? new Double((double)this.day) : LuaNil.nil);
         this.stateListener.updateState(CalendarWidget.MONTH, this.month != -1 ? new Double((double)this.month + 1.0D) : LuaNil.nil);
         this.stateListener.updateState(CalendarWidget.YEAR, this.year != -1 ? new Double((double)this.year) : LuaNil.nil);
         this.stateListener.updateState(CalendarWidget.DATE_FORMAT, this.dateFormat);
      }

      if (this.day != -1 && this.month != -1 && this.year != -1) {
         Calendar date = Calendar.getInstance();
         date.setLenient(false);
         // A non-lenient calendar makes getTime throw IllegalArgumentException for an impossible
         // date, such as day 31 with month 1.
         date.set(this.year, this.month, this.day);
         this.selectedText = this.dateFormat.format(date.getTime());
         this.updateText(this.selectedText);
         this.focusChangeListener.onFocusChange(this.textView, false);
         if (this.stateListener != null) {
            this.stateListener.updateState(CalendarWidget.FORMATTED_DATE, this.selectedText);
            // The table lists day, the stored 0-based month and year, then three 0.0 entries. For
            // example, 5 March 2024 gives {5.0, 2.0, 2024.0, 0.0, 0.0, 0.0}.
            LuaTable dateTable = new LuaTable(6, 0);
            dateTable.list.add(this.day != -1 ? new Double((double)this.day) : LuaNil.nil);
            dateTable.list.add(this.month != -1 ? new Double((double)this.month) : LuaNil.nil);
            dateTable.list.add(this.year != -1 ? new Double((double)this.year) : LuaNil.nil);
            dateTable.list.add(0.0D);
            dateTable.list.add(0.0D);
            dateTable.list.add(0.0D);
            this.stateListener.updateState(CalendarWidget.DATE_COMPONENTS, dateTable);
         }

      } else {
         // With any part unset, the label goes back to the pattern and the formatted date is
         // reported as empty.
         this.setLabel(this.pattern);
         this.selectedText = "";
         if (this.stateListener != null) {
            this.stateListener.updateState(CalendarWidget.FORMATTED_DATE, this.selectedText);
         }

      }
   }

   /**
    * The new mode only takes effect on the next reloadContent.
    */
   @Override
   public void setVisibilityMode(int mode) {
      this.layoutMode = mode;
   }

   @Override
   public void commitState() {
      if (!this.attached) {
         this.container.setLayoutParams(this.containerParams);
         this.container.addView(this.contentLayout, this.contentParams);
         this.reloadContent();
         super.commitState();
         this.attached = true;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
