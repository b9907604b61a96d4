/*
 * Wraps one EditText, or an auto-complete variant, in a LinearLayout and keeps the settings that
 * callers make in fields until they are pushed onto it. Input settings build up as bits in
 * inputTypeFlags, with inputTypeMask and modifierMask remembering which capitalization and
 * variation bits to take out again, and refreshInputType followed by updateKeyListener applies
 * them. Skins set through setFocusedSkin, setUnfocusedSkin and setHintSkin become background
 * drawables and a text colour list only when applySkin runs. The constructor derives a touch slop
 * from screen density, and package helpers read this and other state through the static accessors
 * at the end.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every ViewStateControl call is forwarded to the inner edit text, which the constructor requires
 * to implement that interface.
 */
public class TextBoxLayout extends LinearLayout implements ViewStateControl {
    public static final int MODE_DEFAULT = 0x00;
    public static final int MODE_ONE = 0x01;
    public static final int MODE_TWO = 0x02;

    /**
     * INPUT_FLAG_NONE is also the zero starting value of inputTypeFlags, inputModeValue,
     * inputTypeMask and modifierMask.
     */
    public static final int INPUT_FLAG_NONE = 0x00;
    public static final int INPUT_FLAG_DEFAULT = 0x01;
    public static final int INPUT_FLAG_ALL_CAPS = 0x02;
    public static final int INPUT_FLAG_ALL_SMALL = 0x03;

    public static final int IMPORTANT_FOR_AUTOFILL_AUTO = 0x00000000;
    public static final int IMPORTANT_FOR_AUTOFILL_YES = 0x00000001;
    public static final int IMPORTANT_FOR_AUTOFILL_NO = 0x00000002;
    public static final int IMPORTANT_FOR_AUTOFILL_YES_EXCLUDE_DESCENDANTS = 0x00000004;

    /**
     * Constant for empty String
     */
    public static final String EMPTY_TEXT = "";

    /**Constant field of no value*/
    public static final int NO_VALUE = -1;

    public static final int INPUT_TYPE_PASSWORD = 8;
    public static final int INPUT_TYPE_SIGNED = 9;
    public static final int INPUT_TYPE_TEXT = 10;
    public static final int INPUT_TYPE_MULTILINE = 13;

    public static final int TYPE_FLAG_TEXT = 1;
    public static final int TYPE_FLAG_SIGNED = 1;
    public static final int TYPE_FLAG_NUMBER = 2;
    public static final int TYPE_FLAG_PASSWORD = 3;

    public static final int IME_ACTION_GO = 7;
    public static final int IME_ACTION_NEXT = 5;
    public static final int IME_ACTION_DONE = 6;
    public static final int IME_ACTION_DONE_ALT = 15;
    public static final int IME_ACTION_SEARCH = 11;
    public static final int IME_ACTION_PREVIOUS = 5;
    public static final int IME_ACTION_SEND = 12;
    public static final int IME_ACTION_UNSPECIFIED = 14;
    public static final int IME_FLAG_NAV = 3;
    public static final int IME_FLAG_AUTO = 4;
    public static final int IME_ACTION_FLAG_NONE = 4;

    /**
     * Constant for alignment
     */
    public static final int GRAVITY_NONE = 0x00;
    /**
     * These values combine Android Gravity bits: 0x10 centres vertically, 0x01 centres
     * horizontally, 0x30 is top, 0x50 bottom, 0x03 left and 0x05 right. For example 0x53 is
     * bottom-left (0x50 | 0x03) and 0x11 centres both ways.
     */
    public static final int GRAVITY_CENTER_VERTICAL = 0x10;
    public static final int GRAVITY_CENTER = 0x11;
    public static final int GRAVITY_CENTER_LEFT = 0x13;
    public static final int GRAVITY_CENTER_RIGHT = 0x15;
    public static final int GRAVITY_TOP_CENTER = 0x31;
    public static final int GRAVITY_TOP_LEFT = 0x33;
    public static final int GRAVITY_TOP_RIGHT = 0x35;
    public static final int GRAVITY_BOTTOM_CENTER = 0x51;
    public static final int GRAVITY_BOTTOM_LEFT = 0x53;
    public static final int GRAVITY_BOTTOM_RIGHT = 0x55;

    /**
     * Different skin
     */
    private SkinStyle focusedSkin = null;
    /**
     * Skins are stored as given; the drawables built from them are held in normalBackground and
     * focusedBackground.
     */
    private SkinStyle unfocusedSkin = null;
    /**
     * Set by setListener and cleared by release.
     */
    public KeyboardEventListener listener;

    // Whether the edit text has been added to this layout.
    boolean attached = false;
    /**
     * The same object as editText, seen as a ViewStateControl so that the state methods can
     * delegate to it.
     */
    private ViewStateControl innerView;
    /**
     * Assigned only in the constructor, so every method works on the one edit text made there.
     */
    private EditText editText = null;

    /**
     * Drawable resources used for the widget.
     */
    private int touchSlopScaled;
    /**
     * setPaddingRect fills this and paddingRect with the same four values as two separate Rect
     * objects.
     */
    private Rect originalPadding = null;
    private Rect paddingRect = null;
    /**
     * The edit text's own background at construction. It is the fallback when skins give no
     * background and, when paddingRect is unset, the source of the padding.
     */
    private Drawable originalBackground;
    private Drawable focusedBackground = null;
    private Drawable normalBackground = null;
    /**
     * Shown in place of the other backgrounds while the text is empty and a hint skin and hint are
     * set.
     */
    private Drawable hintBackground = null;
    /**
     * Rebuilt by applySkin whenever there is a focused background, and kept so that release can
     * detach its callback.
     */
    private StateListDrawable stateDrawable;

    /**
     * Layout params for the widget
     */
    private LinearLayout.LayoutParams wrapParams = null;
    /**
     * innerParams sizes the edit text inside this layout and wrapParams sizes this layout in its
     * parent; the width and height setters change both together.
     */
    private LinearLayout.LayoutParams innerParams;

    /**
     * Skin for hint text
     */
    private SkinStyle hintSkin = null;
    /**
     * Set only by setHintWithSize. applySkin switches to the hint background only when this is
     * non-null.
     */
    private String hint = null;

    /**
     * Input type of the underlying edit text.
     */
    private int inputTypeFlags = INPUT_FLAG_NONE;
    /**
     * Added to the edit text at most once, by setHintSkin, when a hint skin is set.
     */
    private TextWatcherAdapter textWatcherAdapter = null;

    /**
     * Set to 11 by applyInputOption(11), which makes refreshInputType use number-password input.
     * Nothing in this class sets it back.
     */
    public int inputModeValue = INPUT_FLAG_NONE;
    public int modeNone = MODE_DEFAULT;
    public int modeOne = MODE_ONE;
    public int modeTwo = MODE_TWO;
    public int modeZero = MODE_DEFAULT;

    /**
     * Mirrors whether a LineCountWatcher is currently attached through setWatcherEnabled.
     */
    private boolean watcherEnabled = false;
    /**
     * Holds the last value passed to setEditable, which setPasswordMode replays when it leaves
     * password mode.
     */
    private boolean enabledFlag = true;
    private TextWatcher textWatcher = null;

    /**
     * Read and written only through the static accessors near the end.
     */
    private int textAlignment = GRAVITY_NONE;
    // Foreground colors for the text
    private ColorStateList textColors;

    // Listener for long-click callbacks
    private View.OnLongClickListener longClickListener;
    // Make the widget selectable
    protected boolean selectable = true;
    // Callback for selection
    private ActionMode.Callback selectionCallback;

    /**
     * Set by initView. While it is true, setInputType adds the multi-line flag to whatever class
     * it chooses.
     */
    private boolean autoCompleteMode;
    /**
     * True when the constructor built the auto-complete edit text. It gates the adapter work in
     * updateLayout.
     */
    private boolean autoCompleteView = false;
    /**
     * The shared list behind the suggestion adapter that updateLayout or setSuggestions creates.
     */
    private ArrayList<String> suggestions;
    private ArrayAdapter<String> suggestionAdapter;
    /**
     * The number of characters typed before suggestions show. It is applied only at the moment an
     * adapter is created.
     */
    private int threshold = 1;
    private StateStore formListener;
    /**
     * Records the last value given to setMinLines.
     */
    private int minLinesCount = 0;
    /**
     * updateSkinState sets this to true on every call.
     */
    public boolean focusInputEnabled = true;
    public boolean ignoreNextChange;
    private boolean autoTypeOn = false;
    /**
     * An applyInputOption value that is replayed when setEditable(true) or setPasswordMode(false)
     * undoes the password bits. NO_VALUE falls into the default branch there, which clears the
     * current variation.
     */
    private int pendingTypeFlag = NO_VALUE;
    /**
     * True while the visible-password bits were added by this class itself, so that only those
     * additions are removed later.
     */
    private boolean flagsToggled = false;
    /**
     * When true, setPasswordMode replaces all flags with plain text-password instead of adding
     * bits.
     */
    private boolean showPlain = false;
    /**
     * fontScale, alphaFactor and touchState are read and written only through the static
     * accessors.
     */
    private float fontScale;
    private float alphaFactor;
    private int touchState;
    /**
     * Created on the first setRipple and dropped by clearRipple.
     */
    private AnchorPopupManager rippleEffect = null;

    /**
     * Kept so that setMaxLength can swap it out instead of stacking one length filter on another.
     */
    private InputFilter.LengthFilter maxLengthFilter = null;
    /**
     * A negative attribute id matches the state being absent, so this set matches any view that is
     * not enabled.
     */
    private static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };
    /**
     * Created once when a prefix is first set, and removed from the filters when the prefix is
     * cleared.
     */
    private CharFilter prefixWatcher = null;
    private String prefix = null;
    private boolean numericFlag = false;
    private boolean signedFlag = false;

    /**
     * The capitalization bit that setInputFlag last added, kept so it can be taken out before
     * another one is added.
     */
    private int inputTypeMask = INPUT_FLAG_NONE;
    /**
     * The text variation that applyInputOption last added (email, URI or web password), removed
     * before another is set.
     */
    private int modifierMask = INPUT_FLAG_NONE;
    /**
     * Set by applyInputOption(12). It makes updateKeyListener choose PhoneKeyListener for phone
     * input.
     */
    private boolean digitsOnly = false;

    /**
     * Returns the inner edit text.
     */
    public View getContentView() {
        return editText;
    }
    public void setVisibilityAll(int visibility) {
        // Both views get the value, so the edit text's own visibility matches the container's.
        editText.setVisibility(visibility);
        this.setVisibility(visibility);
    }
    public void setInnerWidth(int width) {
        // Mutates the params object that the edit text was added with. Nothing here requests a new
        // layout.
        this.innerParams.width = width;
    }
    public void setShowPlain(boolean showPlain) {
        this.showPlain = showPlain;
    }
    public void setPaddingRect(int[] paddings) {
        // paddings needs at least four entries, in the order left, top, right, bottom. Once set,
        // applySkin and applyBackgroundPadding use it instead of the original background's
        // padding.
        this.paddingRect = new Rect();
        this.paddingRect.left = paddings[0];
        this.paddingRect.top = paddings[1];
        this.paddingRect.right = paddings[2];
        this.paddingRect.bottom = paddings[3];
        this.originalPadding = new Rect();
        this.originalPadding.left = paddings[0];
        this.originalPadding.top = paddings[1];
        this.originalPadding.right = paddings[2];
        this.originalPadding.bottom = paddings[3];
    }
    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }
    public EditText getEditText() {
        return editText;
    }
    public View getView() {
        return editText;
    }
    public void setText(CharSequence string) {
        editText.setText(string);
        // The cursor moves to the end of the new text. For null, the selection is left as the edit
        // text sets it.
        if (string != null) {
            editText.setSelection(editText.getText().length());
        }
    }
    public void setCursorVisible(boolean visible) {
        editText.setCursorVisible(visible);
    }
    /**
     * The stored value is replayed later through applyInputOption, not applied now.
     */
    public void setPendingTypeFlag(int typeFlag) {
        this.pendingTypeFlag = typeFlag;
    }
    @Override
    public String getLabel() {
        // This widget always reports an empty label.
        return EMPTY_TEXT;
    }
    public int[] getSelection() {
        // Returns the start and then the end of the selection; both are -1 when the edit text has
        // no selection.
        int[] ret = new int[2];
        ret[0] = editText.getSelectionStart();
        ret[1] = editText.getSelectionEnd();
        return ret;
    }

    /**
     * Initiate the widget
     * 
     * @param context Context instance
     * @param mType 1 creates an auto complete text box
     */
    public TextBoxLayout(Context context, int mType) {
        super(context);
        try {
            // mType 1 builds the auto-complete widget and any other value builds the plain one;
            // both receive this layout.
            if (1 == mType) {
                autoCompleteView = true;
                editText = new AutoCompleteWidget(this, context);
            } else {
                editText = new KonyEditText(this, context);
            }

            // Both edit text classes must implement ViewStateControl, or this cast throws and the
            // constructor fails.
            this.innerView = (ViewStateControl) editText;
            // Both params objects are kept and mutated later by the size, weight and gravity
            // setters.
            wrapParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            innerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            editText.setFocusableInTouchMode(true);
            // The background is saved before the padding is zeroed, so that applySkin can later
            // take the padding from it or from paddingRect.
            this.originalBackground = editText.getBackground();
            editText.setPadding(0, 0, 0, 0);
            Context context1 = getContext();
            // The scaled touch slop used below comes from this configuration.
            ViewConfiguration vc = ViewConfiguration.get(context1);

            // The display density is read through reflection and scales the touch slop.
            short classSeed = (short) (DensityKey.value() ^ 0xffffda4b);
            short classOffset = (short) (DensityKey.value() ^ 0xffffbc32);
            // Each code point from the reader is mapped into GlyphCodec's index space, shifted
            // down by classSeed plus its position and by classOffset, and mapped back. The
            // results, at most 23 of them, form the class name.
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                classChars[classLength] = codec.fromIndex(codec.toIndex(codePoint) - (classSeed + classLength) - classOffset);
                classLength++;
            }
            // A missing class or method throws here and reaches the catch at the end, which
            // rethrows it.
            Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
            short methodSeed = (short) (ClassKey.value() ^ 0x7c8b);
            short methodOffset = (short) (ClassKey.value() ^ 0x2216);
            int[] methodChars = new int[12];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                methodChars[methodLength] = codec.fromIndex(codec.toIndex(codePoint) - (methodSeed + methodLength) + methodOffset);
                methodLength++;
            }
            // The method is looked up with no parameters and invoked on the current context, and
            // its result is used as Resources.
            Method resourcesGetter = contextClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
            Object resources;
            try {
                resourcesGetter.setAccessible(true);
                resources = resourcesGetter.invoke(context1, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException means callers see the invoked method's own
                // exception, not the reflective wrapper.
                throw e.getCause();
            }
            // densityDpi alone chooses the scaling factor below.
            int densityDpi = ((Resources) resources).getDisplayMetrics().densityDpi;

            Class<?> secondClass = Class.forName(NameDecoder.decode("", (short) (KeyProviderA.value() ^ 0xffffef95)));
            Method secondGetter = secondClass.getMethod(TextDecoder.decode("", (short) (DensityKey.value() ^ 0xffffb78d),
                    (short) (DensityKey.value() ^ 0xffffbeeb)), new Class[0]);
            Object secondResources;
            try {
                secondGetter.setAccessible(true);
                secondResources = secondGetter.invoke(context1, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((Resources) secondResources).getDisplayMetrics();

            // The factor falls with density: above 320 dpi it is 0.5, from 241 to 320 it is 0.4,
            // and at 240 or below it is 0.3. For example, a scaled slop of 24 at 480 dpi gives 12,
            // 16 at 320 dpi gives 6 (6.4 truncated), and 8 at 160 dpi gives 2.
            double touchSlop;
            double factor;
            if (densityDpi > 320) {
                touchSlop = vc.getScaledTouchSlop();
                factor = 0.5;
            } else {
                Class<?> thirdClass = Class.forName(StringDecoder.decodeClassName("", (short) (MetricsKey.value() ^ 0x27c3),
                        (short) (MetricsKey.value() ^ 0x73c7)));
                Method thirdGetter = thirdClass.getMethod(KeyTable.decodeMethodName("",
                        (short) (MethodKey.value() ^ 0x2700)), new Class[0]);
                Object thirdResources;
                try {
                    thirdGetter.setAccessible(true);
                    thirdResources = thirdGetter.invoke(context1, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                ((Resources) thirdResources).getDisplayMetrics();
                if (densityDpi <= 320) {
                    short fourthSeed = (short) (MetricsKey.value() ^ 0x317f);
                    int[] fourthChars = new int[23];
                    CodePointReader fourthReader = new CodePointReader("");
                    int fourthLength = 0;
                    while (fourthReader.hasNext()) {
                        int codePoint = fourthReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        fourthChars[fourthLength] = codec.fromIndex((fourthSeed ^ fourthLength) + codec.toIndex(codePoint));
                        fourthLength++;
                    }
                    Class<?> fourthClass = Class.forName(new String(fourthChars, 0, fourthLength));
                    Method fourthGetter = fourthClass.getMethod(SymbolDecoder.decode("", (short) (DensityKey.value() ^ 0xffff97f8),
                            (short) (DensityKey.value() ^ 0xffff802a)), new Class[0]);
                    Object fourthResources;
                    try {
                        fourthGetter.setAccessible(true);
                        fourthResources = fourthGetter.invoke(context1, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ((Resources) fourthResources).getDisplayMetrics();
                    if (densityDpi > 240) {
                        touchSlop = vc.getScaledTouchSlop();
                        factor = 0.4;
                    } else {
                        touchSlop = vc.getScaledTouchSlop();
                        factor = 0.3;
                    }
                } else {
                    touchSlop = vc.getScaledTouchSlop();
                    factor = 0.3;
                }
            }

            // The cast truncates toward zero, so any fraction of a pixel is dropped.
            touchSlopScaled = (int) (touchSlop * factor);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through rethrow unwrapped, so no TextBoxLayout
            // is created.
            throw rethrow(thrown);
        }
    }


    /**
     * Add the edit text to this layout once and apply the layout.
     */
    public void attachView() {
        // A view can have only one parent, so adding editText twice would throw; the attached flag
        // makes repeat calls do nothing.
        if (attached)
            return;
        // These are the same params objects that later setters mutate, so those setters keep
        // acting on the live layout.
        setLayoutParams(wrapParams);

        addView(editText, innerParams);
        updateLayout();
        attached = true;
    }

    /**
     * Refresh the input type and key listener, rebuild the suggestion adapter
     * and apply the skin.
     */
    public void updateLayout() {
        // The input type goes first because setInputType on the edit text installs its own key
        // listener, which updateKeyListener then overrides for phone input.
        refreshInputType();
        updateKeyListener();

        // The adapter is rebuilt from suggestions on each call, so values stored by
        // setSuggestionsOnly appear here. Nothing happens while suggestions is still null.
        if (autoCompleteView) {
            if (suggestions != null) {

                suggestionAdapter = new ArrayAdapter<String>(
                        KonyMain.getAppContext(),
                        android.R.layout.simple_dropdown_item_1line,
                        suggestions);
                ((AutoCompleteTextView) editText).setThreshold(threshold);
                ((AutoCompleteTextView) editText)
                        .setAdapter(suggestionAdapter);
            }
        }
        // Skins are applied unless the edit text sits in a FlexLayoutView and its inner state
        // reports inactive. An edit text that is not attached has no parent and is skinned.
        if (!(getContentView().getParent() instanceof FlexLayoutView)
                || ((ViewStateControl) editText).isActive()) {
            applySkin();
        }
    }

    public static int[] getScrollbarAttributes() {
        // A new array is built on each call, so callers cannot alter a shared copy. scrollbarStyle
        // appears twice.
        return new int[] { android.R.attr.scrollbarSize,
                android.R.attr.scrollbarThumbHorizontal,
                android.R.attr.scrollbarThumbVertical,
                android.R.attr.scrollbarStyle,
                android.R.attr.scrollbarAlwaysDrawHorizontalTrack,
                android.R.attr.scrollbarAlwaysDrawVerticalTrack,
                android.R.attr.scrollbarDefaultDelayBeforeFade,
                android.R.attr.scrollbarFadeDuration,
                android.R.attr.scrollbars,
                android.R.attr.scrollbarStyle,
                android.R.attr.scrollbarTrackHorizontal,
                android.R.attr.scrollbarTrackVertical,
                android.R.attr.scrollHorizontally,
                android.R.attr.scrollingCache,
                android.R.attr.scrollViewStyle, android.R.attr.fadeScrollbars };

    }
    public void initView() {
        try {
            // The log tag is assembled like the constructor's class name, but each step also mixes
            // in KeyTable.KEYS, indexed cyclically by position. KEYS must therefore be non-empty
            // whenever the reader yields a code point.
            short tagSeed = (short) (StyleKey.value() ^ 0xffffc8c8);
            short tagStep = (short) (StyleKey.value() ^ 0xffffb5e6);
            int[] tagChars = new int[13];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromIndex(codec.toIndex(codePoint)
                        - (KeyTable.KEYS[tagLength % KeyTable.KEYS.length] ^ tagLength * tagStep + tagSeed));
                tagLength++;
            }
            String logTag = new String(tagChars, 0, tagLength);
            // Marking the widget multi-line here makes later setInputType calls add the multi-line
            // flag.
            this.autoCompleteMode = true;
            // Shows four lines at least, with the text starting at the top left.
            editText.setMinLines(4);
            editText.setGravity(Gravity.TOP | Gravity.LEFT);

            // The scrollbar setup is skipped only when zy equals 20.
            if (KonyMain.zy <= 19 || KonyMain.zy >= 21) {
                // The attribute array is wrapped as the single argument of the reflective call,
                // matching its int[] parameter type.
                Object[] args = { getScrollbarAttributes() };
                try {
                    // Initializes the scrollbars of the edit text from the styled attributes.
                    Context appContext = KonyMain.getAppContext();
                    // The class is loaded by name and the method found with one int[] parameter;
                    // it is invoked on the application context and its result is cast to
                    // TypedArray.
                    Class<?> contextClass = Class.forName(KeyTable.decodeClassName("",
                            (short) (ClassKey.value() ^ 0x6bb8)));
                    Class<?>[] parameterTypes = new Class<?>[] { int[].class };
                    Method attributesGetter = contextClass.getMethod(StringDecoder.decodeMethodName("",
                            (short) (MetricsKey.value() ^ 0x2f3c), (short) (MetricsKey.value() ^ 0x67c0)), parameterTypes);
                    Object attributes;
                    try {
                        attributesGetter.setAccessible(true);
                        attributes = attributesGetter.invoke(appContext, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    TypedArray array = (TypedArray) attributes;
                    short nameSeed = (short) (StyleKey.value() ^ 0xffffe511);
                    int[] nameChars = new int[20];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        int index = codec.toIndex(codePoint);
                        nameChars[nameLength] = codec.fromIndex((KeyTable.KEYS[nameLength % KeyTable.KEYS.length] ^ nameSeed + nameSeed + nameLength) + index);
                        nameLength++;
                    }
                    String initializerName = new String(nameChars, 0, nameLength);
                    // The method is looked up among View's own declared methods, with one
                    // TypedArray parameter, and made accessible before it is invoked on the edit
                    // text.
                    Method initializer = View.class.getDeclaredMethod(initializerName, TypedArray.class);
                    initializer.setAccessible(true);
                    initializer.invoke(editText, array);
                    // Recycling hands the attribute array back for reuse. It is not reached if the
                    // invocation throws.
                    array.recycle();
                } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsEx) {
                    // An out-of-range index is logged at level 0 with its own message, and the
                    // widget carries on without the scrollbar setup.
                    AppLogger logger = KonyApplication.getLogger();
                    short messageSeed = (short) (FallbackKey.value() ^ 0x3979);
                    short messageOffset = (short) (FallbackKey.value() ^ 0x22a3);
                    int[] messageChars = new int[86];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        messageChars[messageLength] = codec.fromIndex(messageSeed + messageLength + codec.toIndex(codePoint) + messageOffset);
                        messageLength++;
                    }
                    logger.log(0, logTag, new String(messageChars, 0, messageLength));
                } catch (Exception exception) {
                    // Other exceptions are logged under the same tag. Errors rethrown from the
                    // invoked method are not Exceptions, so they reach the outer catch.
                    KonyApplication.getLogger().log(0, logTag,
                            KeyTable.decodeMessage("", (short) (MetricsKey.value() ^ 0x3ec4)));
                }
            }

            // Runs whether or not the reflective setup succeeded.
            editText.setVerticalScrollBarEnabled(true);
        } catch (Throwable thrown) {
            // As in the constructor, any throwable leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }


    /** Refresh the editText input type according to its inputTypeFlags
     * 
     */
    private void refreshInputType() {
        // Value 11 comes only from applyInputOption(11), and it overrides inputTypeFlags entirely.
        if (inputModeValue == 11) {
            setPasswordInputType();
        } else {
            // setInputType can replace the typeface, for password variations in particular, so the
            // current typeface is saved and put back.
            Typeface tp = editText.getTypeface();
            editText.setInputType(inputTypeFlags);
            editText.setTypeface(tp);
        }
    }

    private void setPasswordInputType() {
        // The number class together with a password transformation masks the digits as they are
        // typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    public void setWidthMatch(boolean matchParent) {
        // Outer and inner widths change together, so the edit text fills this layout exactly when
        // this layout fills its parent.
        this.wrapParams.width = matchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        this.innerParams.width = !matchParent ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
    }

    public void setAutoTypeOn(boolean autoTypeOn) {
        this.autoTypeOn = autoTypeOn;
    }

    public void setSingleLine() {
        editText.setTransformationMethod(SingleLineTransformationMethod
                .getInstance());
        // Bit 0x1 is TYPE_CLASS_TEXT. It reaches the edit text only at the next refreshInputType.
        inputTypeFlags = inputTypeFlags | 0x00000001; // Normal
        editText.setLines(1);
        editText.setMaxLines(1);
        // A single line is centred vertically and starts at the left.
        setEditGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setEditable(boolean editable) {
        // enabledFlag is stored first, so setPasswordMode can replay it even when this method
        // returns early.
        enabledFlag = editable;
        if (editable) {
            int previousFlags = inputTypeFlags;
            // When suggestions were never turned off there is nothing to undo, and the method
            // returns without refreshing.
            if ((previousFlags & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0) {
                return;
            }
            inputTypeFlags = previousFlags & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            // Restore the password mode and auto-type mode
            if (flagsToggled
                    && (previousFlags & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                // Both the visible-password bits and the no-suggestions bit are cleared, and then
                // pendingTypeFlag is replayed. For example, 0x80091 becomes 0x1 before the replay.
                inputTypeFlags = previousFlags
                        & ~InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                flagsToggled = false;
                applyInputOption(pendingTypeFlag); // Applying inputType flag
            }
        } else {
            // With auto-type on, input that is not already a password variation switches to
            // visible password (0x90). Because 0x90 & 0x80 equals 0x80, an existing
            // visible-password value counts as a password here too.
            if (autoTypeOn) {
                if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_PASSWORD) != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    inputTypeFlags = inputTypeFlags
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    flagsToggled = true;
                }
            }
            // Turning suggestions off marks the field as read-only for the keyboard while it is
            // not editable.
            if ((inputTypeFlags & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0) {
                inputTypeFlags = inputTypeFlags | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            }
            // This return skips refreshInputType, so the added bits reach the edit text only at
            // the next refresh.
            if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || autoTypeOn) {
                return;
            }
            // Example: plain text 0x1 becomes 0x80091, visible password without suggestions, and a
            // later setEditable(true) restores 0x1.
            inputTypeFlags = inputTypeFlags
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            flagsToggled = true;
        }
        // Pushes the final bits onto the edit text.
        refreshInputType();
    }


    /**
     * Register a listener for edit action performed
     * 
     * @param listener OnEditorActionListener instance
     */
    public void setEditorActionListener(
            TextView.OnEditorActionListener listener) {
        // Editor actions come from the edit text, so the listener is registered there.
        editText.setOnEditorActionListener(listener);
    }

    /**
     * Register a listener for focus changes of the edit text
     * 
     * @param listener FocusChangeListener instance
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Focus lands on the edit text, not on this layout, so focus listeners are forwarded to
        // it.
        editText.setOnFocusChangeListener(listener);
    }

    /**
     * Set the gravity of the text inside the edit text.
     * 
     * @param gravity , values can be Gravity.LEFT, Gravity.RIGHT,
     *        Gravity.CENTER_VERTICAL and Gravity.CENTER_HORIZONTAL
     */

    public void setEditGravity(int gravity) {
        editText.setGravity(gravity);

    }

    public void requestFocusSafe() {
        FormLayout currentForm = null;

        // The current form is looked up only while an activity context exists.
        if (KonyMain.getActivityContext() != null) {
            currentForm = KonyMain.qv(KonyMain.getActivityContext());
        }
        
        // Focus is refused when the current form reports a clip view and the edit text is an
        // instance of the plain edit text class that is not selectable.
        if (currentForm != null && currentForm.hasClipView()
                && editText instanceof KonyEditText
                && !((KonyEditText) editText).selectable) {
            return;
        }
        editText.requestFocus();
        // Posting queues ShowKeyboardTask behind the current work on the edit text's thread, so it
        // runs after the focus request has taken effect.
        editText.post(new ShowKeyboardTask(this));
    }

    public void setSelection(int start, int end) {
        editText.setSelection(start, end);
    }
 
    private void updateSkinState() {
        // The skin matching the edit text's focus is applied, and underlining is on when either
        // skin underlines, so a change of focus never toggles it. Example: only the unfocused skin
        // underlines and no focused skin is set, so a focused edit text gets plain style with
        // underline.
        focusInputEnabled = true;
        if (editText.isFocused()) {
            if (this.focusedSkin != null) {
                if (unfocusedSkin != null && unfocusedSkin.isUnderlineText())
                    focusedSkin.applyToView(editText, true);
                else if (focusedSkin.isUnderlineText())
                    focusedSkin.applyToView(editText, true);
                else
                    focusedSkin.applyToView(editText, false);
                return;
            } else {
                if (unfocusedSkin != null && unfocusedSkin.isUnderlineText()) {
                    SkinStyle.applyTextStyle(editText, false, true);
                    return;
                }
            }
        } else {
            // Mirror of the focused branch, with the roles of the two skins swapped.
            if (unfocusedSkin != null) {
                if (focusedSkin != null && focusedSkin.isUnderlineText())
                    unfocusedSkin.applyToView(editText, true);
                else if (unfocusedSkin.isUnderlineText())
                    unfocusedSkin.applyToView(editText, true);
                else
                    unfocusedSkin.applyToView(editText, false);
                return;
            } else {
                if (focusedSkin != null && focusedSkin.isUnderlineText()) {
                    SkinStyle.applyTextStyle(editText, false, true);
                    return;
                }
            }
        }
        // Reached when neither skin gives a style or an underline: plain text style with no
        // underline.
        SkinStyle.applyTextStyle(editText, false, false);
    }

    public void setHintWithSize(String hint, float fontSize) {
        try {
            // A null hint makes the SpannableString constructor throw, and that exception leaves
            // through rethrow.
            this.hint = hint;
            editText.setEllipsize(TextUtils.TruncateAt.END);
            SpannableString ss = new SpannableString(hint);
            KonyMain actContext = KonyMain.getActContext();

            // The class and its no-argument method are resolved by name, and the method is invoked
            // on the activity context to get the Resources for the display metrics.
            Class<?> contextClass = Class.forName(KeyTable.decodeTypeName("", (short) (KeyProviderA.value() ^ 0xffff8b9b)));
            short seed = (short) (StyleKey.value() ^ 0xffff9830);
            int[] chars = new int[12];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                chars[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + length));
                length++;
            }
            Method resourcesGetter = contextClass.getMethod(new String(chars, 0, length), new Class[0]);
            Object resources;
            try {
                resourcesGetter.setAccessible(true);
                resources = resourcesGetter.invoke(actContext, new Object[0]);
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // fontSize is converted from sp to pixels; for example, 14 sp at a scaled density of
            // 2.0 gives 28 px, and the cast drops any fraction.
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                    ((Resources) resources).getDisplayMetrics());
            // false makes the size a raw pixel value rather than dip.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, false);
            // The span covers the whole hint, so every character uses the given size.
            ss.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(ss);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public View getContainerView() {
        return this;
    }
    public void clearText() {
        // The editable is cleared in place, so text watchers see the deletion.
        this.editText.getText().clear();
    }
    public void applyLayout() {
        // Unlike attachView, this does not add the edit text and may be called any number of
        // times.
        setLayoutParams(wrapParams);
        updateLayout();
    }


    public void setUnfocusedSkin(SkinStyle unfocusedStyle) {
        // set unfocused skin
        this.unfocusedSkin = unfocusedStyle;

        if (unfocusedStyle != null) {
            // buildDrawableState may return no drawable. The original background is used only when
            // the skin says it has no background; otherwise normalBackground stays null.
            normalBackground = unfocusedStyle.buildDrawableState(true);
            if (normalBackground == null && unfocusedStyle.isNoBackground()) {
                normalBackground = originalBackground;
            }
        } else {
            // The new background takes effect at the next applySkin. applyHintSkin falls back to
            // normalBackground, so this should run before it.
            normalBackground = originalBackground;
        }
    }

    /**
     * Set the style on focus
     * 
     * @param focusedStyle Skin used to describe the style of the widget when
     *        focused
     */
    public void setFocusedSkin(SkinStyle focusedStyle) {

        this.focusedSkin = focusedStyle;

        if (focusedStyle != null) {
            // As with the unfocused skin, the original background is the fallback only for a skin
            // marked as having no background.
            focusedBackground = focusedStyle.buildDrawableState(true);
            if (focusedBackground == null && focusedStyle.isNoBackground()) {
                focusedBackground = originalBackground;
            }

        } else {
            // Without a focused skin no focus state is built, and applySkin uses normalBackground
            // alone.
            focusedBackground = null;
        }
    }

    /**
     * Apply the latest skin information to current view
     */
    public void applySkin() {
        // An empty text with a hint skin shows the hint background.
        if (isTextEmpty() && hintSkin != null && hint != null) {
            // While the text is empty, the hint background and its padding replace the usual
            // backgrounds, and the text colours and skin state are left as they were.
            applyBackgroundPadding();
            return;
        }
        Rect rect = new Rect();
        boolean hasPadding;

        // paddingRect wins when it is set. Otherwise the original background's padding is used,
        // and getPadding's result decides whether any padding applies, so after release this needs
        // paddingRect.
        if (paddingRect != null) {
            rect = paddingRect;
            hasPadding = true;
        } else {
            hasPadding = this.originalBackground.getPadding(rect);
        }

        if (hasPadding) {
            // Rounded shapes carry the padding inside the drawable, while bitmap backgrounds get
            // it on the edit text instead.
            if (normalBackground instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) normalBackground).setPadding(rect);
            } else if (normalBackground instanceof BitmapDrawable) {
                editText.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }

            if (focusedBackground instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) focusedBackground).setPadding(rect);
            } else if (focusedBackground instanceof BitmapDrawable) {
                editText.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }
        }

        // if normal and focus background are native default
        // set the focusedBackground to null
        if (normalBackground == originalBackground
                && focusedBackground == originalBackground) {
            // Both states then share one background, and the else branch below sets it directly.
            focusedBackground = null;
        }

        if (focusedBackground != null) {
            // StateListDrawable uses the first entry that matches, so focused is checked before
            // disabled and enabled.
            stateDrawable = new StateListDrawable();
            stateDrawable.addState(LinearLayout.FOCUSED_STATE_SET, focusedBackground);
            stateDrawable.addState(DISABLED_STATE_SET, normalBackground);
            stateDrawable.addState(LinearLayout.ENABLED_STATE_SET, normalBackground);
            ((DrawableContainer.DrawableContainerState) stateDrawable.getConstantState()).setConstantSize(true);
            // With constant size set on the line above, the drawable reports one size across
            // states, so focus changes do not resize the edit text.
            editText.setBackgroundDrawable(stateDrawable);
        } else {
            // View ignores a setBackgroundDrawable call with the drawable it already has, so
            // clearing it first makes the normal background be set afresh.
            editText.setBackgroundDrawable(null);
            editText.setBackgroundDrawable(normalBackground);
            // Setting the original background resets the padding from that drawable, so the chosen
            // rect is applied again afterwards.
            if (normalBackground == originalBackground) {
                editText.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }
        }

        /*
         *  Color - focused
         *  Color - disabled
         *  Color - normal
         */

        int[][] list = new int[][] {
                                    LinearLayout.FOCUSED_STATE_SET,
                                    DISABLED_STATE_SET,
                                    LinearLayout.ENABLED_STATE_SET
        };

        // The focused colour comes from the focused skin, else from the unfocused one, else black;
        // disabled and enabled use the unfocused skin or black. Example: with only a focused skin
        // set, the text takes its colour when focused and is black otherwise.
        int[] colors = new int[] {
                        (focusedSkin != null || unfocusedSkin != null) ? (focusedSkin != null ? focusedSkin.getTextColor() : unfocusedSkin.getTextColor()) : Color.BLACK,
                        (unfocusedSkin != null) ? (unfocusedSkin.getTextColor()) : Color.BLACK,
                        (unfocusedSkin != null) ? (unfocusedSkin.getTextColor()) : Color.BLACK
        };

        // The list's states match the order of the rows above, and the first matching row decides
        // the colour.
        textColors = new ColorStateList(list, colors);
        editText.setTextColor(textColors);

        // Runs last so that the skin's text style is applied over the fresh colours.
        updateSkinState();
    }

    private boolean isTextEmpty() {
        // Null or zero-length text both count as empty.
        if (TextUtils.isEmpty(editText.getText().toString()))
            return true;
        else
            return false;
    }

    public void setSelectable(boolean selectable) {
        // The listener and the callback are created once, kept while the widget is not selectable,
        // and dropped when it becomes selectable again.
        this.selectable = selectable;
        editText.setLongClickable(selectable);
        editText.setTextIsSelectable(this.selectable);
        if (this.selectable) {
            if (selectionCallback != null) {
                editText.setCustomSelectionActionModeCallback(null);
                selectionCallback = null;
            }

            if (longClickListener != null) {
                editText.setOnLongClickListener(null);
                longClickListener = null;
            }

        } else {

            if (selectionCallback == null) {
                selectionCallback = new ActionModeCallback(this);
            }

            if (longClickListener == null) {
                longClickListener = new LongClickForwarder(this);
            }

            // The callback and the long-click forwarder are installed together, so that both
            // selection routes pass through this widget.
            editText.setCustomSelectionActionModeCallback(selectionCallback);
            editText.setOnLongClickListener(longClickListener);
        }
    }

    public void setEditEnabled(boolean enabled) {
        this.editText.setEnabled(enabled);
        // setFocusable(false) also turns off focus in touch mode, but setFocusable(true) does not
        // turn it back on, hence the extra call only when enabling.
        this.editText.setFocusable(enabled);
        if (enabled) {
            this.editText.setFocusableInTouchMode(enabled);
        }
    }


    public void setLayoutGravity(int gravity) {
        // wrapParams.gravity places this layout within its parent, and setGravity places the edit
        // text within this layout.
        this.wrapParams.gravity = gravity;
        setGravity(gravity);
    }

    /**
     * set the height of the widget.
     * 
     * @param heightMatchParent if true the height matches the parent, else it
     *        wraps the content.
     */
    public void setHeightMatch(boolean heightMatchParent) {
        // Outer and inner heights change together, mirroring setWidthMatch.
        this.wrapParams.height = heightMatchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        this.innerParams.height = !heightMatchParent ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
    }

    /**
     * set up the capitalization flags for edittext,
     * 
     * @param flag the flag that want to set up.
     */

    public void setInputFlag(int flag) {
        // Each case removes the previous capitalization bit by XOR before adding its own. Example:
        // flags 0x2001 with mask 0x2000 (words), then case 2 gives 0x1 and then 0x4001
        // (sentences).
        switch (flag) {
        case 1:
            inputTypeFlags ^= inputTypeMask;
            inputTypeMask = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            inputTypeFlags = inputTypeFlags | inputTypeMask;
            break;
        case 2:
            inputTypeFlags ^= inputTypeMask;
            inputTypeMask = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            inputTypeFlags = inputTypeFlags | inputTypeMask;
            break;
        case 3:
            inputTypeFlags ^= inputTypeMask;
            inputTypeMask = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            inputTypeFlags = inputTypeFlags | inputTypeMask;
            break;
        case 4:
            // Case 4 adds the visible-password bits without recording them in inputTypeMask, so
            // later cases leave them in place.
            inputTypeFlags = inputTypeFlags | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            break;
        default:
            // Any other value removes the current capitalization bit and records none.
            inputTypeFlags ^= inputTypeMask;
            inputTypeMask = INPUT_FLAG_NONE;
        }
        // Pushes the new flags onto the edit text at once.
        refreshInputType();
    }


    /*
     * Function that sets the ImeAction.
     */
    public void setImeAction(int option) {
        // Options 0 to 5 map to done, go, next, search, send and previous; any other value leaves
        // the IME options unchanged.
        switch (option) {
        case 0:
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            break;
        case 1:
            editText.setImeOptions(EditorInfo.IME_ACTION_GO);
            break;
        case 2:
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            break;
        case 3:
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            break;
        case 4:
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            break;
        case 5:
            // The previous action is set only when zy is at least 11.
            if (KonyMain.zy >= 11) {
                editText.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
            }
            break;
        default:
            break;
        }
    }

    public void setWeight(float weight) {
        // A width of 0 lets the weight share out the parent's spare space.
        this.wrapParams.width = 0;
        this.wrapParams.weight = weight;
    }


    /**
     * @param margin the margins of the widget
     */
    public void setMargins(int[] margin) {
        // margin is read as top, right, bottom, left, unlike setPaddingRect's left, top, right,
        // bottom, and it needs at least four entries.
        int topMargin = margin[0];
        int rightMargin = margin[1];
        int bottomMargin = margin[2];
        int leftMargin = margin[3];
        MarginHelper.applyPaddingOrMargins(margin, this, wrapParams);
    }

    public void setPasswordMode(boolean passwordMode) {
        // First undoes a visible-password switch made by this class, so that the password
        // variation below starts from clean bits.
        if (passwordMode && flagsToggled) {
            if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                inputTypeFlags = inputTypeFlags
                        & ~InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                flagsToggled = false;
            }
        }

        // Password bits apply only to text-class input; other classes are masked with a
        // transformation method instead.
        if ((inputTypeFlags & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            if (passwordMode) {
                if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_PASSWORD) != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    // With showPlain, all flags become text password (0x81), and
                    // applyInputOption(0) then runs its default branch, which clears the recorded
                    // variation.
                    if (showPlain) {
                        inputTypeFlags = InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        applyInputOption(0);
                    } else {
                        // Example: 0x1 becomes 0x81, or 0x91 when auto-type is on.
                        int previousFlags = inputTypeFlags;
                        inputTypeFlags = previousFlags
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD; // 0x80
                        if (autoTypeOn) {
                            inputTypeFlags = previousFlags
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; // 0x90
                        }
                    }
                }
            } else {
                // Leaving password mode clears 0x80, replays the last editable state and then
                // pendingTypeFlag.
                if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    inputTypeFlags = inputTypeFlags
                            & ~InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    setEditable(enabledFlag);
                    applyInputOption(pendingTypeFlag);
                }
            }
        } else {
            if (passwordMode) {
                editText.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                editText.setTransformationMethod(null);
            }
        }
        // Refresh before the key listener, so the phone listener is not replaced by the one
        // setInputType installs.
        refreshInputType();
        updateKeyListener();
    }

    public void setVisible(boolean visible) {
        // GONE frees the layout space as well as hiding the view.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHintText(String text) {
        // Long hints are cut with an ellipsis at the end.
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setHint(text);
    }

    public void setMaxLength(int value) {
        // A negative limit is ignored and the current filter stays.
        if (value < 0) {
            // Size should not be negative so return.
            return;
        }
        InputFilter.LengthFilter oldFilter = (maxLengthFilter != null) ? maxLengthFilter : null;
        maxLengthFilter = new InputFilter.LengthFilter(value);
        // The previous length filter is removed and the new one appended, so only one limit is
        // active.
        replaceFilter(maxLengthFilter, oldFilter);
        String curText = this.getText();

        // Existing text longer than the limit is cut: with abcdef and value 4 the text becomes
        // abcd, and value 0 empties it.
        if (value < curText.length()) {
            editText.setText(curText.substring(0, value));
        }
    }

    public String getText() {
        // Returns a String copy of the current editable content.
        return editText.getText().toString();
    }

    public void setTextStyle(int image) {
        // Passes image on to AutofillHelper.setAutofillImportance for this layout.
        AutofillHelper.setAutofillImportance(this, image);
    }
    
    public void setFormattedText(String text) {
        CharSequence styleString = null;
        // hasFocus is true when this layout or a child, such as the edit text, has focus.
        if (hasFocus()) {
            styleString = null == focusedSkin ? null : focusedSkin
                    .wrapText(text);
        } else {
            styleString = null == unfocusedSkin ? null : unfocusedSkin
                    .wrapText(text);
        }
        // With no skin for the current state, or a skin that gives no wrapped text, the plain text
        // is used.
        if (styleString == null) {
            styleString = text;
        }

        editText.setText(styleString);
        // The cursor always ends up after the last character.
        editText.setSelection(editText.getText().length());
    }

    public void setInnerHeight(int height) {
        this.innerParams.height = height;
    }

    public void setSuggestions(LuaTable suggestionsLuaTable) {
        // An empty table changes nothing. Entries must be Strings or the cast throws, and the edit
        // text must be the auto-complete variant.
        if (!suggestionsLuaTable.list.isEmpty()) {
            String[] suggestions = new String[suggestionsLuaTable.list.size()];
            for (int i = 0; i < suggestions.length; i++) {
                suggestions[i] = (String) suggestionsLuaTable.list.elementAt(i);
            }

            if (suggestions.length > 0) {
                if (this.suggestions == null) {
                    this.suggestions = new ArrayList<String>();
                }

                // The list object is kept and only its contents are replaced, so an adapter built
                // over it sees the new items.
                this.suggestions.clear();
                this.suggestions
                        .addAll(Arrays.asList(suggestions));
            }

            // The existing adapter is swapped for an empty one, refilled from a copy, and set back
            // at the end.
            if (suggestionAdapter != null) {
                ((AutoCompleteTextView) editText)
                        .setAdapter(new ArrayAdapter<String>(
                                KonyMain.getAppContext(),
                                android.R.layout.simple_dropdown_item_1line,
                                new ArrayList<String>()));
                // The adapter may be backed by the suggestions list itself.
                ArrayList<String> items = new ArrayList<String>(this.suggestions);
                suggestionAdapter.clear();
                for (int i = 0, l = items.size(); i < l; i++) {
                    suggestionAdapter.add(items.get(i));
                }
            } else {
                // A new adapter is built over suggestions itself, and the threshold is applied
                // with it.
                suggestionAdapter = new ArrayAdapter<String>(
                        KonyMain.getAppContext(),
                        android.R.layout.simple_dropdown_item_1line,
                        this.suggestions);
                ((AutoCompleteTextView) editText).setThreshold(threshold);
            }

            ((AutoCompleteTextView) editText)
                    .setAdapter(suggestionAdapter);
        }
    }

    public void setSuggestionsOnly(LuaTable suggestionsLuaTable) {
        // Stores the suggestions without touching any adapter; they appear at the next
        // updateLayout.
        if (!suggestionsLuaTable.list.isEmpty()) {

            String[] suggestions = new String[suggestionsLuaTable.list.size()];
            for (int i = 0; i < suggestions.length; i++) {
                suggestions[i] = (String) suggestionsLuaTable.list.elementAt(i);
            }
            if (suggestions.length > 0) {
                if (this.suggestions == null) {
                    this.suggestions = new ArrayList<String>();
                }

                this.suggestions.clear();
                this.suggestions
                        .addAll(Arrays.asList(suggestions));
            }
        }
    }

    public void setThreshold(int threshold) {
        // Takes effect only when an adapter is next created, in updateLayout or setSuggestions.
        this.threshold = threshold;
    }


    /**
     * Remove the specified text watcher from the widget
     * 
     * @param watcher TextWatcher instance
     */
    public void removeTextWatcher(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    /**
     * Add a text watcher to the widget
     * 
     * @param watcher TextWatcher instance
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public View getEditView() {
        return this.editText;
    }

    @Override
    public void resetState() {
        // The four state methods below forward unchanged to the inner edit text.
        innerView.resetState();
    }

    @Override
    public boolean isActive() {
        return innerView.isActive();
    }

    @Override
    public void setLevel(int level) {
        innerView.setLevel(level);
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        innerView.setVisibleFlag(visible);
    }

    public void setDescription(String description) {
        // A description makes the edit text important for accessibility when zy is at least 16.
        if (description != null) {
            editText.setContentDescription(description);
            if (KonyMain.zy >= 16) {
                editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // Without a description, zy 16 or higher hides the edit text from accessibility, and
            // lower values set an empty description instead.
            if (KonyMain.zy >= 16) {
                editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                editText.setContentDescription(EMPTY_TEXT);
            }
        }
    }

    public void setWatcherEnabled(boolean enabled) {
        // At most one LineCountWatcher is attached; enabling it again keeps the existing one.
        watcherEnabled = enabled;
        if (!watcherEnabled) {
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
                textWatcher = null;
            }
        } else {
            if (textWatcher == null) {
                textWatcher = new LineCountWatcher(this);
                editText.addTextChangedListener((LineCountWatcher) textWatcher);
            }
        }
    }

    /**
     * Apply SkinStyle to hint text
     * 
     * @param hintSkin the Skin should apply to hint text
     */
    public void setHintSkin(SkinStyle hintSkin) {
        // Returns without storing anything when KonyMain.activeCount is below 8200.
        if (KonyMain.activeCount < 8200)
            return;
        this.hintSkin = hintSkin;
        // applyHintSkin reads normalBackground, so the unfocused skin should be set first.
        applyHintSkin(this.hintSkin);
        if (this.hintSkin != null) {
            // The watcher is added at most once, however many times a hint skin is set.
            if (textWatcherAdapter == null) {
                textWatcherAdapter = new TextWatcherAdapter(this);
                editText.addTextChangedListener(textWatcherAdapter);
            }
        } else {
            // Clearing the hint skin detaches the watcher from the edit text.
            if (textWatcherAdapter != null) {
                editText.removeTextChangedListener(textWatcherAdapter);
            }
        }
        // Applies the hint background straight away when the text is empty.
        applySkin();
    }


    public void applyHintSkin(SkinStyle skin) {

        if (skin != null) {
            // Falls back to normalBackground when the skin builds no drawable and is marked as
            // having no background, or when there is no skin.
            hintBackground = skin.buildDrawableState(true);
            if (hintBackground == null && skin.isNoBackground()) {
                hintBackground = normalBackground;
            }
        } else {
            hintBackground = normalBackground;
        }
    }


    private void applyBackgroundPadding() {
        // Works out the padding as applySkin does, but for the hint background.
        Rect rect = new Rect();
        boolean hasPadding;
        if (paddingRect != null) {
            rect = paddingRect;
            hasPadding = true;
        } else {
            hasPadding = this.originalBackground.getPadding(rect);
        }
        if (hasPadding) {
            if (hintBackground instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) hintBackground).setPadding(rect);
            } else if (hintBackground instanceof BitmapDrawable) {
                editText.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
        // Clearing first forces the hint background to be set afresh even if it is the current
        // one.
        editText.setBackgroundDrawable(null);
        editText.setBackgroundDrawable(hintBackground);
        // The original background resets padding from itself, so the chosen rect is applied again.
        if (hintBackground == originalBackground) {
            editText.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public void setInputType(int option) {

        // Options: 0 password, 1 phone, 2 text, 3 date and time; any other value keeps the flags.
        switch (option) {
        case 0:
            // Option 0 first drops the visible-password bits, and the XOR runs only when all of
            // them are set.
            if ((inputTypeFlags & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                inputTypeFlags = inputTypeFlags ^ InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
            // A non-text class cannot carry the text-password variation, so it is masked with a
            // transformation instead.
            if ((inputTypeFlags & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
                editText.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else {
                // Text input becomes exactly 0x81, discarding capitalization and other bits.
                inputTypeFlags = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            break;
        case 1:
            // Options 1 to 3 replace all flags with one class, so capitalization and variation
            // bits are dropped, though inputTypeMask and modifierMask still name them.
            inputTypeFlags = InputType.TYPE_CLASS_PHONE;
            break;
        case 2:
            inputTypeFlags = InputType.TYPE_CLASS_TEXT;
            break;
        case 3:
            inputTypeFlags = InputType.TYPE_CLASS_DATETIME;
            break;
        default:
            break;
        }


        // Once initView has run, multi-line is added whatever class was chosen, including phone or
        // date.
        if (autoCompleteMode) {
            inputTypeFlags = inputTypeFlags
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }

        // Refreshing first lets updateKeyListener replace the listener that setInputType installs.
        refreshInputType();
        updateKeyListener();
    }

    /*
     * Applies the input option on the original EditView.
     */
    public void applyInputOption(int value) {
        // The three key-listener flags reset on every call, so only the latest option's flags
        // hold.
        digitsOnly = false;
        numericFlag = false;
        signedFlag = false;
        
        // 5 sets numeric, 6 signed, 7 both and 8 neither; these reach the edit text only for phone
        // input, through updateKeyListener.
        switch (value) {
        case 5:
            numericFlag = true;
            break;
        case 6:
            signedFlag = true;
            break;
        case 7:
            numericFlag = true;
            signedFlag = true;
            break;
        case 8:
            numericFlag = false;
            signedFlag = false;
            break;
        case 9:
        case 14:
            // Variations swap in place: the previous modifierMask is cleared before the new one is
            // set. For example, email 0x20 followed by URI leaves 0x10 in place of 0x20.
            inputTypeFlags = inputTypeFlags & ~modifierMask;
            modifierMask = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            inputTypeFlags = inputTypeFlags | modifierMask;
            break;
        case 10:
        case 13:
            inputTypeFlags = inputTypeFlags & ~modifierMask;
            modifierMask = InputType.TYPE_TEXT_VARIATION_URI;
            inputTypeFlags = inputTypeFlags | modifierMask;
            break;
        case 11:
            // 11 switches refreshInputType to number password until inputModeValue is changed from
            // outside.
            inputModeValue = value;
            break;
        case 12:
            // 12 selects PhoneKeyListener in updateKeyListener.
            digitsOnly = true;
            break;
        case 15:
            // 15 clears the current variation and records none, as the default branch does.
            inputTypeFlags = inputTypeFlags & ~modifierMask;
            modifierMask = 0;
            break;
        case 16:
            inputTypeFlags = inputTypeFlags & ~modifierMask;
            // Web password replaces any email or URI variation recorded earlier.
            modifierMask = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
            inputTypeFlags = inputTypeFlags | modifierMask;
            break;
        default:
            inputTypeFlags = inputTypeFlags & ~modifierMask;
            modifierMask = 0;
            break;
        }

        // Applies the flags and then the listener, in the order updateKeyListener needs.
        refreshInputType();
        updateKeyListener();
    }

    public void setListener(KeyboardEventListener listener) {
        this.listener = listener;
    }

    public void setFormListener(StateStore formListener) {
        this.formListener = formListener;
    }

    /**
     * set the number of Lines on the TextBox this can only be applied for the
     * MultiLine TextBox.
     * 
     * @param noOfLines the number of Lines to be shown at startup.
     */
    public void setMinLines(int noOfLines) {

        // The count is recorded as well as applied.
        editText.setMinLines(noOfLines);
        minLinesCount = noOfLines;
    }

    /**
     * Installs the key listener for phone class input.
     */
    public void updateKeyListener() {
        // Only phone-class input gets a listener here; other classes keep whatever setInputType
        // installed. A new listener is made on each call.
        if ((inputTypeFlags & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            NumberKeyListener keyListener;
            // digitsOnly takes precedence over the numeric and signed flags.
            if (digitsOnly) {
                keyListener = new PhoneKeyListener(this);
            } else {
                keyListener = new NumericKeyListener(this, null, numericFlag, signedFlag);
            }
            editText.setKeyListener(keyListener);
        }
    }
    
    public void setPrefix(String prefix) {
       
        // null removes the filter and forgets the prefix.
        if (prefix == null) {
            
            replaceFilter(null, prefixWatcher);
            this.prefix = null;
            prefixWatcher = null;
            
        } else {
            
            this.prefix = prefix;
            // The filter is added once; later calls only change the prefix, which getPrefix
            // exposes to the helpers.
            if (prefixWatcher == null) {
                prefixWatcher = new CharFilter(this);
                replaceFilter(prefixWatcher, null);
            }
        }
    }
    
    public void setAutoFillHint(String autoFillHint) {
        // Marks the edit text as important for autofill before giving it the single hint.
        AutofillHelper2.setAutofillImportance(editText, 1);
        EditTextAutofill.setHints(editText, new String[] { autoFillHint });
    }
    
    public void clearRipple() {
       // Removes the popup and drops the manager, so the next setRipple creates a new one.
       if (rippleEffect != null) {
           rippleEffect.removePopup();
           rippleEffect = null;
       }
    }
    
    public void setRipple(float x, float y) {
        // One popup manager is reused until clearRipple. y is truncated to an int, while x is
        // passed on unchanged.
        if (rippleEffect == null) {
            rippleEffect = new AnchorPopupManager();
        }
        rippleEffect.showAnchored(editText, x, (int) y);
    }

    public void replaceFilter(InputFilter filter, InputFilter before) {
        // The filters are copied into a list so that entries can be removed: before is removed
        // once if present, and filter is appended last. A null for either skips that half.
        InputFilter[] filters = editText.getFilters();
        ArrayList<InputFilter> filterList = new ArrayList<InputFilter>(
                Arrays.asList(filters));
        if (before != null && filterList.contains(before)) {
            filterList.remove(before);
        }
        if (filter != null) {
            filterList.add(filter);
        }
        // The edit text receives a new array; the old one is left as it was.
        editText.setFilters(filterList
                .toArray(new InputFilter[filterList.size()]));
    }
	
	public void refreshSkins() {
        // Rebuilds both backgrounds from the stored skins before applying them, so the drawables
        // are rebuilt rather than reused.
        this.setUnfocusedSkin(unfocusedSkin);
        this.setFocusedSkin(focusedSkin);
        this.applySkin();
    }
    
	public void release() {
        // Each drawable's callback is cleared so that it no longer refers back to a view.
        if (originalBackground != null) {
            originalBackground.setCallback(null);
        }
        // After release originalBackground is null, so applySkin and applyBackgroundPadding then
        // need paddingRect.
        originalBackground = null;
        
        if (stateDrawable != null) {
            stateDrawable.setCallback(null);
        }
        stateDrawable = null;

        if (normalBackground != null) {
            normalBackground.setCallback(null);
        }
        normalBackground = null;
        
        if (focusedBackground != null) {
            focusedBackground.setCallback(null);
        }
        focusedBackground = null;
        
        listener = null;
        
        // Detaches the background from the edit text, which is the last holder of these drawables.
        editText.setBackgroundDrawable(null);
        
        // Selection hooks are removed only if setSelectable installed them.
        if (selectionCallback != null) { 
            editText.setCustomSelectionActionModeCallback(null);
            selectionCallback = null;
        }
        if (longClickListener != null) {
            editText.setOnLongClickListener(null);
            longClickListener = null;
        }
        
        // Also dismisses any popup still showing.
        clearRipple();
    }

    // Accessors used by the helper classes of this widget.

    static int getTouchSlopScaled(TextBoxLayout target) {
        // touchSlopScaled is fixed by the constructor; for example, a scaled slop of 24 at 480 dpi
        // gives 12.
        return target.touchSlopScaled;
    }

    static Rect getOriginalPadding(TextBoxLayout target) {
        return target.originalPadding;
    }

    static Rect getPaddingRect(TextBoxLayout target) {
        return target.paddingRect;
    }

    static String getPrefix(TextBoxLayout target) {
        return target.prefix;
    }

    static AnchorPopupManager getRippleEffect(TextBoxLayout target) {
        return target.rippleEffect;
    }

    static int getTextAlignment(TextBoxLayout target) {
        return target.textAlignment;
    }

    static void setFontScale(TextBoxLayout target, float value) {
        target.fontScale = value;
    }

    static void setTextAlignment(TextBoxLayout target, int textAlignment) {
        target.textAlignment = textAlignment;
    }

    static void refreshInput(TextBoxLayout target) {
        target.refreshInputType();
    }

    static StateStore getFormListener(TextBoxLayout target) {
        return target.formListener;
    }

    static void applyBackground(TextBoxLayout target) {
        target.applyBackgroundPadding();
    }

    static boolean isWatcherEnabled(TextBoxLayout target) {
        return target.watcherEnabled;
    }

    static boolean isAutoCompleteMode(TextBoxLayout target) {
        return target.autoCompleteMode;
    }

    static void updateFocusSkin(TextBoxLayout target) {
        target.updateSkinState();
    }

    /**
     * getInputMode and setInputMode read and write touchState, not inputModeValue.
     */
    static int getInputMode(TextBoxLayout target) {
        return target.touchState;
    }

    static void setAlphaFactor(TextBoxLayout target, float value) {
        target.alphaFactor = value;
    }

    static EditText getEditTextOf(TextBoxLayout target) {
        return target.editText;
    }

    static float getAlphaFactor(TextBoxLayout target) {
        return target.alphaFactor;
    }

    static boolean isTextEmptyOf(TextBoxLayout target) {
        return target.isTextEmpty();
    }

    static float getFontScale(TextBoxLayout target) {
        return target.fontScale;
    }

    static void setInputMode(TextBoxLayout target, int touchState) {
        target.touchState = touchState;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown unchanged and unwrapped.
        // Callers write throw rethrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
