/*
 * A custom View that paints an optional background drawable built from a SkinStyle, then each
 * named DrawableShape layer on top. setSource builds or clears the drawable, setLayers replaces
 * the layer set, onLayout gives every layer the view's measured size, and onDraw sizes the
 * background to the same measured bounds on each pass. When the background is a
 * RoundedShapeDrawable, its path clips everything drawn after it. getStart and getEnd return the
 * long resources named "CanvasHeight" and "CanvasWidth". After release the layer map is null, so
 * no method that reads it may run after release.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvavo.android.KonyApplication;

import java.util.LinkedHashMap;

public class CanvasView extends View implements TimeRange, CanvasComponent {

   public static final String TAG = "KonyCanvas";
   protected Drawable drawable;
   protected SkinStyle source;
   /**
    * Keyed by layer name; LinkedHashMap keeps insertion order, which is the paint order in onDraw,
    * so later entries cover earlier ones.
    */
   private LinkedHashMap<String, DrawableShape> layers;


   public CanvasView(Context context) {
      super(context);
      this.layers = new LinkedHashMap<>();
   }

   @Override
   public long getStart() {
      return ResourceSettings.lookupLongResource("CanvasHeight");
   }

   @Override
   public String getWidgetName() {
      return "KonyCanvas";
   }

   public void release() {
      this.layers.clear();
      this.layers = null;
   }

   public void setLayers(LinkedHashMap<String, DrawableShape> layers) {
      // Entries are copied into the existing map instead of keeping the caller's map, so later
      // changes to the caller's map do not reach the view.
      this.layers.clear();
      this.layers.putAll(layers);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // Layer type 1 is the software layer type, so this canvas is rendered in software before
      // clipPath is used below.
      this.setLayerType(1, null);
      if(this.drawable != null) {
         Drawable layer = this.drawable;
         int width = this.getMeasuredWidth();
         int height = this.getMeasuredHeight();
         layer.setBounds(0, 0, width, height);
         this.drawable.draw(canvas);
         // The clip is set after the background is drawn, so it limits only the layers painted
         // afterwards to the rounded outline.
         if(this.drawable instanceof RoundedShapeDrawable) {
            Path path = ((RoundedShapeDrawable)this.drawable).getPath();

            // If clipPath throws, the message is logged at level 0 and the layers are still drawn,
            // unclipped.
            try {
               canvas.clipPath(path);
            } catch (Exception e) {
               KonyApplication.yg().log(0, "KonyCanvas", "" + e.getMessage());
            }
         }
      }

      if(this.layers.size() > 0) {
         for(DrawableShape shape : this.layers.values()) {
            shape.draw(canvas);
         }
      }

      super.onDraw(canvas);
   }

   public void setSource(SkinStyle source) {
      this.source = source;
      if(source != null) {
         this.drawable = source.buildDrawable();
         // Padding is switched on only for rounded drawables; other drawables from buildDrawable
         // are used as built.
         if(this.drawable instanceof RoundedShapeDrawable) {
            ((RoundedShapeDrawable)this.drawable).setPaddingEnabled(true);
         }
      } else {
         // A null source clears the drawable, so onDraw skips the background and clip and paints
         // only the layers.
         this.drawable = null;
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int width = this.getMeasuredWidth();
      int height = this.getMeasuredHeight();
      // Each layer is sized to the full measured width and height before the parent lays out, so
      // shapes are scaled before the next onDraw.
      if(this.layers.size() > 0) {
         for(DrawableShape shape : this.layers.values()) {
            shape.setSize(width, height);
         }
      }

      super.onLayout(changed, left, top, right, bottom);
   }

   @Override
   public long getEnd() {
      return ResourceSettings.lookupLongResource("CanvasWidth");
   }
}
