/*
 * Provides a LinearLayout-based container whose size, margins, weight and own gravity are staged
 * in a private LayoutParams object and whose background comes from skin drawables.
 * applyBackground, applyLayoutParamsOnce and reapplyLayoutParams push that state onto the view.
 * The background has a fixed precedence: a ripple builder first, then a focus skin combined with
 * the normal skin in a StateListDrawable, then the normal skin alone, which may be loaded
 * asynchronously from a remote image. Each child add first detaches the child from any earlier
 * parent, and each add or remove refreshes an optional WeightSpacer used for strict percentage
 * sizing. Touch handling feeds gesture and scale detectors grouped by an integer view type, turns
 * consumed releases into cancels, and intercepts moves past the touch slop, while a disabled
 * instance swallows all touch and key events.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

import java.util.Vector;

/**
 * Handles its own context-menu creation and item clicks, and supplies its KeyProvider token
 * through getToken.
 */
public class BoxLayout
extends LinearLayout
implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, KeyProvider
{
    protected float alpha;

    /**
     * These match LinearLayout's own orientation values, 1 for vertical and 0 for horizontal, so
     * setOrientation can hand them straight to the superclass.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;

    public static int RIGHT_GRAVITY = Gravity.RIGHT;
    public static int DEFAULT_GRAVITY = Gravity.LEFT;
    public static int DEFAULT_CENTER_GRAVITY = Gravity.CENTER;

    /**
     * Combined masks built by OR-ing one vertical and one horizontal Gravity flag; GRAVITY_CENTER
     * already covers both axes.
     */
    public static final int GRAVITY_CENTER = Gravity.CENTER;
    public static final int GRAVITY_TOP_CENTER_HORIZONTAL = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public static final int GRAVITY_TOP_LEFT = Gravity.TOP | Gravity.LEFT;
    public static final int GRAVITY_LEFT_CENTER_VERTICAL = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    public static final int GRAVITY_BOTTOM_CENTER_HORIZONTAL = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static final int GRAVITY_BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;
    public static final int GRAVITY_CENTER_VERTICAL_RIGHT = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    public static final int GRAVITY_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
    public static final int GRAVITY_BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
    private static final String TAG = "KonyBoxLayout";
    /**
     * Built from normalState and used for the enabled state in applyBackground; the static
     * setNormalDrawable lets other classes in the package replace it directly.
     */
    private Drawable normalDrawable;

    /**
     * Built from focusState; when non-null it makes applyBackground build a StateListDrawable
     * instead of using the normal drawable alone.
     */
    private Drawable focusedDrawable;
    private SkinStyle normalState = null;
    private SkinStyle focusState = null;
    /**
     * Staged parameters, starting as match-parent width by wrap-content height; setters change
     * this object without touching the view, and applyLayoutParamsOnce installs it.
     */
    private LayoutParams layoutParams = null;
    /**
     * Set by setPaddingArray; while it is null, applyBackground makes no explicit setPadding call.
     */
    private Rect padding = null;

    /* Whether the widthPercent and heightPercent values are adhered to strictly or not. */
    protected boolean percentageStrict;
    protected String descriptionText;

    /**
     * When it builds a non-null drawable, that drawable wins over both skin drawables in
     * applyBackground.
     */
    private RippleDrawableBuilder backgroundSource;
    /**
     * Created only by setPercentageStrict, and only when the strict flag and the global
     * adherePercentageStrictly property are both true; each child add or remove asks it to update
     * its spacer.
     */
    protected WeightSpacer percentageHelper;
    public int childGravity = 0;
    private boolean scrollFlag;
    private AsyncDrawableLoader asyncLoader;

    private GestureDetector gestureDetector;
    /**
     * Two-level map: the outer key is the caller's view type and the inner key is a slot number
     * assigned on insertion. A group is dropped once its inner array empties, so a non-zero outer
     * size means at least one detector is registered.
     */
    private SparseArray<SparseArray<GestureDetector>> gestureDetectors = new SparseArray<SparseArray<GestureDetector>>();
    private SparseArray<SparseArray<ScaleGestureDetector>> scaleDetectors = new SparseArray<SparseArray<ScaleGestureDetector>>();

    /**
     * Re-queued on each size change of a horizontal layout, so that it runs when the looper's
     * queue next goes idle.
     */
    MessageQueue.IdleHandler idleHandler = new IdleLayoutHandler(this);

    /**
     * Posted after a height or width change, so the follow-up work runs on a later pass of the
     * message queue instead of inside the setter.
     */
    Runnable layoutRunnable = new LayoutRequestTask6(this);

    /**
     * Guards applyLayoutParamsOnce; nothing in this class resets it once it is true.
     */
    boolean layoutApplied = false;
    private boolean passThrough = false;
    private boolean interactive = false;

    private Vector<MenuEntry> menuItems = null;
    private Dispatchable menuListener = null;
    /**
     * Position of the previous intercepted down or move event, measured against touchSlop to
     * detect a drag.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Platform distance in pixels that a touch may wander before it counts as a scroll; it is read
     * once, in the constructor.
     */
    private int touchSlop;


    /**
     * Picks and installs the background in precedence order. Example: with no ripple source, a
     * focus skin and a normal skin, the result is a StateListDrawable showing the focus drawable
     * when focused or pressed and the normal drawable otherwise; with only a normal skin, that
     * drawable is installed directly.
     */
    public void applyBackground(){
        Drawable backgroundDrawable = (backgroundSource != null) ? backgroundSource.buildDrawable() : null;
        if(backgroundDrawable != null){ // Highest precedence
            setBackgroundDrawable(backgroundDrawable);

            // Explicit padding is applied after the drawable because installing a new background
            // can replace the view's padding with the drawable's own padding.
            if(this.padding != null){
                setPadding(this.padding.left , this.padding.top , this.padding.right , this.padding.bottom ) ;
            }
        } else { // Lower precendence

            // The explicit padding is passed into any rounded-shape skin drawable before that
            // drawable is installed.
            if(padding != null) {
                if(focusedDrawable instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) focusedDrawable).setPadding(padding);
                }
            }
            if(padding != null) {
                if(normalDrawable instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) normalDrawable).setPadding(padding);
                }
            }

            if (focusedDrawable != null) {
                // Order matters here: StateListDrawable uses the first state set that matches, so
                // the focused and pressed entries must come before the plain enabled entry, or the
                // normal drawable would always win.
                StateListDrawable stateLstDrawable = new StateListDrawable();

                stateLstDrawable.addState(LinearLayout.FOCUSED_STATE_SET, focusedDrawable);
                stateLstDrawable.addState(LinearLayout.PRESSED_ENABLED_STATE_SET,
                        focusedDrawable);
                stateLstDrawable.addState(LinearLayout.ENABLED_STATE_SET, normalDrawable);

                setBackgroundDrawable(stateLstDrawable);
            } else{

                // Without a focus skin the normal drawable is used as is; for a rounded-shape
                // drawable the padding is read back with getPadding and set on the view, and any
                // other drawable gets the stored padding directly.
                setBackgroundDrawable(normalDrawable);
                if(padding != null) {
                    if(normalDrawable instanceof  RoundedShapeDrawable) {
                        Rect newPadding = new Rect();
                        ((RoundedShapeDrawable) normalDrawable).getPadding(newPadding);

                        setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom);

                    }else {
                        setPadding(padding.left, padding.top, padding.right, padding.bottom);
                    }
                }
            }
        }
    }

    public int getDefaultPadding() {
        return 0;
    }

    public int getPaddingDefault() {
        return 0;
    }

    /**
     * Returns the TAG constant as this instance's KeyProvider token.
     */
    @Override
    public String getToken(){
        return TAG;
    }

    /**
     * Baseline alignment is off, so children are not shifted to line up their text baselines. The
     * default gravity is left, and the staged params are created but not installed;
     * applyLayoutParamsOnce installs them.
     */
    public BoxLayout(Context context)
    {
        super(context);
        super.setBaselineAligned(false);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBoxGravity(BoxLayout.DEFAULT_GRAVITY);
        this.setDrawingCacheEnabled(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Does nothing unless the static zy field exceeds 3. A non-null description is set, and the
     * view is then marked important for accessibility when zy is at least 16, or made focusable
     * otherwise. A null description undoes this along the same split, clearing the text only on
     * the lower branch.
     */
    public void setContentDescriptionCompat(String cDesc) 
    {
        if (KonyMain.zy > 3) {
            if (cDesc != null) {
                this.setContentDescription(cDesc);
                if (KonyMain.zy >= 16) {
                     this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                else{
                    this.setFocusable(true);
                }
            } else  {
                if (KonyMain.zy >= 16) {
                    this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                else{
                    this.setContentDescription("");
                    this.setFocusable(false);
                }
            }
        }
    }

    /**
     * A width of 0 with a weight lets the parent LinearLayout share out leftover space by weight
     * instead of measuring this view's width first. Only the staged params change.
     */
    public void setWeight(float weight) 
    {
        layoutParams.width = 0;
        layoutParams.weight = weight;

    }

    public View asView() 
    {
        return this;
    }

    public void setFocusDrawableEnabled(boolean enabled) 
    {
    }

    /**
     * A view can have only one parent, and ViewGroup.addView throws IllegalStateException if the
     * child is still attached elsewhere, so every add path here calls this first. A child that is
     * already in this layout is removed and then re-added, so its position changes.
     */
    private void detachFromParent(View child) 
    {
        ViewGroup parent = (ViewGroup)(child.getParent());
        if (parent != null) {
            KonyApplication.yg().hmg(0, TAG,
                "The child being added already has a parent so removing it");
            parent.removeView(child);
        }
    }

    public void addViewToEnd(View child) 
    {
        detachFromParent(child);
        super.addView(child);
        this.notifyLayoutChanged();
    }

    /**
     * Called after every add and remove in this class; it does nothing unless percentage-strict
     * mode created a WeightSpacer.
     */
    public void notifyLayoutChanged() 
    {
    	if(percentageHelper != null)
    	{
    	    percentageHelper.updateSpacer();
    	}    
    }

    /**
     * ViewGroup.addView wraps the width and height in default layout params for the child.
     */
    public void addViewAt(View child, int width, int height) 
    {
        detachFromParent(child);
        super.addView(child, width, height);
        this.notifyLayoutChanged();
    }

    /**
     * An index past the end is clamped to the child count, which appends; for example, with 3
     * children an index of 7 becomes 3. The count is read after detaching, so re-adding a child
     * already in this layout clamps against the smaller count. Negative values are not clamped
     * here.
     */
    public void addViewIndex(View child, int index) 
    {
        detachFromParent(child);
        int s = this.getChildCount();
        if(index>s){
           index = s;
        }
        super.addView(child,index);
        this.notifyLayoutChanged();
    }

    /**
     * The supplied params are used for the child as given, replacing any params the child already
     * had.
     */
    public void addViewWithParams(View child,LayoutParams lp)
    {
        detachFromParent(child);
        super.addView(child,lp);
        this.notifyLayoutChanged();
    }

    public void removeViewAndNotify(View child)
    {
        super.removeView(child);
        this.notifyLayoutChanged();
    }

    /**
     * Registers this as the context-menu listener only for a non-null list; passing null later
     * leaves the listener registered, and onCreateContextMenu then adds nothing.
     */
    public void setContextMenuItems(Vector<MenuEntry> listItems)
    {
        menuItems = listItems;
        if(listItems != null)
            setOnCreateContextMenuListener(this);
    }

    
    /**
     * Changes only the staged params, like the other size setters.
     */
    public void setMatchHeight(boolean matchHeight)
    {
        this.layoutParams.height = matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Unlike setWidthAndRefresh, this also reapplies the background and the current layout params
     * before posting layoutRunnable.
     */
    public void setHeightAndRefresh(int height)
    {
        this.layoutParams.height = height;
        reapplyLayoutParams();
        post(layoutRunnable);
    }

    public void setWidthAndRefresh(int width)
    {
        this.layoutParams.width = width;
        post(layoutRunnable);
    }
    
    public void setSizeStub(int width, int height) 
    {
    }
    
    /**
     * Setting the view's current params again, even the same object, makes the framework request a
     * new layout. The step is skipped while the view has no params, for example before it is added
     * to a parent or before applyLayoutParamsOnce.
     */
    public void reapplyLayoutParams() 
    {
        this.applyBackground();
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if(lp != null){
            super.setLayoutParams(lp);
        }    
    }

    public void setInteractive(boolean enabled)
    {
        interactive = enabled;        
    }
    
    public boolean isInteractive()
    {
        return interactive;        
    }
    
    public void setStubFlagA(boolean flag)
    {
    }
    
    public void setStubFlagB(boolean flag)
    {
    }
    
    public void setStubFlagC(boolean flag)
    {
    }
    
    public void setStubFlagD(boolean flag)
    {
    }
    
    public void setStubFlagE(boolean flag)
    {
    }
    
    public void setStubView(View view)
    {
    }
    
    public void setStubIntA(int val)
    {
    }
    
    public void setStubIntB(int val)
    {
    }
    
    public void setStubIntC(int val)
    {
    }
    
    public void setStubIntD(int val)
    {
    }
    
    public void setStubIntE(int val)
    {
    }
    
    public void setStubFloat(float val)
    {
    }

    public void setDrawingOrder(int orderType)
    {

    }

    public View getAnchorView()
    {
        return null;
    }


    public void setLayoutCallback(LifecycleListener listener) {
    	
    }

    public boolean isPercentageStrict() {
        return this.percentageStrict;
    }

    /**
     * A missing or nil property counts as false, and any other value must be a Boolean or the cast
     * fails. Example: a true flag with a property of Boolean.TRUE creates a fresh WeightSpacer,
     * while a false flag leaves any earlier helper in place.
     */
    public void setPercentageStrict(boolean percentageStrict) {
        this.percentageStrict = percentageStrict;
        
        Object adherePercentageStrictly = ModuleHost.getProperty("adherePercentageStrictly");
        boolean doAdherePercentage = (adherePercentageStrictly==null || 
                adherePercentageStrictly == LuaNil.nil) ? false : ((Boolean) adherePercentageStrictly).booleanValue();

        if(this.percentageStrict && doAdherePercentage) {
            percentageHelper = new WeightSpacer(this);
        }    
    }
       
    /**
     * Expects at least four values in left, top, right, bottom order; they are staged in the
     * params, not applied to the view.
     */
    public void setMarginsArray(int[] margins) 
    {
        layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
    }    

    /**
     * Uses the same left, top, right, bottom order; a fresh Rect is stored on each call and used
     * by the next applyBackground.
     */
    public void setPaddingArray(int[] padding) 
    {
            this.padding = new Rect();
            this.padding.left = padding[0];
            this.padding.top = padding[1];
            this.padding.right = padding[2];
            this.padding.bottom = padding[3];
    }

    /**
     * A non-null skin rebuilds the focus drawable and also makes the view focusable, so the
     * focused state can be reached. Null clears the drawable but leaves focusability unchanged.
     */
    public void setFocusBackground(SkinStyle backgroundStyle)
    {  
        focusState = backgroundStyle;

        if (focusState != null) {
            focusedDrawable = focusState.buildDrawable();

            if(focusedDrawable instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) focusedDrawable).setPaddingEnabled(true);
            }
            this.setFocusable(true);
        } else {
            focusedDrawable = null;
        }
    }
    
    public SkinStyle getFocusState() {
        return focusState;
    }

    public SkinStyle getNormalState() {
        return normalState;
    }
    
    /**
     * When the skin builds no drawable because it points at a remote image, normalDrawable stays
     * null and the loaded image arrives later through DrawableCallback.
     */
    public void setBackgroundState(SkinStyle backgroundStyle) 
    {
        normalState = backgroundStyle;
        
        if(normalState != null){
            normalDrawable = normalState.buildDrawable();            
            if (normalDrawable == null && normalState.isRemoteImage()) {
                // Remote images are loaded in the background and applied when ready
                asyncLoader = new AsyncDrawableLoader(normalState.getImageSource());
                asyncLoader.setListener(new DrawableCallback(this));
                // An empty argument array is passed because the image source already went to the
                // constructor.
                asyncLoader.execute(new String[0]);
            }else if(normalDrawable instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) normalDrawable).setPaddingEnabled(true);
            }
        } else {
            normalDrawable = null;
        }

    }

    public void setBackgroundSource(RippleDrawableBuilder backgroundSource) {
        this.backgroundSource = backgroundSource;
    }

    public void setAlphaValue(float alpha){
        this.alpha = alpha;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }
    
    /**
     * Rebuilds both skin drawables from the stored skins, then reinstalls the background;
     * applyBackground must come last because it reads the drawables that the first two calls
     * replace.
     */
    public void refreshDrawables(){
        this.setBackgroundState(this.normalState);
        this.setFocusBackground(this.focusState);
        this.applyBackground();
    }
    
    /**
     * Sets this view's own gravity inside its parent through the staged params, whereas
     * setBoxGravity sets how this layout places its children.
     */
    public void setChildGravity(int gravity)
    {
        layoutParams.gravity = gravity;
    }

    public void setBoxGravity(int gravity)
    {
        super.setGravity(gravity);
    }

    /**
     * false uses GONE, so the view also gives up its space in the parent's layout.
     */
    public void setVisibilityFlag(boolean visibilityFlag) {
    	super.setVisibility(visibilityFlag ? View.VISIBLE : View.GONE);
    }
    
    public void setVisibilityCompat(int visibility) {
    	super.setVisibility(visibility);
    } 
  
    public void setAutoHide(boolean flag) 
    {
    }

    /**
     * Cancels any pending remote load, clears the drawables' callbacks so they no longer point at
     * this view, drops the background and both drawables, and removes every child. Only
     * normalDrawable goes through SkinStyle.releaseDrawable. The skins are kept, so
     * refreshDrawables can rebuild the drawables afterwards.
     */
    public void releaseResources() {
        if(asyncLoader != null) {
            asyncLoader.cancel(true);
        }
        if(normalDrawable != null) {
            normalDrawable.setCallback(null);
            SkinStyle.releaseDrawable(normalDrawable);
        }
        if(focusedDrawable != null) {
            focusedDrawable.setCallback(null);
        }
        this.setBackgroundDrawable(null);
        normalDrawable = null;
        focusedDrawable = null;

        // The helper is dropped only in strict mode, the same mode in which it can be created.
        if(percentageStrict) {
            percentageHelper = null;
        }
        // Remove all the children from the view.
        this.removeAllViews();
    }

    public void setMenuListener(Dispatchable menuListener){ 
        this.menuListener = menuListener;        
    }

    /**
     * Items are added only to an empty menu, so a menu already filled by another listener is left
     * alone, and disabled entries are skipped. Each item's id is the hash of its entry id, which
     * onMenuItemClick matches against, so entries whose ids hash alike resolve to the first one in
     * the list.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        if(menuItems!=null && menu.size()==0){
            for(MenuEntry menuItem:menuItems){
                if (!menuItem.isEnabled()) {
                    continue;
                }
                MenuItem item = menu.add(0,menuItem.getId().hashCode(),0,menuItem.getTitle());
                item.setOnMenuItemClickListener(this);
            }
        }
    }

    /**
     * Searches linearly from the menu id back to its entry; it returns false when there is no
     * listener, no list or no match, which leaves the click to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(menuListener!=null && menuItems != null){
            for(MenuEntry menuItem:menuItems){
                if(item.getItemId()==menuItem.getId().hashCode()){
                    menuListener.dispatch(menuItem);
                    return true;
                }
            }
        }
        return false;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setParentStateShared(boolean enable) {
        this.setDuplicateParentStateEnabled(enable);
    }
    
    /**
     * Removing before adding keeps the idle handler registered at most once, however many size
     * changes arrive before the queue goes idle. Only horizontal layouts do this, and a thread
     * without a Looper skips it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(this.getOrientation() == LinearLayout.HORIZONTAL){
            MessageQueue msgQueue = null;
            if(Looper.myLooper() != null){
                msgQueue = Looper.myQueue();
            }
            if(msgQueue != null){
                msgQueue.removeIdleHandler(idleHandler);
                msgQueue.addIdleHandler(idleHandler);
            }
        }
    }

    /**
     * A disabled layout reports every touch as handled without delivering it to itself or to any
     * child, so children cannot react while it is disabled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(isEnabled()) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }
    
    /**
     * With detectors registered, each detector sees the event even after another has consumed it.
     * A consumed ACTION_UP or ACTION_POINTER_UP is rewritten to ACTION_CANCEL before the
     * superclass sees it, so click handling for that release is cancelled; other consumed actions
     * return at once. This path always returns true, so the rest of the gesture keeps arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int gestureSize = gestureDetectors.size();
        int scaleDetectorsSize = scaleDetectors.size();
        boolean result = true;
        if(gestureSize > 0 || scaleDetectorsSize >0){
            boolean eventConsumed = false;
            for(int index = 0 ; index < gestureSize; ++index){
                SparseArray<GestureDetector> array =  gestureDetectors.valueAt(index);
                for(int i = 0 ; i < array.size() ; ++i){
                    boolean consume = array.valueAt(i).onTouchEvent(event);
                    // Works as a logical OR: once any detector returns true, the flag stays true.
                    eventConsumed = consume ? consume : eventConsumed;
                }                
            }
            for(int index = 0 ; index < scaleDetectorsSize ;++index ){
                SparseArray<ScaleGestureDetector> array =  scaleDetectors.valueAt(index);
                for(int i = 0 ; i < array.size() ; ++i){
                    boolean consume = array.valueAt(i).onTouchEvent(event);
                    eventConsumed = consume ? consume : eventConsumed;
                }                
            }
            // A consumed release is passed on as a cancel
            if(eventConsumed && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)){
                // This changes the caller's event object in place, so any code that reads it
                // afterwards sees the cancel.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }else if(eventConsumed){
                return true;
            }
            super.onTouchEvent(event);
        }
        else {
            result = super.onTouchEvent(event);
        }
        return result;
    }
    
    /**
     * The detector logic runs only when at least one gesture detector is registered; scale
     * detectors alone do not enable it. Down events are fed to every detector here because a child
     * that handles the down keeps it from reaching onTouchEvent. A move past the slop makes this
     * view intercept, and up or cancel sends the detectors a cancelled copy so they reset.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        boolean result = super.onInterceptTouchEvent(ev);
        int gestureSize = gestureDetectors.size();
        int scaleDetectorsSize = scaleDetectors.size();

        if(gestureSize > 0){
            KonyApplication.yg().hmg(0, TAG,
                    "onInterceptTouchEvent Action is--------" + ev.getAction() + 
                    "x " + ev.getX() + "y " + ev.getY());


            float y = ev.getY();
            float x = ev.getX();

            switch(ev.getActionMasked()){
            case MotionEvent.ACTION_MOVE :{

                    // Distance is measured from the previous event, not from the down point.
                    // Example: with touchSlop 8, a step from y 100 to 110 gives yDiff 10 and
                    // intercepts, while a step from 100 to 105 does not.
                    int yDiff = (int) Math.abs(y - lastTouchY);
                    int xDiff = (int) Math.abs(x - lastTouchX);
                    lastTouchY = y;
                    lastTouchX = x;
                    if(yDiff > touchSlop || xDiff > touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        result = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL :{
                // A cancelled copy goes to the detectors, so the real event continues to the
                // children with its true action.
                MotionEvent cEv = MotionEvent.obtain(ev);
                cEv.setAction(MotionEvent.ACTION_CANCEL);
                if(gestureSize > 0 || scaleDetectorsSize >0){
                    for(int index = 0 ; index < gestureSize; ++index){
                        SparseArray<GestureDetector> array =  gestureDetectors.valueAt(index);
                        for(int i = 0 ; i < array.size() ; ++i){
                            array.valueAt(i).onTouchEvent(cEv);
                        }                
                    }
                    for(int index = 0 ; index < scaleDetectorsSize ;++index ){
                        SparseArray<ScaleGestureDetector> array =  scaleDetectors.valueAt(index);
                        for(int i = 0 ; i < array.size() ; ++i){
                            array.valueAt(i).onTouchEvent(cEv);
                        }                
                    }
                }
            }
            break;
            case MotionEvent.ACTION_DOWN :
            case MotionEvent.ACTION_POINTER_DOWN :{
                lastTouchY = y;
                lastTouchX = x;
                if(gestureSize > 0 || scaleDetectorsSize >0){
                    for(int index = 0 ; index < gestureSize; ++index){
                        SparseArray<GestureDetector> array =  gestureDetectors.valueAt(index);
                        for(int i = 0 ; i < array.size() ; ++i){
                            array.valueAt(i).onTouchEvent(ev);
                        }                
                    }
                    for(int index = 0 ; index < scaleDetectorsSize ;++index ){
                        SparseArray<ScaleGestureDetector> array =  scaleDetectors.valueAt(index);
                        for(int i = 0 ; i < array.size() ; ++i){
                            array.valueAt(i).onTouchEvent(ev);
                        }                
                    }
                }
            }
            }
        }
        return result;
    }

    public boolean isScrollFlag() {
        return scrollFlag;
    }

    public void setScrollFlag(boolean scrollFlag) {
        this.scrollFlag = scrollFlag;
    }

    /**
     * Any value other than 0 gives a vertical layout and resets gravity to TOP. Example:
     * LinearLayout.VERTICAL or 5 both go vertical and replace any earlier setBoxGravity value.
     */
    @Override
    public void setOrientation(int orientation){
        // Anything other than horizontal falls back to a top-aligned vertical layout
        if(orientation == HORIZONTAL){
            super.setOrientation(orientation);
        }else
        {
            super.setOrientation(VERTICAL);
            super.setGravity(Gravity.TOP);
        }
    }
    /**
     * Only the first call installs the background and the staged params. Later calls return at
     * once, so later changes to the staged params need another path, such as reapplyLayoutParams,
     * to take effect.
     */
    public void applyLayoutParamsOnce(){
        if(layoutApplied == true){
            return;
        }
        this.applyBackground();
        super.setLayoutParams(layoutParams);
        layoutApplied = true;
    }

    public void setPassThrough(boolean enable) {
        this.passThrough = enable;
    }

    public boolean isPassThrough() {
        return this.passThrough;
    }
    /**
     * The inner key is the group's size at insertion, so a fresh group gets keys 0, 1, 2 in order.
     * Putting the array back into the outer map is needed for a new group and has no effect for an
     * existing one.
     */
    public void addGestureDetector(GestureDetector gst ,int viewType) {
        SparseArray<GestureDetector> array;
        if(gestureDetectors.indexOfKey(viewType) < 0){
            array = new SparseArray<GestureDetector>();
        }else{
            array = gestureDetectors.get(viewType);
        }
        array.put(array.size(), gst);
        gestureDetectors.put(viewType, array);
    }
    /**
     * Finds the detector by identity with indexOfValue and removes its slot, which expects the
     * detector to be in that group. An empty group is dropped, so the size checks in the touch
     * methods keep meaning that something is registered.
     */
    public void removeGestureDetector(GestureDetector gst ,int viewType) {
        SparseArray<GestureDetector> array = gestureDetectors.get(viewType);
        if(array != null){
            array.remove(array.keyAt(array.indexOfValue(gst)));
            if(array.size() == 0){
                gestureDetectors.remove(viewType);
            }
        }
    }
    /**
     * Uses the same slot scheme as addGestureDetector, for scale detectors.
     */
    public void addScaleDetector(ScaleGestureDetector gst ,int viewType) {
        SparseArray<ScaleGestureDetector> array;
        if(scaleDetectors.indexOfKey(viewType) < 0){
            array = new SparseArray<ScaleGestureDetector>();
        }else{
            array = scaleDetectors.get(viewType);
        }
        array.put(array.size(), gst);
        scaleDetectors.put(viewType, array);
    }
    /**
     * Mirrors removeGestureDetector for scale detectors.
     */
    public void removeScaleDetector(ScaleGestureDetector gst ,int viewType) {
        SparseArray<ScaleGestureDetector> array = 	scaleDetectors.get(viewType);
        if(array != null){
            array.remove(array.keyAt(array.indexOfValue(gst)));
            if(array.size() == 0){
                scaleDetectors.remove(viewType);
            }
        }
    }
    /**
     * Static so that other classes in the package can replace the normal drawable without
     * rebuilding the skin; it does not reinstall the background itself.
     */
    static void setNormalDrawable(BoxLayout layout, Drawable units) {
        layout.normalDrawable = units;
    }
}
