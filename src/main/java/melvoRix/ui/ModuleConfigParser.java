package melvoRix.ui;

import java.util.HashMap;
import java.util.Objects;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ModuleConfigParser extends DefaultHandler {
    private ModuleInfo currentModule = null;
    private boolean inDependentModules = false;
    private boolean inJsModules = false, inViews = false;

    private StringBuffer textBuffer;

    private HashMap<String, ModuleInfo> modules;

    static final String loadOnStartUpKey = "loadOnStartUp";
    static final String cacheKey = "cache";
    static final String formsKey = "forms";
    static final String functionalModuleKey = "functionalModule";
    static final String nameKey = "name";
    static final String viewsKey = "views";
    static final String initKey = "init";
    static final String jsModulesKey = "jsModules";
    static final String dependentModulesKey = "dependentModules";

    public ModuleConfigParser(HashMap<String, ModuleInfo> modules) {
        this.modules = modules;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        textBuffer.append(new String(ch, start, length));
    }

    @Override
    public void endDocument() throws SAXException {
        System.out.println("Document Ended");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String parseText = textBuffer.toString();

        // Tokenize parseText
        StringTokenizer tokenizer = new StringTokenizer(parseText, ",");
        int count = tokenizer.countTokens();
        String[] entries = new String[count];
        for (int i = 0; i < count; i++) {
            entries[i] = tokenizer.nextToken().trim();
        }

        if (Objects.equals(qName, dependentModulesKey)) {
            currentModule.setDependentModules(entries);
            inDependentModules = false;
        } else if (Objects.equals(qName, jsModulesKey)) {
            currentModule.setJsModules(entries);
            inJsModules = false;
        } else if (Objects.equals(qName, viewsKey) || Objects.equals(qName, formsKey)) {
            currentModule.setViews(entries);
            inViews = false;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        System.out.println("Document started");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        textBuffer = new StringBuffer();
        if (Objects.equals(qName, functionalModuleKey)) {
            String moduleName = attributes.getValue(nameKey);
            String loadOnStartUpStr = attributes.getValue(loadOnStartUpKey);
            if (loadOnStartUpStr == null) {
                loadOnStartUpStr = attributes.getValue(cacheKey);
            }
            String initFuncStr = attributes.getValue(initKey);
            boolean loadOnStartUp = loadOnStartUpStr != null && Objects.equals(loadOnStartUpStr, "true");
            currentModule = new ModuleInfo(moduleName, loadOnStartUp, initFuncStr);
            modules.put(moduleName, currentModule);
        } else if (Objects.equals(qName, dependentModulesKey)) {
            inDependentModules = true;
        } else if (Objects.equals(qName, jsModulesKey)) {
            inJsModules = true;
        } else if (Objects.equals(qName, viewsKey) || Objects.equals(qName, formsKey)) {
            inViews = true;
        }
    }

}
