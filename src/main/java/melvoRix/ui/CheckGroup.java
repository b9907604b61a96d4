/*
 * Lays out a row or column of check boxes built from CheckBoxItem entries, with the group itself
 * nested inside its own inner LinearLayout once attachToContainer runs. Each addItem creates a
 * CheckBox tagged with its item, wires the shared focus and checked-change listeners, and gives it
 * a normal-skin background and padding made from its own padding, the stored padding percentages
 * and a border inset. suppressListener is raised around programmatic check changes and is exposed,
 * with the result listener, through the static accessors. Skins, images and paddings should be set
 * before addItem, since boxes already added keep what they got then; setLevel and
 * updateBackgrounds reapply padding and backgrounds later.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Objects;

public class CheckGroup extends LinearLayout implements ViewStateControl {

    /**
     * Stops attachToContainer from adding this view to innerLayout more than once.
     */
    boolean attached = false;

    public static final String WIDGET_NAME = "KonyCheckGroup";
    /**
     * Kept in the order addItem received them; every per-item loop below reaches each CheckBox
     * through this list.
     */
    ArrayList<CheckBoxItem> items;
    private Context context;
    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;
    private ResultCallback4 listener = null;
    /**
     * Last level given to setLevel, replayed by resetState.
     */
    private int percent;
    /**
     * Layout params for innerLayout; the width, height, weight and gravity setters write here, and
     * they reach innerLayout when applyContainerParams or attachToContainer sets them.
     */
    private LinearLayout.LayoutParams containerParams = null;
    private LinearLayout.LayoutParams innerParams = null;
    private SkinStyle normalBackground = null;
    private SkinStyle selectedBackground = null;
    /**
     * Built from selectedBackground and handed to every view passed to applySelectedBackground;
     * release detaches and frees it.
     */
    private Drawable background = null;

  public static final int	 GRAVITY_TOP_LEFT = 51;
    public static final int	 GRAVITY_TOP_RIGHT = 53;
      public static final int	 GRAVITY_BOTTOM_RIGHT = 85;
      public static final int	 GRAVITY_LEFT_CENTER = 19;
      
      public static final int	 GRAVITY_RIGHT_CENTER = 21;
        public static final int	 GRAVITY_CENTER = 17;
        public static final int	 GRAVITY_BOTTOM_LEFT = 83;
          public static final int	 GRAVITY_TOP_CENTER = 49;
            public static final int	 GRAVITY_BOTTOM_CENTER = 81;

    private int[] margins = {0,0,0,0};
    /**
     * Left, top, right, bottom; addItem adds them unscaled, while setLevel scales them by the
     * level percentage.
     */
    private int[] paddings = {0,0,0,0};
    /**
     * Holds the padding the most recently added check box had before extras were added; each
     * addItem overwrites it, and setLevel uses it for every child.
     */
    private int[] basePadding = {0,0,0,0};
    AnchorPopupManager decorator = null;
    private View.OnFocusChangeListener focusListener = new FocusListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);
    private boolean suppressListener;
    private LinearLayout innerLayout = null;
    private boolean readOnly = false;
    TouchListener touchListener;


    
  /**
   * Static, so one value serves every CheckGroup; -1 means not yet computed, and the first addItem
   * on any group fills it from that group's skins.
   */
  private static int cachedBasePadding = -1;


    /**
     * Detaches and frees the selected-state drawable, drops each item's icon and the touch
     * listener, and removes any anchored popup.
     */
    public void release()
    {
      if(background != null)
      {
        background.setCallback(null);
        SkinStyle.releaseDrawable(background);
      }
      
      if(items != null)
      {
        int itemCnt = items.size();
        for(int i = 0;i < itemCnt; i++)
        {
          CheckBoxItem item = items.get(i);
          if(item != null) item.icon = null;
        }
      }
      touchListener = null;
      stopDecorator();
    }
    
    /**
     * Returns the larger border size of the two skins, counting a missing skin as 0 and raising a
     * negative normal size to 0; for example normal 3 and selected 5 give 5.
     */
    public int computeMaxInset()
    {
      int normalInset = 0;
      if(normalBackground != null)
      {
        normalInset = normalBackground.getBorderSize();
        if(normalInset < 0)
        {
        normalInset = 0;
        }
      }
      int selectedInset = 0;
      if(selectedBackground != null)
      {
        selectedInset = selectedBackground.getBorderSize();
      }
      return (selectedInset>=normalInset)?selectedInset:normalInset;
    }

    public CheckGroup(Context context)
    {
        super(context);
        this.context = context;
        // Created empty; this group is not placed inside it until attachToContainer.
        innerLayout = new LinearLayout(context);
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        innerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        items = new ArrayList<CheckBoxItem>();
    }
    
    public ArrayList<CheckBoxItem> getItems()
    {
      return items;
    }
    
    public void clearItems()
    {
      removeAllViews();
      items.clear();
    }
    
    public void setContainerVisible(boolean visible)
    {
      innerLayout.setVisibility(visible?VISIBLE:GONE);
    }
    
    public void setGroupVisibility(int visibility)
    {
      this.setVisibility(visibility);
      innerLayout.setVisibility(visibility);
    }
    
    public View getInnerLayout()
    {
      return innerLayout;
    }

    // Places this group inside the inner container only once
    public void attachToContainer()
    {
      // A second addView would fail, because this view already has innerLayout as its parent.
      if(attached)
      {
        return;
      }
      innerLayout.setLayoutParams(containerParams);
      innerLayout.addView(this, innerParams);
      attached = true;
    }
    
    /**
     * Checks the first item whose value equals key, with Objects.equals letting a null key match a
     * null value; other boxes keep their state, so this adds to the selection rather than
     * replacing it.
     */
    public void setCheckedByKey(String key)
    {
      boolean found = false;
      CheckBoxItem item = null;
      for(int i=0; i<items.size(); i++)
      {
        item = items.get(i);
        if(Objects.equals(item.value, key))
        {
          found = true;
          break;
        }
      }
      
      // With no match nothing changes and a message naming the key goes to hmg.
      if(!found)
      {
        KonyApplication.yg().hmg(3, WIDGET_NAME, "CheckGroup: key not found - " + key);
      }
      else
      {
        // The flag is raised only while setChecked runs and can be read through isSuppressed.
        suppressListener = true;
        item.checkBox.setChecked(true);
        suppressListener = false;
      }
    }

    public void setItemsEnabled(boolean enabled)
    {
      for(int i=0; i<items.size(); i++)
      {
        items.get(i).checkBox.setEnabled(enabled);
      }
    }
    
    public void uncheckAll()
    {
      // Only boxes that are currently checked are changed, and the flag stays raised across the
      // whole loop.
      suppressListener = true;
      for(int i=0; i<items.size(); i++)
      {
        CheckBoxItem item = items.get(i);
        if(item.checkBox.isChecked())
        {
          item.checkBox.setChecked(false);
        }
      }
      suppressListener = false;
    }
    
    public void addItem(CheckBoxItem item)
    {
      // Computed once from whichever group first adds an item; later skin changes do not update
      // it.
      if(cachedBasePadding == -1) 
    	  cachedBasePadding = computeMaxInset();
      items.add(item);
      // A new CheckBox is made on each call and replaces any box the item held before.
      item.checkBox = new CheckBox(context);
      item.checkBox.setText(item.caption);
      if(item.label != null)
      {
        item.checkBox.setContentDescription(item.label);
      }
      else if (KonyMain.zy >= 16) 
      {
        item.checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      }

      if(normalBackground != null)
      {
        // The icon has to exist before applyBackgroundTo, which reads it back through the tag.
        item.icon = normalBackground.buildDrawable();
      }
      // Set before applyBackgroundTo, which finds the item through getTag.
      item.checkBox.setTag(item);
      item.checkBox.setOnCheckedChangeListener(checkedListener);

      // A custom button drawable is built only when at least one image was set;
      // createStateDrawable supplies bundled images for the missing half.
      if(checkedDrawable != null || uncheckedDrawable != null)
      {
        item.checkBox.setButtonDrawable(createStateDrawable().mutate());
      }
      item.checkBox.setOnFocusChangeListener(focusListener);
      applyBackgroundTo(item.checkBox);
      // applyPadding reads the box's current padding, so it runs after the background has been
      // applied.
      applyPadding(item, cachedBasePadding);
      addView(item.checkBox);
    }

    public void applyContainerParams(){
      innerLayout.setLayoutParams(containerParams);
    }

    public void applyOrientation(int orientation)
    {
      super.setOrientation(orientation);
    }

    /**
     * A zero width lets LinearLayout share space by weight; nothing changes on screen until
     * containerParams is applied to innerLayout.
     */
    public void setWeight(float weight)
    {
      containerParams.width = 0;
      containerParams.weight = weight;
    }

    /**
     * In a horizontal group the width is split evenly with integer division, for example 300
     * across 3 items gives 100 each; in a vertical group each box gets the full width. With no
     * items neither loop runs, so width/count is never evaluated.
     */
    public void setItemWidth(int width)
    {
      containerParams.width = width;
      
      int count = items.size();
      int orientation = this.getOrientation();
      if(orientation == HORIZONTAL)
      {
        for(int i = 0; i < count; i++)
        {
          items.get(i).checkBox.setWidth(width/count);
        }
      }
      else
      {
        for(int i = 0; i < count; i++)
        {
          items.get(i).checkBox.setWidth(width);
        }
      }
    }
    
    /**
     * Expects at least four entries in left, top, right, bottom order; they are copied into the
     * margins field and also applied to innerLayout through containerParams.
     */
    public void setMargins(int[] margins)
    {
      for(int i = 0; i < 4; i++)
      {
        this.margins[i] = margins[i];
      }
      MarginHelper.applyPaddingOrMargins(margins, innerLayout, containerParams);
      
    }

    /**
     * Only stores the values; they take effect at the next addItem or setLevel.
     */
    public void setPaddingPercent(int[] paddings)
    {
      for(int i = 0; i < 4; i++)
      {
        this.paddings[i] = paddings[i];
      }
    }
    
    public void setListener(ResultCallback4 resultCallback)
    {
      listener = resultCallback;
    }

    static boolean isSuppressed(CheckGroup checkGroup)
    {
      return checkGroup.suppressListener;
    }

    static ResultCallback4 getListener(CheckGroup checkGroup)
    {
      return checkGroup.listener;
    }

    public SkinStyle getNormalBackground()
    {
      return normalBackground;
    }
    public void setNormalBackground(SkinStyle normal)
    {
      normalBackground = normal;
    }

    public SkinStyle getSelectedBackground()
    {
      return selectedBackground;
    }

    /**
     * A null skin is ignored, keeping the previous skin and its drawable; otherwise the shared
     * drawable is rebuilt.
     */
    public void setSelectedBackground(SkinStyle selected)
    {
      if(selected != null)
      {
        selectedBackground = selected;
        background = selected.buildDrawable();
      }
    }

    /**
     * Records the box's current padding into basePadding and adds the unscaled paddings plus the
     * inset to each side; for example left 4, paddings[0] 10 and inset 2 give 16.
     */
    private void applyPadding(CheckBoxItem item, int padding)
    {
      if(item == null)
        return;
      int left = item.checkBox.getPaddingLeft();
      basePadding[0] = left;
      int right = item.checkBox.getPaddingRight();
      basePadding[2] = right;
      int top = item.checkBox.getPaddingTop();
      basePadding[1] = top;
      int bottom = item.checkBox.getPaddingBottom();
      basePadding[3] = bottom;
      item.checkBox.setPadding(  left + this.paddings[0] + padding
                               , top  + this.paddings[1] + padding
                               , right + this.paddings[2] + padding
                               , bottom + this.paddings[3] + padding);
    }
    
    /**
     * Sets the same four values on every child view, not just boxes listed in items.
     */
    public void applyPaddingToChildren(int[] padding)
    {
      for(int i = 0; i < getChildCount(); i++)
      {
        getChildAt(i).setPadding(padding[0], padding[1], padding[2], padding[3]);
      }
    }
  
    /**
     * Each side is paddings[i]*level/100 plus basePadding and the shared inset; for example
     * paddings[0] 15 at level 50 gives 7 after integer truncation, and with basePadding 8 and
     * inset 2 the left padding becomes 17.
     */
    @Override
    public void setLevel(int level)
    {
      percent = level;
      int[] padding = {0,0,0,0};
      
      padding[0] = paddings[0]*level/100;
      padding[1] = paddings[1]*level/100;
      padding[2] = paddings[2]*level/100;
      padding[3] = paddings[3]*level/100;
      
      int offset = cachedBasePadding;
      
      padding[0] += basePadding[0] + offset;
      padding[1] += basePadding[1] + offset;
      padding[2] += basePadding[2] + offset;
      padding[3] += basePadding[3] + offset;
      
      applyPaddingToChildren(padding);
    }
    
    @Override
    public boolean isActive()
    {
      return readOnly;
    }
    
    @Override
    public void setVisibleFlag(boolean visible)
    {
        readOnly = visible;
    }

    @Override
    public String getWidgetName()
    {
        return WIDGET_NAME;
    }
    
    @Override
    public void setElevation(float newElevation) 
    {
      int itemsCnt = items.size();
      for(int i = 0; i < itemsCnt; i++)
      {
        CheckBox checkBox =  items.get(i).checkBox;
        if(checkBox != null)
        {
          ViewUtils2.setElevation(checkBox, newElevation);
        }
      }
    }
    
    
    @Override
    public void setOutlineProvider(ViewOutlineProvider newOutlineProvider) 
    {
      int itemsCnt = items.size();
      for(int i = 0; i < itemsCnt; i++)
      {
        CheckBox checkBox =  items.get(i).checkBox;
        if(checkBox != null)
        {
          OutlineHelper4.applyOutlineProvider(checkBox, newOutlineProvider);
        }
      }
    }
    
    /**
     * Reapplies padding at the last stored level.
     */
    @Override
    public void resetState()
    {
      setLevel(percent);
    }
    
    public void refreshFocus()
    {
      updateBackgrounds(this.isFocused());
    }
    
    /**
     * Acts only when unfocused: each item's icon is rebuilt from normalBackground, or set to null
     * when there is none, and applied again; a focused call changes nothing.
     */
    public void updateBackgrounds(boolean hasFocus)
    {
      if(!hasFocus)
      {
        int itemsCnt = items.size();
        for(int i = 0; i < itemsCnt; i++)
        {
          CheckBoxItem item =  items.get(i);
         if(item != null)
         {
           item.icon = (normalBackground != null)?normalBackground.buildDrawable():null;
           applyBackgroundTo(item.checkBox);
         }
       }
      }
    }
 
    public void applySelectedBackground(TextView tgt)
    {
      if(selectedBackground != null)
      {
        selectedBackground.applyTextViewAttributes(tgt);
        tgt.setBackgroundDrawable(background);
      }
    }
    
    /**
     * Does nothing without a normal skin; the background comes from the item stored in the view's
     * tag, so views with no tag get the text attributes only.
     */
    public void applyBackgroundTo(TextView tgt)
    { 
      if(normalBackground != null)
      {
        normalBackground.applyTextViewAttributes(tgt);
        CheckBoxItem item = ((CheckBoxItem)tgt.getTag());
        if(item != null)
        {
          tgt.setBackgroundDrawable(item.icon);
        }
      }
    }

    /**
     * Re-setting the normal skin only reassigns the field; re-setting the selected skin rebuilds
     * the shared drawable when that skin is non-null, and the items are then refreshed if the
     * group is not focused.
     */
    public void refreshBackgrounds()
    {
      setNormalBackground(normalBackground);
      setSelectedBackground(selectedBackground);
      updateBackgrounds(this.isFocused());
    }

    public void stopDecorator()
    {
      if(decorator != null)
      {
        decorator.removePopup();
        decorator = null;
      }
    }
    
    /**
     * Creates the popup manager on first use and reuses it; y is truncated to an int.
     */
    public void applyDecorator(float left, float y)
    {
      if(decorator == null)
      {
        decorator = new AnchorPopupManager();
      }
      decorator.showAnchored(this, left, (int)y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
      super.onLayout(changed, l, t, r, b);
      if(decorator != null)
      {
        decorator.layoutPopup(l, t, r, b);
      }
    }
    
    /**
     * markHidden runs after every pass that draws the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
      super.dispatchDraw(canvas);
      if(decorator != null)
      {
        decorator.markHidden();
      };
    }

    /**
     * When NativeBridge.isSecure() is true every touch is intercepted, so no check box receives it
     * and the touch listener is not called; otherwise the listener sees each event before default
     * handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
      if(NativeBridge.isSecure())
      {
        return true;
      }
      if(touchListener != null)
        touchListener.onTouch(event);
      return super.onInterceptTouchEvent(event);
    }
    
    public void setTouchListener(TouchListener listener)
    {
      touchListener = listener;
    }

    public void setContainerGravity(int gravity)
    {
      containerParams.gravity = gravity;
      innerLayout.setGravity(containerParams.gravity);
    }
    
    public void setUncheckedImage(Object imgSrc)
    {
      // A String is loaded by name and any other object goes to wrapBitmapDrawable; boxes already
      // added keep the button drawable they got in addItem.
      KonyApplication.yg().hmg(
          0,
          WIDGET_NAME,
          "Setting the Unticked Image ");
      uncheckedDrawable = imgSrc instanceof String?SkinStyle.loadDrawableByName((String) imgSrc):SkinStyle.wrapBitmapDrawable(imgSrc);
    }

    public void setCheckedImage(Object imgSrc)
    {
      KonyApplication.yg().hmg(
          0,
          WIDGET_NAME,
          "Setting the ticked Image ");
      checkedDrawable = imgSrc instanceof String?SkinStyle.loadDrawableByName((String) imgSrc):SkinStyle.wrapBitmapDrawable(imgSrc);
    }

    /**
     * Each call returns a new StateListDrawable whose first entry matches views in the given state
     * and whose second, negated entry matches views without it; either image falls back to a
     * bundled one when not set.
     */
    public Drawable createStateDrawable()
    {
        StateListDrawable drawable = new StateListDrawable();
        if(checkedDrawable != null)
        {
            drawable.addState(new int[] {
            16842912
            }, checkedDrawable);
        } else {
            drawable.addState(new int[] {
                    16842912
                }, KonyMain.getActContext().lv("btn_check_on.png"));
        }

        if(uncheckedDrawable != null)
        {
            drawable.addState(new int[] {
                        -16842912
            }, uncheckedDrawable);
        } else {
            drawable.addState(new int[] {
                    -16842912
            }, KonyMain.getActContext().lv("btn_check_off.png"));
        }
        return drawable;
    }
    /**
     * Mirrors setItemWidth along the other axis: a vertical group splits the height, for example
     * 120 across 4 items gives 30 each, while a horizontal group gives each box the full height.
     */
    public  void setItemHeight(int height) {
      containerParams.height = height;
      int count = items.size();
      int orientation = this.getOrientation();
      if(orientation == VERTICAL)
      {
        for(int i = 0; i < count; i++)
        {
          items.get(i).checkBox.setHeight(height/count);
        }
      }
      else
      {
        for(int i = 0; i < count; i++)
        {
          items.get(i).checkBox.setHeight(height);
        }
      }

    }
    
    /**
     * A label makes the group focusable, describes it and marks it important for accessibility
     * when zy is at least 16; without a label it becomes unfocusable and is either marked
     * unimportant or given an empty description.
     */
    public void setAccessibilityDescription(String label){
        boolean isFocusable = false;

        if(label != null) {
          this.setContentDescription(label);
          isFocusable = true;

            if(KonyMain.zy >= 16) {
              setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else  {
          if(KonyMain.zy >= 16) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
          }   else { 
            this.setContentDescription("");
          }
        }
          setFocusable(isFocusable);
      
    }
/**
 * Returns the checked CheckBoxItem objects in the order they were added, as Object[]; the array is
 * empty when none are checked.
 */
public Object[] getCheckedItems(){
    ArrayList<CheckBoxItem> checkedItems = new ArrayList<CheckBoxItem>();
	
	int count = items.size();
	for(int i=0; i< count; i++) {
	  CheckBoxItem item = items.get(i);
	  if(item.checkBox.isChecked()){
	    checkedItems.add(item);
	  }
	}
	return checkedItems.toArray();
  }
}
