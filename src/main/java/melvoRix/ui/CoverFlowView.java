/*
 * Shows a list of image path strings through an ImageListAdapter created in the constructor, and
 * wraps itself in a LinearLayout container that is handed out by getContainer. The item list, item
 * size, mode, click listener and notification flag are private, but package-level static accessors
 * let other classes read or change them. Item edits only change the list, so refresh or
 * refreshLayout must follow for the adapter to see them. Once release has run, the list is null
 * and no item method should be called.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CoverFlowView extends BaseLayout implements CanvasComponent
{
  /**
   * Values stored by setMode and read back through getMode; the constructor starts in MODE_FLOW.
   */
  public static int MODE_FIXED = 1;

  public static int MODE_FLOW = 2;

  public static int MODE_CUSTOM = 3;
  private ImageListAdapter adapter;
  public String imagePath;
  private int itemHeight;
  private int itemWidth;
  private ArrayList<String> items;
  public String label;
  private View.OnClickListener listener;
  private StateStore localListener;
  /**
   * True only while refreshLayout is inside its refresh call; read through
   * isNotificationInProgress.
   */
  private boolean notificationInProgress;
  public int selectedIndex;
  private LinearLayout view;
  private int mode;
  private Rect margin;
  /**
   * Guards addToLayout so the container is configured and this view is added to it only once.
   */
  private boolean widgetContainerLaidOut;

  public CoverFlowView(Context context)
  {
    super(context);
    this.itemHeight = 100;
    this.itemWidth = 100;
    this.mode = MODE_FLOW;
    this.notificationInProgress = false;
    this.items = new ArrayList<>();
    // Converts the 100 dp defaults to pixels, so every later size, including setImage's zero
    // checks, is in pixels.
    this.itemHeight = SkinStyle.dpToPx(this.itemHeight);
    this.itemWidth = SkinStyle.dpToPx(this.itemWidth);
    this.view = new LinearLayout(context);
    this.adapter = new ImageListAdapter(this,context);
    setItemAdapter(adapter);
    setItemSelectionListener(new SelectionListener(this));
  }

  /**
   * Static accessors give other classes in the package access to this instance's private state.
   */
  static ArrayList getItems(CoverFlowView coverFlow)
  {
    return coverFlow.items;
  }

  static void setItemHeight(CoverFlowView coverFlow, int height)
  {
    coverFlow.itemHeight = height;
  }

  static StateStore getLocalListener(CoverFlowView coverFlow)
  {
    return coverFlow.localListener;
  }

  static boolean isNotificationInProgress(CoverFlowView coverFlow)
  {
    return coverFlow.notificationInProgress;
  }

  static View.OnClickListener getClickListener(CoverFlowView coverFlow)
  {
    return coverFlow.listener;
  }

  static int getMode(CoverFlowView coverFlow)
  {
    return coverFlow.mode;
  }

  static void setItemWidth(CoverFlowView coverFlow, int width)
  {
    coverFlow.itemWidth = width;
  }

  static int getItemWidth(CoverFlowView coverFlow)
  {
    return coverFlow.itemWidth;
  }

  static int getItemHeight(CoverFlowView coverFlow)
  {
    return coverFlow.itemHeight;
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside the list, as does replaceItem.
   */
  public void removeItem(int paramInt)
  {
    this.items.remove(paramInt);
  }

  public void selectItemAt(int paramInt)
  {
    scrollToItem(paramInt, true);
  }

  public void setContainerVisible(boolean b) {
    this.view.setVisibility(b ? VISIBLE: GONE);
  }

  public void setOnItemClickListener(View.OnClickListener listener)
  {
    this.listener = listener;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setTitle(String title)
  {
  }

  /**
   * Loads the drawable only when a path is given and a size is 0, and fills in only the zero
   * sizes. For example, width 0 and height 200 gives the drawable's intrinsic width with height
   * still 200. The constructor sets both sizes to nonzero values, so this applies only after a
   * size setter has stored 0.
   */
  public void setImage(String imagePath)
  {
    this.imagePath = imagePath;
    Drawable drawable = null;
    if ((this.imagePath != null) && (this.itemWidth == 0 || this.itemHeight == 0))
    {
      drawable = SkinStyle.loadDrawableByName(this.imagePath);
      if (this.itemWidth == 0) {
        this.itemWidth = drawable.getIntrinsicWidth();
      }
      if (this.itemHeight == 0) {
        this.itemHeight = drawable.getIntrinsicHeight();
      }
    }
  }

  public void addToLayout()
  {
    if (!this.widgetContainerLaidOut)
    {
      // The container fills its parent's width and wraps its content's height.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Margins apply only if setMarginRect ran before the first addToLayout.
      if (this.margin!=null) {
        MarginHelper.applyPaddingOrMargins(new int[] { this.margin.left, this.margin.top, this.margin.right, this.margin.bottom }, this.view, layoutParams);
      }
      this.view.setLayoutParams(layoutParams);
      // Places this view inside the container, so the container is what gets added to the screen.
      this.view.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.widgetContainerLaidOut = true;
    }
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }

  public void setMargins(int[] paramArrayOfInt)
  {

  }

  public void setCyclic(boolean paramBoolean)
  {
  }

  public void setLoop(boolean paramBoolean)
  {
  }

  public void setHorizontalSpacing(int paramInt)
  {
  }

  public void setVerticalSpacing(int paramInt)
  {
  }

  public void refresh() {
    this.adapter.notifyDataSetChanged();
  }

  public void setSelectedIndex(int paramInt)
  {
    // Only an in-range index is stored, but selectPosition gets the index anyway. With 5 items, 3
    // is stored, while 7 leaves selectedIndex unchanged and is still passed on.
    if ((paramInt >= 0) && (paramInt < this.adapter.getCount()))
    {
      this.selectedIndex = paramInt;
    }
    selectPosition(paramInt,true);
  }

  public void applyFocusedBackground(SkinStyle paramSkinStyle)
  {
  }

  public View getContainer() {
    return this.view;
  }

  public void applyBackground(SkinStyle paramSkinStyle)
  {
  }

  @Override
  public String getWidgetName() {
    return "KonyCoverFlow2";
  }

  public int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public void removeFromLayout()
  {

  }

  public void setListener(StateStore paramStateListener)
  {
    this.localListener = paramStateListener;
  }
  public void release() {
    // Detaches the adapter before dropping the list.
    setItemAdapter(null);
    this.items = null;
  }

  public void setFocusIndex(int paramInt)
  {
  }

  public void setItemWidthDp(int paramInt)
  {
    this.itemWidth = SkinStyle.dpToPx(paramInt);
  }

  public void setItemHeightDp(int paramInt)
  {
    this.itemHeight = SkinStyle.dpToPx(paramInt);
  }

  public void setScrollable(boolean paramBoolean)
  {
  }

  public void setSpeed(int paramInt)
  {
  }

  public void setItemRotation(float paramFloat)
  {
  }

  public void setContainerVisibility(int setVisibility)
  {
    this.view.setVisibility(setVisibility);
  }

  public void setMarginRect(int[] paramArrayOfInt)
  {
    // Reads entries 0 to 3 as left, top, right and bottom, so the array needs at least four
    // values.
    this.margin=new Rect(paramArrayOfInt[0],paramArrayOfInt[1],paramArrayOfInt[2],paramArrayOfInt[3]);
  }

  public void clearItems()
  {
    this.items.clear();
  }

  /**
   * Only the first string is stored; the second is ignored.
   */
  public void addItem(String paramString1, String paramString2)
  {
    this.items.add(paramString1);
  }

  public void replaceItem(String paramString1, int paramInt)
  {
    this.items.set(paramInt, paramString1);
  }

  public void insertItem(String paramString1, int paramInt, String paramString2)
  {
    // A null string is skipped, as is any call after release has cleared the list.
    if ((paramString1 != null) && (this.items != null))
    {
      this.items.add(paramInt, paramString1);
    }
  }

  public void refreshLayout()
  {
    // The flag is true only during the adapter notification, and the container is then asked for a
    // new layout pass.
    notificationInProgress = true;
    refresh();
    notificationInProgress = false;
    view.requestLayout();
  }
}
