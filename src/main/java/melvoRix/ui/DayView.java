/*
 * Draws one day cell of a CalendarGridView and turns touches and key presses on it into
 * DayClickListener calls. The view places itself inside a DayCellLayout container, and the grid
 * lays out that container rather than the view; the container's measured width also sizes the
 * drawing area. setDate and the other setters only store state flags. onDraw later reads those
 * flags to pick a background drawable in drawBackground, and a text color and SkinStyle in
 * drawLabel, using matching orders of checks. Every drawable, color and style comes from the
 * owning calendar.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

public class DayView extends TextView {
   /**
    * 136 out of 255 is roughly 53% opacity, the same amount drawLabel applies as a literal to
    * dimmed labels.
    */
   private static final int DISABLED_TEXT_ALPHA = 136;
   private int year;
   private int month;
   private int dayOfMonth;
   private DayClickListener clickListener;
   private Paint paint;
   private RectF bounds;
   private String label;
   private boolean selected;
   private boolean interactive;
   private boolean weekend;
   private boolean marked;
   private boolean tappable;
   private boolean inCurrentMonth;
   private boolean pressed;
   /**
    * Inset in pixels applied to every side of the drawing bounds in onDraw; the constructor
    * replaces the initial 1 with the calendar's display mode value.
    */
   private int padding;
   private boolean inRange;
   private boolean rangeStart;
   private boolean disabled;
   private DayCellLayout container;
   private int index;
   GestureDetector gestureDetector;
   private View accessoryView;
   private CalendarGridView calendar;
   /**
    * Keypad-style label position read by drawLabel. 1 to 3 are the top row, 4 to 6 the middle row
    * and 7 to 9 the bottom row, each running left to right; 5, the default, and any unlisted value
    * keep the centred position.
    */
   private int textGravity;
   Context context;
   
   public DayView(CalendarGridView calendarView, Context c, int index2, int textSize) {
      super(c);
      this.year = 0;
      this.month = 0;
      this.dayOfMonth = 0;
      this.clickListener = null;
      this.paint = new Paint();
      this.bounds = new RectF();
      this.label = "";
      this.selected = false;
      this.interactive = false;
      this.weekend = false;
      this.marked = false;
      this.tappable = true;
      this.inCurrentMonth = false;
      this.pressed = false;
      this.padding = 1;
      this.inRange = false;
      this.rangeStart = false;
      this.disabled = false;
      this.container = null;
      this.gestureDetector = new GestureDetector(new DayGestureListener(this));
      this.accessoryView = null;
      this.textGravity = 5;
      this.context=c;
      this.calendar = calendarView;
      this.index = index2;
      this.setFocusable(true);
      // Fill the container (-1 is MATCH_PARENT) and pin to its left and top edges; rules 9 and 10
      // are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP.
      RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(-1, -1);
      cellParams.addRule(9);
      cellParams.addRule(10);

      this.padding = calendarView.getDisplayMode();
      this.paint.setTypeface(null);
      this.paint.setAntiAlias(true);
      this.paint.setShader(null);
      this.paint.setFakeBoldText(true);
      this.paint.setTextSize((float)textSize);
      this.paint.setUnderlineText(false);
      // The view lives inside its own container, which takes an equal share (weight 1) of a
      // LinearLayout row; callers reach it through getContainer.
      this.container = new DayCellLayout(this, this.context);
      LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -1);
      containerParams.weight = 1.0F;
      this.container.setLayoutParams(containerParams);
      this.container.addView(this, cellParams);
   }

   /**
    * Runs a 100 ms fade from half to full opacity; onTouchEvent plays it on the container when a
    * press starts.
    */
   public static void fadeIn(View view) {
      Animation animation = new AlphaAnimation(0.5F, 1.0F);
      animation.setDuration(100L);
      animation.startNow();
      view.startAnimation(animation);
   }

   /**
    * Picks at most one drawable and paints it over bounds; when the chosen getter returns null,
    * nothing is drawn. Checks run in this order: selected or focused; then disabled inside the
    * current month; then the plain states (weekend, interactive, non-tappable, anything else); and
    * last the range states.
    */
   private void drawBackground(Canvas canvas, boolean focused) {
      Drawable drawable = null;

      if (this.selected || focused) {
         // With day filter value 1, days outside the current month get the title drawable even
         // when selected, and onDraw also skips their label.
         if (this.calendar.getDayFilterValue() == 1 && !this.inCurrentMonth) {
            drawable = this.calendar.getTitleDrawable();
         } else {
            if (focused) {
               drawable = this.calendar.getSelectedDrawable();
            }

            // When the cell is both focused and selected, the selected drawable is assigned last,
            // so it wins.
            if (this.selected) {
               drawable = this.calendar.getDayDrawable();
            }
         }

         if (drawable == null) {
            return;
         }
      } else if (this.disabled && this.inCurrentMonth) {
         drawable = this.calendar.getMarkedDrawable();
         if (drawable == null) {
            return;
         }
      } else if (!this.inRange && !this.rangeStart) {
         if (this.weekend) {
            if (this.calendar.getDayFilterValue() == 1 && !this.inCurrentMonth) {
               drawable = this.calendar.getTitleDrawable();
            } else {
               drawable = this.calendar.getTodayDrawable();
            }

            if (drawable == null) {
               return;
            }
         } else if (this.interactive && this.inCurrentMonth) {
            if (!this.marked) {
               drawable = this.calendar.getDefaultDrawable();
            } else {
               drawable = this.calendar.getWeekdayDrawable();
            }
         } else if (!this.tappable && this.inCurrentMonth) {
            drawable = this.calendar.getWeekdayDrawable();
         } else {
            drawable = this.calendar.getTitleDrawable();
         }
      } else {
         // Reached only when inRange or rangeStart is set. The range drawable is used only for
         // inRange days, so a day that is only rangeStart falls back to the default or title
         // drawable.
         if (this.inCurrentMonth) {
            if (this.inRange) {
               drawable = this.calendar.getRangeDrawable();
            }

            if (drawable == null) {
               if (this.interactive) {
                  drawable = this.calendar.getDefaultDrawable();
               } else {
                  drawable = this.calendar.getTitleDrawable();
               }
            }
         } else {
            drawable = this.calendar.getTitleDrawable();
         }

         if (drawable != null) {
            // Float bounds are truncated to whole pixels.
            drawable.setBounds((int)this.bounds.left, (int)this.bounds.top, (int)this.bounds.right, (int)this.bounds.bottom);
            drawable.draw(canvas);
         }

         return;
      }

      drawable.setBounds((int)this.bounds.left, (int)this.bounds.top, (int)this.bounds.right, (int)this.bounds.bottom);
      drawable.draw(canvas);
   }

   static CalendarGridView getCalendar(DayView view) {
      return view.calendar;
   }

   private int getTextHeight() {
      // ascent is negative, so this sums the distances above and below the baseline, giving the
      // full text line height.
      return (int)(-this.paint.ascent() + this.paint.descent());
   }

   /**
    * Stores the date and derives the label and the current-month flag. The label is the preference
    * entry found for the day number, such as "7" for day 7, or the plain number when there is no
    * non-empty entry. Month 3 with currentMonth 4 makes an outside day, which drawBackground and
    * drawLabel dim. Nothing here asks for a redraw.
    */
   public void setDate(int newYear, int newMonth, int newDay, boolean isWeekend, boolean isMarked, int currentMonth) {
      this.year = newYear;
      this.month = newMonth;
      this.dayOfMonth = newDay;

      PreferenceAccessor preferenceAccessor = PreferenceAccessor.getInstance(KonyMain.getAppContext());
      String dayName = (String) preferenceAccessor.findEntry(new Object[]{dayOfMonth + ""});
      if (dayName != null && dayName.length() > 0) {
    	  this.label = dayName;
      } else {
    	  this.label = Integer.toString(this.dayOfMonth);
      }
    
      this.inCurrentMonth = this.month == currentMonth;
      this.weekend = isWeekend;
      this.marked = isMarked;
   }

   public void setClickListener(DayClickListener listener) {
      this.clickListener = listener;
   }

   public void notifyClick() {
      if (this.clickListener != null) {
         this.clickListener.onDayClick(this);
      }

   }

   /**
    * True only for interactive days whose container has focus or which are being pressed; onDraw
    * passes this to both drawing steps as the focused flag.
    */
   public boolean isEffectivelyFocusable() {
      return this.interactive && (this.container.isFocused() || this.pressed);
   }

   public void setTappable(boolean isTappable) {
      this.tappable = isTappable;
   }

   /**
    * Adds a view over the day inside the container. LinearLayout gravity becomes one
    * RelativeLayout rule, tested in the order top (48), bottom (80), centre (17). Gravity 49 (top
    * plus horizontal centre) gives ALIGN_PARENT_TOP (10), bottom gives ALIGN_PARENT_BOTTOM (12)
    * and centre gives CENTER_IN_PARENT (13). Only the most recently added view is remembered, so
    * removeAccessory detaches that one alone.
    */
   public void addAccessory(View accessory) {
      RelativeLayout.LayoutParams relativeParams;
      LinearLayout.LayoutParams linearParams;
      if (accessory.getLayoutParams() instanceof LinearLayout.LayoutParams) {
         linearParams = (LinearLayout.LayoutParams)accessory.getLayoutParams();
         relativeParams=new RelativeLayout.LayoutParams(linearParams.width, linearParams.height);
         if ((linearParams.gravity & 48) == 48) {
            relativeParams.addRule(10);
         } else if ((linearParams.gravity & 80) == 80) {
            relativeParams.addRule(12);
         } else if ((linearParams.gravity & 17) == 17) {
            relativeParams.addRule(13);
         }

         this.container.addView(accessory, relativeParams);
      } else {
         // Views whose params are not LinearLayout ones are added without any rule.
         this.container.addView(accessory);
      }

      this.accessoryView = accessory;
   }

   public void removeAccessory() {
      if (this.accessoryView != null) {
         this.container.removeView(this.accessoryView);
         this.accessoryView = null;
      }

   }

   public void setMarked() {
      this.marked = true;
   }

   public void setMarked(boolean isMarked) {
      this.marked = isMarked;
   }

   // The grid paints today's background itself; the day keeps the marked state set before.
   public void bindDate(int newYear, int newMonth, int newDay, boolean isToday, boolean isWeekend, int currentMonth) {
      setDate(newYear, newMonth, newDay, isWeekend, this.marked, currentMonth);
   }

   public void setTextPadding(int textPadding) {
      this.padding = textPadding;
   }

   public void setInRange(boolean isInRange) {
      this.inRange = isInRange;
   }

   /**
    * Positions the label within bounds, then picks its color and style from the state flags. The
    * default position centres the text: with a square of bounds 0 to 100, text 20 wide, ascent -30
    * and descent 8, x = 100 - 50 - 10 = 40 and the baseline y = 100 - 50 - 19 + 30 + 1 = 62. The
    * paint is shared across draws, so underline is reset first and every branch below sets its
    * color again.
    */
   public void drawLabel(Canvas canvas, boolean focused) {
      this.paint.setUnderlineText(false);
      if (this.weekend && this.disabled != true) {
         this.paint.setUnderlineText(true);
      }

      float x;
      float y;
      SkinStyle style = null;
      x = (float)((int)this.bounds.right - (int)this.bounds.width() / 2 - (int)this.paint.measureText(this.label) / 2);
      y = (float)((int)this.bounds.bottom - (int)this.bounds.height() / 2 - this.getTextHeight() / 2 - (int)this.paint.ascent() + 1);
      switch(this.textGravity) {
      case 1:
         x = this.bounds.left;
         // The top row puts the baseline one text size below the top edge, less the descent.
         y = this.bounds.top + this.paint.getTextSize() - this.paint.descent();
         break;
      case 2:
         y = this.bounds.top + this.paint.getTextSize() - this.paint.descent();
         break;
      case 3:
         x = this.bounds.right - this.paint.measureText(this.label);
         y = this.bounds.top + this.paint.getTextSize() - this.paint.descent();
         break;
      case 4:
         x = (float)((int)this.bounds.left);
         break;
      case 6:
         x = (float)((int)this.bounds.right - (int)this.paint.measureText(this.label));
         break;
      case 7:
         x = this.bounds.left;
         // The bottom row puts the baseline one pixel above the bottom edge.
         y = this.bounds.bottom - 1.0F;
         break;
      case 8:
         y = this.bounds.bottom - 1.0F;
         break;
      case 9:
         x = this.bounds.right - this.paint.measureText(this.label);
         y = this.bounds.bottom - 1.0F;
      case 5:
      }

      // Unselected, unfocused days follow the same order of checks as drawBackground. The range
      // branch differs: outside days are dimmed first, and an inRange day uses rangeStyle only
      // when selectedBackgroundColor is not -1.
      if (!this.selected && !focused) {
         if (this.disabled && this.inCurrentMonth) {
            style = ((CalendarGridView)this.calendar).selectedStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).selectedTextColor);
         } else if (!this.inRange && !this.rangeStart) {
            if (this.weekend) {
               style = ((CalendarGridView)this.calendar).weekendStyle;
               this.paint.setColor(((CalendarGridView)this.calendar).weekendTextColor);
            } else if (this.interactive && this.inCurrentMonth) {
               if (!this.marked) {
                  style = ((CalendarGridView)this.calendar).dayStyle;
                  this.paint.setColor(((CalendarGridView)this.calendar).dayTextColor);
               } else {
                  style = ((CalendarGridView)this.calendar).markedStyle;
                  this.paint.setColor(((CalendarGridView)this.calendar).weekdayColor);
               }
            } else if (!this.tappable && this.inCurrentMonth) {
               style = ((CalendarGridView)this.calendar).markedStyle;
               this.paint.setColor(((CalendarGridView)this.calendar).weekdayColor);
            } else {
               style = ((CalendarGridView)this.calendar).titleStyle;
               this.paint.setColor(((CalendarGridView)this.calendar).titleColor);
               // setColor also replaces the alpha, so the dim alpha must be applied after it.
               this.paint.setAlpha(136);
            }
         } else if (!this.inCurrentMonth) {
            style = ((CalendarGridView)this.calendar).titleStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).titleColor);
            this.paint.setAlpha(136);
         } else if (this.inRange && ((CalendarGridView)this.calendar).selectedBackgroundColor != -1) {
            style = ((CalendarGridView)this.calendar).rangeStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).selectedBackgroundColor);
         } else if (!this.interactive) {
            style = ((CalendarGridView)this.calendar).titleStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).titleColor);
            this.paint.setAlpha(136);
         } else {
            style = ((CalendarGridView)this.calendar).dayStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).dayTextColor);
         }
      } else {
         if (this.selected) {
            style = ((CalendarGridView)this.calendar).highlightStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).dayBackgroundColor);
         }

         // Focused styling is applied after selected styling and overrides it.
         if (focused) {
            style = ((CalendarGridView)this.calendar).focusedStyle;
            this.paint.setColor(((CalendarGridView)this.calendar).headerColor);
         }
      }

      // SkinStyle overrides apply only when the calendar's tappable flag is set and a style was
      // chosen. Text style 1 or 3 turns on fake bold, and 2 or 3 adds a -0.5 skew, so style 3 gets
      // both.
      if (((CalendarGridView)this.calendar).tappable && style != null) {
         if (style.getTextStyle() == 1 || style.getTextStyle() == 3) {
            this.paint.setFakeBoldText(true);
         } else {
            this.paint.setFakeBoldText(false);
         }

         this.paint.setTypeface(style.getTypeface());
         Paint textPaint = this.paint;
         float textSize = style.getTextSize();
         Context viewContext = this.getContext();

         Resources resources;
         try {
            // Fetches the context's Resources by reflection: a class and a no-argument method are
            // looked up by names built at runtime, and the method is invoked on this view's
            // context.
            Class<?> contextClass = Class.forName(ReflectionHelper.decodeString("", (short) (PrimaryMask.value() ^ 0xffff9616), (short) (PrimaryMask.value() ^ 0xffff887b)));
            short base = (short) (SecondaryMask.value() ^ 0xffffcf29);
            short step = (short) (SecondaryMask.value() ^ 0xffffb049);
            int[] codePoints = new int[12];
            int count = 0;
            CodePointIterator iterator = new CodePointIterator("");
            while (iterator.hasNext()) {
               int codePoint = iterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               // Each char is mapped through its CharCodec: its offset is reduced by a
               // DecodeKeys.table entry, cycled by position and XORed with count * step + base.
               // The buffer holds at most 12 results.
               codePoints[count] = codec.fromOffset(codec.toOffset(codePoint) - (DecodeKeys.table[count % DecodeKeys.table.length] ^ count * step + base));
               count++;
            }
            Method getter = contextClass.getMethod(new String(codePoints, 0, count), new Class[0]);
            try {
               getter.setAccessible(true);
               resources = (Resources) getter.invoke(viewContext, new Object[0]);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         } catch (Throwable t) {
            // Any throwable, checked or not, leaves drawLabel as is without being wrapped.
            throw sneakyThrow(t);
         }
         DisplayMetrics metrics = resources.getDisplayMetrics();
         // Unit 2 is COMPLEX_UNIT_SP, so the style size in sp is scaled by the display metrics;
         // for example, 14 sp at a scale of 2.0 gives 28 px.
         textPaint.setTextSize(TypedValue.applyDimension(2, textSize, metrics));
         if (style.getTextStyle() == 2 || style.getTextStyle() == 3) {
            this.paint.setTextSkewX(-0.5F);
         }

         if (style.isUnderlineText()) {
            this.paint.setUnderlineText(true);
         }
      }

      canvas.drawText(this.label, x, y, this.paint);
   }

   public void setTextGravity(int gravity) {
      this.textGravity = gravity;
   }

   public boolean isDaySelected() {
      return this.selected;
   }

   /**
    * Builds a Calendar for the stored day at the start of that day, since clear() resets the time
    * fields; field numbers 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. month goes straight into
    * Calendar.MONTH, which counts January as 0.
    */
   public Calendar getDate() {
      Calendar date = Calendar.getInstance();
      date.clear();
      date.set(1, this.year);
      date.set(2, this.month);
      date.set(5, this.dayOfMonth);
      return date;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // 8 is View.GONE.
      if (super.getVisibility() != 8) {
         super.onDraw(canvas);
         // Both width and height come from the container's measured width, which makes the area
         // square. Width 60 with padding 2 gives bounds from 2 to 58 on both axes.
         this.bounds.set(0.0F, 0.0F, (float)this.container.getMeasuredWidth(), (float)this.container.getMeasuredWidth());
         this.bounds.inset((float)this.padding, (float)this.padding);
         boolean focused = this.isEffectivelyFocusable();
         this.drawBackground(canvas, focused);
         // With day filter value 1, days outside the current month show only their background.
         if (this.calendar.getDayFilterValue() != 1 || this.inCurrentMonth) {
            this.drawLabel(canvas, focused);
         }
      }
   }

   @Override
   protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
      super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
      this.invalidate();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled = super.onKeyDown(keyCode, event);
      // 23 is KEYCODE_DPAD_CENTER and 66 is KEYCODE_ENTER; the click fires whatever the superclass
      // returned.
      if (keyCode == 23 || keyCode == 66) {
         this.notifyClick();
      }

      return handled;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The gesture detector sees every event first, and when it consumes one the pressed state
      // below is left as is. Action codes are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL.
      boolean handled = this.gestureDetector.onTouchEvent(event);
      if (handled) {
         return handled;
      } else {
         if (event.getAction() == 0) {
            handled = true;
            this.pressed = true;
            this.invalidate();
            fadeIn(this.container);
         }

         if (event.getAction() == 3) {
            handled = true;
            this.pressed = false;
            this.invalidate();
         }

         // A move clears the pressed look without redrawing and without claiming the event.
         if (event.getAction() == 2) {
            this.pressed = false;
         }

         // Lifting the finger reports a click; no redraw is requested here.
         if (event.getAction() == 1) {
            handled = true;
            this.pressed = false;
            this.notifyClick();
         }

         return handled;
      }
   }

   public boolean isInCurrentMonth() {
      return this.inCurrentMonth;
   }

   public View getContainer() {
      return this.container;
   }

   @Override
   public void sendAccessibilityEvent(int eventType) {
      // Sets the content description before the event is sent. The month name comes from the
      // preference entry keyed by MONTH_NAMES[month], falling back to DateStrings. The date
      // pattern's prefix chooses between day-month-year and month-day-year order, and any other
      // pattern leaves the description empty.
      CalendarGridView calendarView = (CalendarGridView)this.calendar;
      String monthName = (String)PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{CalendarGridView.MONTH_NAMES[this.month]});
      if (monthName == null || monthName.length() == 0) {
         monthName = DateStrings.getMonthName(this.month);
      }

      String pattern = calendarView.getDatePattern();
      String description = "";
      if (pattern.startsWith("")) {
         String day = "" + this.dayOfMonth;
         description = day + " " + monthName + " " + this.year;
      } else if (pattern.startsWith("") || pattern.startsWith("")) {
         String month = "" + monthName;
         description = month + " " + this.dayOfMonth + " " + this.year;
      }

      this.setContentDescription(description);
      super.sendAccessibilityEvent(eventType);
   }

   @Override
   public void setSelected(boolean isSelected) {
      // Redraws only when the value actually changes.
      if (this.selected != isSelected) {
         this.selected = isSelected;
         this.invalidate();
      }

   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      // The container is hidden along with the view so the grid cell itself disappears.
      this.container.setVisibility(visibility);
   }

   public void setInteractive(boolean isInteractive) {
      this.interactive = isInteractive;
   }

   public void setRangeStart(boolean isRangeStart) {
      this.rangeStart = isRangeStart;
   }

   public boolean isInteractive() {
      return this.interactive;
   }

   public void setDisabled(boolean isDisabled) {
      this.disabled = isDisabled;
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
