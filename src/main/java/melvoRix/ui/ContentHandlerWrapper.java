package melvoRix.ui;

public class ContentHandlerWrapper {
    public RichTextView richTextView;
    public org.xml.sax.ContentHandler contentHandler;

    public ContentHandlerWrapper() {
    }

    public ContentHandlerWrapper(RichTextView richTextView, org.xml.sax.ContentHandler contentHandler) {
        this.richTextView = richTextView;
        this.contentHandler = contentHandler;
    }
}
