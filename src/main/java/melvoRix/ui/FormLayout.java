/*
 * Builds the native view for one form: a RelativeLayout that stacks a full-size backdrop, a title
 * bar, an optional toolbar, header and footer strips, a content container with a progress bar, and
 * optionally a navigation drawer. The constructor lays out the fixed parts. setFormType must run
 * before the content methods, because it creates the container and contentParams that padding,
 * child routing, form states and visibility rules rely on. setFormLayout then applies padding,
 * background, title and drawer toggle and passes the form to the activity. Incoming children are
 * routed by type to header, footer or container. Touches go through an optional clip region, then
 * the children, an observer and any registered gesture detectors.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * Native implementation of a Form
 *
 */
public class FormLayout extends RelativeLayout implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, CanvasComponent
{
	/**
	 * Drawer kinds parsed by setDrawerType. initDrawer and setFormLayout read them back from the
	 * static drawerType.
	 */
	public static final int DRAWER_TEMPORARY = 0;
	public static final int DRAWER_PERSISTENT = 1;
	public static final int DRAWER_PERMANENT = 2;
	/**
	 * Inputs of setSupportedOrientation, which maps each to a stored orientation code and name.
	 */
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;
	public static final int ORIENTATION_BOTH = 2;
	public static final int FORM_STATE_DEFAULT = 0;
	/**
	 * Codes matching the cases of playAnimation. ANIM_GROW_BOTTOM_LEFT and ANIM_GROW_BOTTOM share
	 * the value 8, so both select the same case.
	 */
	public static final int ANIM_IN_BOTTOM = 1;
	public static final int ANIM_IN_LEFT = 2;
	public static final int ANIM_IN_RIGHT = 3;
	public static final int ANIM_OUT_RIGHT = 4;
	public static final int ANIM_OUT_LEFT = 5;
	public static final int ANIM_GROW_CENTER = 6;
	public static final int ANIM_GROW_TOP_RIGHT = 7;
	public static final int ANIM_GROW_BOTTOM_LEFT = 8;
	public static final int ANIM_GROW_BOTTOM = 8;
	public static final int ANIM_FANCY = 9;
	public static final int ANIM_SLIDE_DOWN = 10;
	/**
	 * playAnimation gives resource-based animations the short duration and the built-in slide
	 * animations the long one.
	 */
	public static final int ANIM_DURATION_SHORT = 400;
	public static final int ANIM_DURATION_LONG = 800;
	/**
	 * These values fall in the 5 to 10 range that applyFormState treats as moving the content out
	 * of its container; setFlowScrollable uses 10.
	 */
	public static final int TRANSITION_FADE = 5;
	public static final int TRANSITION_SLIDE_RIGHT = 6;
	public static final int TRANSITION_SLIDE_LEFT = 7;
	public static final int TRANSITION_SLIDE_UP = 9;
	public static final int TRANSITION_SLIDE_DOWN = 10;
	public static final int VERTICAL_CENTER = 16;
	public static final int VERTICAL_BOTTOM = 32;
	public static final int VERTICAL_FILL = 256;
	public static final int TITLE_STATE_ONE = 1;
	/**
	 * Match the ids that initLayout gives headerContainer and footerContainer. setTitleVisible and
	 * setFooterVisible anchor the content to them by these numbers.
	 */
	public static final int HEADER_ID = 3;
	public static final int FOOTER_ID = 4;
	public static final int GRID_LAYOUT = 3;
	public static final int STATE_THREE = 3;
	public static final int STACK_LAYOUT = 4;
	public static final int ALIGN_CENTER = 4;

	private static final String LOG_TAG = "KonyForm";

	/**
	 * View ids obtained from KonyMain.Qg by name. The RelativeLayout rules in initLayout and
	 * setFormType use them to refer to the title bar, content container and toolbar.
	 */
	public static final int TITLE_LAYOUT = KonyMain.Qg("TITLE_LAYOUT");
	public static final int SCROLL_LAYOUT = KonyMain.Qg("SCROLL_LAYOUT");
	public static final int ACTIONBAR_LAYOUT = KonyMain.Qg("ACTIONBAR_LAYOUT");

	static int modeNone = 0;
	static int modeOne = 1;
	static int modeTwo = 2;
	static int modeThree = 3;

	/**
	 * Static, so every FormLayout shares one drawer type. It stays -1 until setDrawerType runs.
	 * With -1, initDrawer builds a DrawerContainer and setFormLayout applies neither the permanent
	 * nor the indicator setup.
	 */
	private static byte drawerType = -1;

	/**
	 * Class-wide styles: the instance methods getDefaultStyle, setDefaultStyle, getSecondaryStyle
	 * and setSecondaryStyle read and write these shared fields.
	 */
	public static SkinStyle secondaryStyle;
	public static SkinStyle defaultStyle;

	/**
	 * Set together by setBackgroundStyle. The style's border size also feeds applyPadding, and the
	 * drawable is painted onto the backdrop.
	 */
	private SkinStyle backgroundStyle;
	private Drawable background;
	private String title, secondaryTitle;
	
	public ProgressBar progressBar;
	
	private TextView titleView;
	private String formName;
	private FormEventHandler eventHandler;
	
	private Rect safeInsets = new Rect(0, 0, 0, 0);
	/**
	 * Base padding of the content container, captured once when setFormType creates it.
	 * applyPadding adds the border on top of this, so repeated calls do not accumulate.
	 */
	private Rect paddingRect = new Rect(0, 0, 0, 0);
	
	public int layoutMode = 1;
	
	/**
	 * Holds MenuEntry objects. onMenuItemClick matches them by title, and setFormLayout hands this
	 * Vector to KonyMain.setWidgetList.
	 */
	private Vector menuItems = new Vector();
	private Context context = null;
	
	private Dispatchable itemClickListener = null;
	
	/**
	 * Number of children added through addToHeader and addToFooter. addChildAt uses them to place
	 * routed children relative to those.
	 */
	private int topChildCount = 0;
	private int bottomChildCount = 0;
	
	static String formNameOf(FormLayout formLayout) {
		return formLayout.getFormName();
	}

	private String getFormName() {
		return formName;
	}
	
	private PaintDrawable progressBackground = null;
	private LinearLayout titleContainer;
	/**
	 * Last state accepted by applyFormState. 0 means the content sits inside its container; 5 to
	 * 10 mean it was moved directly under the form.
	 */
	public int formState = 0;
	
	private LuaWidget widget;
	private String orientationName;
	
	private SkinStyle formStyle;

	private View backdrop;
	private Rect gestureRect;
	
	private ChangeListener scrollListener;
	private BackPressHandler backHandler;
	private StateListener swipeHandler;
	private ToggleListener orientationHandler;
	
	/**
	 * Integer.MIN_VALUE marks that no orientation was requested, and computeOrientation then
	 * returns the supported orientation unchanged.
	 */
	private int requestedOrientation = Integer.MIN_VALUE;
	private int orientation;
	private boolean animated = true;
	
	/**
	 * Created in setFormType. It serves as the layout params of the content container, of the
	 * detached parent view in applyFormState and of the PullPushLayout. setTitleVisible and
	 * setFooterVisible add rules to it.
	 */
	private RelativeLayout.LayoutParams contentParams = null;
	
	/**
	 * Created in initLayout but only added to the form by setInlineHeaders(false).
	 */
	LinearLayout headerContainer;
	LinearLayout footerContainer;

	private Toolbar toolbar;
	/**
	 * Built by initDrawer or setDrawerAlign. attachWidget passes this object to the drawer view,
	 * so later gravity or width changes made on the same object reach that view.
	 */
	private DrawerLayout.LayoutParams drawerParams;
	
	private FrameLayout.LayoutParams frameParams;
	public int offset = 0;
	private Drawable styleBackground;
	private String tabText = null;
	
	private int verticalGravity = 16;
	
	private String accessibilityHint = null;
	
	private FormDisposer disposer;
	private ReadyCallback lifecycle;
	private FormHeightListener heightListener;
	private DrawerListener drawerCallback;
	
	private int progressColor = 0;
	private boolean progressTinted = false;

	private String drawerAlign;
	private int drawerWidth;

	/**
	 * Chosen through setFormType. Value 0 enables the reparenting in applyFormState and the
	 * state-based path of setScrollable; 1 and 3 keep a transition config in setTransitionEnabled.
	 */
	private int formType = 0;
	
	public boolean titleVisible = false;
	public boolean footerVisible = false;
	public boolean sticky;
	private boolean drawerEnabled = false;
	/**
	 * Set permanently by setTitleBackground. Once true, setTitle and applyFormStyle stop putting
	 * the style background on the title bar.
	 */
	private boolean backgroundSet;
	private boolean inlineHeaders;
	
	private DrawerLayout drawerLayout = null; 
	/**
	 * Created by the constructor only on wear devices. It then drives onInterceptTouchEvent and,
	 * when wearGestureEnabled is set, also receives every event in dispatchTouchEvent.
	 */
	GestureDetector gestureDetector = null;
	private boolean wearGestureEnabled = false;
	
	private boolean transitionEnabled = false;
	private Resettable transitionConfig;
	
	/**
	 * onLayout compares these two, so the gesture exclusion rect is rebuilt when the flag flips
	 * even if the layout itself did not change.
	 */
	private boolean edgeToEdgeFlag = true;
	private boolean lastEdgeToEdge = true;
	private List<Rect> exclusionRects = new ArrayList<Rect>();

	private GestureDetector touchGestureDetector = null;

	/**
	 * Outer key is the caller's id. Inner key is the insertion position within that id's group, as
	 * assigned by addTouchGestureDetector and addScaleGestureDetector.
	 */
	private SparseArray<SparseArray<GestureDetector>> touchGestureDetectors = new SparseArray<SparseArray<GestureDetector>>();
	private SparseArray<SparseArray<ScaleGestureDetector>> scaleGestureDetectors = new SparseArray<SparseArray<ScaleGestureDetector>>();
	
	/**
	 * Set by setClipRegion. While clipBounds is non-null, dispatchTouchEvent swallows touches that
	 * fall outside it.
	 */
	private Rect clipBounds = null;
	private View clipView = null;
	
	/**
	 * Null means not configured. The value is applied only when setFormType first creates the
	 * container, so setting it afterwards has no effect on that container.
	 */
	private Boolean dynamicLoad = null;
	private TouchObserver touchObserver;
	
	private boolean layoutEnabled = true;
	/**
	 * Raised by onMeasure and requestContentLayout, cleared by onLayout, so it is true while a
	 * measure or requested layout is pending.
	 */
	public boolean measuring = false;
	
	private LayoutHost container;
	
	private FormLoader loader;
	
	/** Whether the form is the one on screen: between onShown and onHide. */
	private boolean shown;
	/** The first form built is the app's startup form. */
	private static boolean startupFormBuilt;
	/**
	 * Field initializers run before the constructor body sets startupFormBuilt. The first instance
	 * therefore reads false and stores true here, and every later instance reads true and stores
	 * false.
	 */
	private final boolean startupForm = !startupFormBuilt;
	
	private String secondaryTitleText() {
		return secondaryTitle;
	}
	
	/**
	 * Stores the context, because initLayout builds all its child views from it.
	 */
	public FormLayout(Context context)
	{
		super(context);
		this.context = context;
		// Outside legacy mode, fitsSystemWindows makes the system window insets act as padding for
		// this layout.
		if(!FormWidget.legacyMode) {
			setFitsSystemWindows(true);
		}
		initLayout();
		// Set only after this instance's startupForm field is already initialized, so the flag
		// affects only forms built later.
		startupFormBuilt = true;
		if(KonyApplication.isWearDevice) {
			// The SwipeGestureListener gets this form so recognized gestures can act on it.
			gestureDetector = new GestureDetector(new SwipeGestureListener(this));
		}
	}
	
	/**
	 * A view can have only one parent, so a child still attached elsewhere is logged and removed
	 * before it is added here.
	 */
	private void detachFromParent(View child) {
		ViewGroup parentViewGroup = (ViewGroup)child.getParent();
		if (parentViewGroup != null) {
			KonyApplication.yg().hmg(0, LOG_TAG, "The child being added already has a parent so removing it");
			parentViewGroup.removeView(child);
		}
	}

	static String secondaryTitleOf(FormLayout formLayout) {
		return formLayout.secondaryTitleText();
	}

	static DrawerLayout drawerLayoutOf(FormLayout formLayout) {
		return formLayout.drawerLayout;
	}

	/**
	 * Enables the home-as-up button, then builds the drawer container. Its class is chosen from
	 * the static drawerType, so setDrawerType must run first to get the permanent variant.
	 */
	protected void initDrawer()
	{
		ActionBarHelper.setHomeAsUpEnabled(true);
		if(drawerType != 2) {
			drawerLayout = new DrawerContainer(this, KonyMain.getActContext());
		} else {
			drawerLayout = new PermanentDrawerLayout(this, KonyMain.getActContext());
		}		
		// Replaces any drawerParams made earlier by setDrawerAlign, so gravity and width set on
		// the old object are not carried over.
		drawerParams = new DrawerLayout.LayoutParams(-1, -1);
	}
	
	static String drawerAlignOf(FormLayout formLayout) {
		return formLayout.drawerAlign;
	}
	
	private String getDrawerAlign() {
		return drawerAlign;
	}
	
	static byte getDrawerType() {
		return drawerType;
	}
	private byte getCurrentDrawerType() {
		return drawerType;
	}

	public void setHeaderLocked(boolean lockHeader) {
		ActionBarHelper.setEnabled(lockHeader);
	}

	public void setActionBarHomeEnabled(boolean enabled) {
		ActionBarHelper.setHomeButtonEnabled(enabled);
	}

	/**
	 * Called only from the constructor. It adds the backdrop, title bar and optional toolbar. The
	 * header and footer are added later by setInlineHeaders, and the content container and
	 * progress bar by setFormType.
	 */
	private void initLayout()
	{
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		titleContainer = new LinearLayout(context);
		titleContainer.setBackgroundColor(Color.GRAY);
		titleContainer.setGravity(Gravity.CENTER);
	
		// The title bar gets no position rule, so RelativeLayout places it at the top-left of the
		// form.
		RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleContainer.setLayoutParams(titleContainerParams);
		titleContainer.setId(TITLE_LAYOUT);
		
		titleView = new TextView(context);
		titleView.setVisibility(View.GONE);
		titleView.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Gives the title text 5 dp of space above and below, converted to pixels for the current
		// density.
		titleParams.topMargin = SkinStyle.dpToPx(5);
		titleParams.bottomMargin = SkinStyle.dpToPx(5);
		titleParams.weight=1;
		titleView.setLayoutParams(titleParams);
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		
		titleContainer.addView(titleView);
		
		progressBar = new ProgressBar(context);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT is a boolean rule, so any non-zero value such as SCROLL_LAYOUT counts
		// as true and centers the spinner in the form.
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, SCROLL_LAYOUT);
		// Alpha 128 makes the rounded grey backing behind the spinner half transparent.
		progressBackground = new PaintDrawable(Color.argb(128,192,192,192));
		progressBackground.setCornerRadius(6);
		progressBar.setBackgroundDrawable(progressBackground);
		progressBar.setIndeterminate(true);
		progressBar.setMinimumWidth(SkinStyle.dpToPx(8));
		progressBar.setMinimumHeight(SkinStyle.dpToPx(8));
		progressBar.setVisibility(View.GONE);
		progressBar.setLayoutParams(progressParams);
		
		footerContainer = new LinearLayout(context);
		footerContainer.setOrientation(LinearLayout.VERTICAL);
		footerContainer.setId(4);
		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the footer strip to the bottom edge of the form.
		footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerContainer.setLayoutParams(footerParams);
		footerContainer.setVisibility(View.GONE);

		backdrop = new View(context);
		RelativeLayout.LayoutParams backdropParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backdropParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Added first, so RelativeLayout draws the backdrop beneath everything added after it.
		addView(backdrop);
		addView(titleContainer);
		headerContainer = new LinearLayout(context);
		headerContainer.setId(3);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Unless a subclass overrides isLayoutEnabled, the layoutEnabled field still holds its
		// initial true here, because setLayoutEnabled cannot run before the constructor.
		if(ActionBarHelper.isEnabled() && isLayoutEnabled()) {
			toolbar = KonyMain.getActContext().Hv();
			if(toolbar != null) {
				toolbar.setId(ACTIONBAR_LAYOUT);
				// The toolbar comes from the activity and may still sit in another form's layout,
				// so it is detached before being added here.
				if(toolbar.getParent() != null) {
					ViewGroup viewGroup = (ViewGroup)toolbar.getParent();						
					viewGroup.removeView(toolbar);
				}
				
				// The toolbar's height comes from ActionBarHelper.getHomeIconSize, and it sits
				// below the title bar.
				RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ActionBarHelper.getHomeIconSize());
				toolbarParams.addRule(RelativeLayout.BELOW, TITLE_LAYOUT);
				toolbar.setLayoutParams(toolbarParams);
				addView(toolbar);
			}
			// The header is placed under the toolbar's id even when no toolbar was obtained.
			// RelativeLayout ignores an anchor that is not a child.
			headerParams.addRule(RelativeLayout.BELOW, ACTIONBAR_LAYOUT);
		} else {
			headerParams.addRule(RelativeLayout.BELOW, TITLE_LAYOUT);
		}
		headerContainer.setLayoutParams(headerParams);
		// When the action bar is enabled, the title is shown there instead, so the in-form title
		// bar is hidden and the bar's home-up button and background are reset.
		if(ActionBarHelper.isEnabled())
		{
			setTitleVisibility(false);
			ActionBarHelper.setHomeAsUpEnabled(false);
			ActionBarHelper.setBackground(null);
		}	
	}
    
	// Looks up an animation resource by name in the application's package
	private Animation loadNamedAnimation(String animationName) {
		// Resolves three values at run time: an object cast to Resources, a package name string
		// and a resource type string. Each is rebuilt from coded text by the CodePointReader and
		// CharShifter loops.
		try {
			Context resourcesContext = this.context;
			// The class and method names are rebuilt from coded text, found through reflection and
			// invoked with no arguments on the form's context.
			Class<?> resourcesClass = Class.forName(NameDecoder.decodeClassName("", (short) (AlphaKey.value() ^ 0xfffff586),
					(short) (AlphaKey.value() ^ 0xffffc532)));
			Class<?>[] resourcesTypes = new Class[0];
			Object[] resourcesArgs = new Object[0];
			short resourcesSeed = (short) (AlphaKey.value() ^ 0xffffd21f);
			int[] resourcesCodes = new int[12];
			CodePointReader resourcesReader = new CodePointReader("");
			int resourcesLength = 0;
			while (resourcesReader.hasNext()) {
				int code = resourcesReader.next();
				CharShifter shifter = CharShifter.forCode(code);
				// Each code point is shifted by a seed-derived amount that also depends on its
				// position, then stored. resourcesLength counts the characters that form the
				// method name.
				resourcesCodes[resourcesLength] = shifter.fromValue(resourcesSeed + resourcesSeed + resourcesLength + shifter.toValue(code));
				resourcesLength++;
			}
			Method resourcesAccessor = resourcesClass.getMethod(new String(resourcesCodes, 0, resourcesLength), resourcesTypes);
			Object resourcesResult;
			try {
				resourcesAccessor.setAccessible(true);
				resourcesResult = resourcesAccessor.invoke(resourcesContext, resourcesArgs);
			} catch (InvocationTargetException e) {
				// Unwrapping InvocationTargetException lets the invoked method's own exception
				// reach the outer catch instead of the reflection wrapper.
				throw e.getCause();
			}
			Resources resources = (Resources) resourcesResult;
			Context packageContext = this.context;
			short packageClassSeed = (short) (BetaKey.value() ^ 0x56b8);
			int[] packageClassCodes = new int[23];
			CodePointReader packageClassReader = new CodePointReader("");
			int packageClassLength = 0;
			while (packageClassReader.hasNext()) {
				int code = packageClassReader.next();
				CharShifter shifter = CharShifter.forCode(code);
				packageClassCodes[packageClassLength] = shifter.fromValue((packageClassSeed ^ packageClassLength) + shifter.toValue(code));
				packageClassLength++;
			}
			Class<?> packageClass = Class.forName(new String(packageClassCodes, 0, packageClassLength));
			Class<?>[] packageTypes = new Class[0];
			Object[] packageArgs = new Object[0];
			short packageSeedA = (short) (BetaKey.value() ^ 0x335a);
			short packageSeedB = (short) (BetaKey.value() ^ 0xcfb);
			int[] packageMethodCodes = new int[14];
			CodePointReader packageMethodReader = new CodePointReader("");
			int packageMethodLength = 0;
			while (packageMethodReader.hasNext()) {
				int code = packageMethodReader.next();
				CharShifter shifter = CharShifter.forCode(code);
				int value = shifter.toValue(code);
				packageMethodCodes[packageMethodLength] = shifter.fromValue((KeyTable.KEY[packageMethodLength % KeyTable.KEY.length] ^ packageSeedA + packageSeedA + packageMethodLength * packageSeedB) + value);
				packageMethodLength++;
			}
			Method packageAccessor = packageClass.getMethod(new String(packageMethodCodes, 0, packageMethodLength), packageTypes);
			Object packageResult;
			try {
				packageAccessor.setAccessible(true);
				packageResult = packageAccessor.invoke(packageContext, packageArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			String packageName = (String) packageResult;
			short typeSeedA = (short) (GammaKey.value() ^ 0xffffd46d);
			short typeSeedB = (short) (GammaKey.value() ^ 0xffffb790);
			int[] typeCodes = new int[4];
			CodePointReader typeReader = new CodePointReader("");
			int typeLength = 0;
			while (typeReader.hasNext()) {
				int code = typeReader.next();
				CharShifter shifter = CharShifter.forCode(code);
				typeCodes[typeLength] = shifter.fromValue(shifter.toValue(code) - (KeyTable.KEY[typeLength % KeyTable.KEY.length] ^ typeLength * typeSeedB + typeSeedA));
				typeLength++;
			}
			// getIdentifier returns 0 when no match exists. The positive check turns a missing
			// resource into a null result, and playAnimation then skips the animation.
			int animResourceId = resources.getIdentifier(animationName, new String(typeCodes, 0, typeLength), packageName);
			if (animResourceId > 0)
				return AnimationUtils.loadAnimation(this.context, animResourceId);
			return null;
		}
		catch (Throwable e)
		{
			// Any failure, including checked reflection errors, is rethrown unchecked through
			// sneakyThrow, so this method needs no throws clause.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Sets up an animation for this view's next draw rather than starting one immediately. For
	 * example, animType 6 loads "grow_fade_from_center" and gives it 400 ms, while type 2 builds a
	 * built-in slide with the default 800 ms.
	 */
	public void playAnimation(int animType) {
		int duration = 800;
		Animation anim;
		String animationName;
		switch(animType) {
			case 1:
				// Types 1 to 5 come from AnimationUtils helpers. The boolean selects the direction
				// of the slide.
				anim = AnimationUtils.makeInChildBottomAnimation(context);
				break;
			case 2:
				anim = AnimationUtils.makeInAnimation(context, true);
				break;
			case 3:
				anim = AnimationUtils.makeInAnimation(context, false);
				break;
			case 4:
				anim = AnimationUtils.makeOutAnimation(context, true);
				break;
			case 5:
				anim = AnimationUtils.makeOutAnimation(context, false);
				break;
			case 6:
				// Types 6 to 10 load animation resources by name from the app package and shorten
				// the duration to 400 ms.
				animationName = "grow_fade_from_center";
				anim = loadNamedAnimation(animationName);
				duration = 400;
				break;
			case 7:
				animationName = "grow_fade_from_topright";
				anim = loadNamedAnimation(animationName);
				duration = 400;
				break;
			case 8:
				animationName = "grow_fade_from_bottomleft";
				anim = loadNamedAnimation(animationName);
				duration = 400;
				break;
			case 9:
				animationName = "fancy_anim";
				anim = loadNamedAnimation(animationName);
				duration = 400;
				break;
			case 10:
				animationName = "slide_in_down";
				anim = loadNamedAnimation(animationName);
				duration = 400;
				break;
			default:
				// Codes outside 1 to 10 leave the view's current animation untouched.
				return;
		}
		if(anim == null)
		{
			// A named resource that could not be found yields null and is skipped, so no partial
			// animation is set.
			return;
		}
		anim.setDuration(duration);
		setAnimation(anim);
	}
	
	/**
	 * Creates params that fill the drawer layout in both directions. setDrawerAlign and
	 * setDrawerWidth then adjust the gravity and width.
	 */
	private void initDrawerParams() {
		drawerParams = new DrawerLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Matching is case-insensitive. "left" maps to Gravity.START and "right" to Gravity.END. The
	 * field is assigned before validation, so a rejected value is still stored; openDrawerByAlign
	 * and closeDrawerByAlign then do nothing, and isDrawerOpen returns false.
	 */
	protected void setDrawerAlign(String drawerAlign) {
		this.drawerAlign = drawerAlign;
		if(drawerParams==null) initDrawerParams();
		if (drawerAlign.equalsIgnoreCase("left"))
		{ drawerParams.gravity = Gravity.START; }
		else if (drawerAlign.equalsIgnoreCase("right"))
			drawerParams.gravity = Gravity.END;
		else {
			throw new LuaError(101,"Error","Invalid 'drawerAlign' value passed: '" + 
				drawerAlign + "'. Valid values are 'left' or 'right'");
		}
		
	}
	
	protected void setSecondaryTitle( String title) {
		secondaryTitle = title;
	}

	protected void setFormName(String formName) {
		this.formName = formName;
	}
	
	/**
	 * Accepts either a value ending in a one-character suffix, read as a percentage of
	 * KonyMain.getActContext().zv(), or a value whose last two characters are stripped and which
	 * is scaled by display density. The result is stored in drawerWidth and drawerParams.width.
	 */
	protected void setDrawerWidth(String drawerWidth) {
		try {
			short suffixSeed = (short) (ZetaKey.value() ^ 0xffffae76);
			int[] suffixCodes = new int[1];
			CodePointReader suffixReader = new CodePointReader("");
			int suffixLength = 0;
			while (suffixReader.hasNext()) {
				int code = suffixReader.next();
				CharShifter shifter = CharShifter.forCode(code);
				suffixCodes[suffixLength] = shifter.fromValue(shifter.toValue(code) - (suffixSeed + suffixSeed + suffixSeed + suffixLength));
				suffixLength++;
			}
			int _drawerWidth;
			if (drawerWidth.endsWith(new String(suffixCodes, 0, suffixLength))) {
				// Percentage branch: for text "40" plus the suffix, with zv() returning 1080, the
				// width is (int)(1080 * 40 / 100.0) = 432.
				double percent = ((Double) CommonUtil.Hg(drawerWidth.substring(0, drawerWidth.length() - 1), 1)).doubleValue();
				double formWidth = KonyMain.getActContext().zv();
				_drawerWidth = (int) (formWidth * percent / 100.0);
			}
			else {
				// The number before the two-character unit is rounded first. For example, 12.6
				// becomes 13.
				double pt = (double) Math.round(((Double) CommonUtil.Hg(drawerWidth.substring(0, drawerWidth.length() - 2), 1)).doubleValue());
				Context viewContext = getContext();
				short classSeedA = (short) (ZetaKey.value() ^ 0xffff951a);
				short classSeedB = (short) (ZetaKey.value() ^ 0xffffe14a);
				int[] classCodes = new int[23];
				CodePointReader classReader = new CodePointReader("");
				int classLength = 0;
				while (classReader.hasNext()) {
					int code = classReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					classCodes[classLength] = shifter.fromValue((classLength * classSeedB ^ classSeedA) + shifter.toValue(code));
					classLength++;
				}
				Class<?> resourcesClass = Class.forName(new String(classCodes, 0, classLength));
				Class<?>[] resourcesTypes = new Class[0];
				Object[] resourcesArgs = new Object[0];
				Method resourcesAccessor = resourcesClass.getMethod(NameDecoder.decodeMethodName("", (short) (GammaKey.value() ^ 0xfffff08a)), resourcesTypes);
				Object resourcesResult;
				try {
					resourcesAccessor.setAccessible(true);
					resourcesResult = resourcesAccessor.invoke(viewContext, resourcesArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// Resources reached reflectively from the view's context supply the density. With
				// density 2.0, a value of 13 becomes (int)(13 * 2.0 + 0.5) = 26 pixels; the 0.5
				// rounds to nearest.
				float density = ((Resources) resourcesResult).getDisplayMetrics().density;
				_drawerWidth = (int) (pt * density + 0.5);
			}
			this.drawerWidth = _drawerWidth;
			// Written without a null check, so drawerParams must already exist from setDrawerAlign
			// or initDrawer.
			drawerParams.width = this.drawerWidth;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public LuaWidget getWidget() {
		return widget;
	}
	
	/**
	 * Installs the Lua widget's view as the drawer panel. It enables the drawer, sets the home-up
	 * icon, detaches the view from any old parent, replaces a previous panel at index 1 and adds
	 * the view with drawerParams.
	 */
	protected void attachWidget(LuaWidget widget) {
		int drawerWidget = 1;
		this.setDrawerEnabled(true);
		ActionBarHelper.setHomeAsUpIcon(this.getFormName());
		widget.setFlexLayoutParams();
		View widgetView = widget.getWidget();
		ViewGroup prevView = (ViewGroup)widgetView.getParent();
		
		if(prevView != null)
			prevView.removeView(widgetView);
		
		// With more than one child, the old panel at index 1 is dropped and the new one takes its
		// place. Otherwise the view is inserted at index 0, ahead of any existing child.
		if(drawerLayout!=null&&drawerLayout.getChildCount()>1)
		{
			drawerLayout.removeViewAt(1);
		}
		else drawerWidget = 0;
		this.widget = widget;
		
		// Created lazily here. initDrawer also replaces drawerParams, so the new view uses fresh
		// params rather than any set before this point.
		if(drawerLayout==null) initDrawer();
		// DrawerTouchListener receives this form so it can react to touches on the panel.
		widgetView.setOnTouchListener(new DrawerTouchListener(this));
		drawerLayout.addView(widgetView, drawerWidget, drawerParams);
	}
	
	public boolean isDrawerEnabled() { return drawerEnabled; }
	
	public void setDrawerEnabled(boolean drawerEnabled) { this.drawerEnabled = drawerEnabled; }
	
	/**
	 * Opens the drawer on the side given by drawerAlign. It needs drawerLayout to exist, and it
	 * does nothing when no alignment is set or the stored value is neither left nor right.
	 */
	public void openDrawerByAlign() {
		if (drawerAlign != null) {
			if (drawerAlign.equalsIgnoreCase("left"))
				drawerLayout.openDrawer(Gravity.START);
			else if (drawerAlign.equalsIgnoreCase("right"))
				drawerLayout.openDrawer(Gravity.END);
			else return;
		}
	}
	
	public void closeDrawerByAlign() {
		if (drawerAlign != null) {
			if (drawerAlign.equalsIgnoreCase("left"))
				drawerLayout.closeDrawer(Gravity.START);
			else if (drawerAlign.equalsIgnoreCase("right"))
				drawerLayout.closeDrawer(Gravity.END);
			else return;
		}
	}

	/**
	 * Returns false when drawerAlign is null or unrecognized. Otherwise it reports whether the
	 * drawer on the matching side is open.
	 */
	public boolean isDrawerOpen() {
		boolean open = false;
		if (drawerAlign != null) {
			if (drawerAlign.equalsIgnoreCase("left"))
				open = drawerLayout.isDrawerOpen(Gravity.START);
			if (drawerAlign.equalsIgnoreCase("right"))
				open = drawerLayout.isDrawerOpen(Gravity.END);
		}
		return open;
	}
	
	/**
	 * Validates case-insensitively and throws LuaError 101 for anything else. Because the value is
	 * stored in a static field, it applies to all forms, including those built later.
	 */
	protected void setDrawerType(String drawerType) {
		int type;
		if(drawerType.equalsIgnoreCase("temporary")) type = DRAWER_TEMPORARY;
		else if(drawerType.equalsIgnoreCase("persistent")) type = DRAWER_PERSISTENT;
		else if(drawerType.equalsIgnoreCase("permanent")) type = DRAWER_PERMANENT;
		else {
			throw new LuaError(101,"Error",
					"Invalid 'drawerType' value passed: '" + drawerType 
					+ "'. Valid types are 'Temporary', 'Persistent' or 'Permanent'");
		}
		FormLayout.drawerType = (byte) type;		
	}
	
	protected void setDrawerCallback(DrawerListener callback) {
		drawerCallback = callback;
	}
	
	/**
	 * These four forward drawer events to the registered DrawerListener and do nothing when none
	 * is set.
	 */
	protected void notifyDrawerOpen() {
		if (drawerCallback != null)
			drawerCallback.onDrawerOpened();
	}
	
	protected void notifyDrawerDetached() {
		if (drawerCallback != null)
			drawerCallback.onDrawerClosed();
	}
	protected void notifyDrawerSlide(float slideOffset) {
		if (drawerCallback != null)
			drawerCallback.onDrawerSlide(slideOffset);
	}
	protected void notifyDrawerState(int newState) {
		if (drawerCallback != null)	drawerCallback.onDrawerStateChanged(newState);
	}

	protected void setScrimColor(String colorString) {
		// Color.parseColor throws IllegalArgumentException for text it cannot parse, and
		// drawerLayout must already exist.
		drawerLayout.setScrimColor(Color.parseColor(colorString));
	}	
	
	protected void setLayoutEnabled(boolean enabled) {
		this.layoutEnabled = enabled;
	}
	
	public boolean isLayoutEnabled() { 
		return this.layoutEnabled; 
	}
	
	/**
	 * Setting a non-null callback also turns on the action bar's home-as-up button. Clearing it
	 * does not turn the button off.
	 */
	public void setLifecycle(ReadyCallback lifecycle) {
		this.lifecycle = lifecycle;
		if(lifecycle != null) {
			ActionBarHelper.setHomeAsUpEnabled(true);
		}
	}

	public void notifyLifecycle() {
		if (lifecycle != null) {
			lifecycle.onReady();
		}
	}

	public void setDisposer(FormDisposer disposer) {
		this.disposer = disposer;
	}

	public void dispose() {
		if (disposer != null) {
			disposer.release();
		}
	}
	
	public void setLoader(FormLoader loader) {
		this.loader 
		= loader;
	}

	/**
	 * Runs the loader's callback if one was set. The checked reflection exceptions it declares
	 * come from that callback.
	 */
	public void loadForm() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(loader != null) 
			loader.invokeCallback();
	}

	/**
	 * Looks up orientationValue through CommonUtil.qg with the ActivityInfo class name. Only an
	 * Integer result is stored, so anything else keeps the earlier request.
	 */
	public void setRequestedOrientation(String orientationValue) {
		Object value = CommonUtil.qg("android.content.pm.ActivityInfo", orientationValue);
		if (value instanceof Integer) {
			requestedOrientation = (Integer) value;
		}
	}
	
	public void setSwipeHandler(StateListener swipeHandler) {
		this.swipeHandler = swipeHandler;
	}
	
	public void setOrientationHandler(ToggleListener listener) {
		this.orientationHandler = listener;
	}
	
	public boolean hasSwipeHandler() {
		return (swipeHandler != null);
	}
	
	public boolean hasOrientationHandler() {
		return (orientationHandler != null);
	}
	
	/**
	 * Tells the orientation handler whether mode 2 was chosen; any other mode reports false.
	 */
	public void setOrientationMode(int orientationMode) {
		if (orientationHandler != null) {
			orientationHandler.onToggled(orientationMode == 2);
		} 
	}
	
	public void setSwipeMode(int swipeMode)
	{
		if(swipeHandler != null)
		{
			swipeHandler.onStateChanged(swipeMode == 2);
		}
	}
	
	/**
	 * Repeating the current state returns at once. A new state is recorded even when formType is
	 * not 0, but only formType 0 rearranges the views.
	 */
	public void applyFormState(int formState) {
		if(this.formState == formState)
		{
			return;
		}
		this.formState=formState;
		if(this.formType != 0)
			return;
		
		// For states 5 to 10, the inner parent view is taken out of the container view and put
		// directly into the form at the container's old index, reusing contentParams.
		if (formState == 5 || formState == 6 || formState == 7 || formState == 8 || formState == 9 || formState == 10) {
			ViewGroup contentView = container.getContainer();
			int index = indexOfChild(contentView);
			this.removeView(contentView);
			container.getParentView().setLayoutParams(contentParams);
			contentView.removeView(container.getParentView());
			this.addView(container.getParentView(), index, contentParams);
		} else if (formState == 0) {
			int index = indexOfChild(container.getParentView());
			this.removeView(container.getParentView());
			container.getContainer().addView(container.getParentView());
			this.addView(container.getContainer(), index);
		}
	}

	/**
	 * Maps a scroll flag to a form state. For example, with formState 0, passing false calls
	 * applyFormState(10); passing true from any non-zero state restores state 0. Calls that would
	 * not change anything return early.
	 */
	public void setFlowScrollable(boolean scrollable) {
		int state;
		if (scrollable) {
			if (formState == 0) {
				return;
			}
			state = 0;
		} else {
			if (formState != 0) {
				return;
			}
			state = 10;
		}
		applyFormState(state);
	}

	/**
	 * Flow forms (formType 0) switch by form state. Other types toggle the container's enabled
	 * flag, and nothing happens before the container exists.
	 */
	public void setScrollable(boolean scrollable) {
		if (formType == 0) {
			setFlowScrollable(scrollable);
		} else if (container != null) {
			container.setEnabledFlag(scrollable);
		}
	}
	
	public void setScrollListener(ChangeListener scrollListener) {
		this.scrollListener = scrollListener;
		// Passed on immediately if the container exists. Otherwise setFormType passes it when the
		// container is created, so either call order works.
		if (container != null) container.setAdapter(scrollListener);
	}
	
	public void setWearGestureEnabled(boolean enabled) {
		this.wearGestureEnabled = enabled;
	}
	
	static boolean isWearGestureEnabledOf(FormLayout formLayout) {
		return formLayout.wearGestureEnabled;
	}
	
	/**
	 * The config is kept only for formType 1 or 3; other types pass the previously stored config.
	 * The container must already exist because it is cast and used directly.
	 */
	public void setTransitionEnabled(boolean transitionEnabled, Resettable transitionConfig) {
		this.transitionEnabled = transitionEnabled;
		if(formType == 1 || formType == 3)
			this.transitionConfig = transitionConfig;
		((FlexLayoutView)container).setOverlay(transitionEnabled, this.transitionConfig);
	}

	public View getClipView() {
		return clipView;
	}

	public boolean hasClipView() {
		return clipView != null;
	}
	
	/**
	 * These three delegate to the container and require setFormType to have run.
	 */
	public void addToContainer(View child, ViewGroup.LayoutParams params) { container.addViewWithParams(child, params); }
	
	public void addToContainerAt(View child, int index, ViewGroup.LayoutParams params) { container.addViewAtWithParams(child, index, params); }
	
	public void addChildAtContainer(View child, int index) { container.addViewAt(child, index); }
	
	public void refreshContainer() {
		if(container!=null) ((FlexLayoutView) container).resetLayout();
	}

	/**
	 * Raises measuring before asking the inner parent view to lay out again. onLayout lowers it
	 * when the pass completes.
	 */
	public void requestContentLayout() {
		if (container != null) {
			measuring = true;
			container.getParentView().requestLayout();
		}
	}
	
	/**
	 * Header and footer children are chosen by their BoxLayout, taken either directly or as the
	 * first child of a TwoDScrollView. The index is clamped, so an index past the end simply
	 * appends.
	 */
	public void addChildAt(View child, int index) { 
		detachFromParent(child);
		int size;
		boolean isBoxLayout = child instanceof BoxLayout;
		if (isBoxLayout || (child instanceof TwoDScrollView)) {
			BoxLayout boxLayout = isBoxLayout ? (BoxLayout) child
					: ((BoxLayout)((TwoDScrollView)child).getChildAt(0)); 
			if (boxLayout.isPassThrough()) {
				// Header indices are shifted past the topChildCount children added by addToHeader.
				// For example, with topChildCount 2 and index 1 the target is 3; if the header
				// holds 3 children it is placed last.
				index+=topChildCount;
				size=headerContainer.getChildCount();
				if(index>size)
					index=size;
				headerContainer.addView(child, index);
				headerContainer.setVisibility(View.VISIBLE);
				return;
			} else if (boxLayout.isInteractive()) {
				// The footer limit leaves out the bottomChildCount children added by addToFooter.
				// For example, 5 footer children with bottomChildCount 2 cap the index at 3,
				// keeping routed children ahead of those.
				size=footerContainer.getChildCount()-bottomChildCount;
				if(index>size)
					index=size;
				footerContainer.addView(child, index);
				footerContainer.setVisibility(View.VISIBLE); 
				return;
			}
		} 
		// Content children are clamped to the parent view's child count before insertion.
		size = container.getParentView().getChildCount();
		if (index>size)
			index=size;
		container.addViewAt(child, index);
	}

	/**
	 * Appends rather than inserting. A TwoDScrollView whose first child is not a BoxLayout falls
	 * through to the content container instead of failing the cast.
	 */
	public void addChildView(View child) {
		detachFromParent(child);
		boolean isBoxLayout = child instanceof BoxLayout;
		if (isBoxLayout || (child instanceof TwoDScrollView)) {
			BoxLayout boxLayout;
			if (isBoxLayout) {
				boxLayout = (BoxLayout) child;
			} else {
				View firstChild = ((TwoDScrollView)child).getChildAt(0);
				boxLayout = firstChild instanceof BoxLayout ? (BoxLayout) firstChild : null;
			}
			if (boxLayout != null) {
				if (boxLayout.isPassThrough()) {
					headerContainer.addView(child);
					headerContainer.setVisibility(View.VISIBLE);
					return;
				} else if (boxLayout.isInteractive()) {
					footerContainer.addView(child);
					footerContainer.setVisibility(View.VISIBLE); 
					return;
				}
			}
		} 
		
		container.addContentView(child);
	}
    
	/**
	 * Without a request, the supported orientation is returned as is. Otherwise
	 * CommonUtil.resolveOrientation combines the supported value, the requested value and
	 * orientationName.
	 */
	public int computeOrientation() {
		if (requestedOrientation == Integer.MIN_VALUE) {
			return orientation;
		} else {
			return CommonUtil.resolveOrientation(orientation, requestedOrientation, orientationName);
		}
	}
	
	/**
	 * Adds the background style's border size to each side of the base padding. For example, a
	 * base of 10 px on every side and a border of 2 gives 12 px on every side. Padding is
	 * recomputed from paddingRect each time, so it never grows across calls.
	 */
	public void applyPadding() {
		SkinStyle style = backgroundStyle;
		int extraPadding = (style != null ? style.getBorderSize() : 0);
		int paddingBottom = paddingRect.bottom + extraPadding;
		int paddingLeft = paddingRect.left + extraPadding;
		int paddingRight = paddingRect.right + extraPadding;
		int paddingTop = paddingRect.top + extraPadding;
		container.getContainer().setPadding(
				paddingLeft,
				paddingTop,
				paddingRight,
				paddingBottom
				);
	}

	/**
	 * Rebuilds the background drawable from the style and then paints it. With a null style the
	 * drawable becomes null and the backdrop keeps its old drawable.
	 */
	public void applyStyle(SkinStyle style)
	{
		setBackgroundStyle(style);
		applyBackground();
	}

	public void reapplyStyle() {
		applyStyle(backgroundStyle);
	}

	public void setBackgroundStyle(SkinStyle style) {
		backgroundStyle = style;
		background = style != null ? style.buildFormBackground() : null;
	}

	/**
	 * Only hides the title bar; passing true leaves its visibility unchanged.
	 */
	public void setTitleVisibility(boolean visible)
	{
		if(!visible) {
			titleContainer.setVisibility(View.GONE);
		}
	}

	public void setWearTitle(String title) {
		ActionBarHelper.setIcon(title);
	}
	
	/**
	 * Without the action bar, a non-null title is shown in the title bar, which gets the style
	 * background unless setTitleBackground was used, and is announced for accessibility when no
	 * hint is set; a null title hides the text. With the action bar, only a non-null title is
	 * pushed there.
	 */
	public void setTitle(String title) {
		this.title = title;
		if(!ActionBarHelper.isEnabled())
		{
			if(title !=null)
			{
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
				if(formStyle !=null &&  !backgroundSet) {
					if(styleBackground!=null){
						titleContainer.setBackgroundDrawable(styleBackground);
					}
				}
				if(accessibilityHint == null)
					LuaWidget.announceAccessibilityHint(title,null);
			}
			else
				titleView.setVisibility(View.GONE);
		} else {
			if(this.title != null) {
				ActionBarHelper.setCustomTitle(this.title, formStyle);
			}
		}			
	}

	public String getTitle() {
		return title;
	}

	/**
	 * A null background leaves the backdrop's current drawable unchanged.
	 */
	public void applyBackground() 
	{
		if (background != null)
			backdrop.setBackgroundDrawable(background);
	}
	
	/**
	 * The first call creates and configures the FlexLayoutView, adds it and the progress bar to
	 * the form and records its base padding. Later calls only pass formType to setMinWidth on the
	 * existing container.
	 */
	public void setFormType(int formType){
		this.formType = formType;
		LayoutHost container = this.container;
		if (container == null) {
			this.container = new FlexLayoutView(context);
			((FlexLayoutView) this.container).setFitToContent(true);
			this.container.setEnabledFlag(true);
			this.container.setMinHeight(2);
			this.container.setMinWidth(formType);
			((FlexLayoutView) this.container).setNestedScrollFlag(false);
			if (dynamicLoad != null &&
					this.container instanceof FlexLayoutView) {
				((FlexLayoutView)this.container).setClipEnabled(dynamicLoad);
			}
			// Listeners set before the container existed are applied here, so setScrollListener
			// and setApplicationEventHandler may be called in either order.
			this.container.setAdapter(scrollListener);
			((FlexLayoutView) this.container).setTouchListener(eventHandler);
			this.container.setGravity(1);
			// The inner parent view fills the width (-1) and wraps its content in height (-2).
			frameParams = new FrameLayout.LayoutParams(-1, -2);
			this.container.getParentView().setLayoutParams(frameParams);
			this.container.getContainer().setId(SCROLL_LAYOUT);
			contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.container.getContainer().setLayoutParams(contentParams);
			// The progress bar is added after the container, so it is drawn on top of the content.
			addView(this.container.getContainer());
			addView(progressBar);
			// The padding is captured before applyPadding ever runs, so paddingRect holds only the
			// container's own padding.
			paddingRect.left = this.container.getContainer().getPaddingLeft();
			paddingRect.right = this.container.getContainer().getPaddingRight();
			paddingRect.top = this.container.getContainer().getPaddingTop();
			paddingRect.bottom = this.container.getContainer().getPaddingBottom();
		} else {
			container.setMinWidth(formType);
		}
	} 

	public void setContainerScrollable(boolean scrollEnabled){
		if(container != null)
			container.setLoading(scrollEnabled);
	}
	
	/**
	 * Forwards its argument to container.setVisible unchanged.
	 */
	public void setContainerHidden(boolean visible){
		if(container != null)
			container.setVisible(visible);
	}
	
	public void setContainerEnabled(boolean enabled){
		if(container != null)
			((FlexLayoutView) container).setEnabled(enabled);
	}
	
	public void setContainerMode(int mode) {
		if(container != null)
			container.setMinHeight(mode);
	}
	
	public void setContainerSize(int width,int height)
	{
		if(container != null)
		{
			container.setSize(width,height);
		}
	}

	public void setContainerAnimationDuration(long duration) {
		if (container != null)
			container.setDuration(duration);
	}

	public void setScrollCallback(FlexCallback callback) {
		if (container != null)
			((FlexLayoutView) container).setFlexCallback(callback);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		// Every context menu opened on this form gets a single fixed "Context Menu" entry.
		menu.add("Context Menu");
	}

	public void removeFromContainer(View view)
	{
		container.attachView(view);
	}
	
	public void removeFromHeader(View view)
	{
		if(headerContainer != null)
			headerContainer.removeView(view);
	}
	
	public void removeFromFooter(View view)
	{
		if(footerContainer != null)
			footerContainer.removeView(view);
	}

	public View getHeaderContainer(){
		return headerContainer;
	}
	
	public boolean isInlineHeaders()
	{
		return inlineHeaders;
	}
	
	public void pauseContainer()
	{
		container.clearChildren();
	}

	/**
	 * Releases the form's views and drawables. Drawable callbacks are cleared before release so
	 * the drawables no longer point back at views being dropped. Afterwards the form has no
	 * children, while the container reference is kept.
	 */
	public void clearForm()
	{
		clipView=null;
		clipBounds = null;
		container.getParentView().removeAllViews();
		if (background !=null)
		{
			background.setCallback(null);
		}
		SkinStyle.releaseDrawable(background);
		if(styleBackground != null) {
			styleBackground.setCallback(null);
		}
		SkinStyle.releaseDrawable(styleBackground);
		backdrop.setBackgroundDrawable(null);
		background=null;
		titleContainer.setBackgroundDrawable(null);
		removeAllViews();
		headerContainer.removeAllViews();
		footerContainer.removeAllViews();
		accessibilityHint = null;
	}

	public void setHeightListener(FormHeightListener heightListener)
	{
		this.heightListener=heightListener;
	}
	public void setItemClickListener(Dispatchable itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public SkinStyle getDefaultStyle() {
		return defaultStyle;
	}

	public void setDefaultStyle(SkinStyle style) {
		defaultStyle = style;
	}

	public SkinStyle getSecondaryStyle() {
		return secondaryStyle;
	}

	public void setSecondaryStyle(SkinStyle style) {
		secondaryStyle = style;
	}

	/**
	 * Marks the title background as set explicitly, which stops later style backgrounds from
	 * replacing it. The drawable goes to the in-form title bar or to the action bar, depending on
	 * which one is enabled.
	 */
	public void setTitleBackground(Drawable drawable) {
		backgroundSet = true;
		if (!ActionBarHelper.isEnabled()) {
			titleContainer.setBackgroundDrawable(drawable);
		} else {
			ActionBarHelper.setBackground(drawable);
		}
	}
	
 	/**
 	 * Stores the style and builds its background. Without the action bar, the style also colors
 	 * and sizes the title text.
 	 */
 	public void applyFormStyle(SkinStyle style) {
		formStyle = style;
		if(style != null) {
			styleBackground = style.buildBackground();
			if (!ActionBarHelper.isEnabled()) {
				titleView.setTextColor(formStyle.getTextColor());
				titleView.setTextSize( formStyle.getTextSize());
				titleView.setBackgroundColor(Color.TRANSPARENT);
				titleView.setTypeface(formStyle.getTypeface(), formStyle.getTextStyle());
				// A start color of 0 counts as unset, so the background color becomes the start
				// and that color plus 0x00FFFFFF the end. For example, 0xFF000000 gives an end of
				// 0xFFFFFFFF.
				if(formStyle.getGradientStartColor()==0) {
					formStyle.setGradientStartColor(formStyle.getBackgroundColor());
					formStyle.setGradientEndColor(formStyle.getBackgroundColor()+0x00FFFFFF);
				}		
				if(!backgroundSet)
				if(styleBackground !=null) {
					titleContainer.setBackgroundDrawable(styleBackground);
				}
			} else {
				if(styleBackground !=null) {
					ActionBarHelper.setBackground(styleBackground);
				}
			}
		}
	}

	/**
	 * Finishes a form before display and needs the container from setFormType. It applies padding
	 * and the background, sets the action bar title, builds the drawer toggle when the drawer is
	 * enabled, and finally passes the form to setCurrentForm. Any failure is rethrown unchecked.
	 */
	public void setFormLayout(){
		try {
			applyPadding();
			KonyMain.setWidgetList(menuItems);
			// When the title bar is visible, the background is inset by its height so the backdrop
			// starts below it. For example, a 48 px title gives an inset top of 48.
			if(background != null) {
				if(titleContainer.getVisibility() == View.VISIBLE) {
					// Measure specs of 0 are UNSPECIFIED, so the title bar reports its natural
					// height even before layout.
					titleContainer.measure(0, 0);
					int titleHeight = titleContainer.getMeasuredHeight();
					backdrop.setBackgroundDrawable(new InsetDrawable(background, 0, titleHeight, 0, 0));
				} else backdrop.setBackgroundDrawable(background);
			}
			
			// A null title is sent as an empty string, so the action bar title is always replaced.
			String actionBarTitle = title != null ? title : "";
			ActionBarHelper.setCustomTitle(actionBarTitle, formStyle);
			// drawerLayout must exist here. attachWidget both enables this flag and creates it.
			if (isDrawerEnabled()) {
				Context packageContext = this.context;
				short packageClassSeed = (short) (DeltaKey.value() ^ 0x6fa1);
				int[] packageClassCodes = new int[23];
				CodePointReader packageClassReader = new CodePointReader("");
				int packageClassLength = 0;
				while (packageClassReader.hasNext()) {
					int code = packageClassReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					packageClassCodes[packageClassLength] = shifter.fromValue(shifter.toValue(code) - (packageClassSeed + packageClassLength));
					packageClassLength++;
				}
				// Reflection on the form's context yields the package name; a second reflective
				// lookup yields Resources. The app context is used the same way below to find the
				// icon.
				Class<?> packageClass = Class.forName(new String(packageClassCodes, 0, packageClassLength));
				Class<?>[] packageTypes = new Class[0];
				Object[] packageArgs = new Object[0];
				short packageSeedA = (short) (GammaKey.value() ^ 0xffffaff4);
				short packageSeedB = (short) (GammaKey.value() ^ 0xffff8c76);
				int[] packageMethodCodes = new int[14];
				CodePointReader packageMethodReader = new CodePointReader("");
				int packageMethodLength = 0;
				while (packageMethodReader.hasNext()) {
					int code = packageMethodReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					packageMethodCodes[packageMethodLength] = shifter.fromValue(packageSeedA + packageMethodLength + shifter.toValue(code) + packageSeedB);
					packageMethodLength++;
				}
				Method packageAccessor = packageClass.getMethod(new String(packageMethodCodes, 0, packageMethodLength), packageTypes);
				Object packageResult;
				try {
					packageAccessor.setAccessible(true);
					packageResult = packageAccessor.invoke(packageContext, packageArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String packageName = (String) packageResult;
				Context resourcesContext = this.context;
				Class<?> resourcesClass = Class.forName(KeyTable.decodeClassName("",
						(short) (EpsilonKey.value() ^ 0xffffaf4e)));
				Class<?>[] resourcesTypes = new Class[0];
				Object[] resourcesArgs = new Object[0];
				Method resourcesAccessor = resourcesClass.getMethod(KeyTable.decodeMethodName("", (short) (ZetaKey.value() ^ 0xffff9b10)), resourcesTypes);
				Object resourcesResult;
				try {
					resourcesAccessor.setAccessible(true);
					resourcesResult = resourcesAccessor.invoke(resourcesContext, resourcesArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources resources = (Resources) resourcesResult;
				KonyMain act = KonyMain.getActContext();
				// Any ActionBarDrawerToggle returned by act.pv() is detached from drawerLayout
				// first, so re-running this method does not leave a toggle registered twice.
				ActionBarDrawerToggle visiblityToggle = act.pv();
				if(visiblityToggle != null)
					drawerLayout.removeDrawerListener(visiblityToggle);
				KonyMain toggleActivity = KonyMain.getActContext();
				DrawerLayout toggleLayout = drawerLayout;
				Toolbar toggleToolbar = this.toolbar;
				Context appContext = KonyMain.getAppContext();
				Class<?> appResourcesClass = Class.forName(ClassNameDecoder.decode("",
						(short) (AlphaKey.value() ^ 0xffffa3d8)));
				Class<?>[] appResourcesTypes = new Class[0];
				Object[] appResourcesArgs = new Object[0];
				short appResourcesSeed = (short) (BetaKey.value() ^ 0x1ef8);
				int[] appResourcesCodes = new int[12];
				CodePointReader appResourcesReader = new CodePointReader("");
				int appResourcesLength = 0;
				while (appResourcesReader.hasNext()) {
					int code = appResourcesReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					appResourcesCodes[appResourcesLength] = shifter.fromValue(shifter.toValue(code) - (appResourcesSeed ^ appResourcesLength));
					appResourcesLength++;
				}
				Method appResourcesAccessor = appResourcesClass.getMethod(new String(appResourcesCodes, 0, appResourcesLength), appResourcesTypes);
				Object appResourcesResult;
				try {
					appResourcesAccessor.setAccessible(true);
					appResourcesResult = appResourcesAccessor.invoke(appContext, appResourcesArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources appResources = (Resources) appResourcesResult;
				String iconName = KonyMain.getIconName();
				Context appPackageContext = KonyMain.getAppContext();
				short appPackageClassSeedA = (short) (EtaKey.value() ^ 0x4ae1);
				short appPackageClassSeedB = (short) (EtaKey.value() ^ 0x2d58);
				int[] appPackageClassCodes = new int[23];
				CodePointReader appPackageClassReader = new CodePointReader("");
				int appPackageClassLength = 0;
				while (appPackageClassReader.hasNext()) {
					int code = appPackageClassReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					appPackageClassCodes[appPackageClassLength] = shifter.fromValue(shifter.toValue(code) - (appPackageClassSeedA + appPackageClassLength) - appPackageClassSeedB);
					appPackageClassLength++;
				}
				Class<?> appPackageClass = Class.forName(new String(appPackageClassCodes, 0, appPackageClassLength));
				Class<?>[] appPackageTypes = new Class[0];
				Object[] appPackageArgs = new Object[0];
				short appPackageSeedA = (short) (ThetaKey.value() ^ 0x3e5b);
				short appPackageSeedB = (short) (ThetaKey.value() ^ 0x7f74);
				int[] appPackageMethodCodes = new int[14];
				CodePointReader appPackageMethodReader = new CodePointReader("");
				int appPackageMethodLength = 0;
				while (appPackageMethodReader.hasNext()) {
					int code = appPackageMethodReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					appPackageMethodCodes[appPackageMethodLength] = shifter.fromValue(shifter.toValue(code) - (appPackageSeedA + appPackageMethodLength) + appPackageSeedB);
					appPackageMethodLength++;
				}
				Method appPackageAccessor = appPackageClass.getMethod(new String(appPackageMethodCodes, 0, appPackageMethodLength), appPackageTypes);
				Object appPackageResult;
				try {
					appPackageAccessor.setAccessible(true);
					appPackageResult = appPackageAccessor.invoke(appPackageContext, appPackageArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String appPackageName = (String) appPackageResult;
				short iconTypeSeed = (short) (ThetaKey.value() ^ 0x76f5);
				int[] iconTypeCodes = new int[8];
				CodePointReader iconTypeReader = new CodePointReader("");
				int iconTypeLength = 0;
				while (iconTypeReader.hasNext()) {
					int code = iconTypeReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					iconTypeCodes[iconTypeLength] = shifter.fromValue(shifter.toValue(code) - (KeyTable.KEY[iconTypeLength % KeyTable.KEY.length] ^ iconTypeSeed + iconTypeLength));
					iconTypeLength++;
				}
				// The icon and the two label ids are looked up by name. getIdentifier returns 0
				// for a missing name, and that 0 is passed on to DrawerToggle unchanged.
				int iconId = appResources.getIdentifier(iconName, new String(iconTypeCodes, 0, iconTypeLength), appPackageName);
				short primaryLabelSeedA = (short) (EpsilonKey.value() ^ 0xffffe9f2);
				short primaryLabelSeedB = (short) (EpsilonKey.value() ^ 0xffffdac4);
				int[] primaryLabelCodes = new int[16];
				CodePointReader primaryLabelReader = new CodePointReader("");
				int primaryLabelLength = 0;
				while (primaryLabelReader.hasNext()) {
					int code = primaryLabelReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					primaryLabelCodes[primaryLabelLength] = shifter.fromValue(shifter.toValue(code) - (primaryLabelLength * primaryLabelSeedB ^ primaryLabelSeedA));
					primaryLabelLength++;
				}
				String primaryLabelName = new String(primaryLabelCodes, 0, primaryLabelLength);
				short labelTypeSeedA = (short) (ThetaKey.value() ^ 0x1b8a);
				short labelTypeSeedB = (short) (ThetaKey.value() ^ 0x7ff6);
				int[] labelTypeCodes = new int[6];
				CodePointReader labelTypeReader = new CodePointReader("");
				int labelTypeLength = 0;
				while (labelTypeReader.hasNext()) {
					int code = labelTypeReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					labelTypeCodes[labelTypeLength] = shifter.fromValue(labelTypeSeedA + labelTypeLength + shifter.toValue(code) - labelTypeSeedB);
					labelTypeLength++;
				}
				String labelType = new String(labelTypeCodes, 0, labelTypeLength);
				int primaryLabelId = resources.getIdentifier(primaryLabelName, labelType, packageName);
				short secondaryLabelSeed = (short) (ThetaKey.value() ^ 0x78a5);
				int[] secondaryLabelCodes = new int[17];
				CodePointReader secondaryLabelReader = new CodePointReader("");
				int secondaryLabelLength = 0;
				while (secondaryLabelReader.hasNext()) {
					int code = secondaryLabelReader.next();
					CharShifter shifter = CharShifter.forCode(code);
					secondaryLabelCodes[secondaryLabelLength] = shifter.fromValue(secondaryLabelSeed + secondaryLabelSeed + secondaryLabelLength + shifter.toValue(code));
					secondaryLabelLength++;
				}
				int secondaryLabelId = resources.getIdentifier(new String(secondaryLabelCodes, 0, secondaryLabelLength), labelType, packageName);
				// The new DrawerToggle is handed to the activity. The toggle read back through
				// act.pv() is then added as the drawer's listener.
				act.setDrawerToggle(new DrawerToggle(this, toggleActivity, toggleLayout, toggleToolbar, iconId, primaryLabelId, secondaryLabelId));
				ActionBarDrawerToggle drawerToggle = act.pv();						
				drawerLayout.addDrawerListener(drawerToggle);
				byte type = FormLayout.drawerType;
				// Permanent drawers are locked open with no scrim. Temporary and persistent ones
				// get the drawer indicator. The initial -1 matches neither branch.
				if(type != DRAWER_TEMPORARY && type != DRAWER_PERSISTENT) {
					if(type == DRAWER_PERMANENT) {
						drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
						drawerLayout.setScrimColor(Color.TRANSPARENT);
						String align = this.drawerAlign;
						short alignSeed = (short) (EpsilonKey.value() ^ 0xffff847b);
						int[] alignCodes = new int[4];
						CodePointReader alignReader = new CodePointReader("");
						int alignLength = 0;
						while (alignReader.hasNext()) {
							int code = alignReader.next();
							CharShifter shifter = CharShifter.forCode(code);
							alignCodes[alignLength] = shifter.fromValue((alignSeed ^ alignLength) + shifter.toValue(code));
							alignLength++;
						}
						// When the alignment matches the decoded name, the content is shifted
						// right by drawerWidth so the open panel does not cover it.
						if(align.equalsIgnoreCase(new String(alignCodes, 0, alignLength))) {
							getContentView().setTranslationX(this.drawerWidth);
						}
						ViewGroup.LayoutParams lps = getContentView().getLayoutParams();
						Context metricsContext = KonyMain.getAppContext();
						short metricsSeedA = (short) (ZetaKey.value() ^ 0xffff97f3);
						short metricsSeedB = (short) (ZetaKey.value() ^ 0xffff89fa);
						int[] metricsClassCodes = new int[23];
						CodePointReader metricsClassReader = new CodePointReader("");
						int metricsClassLength = 0;
						while (metricsClassReader.hasNext()) {
							int code = metricsClassReader.next();
							CharShifter shifter = CharShifter.forCode(code);
							int value = shifter.toValue(code);
							metricsClassCodes[metricsClassLength] = shifter.fromValue((KeyTable.KEY[metricsClassLength % KeyTable.KEY.length] ^ metricsSeedA + metricsSeedA + metricsClassLength * metricsSeedB) + value);
							metricsClassLength++;
						}
						Class<?> metricsClass = Class.forName(new String(metricsClassCodes, 0, metricsClassLength));
						Class<?>[] metricsTypes = new Class[0];
						Object[] metricsArgs = new Object[0];
						Method metricsAccessor = metricsClass.getMethod(MethodNameDecoder.decode("", (short) (DeltaKey.value() ^ 0x2167),
								(short) (DeltaKey.value() ^ 0x3e6a)), metricsTypes);
						Object metricsResult;
						try {
							metricsAccessor.setAccessible(true);
							metricsResult = metricsAccessor.invoke(metricsContext, metricsArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						// The content width becomes the screen width minus the drawer. For
						// example, 1080 px wide with a 300 px drawer gives 780 px.
						lps.width = ((Resources) metricsResult).getDisplayMetrics().widthPixels - this.drawerWidth;
						getContentView().requestLayout();
					}
				} else {
					drawerToggle.setDrawerIndicatorEnabled(true);
				}
			}
			KonyMain.getActContext().setCurrentForm(this);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}	
	
	/**
	 * These content getters report 0 or null until setFormType has created the container.
	 */
	public int getContentScrollX() {
		if (container != null) {
			return container.getContainer().getScrollX();
		} else {
			return 0;
		}
	}
	public int getContentScrollY() {
		if (container != null) {
			return container.getContainer().getScrollY();
		} else {
			return 0;
		}
	}
	public View getContentView() {
		if (container != null) {
			return container.getContainer();
		} else {
			return null;
		}
	}

	/**
	 * Returns the LayoutHost cast to ViewGroup, or null before the container exists.
	 */
	public ViewGroup getContainer() {
		return (ViewGroup) container;
	}
	
	public String getTabText() {
		return tabText;
	}
	public void setTabText(String tabText) {
		this.tabText = tabText;
	}	
	
	/**
	 * Nothing is applied unless KonyMain.zy is above 3. The importance flag is set only when it is
	 * at least 16; below that, a null argument clears the description instead.
	 */
	public void setAccessibilityDescription(String session){
		if (KonyMain.zy > 3 ) {
			if(session != null) {
				this.setContentDescription(session);
				if (KonyMain.zy >= 16){
					this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				}
			}
			else
			{
				if (KonyMain.zy >= 16){
					this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
				}
				else this.setContentDescription("");
			}
		}
	}
	
	/**
	 * Stores the hint and announces it at once. While a hint is stored, setTitle no longer
	 * announces titles.
	 */
	public void setAccessibilityHint(String hintText){
		accessibilityHint = hintText;
		if(hintText != null)
		{
			LuaWidget.announceAccessibilityHint(hintText,null);
		}
	}
	
	public void clearAccessibilityHint(){
		accessibilityHint = null;
		this.setContentDescription(null);
	}	

	/**
	 * Compares the clicked item's title with each entry's title in insertion order and dispatches
	 * the first match. Without a listener or a match it returns false, leaving the click
	 * unhandled.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if(itemClickListener != null) {
			for(int index = 0; index < menuItems.size(); index++) {
				MenuEntry menuEntry = (MenuEntry)menuItems.elementAt(index);
				if(item.getTitle().toString().compareTo(menuEntry.title) == 0) {
					itemClickListener.dispatch(menuEntry);
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void addMenuItem(MenuEntry menuEntry) {
		menuItems.add(menuEntry);
	}
	
	/**
	 * A non-empty Vector is appended to the existing entries rather than replacing them. A null or
	 * empty one clears every entry.
	 */
	public void addMenuItems(Vector newMenuItems) {
		if(newMenuItems != null && newMenuItems.size() != 0) {
			menuItems.addAll(newMenuItems);
		} else {
			menuItems.removeAllElements();
		}
	}
	
	public Vector getMenuItems() {
		return menuItems;
	}

	public int getVerticalGravity() {
		return verticalGravity;
	}

	public void setVerticalGravity(int verticalGravity) {
		this.verticalGravity = verticalGravity;
	}

	public BackPressHandler getBackHandler()
	{
		return backHandler;
	}

	public void setBackHandler(BackPressHandler backHandler)
	{
		this.backHandler = backHandler;
	}
	
	/**
	 * A press lets the handler decide whether it was consumed. A non-press posts the back action
	 * and reports it handled. Without a handler it returns false.
	 */
	public boolean handleBack(boolean isPressed)
	{
		if (backHandler != null)
		{ if(isPressed)
			return backHandler.handleBack();
		else {
			backHandler.postBack();
			return true;
		}
		}
		else return false;
	}
	
	public void setApplicationEventHandler(FormEventHandler eventHandler) {
		this.eventHandler = eventHandler;
		// Forwarded immediately if the container exists. Otherwise setFormType attaches it at
		// creation.
		if (container != null) ((FlexLayoutView) container).setTouchListener(eventHandler);
	}
	
	public void setDynamicLoad(boolean dynamicLoad) {
		this.dynamicLoad = dynamicLoad;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Keeps the screen on while the spinner shows. Once setProgressColor has been called, the
	 * spinner is tinted by multiplying with that color; before that any filter is removed.
	 */
	public void showProgress(boolean show) {
		progressBar.setKeepScreenOn(show);
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			if (progressTinted) {
				progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
			} else {
				progressBar.getIndeterminateDrawable().clearColorFilter();
			}
		}
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		// No method resets progressTinted, so tinting stays on for this form.
		progressTinted = true;
	}
	
	/**
	 * On wear devices the swipe detector decides interception, so a recognized gesture takes the
	 * event stream from the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(event);
		}
		return super.onInterceptTouchEvent(event);
	}
	
	public void setGestureDetector(GestureDetector gDetector)
	{
		touchGestureDetector = gDetector;
	}

	/**
	 * Back and menu keys are reported unhandled without reaching the children, so they pass up to
	 * the activity's own key handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch(event.getKeyCode())
		{
		case KeyEvent.KEYCODE_BACK:
	    case KeyEvent.KEYCODE_MENU:
		    return false;
		default:
			return super.dispatchKeyEvent(event);
		}
	}

	public void setTouchObserver(TouchObserver touchMgr) {
		touchObserver = touchMgr;
	}
	
	/**
	 * Returns cancel, which starts true and takes the children's result only in the cases below.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean cancel = true;
		boolean handled = true;
		
		Rect rect = clipBounds;

		try {
			// With a clip region, a touch outside it (in scrolled coordinates) is consumed and
			// dropped. Children, the observer and the gesture detectors never see it.
			if(rect != null)
				if (!rect.contains((int) event.getX() + getScrollX(), (int)event.getY()+ getScrollY()))
					return true;
			
			handled = super.dispatchTouchEvent(event);
			if(touchGestureDetector!=null)
			{
				touchGestureDetector.onTouchEvent(event);
				// With a gesture detector set, the children's result is returned only when
				// KonyMain.zy is at least 8. Otherwise the event is reported as consumed.
				if (KonyMain.zy >= 8)
					cancel = handled;
			} else {
				cancel = handled;
			}
		} catch (Exception e) {
			KonyApplication.yg().hmg(0, LOG_TAG, " onTouchEvent Exception -- "+e);
			if(e instanceof LuaError) throw (LuaError) e;
			cancel = handled;
		}
		
		// Every event that passed the clip check also goes to the observer and to all registered
		// detectors, whatever the children returned.
		if(touchObserver != null) touchObserver.onTouch(event);
		
		int detectorsSize = touchGestureDetectors.size();
		for(int index = 0; index < detectorsSize; index++)
		{
			SparseArray<GestureDetector> gDetectors = touchGestureDetectors.valueAt(index);
			for(int j = 0; j < gDetectors.size(); j++)
			{
				gDetectors.valueAt(j).onTouchEvent(event);
			}
		}
		
		detectorsSize = scaleGestureDetectors.size();	
		for(int index = 0; index < detectorsSize; index++)
		{
			SparseArray<ScaleGestureDetector> sgDetectors = scaleGestureDetectors.valueAt(index);
			for(int j = 0; j < sgDetectors.size(); j++)
			{
				sgDetectors.valueAt(j).onTouchEvent(event);
			}
		}

		if(wearGestureEnabled && gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		
        return cancel;
	}
	
	/**
	 * Detectors are grouped by id. Each new one gets the group's current size as its key, so the
	 * first in a group is 0 and the second 1.
	 */
	public void addTouchGestureDetector(GestureDetector gDetector, int id) {
		SparseArray<GestureDetector> gDetectors;
		if(touchGestureDetectors.indexOfKey(id) < 0)
		{
			gDetectors = new SparseArray<GestureDetector>();
		} else {
			gDetectors = touchGestureDetectors.get(id);
		}
		gDetectors.put(gDetectors.size(), gDetector);
		touchGestureDetectors.put(id, gDetectors);
	}
	
	public void addScaleGestureDetector(ScaleGestureDetector sgDetector, int id) {
		SparseArray<ScaleGestureDetector> sgDetectors;
		if(scaleGestureDetectors.indexOfKey(id) < 0)
		{
			sgDetectors = new SparseArray<ScaleGestureDetector>();
		} else {
			sgDetectors = scaleGestureDetectors.get(id);
		}
		sgDetectors.put(sgDetectors.size(), sgDetector);
		scaleGestureDetectors.put(id, sgDetectors);
	}
	
	/**
	 * indexOfValue compares references, so the exact detector instance must be passed. A group
	 * left empty is removed from the outer map.
	 */
	public void removeTouchGestureDetector(GestureDetector gDetector, int id) {
		SparseArray<GestureDetector> gDetectors = touchGestureDetectors.get(id);
		if(gDetectors != null)
		{
			int removeIndex = gDetectors.indexOfValue(gDetector);
			gDetectors.remove(gDetectors.keyAt(removeIndex));
			if(gDetectors.size() == 0)
			{
				touchGestureDetectors.remove(id);
			}
		}
	}
	
	public void removeScaleGestureDetector(ScaleGestureDetector sgDetector, int id) {
		SparseArray<ScaleGestureDetector> sgDetectors = scaleGestureDetectors.get(id);
		if(sgDetectors != null)
		{
			sgDetectors.remove(sgDetectors.keyAt(sgDetectors.indexOfValue(sgDetector)));
			if(sgDetectors.size() == 0)
			{
				scaleGestureDetectors.remove(id);
			}
		}
	}

	/**
	 * Reports the form's usable height to heightListener, which must be set. Changes where the
	 * parent is more than a quarter shorter than the root view are skipped as keyboard resizes.
	 * For example, with root 2000 and parent 1400 the gap of 600 exceeds 500 and is skipped.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		View rootView = (View) this.getParent();
	    if (rootView != null && rootView.getRootView()!=null) {
	    	int rootHeight = rootView.getRootView().getHeight();
	        // ignore size changes caused by the soft keyboard
	        if (rootHeight - rootView.getHeight() <= rootHeight/4)
	        {
	        	// When KonyMain.uo is below 7000, the title, header and footer heights are always
	        	// subtracted.
	        	if(KonyMain.uo < 7000)
	        	{
	               heightListener.onFormHeightChanged(
				        getMeasuredHeight() - titleContainer.getMeasuredHeight() -
				        headerContainer.getMeasuredHeight() - footerContainer.getMeasuredHeight());
	        	}
	        	else
	        	{
	        		// Otherwise the header is subtracted only when titleVisible is false, and the
	        		// footer only when footerVisible is false. For example, 1800 measured, a title
	        		// of 0, a header of 150 and a footer of 100 with only titleVisible false gives
	        		// 1650.
	        		int height = getMeasuredHeight() - titleContainer.getMeasuredHeight();
	        		if(!titleVisible)
	        			height=height-headerContainer.getMeasuredHeight();
	        		if(!footerVisible)
	        			height=height-footerContainer.getMeasuredHeight();
	        		heightListener.onFormHeightChanged(height);
	        	}
	        }
	    }
	}

	public Rect getSafeInsets()
	{
		return safeInsets;
	}
	
	/**
	 * Expects at least four values, in the order left, top, right, bottom.
	 */
	public void setSafeInsets(int[] result) {
		safeInsets.left=result[0];
		safeInsets.top=result[1];
		safeInsets.right=result[2];
		safeInsets.bottom=result[3];
	}
	
	/**
	 * Detaches the child from any old parent, appends it to the header, shows the header and
	 * counts it in topChildCount. It then flags the child as header content by its type.
	 */
	public void addToHeader(View child)
	{
		ViewGroup viewGroup = (ViewGroup)child.getParent();
		if(viewGroup != null)
			viewGroup.removeView(child);
		headerContainer.addView(child);
		headerContainer.setVisibility(View.VISIBLE);
		topChildCount++;
		if (child instanceof BoxLayout)
		{
			((BoxLayout)child).setPassThrough(true);
		}
		else if(child instanceof FlexLayoutView)
		{
			((FlexLayoutView)child).setInHeader(true);
		}
	}
	
	/**
	 * The footer counterpart: appends, shows the footer, counts in bottomChildCount and flags the
	 * child by type.
	 */
	public void addToFooter(View child)
	{
		ViewGroup viewGroup = (ViewGroup)child.getParent();
		if(viewGroup != null)
			viewGroup.removeView(child);
		footerContainer.addView(child);
		footerContainer.setVisibility(View.VISIBLE); 
		bottomChildCount++;
		if (child instanceof BoxLayout)
		{
			((BoxLayout)child).setInteractive(true);
		}
		else if(child instanceof FlexLayoutView)
		{
			((FlexLayoutView)child).setInFooter(true);
		}
	}
	
	public void addPreDrawListener(PreDrawCallback listener)
	{
		if(listener !=null)
		{
			ViewTreeObserver vto = getViewTreeObserver();
			// PreDrawHandler receives the observer it was registered on. A null listener is
			// ignored.
			vto.addOnPreDrawListener(new PreDrawHandler(this, listener, vto));
		}
	}
    
	/**
	 * Both views must be ViewGroups. Edit texts inside the previous clip view become unselectable
	 * and those inside the new one selectable. dispatchTouchEvent then swallows touches outside
	 * clipRegion.
	 */
	public void setClipRegion(Rect clipRegion, View clippedView)
	{
		clipBounds = clipRegion;
		if (this.clipView != null)
			applyToChildren((ViewGroup)this.clipView, false);
		if (clippedView != null)
			applyToChildren((ViewGroup)clippedView, true);
		
		this.clipView = clippedView;
	}
	
	/**
	 * Walks the tree depth-first. Nested groups are recursed into and each KonyEditText leaf gets
	 * the flag.
	 */
	private void applyToChildren(ViewGroup viewGroup, boolean flag)
	{
		if(viewGroup == null)
			return ;
		int childCount = viewGroup.getChildCount();
		for(int index = 0; index < childCount; index++) {
			View view = viewGroup.getChildAt(index);
			if(view instanceof ViewGroup)
				applyToChildren((ViewGroup) view, flag);
			else if(view instanceof KonyEditText)
			{
				((KonyEditText)view).setSelectable(flag);
			}
		}
	}

	// Flags nested flex containers and recycler/collection widgets inside the given group
	public void markNestedContainers(ViewGroup viewGroup) {
		// Descends only into FlexLayoutView, TwoDScrollView, BoxLayout and components named
		// KonyRecyclerView or KonyCollectionView; any other child and its subtree are skipped.
		// Each of these must be a ViewGroup for the recursive cast.
		for (int index = 0; index < viewGroup.getChildCount(); index++) {
			View child = viewGroup.getChildAt(index);
			if (child instanceof FlexLayoutView) {
				((FlexLayoutView) child).nestedScrollFlag = true;
			} else if (!(child instanceof TwoDScrollView) && !(child instanceof BoxLayout)) {
				if (!(child instanceof CanvasComponent)) {
					continue;
				}
				CanvasComponent widgetView = (CanvasComponent) child;
				if (!Objects.equals(widgetView.getWidgetName(), "KonyRecyclerView") && !Objects.equals(widgetView.getWidgetName(), "KonyCollectionView")) {
					continue;
				}
			}
			markNestedContainers((ViewGroup) child);
		}
	}

	/**
	 * Swaps the content container for a PullPushLayout at the same index with the same params. The
	 * container is removed first because a view can have only one parent, then set as the new
	 * layout's content.
	 */
	public void attachPullPush(RefreshConfig config) {
		int index = indexOfChild(container.getContainer());
		removeView(container.getContainer());
		PullPushLayout pullPushLayout = new PullPushLayout(context, config.getPullView(), config.getPushView(), null);
		addView(pullPushLayout, index, contentParams);
		pullPushLayout.setContentView(container.getContainer());
	}
	
	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}
	
	public DrawerLayout.LayoutParams getDrawerParams() {
		return drawerParams;
	}
	
	public void setAnimated(boolean animate) {
		this.animated = animate;
	}
	
	public boolean isAnimated() {
		return animated;
	}

	public View getFooterContainer() {
		return footerContainer;
	}

	/** The header and footer stand outside the form, in the activity's content. */
	public boolean hasHeaderFooter() {
		return inlineHeaders;
	}

	public boolean hasToolbar() {
		return toolbar != null;
	}

	/** The form leaves room for the soft keyboard by resizing (onFormHeightChanged ignores it). */
	public int getSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	public boolean isStartupForm() {
		return startupForm;
	}

	public boolean isActive() {
		return shown;
	}

	public void onShown() {
		shown = true;
	}

	public void onHide() {
		shown = false;
	}

	@Override
	public String getWidgetName() {
		return "KonyForm";
	}

	public View getFormView()
	{
		return this;
	}

	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Maps ORIENTATION_PORTRAIT to code 7, LANDSCAPE to 6 and BOTH to 2, each with its name for
	 * computeOrientation. Other values leave both fields unchanged.
	 */
	public void setSupportedOrientation(int orientation) {
		switch(orientation)
		{
			case 0: this.orientation = 7;
					this.orientationName = "portrait";
					break;
			case 1: this.orientation = 6;
					this.orientationName = "landscape";
					break;
			case 2: this.orientation = 2;
					this.orientationName = "both";
					break;
			default:
					return;
		}
	}
	
	public void setEdgeToEdge(boolean edgeToEdgeEnabled)
	{
		this.edgeToEdgeFlag = edgeToEdgeEnabled;
	}
	
	/**
	 * Ends the measuring phase and notifies FormWidget. When KonyMain.zy is at least 29 and the
	 * layout changed or the edge-to-edge flag flipped, it replaces the gesture exclusion rect.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		measuring = false;
		FormWidget.notifyLayout();
		if(KonyMain.zy >= 29 && (changed || lastEdgeToEdge != edgeToEdgeFlag)) {
			lastEdgeToEdge = edgeToEdgeFlag;
			if(!edgeToEdgeFlag) 
			{
				// Without edge-to-edge, the rect spans from 0 to the right edge.
				gestureRect = new Rect(0, t, r, b);
			} else {
				// With edge-to-edge, the system gesture insets trim both sides. For example, r
				// 1080 with 40 px insets on each side gives Rect(40, t, 1040, b).
				Insets insets = GestureInsetsHelper.getSystemGestureInsets(new WindowInsets(WindowInsetsSource.buildInsets(this)));
				gestureRect = new Rect(InsetsLeft.getLeft(insets), t, r - InsetsRight.getRight(insets), b);
			}
			exclusionRects.clear();
			exclusionRects.add(gestureRect);
			GestureExclusionHelper.setGestureExclusionRects(this, exclusionRects);
		}
	}

	/**
	 * Sets measuring before the measure pass; onLayout clears it afterwards.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public boolean isEdgeToEdge()
	{
		return edgeToEdgeFlag;
	}

	/**
	 * Passing false adds the footer and then the header to the form. Adding a view that already
	 * has a parent throws IllegalStateException, so this can succeed only once with false. Passing
	 * true adds nothing.
	 */
	public void setInlineHeaders(boolean enabled) {
		this.inlineHeaders = enabled;
		if(!enabled) {
			addView(footerContainer);
			addView(headerContainer);
		}
	}

	/**
	 * Needs contentParams from setFormType. False anchors the content below the header id
	 * (HEADER_ID). True does not remove a rule added earlier.
	 */
	public void setTitleVisible(boolean titleVisible) {
		this.titleVisible = titleVisible;
		if (!titleVisible) {
			contentParams.addRule(RelativeLayout.BELOW, 3);
		}
	}

	/**
	 * Needs contentParams. False keeps the content above the footer id (FOOTER_ID). True leaves
	 * any earlier rule in place.
	 */
	public void setFooterVisible(boolean footerVisible) {
		this.footerVisible = footerVisible;
		if (!footerVisible) {
			contentParams.addRule(RelativeLayout.ABOVE, 4);
		}
	}
	
	public void setContainerRange(long rangeStart, long rangeEnd, boolean b) {
		if(container!=null)
			container.scheduleAnimation(rangeStart, rangeEnd, b);
	}

	/**
	 * The unchecked cast lets T be inferred as an unchecked type, so any Throwable, checked or
	 * not, is rethrown unchanged. The RuntimeException return type lets callers write throw
	 * sneakyThrow(e) and so end the method's control flow.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
