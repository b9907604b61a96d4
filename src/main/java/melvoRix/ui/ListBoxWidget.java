/*
 * Builds a dropdown list box on top of a ListView: a clickable header row (a label plus an icon)
 * that opens a choice list, plus the list rows' styles and selection. initViews builds the header
 * inside a DelegateView; the header's click listener and the package-level static accessors let
 * helper classes reach private state, and the helpers are meant to open the dialog that shows the
 * adapter's rows. Selection flows through selectByKey, which checks the row, copies its value into
 * the label, keeps selectedItems in step and reports it to the StateStore. Styles are stored by
 * the setters, and refreshStyles, setStyleEnabled and reapplyStyles turn them into backgrounds,
 * selectors and text colors. setSpinnerMode creates the adapter, so it must run before addItems,
 * selectByKey or clearAll.
 */
package melvoRix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Objects;

public class ListBoxWidget extends ListView implements PlatformBase, ViewStateControl {

    /**
     * Gravity constants that setLabelGravity and setIconGravity compare against and store; the
     * names give the corner or edge each stands for.
     */
    public static final int GRAVITY_LEFT_CENTER = 19;
    public static final int GRAVITY_BOTTOM_RIGHT = 85;
    public static final int GRAVITY_CENTER = 17;
    public static final int GRAVITY_TOP_CENTER = 49;
    public static final int GRAVITY_RIGHT_CENTER = 21;
    public static final int GRAVITY_BOTTOM_LEFT = 83;
    public static final int GRAVITY_TOP_RIGHT = 53;
    public static final int GRAVITY_BOTTOM_CENTER = 81;
    public static final int GRAVITY_TOP_LEFT = 51;



    /**
     * Script-side truncation codes; the two ellipsize setters accept only values from
     * TRUNCATE_START to TRUNCATE_END, and toEllipsize maps them.
     */
    public static final int TRUNCATE_START = 0;
    public static final int TRUNCATE_END = 2;
    public static final int TRUNCATE_MIDDLE = 1;

    private final int CHOICE_SINGLE = 1;
    private final int CHOICE_MULTIPLE = 2;
    private final int CHOICE_EXTRA = 3;
    private final int CHOICE_DEFAULT = CHOICE_MULTIPLE;
    private final int CHOICE_NONE = 1;
    /**
     * Recorded by setSelectionMode; selectByKey and setSpinnerMode read the ListView's own
     * getChoiceMode() instead of this field.
     */
    int choiceMode = CHOICE_SINGLE;
    /**
     * Set only when the selection mode changes while a dropdown dialog already exists.
     */
    boolean dirty = false;
    public boolean singleLine = false;
    public boolean editable = false;
    TextView labelView;
    ImageView iconView;

    public TextUtils.TruncateAt singleLineEllipsize = TextUtils.TruncateAt.END;
    public TextUtils.TruncateAt multiLineEllipsize = TextUtils.TruncateAt.END;
    /**
     * The label's ellipsize as first created, kept so setSingleLine(false) can put it back.
     */
    public TextUtils.TruncateAt originalEllipsize = null;
    public TextUtils.TruncateAt defaultEllipsize = null;

    /**
     * Items the user or script has selected, in selection order; published to the StateStore under
     * SELECTED_KEY_VALUES_KEY.
     */
    private ArrayList<NameValue> selectedItems = new ArrayList<NameValue>();
    /**
     * The header row (label and icon) that the user taps; it is a DelegateView, so it also serves
     * as the delegate for state calls.
     */
    private LinearLayout container;

    /**
     * Outer wrapper that attachDropdown places the header into; padding, gravity and size from the
     * script are applied to it through listParams.
     */
    private LinearLayout listContainer = null;
    private StateStore stateListener;
    private Object extraData;

    /**
     * selectedStyle styles unpressed rows; pressedStyle drives the list selector and the pressed
     * or selected row text color.
     */
    private ActionHandler selectedStyle;
    private ActionHandler pressedStyle;
    /**
     * Row views that updateSelector, applyItemStyles and clearAll walk; it must be non-null before
     * those run, and releaseResources sets it to null.
     */
    public ArrayList<View> itemViews;

    private LinearLayout.LayoutParams listParams = null;
    LinearLayout.LayoutParams labelParams;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams itemParams = null;

    private ActionHandler focusedStyle = null;
    private ActionHandler defaultStyle = null;

    private Drawable focusedBackground = null;
    private Drawable normalBackground = null;
    private Drawable pressedBackground = null;
    private Drawable overlayDrawable = null;

    private Drawable arrowIcon;

    /**
     * Copy of the last four values passed to setPaddingArray.
     */
    private int[] paddingValues = {0,0,0,0};
    private Rect padding = null;
    /**
     * padding is the working rect used by refreshStyles, while originalPadding keeps the values as
     * first given.
     */
    private Rect originalPadding = null;

    private int iconGravity = GRAVITY_LEFT_CENTER;
    private int itemGravity = Gravity.LEFT;

    /**
     * State list built by refreshStyles when a focused style exists; it switches the header
     * between focused and normal backgrounds.
     */
    private StateListDrawable selectorDrawable;

    private boolean ready = false;
    private ColorStateList textColors;
    private ViewStateControl delegate;
    GestureEventListener owner;
    private ArrayAdapter<NameValue> adapter = null;
    /**
     * The ListView's stock selector, captured in the constructor so updateSelector can fall back
     * to it when no pressed style applies.
     */
    private Drawable defaultSelector;
    /**
     * Created on demand by animateSelection and released by cancelAnimation.
     */
    AnchorPopupManager animator = null;
    Dialog dropdownDialog;
    private Drawable normalIcon;


    /**
     * The key handler is given this widget so it can act on it from the dialog.
     */
    private DialogInterface.OnKeyListener keyListener = new KeyHandler(this);

    /**
     * Package-level static accessors let helper classes in this package read and change private
     * fields without public getters.
     */
    static LinearLayout getContainerOf(ListBoxWidget listBox) {
        return listBox.container;
    }

    static DialogInterface.OnKeyListener getKeyListener(ListBoxWidget listBox) {
        return listBox.keyListener;
    }

    static ArrayAdapter<NameValue> getAdapterOf(ListBoxWidget listBox) {
        return listBox.adapter;
    }

    public ArrayAdapter<NameValue> getArrayAdapter() {
        return this.adapter;
    }

    static Context getContextOf(ListBoxWidget listBox) {
        return listBox.getContext();
    }

    /** The dropdown dialog's title background, kept to restore it when no title color is set. */
    static void setArrowIcon(ListBoxWidget listBox, Drawable drawable) {
        listBox.arrowIcon = drawable;
    }

    static Drawable getArrowIcon(ListBoxWidget listBox) {
        return listBox.arrowIcon;
    }

    static LinearLayout.LayoutParams getItemParams(ListBoxWidget listBox) {
        return listBox.itemParams;
    }

    /** The icon shown in the dropdown dialog's title instead of the normal icon, if any. */
    static Drawable getPopupIcon(ListBoxWidget listBox) {
        return listBox.overlayDrawable;
    }

    static Drawable getNormalIcon(ListBoxWidget listBox) {
        return listBox.normalIcon;
    }

    static String getPlaceholder(ListBoxWidget listBox) {
        return listBox.placeholder;
    }

    static int getIconGravity(ListBoxWidget listBox) {
        return listBox.iconGravity;
    }

    static int getLabelGravity(ListBoxWidget listBox) {
        return listBox.itemGravity;
    }

    /** The dropdown title's background color, as the script gave it. */
    static Object getExtraData(ListBoxWidget listBox) {
        return listBox.extraData;
    }

    static Drawable getDefaultCheckMark(ListBoxWidget listBox) {
        return listBox.defaultCheckMark;
    }

    static void applyItemStyle(ListBoxWidget listBox, View item) {
        listBox.applyItemTextColor(item);
    }

    static boolean isReady(ListBoxWidget listBox) {
        return listBox.ready;
    }

    static ArrayList<NameValue> getSelectedItemsOf(ListBoxWidget listBox) {
        return listBox.selectedItems;
    }

    static StateStore getStateListener(ListBoxWidget listBox) {
        return listBox.stateListener;
    }

    static Rect getOriginalPadding(ListBoxWidget listBox) {
        return listBox.originalPadding;
    }

    static Rect getPadding(ListBoxWidget listBox) {
        return listBox.padding;
    }
    /**
     * Guards attachDropdown so the header is added to listContainer only once.
     */
    boolean childAdded = false;

    /**
     * Row clicks in the list go to this listener, which holds a reference back to this widget.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ListBoxItemClickListener(this);

    public static String SELECTED_KEY_VALUES_KEY = "selectedKeyValuesModel";

    private Drawable selectedCheckMark = null;
    private Drawable defaultCheckMark = null;

    /**
     * When false, the row and selector styles fall back to the stock look, whatever styles are
     * set.
     */
    private boolean styleEnabled = true;
    /**
     * True when rows use the spinner dropdown layout; unstyled rows are then drawn black on white
     * instead of white on transparent.
     */
    private boolean spinnerMode = false;
    private Drawable popupIcon;
    public static final String TAG = "KonyListBox";
    private Context context;
    private String placeholder = "Select";
    private DialogOpenListener clickHandler;
    /**
     * Raw gravity passed to setLabelGravity, before the top and bottom variants are folded to
     * centre-vertical ones.
     */
    private int labelGravity = 19;
    private Drawable currentIcon = null;

    public ListBoxWidget(Context cxt) {
        super(cxt);
        context = cxt;
        listContainer = new LinearLayout(cxt);
        listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The item click listener is installed before any adapter exists, so clicks reach it as
        // soon as rows appear.
        this.setOnItemClickListener(itemClickListener);
        setOwner(owner);
        // initViews must run first: the lines after it use container, labelView and iconView.
        initViews();
        container.setFocusable(true);
        // clickHandler has to exist before setInteractive(true), because that call attaches it to
        // the header, label and icon.
        clickHandler = new DialogOpenListener(this);
        setInteractive(true);
        // Taken before any style sets a custom selector, so this is the ListView's default one.
        defaultSelector = getSelector();
        // When KonyMain.zy is at least 16, the label and the wrapper are hidden from accessibility
        // so only the header container speaks for the widget.
        if(KonyMain.zy >= 16){
            labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            listContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public DialogOpenListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Builds the header row: a bold serif label at 20sp followed by an icon, both clickable,
     * inside the delegate container and aligned left and centred vertically.
     */
    private void initViews() {
        container = new DelegateView(this, context);
        delegate = (ViewStateControl) container;
        containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView = new TextView(context);
        labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // KonyMain.Oy decides whether the label gets 10px left and 3px right margins or none.
        if (KonyMain.Oy)
        {
            labelParams.setMargins(10, 0, 3, 0);
        } else {
            labelParams.setMargins(0, 0, 0, 0);
        }
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        labelView.setTypeface(Typeface.SERIF, Typeface.BOLD);
        // Fixed ids 1 and 2 let the label and icon be told apart inside the container.
        labelView.setId(1);
        labelView.setClickable(true);
        labelView.setLayoutParams(labelParams);
        // Read before setSingleLine changes it, so this is the TextView's own default ellipsize.
        originalEllipsize = labelView.getEllipsize();
        labelView.setSingleLine(singleLine);
        if (singleLine) {
            labelView.setEllipsize(singleLineEllipsize);
        }

        iconView = new ImageView(context);
        iconView.setClickable(true);
        iconView.setFocusable(true);
        iconView.setId(2);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconView.setLayoutParams(iconParams);
        popupIcon = ActionHandler.loadDrawableByName("ic_popup_list_icon.png");
        normalIcon = ActionHandler.loadDrawableByName("ic_list_normal_icon.png");
        // The icon is drawn as the view's background, not its image, so it stretches to the view's
        // bounds.
        iconView.setBackgroundDrawable(normalIcon);

        container.addView(labelView);
        container.addView(iconView);
        container.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if(KonyMain.zy >= 16){
            labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

    }

    /**
     * Only a real change is recorded; the dirty flag is raised only if a dialog has already been
     * built.
     */
    public void setSelectionMode(int mode) {
        if (this.choiceMode != mode) {
            this.choiceMode = mode;
            if (dropdownDialog != null) {
                dirty = true;
            }
        }
    }

    /**
     * Hides or shows both the header and its wrapper together, unlike setContainerShown, which
     * touches only the wrapper.
     */
    public void setWidgetVisibility(int visibility) {
        container.setVisibility(visibility);
        listContainer.setVisibility(visibility);
    }

    public void setReady(boolean state) {
        this.ready = state;
    }

    /**
     * Besides returning the header, this switches the layout to expanded (full width, label takes
     * spare space).
     */
    public View getDropdownView() {
        setExpanded(true);
        return container;

    }

    public ArrayList<NameValue> getSelectedItemList() {
        return selectedItems;
    }

    /**
     * The adapter is notified before the label gravity is mapped, so rows are redrawn with the new
     * setting.
     */
    public void setLabelGravity(int gravity) {
        labelGravity = gravity;
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        // the label text is always centred vertically
        if (gravity==GRAVITY_TOP_CENTER){
            gravity=GRAVITY_CENTER;
        }else if (gravity==GRAVITY_TOP_LEFT){
            gravity=GRAVITY_LEFT_CENTER;
        }else if (gravity==GRAVITY_TOP_RIGHT){
            gravity=GRAVITY_RIGHT_CENTER;
        }else if (gravity==GRAVITY_BOTTOM_CENTER){
            gravity=GRAVITY_CENTER;
        }else if (gravity==GRAVITY_BOTTOM_LEFT){
            gravity=GRAVITY_LEFT_CENTER;
        }else if (gravity==GRAVITY_BOTTOM_RIGHT){
            gravity=GRAVITY_RIGHT_CENTER;
        }
        labelView.setGravity(gravity);
    }

    /**
     * Tears down views and drawables: callbacks are cleared before each drawable is released so
     * the drawables no longer call back into their views, the dialog is dismissed and any anchored
     * popup removed.
     */
    public void releaseResources() {

        if (itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }
        if (dropdownDialog != null) {
            dropdownDialog.dismiss();
        }
        if (selectorDrawable != null) {
            selectorDrawable.setCallback(null);
        }
        selectorDrawable = null;
        if (normalBackground != null) {
            normalBackground.setCallback(null);
        }
        ActionHandler.releaseDrawable(normalBackground);
        if (overlayDrawable != null) {
            overlayDrawable.setCallback(null);
        }
        ActionHandler.releaseDrawable(overlayDrawable);

        if (focusedBackground != null) {
            focusedBackground.setCallback(null);
        }
        ActionHandler.releaseDrawable(focusedBackground);
        if (pressedBackground != null) {
            pressedBackground.setCallback(null);
        }
        ActionHandler.releaseDrawable(pressedBackground);
        if (selectedCheckMark != null) {
            selectedCheckMark.setCallback(null);
        }
        ActionHandler.releaseDrawable(selectedCheckMark);
        if (defaultCheckMark != null) {
            defaultCheckMark.setCallback(null);
        }
        ActionHandler.releaseDrawable(defaultCheckMark);
        cancelAnimation();
    }

    /**
     * Values outside the three TRUNCATE codes fall back to END; the callers already reject them.
     */
    private TextUtils.TruncateAt toEllipsize(int value) {
        TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
        switch (value) {
            case TRUNCATE_START:
                ellipsize = TextUtils.TruncateAt.START;
                break;
            case TRUNCATE_MIDDLE:
                ellipsize = TextUtils.TruncateAt.MIDDLE;
                break;
            case TRUNCATE_END:
                ellipsize = TextUtils.TruncateAt.END;
                break;
        }
        return ellipsize;
    }

    /**
     * Turning single line off restores the label's original ellipsize rather than
     * multiLineEllipsize.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        if (labelView != null) {
            labelView.setSingleLine(singleLine);
            labelView.setEllipsize(singleLine ? singleLineEllipsize : originalEllipsize);
        }
    }

    public ActionHandler getFocusedStyle() {
        return this.focusedStyle;
    }

    /**
     * A String is loaded as a named drawable; any other object is wrapped as a bitmap drawable,
     * and a null result replaces the current mark.
     */
    public void setSelectedCheckMark(Object obj) {
        selectedCheckMark = (obj instanceof String) ? ActionHandler.loadDrawableByName((String) obj) : ActionHandler.wrapBitmapDrawable(obj);
    }

    @Override
    public String getWidgetType() {
        return TAG;
    }

    /**
     * Values outside 0 to 2 are ignored; the new value is only stored and is not applied to the
     * label here.
     */
    public void setMultiLineEllipsize(int value) {
        if ((value < TRUNCATE_START) || (value > TRUNCATE_END))
            return;
        multiLineEllipsize = toEllipsize(value);
    }


    public ActionHandler getDefaultStyle() {
        return defaultStyle;
    }

    /**
     * Only the non-String path checks for null, so a bad bitmap object keeps the current popup
     * icon.
     */
    public void setPopupIcon(Object obj) {
        Drawable drawable;
        if (obj instanceof String) {
            drawable = ActionHandler.loadDrawableByName((String) obj);
        } else {
            drawable = ActionHandler.wrapBitmapDrawable(obj);
            if (drawable == null) {
                return;
            }
        }
        popupIcon = drawable;


    }

    /**
     * Script codes: 2 gives centre, 3 gives right-centre, and any other value, including 1, gives
     * left-centre.
     */
    public void setIconGravity(int value) {
        switch (value) {

            case 2:
                iconGravity = GRAVITY_CENTER;
                break;
            case 3:
                iconGravity = GRAVITY_RIGHT_CENTER;
                break;
            default:
                iconGravity = GRAVITY_LEFT_CENTER;
                break;
        }
    }

    @Override
    public void resetState() {
        delegate.resetState();
    }

    /**
     * Same loading rule as setPopupIcon, but the new icon is also shown on the header at once.
     */
    public void setNormalIcon(Object obj) {
        Drawable drawable;
        if (obj instanceof String) {
            drawable = ActionHandler.loadDrawableByName((String) obj);
        } else {
            drawable = ActionHandler.wrapBitmapDrawable(obj);
            if (drawable == null) {
                return;
            }
        }
        normalIcon = drawable;
        iconView.setBackgroundDrawable(normalIcon);
    }

    /**
     * Focus-in-touch-mode is enabled only for the request so the header can take focus while in
     * touch mode, then disabled so later taps don't grab focus.
     */
    void requestFocusSafely() {
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.setFocusableInTouchMode(false);
    }

    public void setHintText(String text) {
        labelView.setHint(text);
    }


    /**
     * When styling is on and both row styles end up null, selectedStyle falls back to
     * defaultStyle.
     */
    public void setPressedStyle(ActionHandler style) {
        this.pressedStyle = style;
        if (styleEnabled && selectedStyle == null && pressedStyle == null) {
            selectedStyle = defaultStyle;
        }
    }

    /**
     * Null entries are skipped; the adapter must already exist, which setSpinnerMode ensures. The
     * selection list is emptied after adding, but the ListView's checked rows are left as they
     * are.
     */
    public void addItems(NameValue[] data) {
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                NameValue item = data[i];
                if (item != null) {
                    adapter.add(item);
                }
            }

        }
        selectedItems.clear();

    }

    /**
     * Stored only; it takes effect when listParams is next applied, as in attachDropdown,
     * refreshLayout or setExpanded.
     */
    public void setItemHeight(int height) {
        listParams.height = height;

    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.removePopup();
            animator = null;
        }
    }

    /**
     * The default style becomes the header's normal background; a null style gives a
     * RoundedShapeDrawable built with 0.
     */
    @Override
    public void setDefaultStyle(ActionHandler as) {
        defaultStyle = as;
        if (as != null) {
            normalBackground =  as.buildDrawable();
            // Rounded backgrounds get padding enabled, since refreshStyles later sets the padding
            // rect on them.
            if(normalBackground instanceof RoundedShapeDrawable){
                ((RoundedShapeDrawable) normalBackground).setPaddingEnabled(true);
            }
        } else {
            normalBackground = new RoundedShapeDrawable(0);
        }

    }

    /**
     * Picks the selected mark when value matches a selected item's name ignoring case, and the
     * default mark otherwise, e.g. "usd" matches a selected "USD".
     */
    public void applyCheckMark(CheckedTextView itemText, String value) {
        Drawable check = null;
        boolean temp = false;
        for (NameValue selectedItem : selectedItems) {
            // When selectedCheckMark is null no match is taken, so the default mark is used even
            // for selected rows.
            if (selectedCheckMark != null && value
                    .equalsIgnoreCase(selectedItem.name)) {
                temp = true;
                check = selectedCheckMark;
                break;
            }
        }
        if (!temp)
            check = defaultCheckMark;

        // With no mark to apply the row keeps whatever mark it already had.
        if (check == null)
            return;

        itemText.setCheckMarkDrawable(check);
    }

    public NameValue getItemAt(int position) {
        return adapter.getItem(position);
    }

    public void setDefaultCheckMark(Object obj) {
        defaultCheckMark = (obj instanceof String) ? ActionHandler.loadDrawableByName((String) obj) : ActionHandler.wrapBitmapDrawable(obj);
    }

    /**
     * Expects at least four values: left, top, right, bottom. Two separate rects are made so later
     * changes to padding leave originalPadding as given.
     */
    public void setPaddingRect(int[] available) {
        padding = new Rect();
        padding.left = available[0];
        padding.top = available[1];
        padding.right = available[2];
        padding.bottom = available[3];
        originalPadding = new Rect();
        originalPadding.left = available[0];
        originalPadding.top = available[1];
        originalPadding.right = available[2];
        originalPadding.bottom = available[3];

    }

    /**
     * Rebuilds the header look from the stored styles: padding, normal/focused backgrounds and
     * state-based label text colors, then the label's font style.
     */
    @Override
    public void refreshStyles() {
        if (padding == null)
            padding = new Rect();

        // For a rounded background the padding goes into the drawable: its own padding less the
        // default border size on each side is compared with the wanted padding, e.g. 12px padding
        // with a 2px border gives 10px, which matches a requested 10px.
        if (normalBackground != null && normalBackground instanceof RoundedShapeDrawable) {
            Rect borderPadding = new Rect();
            Drawable drawable = normalBackground;
            drawable.getPadding(borderPadding);
            if (defaultStyle != null) {
                borderPadding.set(
                        borderPadding.left - defaultStyle.getBorderSize(),
                        borderPadding.top - defaultStyle.getBorderSize(),
                        borderPadding.right - defaultStyle.getBorderSize(),
                        borderPadding.bottom - defaultStyle.getBorderSize());
            }
            if (!padding.equals(borderPadding)) {
                // On a mismatch the background is cleared first; it is set again below once the
                // new padding is in place.
                container.setBackgroundDrawable(null);
            }
            ((RoundedShapeDrawable) drawable).setPadding(padding);
        } else {
            // Other backgrounds can't hold padding, so it goes on the container view.
            container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        Drawable drawable = normalBackground;
        if (focusedBackground != null) {
            if(focusedBackground instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) focusedBackground).setPadding(padding);
            } else {
                container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            // A state list returns the first matching entry, so focused and pressed must come
            // before the plain enabled entry, which also matches focused views.
            selectorDrawable = new StateListDrawable();
            selectorDrawable.addState(FOCUSED_STATE_SET, focusedBackground);
            selectorDrawable.addState(PRESSED_ENABLED_STATE_SET, focusedBackground);
            selectorDrawable.addState(ENABLED_STATE_SET, normalBackground);
            drawable = selectorDrawable;
        }

        container.setBackgroundDrawable(drawable);
        int[][] states = new int[][]{
                FOCUSED_STATE_SET, // focused
                PRESSED_ENABLED_STATE_SET,
                ENABLED_STATE_SET  // enabled
        };

        // Focused and pressed text use the focused style's color, falling back to the default
        // style's, then black; the enabled state uses the default style or black.
        int[] colors = new int[]{
                (focusedStyle != null || defaultStyle != null) ? (focusedStyle == null ? defaultStyle.getTextColor() : focusedStyle.getTextColor()) : Color.BLACK,
                (focusedStyle != null || defaultStyle != null) ? (focusedStyle == null ? defaultStyle.getTextColor() : focusedStyle.getTextColor()) : Color.BLACK,
                defaultStyle != null ? defaultStyle.getTextColor() : Color.BLACK
        };
        textColors = new ColorStateList(states, colors);
        labelView.setTextColor(textColors);
        refreshLabelBackground();
    }

    /**
     * Re-runs the label styling on each drawable state change so the label follows focus.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        refreshLabelBackground();
    }

    /**
     * Focused widgets use focusedStyle and keep the current look if it is null; unfocused widgets
     * use defaultStyle or the plain text font.
     */
    private void refreshLabelBackground() {
        ActionHandler style;
        if (isFocused()) {
            style = focusedStyle;
            if (style == null) {
                return;
            }
        } else {
            style = defaultStyle;
            if (style == null) {
                ActionHandler.applyTextFont(labelView, false);
                return;
            }
        }
        style.applyToTextView(labelView);
    }

    /**
     * Finds the first row whose name equals key exactly (case-sensitive, and a null key matches a
     * null name), checks it, shows its value in the label and updates selectedItems.
     */
    public NameValue selectByKey(String key) {
        boolean flag = false;
        int i = 0;
        NameValue g = null;
        for (i = 0; i < adapter.getCount(); i++) {
            g = adapter.getItem(i);
            if (Objects.equals(g.name, key)) {
                flag = true;
                break;
            }
        }
        // When nothing matched, the loop left g on the last row, so the flag, not g, decides the
        // outcome.
        if (flag) {

            super.setItemChecked(i, true);
            labelView.setText(g.value);
            // Multiple choice appends the item if new; any other mode replaces the list with just
            // this item, unless it is already listed.
            if (getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                if (!selectedItems.contains(g)) {
                    selectedItems.add(g);
                }
            } else {
                if (!selectedItems.contains(g)) {
                    selectedItems.clear();
                    selectedItems.add(g);
                }
            }

            // The listener gets the live list object, not a copy.
            if (stateListener != null) {
                stateListener.updateState(SELECTED_KEY_VALUES_KEY, selectedItems);
            }
        } else {
            // A missing key is logged at level 3 and yields null; no state changes.
            KonyApplication.yg().hmg(3, TAG, "ListBox: key not found - " + key);

            return null;
        }
        return g;
    }

    /**
     * A null description makes the header unimportant for accessibility when KonyMain.zy is at
     * least 16, and otherwise blanks its description.
     */
    public void setDescription(String accssbtyDesc) {
        if (accssbtyDesc != null) {
            container.setContentDescription(accssbtyDesc);
            if (KonyMain.zy >= 16) {
                container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            if (KonyMain.zy >= 16) {
                container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                container.setContentDescription("");
            }
        }
    }

    /**
     * Restyles every row in itemViews, which must not be null.
     */
    public void applyItemStyles() {
        for (View itemView : itemViews) {
            styleItemView(itemView);
        }
    }

    /**
     * Replaces the adapter with a spinner-dropdown or checked-list layout, copies the old rows
     * into it in order, then re-selects the remembered items.
     */
    public void setSpinnerMode(boolean enabled) {
        spinnerMode = enabled;
        ArrayAdapter<NameValue> newAdapter;
        if (enabled) {
            newAdapter = new DropDownAdapter(this, context, android.R.layout.simple_spinner_dropdown_item);
        } else {
            newAdapter = new DropDownAdapter(this, context, android.R.layout.simple_list_item_checked);
        }
        if (adapter != null && !adapter.isEmpty()) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                newAdapter.add(adapter.getItem(i));
            }
        }
        adapter = newAdapter;
        setAdapter(adapter);
        // Each remembered item is already in selectedItems, so selectByKey does not add or clear
        // here and the list keeps its size during the loop; single choice re-selects only the
        // first.
        if (selectedItems != null && selectedItems.size() > 0) {
            if (getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                selectByKey(selectedItems.get(0).name);
            } else {
                for (int i = 0, l = selectedItems.size(); i < l; i++) {
                    selectByKey(selectedItems.get(i).name);
                }
            }
        }
    }


    /**
     * When styling is on and both row styles end up null, pressedStyle falls back to focusedStyle.
     */
    public void setSelectedStyle(ActionHandler as) {
        selectedStyle = as;
        if (styleEnabled && selectedStyle == null && pressedStyle == null) {
            pressedStyle = focusedStyle;
        }
    }

    /**
     * Out-of-range values are ignored; the new ellipsize is applied to the label only while it is
     * single-line.
     */
    public void setSingleLineEllipsize(int value) {
        if ((value < TRUNCATE_START) || (value > TRUNCATE_END))
            return;
        singleLineEllipsize = toEllipsize(value);
        if (!singleLine)
            return;
        if (labelView != null) {
            labelView.setEllipsize(singleLineEllipsize);
        }
    }

    public View getListContainer() {
        return listContainer;
    }

    /**
     * A non-null style also builds the focused background used by refreshStyles; a rounded one
     * gets padding enabled.
     */
    @Override
    public void setFocusedStyle(ActionHandler fs) {
        this.focusedStyle = fs;
        if (fs != null) {
            Drawable drawable = fs.buildDrawable();
            focusedBackground = drawable;
            if (focusedBackground instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) focusedBackground).setPaddingEnabled(true);
            }
        }
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        delegate.setVisibleFlag(visible);
    }

    /**
     * Listeners are attached only when enabling; turning it off just clears the clickable and
     * focusable flags.
     */
    public void setInteractive(boolean isInteractive) {
        iconView.setFocusable(isInteractive);
        labelView.setFocusable(isInteractive);
        container.setClickable(isInteractive);
        iconView.setClickable(isInteractive);
        labelView.setClickable(isInteractive);
        if (isInteractive) {
            container.setOnClickListener(clickHandler);
            iconView.setOnClickListener(clickHandler);
            labelView.setOnClickListener(clickHandler);
        }
    }


    /**
     * Re-runs every style setter so derived drawables are rebuilt; refreshStyles comes after the
     * setters because it reads the backgrounds they build, and setStyleEnabled comes last to
     * rebuild the selector and rows.
     */
    public void reapplyStyles() {
        setDefaultStyle(defaultStyle);
        setFocusedStyle(focusedStyle);
        setSelectedStyle(selectedStyle);
        setPressedStyle(pressedStyle);
        refreshStyles();
        setStyleEnabled(styleEnabled);
    }

    /**
     * The list selector comes from pressedStyle when styling is on, else the stock selector; each
     * row's text color is then updated, so itemViews must not be null.
     */
    public void updateSelector() {
        Drawable selector = null;
        if (styleEnabled && pressedStyle != null) {
            selector = pressedStyle.buildDrawable();
        } else {
            selector = defaultSelector;
        }
        this.setSelector(selector);
        for (View itemView : itemViews) {
            applyItemTextColor(itemView);
        }
    }

    /**
     * Expanded makes the list, row and header match the parent width and gives the label weight 1
     * so it takes the spare width; collapsed wraps content with weight 0.
     */
    public void setExpanded(boolean expanded) {

        itemParams.width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        listParams.width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        containerParams.width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        labelParams.weight = expanded ? 1 : 0;

        labelView.setLayoutParams(labelParams);
        listContainer.setLayoutParams(listParams);
        container.setLayoutParams(containerParams);
    }

    /**
     * Sets a row's text color by state: selected and pressed share one color and the plain enabled
     * state gets another.
     */
    private void applyItemTextColor(View item) {
        if (!styleEnabled || selectedStyle == null) {
            CheckedTextView tv = item.findViewById(android.R.id.text1);
            // With only a pressed style, pressed and selected text take its color and normal text
            // is black in spinner mode, white otherwise.
            if (styleEnabled && pressedStyle != null) {
                int color = pressedStyle.getTextColor();
                int[] colors = new int[]{
                        color,
                        color,
                        spinnerMode ? Color.BLACK : Color.WHITE
                };

                int[][] states = new int[][]{
                        SELECTED_STATE_SET,
                        PRESSED_ENABLED_STATE_SET,
                        ENABLED_STATE_SET  // enabled
                };

                ColorStateList textColors = new ColorStateList(states, colors);
                tv.setTextColor(textColors);
            } else if (spinnerMode) {
                tv.setTextColor(Color.BLACK);
            } else {
                tv.setTextColor(Color.WHITE);
            }
        } else {
            // With both styles, pressed and selected text use the pressed color and normal text
            // the selected style's; without a pressed style the selected style sets the colors
            // itself.
            if (pressedStyle != null) {
                int colors[] = new int[]{pressedStyle.getTextColor(), pressedStyle.getTextColor(), selectedStyle.getTextColor()};
                int[][] states = new int[][]{
                        ListView.SELECTED_STATE_SET,
                        ListView.PRESSED_ENABLED_STATE_SET,
                        ListView.ENABLED_STATE_SET  // enabled
                };
                CheckedTextView item1 = item.findViewById(android.R.id.text1);
                ColorStateList textColor = new ColorStateList(states, colors);
                item1.setTextColor(textColor);
            } else {
                selectedStyle.applyTextColors((android.widget.CheckedTextView) item.findViewById(android.R.id.text1));
            }
        }
    }

    @Override
    public void setLevel(int value) {
        delegate.setLevel(value);
    }

    /**
     * Turning styling on fills in missing row styles from the default and focused styles, but only
     * when both are null; then the selector and all rows are rebuilt.
     */
    public void setStyleEnabled(boolean enabled) {
        styleEnabled = enabled;
        if (styleEnabled) {
            if (selectedStyle == null && pressedStyle == null) {
                selectedStyle = defaultStyle;
                pressedStyle = focusedStyle;
            }
        }
        updateSelector();
        applyItemStyles();
    }

    public void setItemWidth(int width) {
        listParams.width = width;

    }

    /**
     * A zero width with a weight lets the parent LinearLayout size the list by weight alone.
     */
    public void setItemWeight(float weight) {
        listParams.width = 0;
        listParams.weight = weight;
    }

    /**
     * Gives a row its background and text style, then sets its text color last.
     */
    private void styleItemView(View item) {
        Drawable styleDrawable = null;
        if (styleEnabled && selectedStyle != null) {
            // Selected and pressed states get a transparent background so the list selector built
            // from pressedStyle shows through; other states use the selected style's background.
            if (pressedStyle != null) {
                StateListDrawable statedList = new StateListDrawable();
                ColorDrawable nullBitmap = new ColorDrawable(Color.TRANSPARENT);
                statedList.addState(SELECTED_STATE_SET, nullBitmap);
                statedList.addState(PRESSED_ENABLED_STATE_SET, nullBitmap);
                statedList.addState(ENABLED_STATE_SET, selectedStyle.buildDrawable());
                styleDrawable = statedList;
            } else {
                styleDrawable = selectedStyle.buildDrawable();
            }

            item.setBackgroundDrawable(styleDrawable);
            selectedStyle.applyToTextView((android.widget.CheckedTextView) item.findViewById(android.R.id.text1));
        } else if (spinnerMode) {
            StateListDrawable statedList = new StateListDrawable();
            ColorDrawable nullBitmap = new ColorDrawable(Color.TRANSPARENT);
            ColorDrawable whiteBitmap = new ColorDrawable(Color.WHITE);
            statedList.addState(SELECTED_STATE_SET, nullBitmap);
            statedList.addState(PRESSED_ENABLED_STATE_SET, nullBitmap);
            statedList.addState(ENABLED_STATE_SET, whiteBitmap);
            styleDrawable = statedList;
            item.setBackgroundDrawable(styleDrawable);
            ActionHandler.applyTextStyleToView((android.widget.CheckedTextView) item.findViewById(android.R.id.text1));
        } else {
            item.setBackgroundDrawable(styleDrawable);
            ActionHandler.applyTextStyleToView((android.widget.CheckedTextView) item.findViewById(android.R.id.text1));
        }
        applyItemTextColor(item);
    }

    public void setOwner(GestureEventListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void setStyle(StateStore store) {
        stateListener = store;
    }

    /**
     * The popup manager is made on first use; cy is truncated to an int before use while cx is
     * passed as given.
     */
    public void animateSelection(float cx, float cy) {
        if (animator == null) {
            animator = new AnchorPopupManager();
        }
        animator.showAnchored(container, cx, (int) cy);
    }

    public void setExtraData(Object data) {
        this.extraData = data;
    }

    /**
     * Puts the header into its wrapper once, applies the wrapper's layout and refreshes styles;
     * later calls do nothing.
     */
    public void attachDropdown() {
        if (childAdded)
            return;
        listContainer.addView(container, containerParams);
        listContainer.setLayoutParams(listParams);
        KonyApplication.yg().hmg(0, TAG, "ListView child count = "
                + getChildCount());
        refreshStyles();
        childAdded = true;
    }

    public void setPlaceholder(String hint) {
        placeholder = hint;
    }

    public void setHintColor(int color) {
        labelView.setHintTextColor(color);
    }

    /**
     * Empties label, checks, adapter rows, selection and row views; the adapter and itemViews must
     * already exist.
     */
    public void clearAll() {
        labelView.setText("");
        clearChoices();
        adapter.clear();
        selectedItems.clear();
        itemViews.clear();
    }

    public void setEditable(boolean val) {
        editable = val;
    }

    /**
     * Hidden uses GONE, so the wrapper takes no layout space.
     */
    public void setContainerShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        listContainer.setVisibility(visibility);
    }

    public void refreshLayout() {
        listContainer.setLayoutParams(listParams);
        refreshStyles();
    }

    public ArrayAdapter<NameValue> getItemsAdapter() {
        return adapter;
    }

    /**
     * Copies the first four entries, so the array needs at least four; the helper applies them to
     * the wrapper and its layout params.
     */
    public void setPaddingArray(int[] available) {
        for (int i=0; i<4; i++) paddingValues[i] = available[i];
        MarginHelper.applyPaddingOrMargins(paddingValues, listContainer, listParams);
    }

    /**
     * Gravity is set both on the wrapper's layout params and on the wrapper for its own children.
     */
    public void setGravityValue(int value) {
        listParams.gravity = value;
        listContainer.setGravity(value);
    }

    /**
     * -1 and -2 are the ViewGroup values for MATCH_PARENT and WRAP_CONTENT.
     */
    public void setItemHeightFill(boolean val) {
        itemParams.height = val ? -1 : -2;
    }

    /**
     * Clears only the shown text; the selection and checked rows are kept.
     */
    public void clearText() {
        labelView.setText("");
    }



}
