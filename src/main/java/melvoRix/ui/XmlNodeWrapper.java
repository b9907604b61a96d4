/*
 * Exposes a DOM Node to the Kony JavaScript VM, answering property reads and native calls with the
 * node's name, text, neighbouring nodes, child list, attributes and tag searches. Every access,
 * including getTable, NXR and the private helpers, funnels into dispatch. dispatch reduces an
 * integer code by a runtime-derived modulus and switches on the remainder; unmatched remainders go
 * to the superclass's NXR. Neighbouring nodes come back through wrap and create, and the property
 * names that case 31 compares against are built once in the static initializer.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Objects;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNodeWrapper extends KonyJSObject {
    /**
     * Property names matched in dispatch's case 31; they are public and not final, so any
     * reassignment changes which names resolve.
     */
    public static String nodeNameKey;
    public static String ownerDocumentKey;
    public static String textContentKey;
    public static String firstChildKey;
    public static String parentKey;
    public static String nextSiblingKey;
    public static String childNodesKey;
    public static String attributesKey;
    public static final String ELEMENT_KEY;
    /**
     * The wrapped DOM node, read by most cases in dispatch and assigned only in the constructor.
     */
    private Node node;
    
    static {
        nodeNameKey = "";
        textContentKey = "";
        ownerDocumentKey = "";
        firstChildKey = "";
        parentKey = "";
        nextSiblingKey = "";
        childNodesKey = "";
        attributesKey = "";
        // Each key is rebuilt from its own literal with seed-derived shorts; this one and
        // firstChildKey use shared decoder helpers, and the rest use inline loops.
        XmlNodeWrapper.nodeNameKey = CipherTable.decodeKey("", (short)(SeedSource.value() ^ 0x4369));
        // In the inline loops, each code point is converted by the CharDecoder chosen for it,
        // shifted by seed-derived shorts and its position, and converted back. The loop count
        // becomes the key's length, and the array size caps how many code points fit.
        final short offset1 = (short)(SeedGenerator.getSeedValue() ^ 0xFFFFA5BC);
        final short shift1 = (short)(SeedGenerator.getSeedValue() ^ 0xFFFFC3C6);
        final int[] array = new int[10];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            array[i] = decoder.fromValue(offset1 + i + decoder.toValue(codePoint) - shift1);
            ++i;
        }
        XmlNodeWrapper.ownerDocumentKey = new String(array, 0, i);
        final short offset2 = (short)(IntGenerator.nextInt() ^ 0xFFFF9D0F);
        final short step2 = (short)(IntGenerator.nextInt() ^ 0xFFFFA20F);
        final int[] array2 = new int[8];
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        int j = 0;
        while (codePointIterator2.hasNext()) {
            final int codePoint = codePointIterator2.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            // The store index array2[j] is evaluated before j++ on the right, so both the slot and
            // the XOR use the same old position.
            array2[j] = decoder.fromValue(decoder.toValue(codePoint) - (offset2 ^ j++ * step2));
        }
        XmlNodeWrapper.textContentKey = new String(array2, 0, j);
        XmlNodeWrapper.firstChildKey = StringDecoder.decode("", (short)(SeedSource.value() ^ 0x384D));
        final short offset3 = (short)(SeedProvider.get() ^ 0x5D27);
        final short shift3 = (short)(SeedProvider.get() ^ 0x75B);
        final int[] array3 = new int[17];
        final CodePointIterator codePointIterator3 = new CodePointIterator("");
        int k = 0;
        while (codePointIterator3.hasNext()) {
            final int codePoint = codePointIterator3.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            // Unlike the parentKey neighbours, this shift adds shift3 back after subtracting
            // offset3 plus position.
            array3[k] = decoder.fromValue(decoder.toValue(codePoint) - (offset3 + k) + shift3);
            ++k;
        }
        XmlNodeWrapper.parentKey = new String(array3, 0, k);
        final short offset4 = (short)(SeedGenerator.getSeedValue() ^ 0xFFFF9168);
        final short shift4 = (short)(SeedGenerator.getSeedValue() ^ 0xFFFFDCA4);
        final int[] array4 = new int[15];
        final CodePointIterator codePointIterator4 = new CodePointIterator("");
        int l = 0;
        while (codePointIterator4.hasNext()) {
            final int codePoint = codePointIterator4.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            array4[l] = decoder.fromValue(decoder.toValue(codePoint) - (offset4 + l) - shift4);
            ++l;
        }
        XmlNodeWrapper.nextSiblingKey = new String(array4, 0, l);
        final short offset5 = (short)(SeedProvider.get() ^ 0x7D69);
        final int[] array5 = new int[10];
        final CodePointIterator codePointIterator5 = new CodePointIterator("");
        int m = 0;
        while (codePointIterator5.hasNext()) {
            final int codePoint = codePointIterator5.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            array5[m] = decoder.fromValue(decoder.toValue(codePoint) - (offset5 ^ m));
            ++m;
        }
        XmlNodeWrapper.childNodesKey = new String(array5, 0, m);
        final short offset6 = (short)(IntGenerator.nextInt() ^ 0xFFFFE8FE);
        final int[] array6 = new int[10];
        final CodePointIterator codePointIterator6 = new CodePointIterator("");
        int n = 0;
        while (codePointIterator6.hasNext()) {
            final int codePoint = codePointIterator6.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            // As in the textContent loop, array6[n] is fixed before n++ runs, so each code point
            // gains three offsets plus its own position.
            array6[n] = decoder.fromValue(offset6 + offset6 + offset6 + n++ + decoder.toValue(codePoint));
        }
        XmlNodeWrapper.attributesKey = new String(array6, 0, n);
        final short offset7 = (short)(IntGenerator.nextInt() ^ 0xFFFFB444);
        final short shift7 = (short)(IntGenerator.nextInt() ^ 0xFFFFA488);
        final int[] array7 = new int[11];
        final CodePointIterator codePointIterator7 = new CodePointIterator("");
        int p = 0;
        while (codePointIterator7.hasNext()) {
            final int codePoint = codePointIterator7.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            array7[p] = decoder.fromValue(decoder.toValue(codePoint) - (offset7 + p) - shift7);
            ++p;
        }
        // Built like the other keys but declared final.
        ELEMENT_KEY = new String(array7, 0, p);
    }
    
    /**
     * The object must be a DOM Node or the cast throws ClassCastException; null is accepted and
     * leaves node null for the later cases to dereference.
     */
    public XmlNodeWrapper(final Object o, final long tg) {
        this.node = null;
        this.node = (Node)o;
        this.tg = tg;
    }
    
    /**
     * Private helpers like this one pass a fixed code to dispatch and cast the result. The cast
     * holds only if that code's remainder selects a case yielding this type; a null result always
     * passes.
     */
    private XmlNodeWrapper nextSibling() {
        return (XmlNodeWrapper)this.dispatch(169461);
    }
    
    private XmlNodeWrapper firstChild() {
        return (XmlNodeWrapper)this.dispatch(46225);
    }
    
    private XmlNodeWrapper parent() {
        return (XmlNodeWrapper)this.dispatch(66762);
    }
    
    /**
     * A null node, as after the last sibling or above the root, always yields null, because create
     * returns null for it on both of its paths.
     */
    public static XmlNodeWrapper wrap(final Object o) {
        return (XmlNodeWrapper)create(133518, o);
    }
    
    private String textContent() {
        return (String)this.dispatch(215681);
    }
    
    /**
     * Only a remainder of 8 does any work; any other code returns null at once. With a non-null
     * first argument it asks KonyJSVM to build the script-side object from a decoded class name
     * and that argument, then casts the result. A null argument logs the current stack at level 2
     * and returns null, and an empty argument list throws when index 0 is read.
     */
    public static Object create(final int code, final Object... args) {
        final int op = code % (IntGenerator.nextInt() ^ 0xDA93F36F);
        Object o = null;
        if (op != 8) {
            return null;
        }
        final Object source;
        if ((source = args[0]) != null) {
            o = (XmlNodeWrapper)KonyJSVM.createJSObject(StringDecoder.decode("", (short)(SeedProvider.get() ^ 0x4CBF)), new Object[]{source});
        }
        else {
            // The exception is never thrown; it only captures the stack so the log shows which
            // caller passed null.
            final Exception ex = new Exception();
            final AppLogger logger = KonyApplication.yg();
            final short offset = (short)(SeedGenerator.getSeedValue() ^ 0xFFFFB776);
            final short step = (short)(SeedGenerator.getSeedValue() ^ 0xFFFFA22D);
            final int[] array = new int[11];
            final CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                final int codePoint = codePointIterator.next();
                final CharDecoder decoder = CharDecoder.of(codePoint);
                array[i] = decoder.fromValue(decoder.toValue(codePoint) - (offset ^ i * step));
                ++i;
            }
            logger.log(2, new String(array, 0, i), Log.getStackTraceString((Throwable)ex));
        }
        return o;
    }
    
    private Object dispatch(final int code, final Object... args) {
        // The modulus is fetched on every call, so each fixed code maps to its case only while
        // that value stays the same. A negative code leaves a remainder of zero or less, which
        // falls to default.
        final int op = code % (IntGenerator.nextInt() ^ 0xDA93F36F);
        Object result = null;
        switch (op) {
            default: {
                // Codes this class doesn't handle reach the superclass with the same arguments.
                return super.NXR(op, args);
            }
            case 11: {
                result = node.getNodeName();
                break;
            }
            case 12: {
                // A Document has no parent, and neither has a detached node, so both give null
                // through wrap.
                result = wrap((Object)node.getParentNode());
                break;
            }
            case 10: {
                result = wrap((Object)node.getNextSibling());
                break;
            }
            case 9: {
                // Per DOM rules, getTextContent is null for Document nodes, and for elements it
                // joins the text of all descendants.
                result = node.getTextContent();
                break;
            }
            case 7: {
                result = wrap((Object)node.getFirstChild());
                break;
            }
            case 6: {
                try {
                    final Node node = this.node;
                    // Only a Document has a document element; for any other node the result stays
                    // null.
                    if (node instanceof Document) {
                        result = wrap((Object)((Document)node).getDocumentElement());
                    }
                }
                catch (Exception ex) {
                    // A failure here is logged at level 2 with its stack trace, and the case
                    // returns null instead of propagating.
                    KonyApplication.yg().log(2, DualKeyDecoder.decode("", (short)(KeyProvider.key() ^ 0xECA), (short)(KeyProvider.key() ^ 0x3173)), Log.getStackTraceString((Throwable)ex));
                }
                break;
            }
            case 5: {
                final LuaTable luaTable = new LuaTable();
                result = luaTable;
                final NodeList childNodes;
                // Children are added in document order, one wrapper each; a node without children
                // gives an empty table rather than null.
                if ((childNodes = node.getChildNodes()) != null) {
                    final int length = childNodes.getLength();
                    for (int i = 0; i < length; ++i) {
                        luaTable.add((Object)wrap((Object)childNodes.item(i)));
                    }
                }
                break;
            }
            case 4: {
                final LuaTable luaTable = new LuaTable();
                Node current = this.node;
                NamedNodeMap attributes = null;
                // A Document reports the attributes of its root element, an Element reports its
                // own, and any other node type leaves attributes null.
                if (current instanceof Document) {
                    current = ((Document)current).getDocumentElement();
                    attributes = current.getAttributes();
                }
                else if (current instanceof Element) {
                    attributes = current.getAttributes();
                }
                if (attributes != null) {
                    final int length = attributes.getLength();
                    for (int i = 0; i < length; ++i) {
                        final Attr attr = (Attr)attributes.item(i);
                        // Each attribute becomes a name-to-value entry, so an element with id="a"
                        // yields a table mapping "id" to "a".
                        luaTable.setTable((Object)attr.getName(), (Object)attr.getValue());
                    }
                }
                result = luaTable;
                break;
            }
            case 1: {
                // args[0] must be a String tag name. The search covers descendants in document
                // order, and nodes other than Document or Element give an empty table.
                final String tagName = (String)args[0];
                final Node current = this.node;
                NodeList elements = null;
                if (current instanceof Document) {
                    elements = ((Document)current).getElementsByTagName(tagName);
                }
                else if (current instanceof Element) {
                    elements = ((Element)current).getElementsByTagName(tagName);
                }
                final LuaTable luaTable = new LuaTable();
                if (elements != null) {
                    final int length = elements.getLength();
                    for (int i = 0; i < length; ++i) {
                        luaTable.add((Object)wrap((Object)elements.item(i)));
                    }
                }
                result = luaTable;
                break;
            }
            case 31: {
                // Property lookup: a non-String name throws ClassCastException and a null one
                // throws NullPointerException. The name is compared against each key in turn, the
                // first match wins, and an unknown name leaves null. Each match calls a private
                // helper, so the lookup re-enters dispatch with that helper's own code.
                final String intern = ((String)args[0]).intern();
                if (Objects.equals(intern, XmlNodeWrapper.textContentKey)) {
                    result = this.textContent();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.nextSiblingKey)) {
                    result = this.nextSibling();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.nodeNameKey)) {
                    result = this.nodeName();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.parentKey)) {
                    result = this.parent();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.firstChildKey)) {
                    result = this.firstChild();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.ownerDocumentKey)) {
                    result = this.ownerDocument();
                    break;
                }
                if (Objects.equals(intern, XmlNodeWrapper.childNodesKey)) {
                    result = this.childNodes();
                    break;
                }
                if (!Objects.equals(intern, XmlNodeWrapper.attributesKey)) {
                    break;
                }
                result = this.attributes();
                break;
            }
        }
        return result;
    }
    
    private String nodeName() {
        return (String)this.dispatch(390269);
    }
    
    private XmlNodeWrapper ownerDocument() {
        return (XmlNodeWrapper)this.dispatch(164332);
    }
    
    private LuaTable childNodes() {
        return (LuaTable)this.dispatch(246485);
    }
    
    private LuaTable attributes() {
        return (LuaTable)this.dispatch(451884);
    }
    
    @Override
    public Object NXR(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
    
    @Override
    public Object getTable(final Object o) {
        return this.dispatch(436506, o);
    }
    
    LuaTable getElementsByTagName(final String s) {
        // The tag name is passed as args[0]; the cast holds only if the selected case returns a
        // LuaTable or null.
        return (LuaTable)this.dispatch(102701, s);
    }
}
