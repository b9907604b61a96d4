/*
 * Wraps one content view between an optional header strip and footer strip, which negative padding
 * keeps hidden, and lets the user drag past the content's start or end to reveal them.
 * setScrollOrientation must come before setContentView, which builds both strips, adds them around
 * the content and pads them out of sight using their measured sizes. onInterceptTouchEvent decides
 * when an edge drag begins. onTouchEvent then scrolls the layout through moveContent, which moves
 * refreshState across the strip-size threshold. On release, dispatchStateCallbacks calls the
 * StateCallback listener, and only then does reset scroll back and clear the state.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PullPushLayout extends LinearLayout {

    /**
     * Public values for setScrollOrientation; the orientation field starts as vertical.
     */
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Values of refreshState: moveContent sets them during a drag, and dispatchStateCallbacks
     * reads them on release.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_PUSH_TO_REFRESH = 2;

    /**
     * Values of refreshMode, chosen once in the constructor from which strips are enabled.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_HEADER_ONLY = 1;
    private static final int MODE_FOOTER_ONLY = 2;
    private static final int MODE_BOTH = 3;

    /**
     * Values of touchMode, recording which edge the current drag started from: pull for the start
     * (header) edge, push for the end (footer) edge.
     */
    private static final int TOUCH_MODE_PULL = 1;
    private static final int TOUCH_MODE_PUSH = 2;

    /**
     * Damping factor: moveContent scrolls by the finger distance divided by 1.5, written there as
     * the same literal.
     */
    private static final float DRAG_RATE = 1.5F;
    private static final String LOG_TAG = "KonyPullPushView";

    private final String defaultPullText = "Pull to refresh";
    private final String defaultPushText = "Push to refresh";
    private final String defaultReleaseText = "Release to refresh";

    private View contentView;
    private StateCallback listener;

    /**
     * Position at ACTION_DOWN; moveContent measures the drag from here.
     */
    private float downY;
    private float downX;
    /**
     * Latest finger position, updated on each move while dragging, so that downY - startY is the
     * total travel.
     */
    private float startY;
    private float startX;
    /**
     * Distance in pixels a move must exceed along the scroll axis before onInterceptTouchEvent
     * starts a drag.
     */
    private float touchSlop;

    private int refreshState;
    private int refreshMode;
    /**
     * Measured strip sizes; they are both the hidden padding and the scroll distance a drag must
     * pass to arm a refresh.
     */
    private int headerHeight;
    private int footerHeight;
    private int touchMode;
    private int orientation = ORIENTATION_VERTICAL;

    /**
     * Texts shown in the vertical strips below and above the threshold; null setters restore the
     * defaults.
     */
    private String headerPullText = defaultPullText;
    private String headerReleaseText = defaultReleaseText;

    private String footerPushText = defaultPushText;
    private String footerReleaseText = defaultReleaseText;

    private TextView headerText;
    private TextView footerText;

    /**
     * Optional styles; when set, their drawables replace the default background of the strip
     * texts.
     */
    private ActionHandler headerStyle;
    private ActionHandler footerStyle;

    private Drawable headerBackground;
    private Drawable footerBackground;

    private ImageView headerArrow;
    private ImageView footerArrow;
    /**
     * Only the horizontal strips carry arrows; this holds the last rotation started on one.
     */
    private RotateAnimation arrowAnimation;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private Context context;
    private boolean headerEnabled;
    private boolean footerEnabled;
    /**
     * True from the move that passes touchSlop until the following up or cancel.
     */
    private boolean dragging;

    /**
     * No children are added here; headerEnabled and footerEnabled also decide later, in
     * setContentView, which strips are attached.
     */
    public PullPushLayout(Context context, boolean enableHeader, boolean enableFooter, ViewGroup.LayoutParams layoutParams) {
        super(context);
        dragging = false;
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop()-22;
        headerEnabled = enableHeader;
        footerEnabled = enableFooter;
        if(enableHeader && enableFooter) {
            refreshMode = MODE_BOTH;
        } else if(enableHeader) {
            refreshMode = MODE_HEADER_ONLY;
        } else if(enableFooter) {
            refreshMode = MODE_FOOTER_ONLY;
        } else {
            refreshMode = MODE_NONE;
        }
        // With null params the layout fills its parent on both axes.
        if(layoutParams != null) {
            setLayoutParams(layoutParams);
        } else {
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Scrolls the layout to follow the drag and updates refreshState and the strip text or arrow,
     * returning whether the scroll offset changed. Vertical push example: downY=500, startY=200
     * gives max(300,0)/1.5 = 200, so scrollTo(0,200); with footerHeight 120, 200 > 120 arms
     * STATE_PUSH_TO_REFRESH. Pull example: downY=100, startY=400 gives -300/1.5 = -200, which
     * scrolls upward to uncover the header. The max/min clamp keeps the offset on the side of the
     * strip being revealed, so moving back past the down point yields 0.
     */
    private boolean moveContent() {
        boolean scrolled = false;
        if(orientation == ORIENTATION_VERTICAL) {
            int currentScroll = getScrollY();
            int newScroll = 0;
            // The footer side is used only if the listener reports isVisible; otherwise newScroll
            // stays 0 and the content snaps back to rest.
            if(touchMode == TOUCH_MODE_PUSH) {
                if(listener.isVisible()) {
                    int delta = (int)Math.round(Math.max(downY - startY, 0.0F) / 1.5F);
                    if(footerHeight < Math.abs(delta)) {
                        footerText.setText(footerReleaseText);
                        refreshState = STATE_PUSH_TO_REFRESH;
                    } else {
                        footerText.setText(footerPushText);
                        refreshState = STATE_IDLE;
                    }
                    newScroll = delta;
                }
            } else if(listener.isReady()) {
                int delta = (int)Math.round(Math.min(downY - startY, 0.0F) / 1.5F);
                if(headerHeight < Math.abs(delta)) {
                    headerText.setText(headerReleaseText);
                    refreshState = STATE_PULL_TO_REFRESH;
                } else {
                    headerText.setText(headerPullText);
                    refreshState = STATE_IDLE;
                }
                newScroll = delta;
            }
            scrollTo(0, newScroll);
            scrolled = currentScroll != newScroll;
        } else {
            int currentScroll = getScrollX();
            int newScroll = 0;
            if(touchMode == TOUCH_MODE_PUSH) {
                if(listener.isVisible()) {
                    int delta = (int)Math.round(Math.max(downX - startX, 0.0F) / 1.5F);
                    if(Math.abs(delta) <= footerHeight) {
                        if(refreshState != STATE_IDLE) {
                            refreshState = STATE_IDLE;
                            updateArrowAnimation();
                        }
                    } else if(refreshState != STATE_PUSH_TO_REFRESH) {
                        refreshState = STATE_PUSH_TO_REFRESH;
                        updateArrowAnimation();
                    }
                    newScroll = delta;
                }
            } else if(listener.isReady()) {
                int delta = (int)Math.round(Math.min(downX - startX, 0.0F) / 1.5F);
                if(Math.abs(delta) >= headerHeight) {
                    if(refreshState != STATE_PULL_TO_REFRESH) {
                        refreshState = STATE_PULL_TO_REFRESH;
                        updateArrowAnimation();
                    }
                } else if(refreshState != STATE_IDLE) {
                    refreshState = STATE_IDLE;
                    updateArrowAnimation();
                }
                newScroll = delta;
            }
            scrollTo(newScroll, 0);
            scrolled = currentScroll != newScroll;
        }
        return scrolled;
    }

    /**
     * Remeasures each enabled strip and reapplies the hiding padding; a disabled strip contributes
     * 0 and leaves its height field untouched.
     */
    private void updatePadding() {
        int headerH = 0;
        if(headerEnabled) {
            measureChild(headerLayout);
            headerH = headerLayout.getMeasuredHeight();
            headerHeight = headerH;
        }
        int footerH = 0;
        if(footerEnabled) {
            measureChild(footerLayout);
            footerH = footerLayout.getMeasuredHeight();
            footerHeight = footerH;
        }
        if(orientation == ORIENTATION_HORIZONTAL) {
            setPadding(-headerH, 0, -footerH, 0);
        } else {
            setPadding(0, -headerH, 0, -footerH);
        }
    }

    /**
     * Chooses the arrow on the edge of the last drag; the arrow views are created only for
     * horizontal orientation.
     */
    private void clearArrowAnimation() {
        View arrow = (touchMode != TOUCH_MODE_PUSH) ? headerArrow : footerArrow;
        arrow.clearAnimation();
    }

    /**
     * Runs on release, before reset clears refreshState. The edge checks are independent of the
     * armed state, so one release at the top with a pull armed can call both onStop and onCreate.
     * Each callback is gated by its own listener predicate.
     */
    private void dispatchStateCallbacks() {
        if(isAtTop()) {
            KonyApplication.yg().hmg(0, LOG_TAG, "KonyRefreshView RAISE REACHED TO TOP--------");
            if(listener.isEnabled()) {
                listener.onStop();
            }
        }
        if(isAtBottom()) {
            KonyApplication.yg().hmg(0, LOG_TAG, "KonyRefreshView RAISE REACHED TO BOTTOM--------");
            if(listener.isActive()) {
                listener.onPause();
            }
        }
        if(refreshState == STATE_PULL_TO_REFRESH) {
            KonyApplication.yg().hmg(0, LOG_TAG, "KonyRefreshView RAISE_PULL_TO_REFRESH--------");
            if(listener.isReady()) {
                listener.onCreate();
            }
        } else if(refreshState == STATE_PUSH_TO_REFRESH) {
            KonyApplication.yg().hmg(0, LOG_TAG, "KonyRefreshView RAISE_PUSH_TO_REFRESH--------");
            if(listener.isVisible()) {
                listener.onDestroy();
            }
        }
    }

    /**
     * Restores the default text look when a style is removed; null is ignored because a strip may
     * have no text view.
     */
    private void styleTextView(TextView textView) {
        if(textView == null) return;
        textView.setTextColor(getResources().getColor(android.R.color.black));
        textView.setTextSize(14F);
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        textView.setBackgroundColor(Color.argb(255, 234, 243, 248));
    }

    /**
     * Gate for starting a gesture at all: the content must be at an edge that the mode allows. Any
     * unknown mode value gives false.
     */
    private boolean canStartDrag() {
        switch(refreshMode) {
        case MODE_NONE:
            return isAtBottom() || isAtTop();
        case MODE_BOTH:
            return isAtBottom() || isAtTop();
        case MODE_HEADER_ONLY:
            return isAtTop();
        case MODE_FOOTER_ONLY:
            return isAtBottom();
        }
        return false;
    }

    /**
     * Vertical orientation builds a centred text strip; horizontal builds an arrow-only strip, so
     * footerText stays null there. Any Throwable, checked ones included, is rethrown unchecked
     * through sneakyThrow.
     */
    private void createFooterView() {
        try {
            if(orientation == ORIENTATION_VERTICAL) {
                footerLayout = new LinearLayout(context);
                footerLayout.setOrientation(LinearLayout.VERTICAL);
                footerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                LinearLayout footerContainer = new LinearLayout(context);
                footerContainer.setBackgroundColor(Color.argb(255, 234, 243, 248));
                footerContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                footerText = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                footerText.setLayoutParams(textParams);
                footerText.setGravity(Gravity.CENTER_HORIZONTAL);
                footerText.setTextColor(getResources().getColor(android.R.color.black));
                footerText.setText(footerPushText);
                footerContainer.addView(footerText);
                footerLayout.addView(footerContainer);
            } else if(orientation == ORIENTATION_HORIZONTAL) {
                footerLayout = new LinearLayout(context);
                footerLayout.setOrientation(LinearLayout.HORIZONTAL);
                footerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                footerArrow = new ImageView(context);
                // Looks up the arrow image's resource id by reflection on the app context.
                Context appContext = KonyMain.getAppContext();
                // The class and method names used for reflection are produced at runtime by the
                // helper decoders.
                Class<?> resourcesOwnerClass = Class.forName(StringCipher.decode("", (short)(SaltSource.get() ^ 0x747a),
                        (short)(SaltSource.get() ^ 0x5524)));
                Method resourcesGetter = resourcesOwnerClass.getMethod(KeyedDecoder.unmask("",
                        (short)(MaskSource.get() ^ 0x57a4)), new Class[0]);
                Object resourcesResult;
                try {
                    resourcesGetter.setAccessible(true);
                    resourcesResult = resourcesGetter.invoke(appContext, new Object[0]);
                } catch(InvocationTargetException e) {
                    // Unwraps the reflective wrapper so that the outer catch rethrows the getter's
                    // own exception.
                    throw e.getCause();
                }
                Resources res = (Resources)resourcesResult;
                Context packageContext = KonyMain.getAppContext();
                short classSalt = (short)(SaltSource.get() ^ 0x1be3);
                short classStep = (short)(SaltSource.get() ^ 0x635c);
                int[] classChars = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while(classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Writes one array slot per input code point, so classLength ends as the
                    // decoded name's length.
                    classChars[classLength] = codec.fromInt((classLength * classStep ^ classSalt) + codec.toInt(codePoint));
                    classLength++;
                }
                Class<?> packageOwnerClass = Class.forName(new String(classChars, 0, classLength));
                short methodSalt = (short)(MaskSource.get() ^ 0x783f);
                int[] methodChars = new int[14];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while(methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toInt(codePoint);
                    methodChars[methodLength] = codec.fromInt((KeyedDecoder.key[methodLength % KeyedDecoder.key.length] ^ methodSalt + methodSalt + methodLength) + value);
                    methodLength++;
                }
                Method packageGetter = packageOwnerClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
                Object packageResult;
                try {
                    packageGetter.setAccessible(true);
                    packageResult = packageGetter.invoke(packageContext, new Object[0]);
                } catch(InvocationTargetException e) {
                    throw e.getCause();
                }
                // Used as the package argument of the identifier lookup below.
                String packageName = (String)packageResult;
                String resourceName = KeyedDecoder.decode("A<9>=I=ORFX", (short)(KeySource.get() ^ 0xffff8378));
                short typeSalt = (short)(SaltSource.get() ^ 0x1b8a);
                short typeStep = (short)(SaltSource.get() ^ 0x16d5);
                int[] typeChars = new int[8];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while(typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeChars[typeLength] = codec.fromInt(typeSalt + typeLength + codec.toInt(codePoint) + typeStep);
                    typeLength++;
                }
                // Resources.getIdentifier yields 0 when no resource matches the name, type and
                // package.
                int arrowId = res.getIdentifier(resourceName, new String(typeChars, 0, typeLength), packageName);
                footerArrow.setBackgroundResource(arrowId);
                // Keeps the arrow at its own size, centred across the strip's thickness.
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                arrowParams.gravity = Gravity.CENTER_VERTICAL;
                footerArrow.setLayoutParams(arrowParams);
                footerLayout.addView(footerArrow);
            }
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For adapter views the top means first position 0 in vertical mode and always in horizontal
     * mode. Other views count as at the top when their own scroll offset is 0.
     */
    private boolean isAtTop() {
        boolean result = false;
        if(contentView instanceof AdapterView) {
            if(orientation == ORIENTATION_VERTICAL) {
                result = ((AdapterView)contentView).getFirstVisiblePosition() == 0;
            } else if(orientation == ORIENTATION_HORIZONTAL) {
                result = true;
            }
        } else if(orientation == ORIENTATION_VERTICAL) {
            result = contentView.getScrollY() == 0;
        } else if(orientation == ORIENTATION_HORIZONTAL) {
            result = contentView.getScrollX() == 0;
        }
        return result;
    }

    /**
     * Mirrors createFooterView for the start edge: a text strip when vertical, a reflectively
     * resolved arrow image when horizontal, so headerText stays null in horizontal mode.
     */
    private void createHeaderView() {
        try {
            if(orientation == ORIENTATION_VERTICAL) {
                headerLayout = new LinearLayout(context);
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                LinearLayout headerContainer = new LinearLayout(context);
                headerContainer.setBackgroundColor(Color.argb(255, 234, 243, 248));
                headerContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                headerText = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                headerText.setLayoutParams(textParams);
                headerText.setGravity(Gravity.CENTER_HORIZONTAL);
                headerText.setTextColor(getResources().getColor(android.R.color.black));
                headerText.setText(headerPullText);
                headerContainer.addView(headerText);
                headerLayout.addView(headerContainer);
            } else if(orientation == ORIENTATION_HORIZONTAL) {
                headerLayout = new LinearLayout(context);
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                headerArrow = new ImageView(context);
                // Looks up the arrow image's resource id by reflection on the app context.
                Context appContext = KonyMain.getAppContext();
                short classSalt = (short)(KeySource.get() ^ 0xffff991b);
                int[] classChars = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while(classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each output code point subtracts a key byte combined with the salt and
                    // position from the input code point.
                    classChars[classLength] = codec.fromInt(codec.toInt(codePoint) - (KeyedDecoder.key[classLength % KeyedDecoder.key.length] ^ classSalt + classLength));
                    classLength++;
                }
                Class<?> resourcesOwnerClass = Class.forName(new String(classChars, 0, classLength));
                short methodSalt = (short)(KeySource.get() ^ 0xffffaf5d);
                short methodStep = (short)(KeySource.get() ^ 0xffff85e9);
                int[] methodChars = new int[12];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while(methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodChars[methodLength] = codec.fromInt(codec.toInt(codePoint) - (methodLength * methodStep ^ methodSalt));
                    methodLength++;
                }
                Method resourcesGetter = resourcesOwnerClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
                Object resourcesResult;
                try {
                    resourcesGetter.setAccessible(true);
                    resourcesResult = resourcesGetter.invoke(appContext, new Object[0]);
                } catch(InvocationTargetException e) {
                    // Same unwrapping as above, so callers see the getter's original failure.
                    throw e.getCause();
                }
                Resources res = (Resources)resourcesResult;
                Context packageContext = KonyMain.getAppContext();
                Class<?> packageOwnerClass = Class.forName(StringScrambler.unscramble("", (short)(KeySource.get() ^ 0xffffff27),
                        (short)(KeySource.get() ^ 0xfffff46e)));
                Method packageGetter = packageOwnerClass.getMethod(KeyedDecoder.unscramble("", (short)(SaltSource.get() ^ 0x272e)), new Class[0]);
                Object packageResult;
                try {
                    packageGetter.setAccessible(true);
                    packageResult = packageGetter.invoke(packageContext, new Object[0]);
                } catch(InvocationTargetException e) {
                    throw e.getCause();
                }
                String packageName = (String)packageResult;
                String resourceName = TextDecoder.decode("", (short)(OffsetSource.get() ^ 0x37b2));
                short typeSalt = (short)(ShiftSource.get() ^ 0xffffc9b2);
                short typeStep = (short)(ShiftSource.get() ^ 0xffff9af8);
                int[] typeChars = new int[8];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while(typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toInt(codePoint);
                    typeChars[typeLength] = codec.fromInt((KeyedDecoder.key[typeLength % KeyedDecoder.key.length] ^ typeSalt + typeSalt + typeLength * typeStep) + value);
                    typeLength++;
                }
                // An id of 0 from this lookup means no match was found.
                int arrowId = res.getIdentifier(resourceName, new String(typeChars, 0, typeLength), packageName);
                headerArrow.setBackgroundResource(arrowId);
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                arrowParams.gravity = Gravity.CENTER_VERTICAL;
                headerArrow.setLayoutParams(arrowParams);
                headerLayout.addView(headerArrow);
            }
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For vertical adapter views, the bottom means the last visible position is within the final
     * two items and that item's bottom edge is not below the content's bottom. Example: count 20,
     * last visible 18 passes 18 >= 18, and then the child at 18 - firstVisible is checked.
     */
    private boolean isAtBottom() {
        boolean result = false;
        if(contentView instanceof AdapterView) {
            if(orientation == ORIENTATION_VERTICAL) {
                int count = ((AdapterView)contentView).getCount();
                int lastVisible = ((AdapterView)contentView).getLastVisiblePosition();
                if(lastVisible >= count - 2) {
                    int relativePos = lastVisible - ((AdapterView)contentView).getFirstVisiblePosition();
                    View lastItem = ((ViewGroup)contentView).getChildAt(relativePos);
                    if(lastItem != null) {
                        result = lastItem.getBottom() <= contentView.getBottom();
                    }
                }
            } else if(orientation == ORIENTATION_HORIZONTAL) {
                result = true;
            }
        } else {
            // Other content must be a ViewGroup whose first child is the scrolled body. Example:
            // scrollY 800, child height 2000 and layout height 1200 gives 800 >= 800, which counts
            // as the bottom. A group with no children is never at the bottom.
            View firstChild = ((ViewGroup)contentView).getChildAt(0);
            if(firstChild != null) {
                if(orientation == ORIENTATION_VERTICAL) {
                    result = contentView.getScrollY() >= firstChild.getHeight() - getHeight();
                } else if(orientation == ORIENTATION_HORIZONTAL) {
                    result = contentView.getScrollX() >= firstChild.getWidth() - getWidth();
                }
            }
        }
        return result;
    }

    /**
     * Measures a strip without a parent pass. Width comes from its layout width against an empty
     * spec; height is exact when positive, otherwise unspecified, so the strip reports its natural
     * height.
     */
    private void measureChild(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp == null) {
            lp = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int heightSpec;
        if(lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /**
     * The style's text colour and extra settings apply only together with its drawable; without a
     * drawable, only the default background colour is restored.
     */
    private void applyFooterBackground() {
        if(footerText != null) {
            if(footerBackground != null) {
                footerText.setBackgroundDrawable(footerBackground);
                if(footerStyle != null) {
                    footerText.setTextColor(footerStyle.getTextColor());
                    footerStyle.applyToTextView(footerText);
                }
            } else {
                footerText.setBackgroundColor(Color.argb(255, 234, 243, 248));
            }
        }
    }

    private void applyHeaderBackground() {
        if(headerText != null) {
            if(headerBackground != null) {
                headerText.setBackgroundDrawable(headerBackground);
                if(headerStyle != null) {
                    headerText.setTextColor(headerStyle.getTextColor());
                    headerStyle.applyToTextView(headerText);
                }
            } else {
                headerText.setBackgroundColor(Color.argb(255, 234, 243, 248));
            }
        }
    }

    public void setPushToRefreshText(String text) {
        footerPushText = (text == null) ? defaultPushText : text;
    }

    /**
     * Setting the style must come before updatePadding, since a new drawable or text settings can
     * change the strip height that the padding hides.
     */
    public void setHeaderStyle(ActionHandler style) {
        headerStyle = style;
        if(headerStyle != null) {
            headerBackground = style.buildDrawable();
            applyHeaderBackground();
        } else {
            headerBackground = null;
            styleTextView(headerText);
        }
        updatePadding();
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Called after release callbacks. Vertical mode recomputes heights from the text views' last
     * measured sizes and reapplies the padding; horizontal mode stops the arrow rotation. Both
     * return the scroll to the origin.
     */
    public void reset() {
        dragging = false;
        refreshState = STATE_IDLE;
        if(orientation == ORIENTATION_HORIZONTAL) {
            clearArrowAnimation();
        } else {
            headerHeight = headerText != null ? headerText.getMeasuredHeight() : 0;
            footerHeight = footerText != null ? footerText.getMeasuredHeight() : 0;
            setPadding(0, -headerHeight, 0, -footerHeight);
        }
        scrollTo(0, 0);
    }

    public void setFooterStyle(ActionHandler style) {
        footerStyle = style;
        if(footerStyle != null) {
            footerBackground = style.buildDrawable();
            applyFooterBackground();
        } else {
            footerBackground = null;
            styleTextView(footerText);
        }
        updatePadding();
    }

    public void onHeaderReady(View view) {
    }

    public void setListener(StateCallback callback) {
        listener = callback;
    }

    /**
     * Applies the params now and posts a task built with this layout to run later on the UI
     * thread.
     */
    public void setLayoutParamsDeferred(ViewGroup.LayoutParams lp) {
        setLayoutParams(lp);
        post(new ViewRelayoutTask(this));
    }

    /**
     * Raises the same callback as a release at the top, gated by the same predicate.
     */
    public void triggerTopRefresh() {
        if(listener.isEnabled()) {
            listener.onStop();
        }
    }

    public void onFooterReady(View view) {
    }

    /**
     * Reports whether end-edge drags may start in the current mode.
     */
    boolean canPushToRefresh() {
        return refreshMode == MODE_FOOTER_ONLY || refreshMode == MODE_BOTH || refreshMode == MODE_NONE;
    }

    /**
     * Reports whether start-edge drags may start in the current mode.
     */
    boolean canPullToRefresh() {
        return refreshMode == MODE_HEADER_ONLY || refreshMode == MODE_BOTH || refreshMode == MODE_NONE;
    }

    /**
     * Assigns the vertical header's armed text, with null restoring the default.
     */
    public void setFooterReleaseText(String text) {
        headerReleaseText = (text == null) ? defaultReleaseText : text;
    }

    /**
     * Read by setContentView and the strip builders, so it must be set first; changing it later
     * does not rebuild the strips.
     */
    public void setScrollOrientation(int orient) {
        orientation = orient;
    }

    public void setHeaderPullText(String text) {
        headerPullText = (text == null) ? defaultPullText : text;
    }

    /**
     * Order of children: header at index 0, then the content weighted to fill the rest, then the
     * footer appended with index -1. The negative padding from the measured strips pushes both
     * strips outside the visible area.
     */
    public void setContentView(View view) {
        contentView = view;
        if(orientation == ORIENTATION_HORIZONTAL) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
        createHeaderView();
        createFooterView();
        int headerH = 0;
        if(headerEnabled) {
            addView(headerLayout, 0);
            measureChild(headerLayout);
            headerH = headerLayout.getMeasuredHeight();
            headerHeight = headerH;
        }
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F);
        addView(contentView, contentParams);
        int footerH = 0;
        if(footerEnabled) {
            addView(footerLayout, -1);
            measureChild(footerLayout);
            footerH = footerLayout.getMeasuredHeight();
            footerHeight = footerH;
        }
        if(orientation == ORIENTATION_HORIZONTAL) {
            setPadding(-headerH, 0, -footerH, 0);
        } else {
            setPadding(0, -headerH, 0, -footerH);
        }
    }

    /**
     * Claims the gesture from ancestors on every event, then hands it back when the motion runs
     * along the cross axis or the content is not at an allowed edge. Once dragging, it returns
     * true so later events go to onTouchEvent. Example: vertical, at the top, finger down 30px and
     * sideways 5px beyond the slop starts a pull; startY jumps to the current y while downY stays,
     * so the scroll includes the slop distance already travelled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ((ViewGroup)getParent()).requestDisallowInterceptTouchEvent(true);
        // Without a listener no drag can start, which keeps moveContent from running without one.
        if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || listener == null) {
            dragging = false;
            return false;
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        switch(event.getAction()) {
        // Other actions, such as extra pointers, keep the current decision.
        default:
            return dragging;

        case MotionEvent.ACTION_DOWN:
            // Down records positions only at an allowed edge and clears any stale drag flag.
            if(canStartDrag()) {
                downY = event.getY();
                startY = downY;
                downX = event.getX();
                startX = downX;
                dragging = false;
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if(canStartDrag()) {
                float y = event.getY();
                float deltaY = y - startY;
                float absDeltaY = Math.abs(deltaY);
                float x = event.getX();
                float deltaX = x - startX;
                float absDeltaX = Math.abs(deltaX);
                if(orientation == ORIENTATION_VERTICAL && absDeltaY > touchSlop && absDeltaY > absDeltaX) {
                    if(canPullToRefresh() && deltaY >= 1.0F && isAtTop()) {
                        startY = y;
                        dragging = true;
                        touchMode = TOUCH_MODE_PULL;
                    } else if(canPushToRefresh() && deltaY <= -1.0F && isAtBottom()) {
                        startY = y;
                        dragging = true;
                        touchMode = TOUCH_MODE_PUSH;
                    }
                } else if(orientation == ORIENTATION_HORIZONTAL && absDeltaX > touchSlop && absDeltaX > absDeltaY) {
                    if(canPullToRefresh() && deltaX >= 1.0F && isAtTop()) {
                        startX = x;
                        dragging = true;
                        touchMode = TOUCH_MODE_PULL;
                    } else if(canPushToRefresh() && deltaX <= -1.0F && isAtBottom()) {
                        startX = x;
                        dragging = true;
                        touchMode = TOUCH_MODE_PUSH;
                    }
                } else if((orientation == ORIENTATION_HORIZONTAL && absDeltaY > absDeltaX) || (orientation == ORIENTATION_VERTICAL && absDeltaX > absDeltaY)) {
                    ((ViewGroup)getParent()).requestDisallowInterceptTouchEvent(false);
                }
            } else {
                ((ViewGroup)getParent()).requestDisallowInterceptTouchEvent(false);
            }
            break;
        }
        return dragging;
    }

    /**
     * Handles events that the intercept passed on, or that no child consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
        default:
            return false;

        // Returning true at an edge keeps the rest of the gesture coming to this view.
        case MotionEvent.ACTION_DOWN:
            if(canStartDrag()) {
                if(orientation == ORIENTATION_VERTICAL) {
                    downY = event.getY();
                    startY = downY;
                } else if(orientation == ORIENTATION_HORIZONTAL) {
                    downX = event.getX();
                    startX = downX;
                }
                return true;
            } else {
                return false;
            }

        // The callbacks must read refreshState before reset clears it back to idle.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(dragging) {
                dragging = false;
                dispatchStateCallbacks();
                reset();
                return true;
            } else {
                return false;
            }

        // Records the newest finger position and lets moveContent recompute the scroll from
        // downX/downY.
        case MotionEvent.ACTION_MOVE:
            if(dragging) {
                if(orientation == ORIENTATION_VERTICAL) {
                    startY = event.getY();
                } else if(orientation == ORIENTATION_HORIZONTAL) {
                    startX = event.getX();
                }
                moveContent();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Raises the same callback as a release at the bottom, gated by the same predicate.
     */
    public void triggerBottomRefresh() {
        if(listener.isActive()) {
            listener.onPause();
        }
    }

    /**
     * Sets the text shown in the vertical footer once a push passes footerHeight; null restores
     * the default.
     */
    public void setFooterReleaseTextAlt(String text) {
        footerReleaseText = (text == null) ? defaultReleaseText : text;
    }

    /**
     * Picks the header or footer arrow from touchMode and rotates it 0 to -180 degrees when its
     * threshold state is entered, or back to 0 when idle. The rotation turns around the arrow's
     * own centre over 250 ms, and fillAfter holds the final angle between events.
     */
    public void updateArrowAnimation() {
        if(touchMode != TOUCH_MODE_PUSH) {
            if(refreshState == STATE_PULL_TO_REFRESH) {
                arrowAnimation = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
            } else if(refreshState == STATE_IDLE) {
                arrowAnimation = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
            }
            arrowAnimation.setInterpolator(new LinearInterpolator());
            arrowAnimation.setDuration(250L);
            arrowAnimation.setFillAfter(true);
            headerArrow.startAnimation(arrowAnimation);
        } else {
            if(refreshState == STATE_PUSH_TO_REFRESH) {
                arrowAnimation = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
            } else if(refreshState == STATE_IDLE) {
                arrowAnimation = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
            }
            arrowAnimation.setInterpolator(new LinearInterpolator());
            arrowAnimation.setDuration(250L);
            arrowAnimation.setFillAfter(true);
            footerArrow.startAnimation(arrowAnimation);
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked ones included, propagates without
     * being declared. The method never returns, and its return type lets callers write throw
     * sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
