/*
 * Converts HTML text to styled Spanned text using the given Html flags.
 */
package melvoRix.ui;

import android.text.Html;
import android.text.Spanned;

public final class HtmlParser {

   public static Spanned fromHtml(String source, int flags) {
      return Html.fromHtml(source, flags);
   }
}
