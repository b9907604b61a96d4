/*
 * Lays out visible children in rows of a twelve column grid. buildLines reads the device
 * orientation into the orientation field and groups children into FlowLine rows, and every pass
 * calls it again. measure sizes each child and stacks the rows from the top. layoutEnd recomputes
 * horizontal edges along each row. measureVisibleHeight reports the total height to callers.
 * Whether a child's layout is requested from measure or from layoutEnd depends on the container's
 * isVerticalDirection flag, so each child is requested in exactly one of the two.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Arranges the child views in rows of a twelve column grid. A child that does not fit into the
 * columns left in the current row starts a new row.
 */
public class FlowLayout extends BaseLayoutHelper
{
   /**
    * Holds the Configuration orientation last read by buildLines, and stays 0 until then.
    * getChildMainSize and getChildCrossSize read it, so they give the intended sizes only after
    * buildLines has set it.
    */
   int orientation = 0;

   private void setSpanPercent(View child, int span)
   {
      WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
      // Turns a column count into a percentage of twelve. For example, a span of 3 gives 25.0. The
      // result is stored encoded in lp.marginTop, which measureHorizontal converts to pixels.
      double value = span / 12.0 * 100.0;
      lp.marginTop = ViewDimensions.encodeNumber(value, 536870912L);
   }

   // 9221120237041090560L is the bit pattern of NaN and marks a dimension as unset
   private void resetLayoutParams(WidgetLayoutParams lp)
   {
      lp.marginBottom = 9221120237041090560L;
      lp.paddingLeft = 9221120237041090560L;
      lp.paddingTop = 9221120237041090560L;
      lp.paddingRight = 9221120237041090560L;
      lp.paddingBottom = 9221120237041090560L;
      lp.minWidth = 9221120237041090560L;
      lp.minHeight = 9221120237041090560L;
      lp.maxWidth = 9221120237041090560L;
      lp.maxHeight = 9221120237041090560L;

   }

   /**
    * Reuses the container's top margin as the vertical gap added after each row.
    */
   private int getLineSpacing(ChildContainer container)
   {
      FlexLayoutView flex = (FlexLayoutView) container;
      return flex.getMarginTop();

   }

   /**
    * Re-measures every child of every row to find the tallest one per row. It then sums those
    * heights plus one line spacing per row, including an empty trailing row, and adds the top and
    * bottom padding.
    */
   private int measureHeight(ChildContainer container)
   {
      ArrayList<FlowLine> lines = buildLines(container);
      int count = lines.size();
      int height = 0;
      for (int i = 0; i < count; i++) {
         FlowLine line = lines.get(i);
         Iterator<View> it = line.views.iterator();
         while (it.hasNext()) {
            View child = it.next();
            WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
            lp.constraints = new Insets2();
            measureChild(container, child, lp, getReferenceSize(container, child));
            int childHeight = lp.constraints.paddingBottom;
            if (line.height < childHeight) {
               line.height = childHeight;
            }
         }
         int lineSpacing = getLineSpacing(container);
         height = height + line.height + lineSpacing;

      }

      Rect padding = ((FlexLayoutView) container).getPaddingRect();
      if (padding != null) {
         height += padding.top + padding.bottom;
      }
      return height;
   }

   /**
    * Picks horizontalAlign in portrait and verticalAlign otherwise as the child's column count. It
    * also stores that count as an encoded percentage in lp.marginLeft, which computeWidthSpec
    * later turns into a width.
    */
   private int getChildMainSize(View child)
   {
      short spanOut;
      WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
         spanOut = lp.horizontalAlign;
      }
      else {
         spanOut = lp.verticalAlign;
      }
      double value = spanOut / 12.0 * 100.0;
      lp.marginLeft = ViewDimensions.encodeNumber(value, 536870912L);

      return spanOut;
   }

   /**
    * Gives the extra columns the child consumes, chosen by orientation in the same way as
    * getChildMainSize.
    */
   private int getChildCrossSize(View child)
   {

      WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
         return (int) lp.wrapMode;
      }
      else {
         return (int) lp.scaleType;
      }

   }

   @Override
   public void layoutEnd(FlexLayoutView container)
   {
      ArrayList<FlowLine> lines = buildLines(container);

      int count = lines.size();

      // Each row restarts the sibling chain at null, so the first child of a row is placed from
      // the container's right edge rather than from the previous row.
      for (int i = 0; i < count; i++) {
         FlowLine line = lines.get(i);
         Iterator<View> it = line.views.iterator();
         View siblingLp = null;
         while (it.hasNext()) {
            View child = it.next();
            WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
            computeRightEdge(container, child, lp, siblingLp, getReferenceSize(container, child));
            siblingLp = child;

            FlexLayoutView flex = (FlexLayoutView) container;
            if (flex.isVerticalDirection()) {
               container.requestChildLayout(child);
            }
         }

      }
   }

   @Override
   protected void measureHorizontal(ChildContainer container, View child, WidgetLayoutParams lp, View siblingLp, long refSize)
   {
      // Computes the row offset within the padded content width. marginRight is the pixel form of
      // the span percent stored by setSpanPercent, plus the container's left margin as spacing.
      int containerWidth = container.getParentWidth();
      FlexLayoutView flex = (FlexLayoutView) container;

      Rect padding = flex.getPaddingRect();
      if (padding != null) {
         containerWidth = containerWidth - (padding.left + padding.right);
      }

      int marginRight = 0;
      if (lp.marginTop != 9221120237041090560L) {
         marginRight = (int) ViewDimensions.toPixels(lp.marginTop, refSize, containerWidth);
      }
      int spacing = flex.getMarginLeft();
      marginRight += spacing;
      lp.constraints.marginRight = marginRight;
      lp.constraints.paddingLeft = spacing;
      // Only the first child of a row adds the left padding, because later children inherit it
      // through the sibling chain below.
      if (padding != null && siblingLp == null) {
         lp.constraints.marginRight += padding.left;
      }

      if (siblingLp != null) {
         WidgetLayoutParams slp = (WidgetLayoutParams) siblingLp.getLayoutParams();
         //Compute marginLeft always relative to preceding sibling
         if (slp != null && slp.constraints != null) {

            lp.constraints.marginLeft += slp.constraints.marginLeft + slp.constraints.paddingRight
                  + slp.constraints.paddingLeft;

         }
      }
      // For example, a first child with an offset of 12 and spacing of 8 gets 20 in marginRight,
      // which is then added into marginLeft.
      lp.constraints.marginLeft += lp.constraints.marginRight;

   }

   /**
    * Returns containerHeight as soon as any visible child fills the parent's height. Otherwise it
    * returns the summed row height, or 0 when the view is not a ChildContainer.
    */
   public int measureVisibleHeight(View child, int containerHeight)
   {
      int childHeight = 0;
      if (child instanceof ChildContainer) {
         ChildContainer container = (ChildContainer) child;
         int count = container.getChildCount();
         for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            if (view.getVisibility() == View.GONE) {

               continue;
            }
            long refSize = getReferenceSize(container, view);
            WidgetLayoutParams lp = (WidgetLayoutParams) view.getLayoutParams();

            if (fillsParentHeight(container, view, lp, refSize)) {
               return containerHeight;
            }
         }

         childHeight = measureHeight(container);
      }

      return childHeight;
   }

   @Override
   protected void computeRightEdge(ChildContainer container, View child, WidgetLayoutParams lp, View siblingLp, long refSize)
   {
      Rect padding = ((FlexLayoutView) container).getPaddingRect();
      // If there is a sibling then position the child relative to it, otherwise
      // position absolutely
      if (siblingLp != null) {
         WidgetLayoutParams slp = (WidgetLayoutParams) siblingLp.getLayoutParams();
         if (slp != null && slp.constraints != null) {

            lp.constraints.marginLeft = slp.constraints.marginLeft - slp.constraints.marginRight;

         }
         lp.constraints.marginLeft -= lp.constraints.paddingRight + lp.constraints.paddingLeft;

         if (padding == null) {
            return;
         }

         lp.constraints.marginLeft += padding.right;
      }
      else {
         lp.constraints.marginLeft = container.getRightEdge();
         lp.constraints.marginLeft -= lp.constraints.paddingRight + lp.constraints.paddingLeft;
         if (padding == null) {
            return;
         }

         lp.constraints.marginLeft -= padding.right;
      }
   }

   @Override
   protected void computeWidthSpec(ChildContainer container, View child, WidgetLayoutParams lp, long refSize)
   {
      // Skipped when marginLeft is unset (the NaN pattern) or -2, which leaves any width spec
      // computed elsewhere untouched.
      if ((lp.marginLeft != 9221120237041090560L) && (lp.marginLeft != -2L)) {
         FlexLayoutView flex = (FlexLayoutView) container;
         Rect padding = flex.getPaddingRect();
         int totalWidth = container.getParentWidth();
         if (padding != null) {
            totalWidth -= padding.left + padding.right;

         }
         // Takes off the container's left margin once per side. For example, if toPixels yields
         // 190 and the margin is 8, the exact width is 174, and a negative result is clamped to 0.
         int computedWidth = (int) ViewDimensions.toPixels(lp.marginLeft, refSize, totalWidth)
               - flex.getMarginLeft() * 2;
         if (computedWidth <= 0)
            computedWidth = 0;
         lp.constraints.paddingRight = View.MeasureSpec.makeMeasureSpec(computedWidth, View.MeasureSpec.EXACTLY);
      }

   }

   @Override
   protected void applyBounds(ChildContainer container, View child, WidgetLayoutParams lp, View siblingLp, long refSize)
   {
      super.applyBounds(container, child, lp, siblingLp, refSize);
      // Copies the resolved bounds into the border metrics. For example, with a parent height of
      // 200, marginTop of 30 and paddingBottom of 40, metricD is 130 and metricF is 50.
      if (lp.border != null) {
         lp.border.metricA = lp.constraints.marginRight;
         lp.border.metricB = lp.constraints.marginTop;
         lp.border.metricC = lp.constraints.paddingLeft;

         lp.border.metricD = container.getParentHeight()
               - (lp.constraints.marginTop + lp.constraints.paddingBottom);

         lp.border.metricE = lp.constraints.marginRight + lp.constraints.paddingRight / 2;
         lp.border.metricF = lp.constraints.marginTop + lp.constraints.paddingBottom / 2;

      }
   }

   @Override
   public void measure(FlexLayoutView container)
   {
      ArrayList<FlowLine> lines = buildLines(container);
      int count = lines.size();
      int top = 0;

      // Each row is handled in two passes. The first pass needs the full row to find its tallest
      // child, and only then does the second pass shift children down by the running top.
      for (int i = 0; i < count; i++) {
         FlowLine line = lines.get(i);
         View lastChild = null;
         Iterator<View> it = line.views.iterator();
         while (it.hasNext()) {

            View child = it.next();
            WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();
            // Clears the NaN-marked dimensions and gives the child fresh constraints, so values
            // from an earlier pass do not leak into this measurement.
            resetLayoutParams(lp);
            lp.constraints = new Insets2();
            long refSize = getReferenceSize(container, child);
            measureChild(container, child, lp, refSize);
            applyBounds(container, child, lp, lastChild, refSize);
            int childHeight = lp.constraints.paddingBottom;
            if (line.height < childHeight) {
               line.height = childHeight;
            }
            lastChild = child;
         }

         it = line.views.iterator();
         while (it.hasNext()) {
            View child = it.next();
            WidgetLayoutParams lp = (WidgetLayoutParams) child.getLayoutParams();

            // positionVertical only set the container margin and top padding, so this adds the
            // height of all preceding rows and their spacing.
            lp.constraints.marginTop += top;

            FlexLayoutView flex = (FlexLayoutView) container;
            if (!flex.isVerticalDirection()) {
               container.requestChildLayout(child);
            }

         }

         int lineSpacing = getLineSpacing(container);
         // The next row begins below the tallest child of this row plus the line spacing.
         top = top + line.height + lineSpacing;
      }

   }

   @Override
   protected void positionVertical(ChildContainer container, View child, WidgetLayoutParams lp, View siblingLp,
         long refSize)
   {
      lp.constraints.marginTop = ((FlexLayoutView) container).getMarginTop();
      Rect padding = ((FlexLayoutView) container).getPaddingRect();
      if (padding != null) {
         lp.constraints.marginTop += padding.top;
      }

   }

   public ArrayList<FlowLine> buildLines(ChildContainer container)
   {
      try {
         Context appContext = KonyMain.getAppContext();
         // Loads a class and a no-argument method through reflection, calls it on the application
         // context, and treats the result as Resources to read the current orientation. An
         // InvocationTargetException is unwrapped so its cause propagates instead.
         Class<?> targetClass = Class.forName(ReflectiveLauncher.checkedDecode("", (short) (RandomSource.nextInt2() ^ 0x37b8), (short) (RandomSource.nextInt2() ^ 0xc58)));
         Method accessor = targetClass.getMethod(StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ -31544), (short) (MersenneTwisterRandom.nextInt() ^ -5785)), new Class[]{});
         Object[] noArgs = new Object[]{};
         Object resources;
         try {
            accessor.setAccessible(true);
            resources = accessor.invoke(appContext, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         orientation = ((Resources) resources).getConfiguration().orientation;
         ArrayList<FlowLine> lines = new ArrayList<FlowLine>();
         int count = container.getChildCount();
         FlowLine line = new FlowLine(this);
         int span = 0;
         for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);

            if (container.getChildAt(i).getVisibility() == View.GONE) {
               continue;
            }

            int spanCount = getChildMainSize(child);
            int spanner = getChildCrossSize(child);
            // A child needs spanCount plus spanner columns. For example, after a child using 4+2=6
            // columns, a child needing 5+2=7 gives 13, which exceeds 12, so the row is closed.
            if (span + spanCount + spanner > 12) {
               // An oversized child at the start of an empty row is placed alone on that row.
               // Otherwise the row could never accept it and the loop would retry it forever.
               if (span == 0) {
                  setSpanPercent(child, spanner);
                  line.addView(child);

               }
               else {
                  // Retry this child on the next line
                  i--;

               }
               lines.add(line);
               line = new FlowLine(this);
               span = 0;
            } else {
               setSpanPercent(child, spanner);
               line.addView(child);
               span += spanCount + spanner;

            }
         }
         // The current row is always appended, so no visible children still yields one empty row.
         lines.add(line);
         return lines;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rethrows any Throwable, including checked ones, without wrapping it, by casting to an
    * inferred type parameter. The RuntimeException return type lets callers write throw
    * rethrow(...) so the compiler sees the method end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
