/*
 * Script library with one method, parseFromString. execute checks the method name, requires the
 * XML text as the second argument, parses it with the platform DOM builder, and wraps the
 * resulting Document in a DOM_DOCUMENT script object. Failures raise LuaError under the DOM_PARSER
 * namespace: code 100 for bad arguments and code 101 for text that does not parse. createInstance
 * wraps the script-side handle in a KonyJSObject.
 */
package melvoRix.ui;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vmintf.KonyJSVM;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The DOMParser class: parses an XML text into a DOMDocument object (an XmlNodeWrapper over the
 * parsed document).
 */
public class DomParserLibrary extends JSLibrary {
    public static final String PARSE_FROM_STRING = "parseFromString";
    private static final String[] methods = {PARSE_FROM_STRING};

    @Override
    public Object createInstance(Object[] args, long jsObject) {
        KonyJSObject parser = new KonyJSObject();
        parser.setJSObject(jsObject);
        return parser;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Any other method name returns null instead of raising an error.
        if (!Objects.equals(methodName.intern(), PARSE_FROM_STRING)) {
            return null;
        }
        // The text is the second argument. If it is missing or not a String, code 100 is raised
        // before any parsing.
        if (args == null || args.length < 2 || !(args[1] instanceof String)) {
            throw new LuaError(100, VmContextHolder.DOM_PARSER, "parseFromString takes the text to parse");
        }
        Document document;
        try {
            // A new factory with default settings is created for each call. Any exception from
            // building or parsing, such as malformed XML, is reported as code 101 with its
            // message.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader((String) args[1])));
        } catch (Exception e) {
            throw new LuaError(101, VmContextHolder.DOM_PARSER, "Invalid XML: " + e.getMessage());
        }
        // The Document is the single constructor argument of the new DOM_DOCUMENT object, which is
        // returned as the only result.
        return new Object[]{KonyJSVM.createJSObject(VmContextHolder.DOM_DOCUMENT, new Object[]{document})};
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.DOM_PARSER;
    }
}
