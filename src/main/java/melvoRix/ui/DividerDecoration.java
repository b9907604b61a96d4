/*
 * Draws dividers between RecyclerView items. getItemOffsets reserves space after each item, and
 * onDraw paints the divider into that space. With orientation 1 the lines go below items, and with
 * 0 they go to each item's right. Offsets and drawing both read dividerSize and the current
 * drawable, so changes to size or color apply to both on the next layout and draw.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;
    private int dividerSize;

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    public static final int DEFAULT_COLOR = Color.GRAY;

    /**
     * The default divider is a gray ColorDrawable one dp thick, converted to pixels by
     * ActionHandler.dpToPx.
     */
    public DividerDecoration(Context context, int orientation) {
        divider = new ColorDrawable(DEFAULT_COLOR);
        dividerSize = ActionHandler.dpToPx(1);
        setOrientation(orientation);
    }

    /**
     * Swaps the drawable, which the next draw pass picks up. This method does not itself request a
     * redraw.
     */
    public void setColor(int color) {
        divider = new ColorDrawable(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int size = dividerSize;
        // Example: with dividerSize 3 and orientation 1, each item gets 3 px extra below it. With
        // orientation 0 it gets 3 px to its right.
        if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted, so onDraw and getItemOffsets never see another value.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.orientation = orientation;
        }
    }

    /**
     * The value is not checked. A size of 0 gives no offset and zero-width or zero-height bounds.
     */
    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public int getDividerSize() {
        return dividerSize;
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // Each line spans the parent's padded height and starts at the child's right edge plus its
        // right margin, running for dividerSize pixels.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            // The cast relies on children carrying RecyclerView.LayoutParams, which RecyclerView
            // gives the views it lays out.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        int paddingLeft = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int left = paddingLeft;

        for (int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            // Children of zero height get no line, so collapsed items leave no stray divider.
            if (child.getHeight() != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == 1) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }
}
