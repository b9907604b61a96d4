/*
 * Implements ContentHandler by passing each SAX callback, with its arguments unchanged, to the
 * delegate it was built with, and returns or throws whatever the delegate does.
 */
package melvoRix.ui;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/** Passes the rich text's parse events on to the parser's own content handler. */
public class ContentHandlerWrapper implements ContentHandler {
    final RichTextView owner;
    /**
     * Set once in the constructor; a null delegate is accepted there, but the first callback then
     * throws NullPointerException.
     */
    final ContentHandler delegate;

    public ContentHandlerWrapper(RichTextView owner, ContentHandler delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * SAX parsers call setDocumentLocator before startDocument, so passing it through lets the
     * delegate report positions in the document.
     */
    public void setDocumentLocator(Locator locator) { delegate.setDocumentLocator(locator); }
    public void startDocument() throws SAXException { delegate.startDocument(); }
    public void endDocument() throws SAXException { delegate.endDocument(); }
    public void startPrefixMapping(String prefix, String uri) throws SAXException { delegate.startPrefixMapping(prefix, uri); }
    public void endPrefixMapping(String prefix) throws SAXException { delegate.endPrefixMapping(prefix); }
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException { delegate.startElement(uri, localName, qName, atts); }
    public void endElement(String uri, String localName, String qName) throws SAXException { delegate.endElement(uri, localName, qName); }
    /**
     * characters and ignorableWhitespace hand over the parser's own buffer with the same start and
     * length; SAX parsers may reuse that array, so a delegate that keeps the text has to copy the
     * range before returning.
     */
    public void characters(char[] ch, int start, int length) throws SAXException { delegate.characters(ch, start, length); }
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException { delegate.ignorableWhitespace(ch, start, length); }
    public void processingInstruction(String target, String data) throws SAXException { delegate.processingInstruction(target, data); }
    public void skippedEntity(String name) throws SAXException { delegate.skippedEntity(name); }
}
