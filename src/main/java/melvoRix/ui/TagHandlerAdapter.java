/*
 * Tag handler for HTML text in a RichTextView: when the parser reports the matching tag, it swaps
 * the XML reader's content handler for a wrapper built from the owner view and the previous
 * handler, so later parse events reach the wrapper.
 */
package melvoRix.ui;

import android.text.Editable;
import android.text.Html;

import java.util.Objects;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

class TagHandlerAdapter implements Html.TagHandler {

    final RichTextView owner;

    TagHandlerAdapter(RichTextView textView) {
        owner = textView;
    }

    @Override
    public void handleTag(boolean opening, String s, Editable editable, XMLReader xmlreader) {
        if(Objects.equals(s, "")) {
            ContentHandler contenthandler = xmlreader.getContentHandler();
            xmlreader.setContentHandler(new ContentHandlerWrapper(owner, contenthandler));
        }
    }

}
