/*
 * Draws a month calendar: a header with previous and next buttons around a month-and-year title,
 * above one weekday row and six rows of seven day cells. It reports the selection and the
 * displayed month to a state store as numbers and tables. Setters only store values until
 * commitState runs once to scale sizes, build the views and draw the first month; after that most
 * setters redraw at once. currentCalendar is rewound to the start of the week holding the 1st of
 * the displayed month, and refreshDays walks a scratch calendar forward one day per cell.
 * Selection is kept both in three int fields, where -1 means unset, and in selectedCalendar, where
 * time 0 means no selection.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class CalendarGridView extends LinearLayout implements WidgetHost, ViewStateControl {

    public static final int KEY_MONTH = 19;
    public static final int KEY_SELECTED_DATE = 111;
    public static final int KEY_YEAR = 21;
    private static final int COLOR_TODAY = 0xff115599;
    private static final int COLOR_SELECTED = 0xffaa5500;
    private static final int COLOR_WEEKDAY = 0xff88bb88;
    private static final int COLOR_MUTED = 0xff888888;
    private static final int COLOR_DISABLED = 0xffaaaaaa;
    public static final int CENTER_GRAVITY = 0x11;
    /**
     * Receives the DISPLAYED_MONTH, DAY, MONTH, YEAR, DATE_FORMAT, FORMATTED_DATE and
     * DATE_COMPONENTS updates; every push is skipped while it is null.
     */
    protected StateStore stateListener;
    public static final String WIDGET_TYPE_NAME = "KonyCalendar";
    private Drawable outerDrawable;
    private Drawable innerDrawable;
    /**
     * Selected day, zero-based month and year; -1 in any of them means no selection, and
     * commitSelection and the formatted-text part of updateStateTable act only when all three are
     * set.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Last selection formatted with displayFormat by updateStateTable and returned by getText35;
     * it stays unchanged while the selection is incomplete.
     */
    private String selectedDateText;
    public static final int MODE_NONE = 0;
    public static final int WEEK_START_SUNDAY = 1;
    public static final int WEEK_START_MONDAY = 2;
    /**
     * Holds the 42 day cells in grid order, row by row, so index i is row i / 7 and column i % 7;
     * refreshDays relies on this order to hand out consecutive dates.
     */
    private ArrayList<DayView> dayViews;
    private SimpleDateFormat dateFormatter;
    private String datePattern;
    /**
     * After alignToWeekStart this holds the first date shown in the grid: the start of the week
     * containing the 1st of the displayed month, which may lie in the previous month.
     */
    private Calendar currentCalendar;
    private Calendar todayCalendar;
    /**
     * Scratch calendar that refreshDays copies from currentCalendar and advances one day per cell.
     */
    private Calendar gridCalendar;
    /**
     * Time 0 means no selection, and refreshDays then highlights nothing; otherwise its year,
     * month and day fields are compared with each cell's date.
     */
    private Calendar selectedCalendar;
    /**
     * Selectable bounds, where time 0 means the bound is unset; setMargins sets the upper one and
     * setPaddingAll the lower one, while resetScroll and hideContent clear them.
     */
    private Calendar maxCalendar;
    private Calendar minCalendar;
    LinearLayout bodyLayout;
    Button prevButton;
    Button nextButton;
    /**
     * Calendar.SUNDAY (1) or Calendar.MONDAY (2), matching the WEEK_START constants;
     * alignToWeekStart handles only these two, and any other value leaves the grid unshifted.
     */
    private int firstDayOfWeek;
    /**
     * Displayed month (zero-based) and year; alignToWeekStart and the navigation methods write
     * them, and they reach the state store with the month made 1-based.
     */
    private int displayMonth;
    private int displayYear;
    /**
     * Sizes in unscaled units until applyDisplayDensity multiplies them once by the scaled-pixel
     * factor, before any cell is built.
     */
    private int cellWidth;
    private int cellHeight;
    private int cellPadding;
    private int dayViewHeight;
    private int displayMode;
    public SkinStyle dayStyle;
    public SkinStyle titleStyle;
    public SkinStyle weekdayStyle;
    public SkinStyle todayStyle;
    public SkinStyle selectedStyle;
    public SkinStyle weekendStyle;
    public SkinStyle markedStyle;
    public SkinStyle rangeStyle;
    public int dayTextColor;
    public int weekdayColor;
    public int titleColor;
    public int selectedTextColor;
    public int dayBackgroundColor;
    public int headerColor;
    /**
     * With special dates active, true enables only the listed or spanned dates and false disables
     * them; validateSelection and refreshDays both follow this rule.
     */
    private boolean includeBounds;
    public int selectedBackgroundColor;
    public int markedBackgroundColor;
    /**
     * Cleared by validateSelection when the current selection conflicts with the special dates and
     * has been replaced by today.
     */
    boolean validSelection;
    /**
     * selectedDates, an explicit list, and rangeDates, two inclusive ends, are alternatives: each
     * setter clears both before storing its own, and isSelectedDate reads the list when present
     * and the span otherwise.
     */
    private ArrayList<GregorianCalendar> selectedDates;
    private GregorianCalendar[] rangeDates;
    private ArrayList<GregorianCalendar> markedDates;
    TouchListener touchListener;
    private int cellGap;
    public boolean tappable;
    /**
     * When 1, refreshDays applies the day renderer only to cells of the displayed month; any other
     * value applies it to every cell.
     */
    private int dayFilter;
    AnchorPopupManager overlay;
    private TextView titleView;
    /**
     * refreshDays calls this renderer for each cell (every cell unless dayFilter is 1), so it has
     * to be set before the grid is first drawn.
     */
    protected DayRenderer dayRenderer;
    private Drawable prevDrawable;
    private Drawable nextDrawable;
    private Drawable defaultDrawable;
    private Drawable selectedDrawable;
    private Drawable dayDrawable;
    private Drawable titleDrawable;
    private Drawable weekdayDrawable;
    private Drawable todayDrawable;
    private Drawable rangeDrawable;
    private Drawable markedDrawable;
    private SkinStyle outerStyle;
    private SkinStyle innerStyle;
    private SkinStyle headerStyle;
    private Rect padding;
    /**
     * Set at the end of commitState; before that, setters only store values, and commitState
     * returns at once when it is already true.
     */
    private boolean initialized;
    private RelativeLayout headerLayout;
    private int headerVisibility;
    /**
     * One handler bound to this view is shared by every day cell created in createDayRow.
     */
    public DayClickListener dayClickListener;
    private View weekdayRowView;
    private int weekdayVisibility;
    private BooleanCallback3 eventHandler;
    /**
     * When true, the sixth grid row is hidden unless its first cell falls in the displayed month.
     */
    private boolean restrictToMonth;
    /**
     * When false, weekend days within the bounds are drawn non-tappable and disabled.
     */
    private boolean allowDisabled;
    private boolean darkTheme;
    /**
     * Set by setDisplayedMonth so that later redraws keep the month chosen there instead of
     * jumping back to the selected date.
     */
    private boolean userSetDate;
    /**
     * Notified at the start of every refreshDays, before any cell is updated.
     */
    protected RefreshCallback refreshListener;

    private int dayTextPadding;
    /**
     * rowParams are this view's own layout params, reapplied by commitState, setHeight, setWeight
     * and setSegmentSizes; cellParams get the border margins computed in clearSelection.
     */
    private LinearLayout.LayoutParams rowParams;
    private LinearLayout.LayoutParams cellParams;
    public static int prevButtonId;
    /**
     * Position of the last ACTION_DOWN, used on later moves to tell a horizontal drag from a
     * vertical one.
     */
    private int touchDownY;
    private int touchDownX;
    private SimpleDateFormat displayFormat;
    public int touchSlop;
    private boolean selectable;
    /**
     * Resource keys for month names, indexed by zero-based month and looked up by updateTitle.
     */
    public static String[] MONTH_NAMES;

    /**
     * Fixes defaults without building any views: the selection fields start at today's date, both
     * bounds at time 0 (unbounded), and colors and cell drawables come from fixed ARGB values.
     * Views are created later by commitState.
     */
    public CalendarGridView(final Context context) {
        super(context);
        this.outerDrawable = null;
        this.innerDrawable = null;
        this.selectedYear = -1;
        this.selectedMonth = -1;
        this.selectedDay = -1;
        this.selectedDateText = "";
        this.dayViews = (ArrayList<DayView>)new ArrayList();
        this.dateFormatter = new SimpleDateFormat("");
        this.datePattern = "dd/MM/yyyy";
        this.currentCalendar = Calendar.getInstance();
        this.todayCalendar = Calendar.getInstance();
        this.gridCalendar = Calendar.getInstance();
        this.selectedCalendar = Calendar.getInstance();
        this.minCalendar = Calendar.getInstance();
        this.maxCalendar = Calendar.getInstance();
        this.bodyLayout = null;
        this.prevButton = null;
        this.nextButton = null;
        this.firstDayOfWeek = 1;
        this.displayMonth = 0;
        this.displayYear = 0;
        this.cellWidth = 38;
        this.cellHeight = 24;
        this.cellPadding = 12;
        this.dayViewHeight = 22;
        this.displayMode = 1;
        this.dayStyle = null;
        this.titleStyle = null;
        this.weekdayStyle = null;
        this.todayStyle = null;
        this.selectedStyle = null;
        this.weekendStyle = null;
        this.markedStyle = null;
        this.rangeStyle = null;
        this.dayTextColor = -2236963;
        this.weekdayColor = -986896;
        this.titleColor = -986896;
        this.selectedTextColor = -16768512;
        this.dayBackgroundColor = -16772830;
        this.headerColor = -14544640;
        this.includeBounds = false;
        this.selectedBackgroundColor = -1;
        this.markedBackgroundColor = -1;
        this.validSelection = true;
        this.selectedDates = null;
        this.rangeDates = null;
        this.markedDates = null;
        this.cellGap = 8;
        this.tappable = false;
        this.dayFilter = 0;
        this.overlay = null;
        this.padding = null;
        this.initialized = false;
        this.headerLayout = null;
        this.headerVisibility = 0;
        this.dayClickListener = new DayClickHandler(this);
        this.weekdayRowView = null;
        this.weekdayVisibility = 0;
        this.eventHandler = null;
        this.restrictToMonth = false;
        this.allowDisabled = true;
        this.darkTheme = false;
        this.userSetDate = false;
        this.dayTextPadding = 5;
        this.rowParams = new LinearLayout.LayoutParams(-2, -2);
        this.cellParams = new LinearLayout.LayoutParams(-2, -2);
        // The horizontal margins use the unscaled cellGap of 8 directly as pixels.
        this.rowParams.setMargins(this.cellGap, 0, this.cellGap, 0);
        this.defaultDrawable = this.createPaintDrawable(-7829368);
        this.selectedDrawable = this.createPaintDrawable(-5614336);
        this.dayDrawable = this.createPaintDrawable(-15641191);
        this.titleDrawable = this.createPaintDrawable(-5592406);
        this.weekdayDrawable = this.createPaintDrawable(-5592406);
        this.todayDrawable = this.createPaintDrawable(-7816312);
        // Reads the year, month and day through Calendar.YEAR (1), MONTH (2) and DAY_OF_MONTH (5);
        // the same field numbers appear throughout the class.
        this.selectedCalendar.setTimeInMillis(System.currentTimeMillis());
        this.selectedYear = this.selectedCalendar.get(1);
        this.selectedMonth = this.selectedCalendar.get(2);
        this.selectedDay = this.selectedCalendar.get(5);
        this.maxCalendar.setTimeInMillis(0L);
        this.minCalendar.setTimeInMillis(0L);
        final PreferenceAccessor preferences = PreferenceAccessor.getInstance(KonyMain.getAppContext());
        // The stored locale string is split at underscores: "en_US" gives language en and country
        // US, "fr" gives a language-only locale, and any further parts are ignored.
        final String[] split = preferences.getCurrentLocale().split("_");
        Locale locale;
        if (split.length > 1) {
            locale = new Locale(split[0], split[1]);
        }
        else {
            locale = new Locale(split[0]);
        }
        // displayFormat, not dateFormatter, produces the selection text; setLabel replaces its
        // pattern.
        this.displayFormat = new SimpleDateFormat(this.datePattern, locale);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (KonyMain.zy > 14) {
            this.setDrawingCacheEnabled(true);
        }
    }

    /**
     * Takes day, zero-based month and year, in that order. The probe starts from time 0, so its
     * time of day matches bounds that were also set to time 0 before their dates were set, which
     * lets equals match the boundary days. With no bounds every date passes; with only a lower
     * bound, dates on or after it; with only an upper bound, dates on or before it; with both,
     * dates between them inclusive.
     */
    private boolean isDateInRange(final int n, final int n2, final int n3) {
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(0L);
        instance.set(n3, n2, n);
        return (this.minCalendar.getTimeInMillis() == 0L && this.maxCalendar.getTimeInMillis() == 0L)
                || (this.maxCalendar.getTimeInMillis() == 0L
                ? instance.equals((Object)this.minCalendar) || instance.after(this.minCalendar)
                : this.minCalendar.getTimeInMillis() == 0L
                ? instance.equals((Object)this.maxCalendar) || instance.before(this.maxCalendar)
                : instance.equals((Object)this.minCalendar) || instance.equals((Object)this.maxCalendar)
                || (instance.after(this.minCalendar) && instance.before(this.maxCalendar)));
    }

    /**
     * Tests membership in the special dates. With a list, the date must equal an entry, and
     * GregorianCalendar.equals also compares time, so entries must sit at local midnight like the
     * dates refreshDays builds. Without a list, the date matches when it equals either end of
     * rangeDates or lies strictly between them. Callers invoke it only when one of the two is set.
     */
    private boolean isSelectedDate(final GregorianCalendar gregorianCalendar) {
        boolean b = true;
        if (this.selectedDates != null) {
            for (int size = this.selectedDates.size(), i = 0; i < size; ++i) {
                if (this.selectedDates.get(i).equals((Object)gregorianCalendar)) {
                    return b;
                }
            }
        }
        else {
            final GregorianCalendar gregorianCalendar2 = this.rangeDates[0];
            final GregorianCalendar gregorianCalendar3 = this.rangeDates[1];
            if (gregorianCalendar.equals((Object)gregorianCalendar2) || gregorianCalendar.equals((Object)gregorianCalendar3) || (gregorianCalendar.after(gregorianCalendar2) && gregorianCalendar.before(gregorianCalendar3))) {
                return b;
            }
        }
        return false;
    }

    private Drawable createPaintDrawable(final int n) {
        return new PaintDrawable(n);
    }

    static void setSelectedDay(final CalendarGridView calendarGridView, final int selectedDay) {
        calendarGridView.selectedDay = selectedDay;
    }

    static boolean isSelectable(final CalendarGridView calendarGridView) {
        return calendarGridView.selectable;
    }

    /**
     * Takes year, zero-based month and day, the reverse of isDateInRange, and compares a midnight
     * calendar for that date with each marked entry by equals; with no marked list it returns
     * false.
     */
    private boolean isMarkedDate(final int n, final int n2, final int n3) {
        boolean b = false;
        if (this.markedDates == null) {
            return b;
        }
        final GregorianCalendar gregorianCalendar = new GregorianCalendar(n, n2, n3);
        for (int size = this.markedDates.size(), i = 0; i < size; ++i) {
            if (this.markedDates.get(i).equals((Object)gregorianCalendar)) {
                return true;
            }
        }
        return b;
    }

    /**
     * Replaces the selection with today when it conflicts with the special dates. Example:
     * includeBounds is true and the list lacks the selected date, so isSelectedDate returns false,
     * which differs from true, and the fields reset to today with validSelection false. An
     * incomplete selection leaves everything unchanged; a complete one with no special dates only
     * sets validSelection true.
     */
    private void validateSelection() {
        if (this.selectedDay != -1 && this.selectedMonth != -1 && this.selectedYear != -1) {
            this.validSelection = true;
            final GregorianCalendar gregorianCalendar = new GregorianCalendar(this.selectedYear, this.selectedMonth, this.selectedDay);
            if ((this.selectedDates != null || this.rangeDates != null) && this.includeBounds != this.isSelectedDate(gregorianCalendar)) {
                this.validSelection = false;
                this.selectedCalendar.setTimeInMillis(System.currentTimeMillis());
                this.selectedYear = this.selectedCalendar.get(1);
                this.selectedMonth = this.selectedCalendar.get(2);
                this.selectedDay = this.selectedCalendar.get(5);
            }
        }
    }

    /**
     * Lowercases the input, which must be non-null, and returns the index of the first equal entry
     * among the twelve in the table, or -1 when none matches.
     */
    public static int parseMonthName(final String anotherString) {
        final String lowerCase = anotherString.toLowerCase();
        final String[] array = { "", "", "", "", "", "", "", "", "", "", "", "" };
        for (int i = 0; i < 12; ++i) {
            if (Objects.equals(array[i], lowerCase)) {
                return i;
            }
        }
        return -1;
    }

    static int getDayFilter(final CalendarGridView calendarGridView) {
        return calendarGridView.dayFilter;
    }

    /**
     * Builds seven header cells, each told its day of week by DateStrings.computeDayShift from its
     * column and firstDayOfWeek, so the week start must be fixed before this runs.
     */
    private View createWeekdayRow() {
        final LinearLayout createLinearLayout = this.createLinearLayout(0);
        for (int i = 0; i < 7; ++i) {
            final WeekdayView weekdayView = new WeekdayView(this.getContext(), this.cellWidth, this.cellHeight, this.cellPadding);
            weekdayView.setDayOfWeek(DateStrings.computeDayShift(i, this.firstDayOfWeek));
            createLinearLayout.addView((View)weekdayView);
        }
        return (View)createLinearLayout;
    }

    /**
     * Each cell gets the shared click listener and is appended to dayViews as it is created, which
     * keeps dayViews in on-screen order.
     */
    private View createDayRow() {
        final LinearLayout createRowLayout = this.createRowLayout(0);
        for (int i = 0; i < 7; ++i) {
            final DayView dayView = new DayView(this, this.getContext(), this.cellWidth, this.dayViewHeight);
            dayView.setClickListener(this.dayClickListener);
            this.dayViews.add(dayView);
            createRowLayout.addView(dayView.getContainer());
        }
        return (View)createRowLayout;
    }

    static BooleanCallback3 getEventHandler(final CalendarGridView calendarGridView) {
        return calendarGridView.eventHandler;
    }

    /**
     * Asks the renderer for a view for this date and attaches it to the cell; on a null result the
     * cell keeps no accessory, since refreshDays removed any earlier one first.
     */
    private void applyDayRenderer(final GregorianCalendar gregorianCalendar, final DayView dayView) {
        final View customView = this.dayRenderer.getViewForDate(gregorianCalendar);
        if (customView != null) {
            dayView.addAccessory(customView);
        }
    }

    static void setSelectedYear(final CalendarGridView calendarGridView, final int selectedYear) {
        calendarGridView.selectedYear = selectedYear;
    }

    /**
     * Scales the four cell sizes by the factor TypedValue gives for one scaled pixel (unit 2,
     * COMPLEX_UNIT_SP) in the display metrics of a Resources object fetched reflectively from the
     * context, rounding to nearest. Example with factor 2.0: width 38 becomes (int)(76 + 0.5) =
     * 76, height 24 becomes 48, padding 12 becomes 24 and day height 22 becomes 44. A second run
     * would scale again; commitState runs it only once.
     */
    private void applyDisplayDensity() {
        try {
            final Context context = this.getContext();
            // Class and method are looked up reflectively under runtime-decoded names.
            final Class<?> targetClass = Class.forName(PairKeyDecoder.decode("", (short)(SeedRegistry.seed() ^ 0xffff9c85),
                    (short)(SeedRegistry.seed() ^ 0xffffe423)));
            final Class<?>[] parameterTypes = new Class<?>[0];
            final Object[] arguments = new Object[0];
            final Method getter = targetClass.getMethod(SingleKeyDecoder.decode("", (short)(SeedTable.seed() ^ 0xffff8190)), parameterTypes);
            Object resources;
            try {
                getter.setAccessible(true);
                resources = getter.invoke(context, arguments);
            }
            catch (InvocationTargetException e) {
                // Unwrapping passes the real cause to the outer catch, which rethrows it
                // unchanged.
                throw e.getCause();
            }
            final float applyDimension = TypedValue.applyDimension(2, 1.0f, ((Resources)resources).getDisplayMetrics());
            this.cellWidth = (int)(this.cellWidth * applyDimension + 0.5);
            this.cellHeight = (int)(this.cellHeight * applyDimension + 0.5);
            this.cellPadding = (int)(this.cellPadding * applyDimension + 0.5);
            this.dayViewHeight = (int)(applyDimension * this.dayViewHeight + 0.5);
        }
        catch (Throwable throwable) {
            // rethrow lets a checked throwable leave this method without a throws clause.
            throw rethrow(throwable);
        }
    }

    static Calendar getSelectedCalendar(final CalendarGridView calendarGridView) {
        return calendarGridView.selectedCalendar;
    }

    static int getDisplayMonth(final CalendarGridView calendarGridView) {
        return calendarGridView.displayMonth;
    }

    /**
     * Moves currentCalendar to the selected date, or to now when there is no selection, unless
     * setDisplayedMonth has pinned a month. In every case it refreshes today's date, applies the
     * week start and rewinds to the grid start, and it returns the same currentCalendar instance
     * it updated.
     */
    private Calendar updateDisplayCalendar() {
        this.todayCalendar.setTimeInMillis(System.currentTimeMillis());
        this.todayCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        if (this.selectedCalendar.getTimeInMillis() == 0L) {
            if (!this.userSetDate) {
                this.currentCalendar.setTimeInMillis(System.currentTimeMillis());
            }
        }
        else if (!this.userSetDate) {
            this.currentCalendar.setTimeInMillis(this.selectedCalendar.getTimeInMillis());
        }
        this.currentCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        this.alignToWeekStart();
        return this.currentCalendar;
    }

    /**
     * Checks day, zero-based month and year without leniency, so getTime throws for an impossible
     * combination: day 30 of month 1 (February) returns false, and day 29 of month 1 returns true
     * only in a leap year.
     */
    public static boolean isValidDate(final int n, final int n2, final int n3) {
        final Calendar instance = Calendar.getInstance();
        instance.setLenient(false);
        instance.set(n3, n2, n);
        try {
            instance.getTime();
            return true;
        }
        catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * Stacks the header above the body (orientation 1); the header takes headerVisibility, so a
     * setHeaderHidden call made before building still applies.
     */
    private void buildLayout() {
        this.setOrientation(1);
        (this.headerLayout = new RelativeLayout(this.getContext())).setVisibility(this.headerVisibility);
        this.bodyLayout = this.createColumnLayout(1);
        this.buildHeader(this.headerLayout);
        this.buildBody();
        this.addView((View)this.headerLayout);
        this.addView((View)this.bodyLayout);
    }

    /**
     * Drops both forms of special dates, restores includeBounds to false and clears the range
     * drawable and color; the rangeStyle field itself is not cleared.
     */
    private void clearRangeData() {
        this.selectedDates = null;
        this.rangeDates = null;
        this.includeBounds = false;
        this.rangeDrawable = null;
        this.selectedBackgroundColor = -1;
    }

    /**
     * Two-element list of 1-based month and year: displayMonth 0 and year Y give {1.0, Y}.
     */
    private LuaTable buildStateTable() {
        final LuaTable luaTable = new LuaTable(2, 0);
        luaTable.list.add(new Double(this.displayMonth + 1));
        luaTable.list.add(new Double(this.displayYear));
        return luaTable;
    }

    /**
     * Reads the month from currentCalendar, so it has to run before currentCalendar is stepped
     * back into the previous month. The localized name comes from the preference lookup keyed by
     * MONTH_NAMES and falls back to DateStrings.getMonthName when that returns null or empty text;
     * a header style may wrap the result.
     */
    private void updateTitle() {
        final int month = this.currentCalendar.get(2);
        String monthName = (String)PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[] { CalendarGridView.MONTH_NAMES[month] });
        if (monthName == null || monthName.length() == 0) {
            monthName = DateStrings.getMonthName(month);
        }
        final String string = monthName + " " + this.currentCalendar.get(1);
        CharSequence wrapText;
        if (this.headerStyle != null) {
            wrapText = this.headerStyle.wrapText(string);
        }
        else {
            wrapText = string;
        }
        this.titleView.setText((CharSequence)wrapText);
    }

    /**
     * Clears dayViews before adding the six rows of seven, so a rebuild never leaves stale cells;
     * the weekday row comes first and takes weekdayVisibility.
     */
    private void buildBody() {
        this.bodyLayout.setGravity(17);
        (this.weekdayRowView = this.createWeekdayRow()).setVisibility(this.weekdayVisibility);
        this.bodyLayout.addView(this.weekdayRowView);
        this.dayViews.clear();
        for (int i = 0; i < 6; ++i) {
            this.bodyLayout.addView(this.createDayRow());
        }
    }

    static int getDisplayYear(final CalendarGridView calendarGridView) {
        return calendarGridView.displayYear;
    }

    static void setSelectedMonth(final CalendarGridView calendarGridView, final int selectedMonth) {
        calendarGridView.selectedMonth = selectedMonth;
    }

    private void notifyStateChanged() {
        if (this.stateListener != null) {
            this.stateListener.updateState(CalendarWidget.DISPLAYED_MONTH, this.buildStateTable());
        }
    }

    /**
     * Records the month and year, sets the title, then steps currentCalendar back from the 1st to
     * the first day of its week. For a Sunday start the step is DAY_OF_WEEK − 1, so a 1st on
     * Wednesday (4) moves back 3 days. For a Monday start it is DAY_OF_WEEK − 2 with −1 wrapped to
     * 6, so a 1st on Sunday (1) moves back 6 days to the preceding Monday.
     */
    private void alignToWeekStart() {
        this.displayMonth = this.currentCalendar.get(2);
        this.displayYear = this.currentCalendar.get(1);
        this.notifyStateChanged();
        // Moving to the 1st before updateTitle and the step back keeps the title on the displayed
        // month even when the grid starts in the previous one.
        this.currentCalendar.set(5, 1);
        this.updateTitle();
        int n = 0;
        if (this.firstDayOfWeek == 2) {
            n = this.currentCalendar.get(7) - 2;
            if (n < 0) {
                n = 6;
            }
        }
        // n2 carries the Monday-start result; a week start other than 1 or 2 leaves both at 0.
        int n2 = n;
        if (this.firstDayOfWeek == 1) {
            n2 = this.currentCalendar.get(7) - 1;
            if (n2 < 0) {
                n2 = 6;
            }
        }
        this.currentCalendar.add(7, -n2);
    }

    public void setAllowDisabled(final boolean allowDisabled) {
        this.allowDisabled = allowDisabled;
    }

    protected void onPrepare() {
    }

    @Override
    public void reloadContent() {
    }

    /**
     * Expects left, top, right and bottom in that order, keeps them in padding and passes them
     * with rowParams to MarginHelper before reapplying those params.
     */
    @Override
    public void setSegmentSizes(final int[] array) {
        (this.padding = new Rect()).left = array[0];
        this.padding.top = array[1];
        this.padding.right = array[2];
        this.padding.bottom = array[3];
        MarginHelper.applyPaddingOrMargins(array, this, this.rowParams);
        this.setLayoutParams((ViewGroup.LayoutParams)this.rowParams);
    }

    /**
     * Switches to span mode with rangeDates[0] and rangeDates[1] as inclusive ends; a null style
     * leaves the range drawing cleared. The selection is checked against the span right away and,
     * once built, the grid is redrawn around it.
     */
    public void setRangeDates(final GregorianCalendar[] rangeDates, final SkinStyle rangeStyle, final boolean includeBounds) {
        this.clearRangeData();
        this.rangeDates = rangeDates;
        this.includeBounds = includeBounds;
        if (rangeStyle != null) {
            this.rangeStyle = rangeStyle;
            this.rangeDrawable = this.rangeStyle.buildDrawable();
            this.selectedBackgroundColor = this.rangeStyle.getTextColor();
        }
        this.validateSelection();
        if (this.initialized) {
            this.commitSelection();
        }
    }

    public Drawable getTitleDrawable() {
        return this.titleDrawable;
    }

    /**
     * Creates the anchored popup on first use and shows it against this view; resetState4 and
     * cleanup remove it.
     */
    @Override
    public void setScale(final float n, final float n2) {
        if (this.overlay == null) {
            this.overlay = new AnchorPopupManager();
        }
        this.overlay.showAnchored((View)this, n, (int)n2);
    }

    @Override
    public void setPaddingArray(final int[] array) {
    }

    /**
     * Takes a zero-based month and year and pins them with userSetDate. The day is set to 1 before
     * month and year, so a current day such as 31 cannot spill into the next month when the target
     * month is shorter. Before commitState only currentCalendar changes; afterwards the grid is
     * rewound and redrawn.
     */
    public void setDisplayedMonth(final int displayMonth, final int displayYear) {
        this.displayMonth = displayMonth;
        this.displayYear = displayYear;
        this.notifyStateChanged();
        this.userSetDate = true;
        this.currentCalendar.set(5, 1);
        this.currentCalendar.set(2, this.displayMonth);
        this.currentCalendar.set(1, this.displayYear);
        if (this.initialized) {
            this.alignToWeekStart();
            this.refreshDays();
        }
    }

    public void setDayRenderer(final DayRenderer dayRenderer) {
        this.dayRenderer = dayRenderer;
    }

    public Drawable getSelectedDrawable() {
        return this.selectedDrawable;
    }

    @Override
    public void setGravity4(final int n) {
    }

    @Override
    public View getContentView() {
        return (View)this;
    }

    /**
     * Affects only the fallback title color that applyTitleStyle picks when no header style is
     * set.
     */
    public void enableDarkTheme() {
        this.darkTheme = true;
    }

    @Override
    public void setEnabledState(final boolean b) {
        this.setClickable(b);
        this.setFocusable(b);
    }

    @Override
    public String getWidgetType() {
        return "KonyGridCalendar";
    }

    /**
     * Shows today's month without changing the selection, and redraws without checking
     * initialized.
     */
    public void resetToToday() {
        this.todayCalendar.setTimeInMillis(System.currentTimeMillis());
        this.todayCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        this.currentCalendar.setTimeInMillis(this.todayCalendar.getTimeInMillis());
        this.currentCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
        this.alignToWeekStart();
        this.refreshDays();
    }

    /**
     * Clears the lower bound by setting it to time 0; it does not redraw.
     */
    @Override
    public void hideContent() {
        this.minCalendar.setTimeInMillis(0L);
    }

    @Override
    public void resetState4() {
        if (this.overlay != null) {
            this.overlay.removePopup();
            this.overlay = null;
        }
    }

    @Override
    public void setTouchHandler(final BooleanCallback3 eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setDataSource(final StateStore stateListener) {
        this.stateListener = stateListener;
    }

    public void setRestrictToMonth(final boolean restrictToMonth) {
        this.restrictToMonth = restrictToMonth;
    }

    /**
     * The second argument becomes this view's visibility; the first is ignored.
     */
    @Override
    public void setOffset(final int n, final int n2) {
        this.setVisibility(n2);
    }

    @Override
    public void resetState() {
    }

    @Override
    public void setContentDescription2(final String s) {
    }

    @Override
    public void setHint(final String s) {
        if (KonyMain.zy > 3) {
            this.setContentDescription((CharSequence)s);
        }
    }

    @Override
    public String getText35() {
        return this.selectedDateText;
    }

    @Override
    public void invalidateView() {
    }

    /**
     * Places the title in the center (RelativeLayout rule 13), the previous button at top-left
     * (rules 9 and 10) and the next button at top-right (rules 11 and 10). Images stored through
     * setPrevImage or setNextImage before this runs are used; otherwise each button gets a
     * drawable loaded by name. Any failure, including one from the reflective lookups, is rethrown
     * unchanged through rethrow.
     */
    public void buildHeader(final RelativeLayout relativeLayout) {
        try {
            relativeLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-2, -2));
            relativeLayout.setPadding(0, 0, 0, 1);
            (this.titleView = new TextView(this.getContext())).setText((CharSequence)"");
            final Context appContext = KonyMain.getAppContext();
            // The title becomes focusable when a reflectively queried flag of the
            // AccessibilityManager is set; all names involved are decoded at runtime.
            final short argumentKey = (short)(SeedProvider.seed() ^ 0x4583);
            final short argumentStep = (short)(SeedProvider.seed() ^ 0x69dd);
            final int[] argumentChars = new int[13];
            final CodePointReader argumentReader = new CodePointReader("");
            int argumentLength = 0;
            // Each code point is mapped to an offset, shifted by an amount that depends on its
            // position and the two keys, and mapped back; argumentChars holds at most 13 results.
            while (argumentReader.hasNext()) {
                final int codePoint = argumentReader.next();
                final CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                argumentChars[argumentLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (argumentLength * argumentStep ^ argumentKey));
                argumentLength++;
            }
            final String decodedArgument = new String(argumentChars, 0, argumentLength);
            final Class<?> targetClass = Class.forName(StringCodec.decodeName("", (short)(SeedRegistry.seed() ^ 0xffffc2de),
                    (short)(SeedRegistry.seed() ^ 0xffffef74)));
            final Class<?>[] parameterTypes = new Class<?>[1];
            final short typeKey = (short)(SeedBank.seed() ^ 0xffffbcb9);
            final int[] typeChars = new int[16];
            final CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                final int codePoint = typeReader.next();
                final CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                typeChars[typeLength] = mapper.fromOffset(typeKey + typeKey + typeLength + mapper.toOffset(codePoint));
                typeLength++;
            }
            parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
            final Object[] arguments = { decodedArgument };
            final short methodKey = (short)(SeedRegistry.seed() ^ 0xffffd2aa);
            final int[] methodChars = new int[16];
            final CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                final int codePoint = methodReader.next();
                final CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                methodChars[methodLength] = mapper.fromOffset((methodKey ^ methodLength) + mapper.toOffset(codePoint));
                methodLength++;
            }
            final Method lookup = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object lookupResult;
            try {
                lookup.setAccessible(true);
                lookupResult = lookup.invoke(appContext, arguments);
            }
            catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective call on the application context must return an AccessibilityManager,
            // or this cast throws into the outer catch.
            final AccessibilityManager manager = (AccessibilityManager)lookupResult;
            final short managerKey = (short)(SeedRegistry.seed() ^ 0xffffd588);
            final short managerStep = (short)(SeedRegistry.seed() ^ 0xffffde72);
            final int[] managerChars = new int[47];
            final CodePointReader managerReader = new CodePointReader("");
            int managerLength = 0;
            while (managerReader.hasNext()) {
                final int codePoint = managerReader.next();
                final CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                final int offset = mapper.toOffset(codePoint);
                managerChars[managerLength] = mapper.fromOffset((PcgRandom.MASK[managerLength % PcgRandom.MASK.length] ^ managerKey + managerKey + managerLength * managerStep) + offset);
                managerLength++;
            }
            final Class<?> managerClass = Class.forName(new String(managerChars, 0, managerLength));
            final Class<?>[] queryTypes = new Class<?>[0];
            final Object[] queryArguments = new Object[0];
            final Method query = managerClass.getMethod(TwoKeyDecoder.decode("", (short)(SeedTable.seed() ^ 0xffffb8f2),
                    (short)(SeedTable.seed() ^ 0xffff9bdc)), queryTypes);
            Object queryResult;
            try {
                query.setAccessible(true);
                queryResult = query.invoke(manager, queryArguments);
            }
            catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((Boolean)queryResult) {
                this.titleView.setFocusable(true);
            }

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(13);
            this.titleView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            this.titleView.setGravity(17);
            (this.prevButton = new Button(this.getContext())).setContentDescription((CharSequence)PcgRandom.decodeNum("", (short)(SeedProvider.seed() ^ 0x4f35)));
            final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.addRule(9);
            layoutParams2.addRule(10);
            this.prevButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
            // Only the previous button receives an id, the shared static prevButtonId.
            this.prevButton.setId(CalendarGridView.prevButtonId);
            final Button prevButton = this.prevButton;
            Drawable drawable;
            if (this.prevDrawable == null) {
                drawable = SkinStyle.loadDrawableByName(StringCodec.decodeAsset("", (short)(SeedPool.seed() ^ 0x5707), (short)(SeedPool.seed() ^ 0x907)));
            }
            else {
                drawable = this.prevDrawable;
            }
            prevButton.setBackgroundDrawable(drawable);
            (this.nextButton = new Button(this.getContext())).setContentDescription((CharSequence)StringCodec.decodeLabel("", (short)(SeedRegistry.seed() ^ 0xffffe933)));
            final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams3.addRule(11);
            layoutParams3.addRule(10);
            this.nextButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams3);
            final Button nextButton = this.nextButton;
            Drawable drawable2;
            if (this.nextDrawable == null) {
                drawable2 = SkinStyle.loadDrawableByName(PcgRandom.decodeText("", (short)(SeedPool.seed() ^ 0x1b6c)));
            }
            else {
                drawable2 = this.nextDrawable;
            }
            nextButton.setBackgroundDrawable(drawable2);
            // Both listeners hold this view; the navigation they trigger is decided inside them.
            this.prevButton.setOnClickListener((View.OnClickListener)new PrevButtonListener(this));
            this.nextButton.setOnClickListener((View.OnClickListener)new ClickListener(this));
            relativeLayout.setGravity(17);
            relativeLayout.addView((View)this.prevButton);
            relativeLayout.addView((View)this.titleView);
            relativeLayout.addView((View)this.nextButton);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the body container as a WeekGridLayout tied to this view, full width and wrapping its
     * height, with centered content.
     */
    public LinearLayout createColumnLayout(final int orientation) {
        final WeekGridLayout weekGridLayout = new WeekGridLayout(this, this.getContext());
        weekGridLayout.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        weekGridLayout.setOrientation(orientation);
        weekGridLayout.setGravity(17);
        return (LinearLayout)weekGridLayout;
    }

    /**
     * Moves both selectedCalendar and currentCalendar to the selected fields, pushes the selection
     * to the state store, then rewinds and redraws; it does nothing while any field is -1. Because
     * it overwrites currentCalendar, the selected month becomes the displayed one even when
     * userSetDate is set.
     */
    public void commitSelection() {
        if (this.selectedDay != -1 && this.selectedMonth != -1 && this.selectedYear != -1) {
            this.selectedCalendar.set(this.selectedYear, this.selectedMonth, this.selectedDay);
            this.currentCalendar.set(this.selectedYear, this.selectedMonth, this.selectedDay);
            this.updateStateTable();
            this.alignToWeekStart();
            this.refreshDays();
        }
    }

    public void setSelectable(final boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setVisibilityMode(final int n) {
    }

    /**
     * With a header style, the body background and the title's text attributes come from it.
     * Otherwise the title is bold (style 1) at 19 in TextView's default scaled-pixel unit, colored
     * -1 (opaque white) in dark theme and a fixed other color otherwise.
     */
    public void applyTitleStyle() {
        if (this.headerStyle != null) {
            this.bodyLayout.setBackgroundColor(this.headerStyle.getBackgroundColor());
            this.headerStyle.applyTextViewAttributes(this.titleView);
        }
        else {
            this.titleView.setTypeface(Typeface.DEFAULT, 1);
            this.titleView.setTextSize(19.0f);
            this.titleView.setTextColor(this.darkTheme ? -1 : -12303292);
        }
    }

    /**
     * A string is loaded as a named drawable and anything else is wrapped as a bitmap drawable.
     * The button is repainted even for a null argument, using a drawable loaded by name when no
     * image is stored; nothing happens before the header exists.
     */
    public void applyPrevImage(final Object o) {
        if (this.prevButton != null && o != null) {
            if (o instanceof String) {
                this.prevDrawable = SkinStyle.loadDrawableByName((String)o);
            }
            else {
                this.prevDrawable = SkinStyle.wrapBitmapDrawable(o);
            }
        }
        if (this.prevButton != null) {
            this.prevButton.setBackgroundDrawable((this.prevDrawable == null) ? SkinStyle.loadDrawableByName("") : this.prevDrawable);
        }
    }

    /**
     * Only stores the drawable for buildHeader to use; unlike applyPrevImage it does not touch an
     * existing button.
     */
    public void setPrevImage(final Object o) {
        if (o instanceof String) {
            this.prevDrawable = SkinStyle.loadDrawableByName((String)o);
        }
        else {
            this.prevDrawable = SkinStyle.wrapBitmapDrawable(o);
        }
    }

    public void setNextImage(final Object o) {
        if (o instanceof String) {
            this.nextDrawable = SkinStyle.loadDrawableByName((String)o);
        }
        else {
            this.nextDrawable = SkinStyle.wrapBitmapDrawable(o);
        }
    }

    public void setHeaderStyle(final SkinStyle headerStyle) {
        this.headerStyle = headerStyle;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    @Override
    public void setListener(final TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public LinearLayout createLinearLayout(final int orientation) {
        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(orientation);
        linearLayout.setGravity(17);
        return linearLayout;
    }

    @Override
    public int getWidgetWidth() {
        return this.selectedYear;
    }

    /**
     * Switches to list mode with the given dates; styling, selection checking and redrawing work
     * as in setRangeDates.
     */
    public void setSelectedDates(final ArrayList<GregorianCalendar> selectedDates, final SkinStyle rangeStyle, final boolean includeBounds) {
        this.clearRangeData();
        this.selectedDates = selectedDates;
        this.includeBounds = includeBounds;
        if (rangeStyle != null) {
            this.rangeStyle = rangeStyle;
            this.rangeDrawable = this.rangeStyle.buildDrawable();
            this.selectedBackgroundColor = this.rangeStyle.getTextColor();
        }
        this.validateSelection();
        if (this.initialized) {
            this.commitSelection();
        }
    }

    public Drawable getRangeDrawable() {
        return this.rangeDrawable;
    }

    public String getDatePattern() {
        return this.datePattern;
    }

    @Override
    public int getSelectedIndex() {
        return this.selectedDay;
    }

    /**
     * Advances one month, wrapping month 11 of year Y to month 0 of Y+1, then rewinds and redraws.
     * The day is set to 1 first so a day past the end of the target month cannot roll over; unlike
     * setDisplayedMonth it neither pins the month nor checks initialized.
     */
    public void nextMonth() {
        ++this.displayMonth;
        if (this.displayMonth == 12) {
            this.displayMonth = 0;
            ++this.displayYear;
        }
        this.notifyStateChanged();
        this.currentCalendar.set(5, 1);
        this.currentCalendar.set(2, this.displayMonth);
        this.currentCalendar.set(1, this.displayYear);
        this.alignToWeekStart();
        this.refreshDays();
    }

    /**
     * Goes back one month, wrapping month 0 of year Y to month 11 of Y−1, with the same
     * day-1-first order as nextMonth.
     */
    public void previousMonth() {
        --this.displayMonth;
        if (this.displayMonth == -1) {
            this.displayMonth = 11;
            --this.displayYear;
        }
        this.notifyStateChanged();
        this.currentCalendar.set(5, 1);
        this.currentCalendar.set(2, this.displayMonth);
        this.currentCalendar.set(1, this.displayYear);
        this.alignToWeekStart();
        this.refreshDays();
    }

    /**
     * Changes the pattern for the selection text; the stored text is only reformatted at the next
     * updateStateTable.
     */
    @Override
    public void setLabel(final String datePattern) {
        this.datePattern = datePattern;
        this.displayFormat.applyPattern(datePattern);
    }

    @Override
    public void setVisibleFlag2(final boolean b) {
    }

    /**
     * Changes the year by one and keeps the zero-based month; the day is set to 1 first for the
     * same reason as in nextMonth.
     */
    public void nextYear() {
        ++this.displayYear;
        this.notifyStateChanged();
        this.currentCalendar.set(5, 1);
        this.currentCalendar.set(2, this.displayMonth);
        this.currentCalendar.set(1, this.displayYear);
        this.alignToWeekStart();
        this.refreshDays();
    }

    public void previousYear() {
        --this.displayYear;
        this.notifyStateChanged();
        this.currentCalendar.set(5, 1);
        this.currentCalendar.set(2, this.displayMonth);
        this.currentCalendar.set(1, this.displayYear);
        this.alignToWeekStart();
        this.refreshDays();
    }

    @Override
    public void setMaxLength(final int gravity) {
        this.setGravity(gravity);
    }

    /**
     * true maps to GONE (8) and false to VISIBLE (0); the value is kept so buildLayout applies it
     * when the header does not exist yet.
     */
    public void setHeaderHidden(final boolean b) {
        this.headerVisibility = (b ? 8 : 0);
        if (this.headerLayout != null) {
            this.headerLayout.setVisibility(this.headerVisibility);
        }
    }

    public void setTappable(final boolean tappable) {
        this.tappable = tappable;
    }

    /**
     * Focus is requested with focusable-in-touch-mode switched on only for the call, so the
     * request can succeed in touch mode, and the flag is switched off again afterwards.
     */
    @Override
    public void requestFocusView() {
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.setFocusableInTouchMode(false);
    }

    /**
     * Unlike applyPrevImage, this does nothing when the argument is null or the button is missing;
     * otherwise it loads or wraps the image and repaints the button.
     */
    public void applyNextImage(final Object o) {
        if (this.nextButton != null && o != null) {
            if (o instanceof String) {
                this.nextDrawable = SkinStyle.loadDrawableByName((String)o);
            }
            else {
                this.nextDrawable = SkinStyle.wrapBitmapDrawable(o);
            }
            this.nextButton.setBackgroundDrawable((this.nextDrawable == null) ? SkinStyle.loadDrawableByName("") : this.nextDrawable);
        }
    }

    public void setRefreshListener(final RefreshCallback refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Detaches each drawable's callback before releasing it, so no drawable keeps a reference back
     * to this view. It then removes all child views, drops the touch listener and removes any
     * popup.
     */
    @Override
    public void cleanup() {
        if (this.outerDrawable != null) {
            this.outerDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.outerDrawable);
        if (this.innerDrawable != null) {
            this.innerDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.innerDrawable);
        if (this.defaultDrawable != null) {
            this.defaultDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.defaultDrawable);
        if (this.selectedDrawable != null) {
            this.selectedDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.selectedDrawable);
        if (this.dayDrawable != null) {
            this.dayDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.dayDrawable);
        if (this.titleDrawable != null) {
            this.titleDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.titleDrawable);
        if (this.todayDrawable != null) {
            this.todayDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.todayDrawable);
        if (this.weekdayDrawable != null) {
            this.weekdayDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.weekdayDrawable);
        if (this.prevDrawable != null) {
            this.prevDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.prevDrawable);
        if (this.nextDrawable != null) {
            this.nextDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.nextDrawable);
        if (this.rangeDrawable != null) {
            this.rangeDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.rangeDrawable);
        if (this.markedDrawable != null) {
            this.markedDrawable.setCallback((Drawable.Callback)null);
        }
        SkinStyle.releaseDrawable(this.markedDrawable);
        this.removeAllViews();
        this.touchListener = null;
        this.resetState4();
    }

    /**
     * Empties the selection: the fields go to -1 and clearAll sets selectedCalendar to time 0,
     * which refreshDays reads as no selection; the state store is not updated here.
     */
    @Override
    public void clear() {
        this.selectedDay = -1;
        this.selectedMonth = -1;
        this.selectedYear = -1;
        this.clearAll();
    }

    @Override
    public void setChecked(final boolean b) {
    }

    /**
     * The popup is marked hidden each time the children have been drawn.
     */
    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.overlay != null) {
            this.overlay.markHidden();
        }
    }

    /**
     * The popup is laid out with the same bounds this view receives.
     */
    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        if (this.overlay != null) {
            this.overlay.layoutPopup(n, n2, n3, n4);
        }
    }

    @Override
    public void setLayoutParams2(final SkinStyle outerStyle) {
        this.outerStyle = outerStyle;
        this.outerDrawable = this.outerStyle.buildDrawable();
    }

    @Override
    public void toggleState() {
    }

    public void invalidateDayViews() {
        for (final DayView dayView : this.dayViews) {
            dayView.invalidate();
        }
    }

    @Override
    public void setVisibleFlag(final boolean b) {
    }

    public BooleanCallback3 getEventHandlerInstance() {
        return this.eventHandler;
    }

    /**
     * The style must be non-null; a null drawable from it keeps the current one, while the text
     * color is always replaced.
     */
    public void setTitleStyle(final SkinStyle titleStyle) {
        final Drawable drawable = titleStyle.buildDrawable();
        if (drawable != null) {
            this.titleDrawable = drawable;
        }
        this.titleColor = titleStyle.getTextColor();
        this.titleStyle = titleStyle;
    }

    @Override
    public View getView() {
        return (View)this;
    }

    @Override
    public void setValue(final Object o) {
    }

    /**
     * Redraws at once with no initialized check, unlike setMarkedDates.
     */
    public void setDayFilter(final int dayFilter) {
        this.dayFilter = dayFilter;
        this.refreshDays();
    }

    @Override
    public void setAdapter(final CancelListener cancelListener) {
    }

    /**
     * Clears the upper bound by setting it to time 0; it does not redraw.
     */
    @Override
    public void resetScroll() {
        this.maxCalendar.setTimeInMillis(0L);
    }

    @Override
    public void setLevel(final int n) {
    }

    /**
     * Replaces the marked list and rebuilds the marked drawable and color from the style, or
     * clears them when the style is null; it redraws only after commitState.
     */
    public void setMarkedDates(final ArrayList<GregorianCalendar> markedDates, final SkinStyle markedStyle) {
        this.markedDates = markedDates;
        this.markedDrawable = null;
        this.markedBackgroundColor = -1;
        if (markedStyle != null) {
            this.markedStyle = markedStyle;
            this.markedDrawable = this.markedStyle.buildDrawable();
            this.markedBackgroundColor = this.markedStyle.getTextColor();
        }
        if (this.initialized) {
            this.refreshDays();
        }
    }

    public Drawable getMarkedDrawable() {
        return this.markedDrawable;
    }

    public void setDayTextPadding(final int dayTextPadding) {
        this.dayTextPadding = dayTextPadding;
    }

    public boolean isValidSelection() {
        return this.validSelection;
    }

    /**
     * The second flag wins and gives todayDrawable; otherwise the first flag gives
     * weekdayDrawable; otherwise it returns defaultDrawable, which setWeekendStyle replaces.
     */
    public Drawable getDayDrawableFor(final boolean b, final boolean b2) {
        Drawable drawable;
        if (b2) {
            drawable = this.todayDrawable;
        }
        else if (b) {
            drawable = this.weekdayDrawable;
        }
        else {
            drawable = this.defaultDrawable;
        }
        return drawable;
    }

    /**
     * Drops the special dates and, once built, redraws around the current selection;
     * validSelection keeps its last value.
     */
    public void resetRangeSelection() {
        this.clearRangeData();
        if (this.initialized) {
            this.commitSelection();
        }
    }

    public void setWeekdayStyle(final SkinStyle weekdayStyle) {
        final Drawable drawable = weekdayStyle.buildDrawable();
        if (drawable != null) {
            this.weekdayDrawable = drawable;
        }
        this.weekdayColor = weekdayStyle.getTextColor();
        this.weekdayStyle = weekdayStyle;
    }

    /**
     * Sets the lower bound from day, zero-based month and year. When an upper bound is set and
     * lies before the new lower bound, the lower bound is dropped to time 0 instead of being kept
     * inverted. Example: upper bound on day 10 and new lower bound on day 20 of the same month
     * leave no lower bound.
     */
    @Override
    public void setPaddingAll(final int n, final int n2, final int n3) {
        this.minCalendar.set(n3, n2, n);
        if (this.maxCalendar.getTimeInMillis() == 0L) {
            return;
        }
        if (this.maxCalendar.getTimeInMillis() < this.minCalendar.getTimeInMillis()) {
            this.minCalendar.setTimeInMillis(0L);
        }
    }

    /**
     * Sets uniform cell margins to the larger border size of the inner and outer styles: inner 2
     * and outer 3 give 3 on every side, and no styles give 0. It then styles the title, copies the
     * selection fields into the calendars, pushes state, rewinds, redraws and focuses the selected
     * cell when the grid shows it.
     */
    @Override
    public void clearSelection() {
        int borderSize = 0;
        if (this.innerStyle != null) {
            borderSize = this.innerStyle.getBorderSize();
        }
        int borderSize2 = 0;
        if (this.outerStyle != null) {
            borderSize2 = this.outerStyle.getBorderSize();
        }
        if (borderSize > borderSize2) {
            this.cellParams.setMargins(borderSize, borderSize, borderSize, borderSize);
        }
        else {
            this.cellParams.setMargins(borderSize2, borderSize2, borderSize2, borderSize2);
        }
        this.applyTitleStyle();
        this.selectedCalendar.set(this.selectedYear, this.selectedMonth, this.selectedDay);
        // Skipped when a month is pinned, so setDisplayedMonth's choice survives;
        // updateDisplayCalendar also leaves currentCalendar alone in that case.
        if (!this.userSetDate) {
            this.currentCalendar.set(this.selectedYear, this.selectedMonth, this.selectedDay);
        }
        this.updateStateTable();
        this.currentCalendar = this.updateDisplayCalendar();
        final View refreshDays = this.refreshDays();
        if (refreshDays != null) {
            refreshDays.requestFocus();
        }
    }

    public int getDayFilterValue() {
        return this.dayFilter;
    }

    public Drawable getDefaultDrawable() {
        return this.defaultDrawable;
    }

    public void setDayStyle(final SkinStyle dayStyle) {
        final Drawable drawable = dayStyle.buildDrawable();
        if (drawable != null) {
            this.dayDrawable = drawable;
        }
        this.dayBackgroundColor = dayStyle.getTextColor();
        this.dayStyle = dayStyle;
    }

    /**
     * While NativeBridge.isSecure() is true, every touch is intercepted, so no day cell receives
     * it. Otherwise each event is first passed to the touch listener, ACTION_DOWN (0) records the
     * start point, and nothing is intercepted, so cells still get their taps.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (NativeBridge.isSecure()) {
            return true;
        }
        final int action = motionEvent.getAction();
        if (this.touchListener != null) {
            this.touchListener.onTouch(motionEvent);
        }
        switch (action) {
            case 0: {
                this.touchDownY = (int)motionEvent.getY();
                this.touchDownX = (int)motionEvent.getX();
                return false;
            }
            case 2: {
                final float y = motionEvent.getY();
                final float x = motionEvent.getX();
                final int n = (int)Math.abs(y - this.touchDownY);
                final int n2 = (int)Math.abs(x - this.touchDownX);
                // A mainly horizontal drag keeps the parent from taking over the gesture.
                if (n2 > n && n2 > this.touchSlop) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The second flag gives selectedTextColor (set by setTodayStyle), the first gives weekdayColor
     * (set by setWeekdayStyle), and otherwise it returns dayTextColor (set by setWeekendStyle).
     */
    public int getDayTextColor(final boolean b, final boolean b2) {
        int n;
        if (b2) {
            n = this.selectedTextColor;
        }
        else if (b) {
            n = this.weekdayColor;
        }
        else {
            n = this.dayTextColor;
        }
        return n;
    }

    public Drawable getTodayDrawable() {
        return this.todayDrawable;
    }

    public LinearLayout createRowLayout(final int orientation) {
        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(orientation);
        linearLayout.setGravity(17);
        return linearLayout;
    }

    /**
     * Changes only the width in rowParams, MATCH_PARENT when true and WRAP_CONTENT when false; it
     * takes effect when the params are next applied, for example by setHeight.
     */
    @Override
    public void setEditable(final boolean b) {
        this.rowParams.width = (b ? -1 : -2);
    }

    /**
     * 0 makes the view VISIBLE and any other value makes it GONE.
     */
    @Override
    public void setAlpha(final int n) {
        this.setVisibility((n == 0) ? 0 : 8);
    }

    public void setWeekdayRowHidden(final boolean b) {
        this.weekdayVisibility = (b ? 8 : 0);
        if (this.weekdayRowView != null) {
            this.weekdayRowView.setVisibility(this.weekdayVisibility);
        }
    }

    @Override
    public void setHeight(final int height) {
        this.rowParams.height = height;
        this.setLayoutParams((ViewGroup.LayoutParams)this.rowParams);
    }

    /**
     * Width 0 with a weight lets a LinearLayout parent share its spare space among children by
     * weight.
     */
    @Override
    public void setWeight(final float weight) {
        this.rowParams.width = 0;
        this.rowParams.weight = weight;
        this.setLayoutParams((ViewGroup.LayoutParams)this.rowParams);
    }

    @Override
    public int getWidgetHeight() {
        return this.selectedMonth;
    }

    /**
     * Sets the upper bound from day, zero-based month and year, and drops it to time 0 when it
     * lies before the lower bound. An unset lower bound has time 0, so only an upper bound before
     * that instant is dropped.
     */
    @Override
    public void setMargins(final int n, final int n2, final int n3) {
        this.maxCalendar.set(n3, n2, n);
        if (this.maxCalendar.getTimeInMillis() < this.minCalendar.getTimeInMillis()) {
            this.maxCalendar.setTimeInMillis(0L);
        }
    }

    /**
     * Setting selectedCalendar to time 0 is what makes later redraws show no selection; cells
     * highlighted now are cleared at once without a full redraw.
     */
    public void clearAll() {
        this.selectedCalendar.setTimeInMillis(0L);
        for (int i = 0; i < this.dayViews.size(); ++i) {
            final DayView dayView = this.dayViews.get(i);
            if (dayView.isDaySelected()) {
                dayView.setSelected(false);
            }
        }
    }

    /**
     * The style's text color is stored in headerColor, not in selectedTextColor.
     */
    public void setSelectedStyle(final SkinStyle selectedStyle) {
        final Drawable drawable = selectedStyle.buildDrawable();
        if (drawable != null) {
            this.selectedDrawable = drawable;
        }
        this.headerColor = selectedStyle.getTextColor();
        this.selectedStyle = selectedStyle;
    }

    public void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Pushes day, 1-based month and year as separate values, with nil for unset fields, plus the
     * formatter. When all three are set it formats the date without leniency, so an impossible
     * combination makes getTime throw. DATE_COMPONENTS then holds day, zero-based month, year and
     * three zeros. Example: day 5, month 2 and year Y give MONTH 3.0 but components {5.0, 2.0, Y,
     * 0.0, 0.0, 0.0}.
     */
    public void updateStateTable() {
        if (this.stateListener != null) {
            StateStore stateStore = this.stateListener;
            Object dayValue;
            if (selectedDay != -1) {
                dayValue = new Double(selectedDay);
            }
            else {
                dayValue = LuaNil.nil;
            }
            stateStore.updateState(CalendarWidget.DAY, dayValue);
            Object monthValue;
            if (selectedMonth != -1) {
                monthValue = new Double(selectedMonth + 1.0D);
            }
            else {
                monthValue = LuaNil.nil;
            }
            stateStore.updateState(CalendarWidget.MONTH, monthValue);
            Object yearValue;
            if (selectedYear != -1) {
                yearValue = new Double(selectedYear);
            }
            else {
                yearValue = LuaNil.nil;
            }
            stateStore.updateState(CalendarWidget.YEAR, yearValue);
            this.stateListener.updateState(CalendarWidget.DATE_FORMAT, this.displayFormat);
        }
        if (selectedDay != -1 && selectedMonth != -1 && selectedYear != -1) {
            final Calendar instance = Calendar.getInstance();
            instance.setLenient(false);
            instance.set(selectedYear, selectedMonth, selectedDay);
            selectedDateText = displayFormat.format(instance.getTime());
            if (this.stateListener != null) {
                this.stateListener.updateState(CalendarWidget.FORMATTED_DATE, selectedDateText);
                final LuaTable luaTable = new LuaTable(6, 0);
                luaTable.list.add((selectedDay != -1) ? new Double(selectedDay) : LuaNil.nil);
                luaTable.list.add((selectedMonth != -1) ? new Double(selectedMonth) : LuaNil.nil);
                luaTable.list.add((selectedYear != -1) ? new Double(selectedYear) : LuaNil.nil);
                luaTable.list.add(Double.valueOf(0.0));
                luaTable.list.add(Double.valueOf(0.0));
                luaTable.list.add(Double.valueOf(0.0));
                this.stateListener.updateState(CalendarWidget.DATE_COMPONENTS, luaTable);
            }
        }
    }

    /**
     * The style's text color goes into selectedTextColor, which getDayTextColor returns for its
     * second flag.
     */
    public void setTodayStyle(final SkinStyle todayStyle) {
        final Drawable drawable = todayStyle.buildDrawable();
        if (drawable != null) {
            this.todayDrawable = drawable;
        }
        this.selectedTextColor = todayStyle.getTextColor();
        this.todayStyle = todayStyle;
    }

    public Drawable getDayDrawable() {
        return this.dayDrawable;
    }

    /**
     * The order matters: sizes are scaled before buildLayout creates cells with them, the week
     * start is fixed before the weekday row reads it, and clearSelection draws the first month.
     * initialized is set only at the end, so setters called during this sequence do not redraw,
     * and later calls return at once, which also keeps the sizes from being scaled twice.
     */
    @Override
    public void commitState() {
        if (this.initialized) {
            return;
        }
        this.applyDisplayDensity();
        this.firstDayOfWeek = 1;
        this.buildLayout();
        this.setLayoutParams((ViewGroup.LayoutParams)this.rowParams);
        this.clearSelection();
        this.initialized = true;
    }

    /**
     * Gives the cells 42 consecutive dates starting at currentCalendar and sets each cell's
     * marked, today, weekend, selected, range and enabled state. It returns the selected cell, or
     * null when that date is not in the grid or the special-date rules cleared its highlight. The
     * upper bound applies only when set, while the lower-bound comparison always runs against
     * minCalendar's fields.
     */
    public DayView refreshDays() {
        int n = 0;
        if (this.selectedCalendar.getTimeInMillis() != 0L) {
            n = 1;
        }
        int selectedCalendarYear = this.selectedCalendar.get(1);
        int selectedCalendarMonth = this.selectedCalendar.get(2);
        int selectedCalendarDay = this.selectedCalendar.get(5);
        int n2 = this.maxCalendar.get(1);
        int n3 = this.maxCalendar.get(2);
        int n4 = this.maxCalendar.get(5);
        int n5 = this.minCalendar.get(1);
        int n6 = this.minCalendar.get(2);
        int n7 = this.minCalendar.get(5);
        int requiredDayView = 0;
        this.gridCalendar.setTimeInMillis(this.currentCalendar.getTimeInMillis());
        refreshListener.onComplete();
        DayView dayViewWithTodayBg = null;
        for (int dayIndex = 0; dayIndex < dayViews.size(); ++dayIndex) {
            final int dayViewMonth = gridCalendar.get(2);
            final DayView currentDayView = dayViews.get(dayIndex);
            currentDayView.removeAccessory();
            // Cells of the sixth row stay hidden until a day of the displayed month appears there.
            if (restrictToMonth && dayIndex > 34) {
                if (requiredDayView == 0 && dayViewMonth != displayMonth) {
                    currentDayView.setVisibility(GONE);
                    // A hidden cell also skips the day advance at the loop end, so once index 35
                    // falls outside the displayed month, every later cell keeps that date and is
                    // hidden as well.
                    continue;
                }
                currentDayView.setVisibility(VISIBLE);
                requiredDayView = 1;
            }
            final int dayViewYear = gridCalendar.get(1);
            final int dayViewDay = gridCalendar.get(5);
            final int weekDay = gridCalendar.get(7);
            currentDayView.setMarked(markedDates != null && isMarkedDate(dayViewYear, dayViewMonth, dayViewDay));
            final boolean isToday = todayCalendar.get(1) == dayViewYear && todayCalendar.get(2) == dayViewMonth && todayCalendar.get(5) == dayViewDay;
            // Calendar.SATURDAY is 7 and SUNDAY is 1, so weekends are those two days whatever the
            // week start.
            final boolean isWeekend = weekDay == 7 || weekDay == 1;
            currentDayView.bindDate(dayViewYear, dayViewMonth, dayViewDay, isToday, isWeekend, displayMonth);
            final boolean isSelected = n != 0 && selectedCalendarDay == dayViewDay && selectedCalendarMonth == dayViewMonth && selectedCalendarYear == dayViewYear;
            currentDayView.setSelected(isSelected);
            if (isSelected) {
                dayViewWithTodayBg = currentDayView;
            }
            // Compares year, then month, then day, inclusive: with a lower bound on day 10 of
            // month 3, day 9 of month 3 fails and day 1 of month 4 passes.
            final boolean dateInRange = dayViewYear > n5 || (dayViewYear == n5 && (dayViewMonth > n6 || (dayViewMonth == n6 && dayViewDay >= n7)));
            boolean inRange;
            if (maxCalendar.getTimeInMillis() != 0L) {
                inRange = (dateInRange && (dayViewYear < n2 || (dayViewYear == n2 && (dayViewMonth < n3 || (dayViewMonth == n3 && dayViewDay <= n4)))));
            }
            else {
                inRange = dateInRange;
            }
            boolean enabled;
            // Only in-bound weekend cells are made non-tappable; out-of-bound cells stay tappable
            // but disabled.
            if (!allowDisabled && inRange && isWeekend) {
                currentDayView.setTappable(false);
                enabled = false;
            }
            else {
                currentDayView.setTappable(true);
                enabled = inRange;
            }
            currentDayView.setInRange(false);
            currentDayView.setRangeStart(false);
            // Midnight calendar for this cell, compared by equals with the special-date entries
            // and handed to the renderer.
            final GregorianCalendar gregorianCalendar = new GregorianCalendar(dayViewYear, dayViewMonth, dayViewDay);
            // A listed date is enabled exactly when includeBounds is true, and an unlisted weekday
            // exactly when it is false; unlisted weekend days keep the earlier result. A selected
            // cell that ends up on the excluded side loses its highlight unless it is today.
            if (inRange && (selectedDates != null || rangeDates != null)) {
                if (isSelectedDate(gregorianCalendar)) {
                    enabled = includeBounds;
                    currentDayView.setInRange(true);
                    if (!includeBounds && isSelected && !isToday) {
                        currentDayView.setSelected(false);
                        dayViewWithTodayBg = null;
                    }
                }
                else if (!isWeekend) {
                    currentDayView.setRangeStart(true);
                    enabled = !includeBounds;
                    if (isSelected && !enabled && !isToday) {
                        currentDayView.setSelected(false);
                        dayViewWithTodayBg = null;
                    }
                }
            }
            if (dayFilter != 1 || dayViewMonth == displayMonth) {
                applyDayRenderer(gregorianCalendar, currentDayView);
            }
            currentDayView.setInteractive(enabled);
            currentDayView.setTextPadding(dayTextPadding);
            currentDayView.invalidate();
            // Advances one day; the lenient add carries across month and year ends.
            gridCalendar.add(5, 1);
        }
        return dayViewWithTodayBg;
    }

    /**
     * Replaces defaultDrawable and dayTextColor, the fallbacks used for cells when neither flag in
     * getDayDrawableFor or getDayTextColor is set.
     */
    public void setWeekendStyle(final SkinStyle weekendStyle) {
        final Drawable drawable = weekendStyle.buildDrawable();
        if (drawable != null) {
            this.defaultDrawable = drawable;
        }
        this.dayTextColor = weekendStyle.getTextColor();
        this.weekendStyle = weekendStyle;
    }

    public Drawable getWeekdayDrawable() {
        return this.weekdayDrawable;
    }

    /**
     * Treats the arguments as day, zero-based month and year and selects that date only when
     * isDateInRange accepts it; a date out of range is ignored. It redraws only after commitState.
     */
    @Override
    public void setColorRgb(final int n, final int n2, final int n3) {
        if (this.isDateInRange(n, n2, n3)) {
            this.selectedMonth = n2;
            this.selectedDay = n;
            this.selectedYear = n3;
            if (this.initialized) {
                this.commitSelection();
            }
        }
    }

    /**
     * Its border size competes with the outer style's in clearSelection for the cell margins.
     */
    @Override
    public void setBackground(final SkinStyle innerStyle) {
        this.innerStyle = innerStyle;
        this.innerDrawable = this.innerStyle.buildDrawable();
    }

    /**
     * The unchecked cast to the type parameter lets any throwable, checked or not, leave a method
     * that does not declare it; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        // Keys are in month order from January at index 0, matching Calendar's zero-based months.
        MONTH_NAMES = new String[] { "platform.calendar.january", "platform.calendar.february", "platform.calendar.march", "platform.calendar.april", "platform.calendar.may", "platform.calendar.june", "platform.calendar.july", "platform.calendar.august", "platform.calendar.september", "platform.calendar.october", "platform.calendar.november", "platform.calendar.december" };
        CalendarGridView.prevButtonId = 1;
    }
}
