/*
 * Draws a blurred, downscaled snapshot of another view under a translucent overlay colour. The
 * first onDraw after a source view is set allocates a bitmap at 1/downsample of that view's
 * measured size and renders the view into it once, and sourceDrawn stops later draws from
 * capturing again. Each draw then blurs that snapshot, either synchronously through Toolkit or,
 * when KonyMain.jy is set, through VulkanWrapper with this view as the callback, so onBitmapReady
 * stores the result and requests a redraw. The blurred bitmap is scaled back up by downsample
 * before the overlay is painted.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.android.renderscript.Toolkit;

public class BlurView extends View implements BitmapCallback {
   public float blurRadius;
   final int DEFAULT_SCALE = 2;
   final int DEFAULT_COLOR;
   private int downsample;
   private View sourceView;
   private Bitmap blurSource;
   private Bitmap blurResult;
   private Canvas blurCanvas;
   public boolean sourceDrawn;
   private int overlayColor;
   final AnchorPopupManager host;

   public BlurView(AnchorPopupManager host, Context context) {
      super(context);
      // Alpha 0x22 out of 0xFF over mid-grey, so the overlay only lightly tints the blur.
      this.DEFAULT_COLOR = Color.parseColor("#227F7F7F");
      this.blurResult = null;
      this.sourceDrawn = false;
      this.host = host;
      // A factor of 2 halves each side of the snapshot, which quarters the number of pixels to
      // blur.
      this.setScale(2);
      this.setOverlayColor(this.DEFAULT_COLOR);
   }

   private void setScale(int scale) {
      this.downsample = scale;
   }

   public void setOverlayColor(int color) {
      this.overlayColor = color;
   }

   public void setBlurRadius(float radius) {
      this.blurRadius = radius;
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
   }

   public void setSourceView(View view) {
      this.sourceView = view;
   }

   public Bitmap blurBitmap(Bitmap bitmap) {
      // The radius is truncated to an int, so 4.9 blurs as 4.
      return Toolkit.INSTANCE.blur(bitmap, (int)this.blurRadius);
   }

   @Override
   public void onBitmapReady(Bitmap bitmap) {
      this.invalidate();
      this.blurResult = bitmap;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The source view is captured once into a downscaled bitmap
      if(!this.sourceDrawn && this.sourceView != null && this.prepareSourceBitmap()) {
         this.sourceDrawn = true;
         this.sourceView.draw(this.blurCanvas);
      }

      if(this.blurSource != null) {
         if(KonyMain.jy) {
            this.drawBlurredViaToolkit(this.getContext(), canvas);
         } else {
            this.drawBlurred(canvas);
         }

         // Painted after the blur so the tint lies on top of it, and skipped entirely until a
         // snapshot exists.
         canvas.drawColor(this.overlayColor);
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
   }

   void drawBlurredViaToolkit(Context context, Canvas canvas) {
      VulkanWrapper wrapper = new VulkanWrapper(this.getContext());
      if(VulkanWrapper.available) {
         // If processAsync delivers its result later, this pass draws whatever blurResult already
         // holds, which is nothing before the first result arrives.
         wrapper.processAsync(this.blurSource, this.blurRadius, this);
      } else {
         this.drawBlurred(canvas);
      }

      if(this.blurResult != null) {
         canvas.save();
         canvas.scale((float)this.downsample, (float)this.downsample);
         canvas.drawBitmap(this.blurResult, 0.0F, 0.0F, (Paint)null);
         canvas.restore();
      }

   }

   protected boolean prepareSourceBitmap() {
      int width = this.sourceView.getMeasuredWidth();
      int height = this.sourceView.getMeasuredHeight();
      int scale = this.downsample;
      // Integer division sets the snapshot size: a 1081x600 source at scale 2 gives 540x300.
      this.blurSource = Bitmap.createBitmap(width / scale, height / scale, Bitmap.Config.ARGB_8888);
      if(this.blurSource == null) {
         return false;
      } else {
         this.blurCanvas = new Canvas(this.blurSource);
         // Pre-scaling lets the source draw at full size and still land shrunk inside the smaller
         // bitmap.
         this.blurCanvas.scale(1.0F / (float)this.downsample, 1.0F / (float)this.downsample);
         return true;
      }
   }

   void drawBlurred(Canvas canvas) {
      Bitmap blurred = this.blurBitmap(this.blurSource);
      canvas.save();
      canvas.scale((float)this.downsample, (float)this.downsample);
      canvas.drawBitmap(blurred, 0.0F, 0.0F, (Paint)null);
      canvas.restore();
   }
}
