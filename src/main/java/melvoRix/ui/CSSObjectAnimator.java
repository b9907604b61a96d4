/*
 * Drives keyframe animations on a LuaWidget through the Android animation framework.
 * startAnimation takes keyframe sets (per set, a percentage-ordered map of DimensionValue entries)
 * and a Lua options table. It snapshots the widget's current values and attribute tables, turns
 * each property of each set into a PropertyValuesHolder, and builds an ObjectAnimator aimed at the
 * widget. While it runs, the interpolate methods, reached through the package-level static
 * helpers, write blended values back onto the widget. dispatchKeyframes, run on a cancel with
 * skipToEnd or through finishKeyframes, either restores the snapshot or pins the first or last
 * keyframe, depending on fill mode and direction.
 */
package melvoRix.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Fields such as widget, view, keyframes, duration, delay, direction, fillMode, iterationCount,
 * animationType, parentWidth, parentHeight and the three event fields are not declared here, so
 * they come from AnimationBase. startAnimation sets most of them and the later steps read them, so
 * startAnimation has to run before cancelAnimation or any of the static helpers.
 */
public class CSSObjectAnimator extends AnimationBase {
	private static final String TAG = "CSSObjectAnimators";
	/**
	 * Null until startAnimation builds an animator, and set back to null by cancelAnimation, so
	 * isRunning and getAnimator report nothing after a cancel.
	 */
	public ValueAnimator animator = null;
	/**
	 * Becomes true only in cancelAnimation, and only when skipToEnd is true; other classes read it
	 * through isCancelled.
	 */
	private boolean cancelled = false;
	boolean enabled = true;
	
	/**
	 * Start and end transform components for the frame pair currently being blended.
	 * prepareTransform fills them and applyTransformFrame reads them. Scale defaults to 1 and the
	 * rest to 0, so a side with no transform counts as the identity.
	 */
	float startRotation = 0;
	float endRotation = 0;
	float startScaleX = 1;
	float startScaleY = 1;
	float endScaleX = 1;
	float endScaleY = 1;
	
	float startTranslateX = 0;
	float startTranslateY = 0;
	float endTranslateX = 0;
	float endTranslateY = 0;
	
	/**
	 * The skew fields receive the transform's rotationX and rotationY, and the TranslateZ fields
	 * receive its rotationZ; they are interpolated linearly, just like scale.
	 */
	float startSkewX = 0;
	float endSkewX = 0;
	float startSkewY = 0;
	float endSkewY = 0;
	float startTranslateZ = 0;
	float endTranslateZ = 0;
	/**
	 * Filled from cameraDistance only when that side holds a WidgetTransform; the else branches of
	 * prepareTransform do not reset them, so they keep whatever the previous frame left.
	 */
	private float startPerspective;
	private float endPerspective;
	
	/**
	 * Created once by prepareTransform and then reused on every frame. applyTransformFrame
	 * overwrites all of its components and passes it to widget.setTransform.
	 */
	WidgetTransform transformState = null;
	
	/**
	 * Snapshot of the layout values in script form (unit -1L), taken by captureWidgetState when
	 * the animation starts and written back by restoreWidgetState.
	 */
	private Object flexCenterY;
	private Object flexCenterX;
	private Object flexTop;
	private Object flexBottom;
	private Object flexLeft;
	private Object flexRight;
	private Object flexMinHeight;
	private Object flexMaxHeight;
	private Object flexWidth;
	private Object flexHeight;
	private Object flexMaxWidth;
	private Object flexMinWidth;
	/**
	 * Captured opacity and z-index. Besides being restored, they stand in for a missing (NaN)
	 * start or end value in interpolateOpacity and interpolateZIndex.
	 */
	private float opacity;
	private float zIndex;
	/**
	 * The style snapshots start as LuaNil.nil, so restoreWidgetState skips a property whose
	 * capture stayed nil unless widget.isAnimated reports that property's type.
	 */
	private Object backgroundColor = LuaNil.nil;
	private Object gradientBorder = LuaNil.nil;
	private Object borderWidth = LuaNil.nil;
	private Object transform;
	private Object anchorPointValues;
	private Object borderColor = LuaNil.nil;
	private Object cornerRadius = LuaNil.nil;
	
	/**
	 * Raw attribute tables from widget.getTable, stored by cacheWidgetTables. restoreWidgetTables
	 * writes them back only when dispatchKeyframes runs with fill mode 1.
	 */
	private Object widthTable;
	private Object heightTable;
	private Object topTable;
	private Object bottomTable;
	private Object leftTable;
	private Object rightTable;
	private Object maxHeightTable;
	private Object minHeightTable;
	private Object minHeightTableAlt;
	private Object maxHeightTableAlt;
	private Object centerXTable;
	private Object centerYTable;
	private Object opacityTable;
	private Object zIndexTable;
	private Object transformTable;
	private Object backgroundColorTable;
	private Object anchorPointTable;
	private Object gradientBorderTable;
	private Object borderWidthTable;
	private Object borderColorTable;
	private Object cornerRadiusTable;

	/**
	 * Only the widget is stored here; the view, parent sizes and snapshots are resolved later, in
	 * startAnimation.
	 */
	public CSSObjectAnimator(LuaWidget widget){
		this.widget = widget;
	}

	@Override
	public void setAnimator(Object animatorArg) {
		// The argument must be a ValueAnimator, or the cast throws ClassCastException.
		this.animator = (ValueAnimator)animatorArg;
	}
	@Override
	public void cancelAnimation(boolean skipToEnd){
		// If the delay is set and the animator has started, the delayed start work (the starting
		// fill and the start event) runs now, so a cancel inside the delay still produces it.
		if (this.delay > 0 && this.animator != null && animator.isStarted()) {
			onDelayElapsed();
		}
		
		// With skipToEnd, dispatchKeyframes sets the final state (a restored snapshot or a pinned
		// keyframe) before the animator is cancelled; without it, the widget keeps whatever the
		// last frame wrote.
		if(skipToEnd){
			this.cancelled = skipToEnd;
			if (keyframes != null && keyframes.size() > 0) {
				dispatchKeyframes(keyframes);
			}
		}
		
		// Clearing the field after cancel makes isRunning return false and turns a second
		// cancelAnimation into a no-op for the animator.
		if (this.animator != null) {
			this.animator.cancel();
			this.animator = null;
		}
	}

	// Applies the starting fill and fires the start event once the delay is over
	private void onDelayElapsed(){
		applyKeyframeSets(keyframes, animationType);
		// The start event fires only when an events table supplied a non-nil start entry; the
		// delay in milliseconds goes along to fireEvent.
		if (startEvents != null && startEvents != LuaNil.nil) {
			fireEvent(startEvents, delay);
		}
	}

	@Override
	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}
	
	@Override
	public void startAnimation(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframeSets, boolean startNow, Object arg2, Object arg3) {
		
		
		// With no keyframe sets, an animator with no property holders is run on the view, so no
		// property changes; it only runs the attached AnimatorEndListener.
		if (keyframeSets == null) {
			this.view = widget.getWidget();
			animator = ObjectAnimator.ofPropertyValuesHolder(view);
			this.animator.addListener(new AnimatorEndListener(this));
			this.animator.start();
			return;
		}

		// An empty SparseArray does nothing at all: no snapshot, no new animator, and the animator
		// field keeps its earlier value.
		if (keyframeSets.size() > 0) {
			if (this.widget.isParentTypeFlex()) {
				this.view = widget.getWidget();
				// The parent sizes are read only when the view, the parent and the parent's view
				// all exist; otherwise parentHeight and parentWidth keep their earlier values.
				if(this.view != null && this.widget.getParent() != null && this.widget.getParent().getWidget() != null){
					parentHeight = this.widget.getParent().getWidget().getMeasuredHeight();
					parentWidth = this.widget.getParent().getWidget().getMeasuredWidth();
				}
			} else {
				this.view = this.widget.getWidget();
				if(this.view != null && widget.getParent() != null && widget.getParent().getWidget() != null){
					parentHeight = widget.getParent().getWidget().getMeasuredHeight();
					parentWidth = widget.getParent().getWidget().getMeasuredWidth();
				}
			}

			// The snapshot comes before any keyframe is applied, so restoreWidgetState later
			// returns the widget to its state at the moment the animation started.
			this.keyframes = keyframeSets;
			captureWidgetState();
		
			cacheWidgetTables();
			
			if (this.view != null) {
				this.viewWidth = this.view.getMeasuredWidth();
				this.viewHeight = this.view.getMeasuredHeight();
			}

			// Defaults are reset on every start, so options from a previous call never carry over.
			// An iterationCount of -1 means no option was given, and later no repeat count is set.
			this.duration = 0;
			this.iterationCount = -1;
			this.direction = 0;
			this.delay = 0;
			this.fillMode = 3;
			this.startEvents = null;
			this.endEvents = null;
			this.iterationEvents = null;

			// Each option is read from the table, passed through CommonUtil.Hg with 1, and, when
			// the result is not null, cast to Double; an option that is absent (LuaNil.nil) keeps
			// its default.
			if (arg2 != LuaNil.nil) {
				LuaTable[] animationOptions = new LuaTable[1];
				animationOptions[0] = (LuaTable) arg2;
				Object durationObj = animationOptions[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DURATION);

				if (durationObj != LuaNil.nil) {
					durationObj = CommonUtil.Hg(durationObj, 1);
					if (durationObj != null) {
						// Seconds become milliseconds: a duration of 0.25 gives 250 and 1.5 gives
						// 1500. A negative result is clamped to 0 below.
						duration = (int)(((Double)durationObj).floatValue()*1000);
					}
					if(duration < 0){
						duration = 0;
					}
				}

				durationObj = animationOptions[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DELAY);
				if (durationObj != LuaNil.nil) {
					durationObj = CommonUtil.Hg(durationObj, 1);
					if (durationObj != null) {
						// Converted like the duration: 0.5 gives a start delay of 500 ms, and a
						// negative delay becomes 0.
						delay = (int)(((Double)durationObj).floatValue()*1000);
					}
					if(delay < 0){
						delay = 0;
					}

				}

				durationObj = animationOptions[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_FILL_MODE);
				if (durationObj != LuaNil.nil) {
					durationObj = CommonUtil.Hg(durationObj, 1);
					if (durationObj != null) {
						// Truncated to an int, so 2.9 becomes fill mode 2.
						fillMode = (int)((Double)durationObj).floatValue();
					}

				}

				durationObj = animationOptions[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DIRECTION);
				if (durationObj != LuaNil.nil) {
					durationObj = CommonUtil.Hg(durationObj, 1);
					if (durationObj != null) {
						direction = (int)((Double)durationObj).floatValue();
					}

				}

				durationObj = animationOptions[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_ITERATION_COUNT);
				if (durationObj != LuaNil.nil) {
					durationObj = CommonUtil.Hg(durationObj, 1);
					if (durationObj != null) {
						iterationCount = (int)((Double)durationObj).floatValue();
					}

					// A negative count becomes 1, so -3 runs once; only an absent option leaves
					// the -1 default.
					if(iterationCount < 0){
						iterationCount = 1;
					}
				}

			}

			// Each of the three event entries may come back as LuaNil.nil; onDelayElapsed checks
			// the start entry for that before firing.
			if (arg3 != null&& arg3 != LuaNil.nil) {
				LuaTable[] animationEvents = new LuaTable[1];
				animationEvents[0] = (LuaTable) arg3;
				endEvents = animationEvents[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_END);
				startEvents = animationEvents[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_START);
				iterationEvents = animationEvents[0].getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_ITERATION_END);
			}

			// buildPropertyHolders puts each holder into viewHolders when its set produced a
			// property with layoutAnimation set, and into holders otherwise; only viewHolders go
			// into the animator built below.
			ArrayList<PropertyValuesHolder> holders = new ArrayList<>();
			ArrayList<PropertyValuesHolder> viewHolders = new ArrayList<PropertyValuesHolder>();
			for(int i = 0; i < keyframeSets.size(); i++){
				// Each set's key is passed as buildPropertyHolders' animationType argument, along
				// with that set's TreeMap.
				int iTimePercentage = keyframeSets.keyAt(i);
				buildPropertyHolders(keyframeSets.get(iTimePercentage), iTimePercentage, holders, viewHolders);
			}

			int viewHolderSize = viewHolders.size();
			PropertyValuesHolder[] viewHoldersArray = new PropertyValuesHolder[viewHolderSize];
			viewHolders.toArray(viewHoldersArray);

			animator = null;

			if (viewHolderSize > 0) {
				// The target is the widget, not the view; each holder carries a property name such
				// as "flexHeight" or "opacity".
				animator = ObjectAnimator.ofPropertyValuesHolder(widget, viewHoldersArray);

				if (iterationCount == 0| iterationCount > 0) {
					// A count n above zero repeats n-1 times, so 3 gives 2 repeats and 3 runs in
					// all; a count of 0 gives -1, which ValueAnimator treats as repeating forever.
					if (iterationCount > 0) {
						animator.setRepeatCount(iterationCount-1);
					} else {
						animator.setRepeatCount(-1);
					}
				}

				if(direction == 1){
					animator.reverse();
				}

				// Directions 2 and 3 alternate playback on each repeat; with no repeats, REVERSE
				// mode has no effect.
				if(direction == 2 || direction == 3){
					animator.setRepeatMode(ValueAnimator.REVERSE);
				}

				animator.setStartDelay(delay);
			}

			// Without any view holders nothing below runs: no duration, listeners or delayed
			// runnable are set, and the animator field stays null.
			if(animator == null){
				return;
			}
			
			this.animator.setDuration(duration);
			
			// Directions 1 and 3 use InvertingInterpolator and the rest run linearly; easing
			// between keyframes comes from each keyframe's own interpolator, which is set in
			// buildPropertyHolders.
			if(this.direction == 1 || this.direction == 3){
				this.animator.setInterpolator(new InvertingInterpolator());
			} else {
				this.animator.setInterpolator(new LinearInterpolator());
			}

			// The update listener receives this object for every frame; the CssAnimatorListener
			// also gets keyframeSets, which finishKeyframes and applyInitialKeyframes take.
			this.animator.addUpdateListener(new AnimatorWidgetUpdater(this));

			
			animator.addListener(new CssAnimatorListener(this, keyframeSets));

			// During a delay the starting fill is put on the widget at once, and a TrackedRunnable
			// is posted on the view after the delay; with a null view nothing is posted.
			if(delay > 0){
				applyKeyframeSets(keyframeSets, animationType);
				if(view != null){
					view.postDelayed(new TrackedRunnable(this),(long)delay);
				}
			}
			
			// With startNow false, the animator is fully built but not started; the caller can
			// reach it through getAnimator.
			if(startNow){
				this.animator.start();
			}

			// The holders have already been copied into the array handed to the animator, so
			// clearing the lists does not affect it.
			holders.clear();
			viewHolders.clear();
		}
	}

	@Override
	public Object getAnimator() {
		return animator;
	}

	private void applyKeyframeSets(SparseArray<TreeMap<Float,SparseArray<DimensionValue>>> keyframeSets, int animationType){
		// Acts only for fill mode 1 or 2. Directions 0 and 2 pin the first keyframe (prefix 1),
		// and directions 1 and 3 pin the last (prefix 0). For example, direction 3 with fill mode
		// 2 shows the 100% values before the run starts. Other fill modes leave the widget
		// untouched.
		if(direction == 0 || direction == 2) {
			if( fillMode == 2 || fillMode == 1 ) {
				prepareKeyframes(keyframeSets, 1, animationType);
			}
		} else if((direction == 1 || direction == 3)
				&& (fillMode == 2 || fillMode == 1)) {
			prepareKeyframes(keyframeSets, 0, animationType);
		}
	}

	/**
	 * Puts one keyframe of every set on the widget: the last one for 0 and the first one for 1,
	 * as CssViewAnimations.applyKeyframeState does for view animations. Layout values are written
	 * in their script form (unit -1L, as restoreWidgetState does), the style values through the
	 * same setters the frames use.
	 */
	private void prepareKeyframes(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframeSets, int directionPrefix, int animationType){
		for(int i = 0; i < keyframeSets.size(); i++){
			TreeMap<Float, SparseArray<DimensionValue>> map = keyframeSets.valueAt(i);
			// A set whose map is null or empty is skipped, so lastEntry and firstEntry never see
			// an empty map.
			if(map == null || map.size() == 0){
				continue;
			}
			// The TreeMap is ordered by percentage, so lastEntry is the highest key, such as 100,
			// and firstEntry the lowest, such as 0.
			SparseArray<DimensionValue> values = directionPrefix == 0 ? map.lastEntry().getValue() : map.firstEntry().getValue();
			for(int k = 0; k < values.size(); k++){
				DimensionValue value = values.valueAt(k);
				if(value == null){
					continue;
				}
				switch (value.type) {
				// Layout types are written straight through the widget setters in script form
				// (unit -1L), with no blending.
				case 0: widget.setFlexHeight(value.rawValue, -1L); break;
				case 1: widget.setFlexWidth(value.rawValue, -1L); break;
				case 3: widget.setFlexTop(value.rawValue, -1L); break;
				case 4: widget.setFlexLeft(value.rawValue, -1L); break;
				case 5: widget.setFlexBottom(value.rawValue, -1L); break;
				case 6: widget.setFlexRight(value.rawValue, -1L); break;
				case 21: widget.setFlexMinWidth(value.rawValue, -1L); break;
				case 22: widget.setFlexMaxWidth(value.rawValue, -1L); break;
				case 23: widget.setFlexMinHeight(value.rawValue, -1L); break;
				case 24: widget.setFlexMaxHeight(value.rawValue, -1L); break;
				case 25: widget.setFlexCenterX(value.rawValue, -1L); break;
				case 26: widget.setFlexCenterY(value.rawValue, -1L); break;
				// Style types reuse the frame methods with the same value at both ends and t = 1,
				// so the result is that value exactly. A type 29 value whose raw value is neither
				// a LuaTable nor a String throws LuaError from interpolateBackground.
				case 27: interpolateOpacity(value, value, 1f); break;
				case 28: interpolateZIndex(value, value, 1f); break;
				case 7: interpolateTransform(value, value, 1f); break;
				case 29: interpolateBackground(value, value, 1f); break;
				case 30: interpolateAnchorPoint(value, value, 1f); break;
				case 31: interpolateGradient(value, value, 1f, 31); break;
				case 32: interpolateBorderWidth(value, value, 1f); break;
				case 33: interpolateColor(value, value, 1f, 33); break;
				case 34: interpolateCornerRadius(value, value, 1f); break;
				default: break;
				}
			}
		}
	}

	/**
	 * Converts one keyframe set into holders. It walks the percentages in ascending order, gathers
	 * Keyframe lists per property name, adds a start keyframe at fraction 0 when the set does not
	 * begin at 0%, closes each list at fraction 1, and wraps each list in
	 * PropertyValuesHolder.ofKeyframe. The animationType parameter receives the set's key.
	 */
	private void buildPropertyHolders(TreeMap<Float, SparseArray<DimensionValue>> keyframes, int animationType, ArrayList<PropertyValuesHolder> globalHolders, ArrayList<PropertyValuesHolder> viewHolders){
		// Keyed by property name, so a set carrying several types gets a separate Keyframe list,
		// and a separate holder, for each.
		HashMap<String, ArrayList<Keyframe>> lKeyframeSet = new HashMap<>();
		Iterator<Float> iterator = keyframes.keySet().iterator();
		// Metadata given to the synthetic start values built from the widget's current state.
		Integer initialMetadata = 0;

		// Becomes false only when the weight start keyframe (type 2) is built. From then on, later
		// keyframes in this set are float keyframes, and no holder of the set gets
		// WidgetValueEvaluator.
		boolean callTransform = true;
		// Set to true by every type branch of the main chain; because it is a single flag, it
		// decides viewHolders or holders for all holders of the set at once.
		boolean layoutAnimation = false;
		String propertyName = null;
		// Metadata of the value processed just before, which gives the easing of the synthetic
		// start keyframe; it is null for the first value of the set.
		Object lastMetadata = null;

		while (iterator.hasNext()) {
			float floatValue = iterator.next();
			SparseArray<DimensionValue> keyframe = keyframes.get(floatValue);

			for(int j=0; j < keyframe.size(); j++){
				DimensionValue positionIndependentValue = keyframe.get(keyframe.keyAt(j));
				float value  = positionIndependentValue.numericValue;
				int _type = positionIndependentValue.type;
				Object keyframeValue = null;
				Keyframe objKeyFrame;

				// A set that does not start at 0% gets a starting keyframe from the widget's current value
				if( floatValue != 0 && lKeyframeSet.size() == 0) {
					// Only values processed while the map is still empty get this start keyframe,
					// so in a keyframe holding several types only the first one processed gets it.
					DimensionValue _posIndependentValue = null;
					Float defaultValue = null;
					// Layout start values are read from the widget in dp and tagged UNIT_DP;
					// fillDefaultValue then replaces a NaN with the laid-out size or position when
					// the parent is flex.
					if (_type == 0) {
						Double fHeight = (Double)widget.getFlexHeight(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(0, fHeight, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexHeight";
					} else if (_type == 1) {
						Double fWidth = (Double)widget.getFlexWidth(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(1, fWidth, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexWidth";
					} else if (_type == 3) {
						Double fTop = (Double)widget.getFlexTop(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(3, fTop, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexTop";
					} else if (_type == 4) {
						Double fLeft = (Double)widget.getFlexLeft(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(4, fLeft, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexLeft";
					} else if (_type == 2) {
						// Weight is the one case that starts from a plain float instead of a
						// DimensionValue wrapper.
						defaultValue = widget.getWeight();
						keyframeValue = defaultValue;
						propertyName = "weight";
						callTransform = false;
					} else if (_type == 5) {
						Double fBottom = (Double)widget.getFlexBottom(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(5, fBottom, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexBottom";
					} else if (_type == 6) {
						Double fRight = (Double)widget.getFlexRight(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(6, fRight, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexRight";
					} else if (_type == 24) {
						Double fMaxHeight = (Double)widget.getFlexMaxHeight(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(24, fMaxHeight, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexMaxHeight";
					} else if (_type == 23) {
						Double fMinHeight = (Double)widget.getFlexMinHeight(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(23, fMinHeight, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexMinHeight";
					} else if (_type == 22) {
						Double fMaxWidth = (Double)widget.getFlexMaxWidth(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(22, fMaxWidth, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexMaxWidth";
					} else if (_type == 21) {
						Double fMinWidth = (Double)widget.getFlexMinWidth(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(21, fMinWidth, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexMinWidth";
					} else if (_type == 25) {
						Double fCenterX = (Double)widget.getFlexCenterX(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(25, fCenterX, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexCenterX";
					} else if (_type == 26) {
						Double fCenterY = (Double)widget.getFlexCenterY(DimensionValue.UNIT_DP);
						_posIndependentValue = new DimensionValue(26, fCenterY, initialMetadata);
						_posIndependentValue.unit = DimensionValue.UNIT_DP;
						fillDefaultValue(_posIndependentValue);
						propertyName = "flexCenterY";
					} else if (_type == 27) {
						// Opacity and z-index start from the widget's current values, boxed as
						// Float.
						_posIndependentValue = new DimensionValue(27, Float.valueOf(widget.getOpacity()), initialMetadata);
						propertyName = "opacity";
					} else if (_type == 28) {
						_posIndependentValue = new DimensionValue(28, Float.valueOf(widget.getZIndex()), initialMetadata);
						propertyName = "zIndex";
					} else if (_type == 7) {
						// The transform start is a fresh WidgetTransform built with true, not the
						// widget's current transform.
						_posIndependentValue = new DimensionValue(7, new WidgetTransform(true), initialMetadata);
						propertyName = "transform";
					} else if( _type == 29) {
						// Style start values come from the widget's or skin's defaults, not from
						// the values captured in the snapshot.
						_posIndependentValue = new DimensionValue(29, widget.getDefaultBackgroundColor(), initialMetadata, false);
						propertyName = "backgroundColor";
					} else if( _type == 30) {
						_posIndependentValue = new DimensionValue(30, widget.getAnchorPointValues(), initialMetadata, false);
						propertyName = "anchorPoint";
					} else if( _type == 31) {
						_posIndependentValue = new DimensionValue(31, widget.getDefaultGradientBorderColor(), initialMetadata, false);
						propertyName = "borderColorGradient";
					} else if( _type == 32) {
						_posIndependentValue = new DimensionValue(32, Integer.valueOf(widget.widgetSkin.getDefaultBorderWidth()), initialMetadata);
						propertyName = "borderWidth";
					} else if( _type == 33) {
						_posIndependentValue = new DimensionValue(33, Integer.valueOf(widget.widgetSkin.getDefaultBorderColor()), initialMetadata, false);
						propertyName = "borderColor";
					} else if( _type == 34) {
						_posIndependentValue = new DimensionValue(34, Integer.valueOf(widget.widgetSkin.getDefaultCornerRadius()), initialMetadata);
						propertyName = "cornerRadius";
					}
					
					// The start keyframe sits at fraction 0 with easing from
					// createInterpolator(lastMetadata).
					if(callTransform){
						objKeyFrame = Keyframe.ofObject(0, _posIndependentValue);
					} else{
						objKeyFrame = Keyframe.ofFloat(0, defaultValue.floatValue());
					}
					objKeyFrame.setInterpolator(CssViewAnimations.createInterpolator(lastMetadata));
					// Get-or-create: the list is created the first time a property appears, then
					// reused.
					ArrayList<Keyframe> keyFrameArray = lKeyframeSet.get(propertyName);
					if (keyFrameArray == null) {
						keyFrameArray = new ArrayList<Keyframe>();
					}
					keyFrameArray.add(objKeyFrame);
					lKeyframeSet.put(propertyName, keyFrameArray);
				}

				// Updated only after the synthetic start keyframe has used the previous value's
				// metadata.
				lastMetadata = positionIndependentValue.metadata;

				// Sets the holder's property name for the type; numeric types carry numericValue,
				// while colors, gradients and anchor points carry rawValue. Writing 0 + value
				// yields the same float.
				if (_type == 0) {
					propertyName = "flexHeight";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 1) {
					propertyName = "flexWidth";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 3) {
					propertyName = "flexTop";
					keyframeValue = 0 + value;
					layoutAnimation = true;
				} else if (_type == 4) {
					propertyName = "flexLeft";
					keyframeValue = 0 + value;
					layoutAnimation = true;
				} else if (_type == 5) {
					propertyName = "flexBottom";
					keyframeValue = 0 + value;
					layoutAnimation = true;
				} else if (_type == 6) {
					propertyName = "flexRight";
					keyframeValue = 0 + value;
					layoutAnimation = true;
				} else if (_type == 24) {
					propertyName = "flexMaxHeight";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 23) {
					propertyName = "flexMinHeight";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 22) {
					propertyName = "flexMaxWidth";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 21) {
					propertyName = "flexMinWidth";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 25) {
					propertyName = "flexCenterX";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 26) {
					propertyName = "flexCenterY";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 27) {
					keyframeValue = value;
					propertyName = "opacity";
					layoutAnimation = true;
				} else if (_type == 28) {
					propertyName = "zIndex";
					keyframeValue = value;
					layoutAnimation = true;
				} else if (_type == 7) {
					keyframeValue = value;
					
					// When the raw value is a WidgetTransform, getMatrix(widget) is called on it
					// as soon as the keyframe is read.
					if(ColorValidator.isTransform(positionIndependentValue.rawValue)){
						((WidgetTransform) positionIndependentValue.rawValue).getMatrix(this.widget);
					}
					propertyName = "transform";
					layoutAnimation = true;
				} else if( _type == 29) {
					keyframeValue = positionIndependentValue.rawValue;
					propertyName = "backgroundColor";
					layoutAnimation = true;
				} else if( _type == 30) {
					keyframeValue = positionIndependentValue.rawValue;
					propertyName = "anchorPoint";
					layoutAnimation = true;
				} else if( _type == 31) {
					keyframeValue = positionIndependentValue.rawValue;
					propertyName = "borderColorGradient";
					layoutAnimation = true;
				} else if( _type == 32) {
					keyframeValue = positionIndependentValue.numericValue;
					propertyName = "borderWidth";
					layoutAnimation = true;
				} else if( _type == 33) {
					keyframeValue = positionIndependentValue.rawValue;
					propertyName = "borderColor";
					layoutAnimation = true;
				} else if( _type == 34) {
					keyframeValue = positionIndependentValue.numericValue;
					propertyName = "cornerRadius";
					layoutAnimation = true;
				}


								
				if (callTransform) {
					// Fraction is percent / 100, so a key of 25 becomes 0.25. The object keyframe
					// carries the whole DimensionValue so the evaluator sees type, unit and raw
					// value.
					objKeyFrame = Keyframe.ofObject(floatValue / 100, positionIndependentValue);
				} else {
					// Float keyframes need keyframeValue to be a Float, which the cast assumes.
					objKeyFrame = Keyframe.ofFloat(floatValue / 100, ((Float) keyframeValue).floatValue());
				}

				// The percentages come out of the TreeMap in ascending order, so each list is
				// built in rising fraction order.
				ArrayList<Keyframe> viewHolderKeyFrameArray = lKeyframeSet.get(propertyName);
				if (viewHolderKeyFrameArray == null) {
					viewHolderKeyFrameArray = new ArrayList<Keyframe>();
				}
				viewHolderKeyFrameArray.add(objKeyFrame);
				lKeyframeSet.put(propertyName, viewHolderKeyFrameArray);
			}
		}

		if (lKeyframeSet.size() > 0) {
			Object[] keys = lKeyframeSet.keySet().toArray();

			for (int j = 0; j < keys.length; j++) {
				String key = (String)keys[j];
				ArrayList<Keyframe> viewHolderKeyFrameArray = lKeyframeSet.get(key);

				// Hold the last value until the end of the animation
				if(viewHolderKeyFrameArray.size() > 0 && viewHolderKeyFrameArray.get(viewHolderKeyFrameArray.size()-1).getFraction() !=  1) {
					// If the last keyframe sits at 60%, a copy of its value is added at fraction
					// 1, so the 60% value holds from 0.6 to the end of the run.
					viewHolderKeyFrameArray.add(Keyframe.ofObject(1, viewHolderKeyFrameArray.get(viewHolderKeyFrameArray.size() - 1).getValue()));
				}

				Keyframe[] keyframeArray = new Keyframe[viewHolderKeyFrameArray.size()];
				viewHolderKeyFrameArray.toArray(keyframeArray);
				// One holder per property name. WidgetValueEvaluator gets this animator and the
				// widget, so it can blend whole DimensionValue objects.
				PropertyValuesHolder viewHolder = PropertyValuesHolder.ofKeyframe(key, keyframeArray);
				if (callTransform) {
					viewHolder.setEvaluator(new WidgetValueEvaluator(this, widget));
				}

				// layoutAnimation is set for all of the set's properties, so every holder of the
				// set lands in the same list.
				if(layoutAnimation){
					viewHolders.add(viewHolder);
				} else {
					globalHolders.add(viewHolder);
				}
			}
		}
	}

	/**
	 * Runs in startAnimation right after captureWidgetState, so the tables match the values
	 * snapshot; the min and max height tables are read twice, into both the plain and the Alt
	 * fields.
	 */
	private void cacheWidgetTables(){
		widthTable = widget.getTable(LuaWidget.ATTR_WIDGET_WIDTH);
		heightTable = widget.getTable(LuaWidget.ATTR_WIDGET_HEIGHT);
		topTable = widget.getTable(LuaWidget.ATTR_WIDGET_TOP);
		bottomTable = widget.getTable(LuaWidget.ATTR_WIDGET_BOTTOM);
		leftTable = widget.getTable(LuaWidget.ATTR_WIDGET_LEFT);
		rightTable = widget.getTable(LuaWidget.ATTR_WIDGET_RIGHT);
		maxHeightTable = widget.getTable(LuaWidget.ATTR_WIDGET_MAX_HEIGHT);
		minHeightTable = widget.getTable(LuaWidget.ATTR_WIDGET_MIN_HEIGHT);
		maxHeightTableAlt = widget.getTable(LuaWidget.ATTR_WIDGET_MAX_HEIGHT);
		minHeightTableAlt = widget.getTable(LuaWidget.ATTR_WIDGET_MIN_HEIGHT);
		centerXTable = widget.getTable(LuaWidget.ATTR_WIDGET_CENTERX);
		centerYTable = widget.getTable(LuaWidget.ATTR_WIDGET_CENTERY);
		opacityTable = widget.getTable(LuaWidget.ATTR_WIDGET_OPACITY);
		zIndexTable = widget.getTable(LuaWidget.ATTR_WIDGET_ZINDEX);
		transformTable = widget.getTable(LuaWidget.ATTR_WIDGET_TRANSFORM);
		anchorPointTable = widget.getTable(LuaWidget.ATTR_WIDGET_ANCHOR_POINT);
		borderWidthTable = widget.getTable(LuaWidget.ATTR_WIDGET_BORDER_WIDTH);
		gradientBorderTable = widget.getTable(LuaWidget.ATTR_WIDGET_GRADIENT_BORDER);
		borderColorTable = widget.getTable(LuaWidget.ATTR_WIDGET_BORDER_COLOR);
		cornerRadiusTable = widget.getTable(LuaWidget.ATTR_WIDGET_CORNER_RADIUS);
		backgroundColorTable = widget.getTable(LuaWidget.ATTR_WIDGET_BACKGROUND_COLOR);
	}
	
	/**
	 * Layout values are read in script form (-1L) so restoreWidgetState can write them back
	 * unchanged. Opacity, z-index, anchor point, border width, gradient border, transform and
	 * corner radius are kept as returned.
	 */
	private void captureWidgetState(){
		flexWidth = widget.getFlexWidth(-1L);
		flexHeight = widget.getFlexHeight(-1L);
		flexTop = widget.getFlexTop(-1L);
		flexBottom= widget.getFlexBottom(-1L);
		flexLeft = widget.getFlexLeft(-1L);
		flexRight = widget.getFlexRight(-1L);
		flexMaxHeight = widget.getFlexMaxHeight(-1L);
		flexMinHeight = widget.getFlexMinHeight(-1L);
		flexMaxWidth = widget.getFlexMaxWidth(-1L);
		flexMinWidth = widget.getFlexMinWidth(-1L);
		flexCenterX = widget.getFlexCenterX(-1L);
		flexCenterY = widget.getFlexCenterY(-1L);
		opacity = widget.getOpacity();
		zIndex = widget.getZIndex();
		anchorPointValues = widget.getAnchorPointValues();

		borderWidth = widget.getBorderWidth();
		gradientBorder = widget.getGradientBorder();
		transform = widget.getTransform();

		// A LuaTable background (a gradient) is kept as is and a String is parsed into a color;
		// any other type leaves the field at its previous value, which starts as LuaNil.nil.
		if(widget.getBackgroundColor()!= LuaNil.nil){
			if(widget.getBackgroundColor() instanceof LuaTable) {
				backgroundColor = widget.getBackgroundColor();
			} else if(widget.getBackgroundColor() instanceof String) {
				backgroundColor = ColorParser.parseColor(widget.getBackgroundColor());
			}
		}
		
		if(widget.getBorderColor() != LuaNil.nil){
			// The border color is stored parsed, so setBorderColor later receives the parsed
			// value, not the script form.
			borderColor = ColorParser.parseColor(widget.getBorderColor());
		}
		
		cornerRadius  = widget.getCornerRadius();
	}
	
	private void restoreWidgetState(){
		// Layout, opacity, z-index, transform and anchor point are written back unconditionally;
		// the style properties below are written only under their own conditions.
		widget.setFlexWidth(flexWidth, -1L);
		widget.setFlexHeight(flexHeight, -1L);
		widget.setFlexLeft(flexLeft, -1L);
		widget.setFlexRight(flexRight, -1L);
		widget.setFlexTop(flexTop, -1L);
		widget.setFlexBottom(flexBottom, -1L);
		widget.setFlexMinHeight(flexMinHeight, -1L);
		widget.setFlexMaxHeight(flexMaxHeight, -1L);
		widget.setFlexMinWidth(flexMinWidth, -1L);
		widget.setFlexMaxWidth(flexMaxWidth, -1L);
		widget.setFlexCenterY(flexCenterY, -1L);
		widget.setFlexCenterX(flexCenterX, -1L);
		widget.setOpacity(opacity);
		widget.setZIndex(zIndex);
		widget.setTransform(transform);
		widget.setAnchorPointValues(anchorPointValues);
		
		// The numbers passed to isAnimated match the keyframe type codes used in prepareKeyframes:
		// 29 for background, 31 for gradient border, 32 for border width, 33 for border color and
		// 34 for corner radius.
		if(widget.isAnimated(29) || backgroundColor != LuaNil.nil){
			// A captured LuaTable is restored as a gradient, split into colors, angle and stops;
			// anything else, including LuaNil.nil when only isAnimated is true, goes to
			// setBackgroundColor.
			if(backgroundColor instanceof LuaTable){
				widget.setGradientBackground(LuaWidget.getGradientBackgroundColors(backgroundColor), 
						 					 LuaWidget.getGradientBackgroundAngle(backgroundColor), 
						 					 LuaWidget.getGradientBackgroundColorStops(backgroundColor));	
			} else {
				widget.setBackgroundColor(backgroundColor);
			}
		}
		
		if(widget.isAnimated(32) || borderWidth != LuaNil.nil){
			widget.setBorderWidth(borderWidth);
		}
		
		if(widget.isAnimated(31) || gradientBorder != LuaNil.nil){
			widget.setGradientBorder(LuaWidget.getGradientBackgroundColors(gradientBorder), 
					 LuaWidget.getGradientBackgroundAngle(gradientBorder), 
					 LuaWidget.getGradientBackgroundColorStops(gradientBorder));
		}
		
		if(widget.isAnimated(33) || borderColor != LuaNil.nil){
			widget.setBorderColor(borderColor);	
		}
		
		if(widget.isAnimated(34) || cornerRadius != LuaNil.nil){
			widget.setCornerRadius(cornerRadius);	
		}
		
	}

	private void restoreWidgetTables(){
		// Writes each cached table back under its attribute key; the max and min height keys are
		// written twice, and the Alt values land last.
		widget.setTable(LuaWidget.ATTR_WIDGET_WIDTH, widthTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_HEIGHT, heightTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_TOP, topTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_BOTTOM, bottomTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_LEFT, leftTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_RIGHT, rightTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_MAX_HEIGHT, maxHeightTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_MIN_HEIGHT, minHeightTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_MAX_HEIGHT, maxHeightTableAlt);
		widget.setTable(LuaWidget.ATTR_WIDGET_MIN_HEIGHT, minHeightTableAlt);
		widget.setTable(LuaWidget.ATTR_WIDGET_CENTERX, centerXTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_CENTERY, centerYTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_OPACITY, opacityTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_ZINDEX, zIndexTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_TRANSFORM, transformTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_BACKGROUND_COLOR, backgroundColorTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_ANCHOR_POINT, anchorPointTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_GRADIENT_BORDER, gradientBorderTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_BORDER_WIDTH, borderWidthTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_BORDER_COLOR, borderColorTable);
		widget.setTable(LuaWidget.ATTR_WIDGET_CORNER_RADIUS, cornerRadiusTable);
	}
	
	private void fillDefaultValue(DimensionValue keyframeObj){
		// Only when the parent is flex and the value is NaN; the fallback is 0. For example, a
		// missing flexTop on a laid-out widget becomes its top edge in dp.
		if(this.widget.isParentTypeFlex() && Float.isNaN(keyframeObj.numericValue)){
			keyframeObj.numericValue = defaultValueFor(0f, keyframeObj.type);
		}
	}

	/**
	 * The widget's laid-out value, in dp, for a flex property that has no value of its own: its
	 * size or its position in the parent. Min and max sizes, and a widget not laid out yet, give
	 * the fallback.
	 */
	private float defaultValueFor(float fallback, int type){
		View target = this.widget.getWidget();
		// A widget that has no view, has no View parent, or reports 0 for both width and height is
		// taken as not yet laid out.
		if(target == null || !(target.getParent() instanceof View) || target.getWidth() == 0 && target.getHeight() == 0){
			return fallback;
		}
		View parent = (View) target.getParent();
		// Pixels are divided by the display density: a height of 300 px at density 2 gives 150 dp.
		float density = target.getResources().getDisplayMetrics().density;
		switch (type) {
		case 0: return target.getHeight() / density;
		case 1: return target.getWidth() / density;
		case 3: return target.getTop() / density;
		case 4: return target.getLeft() / density;
		// Bottom and right are measured from the parent's far edge: with a parent 800 px tall, a
		// bottom edge at 600 and density 2, flexBottom is (800 - 600) / 2 = 100 dp.
		case 5: return (parent.getHeight() - target.getBottom()) / density;
		case 6: return (parent.getWidth() - target.getRight()) / density;
		// A center is the near edge plus half the size: left 100 px and width 200 px give 200 px,
		// or 100 dp at density 2.
		case 25: return (target.getLeft() + target.getWidth() / 2f) / density;
		case 26: return (target.getTop() + target.getHeight() / 2f) / density;
		default: return fallback;
		}
	}

	private void dispatchKeyframes(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframeSets){
		// Fill modes 3 and 1 restore the snapshot. Modes 0 and 2 pin a keyframe: direction 0 pins
		// the last and direction 1 the first. For directions 2 and 3, the parity of the iteration
		// count picks the end reached. Java's remainder keeps the sign, so the -1 default gives -1
		// % 2 == -1, and direction 2 pins the last keyframe; a count of 3 also pins the last.
		if(this.fillMode == 3 || this.fillMode == 1){
			restoreWidgetState();
		} else if( fillMode == 0 || fillMode == 2 ) {
			if(direction == 0){
				prepareKeyframes(keyframeSets, 0, this.animationType);
			}else if(direction == 1){
				prepareKeyframes(keyframeSets, 1, this.animationType);
			} else if(direction == 2){
				if(this.iterationCount % 2 != 0){
					prepareKeyframes(keyframeSets, 0, this.animationType);
				} else {
					prepareKeyframes(keyframeSets, 1, this.animationType);
				}
			} else if(direction == 3){
				if(this.iterationCount % 2 == 0){
					prepareKeyframes(keyframeSets, 0, this.animationType);
				} else {
					prepareKeyframes(keyframeSets, 1, this.animationType);
				}
			}
		} 
		
		// Fill mode 1 also puts back the cached attribute tables, after the values have been
		// restored.
		if(this.fillMode == 1){
			restoreWidgetTables();
		}
	}

	private void interpolateTransform(DimensionValue startTransform, DimensionValue endTransform, float t){
		// Does nothing without a view. Otherwise it loads both ends into the start and end fields,
		// then writes one blended frame into transformState.
		if(this.view == null){
			return;
		}
		
		boolean reverse = false;
		
		if(direction == 1 || direction == 3){
			reverse = true;
		}
		
		prepareTransform(startTransform, endTransform);
		
		if(transformState == null ){
			return;
		}
		
		applyTransformFrame(reverse, t);
	}

	/**
	 * getMatrix(widget) runs on each side that holds a WidgetTransform before its fields are read.
	 * A side without one resets only scale, translation and rotation, not the skew, rotationZ or
	 * perspective fields.
	 */
	private void prepareTransform(DimensionValue startTransform, DimensionValue endTransform){
		if (ColorValidator.isTransform(startTransform.rawValue)) {
			((WidgetTransform) startTransform.rawValue).getMatrix(widget);
			startScaleX = ((WidgetTransform) startTransform.rawValue).scaleX;
			startScaleY = ((WidgetTransform) startTransform.rawValue).scaleY;
			startTranslateX = ((WidgetTransform) startTransform.rawValue).translateX;
			startTranslateY = ((WidgetTransform) startTransform.rawValue).translateY;
			
			startRotation = ((WidgetTransform) startTransform.rawValue).angle;
			startSkewX = ((WidgetTransform) startTransform.rawValue).rotationX;
			startSkewY = ((WidgetTransform) startTransform.rawValue).rotationY;
			startTranslateZ = ((WidgetTransform) startTransform.rawValue).rotationZ;
			startPerspective = ((WidgetTransform) startTransform.rawValue).cameraDistance;
		} else {
			startScaleX = 1;
			startScaleY = 1;
			startTranslateX = 0;
			startTranslateY = 0;
			startRotation = 0;
		}

		if (ColorValidator.isTransform(endTransform.rawValue)) {
			((WidgetTransform) endTransform.rawValue).getMatrix(widget);
			endScaleX = ((WidgetTransform) endTransform.rawValue).scaleX;
			endScaleY = ((WidgetTransform) endTransform.rawValue).scaleY;
			endTranslateX = ((WidgetTransform) endTransform.rawValue).translateX;
			endTranslateY = ((WidgetTransform) endTransform.rawValue).translateY;
			endRotation = ((WidgetTransform) endTransform.rawValue).angle;
			endSkewX = ((WidgetTransform) endTransform.rawValue).rotationX;
			endSkewY = ((WidgetTransform) endTransform.rawValue).rotationY;
			endTranslateZ = ((WidgetTransform) endTransform.rawValue).rotationZ;
			endPerspective = ((WidgetTransform) endTransform.rawValue).cameraDistance;
		} else {
			endScaleX = 1;
			endScaleY = 1;
			endTranslateX = 0;
			endTranslateY = 0;
			endRotation = 0;
		}

		// transformState is built only on the first frame, and its 3D rotation flag is set at that
		// time if either side has 3D rotation.
		if (transformState == null) {
			transformState = new WidgetTransform();
			if((ColorValidator.isTransform(startTransform.rawValue) && ((WidgetTransform) startTransform.rawValue).has3dRotation) 
					|| (ColorValidator.isTransform(endTransform.rawValue) && ((WidgetTransform) endTransform.rawValue).has3dRotation)){
				transformState.has3dRotation = true;
				((WidgetTransform) transform).has3dRotation = true;
			}
		}
	}


	private void applyTransformFrame(boolean reverse, float t){
		// Each component follows start + (end - start) * t: a scale going from 1 to 2 gives 1.5 at
		// t = 0.5.
		transformState.scaleX = startScaleX + (endScaleX - startScaleX)*t;
		transformState.scaleY = startScaleY + (endScaleY - startScaleY)*t;
		
		transformState.translateX = startTranslateX + (endTranslateX - startTranslateX)*t;
		transformState.translateY = startTranslateY + (endTranslateY - startTranslateY)*t;
		
		float endRotationIncl = endRotation;
		
		float mRotations = 0;
		
		float diff = endRotationIncl - startRotation;
		
		// Rotate the shorter way round
		if( diff > 180){
			diff = 360 - diff;
			diff = -(diff);
		} else if( diff < -180 ){
			diff = 360 + diff;
		}
		
		mRotations = startRotation + diff*t;
		transformState.angle = mRotations;
		
		transformState.rotationX = startSkewX + (endSkewX - startSkewX)*t;
		transformState.rotationY = startSkewY + (endSkewY - startSkewY)*t;
		transformState.rotationZ = startTranslateZ + (endTranslateZ - startTranslateZ)*t;
		transformState.cameraDistance= startPerspective + t*(endPerspective - startPerspective);
		
		widget.setTransform(transformState);
	}

	private void interpolateCornerRadius(DimensionValue startRadius, DimensionValue endRadius, float t){
		int radiusStart = (int)startRadius.numericValue;
		int radiusEnd = (int)endRadius.numericValue;
		
		if(Float.isNaN(radiusStart) && Float.isNaN(radiusEnd)){
			return;
		}
		
		if (Float.isNaN(radiusStart)) {
			widget.setCornerRadius(radiusEnd);
		} else if (Float.isNaN(radiusEnd)) {
			widget.setCornerRadius(radiusStart);
		} else {
			// The radii are truncated to int before blending: going from 4 to 12 at t = 0.25 gives
			// 4 + 8 * 0.25 = 6.
			widget.setCornerRadius((int) (radiusStart + (radiusEnd - radiusStart) * t));
		}
	}

	private void interpolateOpacity(DimensionValue startOpacity, DimensionValue endOpacity, float t)
	{
		float start_o = startOpacity.numericValue, end_o = endOpacity.numericValue;
		start_o = startOpacity.numericValue;
		end_o = endOpacity.numericValue;
		
		// A NaN start falls back to the captured opacity; the end is checked only when the start
		// is a number. Going from 0.2 to 1 at t = 0.5 gives 0.6.
		if(Float.isNaN(start_o)){
			start_o = this.opacity;
		} else if (Float.isNaN(end_o)) {
			end_o = this.opacity;
		}

		float opacity = start_o + ((end_o - start_o) * t);
		widget.setOpacity(opacity);
	}

	private void interpolateAnchorPoint(DimensionValue startPoint, DimensionValue endPoint, float t){
		LuaTable startAnchorPoint = null;
		LuaTable endAnchorPoint = null;
		
		// Both raw values must be LuaTable or null, or the cast throws. With no end, the start
		// table is applied; with no start, the end table is applied as it is.
		startAnchorPoint = (LuaTable)startPoint.rawValue;
		endAnchorPoint = (LuaTable)endPoint.rawValue;
		
		if(startAnchorPoint == null && endAnchorPoint == null){
			return;
		}
		
		if(endAnchorPoint == null){
			widget.setAnchorPointValues(startAnchorPoint);
		} else {
			if(startAnchorPoint != null){
				// With both ends present, x and y pass through CommonUtil.Hg and are cast to
				// Double. Start x 0 and end x 1 at t = 0.5 give 0.5, which is stored as the string
				// "0.5" in a new table.
				Object startX = CommonUtil.Hg(startAnchorPoint.getTable("x"), 1);
				Object startY = CommonUtil.Hg(startAnchorPoint.getTable("y"), 1);
				Object endX = CommonUtil.Hg(endAnchorPoint.getTable("x"), 1);
				Object endY = CommonUtil.Hg(endAnchorPoint.getTable("y"), 1);
				
				Double valueX = (Double)startX + ((Double)endX- (Double)startX)*t;
				Double valueY = (Double)startY + ((Double)endY- (Double)startY)*t;
				endAnchorPoint = new LuaTable();
				endAnchorPoint.setTable("x", String.valueOf(valueX));
				endAnchorPoint.setTable("y", String.valueOf(valueY));
			}
			
			widget.setAnchorPointValues(endAnchorPoint);
		}		
	}

	private void interpolateZIndex(DimensionValue startZIndex, DimensionValue endZIndex, float t)
	{
		float start_z = startZIndex.numericValue;
		float end_z = endZIndex.numericValue;

		// A value that is NaN or -1 takes the captured z-index; the end is checked only when the
		// start was usable. Going from 2 to 10 at t = 0.5 gives 6.
		if (Float.isNaN(start_z) || start_z == -1) {
			start_z = zIndex;
		} else if (Float.isNaN(end_z) || end_z == -1) {
			end_z = zIndex;
		}


		if (start_z == end_z) {
			widget.setZIndex(start_z);
		} else {
			float zIndex = -1;
			// These -1 branches can still run when the captured z-index is itself -1; in that case
			// the side that is set wins without blending.
			if ((start_z == -1) && (end_z == -1)) {
				widget.setZIndex(zIndex);
			} else {
				if (start_z == -1 && end_z != -1) {
					zIndex = end_z;
				} else if (end_z == -1 && start_z != -1) {
					zIndex = start_z;
				} else {
					zIndex = start_z + ((end_z - start_z) * t);
				}

				widget.setZIndex(zIndex);
			}
		}
	}

	private void interpolateColor(DimensionValue startColor, DimensionValue endColor, float t, int type)
	{
		try{
			// When both raw values are null nothing happens; when only one is null, that side's
			// color is applied directly, without blending. Type 29 sets the background and any
			// other type sets the border color.
			if(startColor.rawValue == null && endColor.rawValue == null) {
				return;
			}

			int start_color = 0;
			int end_color = 0;
			int blended_color = 0;
			if(startColor.rawValue == null && endColor.rawValue !=null ){
				end_color = ColorParser.parseColor(endColor.rawValue);

				if(type == 29) {
					widget.setBackgroundColor(end_color);
				} else {
					widget.setBorderColor(end_color);
				}
				return;
			} else if(startColor.rawValue != null && endColor.rawValue ==null ){

				start_color = ColorParser.parseColor( startColor.rawValue);
				if(type == 29) {
					widget.setBackgroundColor(start_color);
				} else {
					widget.setBorderColor(start_color);
				}
				return;
			} else{
				start_color = ColorParser.parseColor( startColor.rawValue);
				end_color = ColorParser.parseColor( endColor.rawValue);
			}

			// >> binds tighter than &, so each channel is (color >> shift) & 0xff in the range 0
			// to 255, and alpha stays positive even for negative ints.
			int a = (start_color >> 24 & 0xff);
			int r = (start_color >> 16 & 0xff);
			int g = (start_color >> 8 & 0xff);
			int b = (start_color & 0xff);

			// Each channel is blended on its own and truncated: red going from 0 to 255 at t = 0.5
			// gives 127.
			blended_color = (a + (int) ((((end_color >> 24) & 0xff) - a) * t)) << 24 |
					(r + (int) ((((end_color >> 16) & 0xff) - r) * t)) << 16 |
					(g + (int) ((((end_color >> 8) & 0xff) - g) * t)) << 8 |
					(b + (int) (((end_color & 0xff) - b) * t));

			if(type == 29) {
				widget.setBackgroundColor(blended_color);
			} else {
				widget.setBorderColor(blended_color);
			}
		} catch(Exception e){

		}

	}

	/**
	 * Raw values must be LuaTable or null. With both present, colors, stops and angle are blended;
	 * with one present, that gradient is applied as given. Type 29 targets the background and 31
	 * the border; any other type changes nothing.
	 */
	private void interpolateGradient(DimensionValue startGradient, DimensionValue endGradient, float t, int type){
		LuaTable leftInput = null;
		LuaTable rightInput = null;
		int[] start_colors = null, end_colors = null;
		int start_angle = 0, end_angle = 0;
		float[] start_colorStops = null, end_colorStops = null;
		int length;

		leftInput = (LuaTable)startGradient.rawValue;
		rightInput = (LuaTable)endGradient.rawValue;

		if(leftInput == null && rightInput == null){
			return;
		}

		try {
			if (leftInput != null && rightInput != null) {
				start_colors = LuaWidget.getGradientBackgroundColors(leftInput);
				start_angle = LuaWidget.getGradientBackgroundAngle(leftInput);
				start_colorStops = LuaWidget.getGradientBackgroundColorStops(leftInput);
				end_colors = LuaWidget.getGradientBackgroundColors(rightInput);
				end_angle = LuaWidget.getGradientBackgroundAngle(rightInput);
				end_colorStops = LuaWidget.getGradientBackgroundColorStops(rightInput);

				// On each side, colors and stops must both be present or both be absent, or
				// LuaError 605 is thrown.
				if ( (start_colors != null && start_colorStops == null)
						|| (end_colors != null && end_colorStops == null)
						|| (start_colors == null && start_colorStops != null)
						|| (end_colors == null && end_colorStops != null) ) {
					throw new LuaError(605, "Invalid Arguments", "Number of colors must be same as part of animation");
				}

				// Missing start colors, stops or angle (an angle of -1) come from the skin
				// defaults, and missing end values copy the start's, so one missing side holds
				// steady.
				if (start_colors == null) {
					start_colors = widget.widgetSkin.getDefaultGradientColors();
				}

				if (end_colors == null) {
					end_colors = start_colors;
				}

				if (start_colorStops == null) {
					start_colorStops = widget.widgetSkin.getDefaultGradientStops();
				}

				if (end_colorStops == null) {
					end_colorStops = start_colorStops;
				}


				if (start_angle == -1) {
					start_angle = widget.widgetSkin.getDefaultGradientAngle();
				}

				if (end_angle == -1) {
					end_angle = start_angle;
				}

				int _gradientcolors[];
				int _gradientAngle;
				float _colorStops[];

				// The loop runs over the start colors, so the end arrays must be at least that
				// long; a shorter end array throws, and the generic catch drops the frame.
				length = start_colors.length;
				_gradientcolors = new int[length];
				_colorStops = new float[length];

				for (int j = 0; j < length; j++) {
					_gradientcolors[j] = blendColor(start_colors[j], end_colors[j], t);
					_colorStops[j] = start_colorStops[j] + ((end_colorStops[j] - start_colorStops[j]) * t);
				}

				// The angle is blended and truncated: going from 0 to 90 at t = 0.5 gives 45.
				_gradientAngle = (int) (start_angle + ((end_angle - start_angle) * t));

				if(type == 29)
					widget.setGradientBackground(_gradientcolors, _gradientAngle, _colorStops);
				else if( type == 31)
					widget.setGradientBorder(_gradientcolors, _gradientAngle, _colorStops);


			} else if (leftInput == null && rightInput != null) {
				if(type == 29)
					widget.setGradientBackground(LuaWidget.getGradientBackgroundColors(rightInput),
							LuaWidget.getGradientBackgroundAngle(rightInput),
							LuaWidget.getGradientBackgroundColorStops(rightInput));
				else if( type == 31)
					widget.setGradientBorder(LuaWidget.getGradientBackgroundColors(rightInput),
							LuaWidget.getGradientBackgroundAngle(rightInput),
							LuaWidget.getGradientBackgroundColorStops(rightInput));
			} else if (leftInput != null && rightInput == null) {
				if (type == 29)
					widget.setGradientBackground(LuaWidget.getGradientBackgroundColors(leftInput),
							LuaWidget.getGradientBackgroundAngle(leftInput),
							LuaWidget.getGradientBackgroundColorStops(leftInput));
				else if (type == 31)
					widget.setGradientBorder(LuaWidget.getGradientBackgroundColors(leftInput),
							LuaWidget.getGradientBackgroundAngle(leftInput),
							LuaWidget.getGradientBackgroundColorStops(leftInput));
			}
		} catch(LuaError luaerror){
			// A LuaError is rethrown with the same code and messages, so it reaches the caller;
			// any other exception is swallowed.
			throw new LuaError(luaerror.getErrorCode(), luaerror.getMessage(), luaerror.getErrorMessage());
		} catch (Exception e) {

		}

	}

	private void interpolateBorderWidth(DimensionValue startWidth, DimensionValue endWidth, float t ){
		int border_width;
		// Widths are truncated to int before blending: going from 2 to 6 at t = 0.5 gives 4.
		int start_bdr = (int)startWidth.numericValue;
		int end_bdr = (int)endWidth.numericValue;

		if(Float.isNaN(start_bdr) && Float.isNaN(end_bdr)){
			return;
		}

		if (Float.isNaN(start_bdr)) {
			widget.setBorderWidth(end_bdr);
		} else if (Float.isNaN(end_bdr)) {
			widget.setBorderWidth(start_bdr);
		} else {
			border_width = (int) (start_bdr + (end_bdr - start_bdr)*t);
			widget.setBorderWidth(border_width);
		}
	}

	private void interpolateBackground(DimensionValue startColor, DimensionValue endColor, float t){
		// Both ends must be gradients (LuaTable) or both colors (String); a mix, or a null raw
		// value, throws LuaError 605.
		if( (startColor.rawValue instanceof LuaTable) && (endColor.rawValue instanceof LuaTable) ) {
			interpolateGradient(startColor, endColor, t, 29);
		} else if( (startColor.rawValue instanceof String) && (endColor.rawValue instanceof String) ) {
			interpolateColor( startColor, endColor, t, 29);
		} else {
			throw new LuaError(605, "Invalid Arguments", "Animations must be either on background color or on gradient throughout");
		}
	}

	private void init(){

	}

	/**
	 * The same per-channel blend as interpolateColor, used here for each gradient stop color in
	 * turn.
	 */
	private int blendColor(int start_color, int end_color, float t){
		int a = (start_color >> 24 & 0xff);
		int r = (start_color >> 16 & 0xff);
		int g = (start_color >> 8 & 0xff);
		int b = (start_color & 0xff);

		int blended_color = (a + (int) ((((end_color >> 24) & 0xff) - a) * t)) << 24 | (r + (int) ((((end_color >> 16) & 0xff) - r) * t)) << 16 |
				(g + (int) ((((end_color >> 8) & 0xff) - g) * t)) << 8 | (b + (int) (((end_color & 0xff) - b) * t));

		return blended_color;
	}

	/**
	 * The package-level static helpers from here on each forward to a private method, so other
	 * classes in melvoRix.ui can drive this animator's frames and lifecycle.
	 */
	static boolean isCancelled(CSSObjectAnimator animator) {
		return animator.cancelled;
	}

	/**
	 * Takes a raw SparseArray, which is passed unchecked to applyKeyframeSets; its entries must be
	 * TreeMaps of percentage to DimensionValue arrays.
	 */
	static void applyInitialKeyframes(CSSObjectAnimator animator, SparseArray keyframeSets, int animationType) {
		animator.applyKeyframeSets(keyframeSets, animationType);
	}

	static void updateAnchorPoint(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateAnchorPoint(start, end, t);
	}

	static void updateBackground(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateBackground(start, end, t);
	}

	static void updateTransform(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateTransform(start, end, t);
	}

	static void updateGradient(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t, int type) {
		animator.interpolateGradient(start, end, t, type);
	}

	static void updateOpacity(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateOpacity(start, end, t);
	}

	/**
	 * Runs the same delayed start work as a cancel during the delay: the starting fill and then
	 * the start event.
	 */
	static void startAfterDelay(CSSObjectAnimator animator) {
		animator.onDelayElapsed();
	}

	static void updateCornerRadius(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateCornerRadius(start, end, t);
	}

	static void updateBorderWidth(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateBorderWidth(start, end, t);
	}

	static void updateZIndex(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t) {
		animator.interpolateZIndex(start, end, t);
	}

	/**
	 * Applies the end-of-run fill for the given sets, using the fill mode, direction and iteration
	 * count stored by startAnimation.
	 */
	static void finishKeyframes(CSSObjectAnimator animator, SparseArray keyframeSets) {
		animator.dispatchKeyframes(keyframeSets);
	}

	/**
	 * type selects the target: 29 for the background, and anything else for the border color.
	 */
	static void updateColor(CSSObjectAnimator animator, DimensionValue start, DimensionValue end, float t, int type) {
		animator.interpolateColor(start, end, t, type);
	}
}
