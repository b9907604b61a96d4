/*
 * Lists the operations a native widget wrapper offers to the UI layer: size, scale, padding and
 * margins, visibility, focus, text, selection, skins and listeners. It also declares state calls
 * such as commitState, resetState4, cleanup and clear. The interface constants give shared numeric
 * defaults and a day/month/year date pattern.
 */
package melvoRix.ui;

import android.view.View;

public interface WidgetHost {

    void setSegmentSizes(int[] sizes);

    void setScale(float scaleX, float scaleY);

    void setPaddingArray(int[] padding);

    void setGravity4(int gravity);

    View getContentView();

    void setEnabledState(boolean enabled);

    void resetState4();

    void setOffset(int x, int y);

    void hideContent();

    void setTouchHandler(BooleanCallback3 handler);

    void setHint(String hint);

    String getText35();

    void invalidateView();

    void setLabel(String label);

    void setColorRgb(int red, int green, int blue);

    void setBackground(SkinStyle skin);

    void setVisibleFlag2(boolean visible);

    void setContentDescription2(String description);

    void setListener(TouchListener listener);

    int getWidgetWidth();

    int getSelectedIndex();

    void requestFocusView();

    void setChecked(boolean checked);

    void setLayoutParams2(SkinStyle skin);

    void toggleState();

    void setValue(Object value);

    void setAdapter(CancelListener listener);

    void resetScroll();

    void setPaddingAll(int first, int second, int third);

    void clearSelection();

    void setMaxLength(int maxLength);

    void setDataSource(StateStore store);

    void reloadContent();

    void setEditable(boolean editable);

    void setAlpha(int alpha);

    void setElevation(float elevation);

    void setWeight(float weight);

    int getWidgetHeight();

    void setMargins(int first, int second, int third);

    void setVisibilityMode(int mode);

    void commitState();

    void cleanup();

    void clear();

    View getView();

    boolean isFocused();

    void setHeight(int height);

    /**
     * Interface fields are implicitly public static final, so these compile-time constants are
     * inlined into the code that uses them, and changing one means recompiling those users.
     */
    int SIZE_SMALL = 7;
    int SIZE_MEDIUM = 2;
    int SIZE_LARGE = 3;
    int SPACING_SMALL = 2;
    int SPACING_MEDIUM = 3;
    int SPACING_LARGE = 4;
    int BORDER_SMALL = 2;
    int BORDER_LARGE = 8;
    int BORDER_XLARGE = 9;
    int DEFAULT_DELAY = 5;
    /**
     * The pattern is two-digit day, two-digit month and four-digit year separated by slashes, in
     * the letter syntax used by java.text.SimpleDateFormat.
     */
    String DATE_FORMAT = "dd/MM/yyyy";
    int DEFAULT_COLUMNS = 1;
    int MAX_ROWS = 6;
    int MIN_COLUMNS = 3;
    int DEFAULT_ROWS = 1;
    int DEFAULT_LINES = 1;

}
