/*
 * A TextView label that places itself inside its own LinearLayout container. Width, height,
 * weight, gravity and margins go to the container's layout params, while full-width and
 * full-height go to the label's own params. Normal and focus skins supply background drawables and
 * text colors, and nothing shows until refreshState runs, which attach, refreshAll and setLevel
 * all call. setLevel scales the padding from an unscaled base copy. On layout and size changes the
 * label fits its line count to its height and reports the count to an optional StateStore, and
 * every draw also pushes elevation, strike-through and font metrics to that StateStore. It also
 * builds a context menu from MenuEntry items and forwards layout and draw events to an optional
 * popup overlay.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public class TitleLabel extends TextView implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, PlatformBase, ViewStateControl {

	public static final int VALUE_2 = 2;
	public static final int VALUE_21 = 21;
	public static final int GRAVITY_LEFT = Gravity.LEFT;
	public static final int FOCUSABLE_ON = 1;
	

	public static final int GRAVITY_TOP_CENTER = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
	
	public static final int GRAVITY_BOTTOM_CENTER = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
	public static final int GRAVITY_TOP_LEFT = Gravity.TOP|Gravity.LEFT;
	public static final int GRAVITY_MIDDLE_LEFT = Gravity.CENTER_VERTICAL|Gravity.LEFT;
	public static final int GRAVITY_CENTER = Gravity.CENTER;
	
	public static final int GRAVITY_NONE = 0;
	public static final int GRAVITY_BOTTOM_RIGHT = Gravity.BOTTOM|Gravity.RIGHT;
	public static final int GRAVITY_BOTTOM_LEFT = Gravity.BOTTOM|Gravity.LEFT;
	
	public static final int GRAVITY_TOP_RIGHT = Gravity.TOP|Gravity.RIGHT;
	
	private Drawable focusImage;
	/**
	 * Holds the last level given to setLevel, so resetState can apply it again.
	 */
	private int opacity;
	private Drawable backgroundDrawable;
	private boolean fullHeight;
	private SkinStyle normalSkin = null;
	private SkinStyle focusSkin = null;
	/**
	 * padding is the working copy that setLevel scales and that applyBackground applies.
	 * basePadding keeps the unscaled values from setPadding5.
	 */
	private Rect padding = null;
	private Rect basePadding = null;
	private Rect margin = null;
	/**
	 * Receives attributes, font metrics and line count. When it is null, nothing is reported.
	 */
	StateStore stateListener = null;
	private boolean duplicateParentState = false;
	private AnchorPopupManager drawOverlay = null;
	private SizeChangeListener eventHandler = null;
	private boolean enabledFlag = false;
	/**
	 * Reused on every getFontMetricsTable call, so callers get the same table object with its
	 * values overwritten.
	 */
	private LuaTable metricsTable = new LuaTable();
	public LuaTable attributes = new LuaTable();
	/**
	 * Guards attachToContainer, so the label is added to its container only once.
	 */
	boolean attached = false;
	private Dispatchable menuListener = null;
	private Vector<MenuEntry> menuItems = null;
	private Drawable focusedBackground;
	/**
	 * Integer.MAX_VALUE means no line limit. Only setMaxLines2 changes this value.
	 */
	private int maxLines = Integer.MAX_VALUE;
	/**
	 * True only for ellipsis types 0 to 2. It lets adjustMaxLines cut the line count to what fits
	 * in the height.
	 */
	private Boolean ellipsizeEnabled = false;
	public final static String WIDGET_NAME = "KonyLabel";
	private Drawable normalImage;
	/**
	 * Set through setVisibleFlag and returned by isActive.
	 */
	private boolean accessible = false;
	public boolean selectable = false;
	public void setSelectable(boolean value){
		selectable = value;
	}
	/**
	 * Has no effect when zy is below 11 or the view is disabled. Enabling the view later does not
	 * apply it again.
	 */
	public void setTextSelectable(boolean selectable){
		if(KonyMain.zy >= 11){
			if(this.isEnabled())
				this.setTextIsSelectable(selectable);
		}
	}

	/**
	 * The container and both layout params are created first because almost every setter below
	 * writes into them. Both params start as WRAP_CONTENT.
	 */
	public TitleLabel(Context context) {
		super(context);
		try {
			container = new LinearLayout(context);
			containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if(KonyMain.zy > 14)
				setDrawingCacheEnabled(true);
			// Looks up the accessibility manager and its state through reflection with encoded names
			Context appContext = KonyMain.getAppContext();
			// Each name used below is rebuilt at run time by shifting the code points of an
			// encoded string by a key: the call argument, the owner class, the parameter type and
			// the method name.
			short argumentKey = (short) (KeySeed.value() ^ 0x4487);
			int[] argumentChars = new int[13];
			CodePointReader argumentReader = new CodePointReader("");
			int argumentLength = 0;
			while (argumentReader.hasNext()) {
				int codePoint = argumentReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				argumentChars[argumentLength] = codec.fromIndex(codec.toIndex(codePoint) - (argumentKey + argumentKey + argumentLength));
				argumentLength++;
			}
			String argument = new String(argumentChars, 0, argumentLength);
			Class<?> ownerClass = Class.forName(StringDecoder.decode("", (short) (KeyMask.value() ^ 0x4e80)));
			Class<?>[] parameterTypes = new Class<?>[1];
			short typeKey = (short) (KeySeed.value() ^ 0x2788);
			int[] typeChars = new int[16];
			CodePointReader typeReader = new CodePointReader("");
			int typeLength = 0;
			while (typeReader.hasNext()) {
				int codePoint = typeReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				typeChars[typeLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeKey ^ typeLength));
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
			Object[] arguments = {argument};
			short nameKey = (short) (KeyOffset.value() ^ 0xffffd671);
			short nameShift = (short) (KeyOffset.value() ^ 0xffff97bb);
			int[] nameChars = new int[16];
			CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				int codePoint = nameReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				nameChars[nameLength] = codec.fromIndex(codec.toIndex(codePoint) - (nameKey + nameLength) - nameShift);
				nameLength++;
			}
			// The one-argument method found here is invoked on the application context, and its
			// result is cast to AccessibilityManager.
			Method lookupMethod = ownerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
			Object lookupResult;
			try {
				lookupMethod.setAccessible(true);
				lookupResult = lookupMethod.invoke(appContext, arguments);
			} catch (InvocationTargetException e) {
				// Rethrows the real cause instead of the reflection wrapper, so the outer catch
				// passes on the original exception.
				throw e.getCause();
			}
			AccessibilityManager manager = (AccessibilityManager) lookupResult;
			Class<?> managerClass = Class.forName(PairKeyDecoder.decode("",
					(short) (KeyShift.value() ^ 0xffffb1e8), (short) (KeyShift.value() ^ 0xffffadd9)));
			Class<?>[] noTypes = new Class<?>[0];
			Object[] noArguments = new Object[0];
			short stateKey = (short) (KeyBase.value() ^ 0x40be);
			int[] stateChars = new int[9];
			CodePointReader stateReader = new CodePointReader("");
			int stateLength = 0;
			while (stateReader.hasNext()) {
				int codePoint = stateReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				stateChars[stateLength] = codec.fromIndex(codec.toIndex(codePoint) - (KeyTable.values[stateLength % KeyTable.values.length] ^ stateKey + stateLength));
				stateLength++;
			}
			Method stateMethod = managerClass.getMethod(new String(stateChars, 0, stateLength), noTypes);
			Object state;
			try {
				stateMethod.setAccessible(true);
				state = stateMethod.invoke(manager, noArguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The label becomes focusable only when the no-argument state call returns true and zy
			// is below 16. Otherwise focusability is left as it is.
			if((Boolean) state && KonyMain.zy < 16)
				setFocusable(true);
		} catch (Throwable thrown) {
			// Any failure in the lookup, including a missing class or method, leaves the
			// constructor as an unchecked throw.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The product is cut to an int before it is passed to Wg. For example, density 2.5 and
	 * textSize 14 pass 35.
	 */
	public static int toPixels(float density, float textSize) {
		return CommonUtil.Wg((int) (density * textSize));
	}

	public static float ratio(int numerator, int denominator) {
		// The cast forces float division, so 3 and 2 give 1.5 rather than 1. A zero denominator
		// gives infinity or NaN instead of throwing.
		return ((float) numerator) / denominator;
	}		
	
	public SkinStyle getNormalSkin() {
		return normalSkin;
	}

	public void setNormalImage(String fileName) {
		// A failed load leaves normalImage null. The failure is only logged, not thrown.
		normalImage = SkinStyle.loadDrawableByName(fileName);
		if (normalImage == null) {
			KonyApplication.yg()
					.hmg( 0, TitleLabel.WIDGET_NAME,
							"Could not create Drawable from Normal Image for filename - "
									+ fileName);
		}
	}

	public void setMargin(int[] margin) {
		// Expects at least four entries in left, top, right, bottom order. The Rect copy is what
		// setMinHeight subtracts later.
		this.margin = new Rect();
		this.margin.left = margin[0];
		this.margin.top = margin[1];
		this.margin.right = margin[2];
		this.margin.bottom = margin[3];
		MarginHelper.applyPaddingOrMargins(margin,container,containerParams);
	}

	public void refreshAll() {
		// Rebuilds both drawables from the current skins before applying them, so changes made
		// inside the skins take effect.
		setNormalSkin(this.normalSkin);
		setFocusSkin(this.focusSkin);
		refreshState();
	}

	public void setElevation(Double elevation) {
		if(KonyMain.zy >= VALUE_21){
			// The dp value is converted to pixels and divided by the text size. For example, if
			// dpToPx gives 8 and the text size is 16, the elevation is 0.5.
			ViewUtils2.setElevation(this, ratio(SkinStyle.dpToPx(elevation.intValue()),(int) getTextSize()));
		}
	}

	@Override
	public String getWidgetType() {
		return WIDGET_NAME;
	}

	public void setAccessibilityText(String accessText, int hidden) {
		// No-op when zy is 3 or lower. A hidden value other than 0 or 1 leaves focusability
		// unchanged.
		if(KonyMain.zy <= 3){
			return;
		}
		if (hidden == 0){
			setFocusable(false);
		}else if(hidden == 1) {	    
			setFocusable(true);
		}
		if (accessText != null) {
			setContentDescription(accessText);
			if(KonyMain.zy >= 16){
				setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			}
		} else {
			if(KonyMain.zy >= 16){
				setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}
			else {
				// When zy is below 16 there is no importance flag, so an empty description is used
				// instead.
				setContentDescription("");
			}
		}
	}

	public void setEventHandler(SizeChangeListener konyEventHandler) {
		this.eventHandler = konyEventHandler;
	}

	public void setFullHeight(boolean enabled) {
		// Changes only the label's own height. The fullHeight flag also gates setMinHeight.
		this.labelParams.height = enabled ? ViewGroup.LayoutParams.FILL_PARENT
				: ViewGroup.LayoutParams.WRAP_CONTENT ;
		this.fullHeight = enabled;
	}

	@Override
	public void resetState() {
		// Applies the stored level again, which rescales the padding and refreshes the view.
		setLevel(opacity);
	}

	public View getContainerView() {
		return container;
	}

	public void setLineSpacing2(Double lineSpacing) {
		// A null value gives zero extra spacing with multiplier 1. intValue drops any fraction
		// before the dp conversion.
		setLineSpacing(
				(lineSpacing !=null ) ? SkinStyle
						.dpToPx(lineSpacing.intValue()) : 0, 1);
	}

	public void setContainerGravity(int gravity) {
		this.containerParams.gravity = gravity;
		this.container.setGravity(gravity);
	}

	public void setMinHeight(int height) {
		// Does nothing unless full height is on. When margins exist, they are taken off the
		// requested height first.
		if (!this.fullHeight)
			return;
		if (this.margin != null) {
			int[] margins = new int[] { this.margin.left, this.margin.top,this.margin.right, this.margin.bottom };
			height = MarginHelper.subtractPadding(height, margins);
		}
		// Skips the layout request when the label's measured height already equals the adjusted
		// value.
		if(this.getMeasuredHeight()==height)
		 	return;
		this.container.setMinimumHeight(height);
		this.container.requestLayout();
	}

	public void setFullWidth(boolean enabled) {
		// Changes both the container width and the label width, so the label can fill a container
		// that fills its parent.
		this.containerParams.width = enabled ? ViewGroup.LayoutParams.FILL_PARENT
				: ViewGroup.LayoutParams.WRAP_CONTENT;
		this.labelParams.width = enabled ? ViewGroup.LayoutParams.FILL_PARENT: ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void setNormalSkin(SkinStyle normalSkin) {
		this.normalSkin = normalSkin;
		// Only builds the drawable. Nothing visible changes until refreshState applies it.
		this.backgroundDrawable = normalSkin != null ? normalSkin.buildDrawableState(true) : null;
		
	}

	public void setStrikeThrough(boolean strike) {
		if (strike) {
			setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			setPaintFlags(getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG));
		}
	}

	public void setVisibilityState(int type, int state) {
		// With type -1, any state other than VISIBLE hides the label as GONE. The container always
		// gets the raw state.
		if (type == -1) {
			setVisibility(state== View.VISIBLE ? View.VISIBLE
					: View.GONE);
		} else {
			setVisibility(state);
		}
		container.setVisibility(state);
	}

	public void refreshState() {
		// applyBackground sets the background, padding and text color first. refreshSkin then
		// applies skin text settings, which may replace that color.
		applyBackground();
		refreshSkin();
	}

	public void reset() {
		// Clears the container background and both label drawables. The label's own background
		// stays until the next refreshState, and listeners get null font metrics.
		this.container.setBackgroundDrawable(null);
		this.backgroundDrawable = null;
		this.focusedBackground = null;
		if (stateListener != null) {
			stateListener.updateState((String) BoxWidget.FONT_METRICS,null);
		}
		clearDrawOverlay();
	}

	public LuaTable getFontMetricsTable() {
		// Reads the current paint, so the values follow the latest text size and typeface.
		Paint.FontMetrics metrics = this.getPaint().getFontMetrics();
		metricsTable.setTable("ascent", (double) metrics.ascent);
		metricsTable.setTable("top", (double) metrics.top);
		metricsTable.setTable("descent", (double) metrics.descent);
		metricsTable.setTable("bottom", (double) metrics.bottom);
		metricsTable.setTable("leading", (double) metrics.leading);
		metricsTable.setTable("lineHeight", (double) getLineHeight());
		metricsTable.setTable("fontSize", (double) this.getTextSize());
		return metricsTable;
}

	public void setTextValue(String text) {
		// With a normal skin, the skin may rewrite the text before display. requestLayout follows
		// because new text can change the size.
		setText(normalSkin != null ? normalSkin.wrapText(text) : text);
		requestLayout();
		invalidate();
	}

	public void setAttributes(LuaTable attributes) {
		// Replaces the whole table. Each key is skipped when it is nil or when the converted value
		// is null.
		this.attributes = attributes;

		Object Elevation = attributes.getTable(BoxWidget.ELEVATION);
		if(Elevation != LuaNil.nil){
			Elevation = CommonUtil.Hg(Elevation, 1);
			if(Elevation != null)
				this.setElevation((Double)Elevation);
		}

		Object LineSpacing = attributes.getTable(BoxWidget.LINE_SPACING);
		if(LineSpacing != LuaNil.nil){
			LineSpacing = CommonUtil.Hg(LineSpacing, 1);
			if(LineSpacing != null)
				this.setLineSpacing2((Double)LineSpacing);
		}

		Object StrikeThrough = attributes.getTable(BoxWidget.STRIKE_THROUGH);
		if(StrikeThrough != LuaNil.nil){
			StrikeThrough = CommonUtil.Hg(StrikeThrough, 0);
			if(StrikeThrough != null)
				this.setStrikeThrough((Boolean)StrikeThrough);
		}
	}

	/**
	 * Writes the current elevation and strike-through into attributes, then sends attributes and
	 * font metrics in that order. Does nothing without a listener.
	 */
	private void pushStateToListener() {
		if (stateListener != null) {
			attributes.setTable(BoxWidget.ELEVATION, getElevationValue());
			attributes.setTable(BoxWidget.STRIKE_THROUGH, isStrikeThrough());
			stateListener.updateState((String) BoxWidget.ATTRIBUTES,attributes);
			stateListener.updateState((String) BoxWidget.FONT_METRICS,getFontMetricsTable());
		}
	}
	/**
	 * For example, height 100, padding 10 top and 10 bottom, and line height 20 fit 4 lines.
	 * maxLines 3 gives setLines(3). maxLines 6 with 5 laid-out lines gives setLines(4). With 3
	 * lines, the line count is left alone.
	 */
	private void adjustMaxLines() {
		int lineCount = getLineCount();
		if(getLayoutParams() instanceof WidgetLayoutParams) {
			WidgetLayoutParams params = (WidgetLayoutParams)getLayoutParams();
			// Fits lines only with ellipsis on and a fixed height that differs from the long
			// constant checked here.
			if (ellipsizeEnabled && (params != null) && params.fixedHeight != 9221120237041090560L) {

				float lineHeight = getLineHeight();
				// Relies on setPadding5 having set padding before this branch runs.
				Rect Tag = new Rect(this.padding);
				int log2 = (int) ((getHeight() - Tag.bottom - Tag.top) / lineHeight);
				// Never goes below one line, even when the height cannot hold a whole line.
				log2 = log2 > 1 ? log2 : 1;
				if (maxLines <= log2) {
					setLines(maxLines);
				} else if (lineCount > log2) {
					setLines(log2);
				}

				// Setting the same text again makes TextView recompute the ellipsis for the new
				// line count.
				setText(getText());
			}
		}
		// Reports the smaller of the laid-out line count and maxLines.
		lineCount = maxLines > lineCount ? lineCount : maxLines;
		if (stateListener != null) {
			stateListener.updateState((String) BoxWidget.LINE_COUNT, CommonUtil.Ug(lineCount));
		}
	}

	private void applyBackground() {

		// The rounded drawable must get the padding before it is set as background, because its
		// padding is read back below.
		if(this.padding!=null && this.backgroundDrawable!=null && this.backgroundDrawable instanceof RoundedShapeDrawable){
			((RoundedShapeDrawable)this.backgroundDrawable).setPadding(this.padding);
		}
		// A plain background is used unless the label copies its parent's state and a focus
		// drawable exists.
		if (!duplicateParentState || this.focusedBackground == null) {
			setBackgroundDrawable(this.backgroundDrawable);
			if (this.padding != null) {
				Rect rect = new Rect(this.padding);
				// A rounded drawable may replace the padding values through getPadding before they
				// are applied to the view.
				if(this.backgroundDrawable!=null && this.backgroundDrawable instanceof RoundedShapeDrawable){
				    ((RoundedShapeDrawable)this.backgroundDrawable).getPadding(rect);
				}
				this.setPadding(rect.left, rect.top, rect.right, rect.bottom);
			}
			if(normalSkin != null){
				setTextColor(this.normalSkin.getTextColor());
			}else{
				setTextColor(Color.BLACK);
			}
		} else {
		    if(padding!=null){
		        if(this.backgroundDrawable!=null && this.backgroundDrawable instanceof RoundedShapeDrawable){
	                ((RoundedShapeDrawable)this.backgroundDrawable).setPadding(this.padding);
	            }
		        if(this.focusedBackground!=null && this.focusedBackground instanceof RoundedShapeDrawable){
	                ((RoundedShapeDrawable)this.focusedBackground).setPadding(this.padding);
	            }	                
		    }
			// StateListDrawable picks the first matching entry, so focused and pressed states must
			// come before plain enabled. Otherwise the normal background would always win.
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(TextView.FOCUSED_STATE_SET, this.focusedBackground);
			drawable.addState(TextView.PRESSED_ENABLED_STATE_SET, this.focusedBackground);
			drawable.addState(TextView.ENABLED_STATE_SET,this.backgroundDrawable);
			setBackgroundDrawable(drawable);
			((DrawableContainer.DrawableContainerState) drawable.getConstantState()).setConstantSize(true);
			int[][] states = new int[][] { TextView.FOCUSED_STATE_SET,TextView.PRESSED_ENABLED_STATE_SET,TextView.ENABLED_STATE_SET };
			// Colors follow the same order as states. A missing skin falls back to black.
			int[] colors = new int[] {this.focusSkin != null ? this.focusSkin.getTextColor(): Color.BLACK,this.focusSkin != null ? this.focusSkin.getTextColor(): Color.BLACK,this.normalSkin != null ? this.normalSkin.getTextColor(): Color.BLACK};
			setTextColor(new ColorStateList(states, colors));
		}

	}

	private void refreshSkin() {
		// The normal skin is applied when the label is not focused, or focused but not pressed.
		// Focused and pressed applies nothing. With no normal skin, only the default text font is
		// set.
		if (!isFocused()) {
			if (normalSkin != null) {
				normalSkin.applyToTextView(this);
				return;
			}
		} else if (!isPressed()) {
			if (normalSkin != null) {
				normalSkin.applyToTextView(this);
				return;
			}
		} else
			return;
		SkinStyle.applyTextFont(this, false);
	}

	public void setFocusSkin(SkinStyle focusSkin) {
		// Only builds the focused drawable. Padding on a rounded shape is turned on here so
		// applyBackground can set it.
		this.focusSkin = focusSkin;
		if (focusSkin != null) {
			focusedBackground = focusSkin.buildDrawable();
			if(focusedBackground!=null && focusedBackground instanceof RoundedShapeDrawable){
				((RoundedShapeDrawable)focusedBackground).setPaddingEnabled(true);
			}
		} else {
			focusedBackground = null;
		}

	}

	public void setPadding5(int[] padding) {
		// Two separate Rects let setLevel scale padding while the base values stay intact. Expects
		// four entries in left, top, right, bottom order.
		this.padding = new Rect();
		this.padding.left = padding[0];
		this.padding.top = padding[1];
		this.padding.right = padding[2];
		this.padding.bottom = padding[3];
		basePadding = new Rect();
		basePadding.left = padding[0];
		basePadding.top = padding[1];
		basePadding.right = padding[2];
		basePadding.bottom = padding[3];
	}

	@Override
	public void setVisibleFlag(boolean value){
		this.accessible = value;
	}
	public void setMenuListener(Dispatchable eventHandler) {
		this.menuListener = eventHandler;
	}

	public void setWeight(float weight) {
			// A zero width with a weight lets the LinearLayout parent share its free space by
			// weight.
			this.containerParams.width = 0;
			this.containerParams.weight = weight;		
	}

	private LinearLayout container;
	private LinearLayout.LayoutParams containerParams;
	private LinearLayout.LayoutParams labelParams;

	public void attachToContainer() {
		// Repeated calls return early, so the label is never added twice. The container's params
		// and its tag, which points back to the label, are set after the state is refreshed.
		if (attached)
			return;
		container.addView(this, labelParams);
		refreshState();

		container.setLayoutParams(containerParams);
		container.setTag(this);
		attached = true;
	}

	public void setEnabledState(boolean values) {
		this.setEnabled(values);
	}

	@Override
	public void setLevel(int level) {
		// Padding is scaled as a percentage of the base. For example, base left 20 at level 50
		// gives 10. It uses integer division, and nothing is scaled before setPadding5.
		opacity = level;
		if (basePadding != null) {
			int left = basePadding.left;
			int top = basePadding.top;
			int right = basePadding.right;
			int bottom = basePadding.bottom;
			padding.left = (left * level) / 100;
			padding.top = (top * level) / 100;
			padding.right = (right * level) / 100;
			padding.bottom = (bottom * level) / 100;
		}
		refreshState();
	}

	public String getTextString() {
		return super.getText().toString();
	}

	public void setDuplicateParentState(boolean duplicate) {
		// Sets the flag on both the container and the label, so pressed and focused states pass
		// from the parent down to the label.
		duplicateParentState = duplicate;
		container.setDuplicateParentStateEnabled(duplicate);
		setDuplicateParentStateEnabled(duplicate);

	}

	public void setTextGravity(int gravity) {
			setGravity(gravity);
	}

	public void setTextStyle(int style) {
		TextStyleHelper.setTextStyle(this, style);
	}

	@Override
	public boolean isActive() {
		return this.accessible;
	}

	@Override
	public void setStyle(StateStore listener) {
		// Pushes the current state at once, so the new listener does not wait for the next draw.
		stateListener = listener;
		pushStateToListener();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Clearing first keeps entries from piling up each time the menu is built. Disabled
		// entries are left out.
		menu.clear();
		if (menuItems != null) {
			Iterator<MenuEntry> iterator = menuItems.iterator();
			while (iterator.hasNext()) {
				MenuEntry me = iterator.next();
				if (!me.isEnabled())
					continue;
				// The item id is the hash of the entry id, which is how onMenuItemClick finds the
				// entry again.
				MenuItem menu1 = menu.add(0, me.getId().hashCode(),0,me.getTitle());
				menu1.setOnMenuItemClickListener(this);
			}
		}

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The overlay is marked hidden after each drawing of children.
		super.dispatchDraw(canvas);
		if (drawOverlay != null) {
			this.drawOverlay.markHidden();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		pushStateToListener();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Fits the line count to the final height, then passes the new bounds to the overlay
		// popup.
		super.onLayout(changed, left, top, right, bottom);
		adjustMaxLines();
		if (drawOverlay != null) {
			this.drawOverlay.layoutPopup(left, top, right, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Iterator<MenuEntry> iterator;
		if (menuListener != null && (menuItems != null)) {
			iterator = menuItems.iterator();
			while (iterator.hasNext()) {
				MenuEntry me = iterator.next();
				if (item.getItemId() == me.getId().hashCode()) {
					menuListener.dispatch(me);
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		adjustMaxLines();

	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// While AccessibilityState.active is set, actions go through only for selectable labels.
		// Otherwise the method returns false.
		if(!AccessibilityState.active) return super.performAccessibilityAction(action, arguments);
		//otherwise action is performed only if selectable is set to true
		if(selectable) return super.performAccessibilityAction(action, arguments);
		return false;
	}

	public void setMaxLines2(Double maxLines, Double ellipsize) {
		// A null or non-positive count removes the limit and the ellipsis. Ellipsize null becomes
		// 3, so there is no ellipsis. Values 0, 1 and 2 all truncate at the end. For example, 2
		// and 1 give two lines ending in an ellipsis.
		int oldMaxLines = this.maxLines;
		int newMaxLines = maxLines!=null?maxLines.intValue():0;
		if (newMaxLines > 0) {
			int ellipType;
			setMaxLines(newMaxLines);
			ellipType = (ellipsize != null ? ellipsize.intValue() : 3);
			if(ellipType==0 ||
					ellipType==1 ||
					ellipType   == 2){
				ellipsizeEnabled = true;
				setEllipsize(TextUtils.TruncateAt.END);
			}
			else {				
				ellipsizeEnabled = false;
				setEllipsize(null);
			}
			this.maxLines = newMaxLines;
		} else {
			this.maxLines = Integer.MAX_VALUE;
			setMaxLines(Integer.MAX_VALUE);
			setEllipsize(null);
			ellipsizeEnabled = false;
		}
		// Line fitting runs again only when the limit actually changed.
		if (this.maxLines != oldMaxLines) {
			adjustMaxLines();
		}
	}
	
	public void setFocusImage(String fileName) {
		// A failed load leaves focusImage null and is only logged.
		focusImage = SkinStyle.loadDrawableByName(fileName);
		if (focusImage == null) {
			KonyApplication.yg().hmg( 0,
					TitleLabel.WIDGET_NAME,
					"Could not create Drawable from Focus Image for filename - "
							+ fileName);
		}
	}

	@Override
	public void setHeight(int height) {
		// Only the container height changes. The label keeps its own height params.
		this.containerParams.height = height;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}

	@Override
	public void setWidth(int width) {
		// The width goes to the container params and to the label itself.
		this.containerParams.width = width;
		super.setWidth(width);
	}

	public void setVisibility3(int state) {
		// Hides the label as GONE for any state other than VISIBLE, while the container gets the
		// raw state.
		setVisibility(state == View.VISIBLE ? View.VISIBLE : View.GONE);
		container.setVisibility(state);
	}

	public void attachAndLayout() {
		// Like attachToContainer, but it does not add the label or check the attached flag.
		refreshState();

		container.setLayoutParams(containerParams);
		container.setTag(this);
	}

	public void setDrawOverlay(float left, float right) {
		// The popup manager is created on first use. The right edge is cut to an int, while the
		// left edge stays a float.
		if (drawOverlay == null)
			drawOverlay = new AnchorPopupManager();
		drawOverlay.showAnchored(this, left, (int) right);
	}

	public boolean isStrikeThrough() {
		// True only when the strike-through flag is set in the current paint flags.
		return (getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG;
	}

	public void setMenuItems(Vector<MenuEntry> menuItems2) {
		// The context menu listener is registered only for a non-null list. A later null list
		// leaves the listener in place but shows an empty menu.
		menuItems = menuItems2;
		if (menuItems != null)
			setOnCreateContextMenuListener(this);
	}

	public void setLabelStyle(int style) {
		HyphenationUtils.setHyphenation(this, style);
	}

	public void clearDrawOverlay() {
		// Removes the popup and drops the manager, so the next setDrawOverlay creates a new one.
		if (drawOverlay != null) {
			drawOverlay.removePopup();
			drawOverlay = null;
		}

	}

	public Double getElevationValue() {
	    // Returns null when zy is below 21. Otherwise it returns the elevation times the text
	    // size, cut to an int and passed through toPixels.
	    Double elevation= null;
        if(KonyMain.zy >= VALUE_21){
            elevation = (double) toPixels(getElevation(), getTextSize());            
        }
        return elevation;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The type variable is erased, so this throws the original throwable without a checked
		// cast. The RuntimeException return type lets callers write throw before the call.
		throw (T) thrown;
	}
	
}
