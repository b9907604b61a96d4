/*
 * Displays HTML-formatted text: setRichText parses the markup into a SpannableStringBuilder, swaps
 * plain URL spans for UrlClickSpan and keeps the parsed text and its image spans so refreshImage
 * can later replace an image in place. The view sits inside a LinearLayout wrapper whose layout
 * params carry width, height, weight, gravity and margins, and attachToParent puts the view into
 * that wrapper once. Styling takes two steps: setStyle builds the background drawable from an
 * ActionHandler, then applyStyle pushes padding, background, typeface, size and color onto the
 * view. setLevel scales the base padding from setPadding3 by a percentage.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Represents RichText in Kony application.Support HTML Formatted Text Inside
 *
 */
public class RichTextView extends TextView implements ViewStateControl {

    public static final int CENTER_END = 53;
    public static final int BOTTOM_END = 85;
    public static final int CENTER_START = 49;
    public static final int CENTER = 51;
    public static final int BOTTOM_CENTER = 83;
    public static final int TOP_START = 17;
    public static final int TOP_CENTER = 19;
    public static final int BOTTOM_START = 81;
    public static final int TOP_END = 21;
    public static final String LOG_TAG = "KonyRichText";
    /**
     * Background tasks held for this view; clearResources cancels each one with interruption and
     * drops the list, and other classes replace it through setImageTasks.
     */
    private ArrayList<AsyncTask<String, Void, Drawable>> imageTasks;
    /**
     * Image spans from the latest parse that are still waiting for a loaded image; null when there
     * are none, which refreshImage treats as nothing to do.
     */
    private List<ImageSpan> imageSpans;
    private Drawable backgroundDrawable;
    private LinearLayout container;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams contentParams;
    private TextListener textListener;
    private boolean fillHeight;

    /* Common fields *
     *****************/
    private ActionHandler style = null;
    private ActionHandler defaultStyle = null;
    /**
     * paddingRect holds the padding actually applied, while basePaddingRect keeps the unscaled
     * values from setPadding3, so repeated setLevel calls scale from the original values and never
     * compound.
     */
    private Rect paddingRect = null;
    private Rect basePaddingRect = null;
    /**
     * Margins saved by setMargin and subtracted in fitHeight.
     */
    private Rect marginRect = null;
    /**
     * Last level passed to setLevel; resetState applies it again.
     */
    private int scalePercent;
    private ContentSizeCallback clickHandler = null;
    private boolean reservedFlag = false;
    private String accessibilityText = "";
    private int accessibilityMode = -1;
    private boolean useAccessibilityText = true;
    private boolean fullyVisible = false;
    /**
     * Parsed text kept so refreshImage can swap spans inside it and show it again; only
     * setRichText assigns it.
     */
    SpannableStringBuilder builtText;
    public boolean hasLinks;
    /**
     * Guards attachToParent so the view goes into its wrapper only once.
     */
    boolean attached = false;

    /**
     * Wrapper and content params both start as WRAP_CONTENT in each direction; the wrapper is
     * created here, but this view is not placed in it until attachToParent runs.
     */
    public RichTextView(final Context context) {
        super(context);
        container = new LinearLayout(context);
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setDrawingCacheEnabled(false);
        this.setLinksClickable(true);

    }

    static ActionHandler getDefaultStyle(RichTextView view) {
        return view.defaultStyle;
    }

    /**
     * These static accessors let other classes in the package read defaultStyle, imageTasks and
     * textListener, and replace imageTasks, which clearResources later cancels.
     */
    static ArrayList getImageTasks(RichTextView view) {
        return view.imageTasks;
    }

    static TextListener getTextListener(RichTextView view) {
        return view.textListener;
    }

    static void setImageTasks(RichTextView view, ArrayList list) {
        view.imageTasks = list;
    }

    /**
     * Parses the HTML with flag 0 and with an image getter and a tag handler bound to this view,
     * and casts the result to SpannableStringBuilder. The loop below only swaps spans and never
     * changes the text, so strBuilderLen, read once, stays valid.
     */
    private SpannableStringBuilder parseRichText(String text) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(this);
        TagHandlerAdapter tagHandler = new TagHandlerAdapter(this);
        SpannableStringBuilder strBuilder = (SpannableStringBuilder) HtmlHelper.fromHtml(text, 0, imageGetter, tagHandler);
        ImageSpan[] Imagespans = strBuilder.getSpans(0, strBuilder.length(), ImageSpan.class);
        // imageSpans is replaced only when the parse produced at least one image.
        if (Imagespans != null && Imagespans.length > 0) {
            imageSpans = new ArrayList<>(Arrays.asList(Imagespans));
        }

        int strBuilderLen = strBuilder.length();
        int next = 0;
        // Steps from one URLSpan boundary to the next; nextSpanTransition returns the next offset
        // where a URLSpan starts or ends, or the length when there is none.
        for (int i = 0; i < strBuilder.length(); i = next) {
            next = strBuilder.nextSpanTransition(i, strBuilderLen, URLSpan.class);
            URLSpan[] spans = strBuilder.getSpans(i, next, URLSpan.class);
            for (URLSpan span : spans) {
                int start = strBuilder.getSpanStart(span);
                int end = strBuilder.getSpanEnd(span);
                // The URLSpan gives way to a UrlClickSpan over exactly the same start and end.
                strBuilder.setSpan(new UrlClickSpan(this, span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                strBuilder.removeSpan(span);
                //Get the ForegroundColor Spans if any and set it back to SpannableString
                ForegroundColorSpan[] ForegrondColorSpans = strBuilder.getSpans(start, end, ForegroundColorSpan.class);
                // Removing each color span inside the link and setting it again places it after
                // the new UrlClickSpan in the builder's span order, so its color is applied after
                // the link's own drawing state; its flags become exclusive-exclusive.
                for (ForegroundColorSpan ForegrondColorSpan : ForegrondColorSpans) {
                    int ForegroundColorStart = strBuilder.getSpanStart(ForegrondColorSpan);
                    int ForegroundColorEnd = strBuilder.getSpanEnd(ForegrondColorSpan);
                    strBuilder.removeSpan(ForegrondColorSpan);
                    strBuilder.setSpan(ForegrondColorSpan, ForegroundColorStart, ForegroundColorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //Get the UnderLineSpan If any and set it back to SpannableString
                UnderlineSpan[] UnderlineSpans = strBuilder.getSpans(start, end, UnderlineSpan.class);
                // The same reordering is done for underline spans inside the link.
                for (UnderlineSpan UnderlineSpan : UnderlineSpans) {
                    int UnderlineStart = strBuilder.getSpanStart(UnderlineSpan);
                    int UnderlineEnd = strBuilder.getSpanEnd(UnderlineSpan);
                    strBuilder.removeSpan(UnderlineSpan);
                    strBuilder.setSpan(UnderlineSpan, UnderlineStart, UnderlineEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }
        }
        return strBuilder;
    }

    /**
     * Rebuilds the background drawable from the current style before applying it, so changes made
     * inside the style object show up.
     */
    public void reapplyStyle() {
        setStyle(this.style);
        applyStyle();
    }

    /**
     * set container params and call applyStyle
     */
    public void initContainer() {
        // Unlike attachToParent, this does not put the view into the wrapper and does not check or
        // set attached.
        container.setLayoutParams(containerParams);
        applyStyle();
        container.setTag(this);
    }

    public void setFontSize(int size) {
        ShowKeyboardTask.apply(this, size);
    }

    public void updateAccessibility(String contentDescription) {
        // Nothing happens unless zy is above 3. Mode 0 makes the view unfocusable and discards the
        // description, so the clearing branch below runs; mode 1 makes it focusable; any other
        // mode, including the initial -1, leaves focus as it is.
        if (KonyMain.zy > 3) {
            // Handle tabbing behaviour
            if (this.accessibilityMode == 0) {
                this.setFocusable(false);
                contentDescription = null;
            } else if (this.accessibilityMode == 1) {
                this.setFocusable(true);
            }
            // Handle speech behaviour
            if (contentDescription != null) {
                this.setContentDescription(contentDescription);
                if (KonyMain.zy >= 16) {
                    this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            } else {
                // With zy at 16 or more, clearing also wipes the stored accessibilityText, so a
                // later setRichText that reads it gets an empty string.
                if (KonyMain.zy >= 16) {
                    this.accessibilityText = "";
                    this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    this.setContentDescription("");
                }
            }
        }
    }

    public void setTextListener(TextListener tListener) {
        this.textListener = tListener;
    }


    @Override
    public String getTypeName() {
        return LOG_TAG;
    }

    public void setAccessibilityText(String description, int accessibleMode, boolean useAsDescription) {
        this.accessibilityText = description;
        this.accessibilityMode = accessibleMode;
        this.useAccessibilityText = useAsDescription;
        // All three values are stored before the update, and setRichText later builds its
        // description from them.
        String contentDescription = this.accessibilityText;
        // Use this.accessibilityText
        updateAccessibility(contentDescription);
    }

    /**
     * Afterwards imageTasks and imageSpans are null, so refreshImage logs and returns; the
     * background is removed and the style drawable is dropped until setStyle runs again.
     */
    public void clearResources() {
        if (imageTasks != null) {
            int size = imageTasks.size();
            for (int i = 0; i < size; i++) {
                imageTasks.get(i).cancel(true);
            }
            imageTasks.clear();
            imageTasks = null;
        }
        if (imageSpans != null) {
            imageSpans.clear();
            imageSpans = null;
        }
        setBackgroundDrawable(null);
        backgroundDrawable = null;
    }

    public void setRichText(String richText) {

        // Cleared before parsing and read right after it, so the movement method depends only on
        // whether parsing sets it.
        hasLinks = false;
        // String concatenation turns a null argument into the text "null" instead of throwing.
        builtText = parseRichText("" + richText + "");
        super.setText(builtText, BufferType.SPANNABLE);

        // LinkMovementMethod lets taps reach the click spans; without links the view also stops
        // being clickable.
        if (hasLinks) {
            this.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.setMovementMethod(null);
            this.setClickable(false);
        }

        // With useAccessibilityText the stored text alone is used; otherwise the visible text
        // comes first, so text "Hi" and accessibilityText " link" give "Hi link".
        String contentDescription;
        if (useAccessibilityText) {
            contentDescription = accessibilityText;
        } else {
            contentDescription = getText() + accessibilityText;
        }
        updateAccessibility(contentDescription);
        requestLayout();
        invalidate();

    }


    public void setAlignment(int alignment) {
        setGravity(alignment);
    }

    @Override
    public void resetState() {
        // Applying the last level again rescales the padding and, for a level above 0, reapplies
        // the style.
        setLevel(scalePercent);
    }

    public void setWidgetEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    public void setWeight(float weight) {
        // A width of 0 with a weight lets the parent LinearLayout size the wrapper from the weight
        // alone; only the params object changes here.
        this.containerParams.width = 0;
        this.containerParams.weight = weight;
    }

    public void setStyle(ActionHandler style) {
        this.style = style;
        // Builds the drawable but does not apply it, so applyStyle must run afterwards. A
        // RoundedShapeDrawable gets padding enabled so applyStyle can hand it the padding.
        this.backgroundDrawable = (this.style != null) ? this.style.buildDrawable() : null;
        if (this.backgroundDrawable != null && this.backgroundDrawable instanceof RoundedShapeDrawable) {
            ((RoundedShapeDrawable) this.backgroundDrawable).setPaddingEnabled(true);
        }
    }

    public void setContentGravity(int contentAlignment) {
        // One value positions the wrapper in its parent, the children inside the wrapper and the
        // text inside this view.
        this.containerParams.gravity = contentAlignment;
        container.setGravity(contentAlignment);
        setGravity(contentAlignment);
    }

    public void setDefaultStyle(ActionHandler defStyle) {
        this.defaultStyle = defStyle;
    }

    public void applyStyle() {
        // A RoundedShapeDrawable carries the padding itself. Plain view padding is set only when
        // there is no drawable at all, so any other drawable type gets neither.
        if (this.paddingRect != null && this.backgroundDrawable != null && this.backgroundDrawable instanceof RoundedShapeDrawable) {
            ((RoundedShapeDrawable) this.backgroundDrawable).setPadding(this.paddingRect);
        }
        // View ignores a background that is the same object already set, so clearing first makes
        // the next call apply the drawable again.
        setBackgroundDrawable(null);
        setBackgroundDrawable(this.backgroundDrawable);
        if (this.paddingRect != null && this.backgroundDrawable == null) {
            setPadding(this.paddingRect.left, this.paddingRect.top, this.paddingRect.right, this.paddingRect.bottom);
        }
        Typeface tf;
        int textStyle = Typeface.NORMAL;
        float size;
        int color;

        // Defaults when no style is set: the shared default typeface, normal style, size 14 in
        // scaled pixels (the one-argument setTextSize) and opaque black.
        tf = ActionHandler.defaultTypeface;
        size = 14.0F;
        color = 0xFF000000;


        if (this.style != null) {


            tf = this.style.getTypeface();
            textStyle = this.style.getTextStyle();
            size = this.style.getTextSize();
            color = this.style.getTextColor();

            // Text that is already Spannable gets an UnderlineSpan over its whole length; plain
            // text is replaced by the copy from ActionHandler.underlineText, keeping selection and
            // scroll state.
            if (style.isUnderlineText()) {
                CharSequence s = this.getText();
                if (s instanceof Spannable) {
                    ((Spannable) s).setSpan(new UnderlineSpan(), 0, s.length(), 0);
                } else {
                    setTextKeepState(ActionHandler.underlineText(this.getText().toString()));
                }
            }
            this.style.applyTextShadow(this);
            style.applyAntiAlias(this);
        }

        // Apply custom typeface, textStyle, textSize and textColor
        this.setTypeface(tf, textStyle);
        this.setTextSize(size);
        this.setTextColor(color);
    }

    public void setClickHandler(ContentSizeCallback clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setWidthMatchParent(boolean matchParent) {
        // Wrapper and content widths change together, so the text fills the wrapper exactly when
        // the wrapper fills its parent.
        this.containerParams.width = matchParent ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        this.contentParams.width = !matchParent ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public void setVisibilityState(int state) {
        // Only VISIBLE keeps the text shown, and any other state hides it with GONE, while the
        // wrapper takes the raw state: INVISIBLE leaves the wrapper taking up space but the text
        // view GONE.
        this.setVisibility((state == View.VISIBLE) ? View.VISIBLE : View.GONE);
        container.setVisibility(state);
    }

    @Override
    public void setVisibleFlag(boolean v) {
        this.fullyVisible = v;
    }

    public void attachToParent() {
        // Adding a view that already has a parent throws IllegalStateException, so this flag turns
        // a second call into a no-op.
        if (attached)
            return;

        container.setLayoutParams(containerParams);

        container.addView(this, contentParams);
        applyStyle();
        container.setTag(this);
        attached = true;
    }

    public void applyFontSize(int size) {
        TextAligner.setBreakStrategy(this, size);
    }

    @Override
    public void setLevel(int level) {
        scalePercent = level;

        // Each side becomes base times level over 100, truncated: base left 15 at level 150 gives
        // 2250 / 100 = 22. setPadding3 sets both rects together, so paddingRect is non-null here.
        if (basePaddingRect != null) {
            int left = this.basePaddingRect.left, top = this.basePaddingRect.top;
            int right = this.basePaddingRect.right, bottom = this.basePaddingRect.bottom;

            left = left * level / 100;
            top = top * level / 100;
            right = right * level / 100;
            bottom = bottom * level / 100;

            paddingRect.left = left;
            paddingRect.top = top;
            paddingRect.right = right;
            paddingRect.bottom = bottom;

        }
        // The scaled padding is stored for any level, but the style is reapplied only for a
        // positive level.
        if (level > 0) {
            this.applyStyle();
        }
    }

    /**
     * Acts only after setFillHeight(true). The target is height minus the margins, worked out by
     * MarginHelper; when this view's measured height already equals it, no layout is requested.
     */
    public void fitHeight(int height) {
        /* set height logic */
        if (!fillHeight)
            return;

        int subtract = height;

        if (marginRect != null) {
            int[] margin = {
                    this.marginRect.left, this.marginRect.top, this.marginRect.right, this.marginRect.bottom};
            subtract = MarginHelper.subtractPadding(subtract, margin);
        }

        if (getMeasuredHeight() == subtract) {
            return;
        }

        // The wrapper gets this minimum height, and the content params' MATCH_PARENT height set by
        // setFillHeight lets the text fill it.
        container.setMinimumHeight(subtract);
        container.requestLayout();
    }

    public void setFillHeight(boolean fillHeight) {
        // Only records the flag and the content height; the size change itself happens in
        // fitHeight.
        this.contentParams.height = fillHeight ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;

        this.fillHeight = fillHeight;
    }

    public void setPadding3(int[] padding) {
        // Expects at least four values in left, top, right, bottom order; separate Rect objects
        // keep the base intact when setLevel overwrites paddingRect.
        this.paddingRect = new Rect();
        this.paddingRect.left = padding[0];
        this.paddingRect.top = padding[1];
        this.paddingRect.right = padding[2];
        this.paddingRect.bottom = padding[3];

        this.basePaddingRect = new Rect();
        this.basePaddingRect.left = padding[0];
        this.basePaddingRect.top = padding[1];
        this.basePaddingRect.right = padding[2];
        this.basePaddingRect.bottom = padding[3];
    }

    @Override
    public boolean isActive() {
        return this.fullyVisible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Updates the image inside RichTextView.
     *
     * @param URI   Unique identifier of the image
     * @param image Changed Image
     */
    public void refreshImage(String URI, Drawable image) {

        if (image == null) {
            KonyApplication.yg().hmg(2, LOG_TAG, "Image for " + URI + " is null");
            return;
        }

        // imageSpans is filled only by parseRichText, which only setRichText calls while also
        // assigning builtText, so builtText is set whenever the loop below runs.
        if (imageSpans == null) {
            KonyApplication.yg().hmg(2, LOG_TAG, "RichText doesn't contain Image Spans");
            return;
        }

        for (int i = 0; i < imageSpans.size(); i++) {
            ImageSpan span = imageSpans.get(i);
            // Objects.equals matches a null URI to a span with a null source, and every matching
            // span is replaced, not just the first.
            if (Objects.equals(URI, span.getSource())) {
                KonyApplication.yg().hmg(0, LOG_TAG, "Refreshing image: " + URI);

                int start = builtText.getSpanStart(span);
                int end = builtText.getSpanEnd(span);
                // A span no longer attached to builtText reports -1 and stays in the list.
                if (start != -1 && end != -1) {
                    // ImageSpan draws the drawable within its bounds, so the bounds are set to the
                    // intrinsic size first.
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    ImageSpan newImageSpan = new ImageSpan(image);
                    builtText.setSpan(newImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //Remove Span and Index from List
                    builtText.removeSpan(span);
                    imageSpans.remove(i);
                    // The next span has moved into this index
                    i--;
                }
            }
        }
        // An emptied list is set to null so later calls stop at the early check.
        if (imageSpans.size() == 0) {
            imageSpans.clear();
            imageSpans = null;
        }
        //update spannable string builder to textview
        setTextKeepState(builtText);
    }

    /**
     * Expects four values in left, top, right, bottom order; keeps them for fitHeight and applies
     * them to the wrapper's params through MarginHelper.
     */
    public void setMargin(int[] margin) {
        this.marginRect = new Rect();
        this.marginRect.left = margin[0];
        this.marginRect.top = margin[1];
        this.marginRect.right = margin[2];
        this.marginRect.bottom = margin[3];
        MarginHelper.applyPaddingOrMargins(margin, this.container, this.containerParams);
    }


    @Override
    public void setHeight(int heightPx) {
        // The pixel height is mirrored onto the wrapper's params so the wrapper and the text
        // agree.
        containerParams.height = heightPx;
        super.setHeight(heightPx);
    }

    @Override
    public void setWidth(int widthPx) {
        containerParams.width = widthPx;
        super.setWidth(widthPx);
    }


    public void setVisibilityFlag(int dataType, int visSt) {
        // With dataType -1, any state but VISIBLE hides the text as GONE; otherwise the text takes
        // the raw state. The wrapper takes the raw state in both cases.
        if (dataType == -1) {
            this.setVisibility((visSt == View.VISIBLE) ? View.VISIBLE : View.GONE);
        } else {
            this.setVisibility(visSt);
        }
        container.setVisibility(visSt);
    }

    /**
     * Returns the wrapper, whose tag points back to this view once initContainer or attachToParent
     * has run.
     */
    public View getContainer() {
        return container;
    }
}
