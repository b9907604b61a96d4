package melvoRix.ui;

import android.text.Html;
import android.text.Spanned;

/**
 * Helper for {@link android.text.Html#fromHtml(String, int, Html.ImageGetter, Html.TagHandler)}.
 */

public final class HtmlHelper {
    /**
     * Passes all four arguments straight to Html.fromHtml; imageGetter and tagHandler may be null
     * to skip image loading and custom tag handling.
     */
    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }
}
