/*
 * LinearLayoutManager that measures its own children in onMeasure, so a RecyclerView with
 * non-exact specs takes the size of its items, summed along the scroll direction and capped by the
 * parent. onMeasure measures items through measureChild into the shared childSizes array and
 * caches the totals in measuredWidth and measuredHeight. Item-change callbacks and setOrientation
 * zero measuredHeight so the next pass recomputes instead of reusing the cache. onMeasure,
 * requestMeasurement and setOverScrollMode use the RecyclerView given to the constructor.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * Linear layout manager that measures its children itself so the list can size to its content.
 */
public class MeasuredLayoutManager extends LinearLayoutManager {
  private static final int ZERO_VALUE = 0;
  private static final int ONE_VALUE = 1;

  private static final int DEFAULT_SIZE = 100;

  /**
   * Holds a child's width at index 0 and its height at index 1. fillChildSizes seeds it only while
   * both are zero, and each successful measureChild overwrites it, so with fixedSize set every
   * item counts as the stored size.
   */
  private final int[] childSizes = new int[2];

  private int defaultChildSize = DEFAULT_SIZE;

  private int overScrollMode = 0;

  private int measuredHeight;
  private int measuredWidth;
  int lastLaidOutPosition;

  private final Rect decorRect = new Rect();

  private final RecyclerView recyclerView;

  private boolean fixedSize;

  private int anchorMode;

  private boolean needsLayout = false;

  private int pendingOffset;

  boolean hasPendingLayout;

  /**
   * Because this flag is static, one failure to reach the field turns the reflective reset off for
   * every instance for the rest of the process.
   */
  private static boolean reflectionEnabled = true;
  private static Field insetsDirtyField;

  /**
   * Sets the private mInsetsDirty flag of RecyclerView.LayoutParams so decoration insets are
   * recomputed for the child. The Field is looked up once and cached.
   */
  private static void markInsetsDirty(final RecyclerView.LayoutParams layoutParams) {
    if (!reflectionEnabled) {
      return;
    }

    try {
      if (insetsDirtyField == null) {
        insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
        insetsDirtyField.setAccessible(true);
      }

      insetsDirtyField.set(layoutParams, true);
    } catch (NoSuchFieldException | IllegalAccessException ex) {
      disableReflection();
    }

  }

  /**
   * Measures the item at position and writes its decorated size plus margins into sizes. The
   * width-spec argument is passed to getChildMeasureSpec as the width size, and widthUsed as the
   * height size. If the index is out of range, or an attached child there holds another position,
   * nothing is written and sizes keeps the previous values.
   */
  private void measureChild(
      final RecyclerView.Recycler recycler,
      final int position,
      final int parentWidthMeasureSpec,
      final int widthUsed,
      final int[] sizes,
      final int widthMode,
      final int heightMode) {
    View child;

    try {
      child = this.recyclerView.getChildAt(position);
      // An attached view at this index that is bound to a different position zeroes
      // measuredHeight, so the no-animator cache check in onMeasure fails next time.
      if (child != null
              && this.recyclerView.getChildViewHolder(child) != null
              && this.recyclerView.getChildViewHolder(child).getLayoutPosition() != position) {
        this.measuredHeight = ZERO_VALUE;
          return;
      } else if (child == null) {
          child = recycler.getViewForPosition(position);
      }
    } catch (IndexOutOfBoundsException  ignored) {
      return;
    }
    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int hPadding = getPaddingLeft() + getPaddingRight();
    final int vPadding = getPaddingTop() + getPaddingBottom();
    final int hMargin = lp.leftMargin + lp.rightMargin;
    final int vMargin = lp.topMargin + lp.bottomMargin;

    // The flag is set before calculateItemDecorationsForChild so its insets are fresh, and set
    // again after measuring so later passes do not reuse them.
    markInsetsDirty(lp);

    this.calculateItemDecorationsForChild(child, this.decorRect);
    final int hDecoration = this.getRightDecorationWidth(child) + this.getLeftDecorationWidth(child);
    final int vDecoration = this.getTopDecorationHeight(child) + this.getBottomDecorationHeight(child);

    final int childWidthSpec = getChildMeasureSpec(
        parentWidthMeasureSpec, widthMode, hPadding + hMargin + hDecoration, lp.width, canScrollHorizontally());
    final int childHeightSpec = getChildMeasureSpec(
        widthUsed, heightMode, vPadding + vMargin + vDecoration, lp.height, canScrollVertically());
    child.measure(childWidthSpec, childHeightSpec);

    sizes[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    sizes[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

    markInsetsDirty(lp);
  }

  // fill child sizes with either the default size or the parent size based on the orientation
  // we're only interested in the child's size in the direction it scrolls
  private void fillChildSizes(final int parentWidth, final int parentHeight, final boolean vertical) {
    // Seeds the array only when both entries are zero. For example, a vertical list with parent
    // width 1080 and the default size gives {1080, 100}; a horizontal list with parent height 600
    // gives {100, 600}.
    if (this.childSizes[ZERO_VALUE] == ZERO_VALUE && this.childSizes[ONE_VALUE] == ZERO_VALUE) {
      if (vertical) {
          this.childSizes[ZERO_VALUE] = parentWidth;
          this.childSizes[ONE_VALUE] = this.defaultChildSize;
      } else {
          this.childSizes[ZERO_VALUE] = this.defaultChildSize;
          this.childSizes[ONE_VALUE] = parentHeight;
      }
    }
  }

  private static void disableReflection() {
    reflectionEnabled = false;
  }

  static RecyclerView getRecyclerView(final MeasuredLayoutManager layoutManager) {
    return layoutManager.recyclerView;
  }

  public MeasuredLayoutManager(final Context context) {
    super(context);
    this.recyclerView = null;
  }

  public MeasuredLayoutManager(final RecyclerView recyclerView) {
    super(recyclerView.getContext());
    this.recyclerView = recyclerView;
    this.overScrollMode = recyclerView.getOverScrollMode();
  }

  public static int unspecifiedMeasureSpec() {
    return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
  }

  /**
   * @param overScrollMode One of {@link View#OVER_SCROLL_ALWAYS}, {@link View#OVER_SCROLL_IF_CONTENT_SCROLLS}
   *                       or {@link View#OVER_SCROLL_NEVER}
   */
  public void setOverScrollMode(final int overScrollMode) {
    // OVER_SCROLL_ALWAYS through OVER_SCROLL_NEVER span 0 to 2, so any other value is rejected
    // before the recycler view is touched.
    if (overScrollMode < View.OVER_SCROLL_ALWAYS || overScrollMode > View.OVER_SCROLL_NEVER) {
      throw new IllegalArgumentException("Unknown overscroll mode: " + overScrollMode);
    }

    if (null == this.recyclerView) {
      throw new IllegalStateException("view == null");
    }

    this.overScrollMode = overScrollMode;
    this.recyclerView.setOverScrollMode(overScrollMode);
  }

  public void setAnchorMode(final boolean anchorToBottom) {
    // Stored as 0 or 1; onMeasure uses it as the child index whose layout position it checks.
    this.anchorMode = anchorToBottom ? 1 : 0;
  }

  public void resetMeasuredHeight() {
    this.measuredHeight = 0;
  }

  public void setDefaultChildSize(final int defaultChildSize) {
    // With fixedSize set, onMeasure stops measuring children and adds the stored childSizes for
    // each item. Layout is requested only when the value changes.
    this.fixedSize = true;

    if (this.defaultChildSize != defaultChildSize) {
      this.defaultChildSize = defaultChildSize;
      this.requestLayout();
    }
  }

  @Override
  public void onItemsAdded(final RecyclerView recyclerView, final int positionStart, final int itemCount) {
    super.onItemsAdded(recyclerView, positionStart, itemCount);
    this.requestMeasurement();
  }

  @Override
  public void onItemsMoved(
          final RecyclerView recyclerView, final int from, final int to, final int itemCount) {
    super.onItemsMoved(recyclerView, from, to, itemCount);
    this.requestMeasurement();
  }

  @Override
  public void onItemsRemoved(final RecyclerView recyclerView, final int positionStart, final int itemCount) {
    super.onItemsRemoved(recyclerView, positionStart, itemCount);
    this.requestMeasurement();
  }

  @Override
  public void onItemsUpdated(final RecyclerView recyclerView, final int positionStart, final int itemCount) {
    super.onItemsUpdated(recyclerView, positionStart, itemCount);
    this.requestMeasurement();
  }

  @Override
  public void onItemsUpdated(
          final RecyclerView recyclerView,
          final int positionStart,
          final int itemCount,
          final Object payload) {
    super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
    this.requestMeasurement();
  }

  @Override
  public void onMeasure(
          final RecyclerView.Recycler recycler,
          final RecyclerView.State state,
          final int widthSpec,
          final int heightSpec) {

    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);

    // The padding flags are 1 when the mode bounds the size (AT_MOST or EXACTLY), which enables
    // the early stop and the cap below; the fixed flags mark EXACTLY.
    final int widthPadding = widthMode != View.MeasureSpec.UNSPECIFIED ? 1 : 0;
    final int heightPadding = heightMode != View.MeasureSpec.UNSPECIFIED ? 1 : 0;
    final int widthFixed = widthMode == View.MeasureSpec.EXACTLY ? 1 : 0;
    final int heightFixed = heightMode == View.MeasureSpec.EXACTLY ? 1 : 0;

    final int itemCount = state.getItemCount();
    final int childCount = this.getItemCount();
    final int recyclerChildCount = this.recyclerView.getChildCount();
    final int anchorInsets = MeasuredLayoutManager.unspecifiedMeasureSpec();

    // When both dimensions are exact, the size does not depend on the children, so the base class
    // measures.
    if (widthFixed != 0 && heightFixed != 0) {
      super.onMeasure(recycler, state, widthSpec, heightSpec);
      return;
    }

    // The cached size is reused when there is no item animator and both cached values are
    // non-zero, or when an animator is set and more children are attached than the adapter has
    // items.
    if (((this.recyclerView.getItemAnimator() == null && this.measuredHeight != 0 && this.measuredWidth != 0))
            || (this.recyclerView.getItemAnimator() != null && childCount < this.recyclerView.getChildCount())) {
      super.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
      return;
    }

    final boolean alignVertically = this.getOrientation() == LinearLayoutManager.VERTICAL;

    fillChildSizes(widthSize, heightSize, alignVertically);
    recycler.clear();

    this.measuredWidth = 0;
    this.measuredHeight = 0;

    for (int i = ZERO_VALUE; i < childCount; i += 1) {
      if (alignVertically) {
        if (!this.fixedSize && i < itemCount) {
          // If the view at the anchor index is bound to another position, this item is skipped and
          // measuredHeight is reset, which discards the height summed so far.
          final View anchorView = this.recyclerView.getChildAt(this.anchorMode);
          if (anchorView != null
                  && this.recyclerView.getChildViewHolder(anchorView) != null
                  && this.recyclerView.getChildViewHolder(anchorView).getLayoutPosition()
                  != this.anchorMode) {
              this.measuredHeight = ZERO_VALUE;
              continue;
          } else {
              this.measureChild(
                      recycler, i, widthSize, anchorInsets, this.childSizes, widthMode, heightMode);
              this.lastLaidOutPosition = i;
          }
        }

        this.measuredHeight += this.childSizes[ONE_VALUE];

        if (i == 0) {
            this.measuredWidth = this.childSizes[ZERO_VALUE];
        }

        // Stops once the bounded height is filled. For example, with AT_MOST 500 and items 120
        // high, the loop stops after the fifth item at 600; padding is then added and the total is
        // capped back to 500.
        if (heightPadding != 0 && this.measuredHeight >= heightSize) {
          break;
        }
      } else {
        if (!this.fixedSize && i < itemCount) {
            this.measureChild(
                    recycler, i, anchorInsets, heightSize, this.childSizes, widthMode, heightMode);
            this.lastLaidOutPosition = i;
        }

        this.measuredWidth += this.childSizes[ZERO_VALUE];

        if (i == 0) {
            this.measuredHeight = this.childSizes[ONE_VALUE];
        }

        if (widthPadding != 0 && this.measuredWidth >= widthSize) {
          break;
        }
      }
    }

    if (widthFixed != 0) {
        this.measuredWidth = widthSize;
    } else {
        this.measuredWidth += this.getPaddingLeft() + this.getPaddingRight();

      if (widthPadding != 0) {
          this.measuredWidth = Math.min(this.measuredWidth, widthSize);
      }
    }

    if (heightFixed != 0) {
        this.measuredHeight = heightSize;
    } else {
        this.measuredHeight += this.getPaddingTop() + this.getPaddingBottom();

      if (heightPadding != 0) {
          this.measuredHeight = Math.min(this.measuredHeight, heightSize);
      }
    }

    this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);

    // When more children are attached than there are items, measuredHeight is zeroed after
    // reporting, so the next pass skips the no-animator cache.
    if (recyclerChildCount > childCount) {
      this.measuredHeight = ZERO_VALUE;
    }
  }

  @Override
  public void setOrientation(final int orientation) {
    super.setOrientation(orientation);

    this.measuredHeight = ZERO_VALUE;
  }

  public void resetFixedSize() {
    this.fixedSize = false;
    setDefaultChildSize(DEFAULT_SIZE);
  }

  void requestMeasurement() {
    // With an item animator this does nothing. Otherwise it clears the cached height and posts a
    // LayoutRequestTask to the recycler view, so the request runs later on its message queue.
    if (this.recyclerView.getItemAnimator() != null) {
      return;
    }
    this.measuredHeight = ZERO_VALUE;
    this.recyclerView.post(new LayoutRequestTask(this));
  }


}
