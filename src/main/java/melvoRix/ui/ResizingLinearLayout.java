/*
 * Linear layout that resizes its FlexLayoutView children to fit the host tab entry's content view
 * before doing its normal measurement. This happens only when that content view's parent is a
 * FlexLayoutView. Each such child gets a fixed width and a flag copied from the content view, and
 * it is measured with the incoming specs before the layout measures itself.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

class ResizingLinearLayout extends LinearLayout {
   final TabEntry host;

   ResizingLinearLayout(TabEntry host, Context context) {
      super(context);
      this.host = host;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.host.contentView.getParent() instanceof FlexLayoutView) {
         int childCount = this.getChildCount();

         for(int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            if (child instanceof FlexLayoutView) {
               FlexLayoutView flexChild = (FlexLayoutView)child;
               // The width is the content view's last measured height minus its vertical offset
               // and minus 6 units converted to pixels, so it depends on a height measured
               // earlier.
               flexChild.setFixedWidth(this.host.contentView.getMeasuredHeight()
                  - TabContainer.verticalOffset(this.host.contentView)
                  - SkinStyle.toPixels(6));
               flexChild.setVlFlag(TabContainer.getVlFlag(this.host.contentView));
               child.measure(widthMeasureSpec, heightMeasureSpec);
            }
         }
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
