/*
 * A Switch that lives inside its own LinearLayout container: the width, height, weight and gravity
 * setters write to containerParams and switchParams, and attachToContainer or refreshLayout put
 * those params to use. A SkinStyle given to setStyle drives refreshDrawables, which calls
 * applyTextStyle for colored and underlined on and off text and then builds rounded track and
 * thumb drawables. The constructor makes a reflective accessibility query and measures a plain
 * Switch once, keeping that height in a static field every instance reads. An AnchorPopupManager
 * is created on demand by setAnchor and receives layout bounds and draw notices until
 * clearLayoutHelper drops it.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class TextView2 extends Switch implements CompoundButton.OnCheckedChangeListener, CanvasComponent {
	public static final String EMPTY_TEXT = "";

    /**
     * Static and shared by every instance; -1 means not yet measured. The first constructor fills
     * it, and applyTextStyle does nothing until it is above 0.
     */
    private static int cachedHeight = -1; 

	public static final int ALIGN_CENTER = Gravity.CENTER;
	/**
	 * Each alignment combines a horizontal and a vertical Gravity flag; ALIGN_CENTER uses
	 * Gravity.CENTER alone.
	 */
	public static final int ALIGN_LEFT_CENTER = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	public static final int ALIGN_RIGHT_CENTER = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	public static final int ALIGN_TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	public static final int ALIGN_BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	public static final int ALIGN_TOP_LEFT = Gravity.TOP | Gravity.LEFT;
	public static final int ALIGN_BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
	public static final int ALIGN_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	public static final int ALIGN_BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;

	private SkinStyle style = null;
	private Rect padding = null;
	private Rect innerPadding = null;
	StateStore listener = null;
	private boolean duplicateParentState = false;
	private RoundedShapeDrawable uncheckedTrack = null, checkedTrack = null;
	
	AnchorPopupManager layoutHelper = null;
	/**
	 * Guards attachToContainer so the switch is added only once; adding a view that already has a
	 * parent throws IllegalStateException.
	 */
	boolean attached = false;
	private Dispatchable rowCallback = null;

	private Vector<MenuEntry> items = null;

	/**
	 * Set by setMatchHeight; fitHeight does nothing while it is false.
	 */
	private boolean matchParentHeight;

    private LinearLayout container;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams switchParams;

	public TextView2(Context context) {
		super(context);
		try {
	        container = new LinearLayout(context);
	        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
	        switchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);

	        // Obtains the AccessibilityManager and queries it through reflection with decoded names.
	        Context appContext = KonyMain.getAppContext();
	        // The sole argument passed to the reflective call below.
	        String argument = StringDecoder.decode("", (short) (SeedProvider.nextSeed() ^ 0x98d),
	                (short) (SeedProvider.nextSeed() ^ 0x268f));
	        short offset = (short) (RandomSource.nextInt2() ^ 0x556a);
	        short step = (short) (RandomSource.nextInt2() ^ 0x37ab);
	        int[] chars = new int[23];
	        CodePointIterator iterator = new CodePointIterator("");
	        int index = 0;
	        while (iterator.hasNext()) {
	            int codePoint = iterator.next();
	            CharDecoder decoder = CharDecoder.of(codePoint);
	            // + binds tighter than ^, so the subtracted key is keys[index % length] ^ (index *
	            // step + offset); at index 0 it is keys[0] ^ offset.
	            chars[index] = decoder.toChar(decoder.rawValue(codePoint)
	                    - (KeyTable.keys[index % KeyTable.keys.length] ^ index * step + offset));
	            index++;
	        }
	        Class<?> targetClass = Class.forName(new String(chars, 0, index));
	        Class[] paramTypes = new Class[1];
	        short shift = (short) (MaskSource.current() ^ 0xc40);
	        int[] typeChars = new int[16];
	        CodePointIterator typeIterator = new CodePointIterator("");
	        int typeIndex = 0;
	        while (typeIterator.hasNext()) {
	            int codePoint = typeIterator.next();
	            CharDecoder decoder = CharDecoder.of(codePoint);
	            typeChars[typeIndex] = decoder.toChar(decoder.rawValue(codePoint) - (shift + shift + shift + typeIndex));
	            typeIndex++;
	        }
	        paramTypes[0] = Class.forName(new String(typeChars, 0, typeIndex));
	        Object[] args = {argument};
	        short xorKey = (short) (RandomSource.nextInt2() ^ 0x4adb);
	        short multiplier = (short) (RandomSource.nextInt2() ^ 0x5f15);
	        int[] nameChars = new int[16];
	        CodePointIterator nameIterator = new CodePointIterator("");
	        int nameIndex = 0;
	        while (nameIterator.hasNext()) {
	            int codePoint = nameIterator.next();
	            CharDecoder decoder = CharDecoder.of(codePoint);
	            // The position times multiplier is XORed with xorKey before the raw value is
	            // added; index 0 adds just xorKey.
	            nameChars[nameIndex] = decoder.toChar((nameIndex * multiplier ^ xorKey) + decoder.rawValue(codePoint));
	            nameIndex++;
	        }
	        Method method = targetClass.getMethod(new String(nameChars, 0, nameIndex), paramTypes);
	        Object result;
	        try {
	            method.setAccessible(true);
	            // Invoked on the application context with argument; the result is cast to
	            // AccessibilityManager, so a call returning any other type throws.
	            result = method.invoke(appContext, args);
	        } catch (InvocationTargetException e) {
	            throw e.getCause();
	        }
	        AccessibilityManager manager = (AccessibilityManager) result;
	        Class<?> managerClass = Class.forName(LabelDecoder.decode("",
	                (short) (ValueSource.current() ^ 0xfffff28d)));
	        Class[] queryParamTypes = new Class[0];
	        Object[] queryArgs = new Object[0];
	        Method queryMethod = managerClass.getMethod(KeyTable.decodeText("",
	                (short) (KeyVault.getCachedValue() ^ 0x7bc7)), queryParamTypes);
	        Object queryResult;
	        try {
	            queryMethod.setAccessible(true);
	            queryResult = queryMethod.invoke(manager, queryArgs);
	        } catch (InvocationTargetException e) {
	            throw e.getCause();
	        }

			// A null Boolean would throw on unboxing; focus is forced on only when the query
			// returns true and KonyMain.zy is below JELLY_BEAN.
			if ((Boolean) queryResult && KonyMain.zy < Build.VERSION_CODES.JELLY_BEAN) {
				setFocusable(true);
			}

	        // Only the first instance pays for measuring a stock Switch with unspecified bounds;
	        // later instances reuse the height.
	        if (cachedHeight == -1) {
	            Switch defaultSwitch = new Switch(context);
	            defaultSwitch.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
	            cachedHeight = defaultSwitch.getMeasuredHeight();
	        }
		} catch (Throwable thrown) {
			// Rethrows without wrapping, so checked exceptions such as ClassNotFoundException
			// leave the constructor undeclared.
			throw rethrow(thrown);
		}
	}

	public void setWidgetEnabled(boolean enabled) {
        setEnabled(enabled);
    }

	public void reset() {
	}

	public void setContainerGravity(int gravity) {
        // Stored in the params seen by the parent and also applied to how the container places the
        // switch inside it.
        containerParams.gravity = gravity;
        container.setGravity(gravity);
    }

	@Override
	public String getWidgetType() {
		return EMPTY_TEXT;
	}
	
	public void setAnchor(float pcnt, float shift){
		// Created on first use and kept; the float shift is truncated toward zero, so 2.7 becomes
		// 2 and -2.7 becomes -2.
		if (layoutHelper == null) layoutHelper = new AnchorPopupManager();
		layoutHelper.showAnchored(this, pcnt, (int)shift);
	}

	public void setWeight(float weight) {
        // A zero width with a positive weight lets a horizontal LinearLayout parent share its
        // spare width by weight.
        containerParams.width = 0;
        containerParams.weight = weight;
    }

	public void attachToContainer() {
        if(attached)
            return;

        // Order: add the switch, refresh drawables, then hand containerParams to the container and
        // tag it with this switch so holders of the container can reach it.
        container.addView(this, switchParams);
        refreshDrawables();
        container.setLayoutParams(containerParams);
        container.setTag(this);

        attached = true;
    }

    public void setAccessibility(String text, int isFocusable){
		// Nothing changes unless KonyMain.zy is above 3. isFocusable 0 clears focus, 1 sets it,
		// and any other value leaves it as is.
		if (KonyMain.zy > 3){
			if (isFocusable == 0)
				setFocusable(false);
			else if (isFocusable == 1)
				setFocusable(true);

			if (text != null) {
				setContentDescription(text);
				if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
					setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				}
			}else{
				// With null text, JELLY_BEAN and later mark the switch not important for
				// accessibility; earlier levels clear the description instead.
				if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
					setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
				} else {
					setContentDescription(EMPTY_TEXT);
				}
			}
		}
	}

	public void setMatchWidth(boolean flag) {
        containerParams.width = flag ? LinearLayout.LayoutParams.MATCH_PARENT
                : LinearLayout.LayoutParams.WRAP_CONTENT;
        switchParams.width = flag ? LinearLayout.LayoutParams.MATCH_PARENT
                : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

	public void setStyle(SkinStyle staticStyleAttrs) {
		// Setting null makes refreshDrawables return at once, so the drawables already in place
		// stay.
		this.style = staticStyleAttrs;
		refreshDrawables();
	}

	public void applyTextStyle(){
		// Needs a measured height, a style and ICE_CREAM_SANDWICH or later; otherwise the on and
		// off text keep their current look.
		if (cachedHeight > 0 && style != null && KonyMain.zy >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int textOffColor = style.getTextColor();
	        int textOnColor = style.getCornerRadius();
			style.getTextSize();
			int androidStyle = style.getTextStyle();
            setSwitchTypeface(style.getTypeface(), androidStyle);

            CharSequence offtext = getTextOff();
            CharSequence textOn = getTextOn();

            SpannableString offSpan = new SpannableString(offtext);
            // Each span covers the whole text, so an empty label gets a zero-length span.
            offSpan.setSpan(new ForegroundColorSpan(textOffColor), 0, offtext.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString onSpan = new SpannableString(textOn);
            onSpan.setSpan(new ForegroundColorSpan(textOnColor), 0, textOn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Underline is added on top of the color spans for both labels.
            if (style.isUnderlineText()) {
                offSpan.setSpan(new UnderlineSpan(), 0, offtext.length(), 0);
                onSpan.setSpan(new UnderlineSpan(), 0, textOn.length(), 0);
            }

            setTextOff(offSpan);
            setTextOn(onSpan);
            if (KonyMain.zy >= Build.VERSION_CODES.LOLLIPOP) {
                // Only from LOLLIPOP on is ShowTextUtil asked to show the text.
                ShowTextUtil.setShowText(this, true);
            }
		}
	}

	public void setVisibilityState(int treeVisibility, int selfVisibility) {
		// -1 collapses anything but VISIBLE to GONE for the switch, while the container always
		// takes selfVisibility as given: (-1, INVISIBLE) makes the switch GONE but leaves the
		// container INVISIBLE.
		if (treeVisibility == -1) {
            if (selfVisibility == View.VISIBLE) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(selfVisibility);
        }

        container.setVisibility(selfVisibility);
	}

	public void refreshDrawables(){
		if (style == null)
			return;
		applyTextStyle();
		if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
			// The two tracks are built once, from the style at that time, and reused; later calls
			// only reapply height, pill shape and border.
			if (checkedTrack == null)
				checkedTrack = new RoundedShapeDrawable(style.getBorderColor());
			if (uncheckedTrack  == null)
				uncheckedTrack = new RoundedShapeDrawable(style.getBorderWidth());
			if (checkedTrack != null && uncheckedTrack != null) {
				checkedTrack.setIntrinsicHeight(cachedHeight);
				uncheckedTrack.setIntrinsicHeight(cachedHeight);

				int borderSize = style.getBorderSize();
				int gradientOffset = style.getGradientOffset();

				if (style.isUnderlined()) {
					checkedTrack.setPill();
					uncheckedTrack.setPill();
				}
				checkedTrack.setSolidBorder(borderSize, gradientOffset);
				uncheckedTrack.setSolidBorder(borderSize, gradientOffset);

				// A new thumb is built on each call when the inner radius is non-zero, inset by
				// the border size when that is positive.
				if (style.getInnerRadius() != 0) {
					RoundedShapeDrawable thumb = new RoundedShapeDrawable(style.getInnerRadius());
					thumb.setPaddingEnabled(true);
					if (borderSize > 0)
						thumb.setPadding(new Rect(borderSize, borderSize, borderSize, borderSize));

					setThumbDrawable(thumb);
				}

				// StateListDrawable picks the first matching entry, so the checked track is listed
				// before the unchecked one.
				StateListDrawable states = new StateListDrawable();
				states.addState(new int[] { android.R.attr.state_checked }, checkedTrack);
				states.addState(new int[] { -android.R.attr.state_checked }, uncheckedTrack);
				setTrackDrawable(states);

				DrawableContainer.DrawableContainerState drawableContainer = (DrawableContainer.DrawableContainerState) states.getConstantState();
				// Constant size keeps one track size across both states.
				drawableContainer.setConstantSize(true);
			}
		}
	}

	public void setVisibilityValue(int value) {

		// Same mapping as setVisibilityState with -1: INVISIBLE makes the switch GONE while the
		// container gets value unchanged.
		if (value == View.VISIBLE) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        container.setVisibility(value);
	}

	public void setTextOff2(String txt) {
		// Null text is ignored, and below JELLY_BEAN the label is not set.
		if (txt != null) {
			if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
				setTextOff(txt);
				refreshDrawables();
			}
			if (KonyMain.zy >= Build.VERSION_CODES.LOLLIPOP)
				SwitchAccessibility.apply(this, true);
		}
	}

	public void setPaddingArray(int[] paddingVal) {
		// Expects four values in left, top, right, bottom order; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		padding = new Rect();
		padding.left = paddingVal[0];
		padding.top = paddingVal[1];
		padding.right = paddingVal[2];
		padding.bottom = paddingVal[3];
		setPadding(padding.left, padding.top, padding.right, padding.bottom);
	}

	public void setDuplicateParentState(boolean state) {
		this.duplicateParentState = state;
        // Container and switch get the same flag so both take their drawable state from their
        // parents.
        container.setDuplicateParentStateEnabled(state);
        setDuplicateParentStateEnabled(state);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Runs after the switch has drawn, on every draw while a helper exists.
		if (layoutHelper != null) layoutHelper.markHidden();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}
	
	public void refreshLayout(){
		// Reapplies drawables and pushes containerParams again so setter changes made after
		// attaching take effect.
		refreshDrawables();
        container.setLayoutParams(containerParams);
        container.setTag(this);
	}

	public void setInnerPadding(int[] paddingVal) {
		// Kept for fitHeight, which subtracts it from the target height.
		innerPadding = new Rect();
		innerPadding.left = paddingVal[0];
		innerPadding.top = paddingVal[1];
		innerPadding.right = paddingVal[2];
		innerPadding.bottom = paddingVal[3];

        MarginHelper.applyPaddingOrMargins(paddingVal, container, containerParams);
	}

	public void clearBackground(){
		container.setBackgroundDrawable(null);
		clearLayoutHelper();
	}

	public void setMatchHeight(boolean flag) {
		switchParams.height = flag ? LinearLayout.LayoutParams.MATCH_PARENT
                : LinearLayout.LayoutParams.WRAP_CONTENT;
		matchParentHeight = flag;
	}

	public View getContainer() {
		return container;
	}
	
	public void setTextOn2(String txt) {
		if (txt != null) {
			if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
				setTextOn(txt);
				refreshDrawables();
			}
		}
		// Unlike setTextOff2, this LOLLIPOP call runs even when txt is null.
		if (KonyMain.zy >= Build.VERSION_CODES.LOLLIPOP)
			ShowTextHelper.applyShowText(this, true);
	}

	public void setListener(StateStore listener) {
        this.listener = listener;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (layoutHelper != null) {
			// Passes the switch's new bounds to the popup helper after the normal layout.
			layoutHelper.layoutPopup(l, t, r, b);
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);

	}

    public void fitHeight(int height) {
        // Only acts while matchParentHeight is true; the height loses the inner padding through
        // subtractPadding, and if the switch is already measured at the result nothing is
        // requested.
        if (!matchParentHeight) {
            return;
        }

        if (innerPadding != null) {
            height = MarginHelper.subtractPadding(height,
                    new int[] { innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom });
        }
        if (getMeasuredHeight() == height) {
            return;
        }
        container.setMinimumHeight(height);
        container.requestLayout();
    }

    public void setRowCallback(Dispatchable dispatchable) {
		this.rowCallback = dispatchable;
	}

    @Override
    public void setHeight(int heightPref) {
        // Only the container params change; the switch's own height is left to its params.
        containerParams.height = heightPref;
    }

    @Override
    public void setWidth(int widthPref) {
        containerParams.width = widthPref;
        super.setWidth(widthPref);
    }

    public void clearLayoutHelper() {
		if (layoutHelper != null) {
			// Nulling the field lets the next setAnchor build a fresh helper.
			layoutHelper.removePopup();
			layoutHelper = null;
		}
	}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
