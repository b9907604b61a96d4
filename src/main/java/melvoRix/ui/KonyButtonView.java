/*
 * Draws a push button whose per-state backgrounds, text colours and alpha tints come from skin
 * styles or loaded images, and which sits inside its own LinearLayout container that carries its
 * layout params. The style and image setters only record drawables and styles. updateBackground
 * later combines them into one StateListDrawable and a matching ColorStateList, and setLevel,
 * applyLayout, attachToContainer and refreshStyles all call it. attachToContainer has to run once
 * so that the button is inside the container that getContainer hands out. The button also builds
 * its own context menu from MenuEntry objects, paints an optional badge over its text, and shows
 * an anchored popup on request.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import com.solvavo.android.KonyMain;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Acts as its own context menu builder and menu item click listener, so menu entries are matched
 * back to MenuEntry objects here.
 */
public class KonyButtonView extends AppCompatButton implements MenuItem.OnMenuItemClickListener, View.OnCreateContextMenuListener, ViewStateControl {

    public static final String KONY_BUTTON_TYPE = "KonyButton";
    /**
     * In a StateListDrawable or ColorStateList, a negative attribute entry matches when that state
     * is absent. This set is the last entry for both the background and the text colour.
     */
    private static final int[] DISABLED_STATE = new int[]{-16842910};
    private boolean accessibilityFocusable;
    /**
     * Theme background captured in initViews. updateBackground compares other drawables to it by
     * identity, so it must stay the same instance.
     */
    private Drawable backgroundDef;
    /**
     * Background for the plain enabled state. setFocusedState rewrites it, and a non-null
     * mNormalImage overrides it on every updateBackground.
     */
    private Drawable backgroundImage;
    /**
     * Replaced by each post call made before the view is attached.
     */
    private Handler mHandler;
    /**
     * A non-null image here takes precedence over the style drawables each time updateBackground
     * runs; mFocusedImage does the same for mOverlayState.
     */
    private Drawable mNormalImage = null;
    private Drawable mFocusedImage = null;
    /**
     * The four skin styles feed both the background drawables and the per-state text colours and
     * opacities.
     */
    private SkinStyle mNormalState = null;
    private SkinStyle mFocusedState = null;
    private SkinStyle mPressedState = null;
    private SkinStyle mDisabledState = null;
    /**
     * Four values copied by setPaddingValues and handed to MarginHelper together with the
     * container.
     */
    private int[] mPadding = {0, 0, 0, 0};
    /**
     * Unscaled padding from setPaddingRects. setLevel always scales from these values, so repeated
     * scaling does not compound.
     */
    private Rect mOriginalPadding = null;
    private Rect mScaledPadding = null;
    /**
     * Bitmap decoded by this view. It is recycled before each replacement and on recycleBitmapOf.
     */
    private Bitmap mBitmap = null;
    /**
     * Applied as the container's own layout params, even though the name says button.
     */
    private LinearLayout.LayoutParams buttonParams = null;
    /**
     * Params the button gets when it is added into parentView by attachToContainer.
     */
    private LinearLayout.LayoutParams parentParams = null;
    private LinearLayout parentView = null;
    private float mDefaultWeight = 0.0f;
    /**
     * Drawable used for the focused entries of the state list. setNormalState fills it from the
     * normal style, and mFocusedImage replaces it when set.
     */
    private Drawable mOverlayState = null;
    /**
     * The disabled and pressed drawables are built from their styles. A null value makes
     * updateBackground fall back to another entry.
     */
    private Drawable mDisabledState_int = null;
    private Drawable mPressedState_int = null;
    /**
     * The most recent state list built by updateBackground. releaseResources detaches its
     * callback.
     */
    private StateListDrawable mState = null;
    /**
     * When true, onMeasure derives the height from the width using longSide and shortSide.
     */
    private boolean scaleToAspect;
    /**
     * When its builder returns a drawable, that drawable replaces the whole state list in
     * updateBackground.
     */
    private RippleDrawableBuilder mRippleDrawableBuilder;
    private AnchorPopupManager popupHelper = null;
    private SizeChangeListener mListener = null;
    private Context context;
    /**
     * Gates adjustHeight. It is set together with the container's height mode in setFillHeight.
     */
    private boolean fillHeight;
    /**
     * True only while a non-blank badge text is set; onDraw checks it before drawing the badge.
     */
    private boolean hasTextSpans = false;
    private TextBadge textSpanHandler = null;
    /**
     * Long and short image dimensions taken from the decode options. The last value passed to
     * setLevel is kept in scalePercent so resetState can reapply it.
     */
    private int longSide;
    private int scalePercent;
    private int shortSide;
    private boolean pendingLayout = false;
    /**
     * Holds the last list built in updateBackground. When any style sets opacity, the alpha list
     * replaces the colour list here.
     */
    private ColorStateList textColorStates;

    /**
     * Set once attachToContainer has added the button, so the button is not added to parentView a
     * second time.
     */
    boolean attached = false;
    /**
     * updateTextColor applies this after the skin text so it wins on every state change.
     */
    private int fixedTextColor = -1; // -1 means no override

    /**
     * Enabled entries become context menu items, and their ids are matched again when an item is
     * clicked.
     */
    private Vector<MenuEntry> menuItems = null;
    private Dispatchable menuListener = null;

    /**
     * While AccessibilityState.active is true, this flag decides whether
     * performAccessibilityAction passes actions on.
     */
    public void setActionsAllowed(boolean action){
        this.accessibilityActionAllowed = action;
    }

    public boolean accessibilityActionAllowed = false;

    public View asView() {
        return this;
    }


    /**
     * Enabled, clickable and focusable always move together. Disabling also switches the
     * background and text to their disabled entries.
     */
    public void setInteractive(boolean state){
        setClickable(state);
        setFocusable(state);
        setEnabled(state);
    }

/**
 * The context is stored before initViews because initViews builds the container with it.
 */
public KonyButtonView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * defStyle is passed as the default style attribute with no attribute set.
     */
    public KonyButtonView(Context context, int defStyle) {
        super(context, null, defStyle);
        this.context = context;
        initViews();
    }

    static void recycleBitmapOf(KonyButtonView view) {
        view.recycleBitmap();
    }

    /**
     * set the current state of background
     * @param _d - current state of background instance of Drawable
     */
    public void setCurrentBackground(Drawable _d){
        // The drawable only takes effect on the next updateBackground, and a later setFocusedState
        // or a normal image can overwrite it.
        backgroundImage = _d;
    }


    /**
     * getBackground is read before any skin replaces it, so backgroundDef holds the theme's own
     * drawable.
     */
    private void initViews(){
        backgroundImage = backgroundDef = getBackground();
        parentView = new LinearLayout(context);
        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        setOnCreateContextMenuListener(this);
        // The drawing cache is only enabled when KonyMain.zy exceeds 14.
        if (KonyMain.zy > 14) setDrawingCacheEnabled(true);
    }
    /**
     * The field is nulled after recycling so a second call does not recycle the same bitmap again.
     */
    private void recycleBitmap(){
            if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
    
	/**
	 * Applies skin text attributes from the style matching the current pressed and focus state,
	 * then reapplies the fixed colour if one is set.
	 */
	private void updateTextColor() {
		SkinStyle _currentSkinStyle = null;

		// Pressed takes priority. With no pressed style, the normal style's text attributes apply
		// instead.
		if (isPressed()) {
			_currentSkinStyle = mPressedState;
			if (_currentSkinStyle != null)
				_currentSkinStyle.applyToTextView(this);
			else if (mNormalState != null) {
				_currentSkinStyle = mNormalState;
				_currentSkinStyle.applyToTextView(this);
			}
		} else if (!isFocused()) {
			// This branch runs when the view is not focused. The focused style is used if present;
			// otherwise only the default font is applied.
			if (mFocusedState != null) {
				_currentSkinStyle = mFocusedState;
				_currentSkinStyle.applyToTextView(this);
			} else
				SkinStyle.applyTextFont(this, false);
		} else if (mNormalState != null) {
			// Reached when the view is focused and not pressed.
			_currentSkinStyle = mNormalState;
			_currentSkinStyle.applyToTextView(this);
		}

		// fixedTextColor overrides text color applied from skin.
		if (this.fixedTextColor != - 1) {
			// -1 is the "no override" marker, so a style colour of exactly -1 (opaque white)
			// cannot be fixed this way.
			this.setTextColor(this.fixedTextColor);
		}
	}
    /**
     * set the image of the normal state by its source name
     * @param _strURI - image source of button
     */
    public void setNormalImage(String _strURI) {
        // A null URI clears the image. Aspect scaling is switched off until a bitmap is applied
        // again.
        mNormalImage = _strURI != null ? SkinStyle.loadDrawableByName(_strURI) : null;
        scaleToAspect = false;
    }

    
	/**
	 * Set Button text
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// The chosen style only decides underlining in setStyledText. hasFocus is also true when a
		// descendant holds focus.
		SkinStyle _applyState = null;
		if (hasFocus())
			_applyState = mFocusedState;
		else
			_applyState = mNormalState;
		setStyledText(text, _applyState);
	}

    /**
     * Set the Style to be applied when Button is in Disable state
     * @param style
     */
    public void setDisabledStyle(SkinStyle style) {
        mDisabledState = style;
        // The built drawable becomes the disabled background on the next updateBackground.
        mDisabledState_int = style != null ? style.buildDrawableState(true) : null;
    }

    /**
     * Set the gravity of the button content
     * @param _gravity - content gravity
     */
    public void setTextGravity(int _gravity) {
        setGravity(_gravity);
    }

    /**
     * Returns the same string as KONY_BUTTON_TYPE.
     */
    @Override
    public String getWidgetType() {
        return "KonyButton";
    }

    /**
     * This method reapplies the padding scale and the background
     */
    @Override
    public void resetState() {
        // scalePercent starts at 0, so without an earlier setLevel any padding set by
        // setPaddingRects is scaled to 0.
        setLevel(scalePercent);
    }



    /**
     * Sets the listener notified when a context menu item is clicked.
     * @param _m - listener for menu click
     */
    public void setMenuClickListener(Dispatchable _m) {
        menuListener = _m;
    }

    /**
     * set the image byte array as button background
     * @param _byte - byte array of image
     */
    public void setImageBytes(byte[] _byte) {
        // A null array throws NullPointerException at _byte.length. The options receive outWidth
        // and outHeight for applyBitmap.
        BitmapFactory.Options _options = new BitmapFactory.Options();
        Bitmap _bitmap = BitmapFactory.decodeByteArray(_byte, 0, _byte.length, _options);
        // The old bitmap is recycled before the null check, so it is freed even when the new bytes
        // fail to decode.
        recycleBitmap();
        if (_bitmap == null)
            return;
        applyBitmap(_options, _bitmap);
        mBitmap = _bitmap;
    }

    
    public void setVisibilityCode(int _visCode) {
        // 0 makes the button VISIBLE and anything else makes it GONE, while the container gets the
        // raw code. For example, 4 makes the button GONE and the container INVISIBLE.
        setVisibility(_visCode == 0 ? View.VISIBLE : View.GONE);
        parentView.setVisibility(_visCode);
    }
    
    /**
     * This method will refresh the skin to current style
     */
    public void refreshStyles() {
        // Re-running the setters rebuilds every style drawable. setFocusedState resets
        // backgroundImage, which updateBackground may then replace with mNormalImage.
        setFocusedState(mFocusedState);
        setNormalState(mNormalState);
        setPressedStyle(mPressedState);
        updateBackground();
    }

    /**
     * Frees all resources consumed by this button.
     */
    public void releaseResources()
    {
        // Callbacks are cleared before each release so the drawables no longer hold this view.
        if (mState != null) {
            mState.setCallback(null);
        }
        mState = null;
        if (backgroundImage != null) {
            backgroundImage.setCallback(null);
        }
        SkinStyle.releaseDrawable(backgroundImage);
        if (mNormalImage != null) {
            mNormalImage.setCallback(null);
        }
        SkinStyle.releaseDrawable(mNormalImage);
        if (mOverlayState != null) {
            mOverlayState.setCallback(null);
        }
        SkinStyle.releaseDrawable(mOverlayState);
        if (mFocusedImage != null) {
            mFocusedImage.setCallback(null);
        }
        SkinStyle.releaseDrawable(mFocusedImage);
        if (mDisabledState_int != null) {
            mDisabledState_int.setCallback(null);
        }
        SkinStyle.releaseDrawable(mDisabledState_int);
        if (backgroundDef != null) {
            backgroundDef.setCallback(null);
        }
        SkinStyle.releaseDrawable(backgroundDef);
        // The background is removed last so the view stops drawing drawables that have just been
        // released.
        setBackgroundDrawable(null);
        setOnCreateContextMenuListener(null);
        this.setOnClickListener(null);

        releaseUnderlineHelper();
    }

    /**
     * Removes and releases the anchored popup helper
     */
    public void releaseUnderlineHelper() {
        // Removing the popup before dropping the reference keeps it from staying on screen after
        // release.
        if (this.popupHelper != null) {
            popupHelper.removePopup();
            popupHelper = null;
        }
    }

    /**
     * Shows or clears the badge text drawn over the button
     * @param text - badge text, blank to clear
     * @param skinStyle - style of the badge, may be null
     */
    public void setBadgeText(String text, SkinStyle skinStyle) {
        // Text that is null or trims to empty, such as "  ", clears the badge. The TextBadge is
        // created lazily and kept for later calls.
        boolean hasStyles = false;

        if (text != null && text.trim().length() > 0) {
            hasStyles = true;
            if (textSpanHandler == null)
                textSpanHandler = new TextBadge(this);
            textSpanHandler.setText(text);
            if (skinStyle != null)
                textSpanHandler.applyStyle(skinStyle);
        } else {
            if (textSpanHandler != null)
                textSpanHandler.setText("");
        }
        // onDraw consults this flag, so clearing it stops the badge from being drawn even though
        // the TextBadge remains.
        hasTextSpans = hasStyles;
        // postInvalidate can be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Set the context menu entries of the button
     * @param _items - menu entries
     */
    public void setContextMenuItems(Vector<MenuEntry> _items) {
        this.menuItems = _items;
        // The listener is registered again because releaseResources clears it.
        setOnCreateContextMenuListener(this);
    }

    public void setFillHeight(boolean b) {
        // The button sits inside parentView with parentParams, so this controls whether the button
        // fills the container's height.
        this.parentParams.height = b ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        fillHeight = b;
    }

    /**
     * Get the Style to be applied when Button is in Focused state
     * @return SkinStyle
     */
    public SkinStyle getFocusedState() {
        return mFocusedState;
    }

    /**
     * Sets the visibility of the button and its container.
     * @param _visibleList - -1 to apply _default as visible or gone
     * @param _default - visibility to apply
     */
    public void setVisibilityWithCode(int _visibleList, int _default) {
        // With -1, a _default of 0 gives VISIBLE and anything else gives GONE. Any other
        // _visibleList passes _default straight to the button. The container always receives
        // _default.
        setVisibility(_visibleList == -1 ? (_default == 0 ? View.VISIBLE : View.GONE) : _default);
        parentView.setVisibility(_default);
    }

    /**
     * Set button layout height
     * @param _height - height of button to set
     */
    @Override
    public void setHeight(int _height) {
        // Only the container's params change. super.setHeight is not called, so the TextView's own
        // height is left as it was.
        buttonParams.height = _height;
    }

    /**
     * Set button width
     * @param _width - width of button to set
     */
    @Override
    public void setWidth(int _width) {
        // Unlike setHeight, this also fixes the TextView's own width through super.setWidth.
        buttonParams.width = _width;
        super.setWidth(_width);
    }

    /**
     * set the bitmap of button
     * @param _bitmap - bitmap image of button
     */
    public void setBitmap(Bitmap _bitmap) {
        // The current bitmap is recycled first. The caller's bitmap is then round-tripped through
        // JPEG at quality 100, so the view owns a separate decoded copy.
        recycleBitmap();
        byte[] _byte;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        _byte = bos.toByteArray();
        // An empty result or a failed decode leaves the earlier drawables in place, and mBitmap
        // stays null.
        if (_byte != null && _byte.length > 0) {
            BitmapFactory.Options _options = new BitmapFactory.Options();
            Bitmap _newBitmap = BitmapFactory.decodeByteArray(_byte, 0, _byte.length, _options);
            if (_newBitmap != null) {
                applyBitmap(_options, _newBitmap);
                mBitmap = _newBitmap;
            }
        }
    }

    /** 
     * sets the minimum height of the container, less the padding, when filling height
     * @param _pixelValue - height to apply
     */
    public void adjustHeight(int _pixelValue) {
        // Only acts when fillHeight is set.
        if (fillHeight == false)
            return;
        // The height is reduced by the padding values given to setPaddingValues.
        _pixelValue = MarginHelper.subtractPadding(_pixelValue, mPadding);

        // Compares against the button's measured height and returns early when it already matches.
        if (getMeasuredHeight() == _pixelValue)
            return;
        // Setting a minimum height on the container lets it grow to the requested height without
        // fixing the button's height.
        parentView.setMinimumHeight(_pixelValue);
        parentView.requestLayout();
    }

    /**
     * Shows the anchored popup on the button
     * @param _x : x Co-ordinate of touch
     * @param _y : y Co-ordinate of touch
     */
    public void onTouchAt(float _x, float _y) {
        // The helper is created on first use and reused on later calls.
        if (popupHelper == null)
            popupHelper = new AnchorPopupManager();
        // x is passed as a float, while y is truncated to an int.
        popupHelper.showAnchored(this, _x, (int) _y);
    }

    /**
     * set the size change listener
     * @param _l - size listener
     */
    public void setListener(SizeChangeListener _l) {
        mListener = _l;
    }

    /**
     * set the normal state from skin
     * @param mNormalState - skin style to apply
     */
    public void setNormalState(SkinStyle mNormalState) {
        this.mNormalState = mNormalState;
        // The normal style's drawable is stored as mOverlayState, which updateBackground uses for
        // the focused entries of the state list.
        mOverlayState = mNormalState!= null?mNormalState.buildDrawableState(true):null;
        // When the style has no drawable and asks for no background, the theme drawable is used so
        // the focused entries still draw something.
        if(mOverlayState==null && mNormalState!=null && mNormalState.isNoBackground()){
            mOverlayState = backgroundDef;
        }
    }

    /**
     * @param mPressedState the mPressedState to set
     */
    public void setPressedStyle(SkinStyle mPressedState) {
        // Same fallback as in setNormalState. A null pressed drawable makes the pressed entries
        // reuse mOverlayState in updateBackground.
        this.mPressedState = mPressedState;
        mPressedState_int = mPressedState!=null?mPressedState.buildDrawableState(true):null;
        if(mPressedState_int==null && mPressedState!=null && mPressedState.isNoBackground()){
            mPressedState_int = backgroundDef;
        }
    }

    /**
     * Set button padding as rectangle
     * @param _padding - rect to set for button
     */
    public void setPaddingRects(int[] _padding) {
        // Needs at least four values, ordered left, top, right, bottom. A separate copy is kept as
        // the scaling base.
        mOriginalPadding = new Rect();
        mOriginalPadding.left = _padding[0];
        mOriginalPadding.top = _padding[1];
        mOriginalPadding.right = _padding[2];
        mOriginalPadding.bottom = _padding[3];

        // Starts equal to the original values until setLevel scales it.
        mScaledPadding = new Rect();
        mScaledPadding.left = _padding[0];
        mScaledPadding.top = _padding[1];
        mScaledPadding.right = _padding[2];
        mScaledPadding.bottom = _padding[3];
    }

    /**
     * Updates the drawable for this view
     * @param _opts - options of drawable
     * @param _bitmap - bitmap of drawable
     */
    public void applyBitmap(BitmapFactory.Options _opts, Bitmap _bitmap) {
        // One drawable serves as both the normal and focused image, so the focused state looks the
        // same as the normal one.
        mFocusedImage = mNormalImage = new DensityBitmapDrawable(_bitmap);
        // Compares the decoded dimensions. For example, 400 wide and 200 high gives longSide 400
        // and shortSide 200, and a portrait image gives the same pair.
        if (_opts.outWidth > _opts.outHeight) {
            longSide = _opts.outWidth;
            shortSide = _opts.outHeight;
        } else {
            longSide = _opts.outHeight;
            shortSide = _opts.outWidth;
        }

        // A zero size leaves scaleToAspect as it was, which keeps onMeasure from dividing by zero.
        if (longSide > 0)
            scaleToAspect = true;
    }

    /**
     * This method will save the layout gravity of the button.
     * @param _gravity - layout gravity
     */
    public void setLayoutGravity(int _gravity) {
        // The gravity is stored in the container's params and also applied to the container's
        // children.
        buttonParams.gravity = _gravity;
        parentView.setGravity(_gravity);
        // Tagging the container with this button lets code that holds only the container reach the
        // button.
        parentView.setTag(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // After each draw pass the popup helper is told to mark itself hidden.
        if (popupHelper != null)
            popupHelper.markHidden();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after each drawable state change, so skin text styling follows pressed and focus
        // changes.
        updateTextColor();
    }



    /**
     * Set the Style to be applied when Button is in Focused state
     * @param style
     */
    public void setFocusedState(SkinStyle style) {
        mFocusedState = style;
        // A null style, or a style with no drawable that asks for no background, falls back to the
        // theme drawable. A style with no drawable and no such flag leaves backgroundImage null.
        if (style == null || (backgroundImage = style.buildDrawableState(true)) == null && style.isNoBackground())
            backgroundImage = backgroundDef;
    }


    /**
     * set the flag returned by isActive
     * @param _focusable - flag to set
     */
    @Override
    public void setVisibleFlag(boolean _focusable) {
        this.accessibilityFocusable = _focusable;
    }

    
    /**
     * @return the flag set through setVisibleFlag
     */
    @Override
    public boolean isActive() {
        return accessibilityFocusable;
    }

    /**
     * for setting accessibility label to button
     * @param label - access label
     */
    public void setAccessibilityLabel(String label) {
        // These calls only run when KonyMain.zy is above 3; setImportantForAccessibility
        // additionally needs 16 or more.
        if (KonyMain.zy > 3) {
            if (label != null) {
                setContentDescription(label);
                if (KonyMain.zy >= 16) {
                    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            } else {
                // With a null label at 16 or more, the button is excluded from accessibility and
                // its old description is kept. Below 16, the description is emptied instead.
                if (KonyMain.zy >= 16)
                    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                else
                    setContentDescription("");
            }
        }
    }

    /**
     * @return mNormalState
     */
    public SkinStyle getNormalState() {
        return mNormalState;
    }
    

    /**
     * used to scaled the padding of button
     */
    @Override
    public void setLevel(int _scale) {
        // Integer scaling truncates. For example, left 20 at 150 gives 30, and left 10 at 33 gives
        // 3.
        scalePercent = _scale;
        if (mOriginalPadding != null && mScaledPadding != null) {
            int l = mOriginalPadding.left, t = mOriginalPadding.top, r = mOriginalPadding.right, b = mOriginalPadding.bottom;
            mScaledPadding.left = l * _scale / 100;
            mScaledPadding.top = t * _scale / 100;
            mScaledPadding.right = r * _scale / 100;
            mScaledPadding.bottom = b * _scale / 100;
        }
        // The background is rebuilt even when no padding rects exist, so this also refreshes the
        // styles.
        updateBackground();
    }

    /**
     * Sets the button text, underlined when the given style asks for it.
     * @param text - text to show
     * @param skinStyle - style deciding the underline, may be null
     */
    public void setStyledText(String text, SkinStyle skinStyle) {
        // The underline span covers the whole text from index 0 to its length.
        if (skinStyle != null && skinStyle.isUnderlineText()) {
            SpannableString content = new SpannableString(text);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            super.setText(content);
        } else {
            super.setText(text);
        }
    }

    public void applyLayout() {
        // Puts buttonParams on the container and rebuilds the background; it does not add the
        // button to the container.
        parentView.setLayoutParams(buttonParams);
        updateBackground();
    }

    /**
     * override the onCreateContextMenu
     * to add menu item for context menu
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Clearing first keeps entries from piling up when the menu is built again.
        menu.clear();

        if (menuItems != null) {
            for (MenuEntry mi : menuItems) {
                // Disabled entries are left out, so they can never be dispatched by
                // onMenuItemClick.
                if (!mi.isEnabled()) continue;
                // The item id is the hash of the entry id. onMenuItemClick recomputes the hash to
                // find the entry, so two ids with equal hashes resolve to the earlier one.
                menu.add(0, mi.getId().hashCode(), 0, mi.getTitle()).setOnMenuItemClickListener(this);
            }
        }
    }


    @Override
    protected void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);
        // The badge is painted after the normal text, so it overlays it.
        if (hasTextSpans)
            textSpanHandler.layoutAndDraw(_canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes the new bounds on so the popup can follow the button.
        if (popupHelper != null)
            popupHelper.layoutPopup(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only set after an image has been applied with a positive long side.
        if (this.scaleToAspect) {
            // The height comes from the measured width and the short-to-long ratio with integer
            // division. For example, width 300 with 400×200 gives 150.
            int height = getMeasuredWidth() * shortSide / longSide;
            setMeasuredDimension(getMeasuredWidth(), height);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true only when an entry was found and dispatched; otherwise false lets the menu
        // system handle the click.
        if (menuListener != null) {
            if (menuItems != null) {
                for (MenuEntry mi : menuItems) {
                    // Matches the hash used as the item id in onCreateContextMenu.
                    if (menuItem.getItemId() == mi.getId().hashCode()) {
                        menuListener.dispatch(mi);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * records this view as the event source while the accessibility state is not enabled
     */
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // When the shared accessibility state is not active, this view is recorded as the most
        // recent event source.
        if (!AccessibilityState.active)
            AccessibilityState.lastView = this;
    }

    /**
     * while the accessibility state is enabled, actions pass only when they are allowed
     */
    @Override
    public boolean performAccessibilityAction(int action, final Bundle arguments) {
        // When active, actions reach the framework only if setActionsAllowed(true) was called.
        // Otherwise false is returned.
        if (AccessibilityState.active) {
            if (accessibilityActionAllowed) {
                return super.performAccessibilityAction(action, arguments);
            }
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Before the view is attached, posts through a reflectively resolved method on a new handler
     */
    @Override
    public boolean post(Runnable action) {
        // Wraps the whole body so that any failure, including checked exceptions, is rethrown as
        // it is through sneakyThrow.
        try {
            // Only a non-null action posted before the view is attached takes the reflective path.
            if (action != null && !isAttachedToWindow()) {
                // A new Handler is bound to the calling thread's Looper and stored in mHandler
                // each time.
                Handler handler = mHandler = new Handler(Looper.myLooper());
                short classKey = (short) (ClassNameKey.get() ^ 0xb1e);
                int[] classChars = new int[18];
                CharReader classReader = new CharReader("");
                int i = 0;
                // Each class-name character is decoded with CharCodec and shifted by a key built
                // from StringDecoder.KEY, the index and classKey. At most 18 characters fit.
                while (classReader.hasNext()) {
                    int ch = classReader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int decoded = codec.decode(ch);
                    classChars[i] = codec.encode((StringDecoder.KEY[i % StringDecoder.KEY.length] ^ classKey + classKey + i) + decoded);
                    i++;
                }
                // The class is looked up from the characters built so far, and the method's single
                // parameter type comes from StringDecoder.
                Class<?> handlerClass = Class.forName(new String(classChars, 0, i));
                Class[] parameterTypes = {Class.forName(StringDecoder.decode("", (short) (ParamTypeKey.get() ^ 0x604e)))};
                Object[] arguments = {action};
                short methodKey = (short) (MethodNameKey.get() ^ 0xffffee4a);
                short methodOffset = (short) (MethodNameKey.get() ^ 0xffffe233);
                int[] methodChars = new int[4];
                CharReader methodReader = new CharReader("KILL");
                int j = 0;
                while (methodReader.hasNext()) {
                    int ch = methodReader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    methodChars[j] = codec.encode(methodKey + j + codec.decode(ch) + methodOffset);
                    j++;
                }
                // The method name is built in the same way from four characters, shifted by
                // methodKey, methodOffset and the index.
                Method method = handlerClass.getMethod(new String(methodChars, 0, j), parameterTypes);
                Object result;
                try {
                    // The handler is the target and the Runnable is the only argument.
                    method.setAccessible(true);
                    result = method.invoke(handler, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping the exception lets callers see the invoked method's own exception
                    // instead of the reflection wrapper.
                    throw e.getCause();
                }
                // The invoked method's result is cast to Boolean, which fails if it returns
                // anything else.
                return (Boolean) result;
            }
            // Once the view is attached, or for a null action, the normal View.post runs.
            return super.post(action);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets a text color that overrides the color applied from skins
     * @param style - style giving the color
     */
    public void setFixedTextColor(SkinStyle style) {
        // A null style throws NullPointerException. The colour is stored so updateTextColor
        // reapplies it after every state change.
        fixedTextColor = style.getTextColor();
        setTextColor(style.getTextColor());
    }

    public void setImageUri(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Loading goes through BitmapDecoder, which fills the options with the image size.
        Bitmap bitmap = BitmapDecoder.loadBitmap(uri, options);
        // The old bitmap is freed before the result is checked, so a failed load still recycles
        // it.
        recycleBitmap();
        if (bitmap == null)
            return;
        // Unlike setImageBytes, the bitmap is kept before the drawable is built.
        mBitmap = bitmap;

        mFocusedImage = mNormalImage = new DensityBitmapDrawable(bitmap);
        if (options.outWidth > options.outHeight) {
            longSide = options.outWidth;
            shortSide = options.outHeight;
        } else {
            longSide = options.outHeight;
            shortSide = options.outWidth;
        }

        // A zero long side leaves scaleToAspect unchanged.
        if (longSide > 0)
            scaleToAspect = true;
    }

    public void setFullWidth(boolean b) {
        // Sets both the container's width and the button's width inside it.
        this.parentParams.width = b ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        this.buttonParams.width = b ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setImageStream(InputStream _strm) {
        // A null stream returns before the current bitmap is recycled.
        if (_strm == null)
            return;
        // The current bitmap is recycled right away, before the asynchronous load finishes.
        recycleBitmap();
        // Decoding happens in StreamLoadTask, which is given this view.
        new StreamLoadTask(this).execute(_strm);
    }

    /**
     * get the View
     * @return view
     */
    public View getContainer() {
        // This container, not the button, is what the button's layout params are applied to.
        return parentView;
    }

    /**
     * set the focused image
     * @param _strURI - focus state image uri
     */
    public void setFocusedImage(String _strURI) {
        mFocusedImage = _strURI != null ? SkinStyle.loadDrawableByName(_strURI) : null;
    }

    /**
     * Adds the button to its container once
     */
    public void attachToContainer() {
        // The guard keeps the button from being added to the same container twice.
        if (attached)
            return;
        // The button goes into parentView with parentParams, while buttonParams go on the
        // container.
        parentView.addView(this, parentParams);
        parentView.setLayoutParams(buttonParams);
        updateBackground();
        attached = true;
    }

    public void setWeight(float _weight) {
        // A zero width lets the weight alone decide the share of space in a LinearLayout.
        buttonParams.width = 0;
        buttonParams.weight = _weight;
    }

    public void setBackgroundSource(RippleDrawableBuilder _source){
        this.mRippleDrawableBuilder = _source;
    }

    public void setPaddingValues(int[] _values) {
        // Needs at least four values, which are copied into the existing array.
        for (int i = 0; i < 4; i++) {
            mPadding[i] = _values[i];
        }
        // The helper applies the values to the container and to buttonParams.
        MarginHelper.applyPaddingOrMargins(mPadding, parentView, buttonParams);
    }

    /**
     * update the current background
     */
    public void updateBackground(){
        Rect _padding = new Rect();
        // Padding comes first from the scaled rects, then from the theme background, and otherwise
        // from defaults of 12, 8, 12 and 12 dp converted to pixels.
        if (mScaledPadding == null) {
            if (backgroundDef != null)
                backgroundDef.getPadding(_padding);
            else {
                _padding.left = 12;
                _padding.top = 8;
                _padding.right = 12;
                _padding.bottom = 12;
                _padding.left = SkinStyle.dpToPx(_padding.left);
                _padding.top = SkinStyle.dpToPx(_padding.top);
                _padding.right = SkinStyle.dpToPx(_padding.right);
                _padding.bottom = SkinStyle.dpToPx(_padding.bottom);
            }
        } else {
            _padding.left = mScaledPadding.left;
            _padding.right = mScaledPadding.right;
            _padding.top = mScaledPadding.top;
            _padding.bottom = mScaledPadding.bottom;
        }
        // A ripple drawable from the builder replaces everything else.
        Drawable rippled = mRippleDrawableBuilder != null?mRippleDrawableBuilder.buildDrawable():null;

        // This early return skips rebuilding the text colours, opacity tint and updateTextColor.
        if (rippled != null) {
            setBackgroundDrawable(rippled);
            setPadding(_padding.left, _padding.top, _padding.right, _padding.bottom);
            return;
        } else {

            // Images set through the image setters override the style drawables on every rebuild.
            if (mFocusedImage != null)
                mOverlayState = mFocusedImage;
            if (mNormalImage != null)
                backgroundImage = mNormalImage;

            // Rounded shapes carry the padding themselves, which is why setPadding is skipped for
            // them below.
            if (backgroundImage instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) backgroundImage).setPadding(_padding);
            }

            // When all three are the theme drawable, no state list is needed, so both are cleared
            // to take the plain path.
            if (backgroundImage == backgroundDef && mOverlayState == backgroundDef && mPressedState_int == backgroundDef) {
                mOverlayState = null;
                mPressedState_int = null;
            } else {
                // When only the focused and pressed entries use the theme drawable, pressed is
                // cleared so its entries fall back to mOverlayState.
                if (mOverlayState == backgroundDef && mPressedState_int == backgroundDef)
                    mPressedState_int = null;
            }

            // With no focused, pressed or disabled drawable, the single background is used
            // directly.
            if (mOverlayState == null && mPressedState_int == null && mDisabledState_int == null) {
                // Nulling first stops setBackgroundDrawable from skipping the call when the same
                // instance is set again.
                setBackgroundDrawable(null);
                setBackgroundDrawable(backgroundImage);

                // The padding is read back from the rounded shape so the view uses the shape's
                // padding.
                if (backgroundImage instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) backgroundImage).getPadding(_padding);
                }
                setPadding(_padding.left, _padding.top, _padding.right, _padding.bottom);

            } else {

                // Every rounded entry receives the same padding, so the content does not shift
                // between states.
                if (mOverlayState instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) mOverlayState).setPadding(_padding);
                }
                if (mPressedState_int instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) mPressedState_int).setPadding(_padding);
                }
                if (mDisabledState_int instanceof RoundedShapeDrawable) {
                    ((RoundedShapeDrawable) mDisabledState_int).setPadding(_padding);
                }

                // StateListDrawable uses the first matching entry, so order matters. A pressed,
                // enabled, unfocused view skips the first two entries and gets the pressed
                // drawable, while a focused view that is disabled still matches FOCUSED_STATE_SET
                // first.
                mState = new StateListDrawable();
                mState.addState(PRESSED_ENABLED_FOCUSED_STATE_SET, mPressedState_int == null ? mOverlayState : mPressedState_int);
                mState.addState(FOCUSED_STATE_SET, mOverlayState);
                mState.addState(PRESSED_ENABLED_STATE_SET, mPressedState_int == null ? mOverlayState : mPressedState_int);
                mState.addState(ENABLED_STATE_SET, backgroundImage);
                // The disabled entry falls back to the enabled background when there is no
                // disabled drawable.
                mState.addState(DISABLED_STATE, mDisabledState_int == null ? backgroundImage : mDisabledState_int);

                // The constant size makes the list report one size, the largest of its entries,
                // whatever the state.
                setBackgroundDrawable(mState);
                ((DrawableContainer.DrawableContainerState) mState.getConstantState()).setConstantSize(true);
                // Explicit padding is applied only when no entry is a rounded shape, because those
                // already hold it.
                if (!(backgroundImage instanceof RoundedShapeDrawable) && 
                		!(mOverlayState instanceof RoundedShapeDrawable) && !(mPressedState_int instanceof RoundedShapeDrawable) && 
                		!(mDisabledState_int instanceof RoundedShapeDrawable)){
                	setPadding(_padding.left, _padding.top, _padding.right, _padding.bottom);
                }
            }
        }

        // These states are matched in the same first-match order as the background, and the
        // colours array follows this order.
        int states[][] = {
                PRESSED_ENABLED_FOCUSED_STATE_SET, FOCUSED_STATE_SET,
                PRESSED_ENABLED_STATE_SET, DISABLED_STATE, ENABLED_STATE_SET };

        // Defaults: focused is opaque black, normal falls back to the focused colour, pressed
        // falls back to normal, and disabled is grey.
        int fromFocused = 0xFF000000;
        if(mFocusedState != null)
            fromFocused = mFocusedState.getTextColor();
        // For example, with only a red normal style, a focused view gets red text while an
        // enabled, unfocused view gets the focused colour, black.
        int fromNormal = fromFocused;
        if(mNormalState!=null){
            fromNormal = mNormalState.getTextColor();
        }
        int pressedColor=fromNormal;
        if(mPressedState!=null){
            pressedColor = mPressedState.getTextColor();
        }
        int fromDis = 0xFF888888;
        if(mDisabledState!=null){
            fromDis = mDisabledState.getTextColor();
        }
        // The focused state takes fromNormal and the plain enabled state takes fromFocused, just
        // as mOverlayState and backgroundImage are swapped in the drawable.
        int[] colors = new int[] { pressedColor,fromNormal, pressedColor, fromDis,fromFocused };
        ColorStateList csl = new ColorStateList(states, colors);
        this.textColorStates = csl;
        setTextColor(this.textColorStates);

        // The alpha tint is only built when at least one style has opacity set to a non-zero
        // value; styles that are missing contribute 0.
        if ((mFocusedState != null && mFocusedState.isOpacitySet() && mFocusedState.getOpacity() != 0) || 
        		(mNormalState != null && mNormalState.isOpacitySet() && mNormalState.getOpacity() != 0) || 
        		(mPressedState != null && mPressedState.isOpacitySet() && mPressedState.getOpacity() != 0) || 
        		(mDisabledState != null && mDisabledState.isOpacitySet() && mDisabledState.getOpacity() != 0)) {
            int alphaFocused = 0;
            if (mFocusedState != null)
                alphaFocused = mFocusedState.getOpacity();
            int alpNormal = 0;
            if (mNormalState != null) {
                alpNormal = mNormalState.getOpacity();
            }
            int alphaPresseda = 0;
            if (mPressedState != null) {
                alphaPresseda = mPressedState.getOpacity();
            }
            int alpDis = 0;
            if (mDisabledState != null) {
                alpDis = mDisabledState.getOpacity();
            }
            // The alphas follow the same order as the states array.
            int[] alphas = new int[] { alphaPresseda, alpNormal, alphaPresseda, alpDis, alphaFocused };
            csl = new ColorStateList(states, alphas);
            this.textColorStates = csl;
            // The alpha list is used as the background tint.
            ViewCompat.setBackgroundTintList(this, csl);

            // The tint mode comes from the focused style, or SRC_OVER when there is none.
            PorterDuff.Mode blendMode = mFocusedState != null ? mFocusedState.getTintMode() : PorterDuff.Mode.SRC_OVER;
            ViewCompat.setBackgroundTintMode(this, blendMode);
        }
        // Runs last so skin text styling and any fixed colour are applied over the colour list
        // just set.
        updateTextColor();
    }

    /**
     * Because the generic cast is erased, checked exceptions escape without being wrapped. The
     * return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
