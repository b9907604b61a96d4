/*
 * Turns a table of keyframes into Android view animations for one widget and plays them.
 * startAnimations measures the parent and the view, reads timing options and start, end and
 * iteration-end callbacks from Lua tables, and builds one animation per value for each gap between
 * consecutive keyframes of each attribute code. It groups those animations into AnimationSets
 * keyed by start offset and posts an AnimationStarter on the view after the delay. playAnimation
 * plays one set by index and attaches a listener that receives this object. The static access
 * methods give other code in the package the private state and steps, and they depend on the
 * fields that startAnimations fills in first.
 */
package melvoRix.ui;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The CssViewAnimations coordinates the running of all the miniature play-lets that constitute CSS animations.
 */
public class CssViewAnimations extends AnimationBase{
	/**
	 * Passed together with the stack trace whenever one of the three fire methods catches an
	 * exception.
	 */
	private static final String TAG = "CSSViewAnimations";
	/**
	 * Outer keys are attribute codes. Each TreeMap maps a keyframe percentage to that keyframe's
	 * values, in ascending order, and the inner SparseArray is keyed by value type.
	 * startAnimations stores it only when it is non-empty.
	 */
	private SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframes;
	/**
	 * Total length in ms. It is reset to 2000 on every start, and each segment's length and offset
	 * are fractions of it.
	 */
	private int duration;
	private int fillMode;
	/**
	 * Set to 1 by default. An option value of 0 is turned into Integer.MAX_VALUE in
	 * startAnimations.
	 */
	private int iterationCount;
	/**
	 * The three callbacks are Lua values and may be LuaNil.nil, which the fire methods treat as
	 * absent. The start and end callbacks are cleared after firing, but the iteration-end callback
	 * is not.
	 */
	private Object iterationEndCallback;
	private Object startCallback;
	private Object endCallback;
	/**
	 * The parent's measured size at start; keyframe percentages are scaled against it.
	 */
	private int parentWidth = 0;
	private int parentHeight = 0;
	/**
	 * The view's measured size at start, which restoreViewState puts back and resetIfOverflow
	 * compares with the parent.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Time in ms before the AnimationStarter is posted; defaults to 0.
	 */
	private int delay;
	/**
	 * The widget weight at start, restored by restoreViewState.
	 */
	private float weight;
	/**
	 * Reset to 0 for every built animation. Only buildInitialAnimations sets it from the current
	 * scroll, so the segment animations in buildAnimations use absolute positions.
	 */
	private int scrollOffset = 0;
	private View view;
	private int direction;
	ViewGroup.LayoutParams layoutParams;

	/**
	 * Only stores the widget in the base-class field; everything else is filled in by
	 * startAnimations.
	 */
	public CssViewAnimations(LuaWidget widget) {
		super.widget = widget;
	}

	/**
	 * The static methods from here to getDirection let package code call the private steps of a
	 * given instance and read or set its private fields.
	 */
	static void accessResetIfOverflow(CssViewAnimations animations){
		animations.resetIfOverflow();
	}

	/**
	 * Returns the raw array stored by the last startAnimations call that had keyframes, or null
	 * before any such call.
	 */
	static SparseArray getKeyframes(CssViewAnimations animations){
		return animations.keyframes;
	}

	static void accessFireEnd(CssViewAnimations animations){
		animations.fireEnd();
	}

	static void accessFireIterationEnd(CssViewAnimations animations){
		animations.fireIterationEnd();
	}

	static void accessApplyKeyframeState(CssViewAnimations animations, SparseArray keyframes, int direction){
		animations.applyKeyframeState(keyframes, direction);
	}

	/**
	 * Writes the count as given; the mapping of 0 to Integer.MAX_VALUE happens only in
	 * startAnimations.
	 */
	static void setIterationCount(CssViewAnimations animations, int count){
		animations.iterationCount = count;
	}

	static void accessRestoreViewState(CssViewAnimations animations){
		animations.restoreViewState();
	}

	static void accessFireStart(CssViewAnimations animations){
		animations.fireStart();
	}

	static int getIterationCount(CssViewAnimations animations){
		return animations.iterationCount;
	}

	static int getFillMode(CssViewAnimations animations){
		return animations.fillMode;
	}

	static int getDirection(CssViewAnimations animations){
		return animations.direction;
	}
	
	/*
	 * Check whether the animation created the view to extend beyond the boundaries
	 * of the parent of the view. In this case, we will restore the original size of the view.
	 */
	private void resetIfOverflow(){
		// Both sides were captured in startAnimations and are not re-measured, so the outcome is
		// the same for the whole run. For example, a view measured 500 wide in a 400-wide parent
		// always restores.
		if(viewWidth > parentWidth || viewHeight > parentHeight){
			restoreViewState();
		}
	}
	
	private void fireIterationEnd(){
		// Skips both a missing value and LuaNil.nil. The cast to Function sits inside the try, so
		// a value of another type ends up in the catch like any failure of the callback.
		if(iterationEndCallback != null && iterationEndCallback != LuaNil.nil){
			try {
				((Function) iterationEndCallback).execute(new Object[] { this});
			}catch(Exception e){
				// The stack trace goes to the application object with 2 and TAG, and the animation
				// carries on.
				KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
			}
		}
	}
	
	private void fireEnd(){
		if(endCallback != null && endCallback != LuaNil.nil){
			try {
				((Function)endCallback).execute(new Object[]{this});
				endCallback = null;
			} catch (Exception e) {
				KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));				
			}
		}
		// Cleared on every path, including a throwing callback, so the end callback runs at most
		// once until startAnimations reads the event table again.
		endCallback = null;
	}

	private void fireStart(){
		if(startCallback != null && startCallback != LuaNil.nil){
			try {
				((Function) startCallback).execute(new Object[]{this});
			} catch (Exception e) {
				KonyApplication.yg().hmg(2, TAG, Log.getStackTraceString(e));
			}
		}
		// Cleared whether or not it ran or threw, so repeated calls cannot run the start callback
		// twice.
		startCallback = null;
	}
	
	private void restoreViewState(){
		// Puts back the height and width measured at start, not the values before any earlier run.
		super.widget.setHeight(Integer.valueOf(viewHeight).intValue());
		super.widget.setWidth(Integer.valueOf(viewWidth).intValue());
		// The first call zeroes the vertical scroll and keeps the horizontal one. The second
		// zeroes the horizontal scroll, so the view ends at scroll (0, 0).
		view.scrollTo(view.getScrollX(), 0);
		view.scrollTo(0, view.getScrollY());
		// setWeight takes no argument, so the saved weight is written into the widget table first
		// and then applied.
		super.widget.setTable(LuaWidget.ATTR_WIDGET_CONTAINER_WEIGHT, (double) weight);
		super.widget.setWeight();
	}
	
	/**
	 * Jumps each attribute straight to one keyframe without animating. A directionprafix of 0
	 * picks the last (highest) percentage, 1 picks the first, and any other value looks up
	 * percentage 0.
	 */
	private void applyKeyframeState(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframes, int directionprafix){
		for(int l=0; l<keyframes.size(); l++){
			int attr = keyframes.keyAt(l);
			TreeMap<Float, SparseArray<DimensionValue>> map = keyframes.get(attr);
			// An attribute with no keyframes is skipped, because arr would have no element to
			// index.
			if(map.size() == 0){
				continue;
			}
			Object[] arr = map.keySet().toArray();
			Float percentage = 0f;
			switch (directionprafix) {
			case 0:
				percentage = (Float) arr[arr.length - 1];
				break;
			case 1:
				percentage = (Float) arr[0];
				break;
			}
			SparseArray<DimensionValue> values = map.get(percentage);
			for(int k=0; k<values.size();k++){
				DimensionValue value = values.get(values.keyAt(k));
				if(value == null){
					continue;
				}
				float numericValue = value.numericValue;
				Integer integer =  Integer.valueOf((int) ((numericValue / 100f) * parentHeight));
				// Percentages are scaled by a parent dimension. For example, a height value of 50
				// with parentHeight 800 sets a height of 400.
				if(attr == 0){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentHeight));
					super.widget.setHeight(integer.intValue());
				}else if(attr == 1){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentWidth));
					super.widget.setWidth(integer.intValue());
				}else if(attr == 3){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentHeight));
					// The scroll is negated, so a positive percentage shifts the content down. For
					// example, 25 with parentHeight 800 scrolls to y -200 and keeps the current x.
					view.scrollTo(view.getScrollX(), -integer.intValue());
				}else if(attr == 4){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentWidth));
					view.scrollTo(-integer.intValue(), view.getScrollY());
				}else if(attr == 5){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentHeight));
					// Both coordinates also subtract viewHeight. The x value is taken relative to
					// the current horizontal scroll, not set absolutely.
					view.scrollTo(view.getScrollX() - viewHeight, -integer.intValue() - viewHeight);
				}else if(attr == 6){
					integer =  Integer.valueOf((int) ((numericValue / 100f) * parentWidth));
					// This mirrors the code-5 case on the other axis: both coordinates subtract
					// viewWidth, and y is relative to the current vertical scroll.
					view.scrollTo(-integer.intValue() - viewWidth, view.getScrollY() - viewWidth);
				}else if(attr == 2){
					// Scales the current weight, not the one saved at start, so applying the state
					// twice compounds. For example, weight 2 and value 50 give 1.
					Float floatobj = Float.valueOf((numericValue/100f) * super.widget.getWeight());
					super.widget.setTable(LuaWidget.ATTR_WIDGET_CONTAINER_WEIGHT, (double) floatobj.floatValue());
					super.widget.setWeight();
				}else if(attr == 20){
					// The value is truncated to int before it is passed to setVisible. Codes not
					// handled here, such as 9, 10 or 12 to 19, are ignored.
					super.widget.setVisible((int)numericValue);
				}
			}
		}
	}
	
	/**
	 * For every keyframe except the last, builds an animation from the view's present state to
	 * that keyframe's value. Each one uses a linear interpolator, no start offset, and the
	 * keyframe's percentage of the total duration.
	 */
	private void buildInitialAnimations(TreeMap<Float, SparseArray<DimensionValue>> styles,  int attr, ArrayList<AnimationEntry>animationmap,
			ArrayList<AnimationEntry> animationlets){
		Object[] arr = styles.keySet().toArray();
		for(int i=0; i < arr.length-1; i++){
			 Float key = (Float) arr[i];
			 SparseArray<DimensionValue> initialvalue = styles.get(key);
			 for(int j=0; j<initialvalue.size(); j++){
				 DimensionValue value = initialvalue.get(initialvalue.keyAt(j));
				 float toinitial = value.numericValue;
				 AnimationEntry entry = new AnimationEntry();
				 AnimationHost animation =  null;
				 Interpolator interpolator = new LinearInterpolator();
				 scrollOffset = 0;
				 // For example, a keyframe at 40 with duration 2000 gives an 800 ms animation.
				 int dur = (int) ((key / 100f) * (float)duration);
				 if(attr == 0){
					// Starts from the view's current laid-out height rather than the measured
					// height saved at start.
					animation = new SlideAnimation(super.widget, 0, (int)view.getHeight(), 0,  
							(int)((toinitial / 100f) * parentHeight));
					((SlideAnimation)animation).setDuration(dur);
					((SlideAnimation)animation).setStartOffset(0);
					((SlideAnimation)animation).applyInterpolator(interpolator);
				}else if(attr == 1){
					animation = new SlideAnimation(super.widget, (int)view.getWidth(), 0, 
							(int)((toinitial / 100f) * parentWidth), 0);
					((SlideAnimation)animation).setDuration(dur);
					((SlideAnimation)animation).setStartOffset(0);
					((SlideAnimation)animation).applyInterpolator(interpolator);
				}else if(attr == 3 || attr == 10){
					// The negated current scroll is the start position, so the translation begins
					// where the content is shown now and ends at the keyframe's share of
					// parentHeight.
					scrollOffset = -view.getScrollY();
					animation = new InterpolatedTranslateAnimation(0f,
							0f, scrollOffset, (int) ((toinitial / 100f) * parentHeight));
					((InterpolatedTranslateAnimation)animation).setDuration(dur);
					((InterpolatedTranslateAnimation)animation).setStartOffset(0);
					((InterpolatedTranslateAnimation)animation).applyInterpolator(interpolator);
				}else if(attr == 4 || attr == 9){
					scrollOffset = -view.getScrollX();
					// Here the end point also adds the offset, so the horizontal move is relative
					// to the current scroll.
					animation = new InterpolatedTranslateAnimation(scrollOffset,
							(int) ((toinitial / 100f) * parentWidth) + scrollOffset, 0f, 0f);
					((InterpolatedTranslateAnimation)animation).setDuration(dur);
					((InterpolatedTranslateAnimation)animation).setStartOffset(0);
					((InterpolatedTranslateAnimation)animation).applyInterpolator(interpolator);
				}else if(attr == 6){
					scrollOffset = -view.getScrollX();
					// Both endpoints are shifted left by viewWidth in addition to the scroll
					// offset.
					animation = new WidgetMoveAnimation(super.widget, scrollOffset - viewWidth,
							0, (int)((toinitial / 100f) * parentWidth) + scrollOffset - viewWidth, 0);
					((WidgetMoveAnimation)animation).setDuration(dur);
					((WidgetMoveAnimation)animation).setStartOffset(0);
					((WidgetMoveAnimation)animation).applyInterpolator(interpolator);
				}else if(attr == 5){
					scrollOffset = -view.getScrollY();
					animation = new WidgetMoveAnimation(super.widget, 0,
							(int)scrollOffset - viewHeight, 0, (int) (((toinitial / 100f) * parentHeight) - viewHeight));
					((WidgetMoveAnimation) animation).setDuration(dur);
					((WidgetMoveAnimation) animation).setStartOffset(0);
					((WidgetMoveAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 2){
					// The weight is cast to int, so fractional weights are truncated. For example,
					// weight 1.5 and value 50 animate from 1 to 0.
					animation = new WeightAnimation(super.widget, 
									(int) super.widget.getWeight(), (int) ((toinitial / 100f) * super.widget.getWeight()));
					((WeightAnimation) animation).setDuration(dur);
					((WeightAnimation) animation).setStartOffset(0);
					((WeightAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 15){
					// Rotation codes always start from 0; the -1 arguments are passed unchanged to
					// the constructor.
					animation  = new RotationAnimation(view, 0, (int) toinitial, -1, -1, RotationAnimation.AXIS_X);
					((RotationAnimation) animation).setDuration(dur);
					((RotationAnimation) animation).setStartOffset(0);
					((RotationAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 16){
					animation  = new RotationAnimation(view, 0, (int) toinitial, -1, -1, RotationAnimation.AXIS_Y);
					((RotationAnimation) animation).setDuration(dur);
					((RotationAnimation) animation).setStartOffset(0);
					((RotationAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 18){
					animation  = new Rotation3DAnimation(view, 0, (int) toinitial, -1, -1, Rotation3DAnimation.AXIS_X);
					((Rotation3DAnimation) animation).setDuration(dur);
					((Rotation3DAnimation) animation).setStartOffset(0);
					((Rotation3DAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 19){
					animation  = new Rotation3DAnimation(view, 0, (int) toinitial, -1, -1, Rotation3DAnimation.AXIS_Y);
					((Rotation3DAnimation) animation).setDuration(dur);
					((Rotation3DAnimation) animation).setStartOffset(0);
					((Rotation3DAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 12){
					// Scales X from 0 to the truncated value and leaves Y at 1, pivoting on the
					// view centre. Integer division drops half a pixel for odd sizes.
					animation = new InterpolatedScaleAnimation(0.0f,(int)toinitial, 1.0f, 1.0f, 
							(float) (viewWidth / 2), (float) (viewHeight / 2));
					((InterpolatedScaleAnimation) animation).setDuration(dur);
					((InterpolatedScaleAnimation) animation).setStartOffset(0);
					((InterpolatedScaleAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 13){
					animation = new InterpolatedScaleAnimation(1.0f,1.0f, 0.0f, (int)toinitial, 
							(float) (viewWidth / 2), (float) (viewHeight / 2));
					((InterpolatedScaleAnimation) animation).setDuration(dur);
					((InterpolatedScaleAnimation) animation).setStartOffset(0);
					((InterpolatedScaleAnimation) animation).applyInterpolator(interpolator);
				}else if(attr == 20){
					animation = new VisibilityAnimation(super.widget, (int)toinitial);
					((VisibilityAnimation) animation).setDuration(dur);
					((VisibilityAnimation) animation).setStartOffset(0);
					((VisibilityAnimation) animation).applyInterpolator(interpolator);
				}else{
					// An unrecognised code skips the entry, so nothing is added for that value.
					continue;
				}
				
				entry.setAnimation(animation);
				// Lead-in animations are appended ahead of the segments that buildAnimations adds
				// for the same attribute.
				animationlets.add(entry);
			 }

		 }
	}

	/**
	 * The buildAnimations method wraps each animation segment between two consecutive keyframes
	 * into an AnimationEntry.
	 *
	 * @param attrMap the keyframe values of one attribute, indexed by keyframe percentage
	 * @param attr the attribute for the animation
	 * @param animationmap passed on to buildInitialAnimations
	 * @param animationlets the list the built AnimationEntries are added to
	 */
	private void buildAnimations(TreeMap<Float, SparseArray<DimensionValue>> attrMap,
								 int attr, ArrayList<AnimationEntry> animationmap,
			                     ArrayList<AnimationEntry> animationlets){
		// A single keyframe has no following keyframe, so the segment loop below runs zero times.
		if(attrMap.size() == 1){
			buildInitialAnimations(attrMap, attr, animationmap, animationlets);
		}
		Object[] arr = attrMap.keySet().toArray();
		for(int i=0; i< arr.length - 1; i++){
			float numericValue = 0;
			float initial = 0;
			float from = (Float) arr[i];
			float to = (Float) arr[i + 1];
			SparseArray<DimensionValue> first = attrMap.get(from);
			SparseArray<DimensionValue> second = attrMap.get(to);
			// Every value type in a keyframe must also be present in the next keyframe, because
			// difference is dereferenced without a check.
			for(int k=0; k<first.size();k++){
				AnimationEntry entry = new AnimationEntry();
				AnimationHost animation = null;
				DimensionValue dimensionValue = first.get(first.keyAt(k));
				DimensionValue difference = second.get(dimensionValue.type);
				initial = dimensionValue.numericValue;
				numericValue = difference.numericValue;
				// For example, a segment from 25 to 75 with duration 2000 runs for 1000 ms,
				// starting 500 ms after the set begins.
				int dur = (int) ((duration * ((to - from) / 100f)));
				int offset = (int) ((from / 100f) * duration);
				// The earlier keyframe's metadata sets the easing of the whole segment.
				Interpolator interpolator = createInterpolator(dimensionValue.metadata);
				scrollOffset = 0;
				int dvType = dimensionValue.type;
				// Runs only when the first keyframe is not at 0, once for each value of that
				// keyframe. It adds lead-in animations from the current state and passes the
				// value's type rather than the outer attribute code.
				if(from != 0.0f && i == 0){
					buildInitialAnimations(attrMap, dvType, animationmap, animationlets);
				}

				// Dispatches on the value's own type, not on the attribute key the map was stored
				// under.
				switch (dvType){
				case 0:
					animation = new SlideAnimation(super.widget, 0, (int) ((initial / 100f) * parentHeight), 0,
							(int) ((numericValue / 100f) * parentHeight));
					((SlideAnimation) animation).setDuration(dur);
					((SlideAnimation) animation).setStartOffset(offset);
					((SlideAnimation) animation).applyInterpolator(interpolator);
					break;
				case 1:
					animation = new SlideAnimation(super.widget, (int) ((initial / 100f) * parentWidth),
							0, (int) ((numericValue / 100f) * parentWidth), 0);
					((SlideAnimation) animation).setDuration(dur);
					((SlideAnimation) animation).setStartOffset(offset);
					((SlideAnimation) animation).applyInterpolator(interpolator);
					break;
				case 3:
				case 10:
					animation = new InterpolatedTranslateAnimation(0f,
							0f, (int) ((initial / 100f) * parentHeight) + scrollOffset,
								(int) ((numericValue / 100f) * parentHeight) + scrollOffset);
					((InterpolatedTranslateAnimation) animation).setDuration(dur);
					((InterpolatedTranslateAnimation) animation).setStartOffset(offset);
					((InterpolatedTranslateAnimation) animation).applyInterpolator(interpolator);
					break;
				case 5:
					// Like cases 3 and 10, but both endpoints are shifted up by viewHeight.
					animation = new InterpolatedTranslateAnimation(0f,
							0f, (int) ((initial / 100f) * parentHeight) + scrollOffset - viewHeight,
							(int) ((numericValue / 100f) * parentHeight) + scrollOffset - viewHeight);
					((InterpolatedTranslateAnimation) animation).setDuration(dur);
					((InterpolatedTranslateAnimation) animation).setStartOffset(offset);
					((InterpolatedTranslateAnimation) animation).applyInterpolator(interpolator);
					break;
				case 6:
					// Like cases 4 and 9, but both endpoints are shifted left by viewWidth.
					animation = new InterpolatedTranslateAnimation((int) ((initial / 100f) * parentWidth) + scrollOffset - viewWidth,
							(int) ((numericValue / 100f) * parentWidth) + scrollOffset - viewWidth, 0f, 0f);
					((InterpolatedTranslateAnimation) animation).setDuration(dur);
					((InterpolatedTranslateAnimation) animation).setStartOffset(offset);
					((InterpolatedTranslateAnimation) animation).applyInterpolator(interpolator);
					break;
				case 4:
				case 9:
					animation = new InterpolatedTranslateAnimation((int) ((initial / 100f) * parentWidth) + scrollOffset,
							(int) ((numericValue / 100f) * parentWidth) + scrollOffset, 0f, 0f);
					((InterpolatedTranslateAnimation) animation).setDuration(dur);
					((InterpolatedTranslateAnimation) animation).setStartOffset(offset);
					((InterpolatedTranslateAnimation) animation).applyInterpolator(interpolator);
					break;
				case 2:
					// Both endpoints are fractions of the current weight, truncated. For example,
					// weight 3 with values 50 and 100 animates from 1 to 3.
					animation = new WeightAnimation(super.widget,
									(int) ((initial / 100f) * super.widget.getWeight()),
											(int) ((numericValue / 100f) * super.widget.getWeight()));
					((WeightAnimation)animation).setDuration(dur);
					((WeightAnimation)animation).setStartOffset(offset);
					((WeightAnimation) animation).applyInterpolator(interpolator);
					break;
				case 15:
					animation = new RotationAnimation(view, (int) initial, (int) numericValue,
							-1, -1, RotationAnimation.AXIS_X);
					((RotationAnimation)animation).setDuration(dur);
					((RotationAnimation)animation).setStartOffset(offset);
					((RotationAnimation)animation).applyInterpolator(interpolator);
					break;
				case 16:
					animation = new RotationAnimation(view, (int) initial, (int) numericValue,
							-1, -1, RotationAnimation.AXIS_Y);
					((RotationAnimation)animation).setDuration(dur);
					((RotationAnimation)animation).setStartOffset(offset);
					((RotationAnimation)animation).applyInterpolator(interpolator);
					break;
				case 18:
					animation = new Rotation3DAnimation(view, (int) initial, (int) numericValue,
							-1, -1, Rotation3DAnimation.AXIS_X);
					((Rotation3DAnimation)animation).setDuration(dur);
					((Rotation3DAnimation)animation).setStartOffset(offset);
					((Rotation3DAnimation)animation).applyInterpolator(interpolator);
					break;
				case 19:
					animation = new Rotation3DAnimation(view, (int) initial, (int) numericValue,
							-1, -1, Rotation3DAnimation.AXIS_Y);
					((Rotation3DAnimation)animation).setDuration(dur);
					((Rotation3DAnimation)animation).setStartOffset(offset);
					((Rotation3DAnimation)animation).applyInterpolator(interpolator);
					break;
				case 12:
					// The endpoints are cast to int, so a keyframe value of 1.5 scales to 1.
					animation = new InterpolatedScaleAnimation((int) initial, (int) numericValue, 1f, 1f,
							(float) (viewWidth / 2), (float) (viewHeight/ 2));
					((InterpolatedScaleAnimation)animation).setDuration(dur);
					((InterpolatedScaleAnimation)animation).setStartOffset(offset);
					((InterpolatedScaleAnimation) animation).applyInterpolator(interpolator);
					break;
				case 13:
					animation = new InterpolatedScaleAnimation(1f, 1f, (int) initial, (int) numericValue,
							(float) (viewWidth / 2), (float) (viewHeight/ 2));
					((InterpolatedScaleAnimation)animation).setDuration(dur);
					((InterpolatedScaleAnimation)animation).setStartOffset(offset);
					((InterpolatedScaleAnimation) animation).applyInterpolator(interpolator);
					break;
				case 20:
					// Only the target keyframe's value is used; the earlier value is ignored.
					animation = new VisibilityAnimation(super.widget, (int)numericValue);
					((VisibilityAnimation) animation).setDuration(dur);
					((VisibilityAnimation) animation).setStartOffset(offset);
					((VisibilityAnimation) animation).applyInterpolator(interpolator);
					break;
				default:
					// Inside the switch, continue moves to the next value without adding an entry.
					continue;
				}
				entry.setAnimation(animation);
				animationlets.add(entry);
			}
		}
	}

	@Override
	public void startAnimations(final SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframes, boolean initial, Object options, Object event) {
		// An empty keyframe set returns before any field is touched, so the previous run's state
		// stays in place.
		if(keyframes.size() <= 0){
			return;
		}
		// Measured sizes are read at call time; before layout they are 0 and every percentage
		// scales to 0.
		parentHeight = super.widget.getParent().getWidget().getMeasuredHeight();

		parentWidth = super.widget.getParent().getWidget().getMeasuredWidth();

		view = super.widget.getWidget();
		viewHeight = view.getMeasuredHeight();
		viewWidth = view.getMeasuredWidth();
		weight = super.widget.getWeight();

		// Defaults are reset on every call so that options from an earlier run do not carry over.
		duration = 2000;
		iterationCount = 1;
		direction = 0;
		delay = 0;
		fillMode = 0;
		this.keyframes = keyframes;
		startCallback = null;
		endCallback = null;

		// Each of the three lookups may return LuaNil.nil, which the fire methods treat as absent.
		if(event != LuaNil.nil){
			LuaTable table = (LuaTable)event;
			endCallback = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_END);
			startCallback = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_START);
			iterationEndCallback = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_EVENTS_ITERATION_END);
		}

		if(options != LuaNil.nil) {
			LuaTable table = (LuaTable)options;

			Object optionsValue = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DURATION);
			if(optionsValue != LuaNil.nil) {
				// Option values must be Lua numbers (Double) and are truncated. For example,
				// 1500.7 becomes 1500 ms.
				duration = ((Double)optionsValue).intValue();
			}

			optionsValue = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DELAY);
			if(optionsValue != LuaNil.nil) {
				delay = ((Double)optionsValue).intValue();
			}

			optionsValue = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_FILL_MODE);
			if(optionsValue != LuaNil.nil) {
				fillMode = ((Double)optionsValue).intValue();
			}

			optionsValue = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_DIRECTION);
			if(optionsValue != LuaNil.nil) {
				direction = ((Double)optionsValue).intValue();
			}

			optionsValue = table.getTable(LuaWidget.ATTR_WIDGET_ANIMATION_ITERATION_COUNT);
			if(optionsValue != LuaNil.nil) {
				iterationCount = ((Double)optionsValue).intValue();
				// A count of 0 means no end, so the iteration-end and end callbacks are dropped
				// and never run for this start.
				if(iterationCount == 0){
					iterationCount = Integer.MAX_VALUE;
					iterationEndCallback = null;
					endCallback = null;
				}
			}
		}

		ArrayList<AnimationEntry> animationmap = new ArrayList<AnimationEntry>();
		
		//The list of animations that will be played
		ArrayList<AnimationEntry> animationlets = new ArrayList<AnimationEntry>();
		// SparseArray iterates keys in ascending order, so attributes are built from the lowest
		// code upward.
		for(int k=0; k< keyframes.size(); k++){
			int attr = keyframes.keyAt(k);
			//Retrieve the keyframes of this attribute
			TreeMap<Float, SparseArray<DimensionValue>> attrmap = keyframes.get(attr);
			//Add to the list of animations to be played
			buildAnimations(attrmap, attr, animationmap, animationlets);
		}
		 // If no animation was built, nothing is posted and the view is left as it was.
		 if (animationlets.size() > 0) {
			SparseArray<AnimationSet> animationSets = new SparseArray<AnimationSet>();
			for (int k = 0; k < animationlets.size(); k++) {
				AnimationHost currentAnimation = animationlets.get(k).getAnimation();
				// Animations are grouped into one AnimationSet per start offset in ms. SparseArray
				// keeps its keys ascending, so index 0 holds the earliest.
				int durationPos = animationSets.indexOfKey((int) currentAnimation.getDelay());
				AnimationSet animSet = null;
				if(durationPos < 0){
					animSet = new AnimationSet(false);
					animationSets.put((int) currentAnimation.getDelay(), animSet);
				}else{
					int key = animationSets.keyAt(durationPos);
					animSet = animationSets.get(key);
				}

				if (animSet != null) {
					// The start offset has already served as the grouping key. It is then set to 0
					// before the animation joins its set.
					currentAnimation.setDelay(0L);
					animSet.addAnimation(currentAnimation.getAnimation());
				}
			}

			// The starter receives this object and the sets in ascending start-offset order, and
			// runs on the view's thread after delay ms.
			view.postDelayed(new AnimationStarter(this, animationSets), delay);
		}
	}

	/**
	 * Plays the set at index k in ascending start-offset order. The initial path uses reverse
	 * interpolators and a StaggeredAnimationListener; the other path uses accelerators and an
	 * AnimationEndListener. The initial path returns only for a negative k, the other only when k
	 * is at or past the size.
	 */
	void playAnimation(final View view, final SparseArray<AnimationSet> animationSets,
					   final int k, final boolean initial) {

		Animation.AnimationListener endlistener = null;
			if(initial){
				if (k < 0){
					return;
				}
				AnimationSet animSet = animationSets.get(animationSets.keyAt(k));
				Iterator<Animation> it = animSet.getAnimations().iterator();
				while (it.hasNext()) {
					Animation anim = it.next();
					// Every animation in the set must be an AnimationHost, or this cast throws.
					anim.setInterpolator(((AnimationHost) anim).getReverseInterpolator());
				}

				view.startAnimation(animSet);
				endlistener = new StaggeredAnimationListener(this, k, animationSets, view,  initial);
				// The listener is attached right after the set starts and gets the index, the sets
				// and the view, so it can pick up from this position.
				animSet.setAnimationListener(endlistener);
			}else{
				if(animationSets.size() <= k){
					return ;
				}
				AnimationSet animSet = animationSets.get(animationSets.keyAt(k));
				Iterator<Animation> it = animSet.getAnimations().iterator();
				while (it.hasNext()) {
					Animation anim = it.next();
					anim.setInterpolator(((AnimationHost) anim).getAccelerator());
				}

				view.startAnimation(animSet);
				endlistener = new AnimationEndListener(this, k, view, animationSets, initial);
				animSet.setAnimationListener(endlistener);
			}
	}

	/**
	 * The interpolator for a keyframe's timing metadata: 1 eases in, 2 eases out, 3 eases in and
	 * out; anything else (0, the default, or no metadata) is linear.
	 */
	static Interpolator createInterpolator(Object metadata) {
		// Any non-Number metadata, null included, counts as 0 and gives a linear interpolator.
		// Numbers are truncated, so 2.9 selects the decelerating case.
		int timing = metadata instanceof Number ? ((Number) metadata).intValue() : 0;
		switch (timing) {
		case 1:
			return new AccelerateInterpolator();
		case 2:
			return new DecelerateInterpolator();
		case 3:
			return new AccelerateDecelerateInterpolator();
		default:
			return new LinearInterpolator();
		}
	}
}
