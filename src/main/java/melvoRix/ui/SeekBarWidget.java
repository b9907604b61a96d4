/*
 * Combines a SeekBar with left and right text labels inside a vertical SeekBarContainer, styled
 * from skins. Setters mostly just record state such as skins, thumb images, padding, step and
 * offset. refreshProgress applies that state by rebuilding the thumb, recomputing padding,
 * rebuilding the progress drawable when it is dirty, and restyling the labels. The underlying
 * SeekBar runs from 0 to maxValue, and values exchanged with callers are shifted by progressOffset
 * and snapped to progressStep. initialize attaches the bar and labels once, so later styling
 * changes need refreshProgress or refreshLayout to show.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

public class SeekBarWidget extends SeekBar implements CanvasComponent {

	public static final int GRAVITY_BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
	public static final int GRAVITY_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	public static final int GRAVITY_BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;

	public static final int GRAVITY_TOP_LEFT = Gravity.TOP | Gravity.LEFT;
	public static final int GRAVITY_CENTER =  Gravity.CENTER;
	public static final int GRAVITY_BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	public static final int GRAVITY_TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

	public static final int GRAVITY_RIGHT_CENTER_VERTICAL = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	public static final int GRAVITY_LEFT_CENTER_VERTICAL = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	private static final int GRAVITY_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;

	/**
	 * Copy of the value passed to setMax; applyTargetProgress clamps mostly against this field.
	 */
	private int maxValue;
	/**
	 * Set when either progress skin changes; the layered drawable is rebuilt only while this is
	 * true or no drawable exists yet.
	 */
	private boolean progressDirty = false;
	private SkinStyle progressSource = null;
	private SkinStyle secondaryProgressSource = null;
	private Drawable progressDrawable = null;
	private Drawable thumbDrawable = null;
	private Drawable thumbFocusedDrawable = null;
	private StateListDrawable thumbStateDrawable;
	private LayerDrawable progressLayers;

	private SeekBarContainer container = null;
	private RelativeLayout labelLayout;

	private TextView rightLabel;
	private TextView leftLabel;

	private SkinStyle leftLabelStyle = null;
	private Drawable leftLabelBackground;

	private SkinStyle rightLabelStyle = null;
	private Drawable rightLabelBackground;

	/**
	 * Subtracted from the target in applyTargetProgress and added back in getAdjustedProgress:
	 * with offset 10, target 35 places the bar at 25 and reads back as 35.
	 */
	private int progressOffset = 0;
	/**
	 * Values above 1 snap progress to multiples of the step; 1 or less disables snapping.
	 */
	private int progressStep = 1;
	private int targetProgress = 0;
	private Rect paddingRect = new Rect(0,0,0,0);

	private boolean initialized = false;
	private int cornerRadius = SkinStyle.dpToPx(20);
	/**
	 * -1 means no custom offset; any value of 0 or more is reapplied after each thumb rebuild and
	 * disables applyPadding.
	 */
	private int customThumbOffset = -1;

	/**
	 * One dp in pixels, used as the left and right padding of label backgrounds.
	 */
	int oneDp = SkinStyle.dpToPx(1);
	private Rect labelPadding = new Rect(oneDp,0,oneDp,0);

	TouchListener listener;

	private Drawable defaultProgressDrawable;
	private Drawable defaultBackgroundDrawable;
	
	/**
	 * Tells an explicit target of 0 apart from no target at all; with no target the thumb starts
	 * at maxValue / 2.
	 */
	private boolean hasTargetProgress = false;
	private LinearLayout.LayoutParams containerParams;
	private LinearLayout.LayoutParams seekBarParams;
	private RelativeLayout.LayoutParams labelParams;

	public SeekBarWidget(KonyMain act) {
		super(act);

		container = new SeekBarContainer(this, act);
		labelLayout = new RelativeLayout(act);

		container.setOrientation(LinearLayout.VERTICAL);
		containerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		seekBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		createLabels();

		// When KonyMain.zy is at least 23, the theme's own progress and background layers are
		// captured so buildProgressDrawable can fill in a missing skin. For a StateListDrawable,
		// the first LayerDrawable child is used.
		if(KonyMain.zy >= 23) {
			LayerDrawable seekBarDrawable = null;
			Drawable progressDrawable = getProgressDrawable();
			if (progressDrawable instanceof LayerDrawable) {
				seekBarDrawable = (LayerDrawable) progressDrawable;
			} else if(progressDrawable instanceof StateListDrawable) {
				StateListDrawable drawable = (StateListDrawable) progressDrawable;
				DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
				Drawable[] drawableItems = drawableContainerState.getChildren();

				if(drawableItems != null && drawableItems.length > 0) {
					for(int i = 0; i < drawableItems.length; i++) {
						if (drawableItems[i] instanceof LayerDrawable) {
							seekBarDrawable = (LayerDrawable)drawableItems[i];
							break;
						}
					}
				}
			}

			if (seekBarDrawable != null) {
				defaultProgressDrawable = seekBarDrawable
						.findDrawableByLayerId(android.R.id.progress);
				defaultBackgroundDrawable = seekBarDrawable
						.findDrawableByLayerId(android.R.id.background);
			}
		}
		if(KonyMain.zy >= 21) {
			SplitTrackUtil.applySplitTrack(this, false);
		}
	}

	/**
	 * Builds a fresh StateListDrawable each time. Pressed, selected and focused states show the
	 * focused image, and EMPTY_STATE_SET is added last as the fallback, since the first matching
	 * state wins. The old bounds are copied so the thumb keeps its position until the next layout.
	 * If neither image is set, setThumb is not called and the previous thumb stays.
	 */
	private void updateThumb() {
		/* update thumb based on the latest attributes */

		Drawable oldThumbDrawable = thumbStateDrawable;
		Rect thumbBounds = null;

		if(oldThumbDrawable != null)
			thumbBounds = oldThumbDrawable.getBounds();
		thumbStateDrawable = new StateListDrawable();
		if(thumbFocusedDrawable != null) {
			thumbStateDrawable.addState(PRESSED_ENABLED_WINDOW_FOCUSED_STATE_SET, thumbFocusedDrawable);
			thumbStateDrawable.addState(SELECTED_WINDOW_FOCUSED_STATE_SET, thumbFocusedDrawable);
			thumbStateDrawable.addState(FOCUSED_WINDOW_FOCUSED_STATE_SET, thumbFocusedDrawable);
		}
		if(thumbDrawable != null) {
			thumbStateDrawable.addState(EMPTY_STATE_SET, thumbDrawable);
		}
		if(thumbDrawable != null ||thumbFocusedDrawable != null) {
			if(thumbBounds != null) {
				thumbStateDrawable.setBounds(thumbBounds);
			}
			setThumb(thumbStateDrawable);
			// setThumb recomputes the thumb offset, so a custom offset has to be set again after
			// it.
			if(customThumbOffset > -1) {
				setThumbOffset(customThumbOffset);
			}
			thumbStateDrawable.setState(EMPTY_STATE_SET); // make sure that the 'thumb' drawable is active.

		}
	}

	private void updateProgressDrawable() {
		// updates the progress drawable if the progress source state is dirty
		// or the progressDrawable is null.
		if(progressDrawable != null && !progressDirty) {
			setProgressDrawable(progressDrawable);
			return;
		}

		// If both skins are null, the previously built drawable, if any, is reapplied unchanged;
		// the dirty flag is cleared either way.
		Drawable first = null, second = null;
		if(progressSource != null)
			first = progressSource.buildDrawable();

		if(secondaryProgressSource != null)
			second = secondaryProgressSource.buildDrawable();

		if(first != null || second != null)
			progressDrawable = buildProgressDrawable(first, second);

		if(progressDrawable != null) {
			setProgressDrawable(progressDrawable);
		}

		progressDirty = false;
	}

	private void createLabels() {
		// creates the labels for left and right text.
		leftLabel = new TextView(getContext());
		rightLabel = new TextView(getContext());
		leftLabel.setText("");
		rightLabel.setText("");
		RelativeLayout.LayoutParams leftParam = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The two labels sit at opposite edges of one row placed below the bar.
			leftParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout.LayoutParams rightParam = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		leftLabel.setLayoutParams(leftParam);
		rightLabel.setLayoutParams(rightParam);
		labelLayout.addView(leftLabel);
		labelLayout.addView(rightLabel);
	}
	private void applyPadding() {
		/* applies a 'seekbar' padding according to its thumb width*/
		if(customThumbOffset > -1) {
			return;
		}
		int left = paddingRect.left;
		int right = paddingRect.right;
		int top = paddingRect.top;
		int bottom = paddingRect.bottom;
		// Adds the thumb's overhang to both sides so the thumb is not clipped at the ends. For
		// example, a 40px-wide thumb with offset 8 adds |20 - 8| = 12px on each side.
		int thumbOffset = 0;
		if(thumbDrawable != null) {
			thumbOffset = Math.abs(thumbDrawable.getIntrinsicWidth()/2 - getThumbOffset());
		} else {
			thumbOffset = getThumbOffset();
		}
		setPadding(left + thumbOffset, top, right + thumbOffset, bottom);

	}

	private Drawable buildProgressDrawable(Drawable progress, Drawable background) {

		// The progress skin is wrapped in a ClipDrawable, so the bar's level clips it
		// horizontally. Missing layers fall back to the captured theme defaults. The same drawable
		// fills both progress and secondaryProgress, and the second argument becomes the track
		// background.
		if(KonyMain.zy >= 23) {
			if(progress == null)
				progress = defaultProgressDrawable;
			else
				progress = new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

			if(background == null) {
				background = defaultBackgroundDrawable;
			}
			// Created once, with the corner radius current at that time; later calls swap layers
			// in place, so a later setCornerRadius does not reach it.
			if(progressLayers == null) {
				progressLayers = new InsetLayerDrawable(
						new Drawable[]{background, progress, progress}, cornerRadius);
				progressLayers.setId(0, android.R.id.background);
				progressLayers.setId(1, android.R.id.progress);
				progressLayers.setId(2, android.R.id.secondaryProgress);
			} else {
				progressLayers.setDrawableByLayerId(
						android.R.id.progress,
						progress);
				progressLayers.setDrawableByLayerId(
						android.R.id.secondaryProgress,
						progress);

				progressLayers.setDrawableByLayerId(
						android.R.id.background,
						background);
			}
			return progressLayers;
		} else {
			// Otherwise the current progress drawable is wrapped together with the skins in
			// FallbackProgressDrawable.
			Drawable defaultDrawable = null;
			defaultDrawable = getProgressDrawable();
			return new FallbackProgressDrawable(defaultDrawable, progress, background, cornerRadius);
		}
	}

	public void setContainerVisible(boolean isVisible) {
		container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Array order is left, top, right, bottom; fewer than four entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void applyContainerMargins(int[] margins) {
		int left = margins[0];
		int top = margins[1];
		int right = margins[2];
		int bottom = margins[3];
		MarginHelper.applyPaddingOrMargins(margins, container,containerParams);
	}

	/**
	 * A width of 0 plus a weight lets a horizontal LinearLayout parent share space by weight. The
	 * params are not reapplied here, so they take effect at initialize or at the next width or
	 * height setter.
	 */
	public void setContainerWeight(float weight) {
		containerParams.width = 0;
		containerParams.weight = weight;
	}

	public void setContainerHeight(int height) {
		containerParams.height = height;
		container.setLayoutParams(containerParams);
	}

	public void setLeftText(String leftText) {
		leftLabel.setText(leftText);
	}
	@Override
	public String getWidgetName() {return "KonySeekBar";}

	public void setProgressSource(SkinStyle progressSkin) {
		progressSource = progressSkin;
		progressDirty = true;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Guarded so that attaching, the initial thumb placement and the container params run only
	 * once per instance.
	 */
	public void initialize() {
		if(initialized)
			return;

		attachToContainer();
		refreshProgress();
		container.setLayoutParams(containerParams);
		initialized = true;
	}

	public void setListener(TouchListener listener) {
		this.listener = listener;
	}

	public void setContainerVisibility(int visibility) {
		container.setVisibility(visibility);
	}
	public void setCornerRadius(int radius) {
		cornerRadius = SkinStyle.dpToPx(radius);
	}

	/**
	 * Only stored; applyPadding adds the thumb overhang to the left and right values during
	 * refreshProgress.
	 */
	public void setPaddingValues(int[] padding) {
		paddingRect.left = padding[0];
		paddingRect.top = padding[1];
		paddingRect.right = padding[2];
		paddingRect.bottom = padding[3];
	}

	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * Set accessibility label
	 * 
	 * @param aLabel
	 *            Parameter for accessibility label
	 */
	public void setAccessibilityLabel(String aLabel) {
		// A null label marks the bar as not important for accessibility from JELLY_BEAN on; below
		// that it only clears the description.
		if (KonyMain.zy > 3) {
			int sdk = KonyMain.zy;
			if (aLabel != null) {
				this.setContentDescription(aLabel);
				if(sdk >= Build.VERSION_CODES.JELLY_BEAN) {
					setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				}
			} else {
				if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
					this.setContentDescription("");
				} else {
					setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
				}
			}
		}
	}

	@Override
	public void refreshLabels() {
		updateProgressDrawable();
		
		
		// Empty labels become GONE so they take no space. Non-empty labels get their skin
		// attributes and background, and RoundedShapeDrawable backgrounds are padded by one dp
		// horizontally.
		boolean isEmpty = leftLabel.getText().equals("");
		
		if(isEmpty) {
			leftLabel.setVisibility(View.GONE);
		} else {
			
			if(leftLabelStyle != null) {
				leftLabelStyle.applyTextViewAttributes(leftLabel);
			}

			if(leftLabelBackground != null && leftLabelBackground instanceof RoundedShapeDrawable) {
				((RoundedShapeDrawable)leftLabelBackground).setPadding(labelPadding);
			}
			leftLabel.setBackgroundDrawable(leftLabelBackground);
			
			leftLabel.setVisibility(View.VISIBLE);
		}
		
		isEmpty = rightLabel.getText().equals(""); 
		if(isEmpty) { 
			rightLabel.setVisibility(View.GONE);
		} else {         
			if(rightLabelStyle != null) {  
				rightLabelStyle.applyTextViewAttributes(rightLabel);
			} 
    		
			if(rightLabelBackground != null && rightLabelBackground instanceof RoundedShapeDrawable) { 
				((RoundedShapeDrawable) rightLabelBackground).setPadding(labelPadding);
			}  
			
			rightLabel.setBackgroundDrawable(rightLabelBackground);
			
			rightLabel.setVisibility(View.VISIBLE);
		}
	}

	public int getProgressStep() {
		return progressStep;
	}

	public int getProgressOffset() {
		return progressOffset;
	}

	/**
	 * Only recorded; applyTargetProgress uses it, which runs when the bar is first attached.
	 */
	public void setTargetProgress(int progress) {
		targetProgress = progress;
		hasTargetProgress = true;
	}

	/**
	 * Clears each drawable's callback so the drawables no longer point back at this view, and
	 * drops the listener.
	 */
	public void release() {
		if (progressDrawable != null)
			progressDrawable.setCallback(null);
		if (thumbDrawable != null)
			thumbDrawable.setCallback(null);
		if (thumbFocusedDrawable != null)
			thumbFocusedDrawable.setCallback(null);
		listener = null;
	}

	/**
	 * The background is built here, but refreshLabels is what applies it; a null style clears
	 * both.
	 */
	public void setLeftLabelStyle(SkinStyle leftLabelStyle) {
		this.leftLabelStyle = leftLabelStyle;
		if(this.leftLabelStyle != null) {
			this.leftLabelBackground = leftLabelStyle.buildDrawableState(true);
		} else {
			this.leftLabelBackground = null;
		}
	}

	public void setRightText(String rightText) {
		rightLabel.setText(rightText);
	}

	/**
	 * Reapplying the container's current params requests a fresh layout after the progress
	 * refresh.
	 */
	public void refreshLayout() {
		refreshProgress();
		ViewGroup.LayoutParams params = container.getLayoutParams();
		if(params != null) {
			container.setLayoutParams(params);
		}
	}

	public void setProgressOffset(int offset) {
		progressOffset = offset;
	}

	public void setContainerGravity(int widgetGravity) {
		// Sets both the container's gravity inside its parent and the gravity of the container's
		// own children.
		containerParams.gravity = widgetGravity;
		 container.setGravity(widgetGravity);
	}

	public void applyTargetProgress() {
		int progress = 0;

		// Step 1 or less: with no positive target, an explicit target is used as is and otherwise
		// maxValue / 2. A target inside range after the offset is used directly; above maxValue it
		// clamps to getMax(), and below 0 it becomes 0.
		if(progressStep <=1) {
			if(targetProgress <= 0) {
				/* without a target progress, place
				 * the thumb at the center.
				 */
				progress = hasTargetProgress ? targetProgress : maxValue / 2;
				setProgress(progress);
				return;
			}

			progress = targetProgress - progressOffset;
			if(progress <= maxValue && progress >= 0) {
				setProgress(progress);
				return;
			}
			if(progress > maxValue) {
				progress = getMax();
				setProgress(progress);
				return;
			}
			progress = 0;

		} else {
			// Step above 1: the value is clamped to 0..maxValue, then rounded to the nearest step.
			// Example: max 100, step 10, offset 0 and target 46 gives round(4.6) * 10 = 50.
			if(hasTargetProgress) {
				progress = targetProgress - progressOffset;

				if(progress < 0) {
					progress = 0;
				} else if(progress > maxValue) {
					progress = maxValue;
				}
			} else {
				progress = maxValue / 2;
			}

			if(progress > 0) {
				progress = Math.round(progress / (float) progressStep) * progressStep;
			}
		}

		setProgress(progress);
	}

	/**
	 * Rounds down to a step instead of to the nearest one. Example: step 10, raw 47 and offset 5
	 * give 40 + 5 = 45.
	 */
	public int getAdjustedProgress() {
		int progress = getProgress();
		if(progressStep > 1) {
			progress = progress/progressStep * progressStep;
		}

		progress += progressOffset;
		return progress;
	}

	public void refreshProgress() {
		updateThumb();
		applyPadding();
		refreshLabels();

		// Moves progress by one and back so the SeekBar redraws with the rebuilt drawables, since
		// setting an unchanged value does nothing. At max it steps down instead, so the temporary
		// value stays in range: 100 goes to 99 and back, while 30 goes to 31 and back.
		int progress = getProgress();

		if(progress == getMax()) {
			setProgress(progress - 1);
			progress ++;
		} else {
			setProgress(getProgress() + 1);
			progress = getProgress() - 1;
		}

		setProgress(progress);
	}

	public void setContainerWidth(int width) {
		containerParams.width = width;
		container.setLayoutParams(containerParams);
	}

	public void attachToContainer() {
		// indexOfChild is -1 only before the first attach. The bar goes in first and the label row
		// beneath it, then the initial thumb position is set.
		int index = container.indexOfChild(this);
		if(index ==-1) {
			labelLayout.setLayoutParams(labelParams);
			container.addView(this, seekBarParams);
			container.addView(labelLayout);
			applyTargetProgress();
		}
	}

	public void setSecondaryProgressSource(SkinStyle secondaryProgress) {
		this.secondaryProgressSource = secondaryProgress;
		progressDirty = true;
	}

	public void setRightLabelStyle(SkinStyle rightLabelStyle) {
		this.rightLabelStyle = rightLabelStyle;
		if(this.rightLabelStyle != null) {
			this.rightLabelBackground = rightLabelStyle.buildDrawableState(true);
		} else {
			this.rightLabelBackground = null;
		}
	}

	public void setThumbImage(Object imageValue) {
		Drawable image = null;
		// A non-empty string is loaded as a named drawable; anything else, an empty string
		// included, goes to wrapBitmapDrawable. The image shows only after the next
		// refreshProgress rebuilds the thumb.
		if(imageValue instanceof String && !((String)imageValue).equalsIgnoreCase("")){
			image = 
					SkinStyle.loadDrawableByName(
							(String)imageValue);
		} 
		else {
			image = 
					SkinStyle.wrapBitmapDrawable(
							imageValue);
		}
		thumbDrawable = image;
	}

	public void setProgressStep(int step) {
		progressStep = step;
		// Keyboard increments match the step, so arrow keys move by one step.
		setKeyProgressIncrement(step);
	}

	public void setCustomThumbOffset(int customThumbOffset) {
		this.customThumbOffset = customThumbOffset;
	}

	public void setInteractive(boolean isInteractive) {
		setFocusable(isInteractive);
		setEnabled(isInteractive);
	}

	public void setFocusedThumbImage(Object imageValue) {
		Drawable image = null;
		if(imageValue instanceof String && !((String)imageValue).equalsIgnoreCase("")) {
			image =
					SkinStyle.loadDrawableByName(
							(String)imageValue);
		} else {
			image = SkinStyle.wrapBitmapDrawable(imageValue);
		}
		
		thumbFocusedDrawable = image;
	}

	public void setMaxValue(int value) {
		// Keeps the cached maxValue and the SeekBar's own max equal.
		maxValue = value;
		setMax(value);
	}
}
