/*
 * Parses an XML string into an XmlNodeWrapper for script callers and passes other method ids to
 * KonyJSObject. parseDocument and NXR both go through dispatch, which reduces the method id to a
 * branch value. The parsing branch builds its message and feature-name strings at run time and
 * tries four setFeature calls on a namespace-aware DocumentBuilderFactory. It then parses the
 * string's bytes, normalizes the root element and wraps the Document. Parser failures are logged
 * and rethrown as LuaError, and null or empty input returns null. LOGTAG is filled once by the
 * static initializer and used by every log call.
 */
package melvoRix.ui;

import android.text.TextUtils;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlDocumentParser extends KonyJSObject {
    public XmlDocumentParser(long nativeHandle) {
        // Keeps nativeHandle in the inherited field tg. No other state is set here.
        this.tg = nativeHandle;
    }

    public XmlNodeWrapper parseDocument(String xmlString, String baseUri) {
        // Whether this id reaches the parsing branch depends on the value dispatch computes from
        // it. A null result from empty input passes the cast and is returned as null.
        return (XmlNodeWrapper) dispatch(410801, xmlString, baseUri);
    }

    @Override
    public Object NXR(int methodId, Object... args) {
        // Every inherited NXR call is routed through dispatch, so external ids take the same
        // branching as parseDocument.
        return dispatch(methodId, args);
    }

    private Object dispatch(int methodId, Object... args) {
        // The branch value is methodId modulo a divisor computed from
        // MersenneTwisterRandom.nextInt() and a constant. Only a result of 1 parses.
        int it = methodId % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        if (it == 1) {
            // args needs at least two Strings. A wrong type throws ClassCastException and a
            // shorter array throws ArrayIndexOutOfBoundsException.
            String xmlContent = (String) args[0];
            String uri = (String) args[1];
            // Each string here is built the same way. A key, and sometimes a step, comes from a
            // provider XORed with a constant. Each code point from the iterator is mapped through
            // its CharDecoder, shifted by an expression of key and index j, and stored. The array
            // size caps the length, so more code points than it holds would throw
            // ArrayIndexOutOfBoundsException.
            short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa582);
            short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff804b);
            int[] chars = new int[18];
            CodePointIterator iterator = new CodePointIterator("");
            int j = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                chars[j] = dec.fromValue(key + j + dec.toValue(codePoint) - step);
                j++;
            }
            // Starts the message of every LuaError thrown below.
            String errorMessagePrefix = new String(chars, 0, j);
            key = (short) (KeyProviderB.getKey() ^ 0xffff93e5);
            chars = new int[5];
            iterator = new CodePointIterator("");
            j = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                chars[j] = dec.fromValue(key + key + j + dec.toValue(codePoint));
                j++;
            }
            // Used as the second LuaError argument on all three failure paths.
            String errorName = new String(chars, 0, j);
            key = (short) (RandomSource.nextInt2() ^ 0x5970);
            chars = new int[28];
            iterator = new CodePointIterator("");
            j = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                chars[j] = dec.fromValue((key ^ j) + dec.toValue(codePoint));
                j++;
            }
            // Prefixes the log line of the second, third and fourth feature failures. The first
            // builds its own prefix.
            String featureErrorPrefix = new String(chars, 0, j);
            // TextUtils.isEmpty treats null and empty alike, so both return null without parsing
            // or logging.
            if (!TextUtils.isEmpty(xmlContent)) {
                try {
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    // Parser features are decoded one by one; a feature the parser rejects is only logged.
                    key = (short) (KeyProviderA.getKey() ^ 0xffff90ac);
                    step = (short) (KeyProviderA.getKey() ^ 0xffffbfa2);
                    chars = new int[55];
                    iterator = new CodePointIterator("");
                    j = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        int value = dec.toValue(codePoint);
                        // Because + and * bind tighter than ^, this is the table entry XOR (key +
                        // key + j * step), then plus value. For example, key 5, step 3 and j 2
                        // give entry ^ 16. The j % length index wraps the table for long names.
                        chars[j] = dec.fromValue((XorTable.values[j % XorTable.values.length] ^ key + key + j * step) + value);
                        j++;
                    }
                    String enabledFeature = new String(chars, 0, j);
                    try {
                        // A rejected feature is only logged, so parsing goes on without that
                        // setting.
                        dbFactory.setFeature(enabledFeature, true);
                    } catch (ParserConfigurationException pce) {
                        key = (short) (KeyProviderA.getKey() ^ 0xfffff5bc);
                        step = (short) (KeyProviderA.getKey() ^ 0xffffd8f0);
                        chars = new int[29];
                        iterator = new CodePointIterator("");
                        j = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                            // Here the shift is subtracted: table entry XOR (j * step + key).
                            chars[j] = dec.fromValue(dec.toValue(codePoint) - (XorTable.values[j % XorTable.values.length] ^ j * step + key));
                            j++;
                        }
                        String logPrefix = new String(chars, 0, j);
                        // Feature failures log at level 0, while the outer catches log at level 2.
                        KonyApplication.yg().log(0, LOGTAG, new StringBuilder().append(logPrefix).append(pce.toString()).toString());
                    }
                    key = (short) (SeedProvider.getKey() ^ 0x38a6);
                    chars = new int[55];
                    iterator = new CodePointIterator("");
                    j = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        // The subtracted shift is three times key plus j.
                        chars[j] = dec.fromValue(dec.toValue(codePoint) - (key + key + key + j));
                        j++;
                    }
                    String disabledFeature = new String(chars, 0, j);
                    try {
                        dbFactory.setFeature(disabledFeature, false);
                    } catch (ParserConfigurationException pce) {
                        KonyApplication.yg().log(0, LOGTAG, featureErrorPrefix + pce.toString());
                    }
                    key = (short) (KeyProviderA.getKey() ^ 0xffff81c3);
                    step = (short) (KeyProviderA.getKey() ^ 0xffffcbd9);
                    chars = new int[53];
                    iterator = new CodePointIterator("");
                    j = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        // Parenthesised as (j * step) ^ key, then added to the decoded value.
                        chars[j] = dec.fromValue((j * step ^ key) + dec.toValue(codePoint));
                        j++;
                    }
                    String otherDisabledFeature = new String(chars, 0, j);
                    try {
                        dbFactory.setFeature(otherDisabledFeature, false);
                    } catch (ParserConfigurationException pce) {
                        KonyApplication.yg().log(0, LOGTAG, featureErrorPrefix + pce.toString());
                    }
                    key = (short) (KeyProviderA.getKey() ^ 0xffff9e7f);
                    chars = new int[52];
                    iterator = new CodePointIterator("");
                    j = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCodePoint(codePoint);
                        int value = dec.toValue(codePoint);
                        chars[j] = dec.fromValue((XorTable.values[j % XorTable.values.length] ^ key + key + j) + value);
                        j++;
                    }
                    String otherEnabledFeature = new String(chars, 0, j);
                    try {
                        dbFactory.setFeature(otherEnabledFeature, true);
                    } catch (ParserConfigurationException pce) {
                        KonyApplication.yg().log(0, LOGTAG, featureErrorPrefix + pce.toString());
                    }
                    // Settings must be applied before newDocumentBuilder, since a builder takes
                    // the factory's configuration when it is created.
                    dbFactory.setNamespaceAware(true);
                    dbFactory.isIgnoringElementContentWhitespace();
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                    // getBytes() with no charset encodes with the platform default before the
                    // parser sees the bytes.
                    InputStream xmlBytes = new ByteArrayInputStream(xmlContent.getBytes());
                    Document doc = dBuilder.parse(xmlBytes);
                    // normalize merges adjacent text nodes under the root before wrapping.
                    doc.getDocumentElement().normalize();
                    return XmlNodeWrapper.fromDocument(doc);
                } catch (ParserConfigurationException e) {
                    KonyApplication.yg().log(2, LOGTAG, Log.getStackTraceString(e));
                    throw new LuaError(100, errorName, errorMessagePrefix + e.getMessage());
                } catch (SAXException e2) {
                    KonyApplication.yg().log(2, LOGTAG, Log.getStackTraceString(e2));
                    throw new LuaError(100, errorName, errorMessagePrefix + e2.getMessage());
                } catch (IOException e3) {
                    KonyApplication.yg().log(2, LOGTAG, Log.getStackTraceString(e3));
                    throw new LuaError(100, errorName, errorMessagePrefix + e3.getMessage());
                }
            } else {
                return null;
            }
        } else {
            // The superclass receives the reduced value it, not the original methodId.
            return super.NXR(it, args);
        }
    }

    /**
     * Replaced by the static block below, which runs after this initializer because static
     * initializers execute in textual order.
     */
    private static String LOGTAG = "";

    static {
        // Decode the log tag.
        short key = (short) (PcgRandom.getSeedValue() ^ 0xfffff570);
        short step = (short) (PcgRandom.getSeedValue() ^ 0xffffd2e2);
        int[] chars = new int[9];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(codePoint);
            // The subtracted shift is (j * step) ^ key, since * binds tighter than ^.
            chars[j] = dec.fromValue(dec.toValue(codePoint) - (j * step ^ key));
            j++;
        }
        LOGTAG = new String(chars, 0, j);
    }
}
