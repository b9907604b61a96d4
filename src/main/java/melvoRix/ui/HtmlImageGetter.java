/*
 * Supplies images for Html text in a RichTextView: local names resolve to skin drawables, while
 * http addresses start an ImageLoader task recorded on the view.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.util.ArrayList;

class HtmlImageGetter
implements Html.ImageGetter {
    final RichTextView owner;

    HtmlImageGetter(RichTextView richTextView) {
        this.owner = richTextView;
    }

    @Override
    public Drawable getDrawable(String string) {
        if (!(string.startsWith("http") || string.startsWith("https"))) {
            Drawable drawable = SkinStyle.loadDrawableByName(string);
            if (drawable != null) {
                // A Drawable's bounds start empty, so without this it would be laid out at zero
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        }
        if (RichTextView.getImageTasks(this.owner) == null) {
            RichTextView.setImageTasks(this.owner, new ArrayList<>());
        }
        RichTextView.getImageTasks(this.owner).add(new ImageLoader(this.owner, string).execute(new String[0]));
        // No drawable is returned for remote images; the ImageLoader task, kept in the owner's
        // lazily created list, does the loading.
        return null;
    }
}
