package melvoRix.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/** A link of a rich text view: a tap hands its URL to the view's text listener. */
class UrlClickSpan extends ClickableSpan {
    final RichTextView view;
    final String url;

    UrlClickSpan(RichTextView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        TextListener listener = RichTextView.getTextListener(this.view);
        if (listener != null) {
            listener.onLinkClick(this.url);
        }
    }
}
