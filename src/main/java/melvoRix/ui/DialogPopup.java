/*
 * Builds and places a PopupWindow whose root RelativeLayout stacks a title bar, a top container, a
 * scrollable content column and a bottom container. Callers fill those areas and set the style,
 * anchor and sizing options, then call show(). Both show and refresh run updatePadding,
 * applyBackground and layoutPopup in that order, and then pass the fields that layoutPopup
 * computed (anchorX, anchorY, measuredContentWidth, measuredContentHeight) to update(). When
 * KonyMain.zy is at least 23, each update override also runs refreshWindow, which gets a
 * WindowManager through reflection and rewrites the window flags, and dismiss removes views from
 * that manager directly. applyThemeAnimation resolves animation resource ids reflectively, and
 * setAnimStyleIndex switches between the two ids it stores.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DialogPopup extends PopupWindow implements KeyProvider
{
    public static final int ANIM_STYLE_SLIDE_A = 6;
    public static final int ANIM_STYLE_SLIDE_B = 6;
    /**
     * Height modes read by layoutPopup. SIZE_MODE_WRAP (16) keeps a WRAP_CONTENT window height.
     * SIZE_MODE_FILL (32) switches the height mode to 0 unless the anchor is custom. Any other
     * value, or fill mode with a custom anchor, makes the height the sum of the sections' measured
     * heights.
     */
    public static final int SIZE_MODE_FILL = 32;
    public static final String EMPTY_STRING = "";
    public static final int SIZE_MODE_WRAP = 16;
    /**
     * View the popup is measured and placed against. show returns early and layoutPopup cannot run
     * while it is null.
     */
    private View anchorView;
    public int layoutMode = 1;
    private RelativeLayout rootLayout;
    private LinearLayout titleContainer;
    LinearLayout topContainer;
    public ProgressBar progressBar = null;
    LinearLayout bottomContainer;
    private LinearLayout contentContainer;
    /**
     * Layout params that keep the scroll view below the top container and above the bottom one.
     * setContentScrollable reuses them, so content moved out of the scroll view keeps the same
     * place in the stack.
     */
    private RelativeLayout.LayoutParams scrollLayoutParams;
    private String titleText;
    private TextView titleView;
    public PopupScrollView scrollView = null;
    private SkinStyle style;
    private SkinStyle titleStyle;
    /**
     * The value -1 means no fixed height. Any other value replaces the measured content height in
     * layoutPopup.
     */
    private int fixedHeight;
    private Rect padding;
    /**
     * One of the SIZE_MODE_* values. It starts as SIZE_MODE_WRAP.
     */
    private int heightMode;
    /**
     * layoutPopup sets this when the computed top lies on screen. The shown code never resets it
     * to false, so once set it stays true for later layouts and enables the fill-mode branches of
     * the bottom-overflow logic.
     */
    private boolean fitInScreen;
    /**
     * Focusability as read by applyWindowFlags. When KonyMain.zy is 23 or more, setFocusable
     * writes only this field and does not call the superclass.
     */
    private boolean focusableFlag;
    private boolean needsFocus;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Dim strength copied into the window params. It is 0.25 by default and setDimPercent replaces
     * it.
     */
    private float dimAmount;
    /**
     * Placement code for the switch in layoutPopup. The default -1 matches no case, so anchorX and
     * anchorY keep their previous values, which are 0 on the first layout.
     */
    private int anchorGravity;
    /**
     * Written by show with System.currentTimeMillis() and exposed through the static accessors
     * below.
     */
    private long lastShowTime;
    private boolean suppressFocus;
    /**
     * Width taken from updateWidth. A value of 0 lets layoutPopup measure the width without a
     * limit. Any other value becomes both the minimum width and the AT_MOST bound.
     */
    private int minWidth = 0;
    /**
     * Becomes true when the anchor is the root form view, or when setAnchorView received null. It
     * makes centering use the screen instead of the anchor, blocks the fill-mode window sizing,
     * clamps the height to the anchor, and skips the anchor focus request in show. Only the
     * constructor sets it to false.
     */
    private boolean customAnchor;
    /**
     * Consulted by isShowing. It starts true, show sets it true, and dismiss sets it false.
     */
    private boolean showingState;
    private Drawable contentBackground;
    private Drawable titleBackground;
    /**
     * Animation resource id stored by applyThemeAnimation for the primary index. setAnimStyleIndex
     * applies it, for example from dismiss.
     */
    private int animStyleAlt;
    /**
     * When set, applyWindowFlags adds 0x10 (FLAG_NOT_TOUCHABLE) and show calls
     * setTouchable(false).
     */
    private boolean notTouchModal;
    private boolean useRealScreenSize;
    /**
     * Created for each instance but attached to the anchor's ViewTreeObserver only by
     * registerPreDrawListener.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    public static final int MAX_HEIGHT_PX = 256;
    boolean sizeChanged;
    private boolean fullWidthContent;
    private boolean scrollMode;
    public float widthRatio;
    private Context hostContext;
    private DismissListener2 eventHandler;
    private DeviceBackListener contentListener;
    /**
     * Size output of layoutPopup, passed as the width and height to update().
     */
    int measuredContentWidth;
    int measuredContentHeight;
    /**
     * Screen position output of layoutPopup, passed as x and y to update().
     */
    int anchorX;
    int anchorY;
    public static final int ALIGN_TOP = 4;
    public static final int ANCHOR_CENTER = 5;
    public static final int ALIGN_BOTTOM = 8;
    public static final int ALIGN_TOP_LEFT = 4;
    public static final int ALIGN_TOP_RIGHT = 4;
    public static final int ALIGN_CENTER = 5;
    public static final int ALIGN_BOTTOM_RIGHT = 7;
    /**
     * Codes for setAnchorGravity. Several codes share a value, for example ANCHOR_ABOVE_LEFT,
     * ANCHOR_ABOVE_RIGHT and ANCHOR_RIGHT_OF are all 3, so they take the same branch in
     * layoutPopup. ANCHOR_NONE (0) and ANCHOR_ALIGN_RIGHT (8) match no case and leave the position
     * unchanged.
     */
    public static final int ANCHOR_NONE = 0;
    public static final int ANCHOR_ALIGN_LEFT = 1;
    public static final int ANCHOR_BELOW_LEFT = 7;
    public static final int ANCHOR_ABOVE_LEFT = 3;
    public static final int ANCHOR_ALIGN_RIGHT = 8;
    public static final int ANCHOR_RIGHT_OF = 3;
    public static final int ANCHOR_ABOVE_RIGHT = 3;
    public static final int ANCHOR_BELOW_RIGHT = 9;
    public static final int ANCHOR_ABOVE = 10;
    public static final int ANCHOR_LEFT_OF = 11;
    public static final int GRAVITY_CENTER_V = 5;
    public static final int ANIM_STYLE_INDEX_DEFAULT = 1;
    public static final int ANIM_STYLE_INDEX_ALT = 2;
    public static final int ANIM_STYLE_INDEX_ONE = 1;
    public static final int ANIM_STYLE_INDEX_SECONDARY = 2;
    /**
     * Static and not final, so a change affects every popup. An index equal to it selects
     * animStyleAlt in setAnimStyleIndex, and makes applyThemeAnimation store the id without
     * applying it.
     */
    public static int animStyleIndexPrimary = 2;
    public static final int SHOW_DELAY_MS = 500;
    public static int defaultMode = 1;
    /**
     * Animation id from applyThemeAnimation for non-primary indexes. It is 0 until that method
     * runs.
     */
    private int savedAnimStyle;

    public DialogPopup(Context context) {
        super(context);
        // Fields are assigned here, after super(context), so they hold their defaults before the
        // setters below run.
        this.fixedHeight = -1;
        this.padding = new Rect(0, 0, 0, 0);
        this.heightMode = SIZE_MODE_WRAP;
        this.fitInScreen = false;
        this.focusableFlag = true;
        // The listener is registered below with setOnDismissListener. dismiss also calls it
        // directly in one branch.
        this.dismissListener = new PopupDismissListener(this);
        this.dimAmount = 0.25f;
        this.anchorGravity = -1;
        this.lastShowTime = 0;
        this.suppressFocus = false;
        this.customAnchor = false;
        this.showingState = true;
        this.preDrawListener = new CoverFlowPreDrawListener(this);
        this.fullWidthContent = false;
        this.scrollMode = true;
        this.hostContext = context;
        // Window layout mode starts as width 0 and height WRAP_CONTENT. layoutPopup may change the
        // height to 0 later.
        this.setLayoutMode(0, WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setTouchable(true);
        // This goes through the overridden setFocusable, so when KonyMain.zy is 23 or more it only
        // sets focusableFlag.
        setFocusable(true);
        setClippingEnabled(true);
        // initViews creates rootLayout, so it must run before setContentView is handed that
        // layout.
        this.initViews();
        this.setOnDismissListener(this.dismissListener);
        setContentView((View) this.rootLayout);
        // Default animation until applyThemeAnimation or setAnimStyleIndex replaces it.
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Measures the content and computes the screen position into anchorX/anchorY and the size into
     * measuredContentWidth/Height. It may also change the window layout mode. It moves nothing
     * itself; callers pass the results to update(). anchorView must be non-null.
     */
    private void layoutPopup() {
		View contentView = this.getContentView();
		// zv() supplies the width used for measuring and horizontal clamping. getScreenHeight
		// supplies the height bound.
		contentView.setMinimumWidth(minWidth);
		int screenWidth = KonyMain.getActContext().zv();
		int screenHeight = this.getScreenHeight();
		if (this.fullWidthContent) {
			// 1073741824 is MeasureSpec.EXACTLY, so the content is forced to exactly the screen
			// width and height.
			contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(screenHeight, 1073741824));
		} else {
			// The width spec is UNSPECIFIED (mode 0) when minWidth is 0, and AT_MOST minWidth
			// otherwise (Integer.MIN_VALUE is the AT_MOST mode). The height is AT_MOST the screen
			// height.
			contentView.measure((this.minWidth == 0) ? View.MeasureSpec.makeMeasureSpec(0, 0) : View.MeasureSpec.makeMeasureSpec(this.minWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(screenHeight, Integer.MIN_VALUE));
		}
		// The anchor's own measured size is used for the right and below offsets, for centering,
		// and for the custom-anchor height clamp further down.
		int measuredWidth = this.anchorView.getMeasuredWidth();
		int measuredHeight = this.anchorView.getMeasuredHeight();
		this.measuredContentWidth = contentView.getMeasuredWidth();
		this.measuredContentHeight = contentView.getMeasuredHeight();
		if (this.fixedHeight != -1) {
			// Wrap mode is kept only when the fixed height covers the measured content and both
			// the top and bottom sections were measured non-empty.
			if (this.heightMode == SIZE_MODE_WRAP && this.fixedHeight >= this.measuredContentHeight && this.topContainer.getMeasuredHeight() > 0 && this.bottomContainer.getMeasuredHeight() > 0) {
				this.setLayoutMode(0, WindowManager.LayoutParams.WRAP_CONTENT);
			} else if (this.heightMode == SIZE_MODE_FILL && !this.customAnchor) {
				this.setLayoutMode(0, 0);
			}
			// The fixed height wins in every sub-case. For example, fixedHeight 400 with content
			// measured at 250 gives 400.
			this.measuredContentHeight = this.fixedHeight;
		} else if (this.heightMode == SIZE_MODE_WRAP) {
			this.setLayoutMode(0, WindowManager.LayoutParams.WRAP_CONTENT);
		} else if (this.heightMode == SIZE_MODE_FILL && !this.customAnchor) {
			this.setLayoutMode(0, 0);
		} else {
			// Used for a custom anchor in fill mode, or for any other mode. The height is the sum
			// of the views with ids 1, 3, 4 and 5, which initViews gives to the title bar, the top
			// container, the bottom container and the scroll view.
			this.measuredContentHeight = this.getContentView().findViewById(1).getMeasuredHeight() + this.getContentView().findViewById(3).getMeasuredHeight() + this.getContentView().findViewById(4).getMeasuredHeight() + this.getContentView().findViewById(5).getMeasuredHeight();
		}

		final int[] anchorLocation = new int[2];
		// anchorLocation holds the anchor's top-left corner in screen pixels, as [x, y].
		this.anchorView.getLocationOnScreen(anchorLocation);
		switch (anchorGravity) {
		default: {
			break;
		}
		// Content's top-left corner sits on the anchor's top-left corner.
		case ANCHOR_ALIGN_LEFT: {
			this.anchorX = anchorLocation[0];
			this.anchorY = anchorLocation[1];
			break;
		}
		// Content starts at the anchor's right edge, level with its top.
		case ANCHOR_RIGHT_OF: {
			this.anchorX = measuredWidth + anchorLocation[0];
			this.anchorY = anchorLocation[1];
			break;
		}
		// For example, anchor at (100, 200) and measured 400x300, with content 200x100: x =
		// (400-200+100)/2 = 150 and y = (300-100+200)/2 = 200.
		case ANCHOR_CENTER: {
			if (this.customAnchor) {
				// With a custom anchor, the screen size takes the place of the anchor size in the
				// same formula.
				this.anchorX = (screenWidth - this.measuredContentWidth + anchorLocation[0]) / 2;
				this.anchorY = (screenHeight - this.measuredContentHeight + anchorLocation[1]) / 2;
				break;
			}
			this.anchorX = (measuredWidth - this.measuredContentWidth + anchorLocation[0]) / 2;
			this.anchorY = (measuredHeight - this.measuredContentHeight + anchorLocation[1]) / 2;
			break;
		}
		case ANCHOR_BELOW_LEFT: {
			this.anchorX = anchorLocation[0];
			// Content starts just under the anchor's bottom edge.
			this.anchorY = anchorLocation[1] + measuredHeight;
			break;
		}
		case ANCHOR_BELOW_RIGHT: {
			this.anchorX = measuredWidth + anchorLocation[0];
			this.anchorY = anchorLocation[1] + measuredHeight;
			break;
		}
		case ANCHOR_ABOVE: {
			this.anchorX = anchorLocation[0];
			// The content's bottom edge meets the anchor's top edge. A tall content can make y
			// negative, which the vertical clamp below handles.
			this.anchorY = anchorLocation[1] - this.measuredContentHeight;
			break;
		}
		case ANCHOR_LEFT_OF: {
			// The content's right edge meets the anchor's left edge. This can go negative and is
			// clamped to 0 below.
			this.anchorX = anchorLocation[0] - this.measuredContentWidth;
			this.anchorY = anchorLocation[1];
			break;
		}
		}
		// Horizontal clamp. A negative x snaps to 0. An x past the screen is pulled back so the
		// content ends at the right edge, and the width shrinks if it is wider than the screen.
		if (this.anchorX < 0) {
			this.anchorX = 0;
		}
		else if (this.anchorX > screenWidth) {
			this.anchorX = screenWidth - this.measuredContentWidth;
			if (this.anchorX < 0) {
				this.measuredContentWidth += this.anchorX;
				this.anchorX = 0;
			}
		}
		// Right overflow. With screenWidth 1080, x 900 and width 300, the overflow is 120 and x
		// becomes 780. With x 100 and width 1200, moving back would go below 0, so x becomes 0 and
		// the width becomes 1080.
		if (this.anchorX + this.measuredContentWidth > screenWidth) {
			final int overflowX = this.measuredContentWidth + this.anchorX - screenWidth;
			if (this.anchorX - overflowX < 0) {
				this.anchorX = 0;
				this.measuredContentWidth = screenWidth;
			}
			else {
				this.anchorX -= overflowX;
			}
		}
		final int[] rootLocation = new int[2];
		// Vertical clamping runs only when ZR() returns non-null. Otherwise anchorY stays as the
		// switch left it. rootLocation receives the screen position of the view from
		// getFormView().
		if (KonyMain.getActContext().ZR() != null) {
			(KonyMain.getActContext().ZR().getFormView()).getLocationOnScreen(rootLocation);
			if (this.anchorY < 0) {
				// For a top that went above the screen in fill mode without a custom anchor, the
				// height becomes the distance from the form view's top to the anchor's top.
				if (!this.customAnchor && this.heightMode == SIZE_MODE_FILL) {
					this.measuredContentHeight = anchorLocation[1] - rootLocation[1];
				}
				this.anchorY = 0;
			}
			else if (this.anchorY <= screenHeight) {
				this.fitInScreen = true;
			}
			else {
				// A top below the screen is pulled up so the content ends at the bottom edge, and
				// the height shrinks to fit if needed.
				this.anchorY = screenHeight - this.measuredContentHeight;
				if (this.anchorY < 0) {
					this.measuredContentHeight += this.anchorY;
					this.anchorY = 0;
				}
			}
			// Bottom overflow. overflowY is how far the content extends past the screen height.
			// The branches choose between shifting the popup up and cutting its height.
			if (this.anchorY + this.measuredContentHeight > screenHeight) {
				final int overflowY = this.measuredContentHeight + this.anchorY - screenHeight;
				// Shifting up would pass the top of the screen. Fill mode cuts the height at the
				// screen bottom; otherwise the popup moves to y 0 and takes the full screen
				// height.
				if (this.anchorY - overflowY < 0) {
					if (this.fitInScreen && !this.customAnchor && this.heightMode == SIZE_MODE_FILL) {
						this.setLayoutMode(0, 0);
						this.measuredContentHeight = screenHeight - this.anchorY;
					}
					else {
						this.anchorY = 0;
						this.measuredContentHeight = screenHeight - this.anchorY;
					}
				}
				else if (this.anchorY - overflowY > 0) {
					if (this.fitInScreen && !this.customAnchor && this.heightMode == SIZE_MODE_FILL) {
						this.setLayoutMode(0, 0);
						// For these gravities the popup shifts up by the overflow. For the others
						// its height is cut at the screen bottom.
						if (this.anchorGravity == ANCHOR_ALIGN_LEFT || this.anchorGravity == ANCHOR_RIGHT_OF || this.anchorGravity == ANCHOR_BELOW_RIGHT || this.anchorGravity == ANCHOR_LEFT_OF) {
							this.anchorY -= overflowY;
						}
						else {
							this.measuredContentHeight = screenHeight - this.anchorY;
						}
					}
					else {
						// Outside fill mode the popup only moves. For example, y 1500, height 600
						// and screen 1920 give overflow 180 and y 1320.
						this.anchorY -= overflowY;
					}
				}
				else if (this.fitInScreen && !this.customAnchor && this.heightMode == SIZE_MODE_FILL) {
					this.setLayoutMode(0, 0);
					if (this.anchorGravity == ANCHOR_ALIGN_LEFT || this.anchorGravity == ANCHOR_RIGHT_OF || this.anchorGravity == ANCHOR_BELOW_RIGHT || this.anchorGravity == ANCHOR_LEFT_OF) {
						this.anchorY -= overflowY;
					}
					else {
						this.measuredContentHeight = screenHeight - this.anchorY;
					}
				}
				else {
					this.measuredContentHeight = screenHeight - this.anchorY;
				}
				// A custom anchor never gets a popup taller than the anchor, and the popup is then
				// aligned to the anchor's top.
				if (this.customAnchor && this.measuredContentHeight > measuredHeight) {
					this.measuredContentHeight = measuredHeight;
					this.anchorY = anchorLocation[1];
				}
			}
			// A top pinned at 0 is moved to the form view's screen top, so the popup starts below
			// whatever lies above that view.
			if (this.anchorY == 0) {
				this.anchorY = rootLocation[1];
			}
		}
    }

    /**
     * Rewrites the popup window's flags and, in one case, re-adds rootLayout to a WindowManager
     * obtained reflectively from hostContext. Both update overrides call it when KonyMain.zy is at
     * least 23. Any Throwable, including reflection failures, is rethrown unchecked.
     */
    private void refreshWindow() {
        try {
            // Returns early while the content is not attached to any parent, for example before
            // the first show.
            if (this.getContentView().getParent() == null)
            {
                return;
            }

            ViewGroup.LayoutParams layoutParams = this.getContentView().getLayoutParams();
            // In full-width mode the content's params are forced to zv() by the screen height
            // before they are applied.
            if (this.fullWidthContent)
            {
                layoutParams.width = KonyMain.getActContext().zv();
                layoutParams.height = this.getScreenHeight();
            }

            Context context = this.hostContext;
            // The argument string, the owner class name and the parameter type name are each built
            // by walking the literal with CodePointReader. Every code point's ordinal from
            // GlyphCodec is shifted by an amount taken from a seed value and the character's
            // position.
            short argumentOffset = (short) (KeySeed.value() ^ 0xffffe445);
            short argumentShift = (short) (KeySeed.value() ^ 0xffffcab9);
            int[] argumentChars = new int[6];
            CodePointReader argumentReader = new CodePointReader("");
            int argumentLength = 0;
            while (argumentReader.hasNext()) {
                int codePoint = argumentReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                argumentChars[argumentLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (argumentOffset + argumentLength) + argumentShift);
                argumentLength++;
            }
            String argument = new String(argumentChars, 0, argumentLength);
            short classKey = (short) (MaskSeed.value() ^ 0x2101);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (StringCipher.KEY[classLength % StringCipher.KEY.length] ^ classKey + classLength));
                classLength++;
            }
            // The owner class is loaded by name. The method named by TextDecoder is then looked up
            // on it with the single parameter type built below.
            Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = new Class[1];
            short parameterOffset = (short) (ShiftSeed.value() ^ 0x67cf);
            short parameterStep = (short) (ShiftSeed.value() ^ 0x59c3);
            int[] parameterChars = new int[16];
            CodePointReader parameterReader = new CodePointReader("");
            int parameterLength = 0;
            while (parameterReader.hasNext()) {
                int codePoint = parameterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                parameterChars[parameterLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (parameterLength * parameterStep ^ parameterOffset));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Method lookupMethod = ownerClass.getMethod(TextDecoder.decodePaired("", (short) (OffsetSeed.value() ^ 0xffffef9e),
                    (short) (OffsetSeed.value() ^ 0xffffb6ac)), parameterTypes);
            // The looked-up method is called on hostContext with the decoded argument, and its
            // result is cast to WindowManager. A wrong cast throws and is rethrown through
            // rethrow.
            WindowManager windowManager = (WindowManager) invokeUnwrapped(lookupMethod, context, new Object[] {argument});

            // If the content view itself carries window params, the flags are refreshed in place
            // with updateViewLayout on rootLayout.
            if (layoutParams instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                this.applyWindowFlags(params);
                windowManager.updateViewLayout((View) this.rootLayout, (ViewGroup.LayoutParams) params);
            }
            else
            {
                // Otherwise the window params come from the content's parent. In full-width mode
                // they take the size that layoutPopup computed.
                View layout = (View) this.getContentView().getParent();
                WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) layout.getLayoutParams();
                if (this.fullWidthContent)
                {
                    layoutParams2.height = this.measuredContentHeight;
                    layoutParams2.width = this.measuredContentWidth;
                }
                this.applyWindowFlags(layoutParams2);

                ((ViewGroup) layout).removeView(this.getContentView());
                // rootLayout, the view the constructor passed to setContentView, is detached from
                // that parent before being added to the WindowManager, because a view that still
                // has a parent cannot be added to a window. The parent then receives an
                // OutsideTouchListener.
                windowManager.addView((View) this.rootLayout, layoutParams2);
                layout.setOnTouchListener(new OutsideTouchListener(this));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Thin wrapper over setWindowLayoutMode. Width mode 0 with height 0 or WRAP_CONTENT are the
     * only pairs used in this class.
     */
    private void setLayoutMode(int widthMode, int heightMode) {
        this.setWindowLayoutMode(widthMode, heightMode);
    }

    /**
     * Detaches a view from any ViewGroup parent before it is re-parented; a view with a parent
     * cannot be added again. KonyApplication.yg().hmg is called before the removal.
     */
    private void detachFromParent(final View view) {
        final ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            KonyApplication.yg().hmg(0, "", "");
            viewGroup.removeView(view);
        }
    }

    /**
     * Rebuilds the window flags from the popup's settings. It overwrites params.flags entirely, so
     * flags set elsewhere do not survive a call.
     */
    private void applyWindowFlags(WindowManager.LayoutParams params) {
        int flags;
        if (!this.suppressFocus && this.needsFocus) {
            // 0x2 is FLAG_DIM_BEHIND and 0x20 is FLAG_NOT_TOUCH_MODAL. The second flag is added
            // only when focus is wanted and not suppressed.
            flags = 2 | 0x20;
        }
        else {
            flags = 2;
        }
        params.flags = flags;
        params.dimAmount = this.dimAmount;
        if (!this.focusableFlag) {
            // 0x8 is FLAG_NOT_FOCUSABLE. With INPUT_METHOD_NEEDED (1), 0x20000
            // (FLAG_ALT_FOCUSABLE_IM) is added as well.
            params.flags |= 0x8;
            if (this.getInputMethodMode() == 1) {
                params.flags |= 0x20000;
            }
        }
        else {
            // Clears FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM. The first assignment above
            // never sets them, so these lines leave the value unchanged.
            params.flags &= 0xFFFFFFF7;
            params.flags &= 0xFFFDFFFF;
        }
        if (notTouchModal) {
            // 0x10 is FLAG_NOT_TOUCHABLE, so touches pass through to the windows behind.
            params.flags |= 0x10;
        }
    }

    /**
     * Static accessors that give code outside the class read or write access to the popup's
     * private fields.
     */
    static long getLastShowTime(final DialogPopup popup) {
        return popup.lastShowTime;
    }

    static boolean isSuppressFocus(final DialogPopup popup) {
        return popup.suppressFocus;
    }

    static DismissListener2 getEventHandler(final DialogPopup popup) {
        return popup.eventHandler;
    }

    static boolean isNotTouchModal(final DialogPopup popup) {
        return popup.notTouchModal;
    }

    static DeviceBackListener getContentListener(final DialogPopup popup) {
        return popup.contentListener;
    }

    static View getAnchorView(final DialogPopup popup) {
        return popup.anchorView;
    }

    static void setLastShowTime(final DialogPopup popup, final long lastShowTime) {
        popup.lastShowTime = lastShowTime;
    }

    /**
     * Builds the default view tree. Views are created in order title bar, top, bottom, scroll, but
     * the RelativeLayout rules, not the insertion order, place them vertically by id.
     */
    private void initViews() {
		(this.rootLayout = new PopupRootLayout(this, this.hostContext)).setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(-1, -1));
		(this.titleContainer = new LinearLayout(this.hostContext)).setBackgroundColor(-7829368);
		// Gravity 17 is CENTER. The background color is opaque gray.
		this.titleContainer.setGravity(17);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		this.titleContainer.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
		// Ids 1, 3, 4 and 5 are referenced by the RelativeLayout rules below and by the height sum
		// in layoutPopup.
		this.titleContainer.setId(1);
		this.titleView = new TextView(this.hostContext);
		// The title text starts GONE (8). setTitle shows it.
		this.titleView.setVisibility(8);
		this.titleView.setGravity(17);
		final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
		layoutParams2.topMargin = SkinStyle.dpToPx(5);
		layoutParams2.bottomMargin = SkinStyle.dpToPx(5);
		layoutParams2.weight = 1.0f;
		this.titleView.setLayoutParams((ViewGroup.LayoutParams) layoutParams2);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 18 is scaled by the user's font setting.
		this.titleView.setTextSize(2, 18.0f);
		this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
		this.titleContainer.addView((View) this.titleView);
		// Indeterminate spinner inside the title bar. It is light gray and GONE until public code
		// changes progressBar.
		this.progressBar = new ProgressBar(this.hostContext);
		final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
		layoutParams3.gravity = 17;
		this.progressBar.setBackgroundColor(-3355444);
		this.progressBar.setIndeterminate(true);
		this.progressBar.setMinimumWidth(SkinStyle.dpToPx(20));
		this.progressBar.setMinimumHeight(SkinStyle.dpToPx(20));
		this.progressBar.setVisibility(8);
		this.progressBar.setLayoutParams((ViewGroup.LayoutParams) layoutParams3);
		this.titleContainer.addView((View) this.progressBar);
		(this.bottomContainer = new LinearLayout(this.hostContext)).setOrientation(1);
		this.bottomContainer.setId(4);
		final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 12 is ALIGN_PARENT_BOTTOM, so the bottom container sticks to the popup's bottom
		// edge. It stays GONE until addBottomView.
		layoutParams4.addRule(12);
		this.bottomContainer.setLayoutParams((ViewGroup.LayoutParams) layoutParams4);
		this.bottomContainer.setVisibility(8);
		(this.topContainer = new LinearLayout(this.hostContext)).setId(3);
		this.topContainer.setOrientation(1);
		final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 3 (BELOW) with anchor id 1 puts the top container under the title bar.
		layoutParams5.addRule(3, 1);
		this.topContainer.setLayoutParams((ViewGroup.LayoutParams) layoutParams5);
		this.scrollView = new PopupScrollView(this.hostContext);
		(this.scrollLayoutParams = new RelativeLayout.LayoutParams(-1, -2)).addRule(3, 3);
		this.scrollLayoutParams.addRule(2, 4);
		this.scrollView.setLayoutParams((ViewGroup.LayoutParams) this.scrollLayoutParams);
		// fillViewport stretches the content column to the scroll view's height when the column is
		// shorter.
		this.scrollView.setFillViewport(true);
		this.scrollView.setScrollContainer(true);
		this.scrollView.setHorizontalScrollBarEnabled(false);
		this.scrollView.setVerticalScrollBarEnabled(true);
		this.scrollView.setId(5);
		this.rootLayout.addView((View) this.titleContainer);
		this.rootLayout.addView((View) this.topContainer);
		this.rootLayout.addView((View) this.scrollView);
		this.rootLayout.addView((View) this.bottomContainer);
		(this.contentContainer = new LinearLayout(this.hostContext)).setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		// The content column is the scroll view's only child. All addContentView* methods write
		// into it.
		this.contentContainer.setOrientation(1);
		this.scrollView.addView((View) this.contentContainer);
    }

    /**
     * Sums getTop() up the parent chain while the parent is a View. For example, view top 10,
     * parent top 40 and grandparent top 0 give 50.
     */
    private int getAbsoluteTop(final View view) {
        int top = view.getTop();
        final ViewParent parent = view.getParent();
        if (parent != null && parent instanceof View) {
            top += this.getAbsoluteTop((View) parent);
        }
        return top;
    }

    /**
     * Inserts at a child position in the content column. An out-of-range index makes the
     * LinearLayout throw.
     */
    public void addContentViewAt(final View view, final int index) {
        this.contentContainer.addView(view, index);
    }

    /**
     * Behaves exactly like addContentViewAt.
     */
    public void addContentViewIndex(final View view, final int index) {
        this.contentContainer.addView(view, index);
    }

    public void addContentView(final View view) {
        this.contentContainer.addView(view);
    }

    /**
     * Accepts only BoxLayout instances; other views are silently ignored. The view is detached
     * from any old parent, because a view cannot have two, and the top container is made visible.
     */
    public void addTopView(final View view) {
        if (view instanceof BoxLayout) {
            final BoxLayout boxLayout = (BoxLayout) view;
            final ViewGroup viewGroup = (ViewGroup) boxLayout.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            boxLayout.setPassThrough(true);
            this.topContainer.addView(view);
            this.topContainer.setVisibility(0);
        }
    }

    /**
     * Same flow as addTopView for the bottom container, except setInteractive(true) is called
     * instead of setPassThrough.
     */
    public void addBottomView(final View view) {
        if (view instanceof BoxLayout) {
            final BoxLayout boxLayout = (BoxLayout) view;
            final ViewGroup viewGroup = (ViewGroup) boxLayout.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            boxLayout.setInteractive(true);
            this.bottomContainer.addView(view);
            this.bottomContainer.setVisibility(0);
        }
    }

    public void addContentViewWithParams(final View view, final ViewGroup.LayoutParams layoutParams) {
        this.contentContainer.addView(view, layoutParams);
    }

    public void addContentViewSized(final View view, final int width, final int height) {
        this.contentContainer.addView(view, width, height);
    }

    /**
     * Re-measures and repositions a popup that is already set up. It does nothing while the
     * content column is empty. The order matters: padding and background change the measured size
     * that layoutPopup reads.
     */
    public void refresh() {
        if (this.getContentCount() <= 0) {
            return;
        }
        this.updatePadding();
        this.applyBackground(this.style);
        this.layoutPopup();
        this.update(this.anchorX, this.anchorY, this.measuredContentWidth, this.measuredContentHeight, true);
    }

    /**
     * Applies the drawable prepared by setStyle. The argument is not read, and nothing happens
     * until a style with a background has been set.
     */
    public void applyBackground(final SkinStyle skinStyle) {
        if (this.contentBackground != null) {
            this.rootLayout.setBackgroundDrawable(this.contentBackground);
        }
    }

    /**
     * Returns 0 when no content column exists, which lets refresh skip empty popups.
     */
    public int getContentCount() {
        if (this.contentContainer != null) {
            return this.contentContainer.getChildCount();
        }
        return 0;
    }

    public View getContentContainer() {
        return (View) this.contentContainer;
    }

    public View getBottomContainer() {
        return (View) this.bottomContainer;
    }

    public View getTitleContainer() {
        return (View) this.titleContainer;
    }

    public View getTopContainer() {
        return (View) this.topContainer;
    }

    /**
     * Keeps the text for getTitle. null hides only the text view; the title bar itself is
     * controlled by setTitleVisible.
     */
    public void setTitle(final String titleText) {
        this.titleText = titleText;
        if (titleText != null) {
            this.titleView.setText((CharSequence) titleText);
            this.titleView.setVisibility(0);
        }
        else {
            this.titleView.setVisibility(8);
        }
    }

    /**
     * Toggles between VISIBLE (0) and GONE (8). GONE also removes the bar's height from the
     * layout.
     */
    public void setTitleVisible(final boolean visible) {
        this.titleContainer.setVisibility(visible ? 0 : 8);
    }

    public String getTitle() {
        return this.titleText;
    }

    public void setEventHandler(final DismissListener2 eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * A non-null anchor is stored, and customAnchor is set only when that anchor equals the form
     * view from ZR(). null falls back to that form view when ZR() is non-null, sets the window
     * height mode to 0 and marks the anchor custom. Nothing here clears customAnchor again.
     */
    public void setAnchorView(final View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
            if (KonyMain.getActContext().ZR() == null || !anchorView.equals(KonyMain.getActContext().ZR().getFormView())) {
                return;
            }
        }
        else {
            if (KonyMain.getActContext().ZR() != null) {
                this.anchorView = KonyMain.getActContext().ZR().getFormView();
            }
            this.setLayoutMode(0, 0);
        }
        // set when anchored to the root view, or when no anchor was given
        this.customAnchor = true;
    }

    public void setAnchorGravity(final int anchorGravity) {
        this.anchorGravity = anchorGravity;
    }

    public void setContentListener(final DeviceBackListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Replaces the content column inside the scroll view. Passing the current column is a no-op.
     * The new view must be a LinearLayout, or the cast throws after the old column has already
     * been removed. null throws on getParent.
     */
    public void setContentContainer(final View contentContainer) {
        if (contentContainer == this.contentContainer) {
            return;
        }
        // Disappearing children left from animations are cleared as well, so nothing of the old
        // column stays in the scroll view.
        this.scrollView.clearDisappearingChildren();
        this.scrollView.removeAllViews();
        final ViewParent parent = contentContainer.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(contentContainer);
        }
        this.contentContainer = (LinearLayout) contentContainer;
        this.scrollView.addView(contentContainer);
    }

    /**
     * Swaps the top section while keeping its child index in rootLayout. The new view must be a
     * LinearLayout, and it keeps its own id and layout params.
     */
    public void setTopView(final View view) {
        if (this.topContainer == view) {
            return;
        }
        this.detachFromParent(view);
        final int indexOfChild = this.rootLayout.indexOfChild((View) this.topContainer);
        this.rootLayout.removeViewAt(indexOfChild);
        this.rootLayout.addView(view, indexOfChild);
        this.topContainer = (LinearLayout) view;
    }

    /**
     * Swaps the bottom section in place. It has the same LinearLayout requirement as setTopView.
     */
    public void setBottomView(final View view) {
        if (this.bottomContainer == view) {
            return;
        }
        this.detachFromParent(view);
        final int indexOfChild = this.rootLayout.indexOfChild((View) this.bottomContainer);
        this.rootLayout.removeViewAt(indexOfChild);
        this.rootLayout.addView(view, indexOfChild);
        this.bottomContainer = (LinearLayout) view;
    }

    /**
     * Swaps the title bar in place. The bar is replaced, but titleView and progressBar still refer
     * to the old bar's children.
     */
    public void setTitleView(final View view) {
        if (this.titleContainer == view) {
            return;
        }
        this.detachFromParent(view);
        final int indexOfChild = this.rootLayout.indexOfChild((View) this.titleContainer);
        this.rootLayout.removeViewAt(indexOfChild);
        this.rootLayout.addView(view, indexOfChild);
        this.titleContainer = (LinearLayout) view;
    }

    public void removeContentAt(final int index) {
        this.contentContainer.removeViewAt(index);
    }

    public void removeContentView(final View view) {
        this.contentContainer.removeView(view);
    }

    public void clearContent() {
        this.contentContainer.removeAllViews();
    }

    public void clearBottom() {
        this.bottomContainer.removeAllViews();
    }

    public void clearTop() {
        this.topContainer.removeAllViews();
    }

    /**
     * Sets the height and relayouts immediately, so anchorView must already be set. Passing -1
     * returns to measured sizing.
     */
    public void setFixedHeight(final int fixedHeight) {
        this.fixedHeight = fixedHeight;
        this.layoutPopup();
        this.update(this.anchorX, this.anchorY, this.measuredContentWidth, this.measuredContentHeight, true);
    }

    public int getHeightMode() {
        return this.heightMode;
    }

    public void setHeightMode(final int heightMode) {
        this.heightMode = heightMode;
    }

    /**
     * Reads values in left, top, right, bottom order; the array needs at least 4 entries. The
     * padding takes effect only on the next updatePadding.
     */
    public void setPadding2(final int[] values) {
        this.padding.left = values[0];
        this.padding.top = values[1];
        this.padding.right = values[2];
        this.padding.bottom = values[3];
    }

    public void setNeedsFocus(final boolean needsFocus) {
        this.needsFocus = needsFocus;
    }

    /**
     * Stores the fraction of the display width and recomputes minWidth through updateWidth at
     * once.
     */
    public void setWidthRatio(final float widthRatio) {
        this.widthRatio = widthRatio;
        this.updateWidth();
    }

    /**
     * The dim is |1 - percent/100|. For example, 25 gives 0.75, 0 gives 1.0 and 150 gives 0.5. The
     * value is copied into window params on the next show or refreshWindow.
     */
    public void setDimPercent(final int percent) {
        KonyApplication.yg().hmg(0, "", new StringBuilder().append(percent).toString());
        this.dimAmount = Math.abs(1.0f - percent / 100.0f);
    }

    /**
     * Chooses between the two ids that applyThemeAnimation stored, then calls update so the
     * superclass, and refreshWindow when KonyMain.zy is at least 23, see the change. Before any
     * applyThemeAnimation call both ids are 0.
     */
    public void setAnimStyleIndex(final int index) {
        this.setAnimationStyle((index == animStyleIndexPrimary) ? this.animStyleAlt : this.savedAnimStyle);
        this.update();
    }

    /**
     * Resolves an animation style id by animationType (1 to 8) and either stores it for the
     * primary index or applies it now. Types 1 to 4 and 6 to 8 reflectively get Resources and the
     * package name from hostContext and call getIdentifier, which returns 0 when no resource
     * matches. Any other type returns without changes.
     */
    public void applyThemeAnimation(final int animationType, final int animationIndex) throws Throwable {
        // The resource type string passed to every getIdentifier call below is built first, in the
        // same seed-shift pattern used for all decoded names in this method.
        short typeOffset = (short) (KeySeed.value() ^ 0xffffbe12);
        short typeShift = (short) (KeySeed.value() ^ 0xffffaab8);
        int[] typeChars = new int[5];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            typeChars[typeLength] = codec.fromOrdinal(typeOffset + typeLength + codec.toOrdinal(codePoint) + typeShift);
            typeLength++;
        }
        final String resourceType = new String(typeChars, 0, typeLength);
        Context context = this.hostContext;
        int identifier;
        switch (animationType) {
        // The class is loaded by name and its no-argument method is called on hostContext. The
        // result is cast to Resources, and a class or method that is not found throws out of this
        // method.
        case 1: {
            Class<?> resourcesOwner = Class.forName(NameDecoder.decode("",
                    (short) (OffsetSeed.value() ^ 0xffffc5d2), (short) (OffsetSeed.value() ^ 0xffffcd14)));
            short methodKey = (short) (MixSeed.value() ^ 0xffff858b);
            int[] methodChars = new int[12];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (methodKey + methodKey + methodKey + methodLength));
                methodLength++;
            }
            Method resourcesGetter = resourcesOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            short ownerOffset = (short) (StepSeed.value() ^ 0x3f60);
            short ownerStep = (short) (StepSeed.value() ^ 0x907);
            int[] ownerChars = new int[23];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ownerChars[ownerLength] = codec.fromOrdinal((ownerLength * ownerStep ^ ownerOffset) + codec.toOrdinal(codePoint));
                ownerLength++;
            }
            // A second reflective lookup gives the package name string for getIdentifier.
            Class<?> packageOwner = Class.forName(new String(ownerChars, 0, ownerLength));
            Method packageGetter = packageOwner.getMethod(TextDecoder.decodeSingle("", (short) (MixSeed.value() ^ 0xffffc76a)),
                    new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameKey = (short) (OffsetSeed.value() ^ 0xffffbea8);
            int[] nameChars = new int[9];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                nameChars[nameLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (nameKey + nameLength));
                nameLength++;
            }
            String resourceName = new String(nameChars, 0, nameLength);
            // name, type and package together select one resource id. A missing resource yields 0.
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        // Same three-step lookup (Resources, package name, resource name) as type 1, with
        // different seeds and shift formulas.
        case 2: {
            short classOffset = (short) (MaskSeed.value() ^ 0x5d15);
            short classStep = (short) (MaskSeed.value() ^ 0x56e4);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (classLength * classStep ^ classOffset));
                classLength++;
            }
            Class<?> resourcesOwner = Class.forName(new String(classChars, 0, classLength));
            Method resourcesGetter = resourcesOwner.getMethod(TextDecoder.decodePaired("", (short) (OffsetSeed.value() ^ 0xffffade3),
                    (short) (OffsetSeed.value() ^ 0xffffe504)), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            short ownerKey = (short) (BaseSeed.value() ^ 0xffffc3ef);
            int[] ownerChars = new int[23];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ownerChars[ownerLength] = codec.fromOrdinal(ownerKey + ownerKey + ownerLength + codec.toOrdinal(codePoint));
                ownerLength++;
            }
            Class<?> packageOwner = Class.forName(new String(ownerChars, 0, ownerLength));
            short methodKey = (short) (ShiftSeed.value() ^ 0x6090);
            int[] methodChars = new int[14];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal((methodKey ^ methodLength) + codec.toOrdinal(codePoint));
                methodLength++;
            }
            Method packageGetter = packageOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameOffset = (short) (MixSeed.value() ^ 0xffffc2d6);
            short nameStep = (short) (MixSeed.value() ^ 0xffffbb17);
            int[] nameChars = new int[14];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int ordinal = codec.toOrdinal(codePoint);
                nameChars[nameLength] = codec.fromOrdinal((StringCipher.KEY[nameLength % StringCipher.KEY.length] ^ nameOffset + nameOffset + nameLength * nameStep) + ordinal);
                nameLength++;
            }
            identifier = resources.getIdentifier(new String(nameChars, 0, nameLength), resourceType, packageName);
            break;
        }
        // Same lookup again; here the class and package-owner names come from SymbolDecoder and
        // LabelDecoder.
        case 3: {
            Class<?> resourcesOwner = Class.forName(SymbolDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffda21)));
            Method resourcesGetter = resourcesOwner.getMethod(SymbolDecoder.decodeAlternate("", (short) (MaskSeed.value() ^ 0x3a51)), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            Class<?> packageOwner = Class.forName(LabelDecoder.decode("", (short) (MixSeed.value() ^ 0xffffb325),
                    (short) (MixSeed.value() ^ 0xffff9145)));
            short methodOffset = (short) (KeySeed.value() ^ 0xffff9b4a);
            short methodShift = (short) (KeySeed.value() ^ 0xfffff36d);
            int[] methodChars = new int[14];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (methodOffset + methodLength) + methodShift);
                methodLength++;
            }
            Method packageGetter = packageOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameKey = (short) (ShiftSeed.value() ^ 0x7436);
            int[] nameChars = new int[15];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                nameChars[nameLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (StringCipher.KEY[nameLength % StringCipher.KEY.length] ^ nameKey + nameLength));
                nameLength++;
            }
            String resourceName = new String(nameChars, 0, nameLength);
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        // Same lookup again; here the resource name comes from StringCipher.decodeRotated.
        case 4: {
            Class<?> resourcesOwner = Class.forName(TextDecoder.decodeSingle("",
                    (short) (BaseSeed.value() ^ 0xffffc2b6)));
            Method resourcesGetter = resourcesOwner.getMethod(StringCipher.decodeScrambled("", (short) (StepSeed.value() ^ 0x25)), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            short ownerOffset = (short) (KeySeed.value() ^ 0xffffbb82);
            short ownerShift = (short) (KeySeed.value() ^ 0xffffe5c9);
            int[] ownerChars = new int[23];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ownerChars[ownerLength] = codec.fromOrdinal(ownerOffset + ownerLength + codec.toOrdinal(codePoint) + ownerShift);
                ownerLength++;
            }
            Class<?> packageOwner = Class.forName(new String(ownerChars, 0, ownerLength));
            short methodKey = (short) (SaltSeed.value() ^ 0x120d);
            int[] methodChars = new int[14];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal(methodKey + methodLength + codec.toOrdinal(codePoint));
                methodLength++;
            }
            Method packageGetter = packageOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            String resourceName = StringCipher.decodeRotated("", (short) (KeySeed.value() ^ 0xffffd6be));
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        case 5: {
            // Type 5 needs no lookup and uses the platform dialog animation, the same style the
            // constructor sets.
            identifier = android.R.style.Animation_Dialog;
            break;
        }
        // Types 6, 7 and 8 follow the type 1 pattern with their own seeds.
        case 6: {
            short classKey = (short) (ShiftSeed.value() ^ 0x2fa5);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal((classKey ^ classLength) + codec.toOrdinal(codePoint));
                classLength++;
            }
            Class<?> resourcesOwner = Class.forName(new String(classChars, 0, classLength));
            Method resourcesGetter = resourcesOwner.getMethod(TokenDecoder.decode("", (short) (SaltSeed.value() ^ 0x51ed),
                    (short) (SaltSeed.value() ^ 0x2edf)), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            short ownerOffset = (short) (ShiftSeed.value() ^ 0x1b55);
            short ownerStep = (short) (ShiftSeed.value() ^ 0xfc1);
            int[] ownerChars = new int[23];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ownerChars[ownerLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (StringCipher.KEY[ownerLength % StringCipher.KEY.length] ^ ownerLength * ownerStep + ownerOffset));
                ownerLength++;
            }
            Class<?> packageOwner = Class.forName(new String(ownerChars, 0, ownerLength));
            Method packageGetter = packageOwner.getMethod(StringCipher.decodeShifted("", (short) (KeySeed.value() ^ 0xffff9aec)), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameOffset = (short) (OffsetSeed.value() ^ 0xffffd44e);
            short nameStep = (short) (OffsetSeed.value() ^ 0xffff9cdd);
            int[] nameChars = new int[11];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                nameChars[nameLength] = codec.fromOrdinal((nameLength * nameStep ^ nameOffset) + codec.toOrdinal(codePoint));
                nameLength++;
            }
            String resourceName = new String(nameChars, 0, nameLength);
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        case 7: {
            short classOffset = (short) (MixSeed.value() ^ 0xffff9a84);
            short classShift = (short) (MixSeed.value() ^ 0xffffb6c8);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (classOffset + classLength) + classShift);
                classLength++;
            }
            Class<?> resourcesOwner = Class.forName(new String(classChars, 0, classLength));
            short methodKey = (short) (ShiftSeed.value() ^ 0x3415);
            int[] methodChars = new int[12];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (StringCipher.KEY[methodLength % StringCipher.KEY.length] ^ methodKey + methodLength));
                methodLength++;
            }
            Method resourcesGetter = resourcesOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            short ownerOffset = (short) (MaskSeed.value() ^ 0x562d);
            short ownerStep = (short) (MaskSeed.value() ^ 0x3041);
            int[] ownerChars = new int[23];
            CodePointReader ownerReader = new CodePointReader("");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ownerChars[ownerLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (ownerLength * ownerStep ^ ownerOffset));
                ownerLength++;
            }
            Class<?> packageOwner = Class.forName(new String(ownerChars, 0, ownerLength));
            Method packageGetter = packageOwner.getMethod(TextDecoder.decodePaired("",
                    (short) (StepSeed.value() ^ 0xf90), (short) (StepSeed.value() ^ 0x1f12)), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameKey = (short) (StepSeed.value() ^ 0x1c2e);
            int[] nameChars = new int[12];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                nameChars[nameLength] = codec.fromOrdinal(nameKey + nameKey + nameLength + codec.toOrdinal(codePoint));
                nameLength++;
            }
            String resourceName = new String(nameChars, 0, nameLength);
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        case 8: {
            short classKey = (short) (MixSeed.value() ^ 0xffff845c);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal(classKey + classLength + codec.toOrdinal(codePoint));
                classLength++;
            }
            Class<?> resourcesOwner = Class.forName(new String(classChars, 0, classLength));
            short methodKey = (short) (KeySeed.value() ^ 0xfffff435);
            int[] methodChars = new int[12];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                methodChars[methodLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (methodKey + methodKey + methodLength));
                methodLength++;
            }
            Method resourcesGetter = resourcesOwner.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            Resources resources = (Resources) invokeUnwrapped(resourcesGetter, context, new Object[0]);
            Class<?> packageOwner = Class.forName(SymbolDecoder.decode("",
                    (short) (BaseSeed.value() ^ 0xffffdb55)));
            short packageKey = (short) (MaskSeed.value() ^ 0x3a94);
            int[] packageChars = new int[14];
            CodePointReader packageReader = new CodePointReader("");
            int packageLength = 0;
            while (packageReader.hasNext()) {
                int codePoint = packageReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                packageChars[packageLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (packageKey ^ packageLength));
                packageLength++;
            }
            Method packageGetter = packageOwner.getMethod(new String(packageChars, 0, packageLength), new Class[0]);
            String packageName = (String) invokeUnwrapped(packageGetter, context, new Object[0]);
            short nameOffset = (short) (ShiftSeed.value() ^ 0x7f73);
            short nameShift = (short) (ShiftSeed.value() ^ 0xfc4);
            int[] nameChars = new int[11];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                nameChars[nameLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (nameOffset + nameLength) - nameShift);
                nameLength++;
            }
            String resourceName = new String(nameChars, 0, nameLength);
            identifier = resources.getIdentifier(resourceName, resourceType, packageName);
            break;
        }
        // Unknown types leave both stored ids and the current animation untouched.
        default: {
            return;
        }
        }
        // For the primary index the id is only stored; setAnimStyleIndex applies it later, for
        // example from dismiss. Other indexes save the id and apply it at once.
        if (animationIndex == animStyleIndexPrimary) {
            this.animStyleAlt = identifier;
        }
        else {
            this.savedAnimStyle = identifier;
            this.setAnimationStyle(identifier);
            this.update();
        }
    }

    public void setContentOrientation(final int orientation) {
        this.contentContainer.setOrientation(orientation);
    }

    public View getPopupContentView() {
        return this.getContentView();
    }

    @Override
    public boolean isShowing() {
        // While showingState is true, or when KonyMain.zy is below 11, the superclass answers.
        // Otherwise this returns false, even if the superclass still reports a window.
        if (this.showingState || KonyMain.zy < 11) {
            return super.isShowing();
        }
        return this.showingState;
    }

    /**
     * Shows and places the popup. It does nothing without a live activity or without an anchor.
     * The popup is first shown at (0, 0) with gravity 0, then update moves and resizes it to the
     * values that layoutPopup computed.
     */
    public void show() {
        final Activity actContext = KonyMain.getActContext();
        if (actContext == null || actContext.isFinishing()) {
            return;
        }
        if (this.anchorView == null) {
            return;
        }
        if (KonyMain.zy > 3) {
            try {
                // Reflectively calls a single-int method of this class with the height mode.
                // Failures go to hmg as stack-trace text and do not stop the show.
                this.getClass().getMethod("", int.class).invoke(this, this.getHeightMode());
            }
            catch (Exception ex) {
                KonyApplication.yg().hmg(2, "", Log.getStackTraceString((Throwable) ex));
            }
        }
        // The same preparation order as refresh, so the measurement includes padding and
        // background.
        this.updatePadding();
        this.applyBackground(this.style);
        this.layoutPopup();
        // Clears the PopupWindow's own background, so only rootLayout's background is drawn.
        this.setBackgroundDrawable((Drawable) null);
        this.showAtLocation(this.anchorView, 0, 0, 0);
        this.showingState = true;
        if (notTouchModal) {
            this.setTouchable(false);
        }
        final ViewGroup.LayoutParams layoutParams = this.getContentView().getLayoutParams();
		if (layoutParams instanceof WindowManager.LayoutParams)
		{
			WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) layoutParams;
			if (!this.suppressFocus && this.needsFocus) {
				// 34 is 0x22, FLAG_DIM_BEHIND plus FLAG_NOT_TOUCH_MODAL, matching the first branch
				// of applyWindowFlags. Any other flags on these params are dropped.
				layoutParams2.flags = 34;
			}
			else
			{
				layoutParams2.flags = 2;
			}
			layoutParams2.dimAmount = this.dimAmount;
		}
        // This update also runs refreshWindow when KonyMain.zy is at least 23, which recomputes
        // the flags through applyWindowFlags.
        this.update(this.anchorX, this.anchorY, this.measuredContentWidth, this.measuredContentHeight, true);
        this.lastShowTime = System.currentTimeMillis();
        this.getContentView().clearFocus();
        // Focus moves back to the anchor only for a normal anchor. A custom anchor leaves focus
        // where it is.
        if (!this.customAnchor) {
            this.anchorView.requestFocus();
        }
        CommonUtil.Fv(this);
    }

    /**
     * Re-measures and moves the popup without the padding and background steps that refresh adds.
     */
    public void relayout() {
        this.layoutPopup();
        this.update(this.anchorX, this.anchorY, this.measuredContentWidth, this.measuredContentHeight, true);
    }

    @Override
    public void dismiss() {
        try {
            // Switches to the stored alternate animation before the window goes away, so that
            // style is the one used for the exit.
            this.setAnimStyleIndex(DialogPopup.animStyleIndexPrimary);
            // When KonyMain.zy is above 10, the views are removed from a WindowManager got through
            // reflection on hostContext, in the same way as refreshWindow.
            if (KonyMain.zy > 10) {
                Context context = this.hostContext;
                String argument = StringCipher.decodeShifted("", (short) (MaskSeed.value() ^ 0x4dc7));
                Class<?> ownerClass = Class.forName(TextDecoder.decodeOffset("",
                        (short) (BaseSeed.value() ^ 0xffff8264), (short) (BaseSeed.value() ^ 0xffff8349)));
                Class[] parameterTypes = new Class[1];
                short parameterKey = (short) (MaskSeed.value() ^ 0x786e);
                int[] parameterChars = new int[16];
                CodePointReader parameterReader = new CodePointReader("");
                int parameterLength = 0;
                while (parameterReader.hasNext()) {
                    int codePoint = parameterReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    int ordinal = codec.toOrdinal(codePoint);
                    parameterChars[parameterLength] = codec.fromOrdinal((StringCipher.KEY[parameterLength % StringCipher.KEY.length] ^ parameterKey + parameterKey + parameterLength) + ordinal);
                    parameterLength++;
                }
                parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                Method lookupMethod = ownerClass.getMethod(StringCipher.decodeScrambled("",
                        (short) (OffsetSeed.value() ^ 0xffff8dd3)), parameterTypes);
                final WindowManager windowManager = (WindowManager) invokeUnwrapped(lookupMethod, context, new Object[] {argument});
                // Removal happens only while the content is attached. When KonyMain.zy is 23 or
                // more, rootLayout, which refreshWindow added, is removed first and then the
                // content's root view.
                if (this.getContentView() != null && this.getContentView().getParent() != null) {
                    if (KonyMain.zy >= 23) {
                        windowManager.removeView((View) this.rootLayout);
                    }
                    windowManager.removeView(this.getContentView().getRootView());
                }
                // Below 23 the dismiss listener is called here and the state is cleared before
                // super.dismiss. From 23 on the state is cleared only after super.dismiss.
                if (KonyMain.zy < 23) {
                    if (this.dismissListener != null) {
                        this.dismissListener.onDismiss();
                    }
                    this.showingState = false;
                }
            }
            super.dismiss();
            if (KonyMain.zy >= 23) {
                this.showingState = false;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * true makes the scroll view match the parent in both directions. false only stores the flag
     * and leaves the scroll view's layout params as they are.
     */
    public void setFullWidthContent(final boolean fullWidthContent) {
        this.fullWidthContent = fullWidthContent;
        if (fullWidthContent) {
            this.scrollView.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public String getToken() {
        return "";
    }

    /**
     * useRealScreenSize selects Display.getRealSize, the full display height. Otherwise it is
     * DisplayMetrics.heightPixels from getMetrics, which can be smaller than the full display.
     */
    public int getScreenHeight() {
        if (this.useRealScreenSize) {
            final Point point = new Point();
            KonyMain.getActContext().getWindowManager().getDefaultDisplay().getRealSize(point);
            return point.y;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        KonyMain.getActContext().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Gets a WindowManager reflectively from the activity, reads the display width and sets
     * minWidth to that width times widthRatio. Reflection failures are rethrown unchecked.
     */
    public void updateWidth() {
        try {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            final KonyMain actContext = KonyMain.getActContext();
            // The argument, the owner class name and the parameter type name are built by the same
            // seed-shift pattern as in refreshWindow.
            String argument = StringCipher.decodeMasked("", (short) (KeySeed.value() ^ 0xffffa0a5));
            short classKey = (short) (SaltSeed.value() ^ 0x5c89);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classChars[classLength] = codec.fromOrdinal((classKey ^ classLength) + codec.toOrdinal(codePoint));
                classLength++;
            }
            Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
            Class[] parameterTypes = new Class[1];
            short parameterOffset = (short) (SaltSeed.value() ^ 0x6532);
            short parameterStep = (short) (SaltSeed.value() ^ 0x1ece);
            int[] parameterChars = new int[16];
            CodePointReader parameterReader = new CodePointReader("");
            int parameterLength = 0;
            while (parameterReader.hasNext()) {
                int codePoint = parameterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int ordinal = codec.toOrdinal(codePoint);
                parameterChars[parameterLength] = codec.fromOrdinal((StringCipher.KEY[parameterLength % StringCipher.KEY.length] ^ parameterOffset + parameterOffset + parameterLength * parameterStep) + ordinal);
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Method lookupMethod = ownerClass.getMethod(NameDecoder.decode("", (short) (StepSeed.value() ^ 0x7f80),
                    (short) (StepSeed.value() ^ 0x5e8a)), parameterTypes);
            WindowManager windowManager = (WindowManager) invokeUnwrapped(lookupMethod, actContext, new Object[] {argument});
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The cast to int truncates. For example, a width of 1080 with ratio 0.8 gives 864. A
            // ratio of 0 gives 0, which layoutPopup treats as no width limit.
            this.minWidth = (int) (displayMetrics.widthPixels * this.widthRatio);
            this.setWidth(this.minWidth);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Below KonyMain.zy 23 the superclass is updated. At 23 or more only focusableFlag changes,
     * and applyWindowFlags turns it into window flags on the next refresh.
     */
    @Override
    public void setFocusable(final boolean focusableFlag) {
        if (KonyMain.zy < 23) {
            super.setFocusable(focusableFlag);
        }
        else {
            this.focusableFlag = focusableFlag;
        }
    }

    /**
     * Attaches preDrawListener to the anchor's tree observer. It does nothing without an anchor or
     * when that observer is no longer alive.
     */
    public void registerPreDrawListener() {
        if (this.anchorView == null) {
            return;
        }
        if (this.anchorView.getViewTreeObserver().isAlive()) {
            this.anchorView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    public void setSuppressFocus(final boolean suppressFocus) {
        this.suppressFocus = suppressFocus;
    }

    /**
     * Moves the content column into or out of the scroll view, keeping its child index in
     * rootLayout. Calling with the current mode is a no-op.
     */
    public void setContentScrollable(final boolean scrollMode)
	{
        if (this.scrollMode == scrollMode)
		{
            return;
        }
        this.scrollMode = scrollMode;
        if (scrollMode)
		{
            // Returning to scrolling puts the column back inside the scroll view, and the scroll
            // view takes the column's former index.
            final int indexOfChild = this.rootLayout.indexOfChild((View) this.contentContainer);
            this.rootLayout.removeView((View) this.contentContainer);

            this.scrollView.addView((View) this.contentContainer);
            this.rootLayout.addView((View) this.scrollView, indexOfChild);
        }
        else
        {
            final int indexOfChild2 = this.rootLayout.indexOfChild((View) this.scrollView);
            this.rootLayout.removeView((View) this.scrollView);
            // The column takes the scroll view's RelativeLayout params, so it keeps the BELOW and
            // ABOVE rules while it sits in rootLayout directly.
            this.contentContainer.setLayoutParams((ViewGroup.LayoutParams) this.scrollLayoutParams);
            this.scrollView.removeView((View) this.contentContainer);
            this.rootLayout.addView((View) this.contentContainer, indexOfChild2, (ViewGroup.LayoutParams) this.scrollLayoutParams);
        }
        // Padding always goes on whichever view is now outermost, so it is recomputed after each
        // switch.
        this.updatePadding();
    }

    public void setNotTouchModal(final boolean notTouchModal) {
        this.notTouchModal = notTouchModal;
    }

    public void setRealScreenSize(final boolean useRealScreenSize) {
        this.useRealScreenSize = useRealScreenSize;
    }

    /**
     * Invalidates and requests a new layout of the content view, without recomputing the window
     * position.
     */
    public void invalidateContent() {
        ((View) this.getContentView()).invalidate();
        ((View) this.getContentView()).requestLayout();
    }

    /**
     * Each side's padding is the style's border width plus the stored padding. For example, border
     * 2 and left padding 10 give 12. It goes on the scroll view in scroll mode and on the content
     * column otherwise.
     */
    public void updatePadding() {
        int border = 0;
        if (this.style != null) {
            border = this.style.getBorderWidth();
        }
        final int bottom = border + this.padding.bottom;
        final int left = border + this.padding.left;
        final int right = border + this.padding.right;
        final int top = border + this.padding.top;
        View view;
        if (this.scrollMode) {
            view = (View) this.scrollView;
        }
        else {
            view = (View) this.contentContainer;
        }
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Copies the text settings into titleView and builds the title bar background. A null style is
     * stored but leaves the views unchanged.
     */
    public void setTitleStyle(final SkinStyle titleStyle) {
        if ((this.titleStyle = titleStyle) != null) {
            this.titleView.setTextColor(this.titleStyle.getTextColor());
            this.titleView.setTextSize(this.titleStyle.getTextSize());
            this.titleView.setBackgroundColor(0);
            this.titleView.setTypeface(this.titleStyle.getTypeface(), this.titleStyle.getTypefaceStyle());
            this.titleBackground = titleStyle.getBackgroundDrawable();
            final Drawable border = this.titleStyle.getBorderDrawable();
            // With both a border and a background, they are layered so the background is inset by
            // the border width and the border shows as a frame. For example, border width 3 leaves
            // 3 pixels of border on each side. A border with no background leaves titleBackground
            // null and clears the bar's background.
            if (border != null && this.titleBackground != null) {
                (this.titleBackground = (Drawable) new LayerDrawable(new Drawable[] { border, this.titleBackground })).setLayerInset(1, this.titleStyle.getBorderWidth(), this.titleStyle.getBorderWidth(), this.titleStyle.getBorderWidth(), this.titleStyle.getBorderWidth());
            }
            this.titleContainer.setBackgroundDrawable(this.titleBackground);
        }
    }

    /**
     * Stores the style and prepares contentBackground with the same border layering as
     * setTitleStyle. Nothing is drawn until applyBackground runs, and a null style keeps the
     * previous drawable.
     */
    public void setStyle(final SkinStyle style)
	{
        this.style = style;
        if (this.style != null)
		{
            this.contentBackground = this.style.getBackgroundDrawable();
            final Drawable border = this.style.getBorderDrawable();
            if (border != null && this.contentBackground != null) {
                (this.contentBackground = (Drawable) new LayerDrawable(new Drawable[] { border, this.contentBackground })).setLayerInset(1, this.style.getBorderWidth(), this.style.getBorderWidth(), this.style.getBorderWidth(), this.style.getBorderWidth());
            }
        }
    }

    public void postDeferredLayout() {
        // DeferredLayout is posted to the scroll view's message queue, so it runs after the
        // current UI work rather than inside this call.
        this.scrollView.post((Runnable) new DeferredLayout(this));
    }

    /**
     * Nothing changes when KonyMain.zy is 3 or less. A label sets the description and, from 16,
     * IMPORTANT_FOR_ACCESSIBILITY_YES (1). null sets IMPORTANT_FOR_ACCESSIBILITY_NO (2) from 16
     * and leaves the old description; below 16 it clears the description instead.
     */
    public void setAccessibilityLabel(final String label) {
        if (KonyMain.zy > 3) {
            if (label != null) {
                this.rootLayout.setContentDescription((CharSequence) label);
                if (KonyMain.zy >= 16) {
                    this.rootLayout.setImportantForAccessibility(1);
                }
            }
            else {
                if (KonyMain.zy >= 16) {
                    this.rootLayout.setImportantForAccessibility(2);
                    return;
                }
                this.rootLayout.setContentDescription((CharSequence) "");
            }
        }
    }

    @Override
    public void update() {
        // When KonyMain.zy is at least 23, refreshWindow follows, so any update also re-applies
        // the window flags and dim.
        super.update();
        if (KonyMain.zy >= 23) {
            this.refreshWindow();
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // Same pairing as update(), so show, refresh, relayout and setFixedHeight all refresh the
        // window flags when KonyMain.zy is at least 23.
        super.update(x, y, width, height, force);
        if (KonyMain.zy >= 23) {
            this.refreshWindow();
        }
    }

    // invokes the method, rethrowing the cause of an InvocationTargetException
    private static Object invokeUnwrapped(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            // setAccessible lets methods that are not public be invoked as well.
            method.setAccessible(true);
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Callers then catch the invoked method's own exception instead of the wrapper.
            // refreshWindow, updateWidth and dismiss pass it on through rethrow.
            throw e.getCause();
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(t); a value is never
        // returned.
        throw (T) thrown;
    }
}
