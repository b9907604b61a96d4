/*
 * Wraps one content view between an optional header and footer and turns a drag past the content's
 * edge into calls on a StateCallback listener. setOrientationMode picks the scroll axis, and
 * setContent then builds the header and footer, stacks them around the content and hides them with
 * negative padding equal to their measured size. onInterceptTouchEvent claims a gesture only when
 * the content sits at the matching edge and the motion passes the slop along the scroll axis. From
 * then on onTouchEvent feeds each move to moveContent, which scrolls this view to reveal the
 * header or footer and changes refreshState once the reveal passes the container's size. On
 * release, notifyRefreshEvents reports edge and release states before resetState clears them and
 * scrolls back to zero, and the label, image and style setters remeasure the containers and
 * reapply the padding.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The header and footer are siblings of the content inside this layout, so scrolling this view
 * itself, not the content, is what brings them into sight.
 */
public class FlexPullPushView extends LinearLayout {
	private static final String TAG = "KonyFlexPullPushView";

	public static final int MODE_NONE = 0;
	public static final int MODE_PULL_DOWN = 1;

	/**
	 * mode takes MODE_DISABLED (0), MODE_PULL_DOWN (1), MODE_BOTTOM (2) or this value (3); the
	 * constructor picks it once from hasHeader and hasFooter.
	 */
	private static final int MODE_PULL_BOTH = 3;
	public static final int ICON_SIZE_DP = 40;

	/**
	 * MODE_TOP has the same value as MODE_PULL_DOWN, and MODE_BOTTOM is also used for dragMode.
	 */
	public static final int MODE_TOP = 1;
	public static final int MODE_BOTTOM = 2;

	private static final int MODE_DISABLED = 0;

	private static final int STATE_NORMAL = 0;

	/**
	 * pullState and pushState use STATE_PULL_DOWN for text mode and STATE_PULL_UP for image mode.
	 * STATE_RELEASE and STATE_RELEASE_BOTTOM share those values (1 and 2), so a comparison against
	 * either constant of a pair tests the same state.
	 */
	private static final int STATE_PULL_DOWN = 1;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_PULL_UP = 2;
	private static final int STATE_RELEASE_BOTTOM = 2;

	private boolean isDragging;

	/**
	 * Finger travel is divided by this before scrolling, so a 150 px drag moves the view 100 px.
	 */
	private static final float DRAG_RATIO = 1.5f;

	private ActionHandler pullTheme;
	private ActionHandler pushTheme;

	private Drawable pullBackground;
	private Drawable pushBackground;

	private LinearLayout pullContainer;
	private LinearLayout pushContainer;
	private TextView pullText;
	private TextView pushText;
	private ImageView pullArrow;
	private String pullImageName;
	private ImageView pushArrow;
	private String pushImageName;

	private RotateAnimation arrowAnimation;
	private StateCallback refreshListener;

	private View contentView;

	/**
	 * Set when a drag starts, to MODE_PULL_DOWN for the leading edge or MODE_BOTTOM for the
	 * trailing edge; moveContent, animateArrow and clearArrowAnimation branch on it.
	 */
	private int dragMode;
	private int mode;
	// Scroll axis: 0 (the value of LinearLayout.HORIZONTAL) scrolls vertically,
	// 1 (the value of LinearLayout.VERTICAL) scrolls horizontally.
	private int orientation;

	private boolean pullEnabled;
	private int iconSize;

	private float touchSlop;
	private float touchStartY;
	private float touchDownY;

	private float touchStartX;
	private float touchDownX;

	/**
	 * STATE_NORMAL before the threshold, STATE_RELEASE once the header is fully revealed,
	 * STATE_RELEASE_BOTTOM once the footer is; notifyRefreshEvents reads it on release.
	 */
	private int refreshState;
	private boolean hasHeader;
	private boolean hasFooter;
	private Context context;

	/**
	 * Measured container sizes that serve as the reveal thresholds in moveContent and as the
	 * negative padding that hides the containers.
	 */
	private int pushHeight;
	private int pullHeight;
	private int pushWidth;
	private int headerTriggerWidth;

	private int headerHeight;
	private int headerWidth;
	private int footerHeight;
	private int footerWidth;

	private final String emptyPullIcon = "";
	private final String emptyPushIcon = "";

	private final String PULL_ICON_NAME = "ic_flexscroll_pull.png";
	private final String PUSH_ICON_NAME = "ic_flexscroll_push.png";

	private final String DEFAULT_PULL_TEXT = "Pull to refresh";
	private final String DEFAULT_PUSH_TEXT = "Push to refresh";			
	private final String DEFAULT_RELEASE_TEXT = "Release to refresh";

	private String pullLabel = DEFAULT_PULL_TEXT;
	private String pullReleaseText = DEFAULT_RELEASE_TEXT;

	private String pushLabel = DEFAULT_PUSH_TEXT;
	private String pushReleaseText = DEFAULT_RELEASE_TEXT;

	/**
	 * Starts both edges in text mode and must size the icon before setContent builds any arrow.
	 */
	public FlexPullPushView(final Context context, boolean hasHeader, boolean hasFooter, ViewGroup.LayoutParams params) {
		super(context);
		this.pullState = STATE_PULL_DOWN;
		this.pushState = STATE_PULL_DOWN;
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// The platform's scaled slop less a fixed 22 px sets how far a move must travel before a
		// drag can start.
		touchSlop = (configuration.getScaledTouchSlop() - 22);
		this.hasHeader = hasHeader;
		this.hasFooter = hasFooter;

		// With only a footer the mode is MODE_BOTTOM, and with neither edge it is MODE_DISABLED,
		// which canStartDrag, canPullDown and canPushUp treat the same as both edges.
		if(hasHeader && hasFooter) {
			mode = MODE_PULL_BOTH;
		} else if(hasHeader) {
			mode = MODE_PULL_DOWN;
		} else if(hasFooter) {
			mode = MODE_BOTTOM;
		} else {
			mode = MODE_DISABLED;
		}

		if(params != null) {
			this.setLayoutParams(params);
		} else {
			this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		// buildPullView and buildPushView size the arrows from iconSize, so this has to run before
		// setContent.
		this.loadIconSize();
	}

	private int pushState;

	private int pullState;

	/**
	 * Scrolls this view to follow the current drag, updates refreshState and the label or arrow,
	 * and returns whether the scroll offset changed. It calls refreshListener without a null
	 * check, so a listener must be set before any drag.
	 */
	private boolean moveContent() {
		boolean moved = false;
		if (orientation == LinearLayout.HORIZONTAL) {
			int toY = 0;
			int currentScroll = this.getScrollY();
			if (dragMode != MODE_BOTTOM) {
				if (!this.refreshListener.isReady()) {
					toY = 0;
				} else {
					// touchDownY is fixed at ACTION_DOWN and touchStartY follows the finger. Down
					// at 100 and now at 250 gives -150, which becomes -100 after the ratio and
					// scrolls up 100 px to reveal the header; with pullHeight 60 that passes the
					// threshold.
					float deltaY = touchDownY - touchStartY;
					// Clamping to zero keeps a header drag from scrolling toward the footer when
					// the finger moves back past its start.
					deltaY = Math.min(deltaY, 0f);
					toY = Math.round(deltaY / DRAG_RATIO);
					int absDeltaY = Math.abs(toY);
					if (this.pullHeight < absDeltaY) {
						// In text mode the label switches to the release text; in image mode the
						// arrow turns instead, and only when the state actually changes, so it
						// does not restart on every move.
						if (this.pullState == STATE_RELEASE) {
							pullText.setText(pullReleaseText);
							refreshState = STATE_RELEASE;
						} else {
							if (refreshState != STATE_RELEASE) {
								refreshState = STATE_RELEASE;
								animateArrow();
							}
						}
					} else {
						if (this.pullState == STATE_RELEASE) {
							refreshState = STATE_NORMAL;
							pullText.setText(pullLabel);
						} else if (refreshState != STATE_NORMAL) {
							refreshState = STATE_NORMAL;
							animateArrow();
						}
					}
				}
			} else {
				if (!refreshListener.isVisible()) {
					toY = 0;
				} else {
					// For the footer the sign is reversed: down at 400 and now at 250 gives +150,
					// so toY is 100 and the view scrolls down into the footer.
					float deltaY = touchDownY - touchStartY;
					deltaY = Math.max(deltaY, 0);
					toY = Math.round(deltaY / DRAG_RATIO);
					int absDeltaY = Math.abs(toY);
					if (pushHeight < absDeltaY) {
						if (pushState == STATE_PULL_DOWN) {
							pushText.setText(pushReleaseText);
							refreshState = STATE_RELEASE_BOTTOM;
						} else {
							if (refreshState != STATE_RELEASE_BOTTOM) {
								refreshState = STATE_RELEASE_BOTTOM;
								animateArrow();
							}
						}
					} else {
						if (pushState == STATE_PULL_DOWN) {
							pushText.setText(pushLabel);
							refreshState = STATE_NORMAL;
						} else {
							if (refreshState != STATE_NORMAL) {
								refreshState = STATE_NORMAL;
								animateArrow();
							}
						}
					}
				}
			}
			// moved compares against the offset read before this call, so it is false when a move
			// leaves the view where it was.
			scrollTo(0, toY);
			moved = currentScroll != toY;
		} else {
			int toX = 0;
			int currentScroll = this.getScrollX();
			if (dragMode != MODE_BOTTOM) {
				if (!refreshListener.isReady()) {
					toX = 0;
				} else {
					float deltaX = touchDownX - touchStartX;
					deltaX = Math.min(deltaX, 0f);					
					toX = Math.round(deltaX / DRAG_RATIO);
					int absDeltaX = (Math.abs(toX));
					// The horizontal-scroll containers hold only an arrow, so crossing the width
					// threshold only turns the arrow.
					if (headerTriggerWidth > absDeltaX) {
						if (refreshState != STATE_NORMAL) {
							refreshState = STATE_NORMAL;
							animateArrow();
						}
					} else {
						if (refreshState != STATE_RELEASE) {
							refreshState = STATE_RELEASE;
							animateArrow();
						}
					}
				}

			} else {
				if (!refreshListener.isVisible()) {
					toX = 0;
				} else {
					float deltaX = touchDownX - touchStartX;
					deltaX = Math.max(deltaX, 0);
					toX = Math.round(deltaX / DRAG_RATIO);
					int absDeltaX = (Math.abs(toX));
					if (pushWidth < absDeltaX) {
						if (refreshState != STATE_RELEASE_BOTTOM) {
							refreshState = STATE_RELEASE_BOTTOM;
							animateArrow();
						}
					} else {
						if (refreshState != STATE_NORMAL) {
							refreshState = STATE_NORMAL;
							animateArrow();
						}
					}
				}
			}
			scrollTo(toX, 0);
			moved = currentScroll != toX;
		}
		return moved;
	}

	/**
	 * A null label restores the default. Setting text forces the header back into text mode,
	 * hiding any custom arrow, and the remeasure is needed because the label's height sets how
	 * much padding hides the header.
	 */
	public void setPullText(String pullLabel) {
		this.pullLabel = (pullLabel != null) ? pullLabel : DEFAULT_PULL_TEXT;
		if (pullState == STATE_PULL_UP) {
			pullArrow.setVisibility(View.GONE);
			pullText.setVisibility(View.VISIBLE);
			pullState = STATE_PULL_DOWN;
		}
		updatePadding();
	}

	/**
	 * Remeasures each container that is present and hides both again with negative padding on the
	 * scroll axis. For example, a 60 px header and a 48 px footer give top padding -60 and bottom
	 * padding -48.
	 */
	private void updatePadding() {
		if (this.hasHeader) {
			this.measureView(this.pullContainer);
			this.headerHeight = pullContainer.getMeasuredHeight();
			this.pullHeight = this.headerHeight;
			this.headerWidth = pullContainer.getMeasuredWidth();
			this.headerTriggerWidth = this.headerWidth;
		}
		if (this.hasFooter) {
			this.measureView(this.pushContainer);
			this.footerHeight = pushContainer.getMeasuredHeight();
			this.pushHeight = this.footerHeight;
			this.pushWidth = pushContainer.getMeasuredWidth();
			this.footerWidth = this.pushWidth;
		}

		if (orientation == LinearLayout.VERTICAL) {
			this.setPadding(-this.headerWidth, 0, -this.footerWidth, 0);
		} else {
			this.setPadding(0, -this.headerHeight, 0, -this.footerHeight);
		}
	}

	/**
	 * Only edges that are enabled are checked in the one-edge modes, while both MODE_PULL_BOTH and
	 * MODE_DISABLED accept either edge.
	 */
	private boolean canStartDrag() {
		boolean isTop = false;
		boolean isBottom = false;

		boolean isStartDrag = false;

		switch(mode) {
		case MODE_PULL_BOTH :
			isTop = isAtTop();
			isBottom = isAtBottom();
			isStartDrag = isTop || isBottom;
			break;
		case MODE_PULL_DOWN :
			isStartDrag = isAtTop();
			break;
		case MODE_BOTTOM : 
			isStartDrag = isAtBottom();
			break;
		case MODE_DISABLED :
			isTop = isAtTop();
			isBottom = isAtBottom();
			isStartDrag = isTop || isBottom;
			break;
		}
		return isStartDrag;
	}

	/**
	 * Has to be called before setContent, which builds the containers and sets the layout axis
	 * from this value; changing it later does not rebuild them.
	 */
	public void setOrientationMode(int orientationMode) {
		this.orientation = orientationMode;
	}

	/**
	 * Sends the same top-edge callback that notifyRefreshEvents sends when a drag ends at the top.
	 */
	public void checkTopRefresh() {

		if (refreshListener.isEnabled()) {
			refreshListener.onStop();
		}
	}

	public void checkBottomRefresh() {
		if (refreshListener.isActive()) {
			refreshListener.onPause();
		}
	}

	private void clearArrowAnimation() {
		if (dragMode == MODE_BOTTOM) {
			pushArrow.clearAnimation();
		} else {
			pullArrow.clearAnimation();
		}	

	}

	/**
	 * Clears the drag and refreshState and snaps the scroll back to zero. In vertical-scroll
	 * layouts, an edge still in text mode is re-hidden using its label's measured height, while an
	 * edge in image mode keeps its earlier threshold.
	 */
	public void resetState() {
		isDragging = false;
		refreshState = 0;
		if (orientation != LinearLayout.VERTICAL) {
			if (this.pullState == STATE_PULL_DOWN && this.pushState == STATE_PULL_DOWN) {
				this.pullHeight = (this.pullText != null ? this.pullText.getMeasuredHeight() : 0);
				this.pushHeight = (this.pushText != null ? this.pushText.getMeasuredHeight() : 0);
				setPadding(0, -pullHeight, 0, -pushHeight);
			} else if (this.pullState == STATE_PULL_DOWN) {
				this.pullHeight = (this.pullText != null ? this.pullText.getMeasuredHeight() : 0);
				setPadding(0, -pullHeight, 0, -pushHeight);
			} else if (this.pushState == STATE_PULL_DOWN) {
				this.pushHeight = (this.pushText != null ? this.pushText.getMeasuredHeight() : 0);
				setPadding(0, -pullHeight, 0, -pushHeight);
			} else {
				// The arrow keeps its rotation because of fillAfter, so it is cleared here to show
				// it unrotated on the next drag.
				clearArrowAnimation();
			}
		} else {
			clearArrowAnimation();
		}
		this.scrollTo(0, 0);
	}

	/**
	 * For vertical scrolling the header is a label over a hidden arrow, which starts in text mode.
	 * For horizontal scrolling it is only an icon-sized arrow centred across the height.
	 */
	private void buildPullView() {
		if (orientation == LinearLayout.HORIZONTAL) {
			this.pullContainer = new LinearLayout(context);
			this.pullContainer.setOrientation(LinearLayout.VERTICAL);
			this.pullContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			LinearLayout labelContainer = new LinearLayout(context);
			// The same light background color is used by styleTextView and by the style appliers
			// when no drawable is given.
			labelContainer.setBackgroundColor(Color.argb(255, 234, 243, 248));
			labelContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			this.pullText = new TextView(context);

			LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			labelParams.gravity = Gravity.CENTER_VERTICAL;
			this.pullText.setLayoutParams(labelParams);
			this.pullText.setGravity(Gravity.CENTER_HORIZONTAL);
			this.pullText.setTextColor(getResources().getColor(android.R.color.black));

			this.pullText.setText(pullLabel);

			labelContainer.addView(pullText);
			pullContainer.addView(labelContainer);

			// Creates the ImageView
			this.pullArrow = new ImageView(context);
			Drawable arrow = ActionHandler.loadDrawableByName(PULL_ICON_NAME);
			this.pullArrow.setImageDrawable(arrow);

			// Adds the ImageView to the layout
			LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
			arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
			this.pullArrow.setLayoutParams(arrowParams);
			this.pullContainer.addView(pullArrow);
			// Hide the view initially.
			this.pullArrow.setVisibility(View.GONE);
			pullState = STATE_PULL_DOWN;
		} else if (orientation == LinearLayout.VERTICAL) {
			this.pullContainer = new LinearLayout(context);
			this.pullContainer.setOrientation(LinearLayout.HORIZONTAL);
			this.pullContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.pullArrow = new ImageView(context);
			Drawable arrow = ActionHandler.loadDrawableByName(emptyPullIcon);
			this.pullArrow.setImageDrawable(arrow);
			LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
			arrowParams.gravity = Gravity.CENTER_VERTICAL;
			this.pullArrow.setLayoutParams(arrowParams);
			this.pullContainer.addView(pullArrow);
		}
	}

	/**
	 * Mirrors buildPullView for the footer, using the push icon and the same text-mode start.
	 */
	private void buildPushView() {
		if (orientation == LinearLayout.HORIZONTAL) {
			//Creates the Footer layout
			this.pushContainer = new LinearLayout(context);
			this.pushContainer.setOrientation(LinearLayout.VERTICAL);
			this.pushContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			LinearLayout labelContainer = new LinearLayout(context);
			labelContainer.setBackgroundColor(Color.argb(255, 234, 243, 248));
			labelContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			this.pushText = new TextView(context);
			LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			labelParams.gravity = Gravity.CENTER_VERTICAL;

			this.pushText.setLayoutParams(labelParams);
			this.pushText.setGravity(Gravity.CENTER_HORIZONTAL);
			this.pushText.setTextColor(getResources().getColor(android.R.color.black));
			this.pushText.setText(pushLabel);

			labelContainer.addView(pushText);
			pushContainer.addView(labelContainer);

			// Creates the ImageView
			this.pushArrow = new ImageView(context);
			Drawable arrow = ActionHandler.loadDrawableByName(PUSH_ICON_NAME);
			this.pushArrow.setImageDrawable(arrow);
			LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
			arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
			this.pushArrow.setLayoutParams(arrowParams);
			this.pushContainer.addView(pushArrow);
			//Hide Bottom image initially.
			this.pushArrow.setVisibility(View.GONE);
			pushState = STATE_PULL_DOWN;
		} else if (orientation == LinearLayout.VERTICAL) {
			//Creates the Footer layout
			this.pushContainer = new LinearLayout(context);
			this.pushContainer.setOrientation(LinearLayout.HORIZONTAL);
			this.pushContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

			this.pushArrow = new ImageView(context);
			Drawable arrow = ActionHandler.loadDrawableByName("");
			this.pushArrow.setImageDrawable(arrow);
			LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
			arrowParams.gravity = Gravity.CENTER_VERTICAL;
			this.pushArrow.setLayoutParams(arrowParams);
			this.pushContainer.addView(pushArrow);
		}
	}

	/**
	 * Called on ACTION_UP or ACTION_CANCEL after a drag, before resetState clears refreshState.
	 * Each listener call is made only when the matching listener check passes: the edge callbacks
	 * first, then at most one release callback for the edge whose threshold was passed.
	 */
	private void notifyRefreshEvents() {
		if (isAtTop()) {

			KonyApplication.yg().hmg(0, TAG, "KonyRefreshView RAISE REACHED TO TOP--------");
			if (refreshListener.isEnabled()) {
				refreshListener.onStop();
			}
		}
		if (isAtBottom()) {

			KonyApplication.yg().hmg(0, TAG, "KonyRefreshView RAISE REACHED TO BOTTOM--------");
			if (refreshListener.isActive()) {
				refreshListener.onPause();
			}
		}

		if (refreshState == STATE_RELEASE) {

			KonyApplication.yg().hmg(0, TAG, "KonyRefreshView RAISE_PULL_TO_REFRESH--------");
			if (refreshListener.isReady()) {
				refreshListener.onCreate();
			}
		} else if(refreshState == STATE_RELEASE_BOTTOM) {

			KonyApplication.yg().hmg(0, TAG, "KonyRefreshView RAISE_PUSH_TO_REFRESH--------");
			if (refreshListener.isVisible()) {
				refreshListener.onDestroy();
			}
		}
	}

	/**
	 * An AdapterView counts as at the start when its first item is showing for vertical scrolling,
	 * and always for horizontal scrolling. Other views count as at the start when their own scroll
	 * offset on the axis is zero.
	 */
	private boolean isAtTop() {
		boolean isTop = false;
		if (contentView instanceof AdapterView) {
			if (orientation == LinearLayout.HORIZONTAL) {
				isTop = ((AdapterView<?>) contentView).getFirstVisiblePosition() == 0;
			} else if(orientation == LinearLayout.VERTICAL) {
				isTop = true;
			}
		} else {
			if (orientation == LinearLayout.HORIZONTAL) {
				isTop = contentView.getScrollY() == 0;
			} else if (orientation == LinearLayout.VERTICAL) {
				isTop = contentView.getScrollX() == 0;
			}
		}
		return isTop;
	}

	/**
	 * An AdapterView in vertical scrolling counts as at the end only when its last visible item is
	 * within the final two positions and that row's bottom fits. Other content is treated as a
	 * ViewGroup whose first child is the scrolled body.
	 */
	private boolean isAtBottom() {
		boolean isBottom = false;
		if (contentView instanceof AdapterView<?>) {
			if(orientation == LinearLayout.HORIZONTAL) {
				int count = ((AdapterView<?>) contentView).getCount();
				int threshold = ((AdapterView<?>) contentView).getLastVisiblePosition();
				// With 20 items, a last visible position of 18 passes this check (18 >= 18) but 17
				// does not, and the row checked is that position minus the first visible one.
				if (threshold >= count - 2) {
					int index = (threshold - ((AdapterView<?>) contentView).getFirstVisiblePosition());
					View childView = ((ViewGroup) contentView).getChildAt(index);
					if (childView != null) {
						isBottom = (childView.getBottom() <= contentView.getBottom());
					}
				}
			} else if (orientation == LinearLayout.VERTICAL) {
				isBottom = true;
			}
		} else {
			View child = ((ViewGroup) contentView).getChildAt(0);
			if (child != null) {
				if(orientation == LinearLayout.HORIZONTAL) {
					// A 1000 px child inside a 400 px tall view is at the bottom once its scrollY
					// reaches 600.
					isBottom = contentView.getScrollY() >= child.getHeight() - this.getHeight();
				} else if(orientation == LinearLayout.VERTICAL) {
					isBottom = contentView.getScrollX() >= child.getWidth() - this.getWidth();
				}
			}
		}
		return isBottom;
	}

	/**
	 * Only runs when pullEnabled is set. It turns the active edge's arrow to -180 degrees on
	 * reaching the release state and back to 0 on returning to normal, over 250 ms; fillAfter
	 * keeps the final angle until the animation is cleared.
	 */
	public void animateArrow() {
		if(!this.pullEnabled) {
			return;
		}
		RotateAnimation currentAnimation = null;
		if (dragMode != MODE_BOTTOM) {
			if (refreshState == STATE_RELEASE) {

				arrowAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

				currentAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				arrowAnimation = currentAnimation;
			} else if (refreshState == STATE_NORMAL) {
				currentAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				arrowAnimation = currentAnimation;
			}
			// With any other refreshState no new animation is created, and the last one stored in
			// arrowAnimation is replayed.
			arrowAnimation.setInterpolator(new LinearInterpolator());
			arrowAnimation.setDuration(250);
			arrowAnimation.setFillAfter(true);
			pullArrow.startAnimation(arrowAnimation);
		} else {
			if (refreshState == STATE_RELEASE_BOTTOM) {
				currentAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				arrowAnimation = currentAnimation;
			} else if(refreshState == STATE_NORMAL) {
				currentAnimation = new RotateAnimation(-180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				arrowAnimation = currentAnimation;
			}
			arrowAnimation.setInterpolator(new LinearInterpolator());
			arrowAnimation.setDuration(250);
			arrowAnimation.setFillAfter(true);
			pushArrow.startAnimation(arrowAnimation);
		}
	}

	/**
	 * A non-null name in a vertical-scroll layout switches the footer to image mode, showing the
	 * arrow and hiding the label. A null name there falls back to the default icon and text mode.
	 * After that the container is remeasured so the hiding padding fits its new size.
	 */
	public void setPushImage(String imageName) {
		if (imageName != null) {
			pushImageName = imageName;
			if (orientation == LinearLayout.HORIZONTAL) {
				this.pushArrow.setVisibility(View.VISIBLE);
				this.pushText.setVisibility(View.GONE);
				pushState = STATE_PULL_UP;
			}
		} else {
			pushImageName = "";
			if (orientation == LinearLayout.HORIZONTAL) {
				pushImageName = PUSH_ICON_NAME;
				this.pushArrow.setVisibility(View.GONE);
				this.pushText.setVisibility(View.VISIBLE);
				pushState = STATE_PULL_DOWN;
			}
		}	
		Drawable pullArrowImage = ActionHandler.loadDrawableByName(pushImageName);
		pushArrow.setImageDrawable(pullArrowImage);

		measureView(this.pushContainer);
		// The threshold and the padding size are set together so moveContent and the padding stay
		// in step.
		footerHeight = pushHeight = pushContainer.getMeasuredHeight();
		footerWidth = pushWidth = pushContainer.getMeasuredWidth();

		if (orientation == LinearLayout.VERTICAL) {
			this.setPadding(-headerWidth, 0, -footerWidth, 0);
		} else {
			this.setPadding(0, -headerHeight, 0, -footerHeight);
		}
	}

	/**
	 * Same as setPushImage but for the header, and also updates headerTriggerWidth, the horizontal
	 * release threshold.
	 */
	public void setPullImage(String imageName) {
		if(imageName != null) {
			pullImageName = imageName;
			if (orientation == LinearLayout.HORIZONTAL) {
				this.pullArrow.setVisibility(View.VISIBLE);
				this.pullText.setVisibility(View.GONE);
				pullState = STATE_PULL_UP;
			}
		} else {
			pullImageName = "";
			if (orientation == LinearLayout.HORIZONTAL) {
				pullImageName = PULL_ICON_NAME;
				this.pullArrow.setVisibility(View.GONE);
				this.pullText.setVisibility(View.VISIBLE);
				pullState = STATE_PULL_DOWN;
			}
		}

		Drawable pullArrowImage = ActionHandler.loadDrawableByName(pullImageName);
		pullArrow.setImageDrawable(pullArrowImage);

		measureView(this.pullContainer);
		headerHeight = pullHeight = pullContainer.getMeasuredHeight();
		headerTriggerWidth = headerWidth = pullContainer.getMeasuredWidth();

		if (orientation == LinearLayout.VERTICAL) {
			this.setPadding(-headerWidth, 0, -footerWidth, 0);
		} else {
			this.setPadding(0, -headerHeight, 0, -footerHeight);
		}
	}

	/**
	 * Looks up a Resources object from the view's context through the reflected call and converts
	 * ICON_SIZE_DP into pixels for the arrow size.
	 */
	public void loadIconSize() {
		try {
			Context context = getContext();
			// Both member names are decoded at run time and looked up by reflection.
			short classKey = (short) (ClassNameKey.value() ^ 0x41d1);
			int[] classChars = new int[23];
			EncodedReader classReader = new EncodedReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int code = classReader.next();
				CharCodec codec = CharCodec.forCode(code);
				classChars[classLength] = codec.encode(classKey + classLength + codec.decode(code));
				classLength++;
			}
			Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = new Class[0];
			Object[] arguments = new Object[0];
			short methodKey = (short) (MethodNameKey.value() ^ 0x10db);
			int[] methodChars = new int[12];
			EncodedReader methodReader = new EncodedReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int code = methodReader.next();
				CharCodec codec = CharCodec.forCode(code);
				methodChars[methodLength] = codec.encode(codec.decode(code) - (methodKey + methodKey + methodLength));
				methodLength++;
			}
			Method accessor = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
			Object resources;
			try {
				accessor.setAccessible(true);
				resources = accessor.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				// Unwrapping the target exception means the caller sees the underlying failure
				// rather than the reflection wrapper.
				throw e.getCause();
			}
			// Adding 0.5 before the int cast rounds to the nearest pixel: density 2.0 gives 80.5,
			// which becomes 80, and density 1.5 gives 60.5, which becomes 60.
			this.iconSize = (int) (((Resources) resources).getDisplayMetrics().density * ICON_SIZE_DP + 0.5f);
		} catch (Throwable thrown) {
			// Any failure is rethrown unchecked, so it leaves the constructor and no view is
			// created.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The theme's text color and text settings are applied only along with a background drawable,
	 * so a theme whose buildDrawable returns null leaves the label with the default background and
	 * its current text settings.
	 */
	private void applyPushStyle() {
		if (pushText != null) {
			if (pushBackground != null) {
				this.pushText.setBackgroundDrawable(pushBackground);
				if (pushTheme != null) {
					this.pushText.setTextColor(pushTheme.getTextColor());
					pushTheme.applyToTextView(pushText);
				}
			} else {
				// Default background if no drawable set yet
				this.pushText.setBackgroundColor(Color.argb(255, 234, 243, 248));
			}
		}
	}


	private void applyPullStyle() {
		if (pullText != null) {
			if (pullBackground != null) {
				this.pullText.setBackgroundDrawable(pullBackground);
				if (pullTheme != null) {
					this.pullText.setTextColor(pullTheme.getTextColor());
					pullTheme.applyToTextView(pullText);
				}
			} else {
				this.pullText.setBackgroundColor(Color.argb(255, 234, 243, 248));
			}
		}
	}



	/**
	 * Restores the defaults used when a style is cleared: black 14 sp normal text on the light
	 * background. A null view is ignored, since labels exist only in vertical-scroll layouts.
	 */
	private void styleTextView(TextView textView) {
		if (textView == null) return;
		textView.setTextColor(this.getResources().getColor(android.R.color.black));
		textView.setTextSize(14);
		textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		textView.setBackgroundColor(Color.argb(255, 234, 243, 248)); 
	}

	/**
	 * Passing null clears the footer style and restores the label defaults. In both cases the
	 * footer is remeasured, because a new background or text size can change its height.
	 */
	public void setPushStyle(final ActionHandler style) {
		this.pushTheme = style;
		if(style != null) {
			this.pushBackground = style.buildDrawable();
			applyPushStyle();
		} else {
			this.pushBackground = null;
			this.styleTextView(pushText);
		}
		updatePadding();
	}

	public void setPullStyle(final ActionHandler style) {
		this.pullTheme = style;
		if(style != null) {
			this.pullBackground = style.buildDrawable();
			applyPullStyle();
		} else {
			this.pullBackground = null;
			this.styleTextView(pullText);
		}
		updatePadding();
	}

	/**
	 * Like setPullText, switches the header back to text mode and remeasures; the new text is
	 * shown only once moveContent passes the threshold.
	 */
	public void setPullReleaseText(String pullReleaseText) {
		this.pullReleaseText = pullReleaseText != null ? pullReleaseText : DEFAULT_RELEASE_TEXT;
		if (this.pullState == STATE_PULL_UP) {
			pullArrow.setVisibility(View.GONE);
			pullText.setVisibility(View.VISIBLE);
			pullState = STATE_PULL_DOWN;
		}
		updatePadding();
	}

	/**
	 * STATE_RELEASE_BOTTOM is 2, the image-mode value, so this check means the footer is showing
	 * an image and switches it back to text.
	 */
	public void setPushText(String pushLabel) {
		this.pushLabel = pushLabel != null ? pushLabel : DEFAULT_PUSH_TEXT;
		if (this.pushState == STATE_RELEASE_BOTTOM) {
			pushArrow.setVisibility(View.GONE);
			pushText.setVisibility(View.VISIBLE);
			pushState = STATE_PULL_DOWN;
		}
		updatePadding();
	}

	public void setPushReleaseText(String pushReleaseText) {
		this.pushReleaseText = pushReleaseText != null ? pushReleaseText : DEFAULT_RELEASE_TEXT;
		if (this.pushState == STATE_RELEASE_BOTTOM) {
			pushArrow.setVisibility(View.GONE);
			pushText.setVisibility(View.VISIBLE);
			pushState = STATE_PULL_DOWN;
		}
		updatePadding();
	}

	/**
	 * Needs setOrientationMode first: the layout is stacked along the scroll axis, so a horizontal
	 * scroll gives a horizontal row of header, content and footer. The containers are built even
	 * when their edge is off, but only added when enabled.
	 */
	public void setContent(View child) {
		this.contentView = child;
		if(orientation == LinearLayout.VERTICAL) {
			this.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			this.setOrientation(LinearLayout.VERTICAL);
		}
		buildPullView();
		buildPushView();
		if (this.hasHeader) {
			this.addView(this.pullContainer, 0);
			measureView(this.pullContainer);
			headerHeight = pullHeight = pullContainer.getMeasuredHeight();
			headerTriggerWidth = headerWidth = pullContainer.getMeasuredWidth();
		}
		// Weight 1 lets the content take all the space the header and footer leave.
		LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		this.addView(contentView, childParams);

		if (this.hasFooter) {
			// Index -1 appends the footer after the content.
			this.addView(this.pushContainer, -1);
			measureView(this.pushContainer);
			footerHeight = pushHeight = pushContainer.getMeasuredHeight();
			footerWidth = pushWidth = pushContainer.getMeasuredWidth();
		}

		// Header and footer sizes stay zero when those edges are off, so only the enabled
		// containers are pushed out of sight.
		if(orientation == LinearLayout.VERTICAL) {
			this.setPadding(-headerWidth, 0, -footerWidth, 0);
		} else {
			this.setPadding(0, -headerHeight, 0, -footerHeight);
		}
	}

	/**
	 * Measures a container that may not be laid out yet, so its size can be read right away. A
	 * positive fixed height is measured exactly, while MATCH_PARENT and WRAP_CONTENT heights, both
	 * negative constants, are measured unconstrained to get the natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidth = ViewGroup.getChildMeasureSpec(0, 0 , p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidth, childHeightSpec);
	}

	public View getContentView() {
		return this.contentView;
	}

	/**
	 * The posted task runs on the UI thread after the current pass rather than inside this call.
	 */
	public void applyLayoutParams(ViewGroup.LayoutParams params) {
		this.setLayoutParams(params);
		this.post(new LayoutRequestTask2(this));
	}

	/**
	 * The only source of listener callbacks; moveContent and notifyRefreshEvents dereference it
	 * directly, while onInterceptTouchEvent ignores touches while it is null.
	 */
	public void setRefreshListener(StateCallback actionHandler) {
		this.refreshListener = actionHandler;
	}

	/**
	 * Affects only arrow rotation; dragging and callbacks work without it.
	 */
	public void setPullEnabled(boolean pullEnabled) {
		this.pullEnabled = pullEnabled;
	}

	/**
	 * Asks the parent not to intercept at the start of every event and gives that back only when
	 * the motion runs across the scroll axis or no drag can start. Returning isDragging hands the
	 * rest of the gesture to onTouchEvent once a drag begins.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		((ViewGroup)(this.getParent())).requestDisallowInterceptTouchEvent(true);
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || this.refreshListener == null) {

			this.isDragging = false;
			return false;
		}

		// After a drag starts, every later move is claimed without checking the edges again.
		if (event.getAction() == MotionEvent.ACTION_MOVE && this.isDragging) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Both axes are recorded because the axis in use is only checked when the first move
			// arrives.
			if (this.canStartDrag()) {
				float down = event.getY();
				this.touchDownY = down;
				this.touchStartY = down;
				float downX = event.getX();
				this.touchDownX = downX;
				this.touchStartX = downX;
				this.isDragging = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.canStartDrag()) {
				float currentY = event.getY();
				float diff = currentY - touchStartY;
				float diffY = Math.abs(diff);
				float currentX = event.getX();
				float diffX = currentX - touchStartX;
				float diffXX = Math.abs(diffX);
				// For vertical scrolling a move must beat the slop and be mostly vertical. A
				// downward move (diff at least 1) at the top starts a header drag, and an upward
				// one at the bottom starts a footer drag; touchStartY is reset so moveContent
				// measures from touchDownY.
				if (orientation == LinearLayout.HORIZONTAL && diffY > touchSlop && diffY > diffXX) {
					if (this.canPullDown() && diff >= 1f && this.isAtTop())
					{
						touchStartY = currentY;
						isDragging = true;
						dragMode = MODE_PULL_DOWN;
					} else if (this.canPushUp() && (diff <= -1f) && this.isAtBottom()) {
						touchStartY = currentY;
						isDragging = true;
						dragMode = MODE_BOTTOM;
					}
				}
				else if (orientation == LinearLayout.VERTICAL && diffXX > touchSlop && diffXX > diffY) {
					if (this.canPullDown() && diffX >= 1f && this.isAtTop())
					{ 
						touchStartX = currentX;
						isDragging = true;
						dragMode = MODE_PULL_DOWN;
					} else if (this.canPushUp() && (diffX <= -1f) && this.isAtBottom()) {
						touchStartX = currentX;
						isDragging = true;
						dragMode = MODE_BOTTOM;
					}
				} else if ((orientation == LinearLayout.VERTICAL && diffY > diffXX) || (orientation == LinearLayout.HORIZONTAL && diffXX > diffY)) {
					((ViewGroup)(this.getParent())).requestDisallowInterceptTouchEvent(false);
				}
			} else {
				((ViewGroup)(this.getParent())).requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		return isDragging;
	}

	/**
	 * Package-private checks used only by onInterceptTouchEvent; MODE_DISABLED passes both, as in
	 * canStartDrag.
	 */
	boolean canPullDown() {
		return mode == MODE_PULL_DOWN || mode == MODE_PULL_BOTH || mode ==  MODE_DISABLED;
	}

	boolean canPushUp() {
		return mode == MODE_BOTTOM || mode == MODE_PULL_BOTH || mode ==  MODE_DISABLED;
	}

	/**
	 * Handles the gesture after interception and also takes ACTION_DOWN directly when an edge can
	 * start a drag, so later moves reach this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isDragging) {
				isDragging = false;
				// notifyRefreshEvents has to run first, because resetState sets refreshState back
				// to zero and the release callbacks would never fire.
				this.notifyRefreshEvents();
				this.resetState();
				consumed = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				if (orientation == LinearLayout.HORIZONTAL) {
					// Only the active axis is updated, and moveContent reads it against the fixed
					// down position.
					this.touchStartY = event.getY();
				} else if (orientation == LinearLayout.VERTICAL) {
					this.touchStartX = event.getX();
				}
				moveContent();
				consumed = true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (this.canStartDrag()) {
				if (orientation == LinearLayout.HORIZONTAL) {
					this.touchDownY = event.getY();
					this.touchStartY = touchDownY;
				} else if (orientation == LinearLayout.VERTICAL) {
					this.touchDownX = event.getX();
					this.touchStartX = touchDownX;
				}
				consumed = true;
			}
			break;
		}
		return consumed;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at run time, so the original throwable passes through unchanged; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

}
