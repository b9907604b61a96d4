/*
 * A date-entry widget built on a TextView. It shows a formatted date or a placeholder pattern,
 * sits next to an icon inside a LinearLayout, and opens a DatePickerDialog when clicked. The
 * selected day, month and year are kept as ints, where -1 means unset. commitSelectedDate formats
 * them with a locale-aware SimpleDateFormat and pushes the parts to an optional StateStore. Layout
 * parameters, skins and min/max limits are stored first and applied later: commitState wires the
 * view tree once, and showDatePicker applies the limits each time it builds a dialog.
 */
package melvoRix.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class CalendarView extends TextView implements View.OnCreateContextMenuListener, WidgetHost, ViewStateControl {
   private int iconPosition;
   public static final int LEFT_TOP = 51;
   public static final int LEFT_CENTER_VERTICAL = 19;
   public static final int LEFT_BOTTOM = 83;
   public static final int CENTER_HORIZONTAL_TOP = 49;
   public static final int CENTER = 17;
   public static final int CENTER_HORIZONTAL_BOTTOM = 81;
   public static final int RIGHT_TOP = 53;
   public static final int RIGHT_CENTER_VERTICAL = 21;
   public static final int RIGHT_BOTTOM = 85;
   private CalendarInputView inputView;
   private LinearLayout container;
   private Drawable focusedDrawable = null;
   private Drawable drawable = null;
   private ImageView iconView;
   private Drawable iconDrawable;
   /**
    * Day, month and year start at -1, meaning unset; month is 0-based as in Calendar, so 0 is
    * January.
    */
   private int year = -1;
   private int month = -1;
   private int day = -1;
   private String datePattern = "dd/MM/yyyy";
   /**
    * Stays empty until commitSelectedDate formats a complete date; getText35 returns it.
    */
   private String dateText = "";
   private SimpleDateFormat formatter;
   private DatePickerDialog pickerDialog;
   private LinearLayout.LayoutParams inputParams;
   private LinearLayout.LayoutParams containerParams;
   private LinearLayout.LayoutParams textParams;
   private LinearLayout.LayoutParams iconParams;
   /**
    * When non-null, this text is shown in place of the date pattern as the placeholder.
    */
   private String patternOverride;
   /**
    * minDate and maxDate are reset to 0 millis in the constructor, and applyDatePickerLimits
    * treats 0 as no limit on that side.
    */
   private Calendar minDate = Calendar.getInstance();
   private Calendar maxDate = Calendar.getInstance();
   /**
    * Null leaves the picker's own calendar-view setting untouched.
    */
   private Boolean calendarViewShown = null;
   private String accessibilityPrefix = "";
   private Rect padding = null;
   boolean skipFocusCallback = false;
   private CancelListener actionHandler = null;
   AnchorPopupManager rippleEffect = null;
   private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);
   private DialogInterface.OnDismissListener dismissListener = new DismissAdapter(this);
   private DialogInterface.OnCancelListener cancelListener = new DialogCancelListener2(this);
   private View.OnClickListener clickListener = new ClickForwarder6(this);
   /**
    * Guards commitState so the container is added to inputView only once.
    */
   boolean attached = false;
   public OnFocusChangeListener focusListener = new CalendarFocusListener(this);
   private SkinStyle skin;
   private BooleanCallback3 eventHandler = null;
   private SkinStyle focusedSkin;
   TouchListener valueCallback;
   private boolean pendingUpdate;
   private StateStore stateSink;
   public static final String LOG_TAG = "KonyCalendar";

    public CalendarView(Context ctx) {
        super(ctx);
        this.iconView = new ImageView(ctx);
        this.setId(111);
        this.iconView.setId(222);
        this.iconDrawable = SkinStyle.loadDrawableByName("ic_cal_icon.png");
        this.inputView = new CalendarInputView(this, ctx);
        this.container = new LinearLayout(ctx);
        this.inputParams = new LinearLayout.LayoutParams(-2, -2);
        this.containerParams = new LinearLayout.LayoutParams(-2, -2);
        this.textParams = new LinearLayout.LayoutParams(-2, -2);
        this.iconParams = new LinearLayout.LayoutParams(-2, -2);
        // 19 equals LEFT_CENTER_VERTICAL, so the icon and text sit at the left, centred
        // vertically.
        this.container.setGravity(19);
        this.inputView.setOnCreateContextMenuListener(this);
        this.inputView.setFocusable(true);
        this.inputView.setOnFocusChangeListener(this.focusListener);
        this.container.setOnClickListener(this.clickListener);
        this.setOnClickListener(this.clickListener);
        // The locale string is split on "_": "en_US" gives language en and country US, and "fr"
        // gives a language-only Locale.
        String locale = PreferenceAccessor.getInstance(KonyMain.getAppContext()).getCurrentLocale();
        String[] localeTokens = locale.split("_");
        Locale appLocale;
        if (localeTokens.length > 1) {
           appLocale = new Locale(localeTokens[0], localeTokens[1]);
        } else {
           appLocale = new Locale(localeTokens[0]);
        }

        // Uses the same default pattern as datePattern, so formatting and the placeholder agree
        // until setLabel changes both.
        this.formatter = new SimpleDateFormat("dd/MM/yyyy", appLocale);
        this.maxDate.setTimeInMillis(0L);
        this.minDate.setTimeInMillis(0L);
        if (KonyMain.zy >= 16) {
           // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO; the text is announced through the
           // container's content description instead.
           this.setImportantForAccessibility(2);
           this.inputView.setImportantForAccessibility(2);
        }

    }

    /**
     * SimpleDateFormat.applyPattern throws IllegalArgumentException on a malformed pattern, and
     * that exception becomes a false return. setLabel applies its pattern without this check.
     */
    public static boolean isValidPattern(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat();

        try {
           sdf.applyPattern(pattern);
           return true;
        } catch (IllegalArgumentException e) {
           KonyApplication.yg().hmg(0, "KonyCalendar", pattern + " date format pattern is not valid " + e.toString());
           return false;
        }
    }

    static BooleanCallback3 getEventHandler(CalendarView calendarView) {
        return calendarView.eventHandler;
    }

    /**
     * Wraps the text with the focused skin while this view has focus and a focused skin exists,
     * otherwise with skin, which must be set through setBackground first. The accessibility
     * description is also refreshed as the hint prefix plus the plain text.
     */
    private void updateText(CharSequence text) {
        SkinStyle activeSkin = this.hasFocus() && this.focusedSkin != null ? this.focusedSkin : this.skin;
        this.setText(activeSkin.wrapText(text.toString()));
        this.updateAccessibilityDescription(this.accessibilityPrefix + text.toString());
    }

    @Override
    public void setSegmentSizes(int[] sizeOptions) {
        int a0 = sizeOptions[0];
        int a1 = sizeOptions[1];
        int a2 = sizeOptions[2];
        int a3 = sizeOptions[3];
        // The four size values go to MarginHelper together with inputParams; the params are then
        // set again so the change takes effect.
        MarginHelper.applyPaddingOrMargins(sizeOptions, this.inputView, this.inputParams);
        this.inputView.setLayoutParams(this.inputParams);
    }

    private void updateIcon() {
        this.iconView.setImageDrawable(this.iconDrawable);
    }

    /**
     * These static setters only write the field; the shown text and the state store don't change
     * until commitSelectedDate runs.
     */
    static void setMonth(CalendarView calendarView, int i) {
        calendarView.month = i;
    }

    static void setYear(CalendarView calendarView, int i) {
        calendarView.year = i;
    }

    static CancelListener getActionHandler(CalendarView calendarView) {
        return calendarView.actionHandler;
    }

    @Override
    public void setScale(float rotation, float gravity) {
        if (this.rippleEffect == null) {
           this.rippleEffect = new AnchorPopupManager();
        }

        this.rippleEffect.showAnchored(this.inputView, rotation, (int) gravity);
    }

    static void setPickerDialog(CalendarView calendarView, DatePickerDialog dialog) {
        calendarView.pickerDialog = dialog;
    }

    static String getDatePattern(CalendarView calendarView) {
        return calendarView.datePattern;
    }

    /**
     * A non-lenient Calendar rejects out-of-range fields when getTime computes them. Day 32 in any
     * month throws, which gives false, whereas a lenient Calendar would roll over into the next
     * month.
     */
    public static boolean isValidDate(int day, int month, int year) {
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

    static void setDay(CalendarView calendarView, int i) {
        calendarView.day = i;
    }

    static Rect getPaddingRect(CalendarView calendarView) {
        return calendarView.padding;
    }

    public void setCalendarViewShown(Boolean calendarViewShown) {
        this.calendarViewShown = calendarViewShown;
    }

    /**
     * Compares case-insensitively against three-letter English abbreviations and returns a 0-based
     * index to match Calendar months: "Mar" gives 2. Full names such as "march" and any other text
     * give -1.
     */
    public static int parseMonthName(String str) {
        String monthName = str.toLowerCase();
        String[] monthShortNames = new String[]{"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};

        for(int i = 0; i < 12; ++i) {
           if (Objects.equals(monthShortNames[i], monthName)) {
              return i;
           }
        }

        return -1;
    }

    @Override
    public void setPaddingArray(int[] padding) {
        this.padding = new Rect();
        this.padding.left = padding[0];
        this.padding.top = padding[1];
        this.padding.right = padding[2];
        this.padding.bottom = padding[3];
        // The Rect is kept so getPaddingRect can return the values later, and it is also applied
        // as the view's own padding.
        this.setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);
    }

    @Override
    public void setGravity4(int gravity) {
        this.setGravity(gravity);
    }

    @Override
    public View getContentView() {
        return this.inputView;
    }

    @Override
    public void setEnabledState(boolean enabled) {
        // Disabling sets every click listener to null and clears clickable and focusable flags.
        // Enabling restores the shared clickListener on the container, this view and the icon.
        this.container.setOnClickListener(enabled ? this.clickListener : null);
        this.setOnClickListener(enabled ? this.clickListener : null);
        this.iconView.setOnClickListener(enabled ? this.clickListener : null);
        this.inputView.setClickable(enabled);
        this.container.setClickable(enabled);
        this.inputView.setLongClickable(enabled);
        this.inputView.setFocusable(enabled);
        this.container.setFocusable(enabled);
        this.setClickable(enabled);
        this.iconView.setClickable(enabled);
    }

    public void showDatePicker() {
        // A dialog is built only while pickerDialog is null, so a repeated call while one exists
        // does nothing.
        if (this.pickerDialog == null) {
           int dialogYear = this.year;
           int dialogMonth = this.month;
           int dialogDay = this.day;
           // Any unset or implausible part (year below 1900, month below 0, day 0 or less) makes
           // the dialog open on today's date instead. Calendar fields 1, 2 and 5 are YEAR, MONTH
           // and DAY_OF_MONTH.
           if (dialogYear < 1900 || dialogMonth < 0 || dialogDay <= 0) {
              Calendar cal = Calendar.getInstance();
              dialogYear = cal.get(1);
              dialogMonth = cal.get(2);
              dialogDay = cal.get(5);
           }

           KonyMain activity = KonyMain.getActContext();
           // Without an activity there is nowhere to show the dialog, so pickerDialog stays null
           // and a later call can try again.
           if (activity == null) {
              return;
           }

           this.pickerDialog = new CustomDatePickerDialog(this, activity, this.dateSetListener, dialogYear, dialogMonth, dialogDay);
           this.pickerDialog.setOnCancelListener(this.cancelListener);
           this.pickerDialog.setOnDismissListener(this.dismissListener);
           // Limits are applied only when KonyMain.zy is at least 11.
           if (KonyMain.zy >= 11) {
              this.applyDatePickerLimits();
           }

           this.pickerDialog.show();
           CommonUtil.Fv(this.pickerDialog);
        }
    }

    @Override
    public String getWidgetName() {
        return "KonyCalendar";
    }

    @Override
    public void resetState4() {
        if (this.rippleEffect != null) {
           this.rippleEffect.removePopup();
           this.rippleEffect = null;
        }

    }

    @Override
    public void setOffset(int loopMode, int loopType) {
        this.setVisibility(loopType);
        // With loopMode -1 the container is either VISIBLE (loopType 0) or GONE (anything else).
        // Otherwise it takes loopType directly, which allows INVISIBLE.
        if (loopMode == -1) {
           this.container.setVisibility(loopType == 0 ? 0 : 8);
        } else {
           this.container.setVisibility(loopType);
        }

        this.inputView.setVisibility(loopType);
    }

    /**
     * Nothing happens unless KonyMain.zy is above 3. A null description clears the hint prefix and
     * hides the container from accessibility when KonyMain.zy is at least 16; below that it blanks
     * the description instead.
     */
    public void updateAccessibilityDescription(String description) {
        if (KonyMain.zy > 3) {
           if (description != null) {
              this.container.setContentDescription(description);
              if (KonyMain.zy >= 16) {
                 this.container.setImportantForAccessibility(1);
              }
           } else if (KonyMain.zy >= 16) {
              this.accessibilityPrefix = "";
              this.container.setImportantForAccessibility(2);
           } else {
              this.container.setContentDescription("");
           }
        }

    }

    @Override
    public void hideContent() {
        // Resets the lower picker limit to 0, which applyDatePickerLimits reads as no minimum.
        this.minDate.setTimeInMillis(0L);
    }

    @Override
    public void setTouchHandler(BooleanCallback3 eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void resetState() {
        this.inputView.resetState();
    }

    @Override
    public void setHint(String hint) {
        // A non-null hint becomes the lasting prefix and is joined to the current text. A null
        // hint passes null on, which clears the prefix.
        String description = null;
        if (hint != null) {
           this.accessibilityPrefix = hint;
           description = this.accessibilityPrefix + this.getText();
        }

        this.updateAccessibilityDescription(description);
    }

    @Override
    public String getText35() {
        return this.dateText;
    }

    @Override
    public void invalidateView() {
        Activity activity = KonyMain.getActContext();
        if (activity != null && !activity.isFinishing()) {
           KonyMain.getActContext().Ql();
           // The focus listener is told the view gained focus before the picker opens.
           this.focusListener.onFocusChange(this, true);
           this.skipFocusCallback = false;
           this.showDatePicker();
        }
    }

    @Override
    public void setLabel(String text) {
        // The pattern is shown as placeholder text unless patternOverride is set. It is applied to
        // the formatter last, so later formatting uses it. A malformed pattern makes applyPattern
        // throw after the text has already changed.
        this.datePattern = text;
        if (this.patternOverride != null) {
           this.updateText(this.patternOverride);
        } else {
           this.updateText(text);
        }

        this.formatter.applyPattern(text);
    }

    public void commitSelectedDate() {
        if (this.stateSink != null) {
            // Months are pushed 1-based, so month index 0 becomes 1.0. Unset parts are sent as
            // LuaNil.nil, and the formatter itself is stored under DATE_FORMAT.
            this.stateSink.updateState(CalendarWidget.DAY, this.day != -1 ? new Double((double)this.day) : LuaNil.nil);
            this.stateSink.updateState(CalendarWidget.MONTH, this.month != -1 ? new Double((double)this.month + 1.0D) : LuaNil.nil);
            this.stateSink.updateState(CalendarWidget.YEAR, this.year != -1 ? new Double((double)this.year) : LuaNil.nil);
            this.stateSink.updateState(CalendarWidget.DATE_FORMAT, this.formatter);
        }

        // Only a complete date is formatted. If any part is -1, the placeholder is restored
        // through setLabel and no formatted date is pushed.
        if (this.day != -1 && this.month != -1 && this.year != -1) {
            Calendar cal = Calendar.getInstance();
            cal.setLenient(false);
            cal.set(this.year, this.month, this.day);
            this.dateText = this.formatter.format(cal.getTime());
            this.updateText(this.dateText);
            this.focusListener.onFocusChange(this, false);
            if (this.stateSink != null) {
            this.stateSink.updateState(CalendarWidget.FORMATTED_DATE, this.dateText);
            // Six entries: day, 1-based month and year, then three zeros that fill the remaining
            // slots.
            LuaTable dateTable = new LuaTable(6, 0);
            dateTable.list.add(this.day != -1 ? new Double((double)this.day) : LuaNil.nil);
            dateTable.list.add(this.month != -1 ? new Double((double)this.month + 1.0D) : LuaNil.nil);
            dateTable.list.add(this.year != -1 ? new Double((double)this.year) : LuaNil.nil);
            dateTable.list.add(new Double(0.0D));
            dateTable.list.add(new Double(0.0D));
            dateTable.list.add(new Double(0.0D));
            this.stateSink.updateState(CalendarWidget.DATE_COMPONENTS, dateTable);
            }
        } else {
           this.setLabel(this.datePattern);
        }
    }

    /**
     * Stores the three date parts and commits them at once, refreshing the text and the state
     * store.
     */
    @Override
    public void setColorRgb(int day, int month, int year) {
        this.month = month;
        this.day = day;
        this.year = year;
        this.commitSelectedDate();
    }

    @Override
    public void setBackground(SkinStyle skinStyle) {
        this.skin = skinStyle;
        // The drawable built here is what setChecked(false) puts on the container.
        this.drawable = skinStyle.buildDrawableState(true);
    }

    @Override
    public void setVisibleFlag2(boolean enabled) {
    }

    public BooleanCallback3 getEventHandlerInstance() {
        return this.eventHandler;
    }

    public void resetSelection() {
        this.clearSelection();
    }

    @Override
    public void setContentDescription2(String pattern) {
        this.patternOverride = pattern;
        // A null override falls back to the formatter's current pattern as placeholder.
        this.updateText(pattern == null ? this.formatter.toPattern() : pattern);
    }

    @Override
    public void setListener(TouchListener listener) {
        this.valueCallback = listener;
    }

    public int getYear() {
        return this.year;
    }

    @Override
    public int getWidgetWidth() {
        // Returns the selected year, -1 when unset.
        return this.getYear();
    }

    @Override
    public int getSelectedIndex() {
        // Returns the selected day, -1 when unset.
        return this.day;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void requestFocusView() {
        // Focusable-in-touch-mode is switched on only around requestFocus, so that focus can be
        // taken in touch mode without keeping the view focusable by touch afterwards.
        this.inputView.setFocusableInTouchMode(true);
        this.inputView.requestFocus();
        this.inputView.setFocusableInTouchMode(false);
    }

    @Override
    public void cleanup() {
        // The dialog is dismissed, and drawable callbacks are cleared before release so the
        // drawables no longer point back at this view. The anchored popup is removed through
        // resetState4.
        if (this.pickerDialog != null) {
           this.pickerDialog.dismiss();
        }

        if (this.focusedDrawable != null) {
           this.focusedDrawable.setCallback(null);
        }

        SkinStyle.releaseDrawable(this.focusedDrawable);
        if (this.drawable != null) {
           this.drawable.setCallback(null);
        }

        SkinStyle.releaseDrawable(this.drawable);
        this.valueCallback = null;
        this.resetState4();
    }

    @Override
    public void clear() {
        this.year = -1;
        this.month = -1;
        this.day = -1;
        this.updateText(this.patternOverride != null ? this.patternOverride : this.formatter.toPattern());
    }

    public void applyDatePickerLimits() {
        if (this.pickerDialog != null) {
           DatePicker datePicker = this.pickerDialog.getDatePicker();
           if (this.calendarViewShown != null) {
              datePicker.setCalendarViewShown(this.calendarViewShown);
           }

           // Limits are millis since epoch, and 0 means unset. When min is above max, for example
           // min set and max still 0, only the minimum is applied. Otherwise each bound is applied
           // when it is above 0, so both unset leaves the picker unbounded.
           if (this.minDate.getTimeInMillis() > this.maxDate.getTimeInMillis()) {
              datePicker.setMinDate(this.minDate.getTimeInMillis());
           } else {
              if (this.minDate.getTimeInMillis() > 0L) {
                 datePicker.setMinDate(this.minDate.getTimeInMillis());
              }

              if (this.maxDate.getTimeInMillis() > 0L) {
                 datePicker.setMaxDate(this.maxDate.getTimeInMillis());
              }
           }
        }

    }

    @Override
    public void setChecked(boolean checked) {
        // Switching to the focused look does nothing when no focused skin was given. The unfocused
        // branch expects skin to be set.
        if (checked) {
           if (this.focusedSkin == null) {
              return;
           }

           this.focusedSkin.applyTextViewAttributes(this);
           this.container.setBackgroundDrawable(this.focusedDrawable);
        } else {
           this.skin.applyTextViewAttributes(this);
           this.container.setBackgroundDrawable(this.drawable);
        }

    }

    @Override
    public void setLayoutParams2(SkinStyle skinStyle) {
        this.focusedSkin = skinStyle;
        this.focusedDrawable = skinStyle.buildDrawableState(true);
    }

    @Override
    public void toggleState() {
        if (this.pickerDialog != null && this.pickerDialog.isShowing()) {
           // cancel, unlike dismiss, also fires cancelListener as well as the dismiss listener.
           this.pickerDialog.cancel();
        }

    }

    @Override
    public void setVisibleFlag(boolean enabled) {
        this.inputView.setVisibleFlag(enabled);
    }

    @Override
    public View getView() {
        // The container fills its parent (-1 is MATCH_PARENT), and the text takes the spare width
        // through weight 1. The returned view is the outer inputView, not this TextView.
        this.containerParams.width = -1;
        this.containerParams.height = -1;
        this.container.setLayoutParams(this.containerParams);
        this.textParams.weight = 1.0F;
        this.setLayoutParams(this.textParams);
        this.iconView.setAdjustViewBounds(true);
        return this.inputView;
    }

    @Override
    public void setValue(Object drawable) {
        Drawable loadedDrawable;
        // A String is looked up as a named drawable. Any other object is wrapped as a bitmap
        // drawable, and a null result leaves the current icon unchanged.
        if (drawable instanceof String) {
           loadedDrawable = SkinStyle.loadDrawableByName((String)drawable);
        } else {
           loadedDrawable = SkinStyle.wrapBitmapDrawable(drawable);
           if (loadedDrawable == null) {
              return;
           }
        }

        this.iconDrawable = loadedDrawable;
        this.iconView.setImageDrawable(loadedDrawable);
    }

    @Override
    public void setAdapter(CancelListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void resetScroll() {
        // Resets the upper picker limit to 0, which applyDatePickerLimits reads as no maximum.
        this.maxDate.setTimeInMillis(0L);
    }

    @Override
    public void setLevel(int level) {
        this.inputView.setLevel(level);
    }

    @Override
    public void setPaddingAll(int day, int month, int year) {
        // Sets the lower picker limit with the time at midnight. It takes effect only when a new
        // dialog is built.
        this.minDate.set(year, month, day, 0, 0, 0);
    }

    @Override
    public void clearSelection() {
        // Margins use the wider border of the two skins, so the text doesn't move when the look
        // switches. A skin border of 2 and a focused border of 3 give margins of 3 on every side.
        int sW = this.skin != null ? this.skin.getBorderSize() : 0;
        int fSW = this.focusedSkin != null ? this.focusedSkin.getBorderSize() : 0;
        if (sW > fSW) {
           this.textParams.setMargins(sW, sW, sW, sW);
        } else {
           this.textParams.setMargins(fSW, fSW, fSW, fSW);
        }

        this.updateIcon();
        this.setChecked(false);
    }

    @Override
    public void setMaxLength(int gravity) {
        this.inputParams.gravity = gravity;
        this.inputView.setGravity(gravity);
    }

    @Override
    public boolean isActive() {
        return this.inputView.isActive();
    }

    @Override
    public void setDataSource(StateStore stateStore) {
        this.stateSink = stateStore;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The Clear item's handling is left to ClearMenuItemListener, which receives this view.
        MenuItem item = menu.add("Clear");
        item.setOnMenuItemClickListener(new ClearMenuItemListener(this));
    }

    @Override
    public void reloadContent() {
        this.getRowCount();
    }

    public void getRowCount() {
        // Rebuilds the container's children in order: iconPosition 1 puts the icon before the
        // text, and any other value puts it after. Changing iconPosition after commitState needs
        // reloadContent to take effect.
        if (this.container.getChildCount() > 0) {
           this.container.removeAllViews();
        }

        if (this.iconPosition == 1) {
           this.container.addView(this.iconView, this.iconParams);
           this.container.addView(this, this.textParams);
        } else {
           this.container.addView(this, this.textParams);
           this.container.addView(this.iconView, this.iconParams);
        }

    }

    @Override
    public void setEditable(boolean enabled) {
        // Editable makes the input and container MATCH_PARENT (-1) with text weight 1. Otherwise
        // they are WRAP_CONTENT (-2) with weight 0. All three views get their params again.
        this.inputParams.width = enabled ? -1 : -2;
        this.containerParams.width = enabled ? -1 : -2;
        this.textParams.weight = enabled ? 1.0F : 0.0F;
        this.setLayoutParams(this.textParams);
        this.container.setLayoutParams(this.containerParams);
        this.inputView.setLayoutParams(this.inputParams);
    }

    @Override
    public void setAlpha(int loopMode) {
        // The container is VISIBLE only for 0 and GONE for any other value, while inputView takes
        // loopMode unchanged.
        this.container.setVisibility(loopMode == 0 ? 0 : 8);
        this.inputView.setVisibility(loopMode);
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public void setHeight(int height) {
        this.inputParams.height = height;
        this.inputView.setLayoutParams(this.inputParams);
    }

    @Override
    public void setWeight(float weight) {
        // A width of 0 lets the LinearLayout parent share space by weight alone.
        this.inputParams.width = 0;
        this.inputParams.weight = weight;
        this.inputView.setLayoutParams(this.inputParams);
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return this.month;
    }

    @Override
    public int getWidgetHeight() {
        return this.getMonth();
    }

    @Override
    public void setMargins(int day, int month, int year) {
        // Sets the upper picker limit; it takes effect only when a new dialog is built.
        this.maxDate.set(year, month, day);
    }

    public int getIconPosition() {
        return this.iconPosition;
    }

    @Override
    public void setVisibilityMode(int position) {
        this.iconPosition = position;
    }

    @Override
    public void commitState() {
        // Attaches the container under inputView and builds its children once. Skins and
        // iconPosition set before this call are picked up by the getRowCount and clearSelection
        // steps.
        if (!this.attached) {
           this.inputView.addView(this.container, this.containerParams);
           this.inputView.setLayoutParams(this.inputParams);
           this.getRowCount();
           this.clearSelection();
           this.attached = true;
        }
    }
}
