/*
 * Horizontal-axis LayoutHelperBase over a RecyclerView.LayoutManager. Main-axis values come from
 * left, right and width, and cross-axis values come from top, bottom and height. Child start, end
 * and size include decorations and layout margins, and the offset methods move children left or
 * right.
 */
package melvoRix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerLayoutHelper extends LayoutHelperBase {
    RecyclerLayoutHelper(RecyclerView.LayoutManager manager) {
        super(manager);
    }

    @Override
    public int getEnd() {
        // Returns the full width with padding included, unlike getEndAfterPadding.
        return this.layoutManager.getWidth();
    }

    @Override
    public int getTotalSpace() {
        // Width minus both horizontal paddings, for example 1080 - 16 - 24 = 1040.
        return (this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getCrossAxisSpace() {
        return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getCrossAxisStart() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The right margin is added so the end lies outside the margin.
        return this.layoutManager.getDecoratedRight(view) + lp.rightMargin;
    }

    @Override
    public int getDecoratedCrossMeasurement(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return (this.layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin) + lp.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // For example, a decorated width of 200 with margins 8 and 12 gives 220.
        return (this.layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin) + lp.rightMargin;
    }

    @Override
    public void offsetChild(View view, int amount) {
        view.offsetLeftAndRight(amount);
    }

    @Override
    public int getEndAfterPadding() {
        // With a width of 1080 and a right padding of 24, this returns 1056.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The left margin is subtracted, mirroring getDecoratedEnd.
        return this.layoutManager.getDecoratedLeft(view) - lp.leftMargin;
    }

    /**
     * Not an override; it returns the bottom padding, which is the cross-axis end padding.
     */
    public int getBottomPadding() {
        return this.layoutManager.getPaddingBottom();
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.offsetChildrenHorizontal(amount);
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.getPaddingLeft();
    }
}
