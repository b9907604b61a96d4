/*
 * A line shape drawn between two points whose coordinates come from a LuaTable holding two point
 * tables of x and y strings. setSize passes each string to CommonUtil.Qg together with cv or ch
 * and stores the four results. When dashed mode is set, it also installs a DashPathEffect built
 * from the intervals given earlier. drawShape then draws the line with the inherited paint. The
 * coordinate table must be set before setSize is called. Dash style and intervals must also be set
 * beforehand for the dash to apply.
 */
package melvoRix.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaTable;

public class DashedLine extends DrawableShape {
   private LuaTable coordTable;
   private int startX;
   private int endX;
   private int startY;
   private int endY;
   private int dashStyle = 0;
   private LuaTable dashTable;
   private float[] dashIntervals;
   public static final int MODE_SOLID = 0;
   public static final int MODE_DASHED = 1;

   public DashedLine() {
      super();
      super.width = 0;
   }

   public void setCoordinates(LuaTable coordinates) {
      this.coordTable = coordinates;
   }

   @Override
   public void setSize(int cv, int ch) {
      // Element 0 is the start point and element 1 the end point. Within each point table, index 0
      // is x (paired with cv) and index 1 is y (paired with ch).
      LuaTable subTable = (LuaTable)this.coordTable.list.elementAt(0);
      this.startX = com.solvavo.api.util.CommonUtil.Qg((String)subTable.list.elementAt(0), cv);
      this.startY = com.solvavo.api.util.CommonUtil.Qg((String)subTable.list.elementAt(1), ch);
      subTable = (LuaTable)this.coordTable.list.elementAt(1);
      this.endX = com.solvavo.api.util.CommonUtil.Qg((String)subTable.list.elementAt(0), cv);
      this.endY = com.solvavo.api.util.CommonUtil.Qg((String)subTable.list.elementAt(1), ch);
      // Only style 1 installs an effect. A solid style leaves the paint's current path effect as
      // it is.
      if (this.dashStyle == 1) {
         this.paint.setPathEffect(new DashPathEffect(this.dashIntervals, 0.0F));
      }

   }

   public void setDashStyle(int dashStyle) {
      this.dashStyle = dashStyle;
   }

   public void setDashIntervals(LuaTable dashValues) {
      this.dashTable = dashValues;
      int size = dashValues.list.size();
      this.dashIntervals = new float[size];

      for(int i = 0; i < size; ++i) {
         Object obj = dashValues.list.elementAt(i);
         // Each entry is converted to a string and passed to Qg with 0, and the results are stored
         // as floats in table order.
         float val = (float)com.solvavo.api.util.CommonUtil.Qg(obj.toString(), 0);
         this.dashIntervals[i] = val;
      }

   }

   @Override
   public void drawShape(Canvas canvas) {
      canvas.drawLine((float)this.startX, (float)this.startY, (float)this.endX, (float)this.endY, this.paint);
   }

   public void setStrokeWidth(String strokeWidth) {
      int intVal = com.solvavo.api.util.CommonUtil.Qg(strokeWidth, -1);
      this.paint.setStrokeWidth((float)intVal);
   }

   public LuaTable getDashTable() {
      return this.dashTable;
   }

   public int getDashStyle() {
      return this.dashStyle;
   }
}
