/*
 * Positions and sizes a child from optional offsets, each unset while it holds the sentinel.
 * Horizontally, maxWidth acts as a centre, marginTop as a distance from the left and marginBottom
 * as a distance from the right; vertically, maxHeight, paddingLeft and paddingTop play the same
 * roles. The compute*Spec methods derive an exact size when marginLeft or marginRight is unset,
 * and measureHorizontal and positionVertical turn the chosen anchor into constraints.marginLeft
 * and marginTop. applyBounds then copies the result into the border metrics.
 * ViewDimensions.toPixels converts every value against the parent's width or height.
 */
package melvoRix.ui;

import android.view.View;

// 9221120237041090560L is the raw bit pattern of NaN and marks an unset value.
public class RelativeAlignmentHelper extends BaseLayoutHelper {
   @Override
   protected void measureHorizontal(ChildContainer x, View y, WidgetLayoutParams z, View width, long log) {
      // A centre wins over a left offset, and a left offset over a right one. A centre of 200 with
      // constraints.paddingRight 100 gives marginLeft 150. With none set, marginLeft keeps its
      // earlier value.
      if (z.maxWidth != 9221120237041090560L) {
         z.constraints.marginLeft = (int)(ViewDimensions.toPixels(z.maxWidth, log, x.getParentWidth()) - z.constraints.paddingRight / 2);
      } else if (z.marginTop == 9221120237041090560L) {
         if (z.marginBottom == 9221120237041090560L) {
            return;
         }

         // Right anchoring: parent width 400, right offset 20 and paddingRight 100 give marginLeft
         // 280.
         z.constraints.marginLeft = (int)(x.getParentWidth() - ViewDimensions.toPixels(z.marginBottom, log, x.getParentWidth()) - z.constraints.paddingRight);
      } else {
         z.constraints.marginLeft = (int)ViewDimensions.toPixels(z.marginTop, log, x.getParentWidth());
      }

   }

   @Override
   protected void positionVertical(ChildContainer x, View y, WidgetLayoutParams z, View width, long log) {
      // Same order vertically: maxHeight as the centre, then paddingLeft from the top, then
      // paddingTop from the bottom, which with parent height 300, offset 10 and paddingBottom 50
      // gives marginTop 240.
      if (z.maxHeight != 9221120237041090560L) {
         z.constraints.marginTop = (int)(ViewDimensions.toPixels(z.maxHeight, log, x.getParentHeight()) - z.constraints.paddingBottom / 2);
      } else if (z.paddingLeft == 9221120237041090560L) {
         if (z.paddingTop == 9221120237041090560L) {
            return;
         }

         z.constraints.marginTop = (int)(x.getParentHeight() - ViewDimensions.toPixels(z.paddingTop, log, x.getParentHeight()) - z.constraints.paddingBottom);
      } else {
         z.constraints.marginTop = (int)ViewDimensions.toPixels(z.paddingLeft, log, x.getParentHeight());
      }

   }

   @Override
   protected void computeWidthSpec(ChildContainer y, View z, WidgetLayoutParams width, long log) {
      // A width is derived only while marginLeft is unset; otherwise constraints.paddingRight is
      // left untouched.
      if (width.marginLeft == 9221120237041090560L) {
         int spec;
         if (width.maxWidth != 9221120237041090560L) {
            spec = (int)ViewDimensions.toPixels(width.maxWidth, log, y.getParentWidth());
            if (width.marginTop != 9221120237041090560L) {
               // A centre and a left edge fix the width at twice their gap, so centre 200 and left
               // 150 give 100. Negative results clamp to 0, and 1073741824 is MeasureSpec.EXACTLY.
               spec = (spec - (int)ViewDimensions.toPixels(width.marginTop, log, y.getParentWidth())) * 2;
               width.constraints.paddingRight = View.MeasureSpec.makeMeasureSpec(spec > 0 ? spec : 0, 1073741824);
            } else {
               if (width.marginBottom == 9221120237041090560L) {
                  return;
               }

               int paddingSize = (int)ViewDimensions.toPixels(width.marginBottom, log, y.getParentWidth());
               // Centre with a right offset: parent 400, right 20 and centre 300 give (400 - 20 -
               // 300) * 2 = 160.
               spec = (y.getParentWidth() - paddingSize - spec) * 2;
               width.constraints.paddingRight = View.MeasureSpec.makeMeasureSpec(spec > 0 ? spec : 0, 1073741824);
            }

         } else {
            // Without a centre, both a left and a right offset are needed; if either is missing,
            // no width is derived.
            if (width.marginTop == 9221120237041090560L) {
               return;
            }

            spec = (int)ViewDimensions.toPixels(width.marginTop, log, y.getParentWidth());
            if (width.marginBottom == 9221120237041090560L) {
               return;
            }

            int paddingSize = (int)ViewDimensions.toPixels(width.marginBottom, log, y.getParentWidth());
            // Parent 400, left 50 and right 30 leave an exact width of 320.
            paddingSize = y.getParentWidth() - paddingSize - spec;
            width.constraints.paddingRight = View.MeasureSpec.makeMeasureSpec(paddingSize > 0 ? paddingSize : 0, 1073741824);
         }
      }
   }

   @Override
   protected void computeHeightSpec(ChildContainer y, View z, WidgetLayoutParams width, long log) {
      // Mirrors computeWidthSpec on the vertical axis: it is gated on marginRight, uses maxHeight,
      // paddingLeft and paddingTop, and writes constraints.paddingBottom; centre 150 and top 100
      // give a height of 100.
      if (width.marginRight == 9221120237041090560L) {
         int spec;
         if (width.maxHeight != 9221120237041090560L) {
            spec = (int)ViewDimensions.toPixels(width.maxHeight, log, y.getParentHeight());
            if (width.paddingLeft != 9221120237041090560L) {
               spec = (spec - (int)ViewDimensions.toPixels(width.paddingLeft, log, y.getParentHeight())) * 2;
               width.constraints.paddingBottom = View.MeasureSpec.makeMeasureSpec(spec > 0 ? spec : 0, 1073741824);
            } else {
               if (width.paddingTop == 9221120237041090560L) {
                  return;
               }

               int paddingSize = (int)ViewDimensions.toPixels(width.paddingTop, log, y.getParentHeight());
               spec = (y.getParentHeight() - paddingSize - spec) * 2;
               width.constraints.paddingBottom = View.MeasureSpec.makeMeasureSpec(spec > 0 ? spec : 0, 1073741824);
            }

         } else {
            if (width.paddingLeft == 9221120237041090560L) {
               return;
            }

            spec = (int)ViewDimensions.toPixels(width.paddingLeft, log, y.getParentHeight());
            if (width.paddingTop == 9221120237041090560L) {
               return;
            }

            int paddingSize = (int)ViewDimensions.toPixels(width.paddingTop, log, y.getParentHeight());
            paddingSize = y.getParentHeight() - paddingSize - spec;
            width.constraints.paddingBottom = View.MeasureSpec.makeMeasureSpec(paddingSize > 0 ? paddingSize : 0, 1073741824);
         }
      }
   }

   @Override
   protected void applyBounds(ChildContainer x, View y, WidgetLayoutParams z, View width, long log) {
      // super.applyBounds runs before the copy, so the border sees any constraint changes it
      // makes.
      super.applyBounds(x, y, z, width, log);
      // The border copies the resolved constraints; the centre values (metricE, metricF) add half of paddingRight
      // and paddingBottom using integer division.
      if (z.border != null) {
         z.border.metricA = z.constraints.marginLeft;
         z.border.metricB = z.constraints.marginTop;
         // metricC and metricD are the space left to the right of and below the child; parent
         // width 400, marginLeft 50 and paddingRight 100 give metricC 250.
         z.border.metricC = x.getParentWidth() - (z.constraints.marginLeft + z.constraints.paddingRight);
         z.border.metricD = x.getParentHeight() - (z.constraints.marginTop + z.constraints.paddingBottom);
         z.border.metricE = z.constraints.marginLeft + z.constraints.paddingRight / 2;
         z.border.metricF = z.constraints.marginTop + z.constraints.paddingBottom / 2;
      }

   }
}
