/*
 * Records a tree of widget layout data into an XML file on external storage, either starting a new
 * file or adding one widget record to an existing one. The path is built from the app name and
 * from result text kept in the shared WidgetDataRecorder, which is set once from a formatted date
 * if it is still null. A new file gets a header with device model, display density, app name and
 * screen size before the widget record. An existing file has its last two lines read and set
 * aside, the new record is written over them, and those lines are written back after it.
 * readAppInfo fills the screen and name fields, widgetList must hold the node at the recorder's
 * record index, and saveWidgetInfo then runs the write.
 */
package melvoRix.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Objects;
import java.util.Scanner;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class WidgetInfoRecorder {
    /**
     * Name written into the header and appended to the folder name, so different app names go to
     * different folders; empty until readAppInfo runs, and set to "errorApp" if reading fails.
     */
    public String appName;

    /**
     * Shared recorder whose state steers each save: the result text used in the file name, the
     * flag that asks for an earlier entry to be removed, the current widget id that entry is
     * matched on, and the index of the node to write.
     */
    final WidgetDataRecorder app;

    private final String fileName;

    /**
     * Raw screen height, -1 until readAppInfo sets it; written through CommonUtil.Wg into the
     * header of a new file only.
     */
    public int screenHeight;

    /**
     * Raw screen width, -1 until readAppInfo sets it; like the height, it appears only in the
     * header of a newly created file.
     */
    public int screenWidth;

    /**
     * Recorded widget trees; a save writes only the one element at
     * WidgetDataRecorder.getRecordIndex(app), so that index must be in range.
     */
    public Vector<WidgetNode> widgetList;


    /**
     * Adds the numberOfLines attribute for BoxWidget only; any other widget type returns at once
     * and adds nothing. It must run while the WidgetData start tag is still open, before any child
     * tag, because XmlSerializer accepts attributes only at that point.
     */
    private void writeLineCount(XmlSerializer xmlSerializer, LuaWidget luaWidget) {
        try {
            if (!(luaWidget instanceof BoxWidget)) {
                return;
            }
            View widget = luaWidget.getWidget();
            // A LinearLayout wrapper is unwrapped to its first child, which is then cast to
            // TextView to read the line count; a view that is not a LinearLayout is cast directly.
            if (widget instanceof LinearLayout) {
                widget = ((LinearLayout) widget).getChildAt(0);
            }
            xmlSerializer.attribute(null, "numberOfLines", String.valueOf(((TextView) widget).getLineCount()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the target path, may first remove an earlier entry for the current widget, then
     * serializes one widget record into a StringWriter and writes that text through a
     * RandomAccessFile. Only IllegalArgumentException, IllegalStateException and IOException are
     * caught here; anything else, including the cause unwrapped from the reflective call, reaches
     * the caller.
     */
    private void saveToFile(WidgetInfoRecorder widgetInfo) throws Throwable {
        String lineBreak = ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd47c),
                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe5f2));
        // Each of these loops walks a CodePointIterator, maps every code point through CharDecoder
        // with a shift built from a short key and the position, and fills a fixed-size int array.
        // Only the filled length becomes the String, and the array size caps how many code points
        // can fit.
        short heightTagKey = (short) (SeedProvider.nextSeed() ^ 0x7c99);
        int[] heightTagChars = new int[11];
        CodePointIterator heightTagIterator = new CodePointIterator("");
        int heightTagLength = 0;
        while (heightTagIterator.hasNext()) {
            int codePoint = heightTagIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            heightTagChars[heightTagLength] = decoder.toChar(decoder.offsetOf(codePoint)
                    - (heightTagKey + heightTagKey + heightTagKey + heightTagLength));
            heightTagLength++;
        }
        String heightTag = new String(heightTagChars, 0, heightTagLength);
        String widthTag = StringDecoder.decodePair("", (short) (RandomSource.nextInt2() ^ 0xf94),
                (short) (RandomSource.nextInt2() ^ 0x4691));
        String appNameTag = StringDecoder.decodeWithShift("", (short) (MaskProvider.nextValue() ^ 0xffffb3f7));
        short densityTagKey = (short) (OffsetProvider.nextValue() ^ 0xffff85ec);
        int[] densityTagChars = new int[16];
        CodePointIterator densityTagIterator = new CodePointIterator("");
        int densityTagLength = 0;
        while (densityTagIterator.hasNext()) {
            int codePoint = densityTagIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            densityTagChars[densityTagLength] = decoder.toChar(decoder.offsetOf(codePoint)
                    - (densityTagKey + densityTagLength));
            densityTagLength++;
        }
        String densityTag = new String(densityTagChars, 0, densityTagLength);
        short modelTagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaa30);
        short modelTagOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffc04);
        int[] modelTagChars = new int[10];
        CodePointIterator modelTagIterator = new CodePointIterator("");
        int modelTagLength = 0;
        while (modelTagIterator.hasNext()) {
            int codePoint = modelTagIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            modelTagChars[modelTagLength] = decoder.toChar(modelTagKey + modelTagLength
                    + decoder.offsetOf(codePoint) + modelTagOffset);
            modelTagLength++;
        }
        String modelTag = new String(modelTagChars, 0, modelTagLength);
        String separator = KeyTable.decodeFirst("", (short) (RandomSource.nextInt2() ^ 0x53ce));
        String featureErrorPrefix = KeyTable.decodeSecond("", (short) (ShiftProvider.nextValue() ^ 0x159b));
        StringBuilder folderNameBuilder = new StringBuilder();
        short folderKey = (short) (OffsetProvider.nextValue() ^ 0xffffcb32);
        int[] folderChars = new int[7];
        CodePointIterator folderIterator = new CodePointIterator("");
        int folderLength = 0;
        while (folderIterator.hasNext()) {
            int codePoint = folderIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            folderChars[folderLength] = decoder.toChar(folderKey + folderKey + folderKey + folderLength
                    + decoder.offsetOf(codePoint));
            folderLength++;
        }
        // The folder name is the built prefix followed by the app name, so it changes whenever
        // appName changes.
        String folderName = folderNameBuilder.append(new String(folderChars, 0, folderLength))
                .append(widgetInfo.appName).toString();
        // The result text is set only while it is null, so the first save fixes the file name and
        // every later save in this recorder reuses the same file.
        if (WidgetDataRecorder.getResultText(this.app) == null) {
            Date date = new Date();
            WidgetDataRecorder recorder = this.app;
            short dateFormatKey = (short) (MaskProvider.nextValue() ^ 0xffff8174);
            int[] dateFormatChars = new int[19];
            CodePointIterator dateFormatIterator = new CodePointIterator("");
            int dateFormatLength = 0;
            while (dateFormatIterator.hasNext()) {
                int codePoint = dateFormatIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                dateFormatChars[dateFormatLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (dateFormatKey ^ dateFormatLength));
                dateFormatLength++;
            }
            WidgetDataRecorder.setResultText(recorder,
                    (String) DateFormat.format(new String(dateFormatChars, 0, dateFormatLength), date));
        }
        try {
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            File folder = new File(storagePath, folderName);
            // mkdirs is called only when the folder is missing; its return value is not checked,
            // so a failure shows up later as an IOException when the file is opened.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Full path: storage root, separator, folder, separator, a built fragment, a
            // one-code-point join fragment, the result text and a built suffix.
            StringBuilder pathBuilder = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath())
                    .append(separator).append(folderName).append(separator);
            short pathKey = (short) (KeyVault.getCachedValue() ^ 0x929);
            short pathOffset = (short) (KeyVault.getCachedValue() ^ 0x4f79);
            int[] pathChars = new int[10];
            CodePointIterator pathIterator = new CodePointIterator("");
            int pathLength = 0;
            while (pathIterator.hasNext()) {
                int codePoint = pathIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                pathChars[pathLength] = decoder.toChar(decoder.offsetOf(codePoint) - (pathKey + pathLength) - pathOffset);
                pathLength++;
            }
            pathBuilder.append(new String(pathChars, 0, pathLength));
            short joinKey = (short) (NonceProvider.nextValue() ^ 0xffffec04);
            short joinOffset = (short) (NonceProvider.nextValue() ^ 0xffff887f);
            int[] joinChars = new int[1];
            CodePointIterator joinIterator = new CodePointIterator("");
            int joinLength = 0;
            while (joinIterator.hasNext()) {
                int codePoint = joinIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                joinChars[joinLength] = decoder.toChar(decoder.offsetOf(codePoint) - (joinKey + joinLength) + joinOffset);
                joinLength++;
            }
            pathBuilder.append(new String(joinChars, 0, joinLength)).append(WidgetDataRecorder.getResultText(this.app));
            String fileSuffix = KeyedDecoder.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x103));
            File file = new File(pathBuilder.append(fileSuffix).toString());
            // Existence is read before the removal step; that step deletes and recreates the file,
            // so the flag still tells whether a header was already written.
            boolean exists = file.exists();
            boolean removeExisting = WidgetDataRecorder.isExistingRecord(this.app);
            short widgetsTagKey = (short) (SeedProvider.nextSeed() ^ 0xa14);
            short widgetsTagFactor = (short) (SeedProvider.nextSeed() ^ 0xc53);
            int[] widgetsTagChars = new int[10];
            CodePointIterator widgetsTagIterator = new CodePointIterator("");
            int widgetsTagLength = 0;
            while (widgetsTagIterator.hasNext()) {
                int codePoint = widgetsTagIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                widgetsTagChars[widgetsTagLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (widgetsTagLength * widgetsTagFactor ^ widgetsTagKey));
                widgetsTagLength++;
            }
            String widgetsTag = new String(widgetsTagChars, 0, widgetsTagLength);
            // Runs only when the recorder flags an existing record; the file is parsed with entity
            // reference expansion turned off.
            if (removeExisting) {
                // Drops the earlier entry of the current widget, together with the node before it
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setExpandEntityReferences(false);
                    Document document = factory.newDocumentBuilder().parse(file);
                    NodeList childNodes = document.getElementsByTagName(widgetsTag).item(0).getChildNodes();
                    // Only odd child indices are checked, so the loop expects each widget element
                    // to follow a text node. For children [text, A, text, B, text] with B matching
                    // at index 3, B is removed first; the live list shifts only later items, so
                    // index 2 still holds the text node before B, leaving [text, A, text]. The
                    // loop stops at the first match, and if none matches the document is written
                    // back unchanged.
                    for (int index = 1; index < childNodes.getLength(); index += 2) {
                        Node node = childNodes.item(index);
                        NamedNodeMap attributes = node.getAttributes();
                        String idAttribute = StringDecoder.decodeMasked("", (short) (NonceProvider.nextValue() ^ 0xffffee6b),
                                (short) (NonceProvider.nextValue() ^ 0xffff887a));
                        if (Objects.equals(attributes.getNamedItem(idAttribute).getNodeValue(),
                                WidgetDataRecorder.getCurrentWidgetId(this.app))) {
                            document.getElementsByTagName(widgetsTag).item(0).removeChild(node);
                            document.getElementsByTagName(widgetsTag).item(0).removeChild(childNodes.item(index - 1));
                            break;
                        }
                    }
                    // The file is deleted and recreated before the DOM is written back, so the
                    // transform starts from an empty file.
                    file.delete();
                    file.createNewFile();
                    TransformerFactory.newInstance().newTransformer()
                            .transform(new DOMSource(document), new StreamResult(file));
                } catch (ParserConfigurationException | SAXException | TransformerConfigurationException e) {
                    e.printStackTrace();
                } catch (TransformerException e) {
                    e.printStackTrace();
                }
            }
            String fileMode = KeyTable.decodeThird("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe7e2));
            RandomAccessFile output;
            String lastLine;
            String previousLine;
            // Line lengths are summed with one extra character per line for its terminator. For
            // lines of 10, 6 and 7 characters readLength is 11+7+8 = 26, and the seek goes to 26 -
            // (7+6+1) = 12. The new record is written from that position, and the two saved lines
            // are appended after it further down.
            if (exists) {
                // An existing file is rewritten from its second to last line on
                output = new RandomAccessFile(file, fileMode);
                output.seek(0L);
                Scanner scanner = new Scanner(file);
                int readLength = 0;
                lastLine = null;
                previousLine = null;
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    readLength += line.length() + 1;
                    previousLine = lastLine;
                    lastLine = line;
                }
                // With fewer than two lines no seek happens, and writing starts at offset 0.
                if (lastLine != null && previousLine != null) {
                    output.seek(readLength - (lastLine.length() + previousLine.length() + 1));
                }
            } else {
                // A missing file is created empty; with no saved lines nothing is appended after
                // the record.
                file.createNewFile();
                output = new RandomAccessFile(file, fileMode);
                lastLine = null;
                previousLine = null;
            }
            XmlSerializer serializer = Xml.newSerializer();
            short firstFeatureKey = (short) (MaskProvider.nextValue() ^ 0xffffddf9);
            int[] firstFeatureChars = new int[53];
            CodePointIterator firstFeatureIterator = new CodePointIterator("");
            int firstFeatureLength = 0;
            while (firstFeatureIterator.hasNext()) {
                int codePoint = firstFeatureIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                firstFeatureChars[firstFeatureLength] = decoder.toChar((firstFeatureKey ^ firstFeatureLength)
                        + decoder.offsetOf(codePoint));
                firstFeatureLength++;
            }
            String firstFeature = new String(firstFeatureChars, 0, firstFeatureLength);
            // Each serializer feature is set on its own, and a failure is only logged with the
            // shared prefix. An unsupported feature therefore never stops the record from being
            // written.
            try {
                serializer.setFeature(firstFeature, false);
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, WidgetDataRecorder.getTag(), featureErrorPrefix + e);
            }
            String secondFeature = PairDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x7e4),
                    (short) (KeyVault.getCachedValue() ^ 0x7f7));
            try {
                serializer.setFeature(secondFeature, false);
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, WidgetDataRecorder.getTag(), featureErrorPrefix + e);
            }
            short thirdFeatureOffset = (short) (OffsetProvider.nextValue() ^ 0xffffa911);
            short thirdFeatureFactor = (short) (OffsetProvider.nextValue() ^ 0xffff96a8);
            int[] thirdFeatureChars = new int[55];
            CodePointIterator thirdFeatureIterator = new CodePointIterator("");
            int thirdFeatureLength = 0;
            while (thirdFeatureIterator.hasNext()) {
                int codePoint = thirdFeatureIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Here the shift also cycles through KeyTable.keys by position; for example, with
                // four keys, position 5 uses keys[1].
                thirdFeatureChars[thirdFeatureLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (KeyTable.keys[thirdFeatureLength % KeyTable.keys.length]
                        ^ thirdFeatureLength * thirdFeatureFactor + thirdFeatureOffset));
                thirdFeatureLength++;
            }
            String thirdFeature = new String(thirdFeatureChars, 0, thirdFeatureLength);
            try {
                serializer.setFeature(thirdFeature, true);
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, WidgetDataRecorder.getTag(), featureErrorPrefix + e);
            }
            String fourthFeature = KeyTable.decodeFourth("", (short) (SeedProvider.nextSeed() ^ 0x2798));
            try {
                serializer.setFeature(fourthFeature, true);
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, WidgetDataRecorder.getTag(), featureErrorPrefix + e);
            }
            // Serialized text goes to an in-memory writer first, so the regex replacement can run
            // over the whole record before any byte reaches the file.
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            String rootTag = StringDecoder.decodePair("", (short) (SeedProvider.nextSeed() ^ 0x4912),
                    (short) (SeedProvider.nextSeed() ^ 0x5ab2));
            // Header elements are written only for a new file. An existing file already has its
            // header, so its new record is written as a fragment.
            if (!exists) {
                short encodingKey = (short) (MaskProvider.nextValue() ^ 0xffffc70a);
                int[] encodingChars = new int[5];
                CodePointIterator encodingIterator = new CodePointIterator("");
                int encodingLength = 0;
                while (encodingIterator.hasNext()) {
                    int codePoint = encodingIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int offset = decoder.offsetOf(codePoint);
                    encodingChars[encodingLength] = decoder.toChar((KeyTable.keys[encodingLength % KeyTable.keys.length]
                            ^ encodingKey + encodingKey + encodingLength) + offset);
                    encodingLength++;
                }
                String encoding = new String(encodingChars, 0, encodingLength);
                // Starts the document with the built encoding name and standalone set to true,
                // then opens the root element with two attributes.
                serializer.startDocument(encoding, true);
                serializer.startTag(null, rootTag);
                short firstAttributeKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa7d6);
                int[] firstAttributeChars = new int[9];
                CodePointIterator firstAttributeIterator = new CodePointIterator("");
                int firstAttributeLength = 0;
                while (firstAttributeIterator.hasNext()) {
                    int codePoint = firstAttributeIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    firstAttributeChars[firstAttributeLength] = decoder.toChar(decoder.offsetOf(codePoint)
                            - (firstAttributeKey + firstAttributeLength));
                    firstAttributeLength++;
                }
                String firstAttributeName = new String(firstAttributeChars, 0, firstAttributeLength);
                String firstAttributeValue = MixDecoder.decode("", (short) (NonceProvider.nextValue() ^ 0xffffa57c),
                        (short) (NonceProvider.nextValue() ^ 0xffff8d31));
                serializer.attribute(null, firstAttributeName, firstAttributeValue);
                String secondAttributeName = KeyTable.decodeFirst("", (short) (RandomSource.nextInt2() ^ 0x29ef));
                String secondAttributeValue = KeyTable.decodeSecond("", (short) (SeedProvider.nextSeed() ^ 0x335c));
                serializer.attribute(null, secondAttributeName, secondAttributeValue);
                serializer.startTag(null, modelTag);
                serializer.text(Build.MODEL);
                serializer.endTag(null, modelTag);
                serializer.startTag(null, densityTag);
                KonyMain activityContext = KonyMain.getActivityContext();
                short classNameKey = (short) (OffsetProvider.nextValue() ^ 0xfffff8f2);
                int[] classNameChars = new int[23];
                CodePointIterator classNameIterator = new CodePointIterator("");
                int classNameLength = 0;
                while (classNameIterator.hasNext()) {
                    int codePoint = classNameIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    classNameChars[classNameLength] = decoder.toChar(classNameKey + classNameKey + classNameKey
                            + classNameLength + decoder.offsetOf(codePoint));
                    classNameLength++;
                }
                String className = new String(classNameChars, 0, classNameLength);
                // Display density is read by reflection. A named class is loaded, its public
                // no-argument method is looked up by name and invoked on the activity context, and
                // the result is cast to Resources; a wrong class or method name raises an
                // exception that is not caught in this method.
                Class<?> resourcesOwner = Class.forName(className);
                Class<?>[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];
                short methodNameKey = (short) (OffsetProvider.nextValue() ^ 0xffffa7c4);
                int[] methodNameChars = new int[12];
                CodePointIterator methodNameIterator = new CodePointIterator("");
                int methodNameLength = 0;
                while (methodNameIterator.hasNext()) {
                    int codePoint = methodNameIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    methodNameChars[methodNameLength] = decoder.toChar(decoder.offsetOf(codePoint)
                            - (methodNameKey ^ methodNameLength));
                    methodNameLength++;
                }
                String methodName = new String(methodNameChars, 0, methodNameLength);
                Method method = resourcesOwner.getMethod(methodName, parameterTypes);
                Object resources;
                try {
                    method.setAccessible(true);
                    resources = method.invoke(activityContext, arguments);
                } catch (InvocationTargetException e) {
                    // The cause is rethrown instead of the reflection wrapper, so callers see the
                    // exception the invoked method itself threw; this is why the method declares
                    // Throwable.
                    throw e.getCause();
                }
                serializer.text(String.valueOf(((Resources) resources).getDisplayMetrics().density));
                serializer.endTag(null, densityTag);
                serializer.startTag(null, appNameTag);
                serializer.text(widgetInfo.appName);
                serializer.endTag(null, appNameTag);
                serializer.startTag(null, widthTag);
                serializer.text(String.valueOf(CommonUtil.Wg(widgetInfo.screenWidth)));
                serializer.endTag(null, widthTag);
                serializer.startTag(null, heightTag);
                serializer.text(String.valueOf(CommonUtil.Wg(widgetInfo.screenHeight)));
                serializer.endTag(null, heightTag);
                // The widgets element is opened here and left open, so the record written next
                // becomes its child; it is closed after the record only in the new-file case.
                serializer.startTag(null, widgetsTag);
            }
            // Writes one widget tree, the element of widgetList at the recorder's record index,
            // together with all its descendants.
            writeWidgetData(widgetInfo.widgetList.get(WidgetDataRecorder.getRecordIndex(this.app)), serializer);
            // For an existing file no closing tags are written here; the two lines saved from the
            // end of the file are appended after the record.
            if (!exists) {
                serializer.endTag(null, widgetsTag);
                serializer.endTag(null, rootTag);
            }
            serializer.endDocument();
            serializer.flush();
            // lastLine is non-null only when an existing file had at least one line, so a new file
            // gets nothing appended.
            if (lastLine != null) {
                writer.append(lineBreak + previousLine + lineBreak + lastLine);
            }
            String xml = writer.toString();
            String pattern = ShiftDecoder.decode("", (short) (ShiftProvider.nextValue() ^ 0x7f19),
                    (short) (ShiftProvider.nextValue() ^ 0x1623));
            short replacementKey = (short) (MaskProvider.nextValue() ^ 0xffffbee8);
            short replacementOffset = (short) (MaskProvider.nextValue() ^ 0xffff8588);
            int[] replacementChars = new int[1];
            CodePointIterator replacementIterator = new CodePointIterator("@");
            int replacementLength = 0;
            while (replacementIterator.hasNext()) {
                int codePoint = replacementIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                replacementChars[replacementLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (replacementKey + replacementLength) + replacementOffset);
                replacementLength++;
            }
            String replacement = new String(replacementChars, 0, replacementLength);
            // The whole text goes through a regex replacement before writing.
            // RandomAccessFile.writeBytes keeps only the low eight bits of each char, so
            // characters above that range are not written as they stood.
            output.writeBytes(xml.replaceAll(pattern, replacement));
            output.close();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one WidgetData element for a node, then recurses into its headers, children and
     * footers in that order, so the XML nesting mirrors the node tree. All attributes, including
     * content size and line count, are added before the first child tag because the serializer
     * rejects attributes after that. An IOException ends the current node at the point it is
     * thrown and is only printed.
     */
    private void writeWidgetData(WidgetNode widgetNode, XmlSerializer xmlSerializer) {
        int i = 0;
        try {
            xmlSerializer.startTag(null, "WidgetData");
            xmlSerializer.attribute(null, "Type", widgetNode.type);
            xmlSerializer.attribute(null, "", WidgetNode.getName(widgetNode));
            xmlSerializer.attribute(null, "Top", String.valueOf(CommonUtil.Wg(WidgetNode.getTop2(widgetNode))));
            xmlSerializer.attribute(null, "Left", String.valueOf(CommonUtil.Wg(WidgetNode.getLeft2(widgetNode))));
            xmlSerializer.attribute(null, "Height", String.valueOf(CommonUtil.Wg(WidgetNode.getHeight(widgetNode))));
            xmlSerializer.attribute(null, "Width", String.valueOf(CommonUtil.Wg(WidgetNode.getWidth(widgetNode))));
            writeContentSize(xmlSerializer, widgetNode.widget);
            writeLineCount(xmlSerializer, widgetNode.widget);
            int[] iArr = new int[2];
            // getLocationOnScreen fills [x, y]; x is written as is, while y is reduced by
            // KonyMain.gy before going through CommonUtil.Wg. Wrapping each int in a Double and
            // calling intValue gives back the same int.
            widgetNode.widget.getWidget().getLocationOnScreen(iArr);
            xmlSerializer.attribute(null, "LeftFromScreen", String.valueOf(CommonUtil.Wg(new Double((double) iArr[0]).intValue())));
            xmlSerializer.attribute(null, "TopFromScreen", String.valueOf(CommonUtil.Wg(new Double((double) (iArr[1] - KonyMain.gy)).intValue())));
            // A null margin or padding is replaced by a zero Rect and stored back on the node, so
            // the output always has these elements and later writes of the same node see the
            // stored Rect.
            if (WidgetNode.getMargins(widgetNode) == null) {
                WidgetNode.setMargins(widgetNode, new Rect(0, 0, 0, 0));
            }
            xmlSerializer.startTag(null, "Margin");
            writeRect(WidgetNode.getMargins(widgetNode), xmlSerializer);
            xmlSerializer.endTag(null, "Margin");
            if (WidgetNode.getPaddings(widgetNode) == null) {
                WidgetNode.setPaddings(widgetNode, new Rect(0, 0, 0, 0));
            }
            xmlSerializer.startTag(null, "Padding");
            writeRect(WidgetNode.getPaddings(widgetNode), xmlSerializer);
            xmlSerializer.endTag(null, "Padding");
            int i2;
            // Headers, Children and Footers elements appear only when their lists are non-empty,
            // unlike Properties and the Varying lists, which are always written and may be empty.
            if (WidgetNode.getHeaders(widgetNode).size() > 0) {
                xmlSerializer.startTag(null, "Headers");
                i2 = 0;
                while (i2 < WidgetNode.getHeaders(widgetNode).size()) {
                    writeWidgetData((WidgetNode) WidgetNode.getHeaders(widgetNode).get(i2), xmlSerializer);
                    i2++;
                }
                xmlSerializer.endTag(null, "Headers");
            }
            if (WidgetNode.getChildren(widgetNode).size() > 0) {
                xmlSerializer.startTag(null, "Children");
                i2 = 0;
                while (i2 < WidgetNode.getChildren(widgetNode).size()) {
                    writeWidgetData((WidgetNode) WidgetNode.getChildren(widgetNode).get(i2), xmlSerializer);
                    i2++;
                }
                xmlSerializer.endTag(null, "Children");
            }
            if (WidgetNode.getFooters(widgetNode).size() > 0) {
                xmlSerializer.startTag(null, "Footers");
                i2 = 0;
                while (i2 < WidgetNode.getFooters(widgetNode).size()) {
                    writeWidgetData((WidgetNode) WidgetNode.getFooters(widgetNode).get(i2), xmlSerializer);
                    i2++;
                }
                xmlSerializer.endTag(null, "Footers");
            }
            xmlSerializer.startTag(null, "Properties");
            if (WidgetNode.getProperties(widgetNode).size() > 0) {
                for (i2 = 0; i2 < WidgetNode.getProperties(widgetNode).size(); i2++) {
                    xmlSerializer.startTag(null, "Property");
                    xmlSerializer.startTag(null, "Key");
                    xmlSerializer.text(((PropertyEntry) WidgetNode.getProperties(widgetNode).get(i2)).name);
                    xmlSerializer.endTag(null, "Key");
                    xmlSerializer.startTag(null, "Value");
                    // Boolean values get an extra type attribute, added before the text because
                    // attributes must precede content; all other values are written only through
                    // toString.
                    if (((PropertyEntry) WidgetNode.getProperties(widgetNode).get(i2)).value instanceof Boolean) {
                        xmlSerializer.attribute(null, "", "xsd:boolean");
                    }
                    xmlSerializer.text(((PropertyEntry) WidgetNode.getProperties(widgetNode).get(i2)).value.toString());
                    xmlSerializer.endTag(null, "Value");
                    xmlSerializer.endTag(null, "Property");
                }
            }
            xmlSerializer.endTag(null, "Properties");
            xmlSerializer.startTag(null, "VaryingTops");
            if (WidgetNode.getTopDeltas(widgetNode).size() > 0) {
                for (i2 = 0; i2 < WidgetNode.getTopDeltas(widgetNode).size(); i2++) {
                    xmlSerializer.startTag(null, "double");
                    // Each delta is cast to Double and cut by intValue, which truncates toward
                    // zero, so 12.9 becomes 12 and -3.7 becomes -3, before CommonUtil.Wg.
                    xmlSerializer.text(String.valueOf(CommonUtil.Wg(((Double) WidgetNode.getTopDeltas(widgetNode).get(i2)).intValue())));
                    xmlSerializer.endTag(null, "double");
                }
            }
            xmlSerializer.endTag(null, "VaryingTops");
            xmlSerializer.startTag(null, "VaryingLefts");
            if (WidgetNode.getLeftDeltas(widgetNode).size() > 0) {
                for (i2 = 0; i2 < WidgetNode.getLeftDeltas(widgetNode).size(); i2++) {
                    xmlSerializer.startTag(null, "double");
                    xmlSerializer.text(String.valueOf(CommonUtil.Wg(((Double) WidgetNode.getLeftDeltas(widgetNode).get(i2)).intValue())));
                    xmlSerializer.endTag(null, "double");
                }
            }
            xmlSerializer.endTag(null, "VaryingLefts");
            xmlSerializer.startTag(null, "VaryingHeights");
            if (WidgetNode.getHeightDeltas(widgetNode).size() > 0) {
                for (i2 = 0; i2 < WidgetNode.getHeightDeltas(widgetNode).size(); i2++) {
                    xmlSerializer.startTag(null, "double");
                    xmlSerializer.text(String.valueOf(CommonUtil.Wg(((Double) WidgetNode.getHeightDeltas(widgetNode).get(i2)).intValue())));
                    xmlSerializer.endTag(null, "double");
                }
            }
            xmlSerializer.endTag(null, "VaryingHeights");
            xmlSerializer.startTag(null, "VaryingWidths");
            if (WidgetNode.getWidthDeltas(widgetNode).size() > 0) {
                // The width loop starts from i, which stays 0 throughout, so it covers every width
                // delta just as the other three loops do.
                int i4 = i;
                while (i4 < WidgetNode.getWidthDeltas(widgetNode).size()) {
                    xmlSerializer.startTag(null, "double");
                    xmlSerializer.text(String.valueOf(CommonUtil.Wg(((Double) WidgetNode.getWidthDeltas(widgetNode).get(i4)).intValue())));
                    xmlSerializer.endTag(null, "double");
                    i4++;
                }
            }
            xmlSerializer.endTag(null, "VaryingWidths");
            xmlSerializer.startTag(null, "VisibilityChanged");
            // Writes the node's hidden flag as true or false.
            xmlSerializer.text(String.valueOf(WidgetNode.isHidden(widgetNode)));
            xmlSerializer.endTag(null, "VisibilityChanged");
            xmlSerializer.endTag(null, "WidgetData");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the four sides of a Rect as Left, Top, Right and Bottom child elements, each through
     * CommonUtil.Wg. The caller opens and closes the enclosing Margin or Padding tag, and the Rect
     * must not be null.
     */
    private void writeRect(Rect rect, XmlSerializer xmlSerializer) {
        try {
            xmlSerializer.startTag(null, "Left");
            xmlSerializer.text(String.valueOf(CommonUtil.Wg(rect.left)));
            xmlSerializer.endTag(null, "Left");
            xmlSerializer.startTag(null, "Top");
            xmlSerializer.text(String.valueOf(CommonUtil.Wg(rect.top)));
            xmlSerializer.endTag(null, "Top");
            xmlSerializer.startTag(null, "Right");
            xmlSerializer.text(String.valueOf(CommonUtil.Wg(rect.right)));
            xmlSerializer.endTag(null, "Right");
            xmlSerializer.startTag(null, "Bottom");
            xmlSerializer.text(String.valueOf(CommonUtil.Wg(rect.bottom)));
            xmlSerializer.endTag(null, "Bottom");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole save and turns any Exception into a false return with a debug log line. A
     * Throwable that is not an Exception, for example an Error, still passes through to the
     * caller.
     */
    public boolean saveWidgetInfo() throws Throwable {
        try {
            saveToFile(this);
            Log.d(WidgetDataRecorder.getTag(), "All widgets information is recorded to file WidgetInfo");
            Log.d(WidgetDataRecorder.getTag(), "Please use Power tools to retrieve file from islated storage. WidgetInfo");
            // true means saveToFile returned normally. Because that method catches and prints its
            // own IO and state errors, true does not guarantee the file was written.
            return true;
        } catch (Exception e) {
            Log.d(WidgetDataRecorder.getTag(), "Unable to save recorded data " + e.getMessage());
            return false;
        }
    }

    /**
     * Adds ContentHeight and ContentWidth attributes, chosen in this order. Form and flex layouts
     * use the view's own measured size; TwoDScrollView uses the measured size of its first child;
     * Grid, Box and Table widgets use the widget's stored content fields. Any other widget gets
     * neither attribute. Because the view-type checks come first, a BoxWidget whose view is a
     * FormLayout gets its measured size.
     */
    private void writeContentSize(XmlSerializer xmlSerializer, LuaWidget luaWidget) {
        try {
            if (luaWidget.getWidget() instanceof FormLayout || luaWidget.getWidget() instanceof FlexLayout) {
                // Measured sizes are whatever the last measure pass left, which is 0 for a view
                // that has never been measured.
                xmlSerializer.attribute(null, "ContentHeight", String.valueOf(CommonUtil.Wg(luaWidget.getWidget().getMeasuredHeight())));
                xmlSerializer.attribute(null, "ContentWidth", String.valueOf(CommonUtil.Wg(luaWidget.getWidget().getMeasuredWidth())));
            } else if (luaWidget.getWidget() instanceof TwoDScrollView) {
                xmlSerializer.attribute(null, "ContentHeight", String.valueOf(CommonUtil.Wg(((TwoDScrollView) luaWidget.getWidget()).getChildAt(0).getMeasuredHeight())));
                xmlSerializer.attribute(null, "ContentWidth", String.valueOf(CommonUtil.Wg(((TwoDScrollView) luaWidget.getWidget()).getChildAt(0).getMeasuredWidth())));
            } else if ((luaWidget instanceof GridWidget) || (luaWidget instanceof BoxWidget) || (luaWidget instanceof TableWidget)) {
                xmlSerializer.attribute(null, "ContentHeight", String.valueOf(CommonUtil.Wg(luaWidget.contentHeight)));
                xmlSerializer.attribute(null, "ContentWidth", String.valueOf(CommonUtil.Wg(luaWidget.contentWidth)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills screen width, height and app name from the activity context, in that order. Any
     * exception sets appName to "errorApp" and leaves the fields not yet reached unchanged. For
     * example, if the height call throws, the width is already set but the height stays -1.
     */
    public void readAppInfo() {
        try {
            this.screenWidth = KonyMain.getActContext().Zg();
            this.screenHeight = KonyMain.getActContext().zv();
            appName = KonyMain.getN();
        } catch (Exception e) {
            appName = "errorApp";
        }
    }

    /**
     * Starts with an empty name, both screen sizes at -1 and an empty widget list, so readAppInfo
     * and filling widgetList must come before a save.
     */
    public WidgetInfoRecorder(WidgetDataRecorder app) {
        this.app = app;
        this.appName = "";
        this.screenWidth = -1;
        this.screenHeight = -1;
        this.widgetList = new Vector<>();
        this.fileName = "WidgetInfo";
    }
}
