package melvoRix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerLayoutHelper2 extends LayoutHelperBase {
   RecyclerLayoutHelper2(RecyclerView.LayoutManager manager) {
      super(manager);
   }

   @Override
   public int getDecoratedEnd(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      return this.layoutManager.getDecoratedBottom(view) + params.bottomMargin;
   }

   @Override
   public int getDecoratedMeasurement(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
   }

   @Override
   public int getDecoratedStart(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      return this.layoutManager.getDecoratedTop(view) - params.topMargin;
   }

   @Override
   public int getDecoratedCrossMeasurement(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
   }

   @Override
   public int getEnd() {
      return this.layoutManager.getHeight();
   }

   @Override
   public int getEndAfterPadding() {
      return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
   }

   @Override
   public int getEndPadding() {
      return this.layoutManager.getPaddingBottom();
   }

   @Override
   public int getCrossAxisStart() {
      return this.layoutManager.getPaddingLeft();
   }

   public int getPaddingRight() {
      return this.layoutManager.getPaddingRight();
   }

   @Override
   public int getStartAfterPadding() {
      return this.layoutManager.getPaddingTop();
   }

   @Override
   public int getTotalSpace() {
      return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
   }

   @Override
   public int getCrossAxisSpace() {
      return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
   }

   @Override
   public void offsetChild(View view, int offset) {
      view.offsetTopAndBottom(offset);
   }

   @Override
   public void offsetChildren(int offset) {
      this.layoutManager.offsetChildrenVertical(offset);
   }
}
