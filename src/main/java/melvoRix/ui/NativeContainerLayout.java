/*
 * RelativeLayout with a fixed layout name whose TimeRange start and end come from long resources:
 * the start is the "NativeContainerHeight" value and the end is the "NativeContainerWidth" value.
 */
package melvoRix.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeContainerLayout extends RelativeLayout implements TimeRange, CanvasComponent {
   @Override
   public long getStart() {
      return ResourceSettings.lookupLongResource("NativeContainerHeight");
   }

   public NativeContainerLayout(Context context) {
      super(context);
   }

   @Override
   public String getLayoutName() {
      return "KonyNativeContainerLayout";
   }

   @Override
   public long getEnd() {
      return ResourceSettings.lookupLongResource("NativeContainerWidth");
   }
}
