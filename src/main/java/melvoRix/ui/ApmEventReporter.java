/*
 * Turns runtime callbacks into KonyAPMEvent objects and queues them on ApmEventThread; the
 * callbacks cover errors, URL requests carrying a hashtable or a JSON payload, and widget events.
 * Each public callback forwards to handle with a fixed action code, and handle chooses a branch
 * from that code's remainder. Each branch checks KonyAPM.tg() and whether the bridge holds the
 * branch's flow tag, then fills the subtype, form and metadata fields, sets the bridge as target
 * and posts. eventTypes is filled once in the static block and translates caller type names into
 * KonyAPM constants for the widget branch. Every lookup key and log text is built character by
 * character at runtime.
 */
package melvoRix.ui;

import android.net.Uri;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
import com.solvavo.vm.KonyJSException;

import java.util.Hashtable;
import java.util.Objects;

import org.json.JSONObject;

public class ApmEventReporter extends AppEventListener {
   private static final String label;
   /**
    * Maps caller-side type names to KonyAPM type constants. The static block puts seven entries,
    * and a repeated key would overwrite the earlier value; the map is shared by all instances and
    * only read afterwards.
    */
   private static Hashtable<String, String> eventTypes;
   /**
    * Checked for flow tags before any event is built, and set as the target of each posted event.
    */
   private MetricsJsBridge bridge;

   static {
      label = TextDecoder.decode("", (short) (ConstantKeys.getKey() ^ 0xfffff3ce),
            (short) (ConstantKeys.getKey() ^ 0xffffbd78));
      ApmEventReporter.eventTypes = new Hashtable<>(7);
      short base = (short) (PcgRandom.getSeedValue() ^ 0xffffe56c);
      short bias = (short) (PcgRandom.getSeedValue() ^ 0xffff8ed8);
      int[] chars = new int[11];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         // Each character is code point plus base plus index minus bias; the resulting name maps
         // to KonyAPM.Qg.
         chars[length] = decoder.toChar(base + length + decoder.toInt(codePoint) - bias);
         length++;
      }
      ApmEventReporter.eventTypes.put(new String(chars, 0, length), KonyAPM.Qg);
      ApmEventReporter.eventTypes.put(KeyTable.decodeShifted("", (short) (KeyProvider.getValue() ^ 0x7929)), KonyAPM.Jg);
      ApmEventReporter.eventTypes.put(StringDecoder3.decodeWithSalt("", (short) (SeedProvider.getSeed() ^ 0x785e)), KonyAPM.Hg);
      Hashtable<String, String> types = ApmEventReporter.eventTypes;
      short base1 = (short) (SeedProvider.getSeed() ^ 0x30b9);
      short step1 = (short) (SeedProvider.getSeed() ^ 0x5d2a);
      int[] chars1 = new int[11];
      CodePointReader reader1 = new CodePointReader("");
      int length1 = 0;
      while (reader1.hasNext()) {
         int codePoint = reader1.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         int value = decoder.toInt(codePoint);
         // The + binds before ^, so the key is keys[i % keys.length] XOR (2*base1 + i*step1), and
         // it is added to the code point.
         chars1[length1] = decoder.toChar((KeyTable.keys[length1 % KeyTable.keys.length] ^ base1 + base1 + length1 * step1) + value);
         length1++;
      }
      types.put(new String(chars1, 0, length1), KonyAPM.Ug);
      Hashtable<String, String> types2 = ApmEventReporter.eventTypes;
      short base2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcccc);
      short step2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffee9e);
      int[] chars2 = new int[7];
      CodePointReader reader2 = new CodePointReader("");
      int length2 = 0;
      while (reader2.hasNext()) {
         int codePoint = reader2.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         // Here the key is keys[i] XOR (i*step2 + base2), and it is subtracted rather than added.
         chars2[length2] = decoder.toChar(decoder.toInt(codePoint) - (KeyTable.keys[length2 % KeyTable.keys.length] ^ length2 * step2 + base2));
         length2++;
      }
      types2.put(new String(chars2, 0, length2), KonyAPM.xg);
      Hashtable<String, String> types3 = ApmEventReporter.eventTypes;
      short base3 = (short) (PcgRandom.getSeedValue() ^ 0xffff8be6);
      int[] chars3 = new int[13];
      CodePointReader reader3 = new CodePointReader("");
      int length3 = 0;
      while (reader3.hasNext()) {
         int codePoint = reader3.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         // Subtracts 3*base3 plus the index, so index 4 subtracts four more than index 0.
         chars3[length3] = decoder.toChar(decoder.toInt(codePoint) - (base3 + base3 + base3 + length3));
         length3++;
      }
      types3.put(new String(chars3, 0, length3), KonyAPM.yg);
      Hashtable<String, String> types4 = ApmEventReporter.eventTypes;
      short base4 = (short) (PcgRandom.getSeedValue() ^ 0xffff82a4);
      short step4 = (short) (PcgRandom.getSeedValue() ^ 0xffffc78c);
      int[] chars4 = new int[7];
      CodePointReader reader4 = new CodePointReader("");
      int length4 = 0;
      while (reader4.hasNext()) {
         int codePoint = reader4.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         // Adds (index*step4) XOR base4 to each code point.
         chars4[length4] = decoder.toChar((length4 * step4 ^ base4) + decoder.toInt(codePoint));
         length4++;
      }
      types4.put(new String(chars4, 0, length4), KonyAPM.zg);
   }

   /**
    * The bridge is stored as given; a branch that gets past its earlier checks dereferences it, so
    * a null bridge fails there.
    */
   public ApmEventReporter(MetricsJsBridge bridge) {
      this.bridge = bridge;
   }

   /**
    * Returns null on every path that completes. A ClassCastException from a mismatched args array,
    * or a NullPointerException from a null url, propagates to the caller; the error branch is the
    * only place that catches exceptions.
    */
   private Object handle(int action, Object... args) {
      // A remainder outside 1 to 4 reaches default and posts nothing; this includes the zero or
      // negative values that Java's % gives for a negative action.
      int kind = action % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
      KonyAPMEvent event;
      switch (kind) {
      case 1: {
         Throwable error = (Throwable) args[0];
         // Short-circuit order: for a null error, containsFlowTag is never called and nothing is
         // posted.
         if (KonyAPM.tg() && error != null && this.bridge.containsFlowTag(KonyAPM.Ig)) {
            KonyAPMEvent errorEvent = KonyAPMEvent.obtain(KonyAPM.Ig, error.getMessage());
            try {
               JSONObject object = new JSONObject();
               // Non-script throwables contribute only their message; script exceptions add file
               // name, source line, line number and stack trace under four more keys.
               boolean isJsException = error instanceof KonyJSException;
               String messageKey = StringDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x5ffb));
               if (!isJsException) {
                  object.put(messageKey, error.getMessage());
               } else {
                  KonyJSException jsException = (KonyJSException) error;
                  // For script exceptions, the subtype is overwritten with the script message.
                  errorEvent.subEventType = jsException.message;
                  object.put(messageKey, jsException.message);
                  short fileKeyBase = (short) (PcgRandom.getSeedValue() ^ 0xffffa75e);
                  int[] fileChars = new int[7];
                  CodePointReader fileReader = new CodePointReader("");
                  int fileLength = 0;
                  while (fileReader.hasNext()) {
                     int codePoint = fileReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     // Each key character subtracts fileKeyBase plus its index from the code
                     // point.
                     fileChars[fileLength] = decoder.toChar(decoder.toInt(codePoint) - (fileKeyBase + fileLength));
                     fileLength++;
                  }
                  String fileKey = new String(fileChars, 0, fileLength);
                  object.put(fileKey, jsException.fileName);
                  short sourceKeyBase = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc376);
                  short sourceKeyBias = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd12c);
                  int[] sourceChars = new int[9];
                  CodePointReader sourceReader = new CodePointReader("");
                  int sourceLength = 0;
                  while (sourceReader.hasNext()) {
                     int codePoint = sourceReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     sourceChars[sourceLength] = decoder.toChar(sourceKeyBase + sourceLength + decoder.toInt(codePoint) + sourceKeyBias);
                     sourceLength++;
                  }
                  String sourceKey = new String(sourceChars, 0, sourceLength);
                  object.put(sourceKey, jsException.sourceLine);
                  short lineKeyBase = (short) (PcgRandom.getSeedValue() ^ 0xffffa3d2);
                  int[] lineChars = new int[7];
                  CodePointReader lineReader = new CodePointReader("");
                  int lineLength = 0;
                  while (lineReader.hasNext()) {
                     int codePoint = lineReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     lineChars[lineLength] = decoder.toChar(lineKeyBase + lineLength + decoder.toInt(codePoint));
                     lineLength++;
                  }
                  String lineKey = new String(lineChars, 0, lineLength);
                  object.put(lineKey, jsException.lineNumber);
                  short stackKeyBase = (short) (PcgRandom.getSeedValue() ^ 0xffffb9dd);
                  int[] stackChars = new int[13];
                  CodePointReader stackReader = new CodePointReader("");
                  int stackLength = 0;
                  while (stackReader.hasNext()) {
                     int codePoint = stackReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     stackChars[stackLength] = decoder.toChar(decoder.toInt(codePoint) - (stackKeyBase + stackKeyBase + stackLength));
                     stackLength++;
                  }
                  String stackKey = new String(stackChars, 0, stackLength);
                  object.put(stackKey, jsException.stackTrack);
               }
               errorEvent.metaData = object.toString();
               errorEvent.target = this.bridge;
               // Returns right after posting, so this branch never reaches the shared post after
               // the switch.
               ApmEventThread.postEvent(errorEvent);
               return null;
            } catch (Exception e) {
               AppLogger logger = KonyApplication.yg();
               short tagKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdbb8);
               int[] tagChars = new int[28];
               CodePointReader tagReader = new CodePointReader("");
               int tagLength = 0;
               while (tagReader.hasNext()) {
                  int codePoint = tagReader.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  tagChars[tagLength] = decoder.toChar(tagKey + tagKey + tagKey + tagLength + decoder.toInt(codePoint));
                  tagLength++;
               }
               logger.log(2, new String(tagChars, 0, tagLength), Log.getStackTraceString(e));
            }
         }
         return null;
      }
      case 2: {
         String url = (String) args[0];
         Hashtable params = (Hashtable) args[1];
         String apiName = (String) args[2];
         if (!KonyAPM.tg() || !this.bridge.containsFlowTag(KonyAPM.ig)) {
            return null;
         }
         // Only URLs that contain the built marker keep a caller apiName. For any other URL,
         // apiName is cleared so the subtype comes from the URL itself.
         if (url.contains(TokenDecoder.decode("", (short) (KeySource.getValue() ^ 0xffffcff1)))) {
            if (apiName == null) {
               // falls back to the query parameter of the url
               Uri uri;
               // A parse failure leaves uri null, which skips the query lookup and leaves apiName
               // null.
               try {
                  uri = Uri.parse(url);
               } catch (Exception e) {
                  uri = null;
               }
               if (uri != null) {
                  short keyBase = (short) (ConstantKeys.getKey() ^ 0xffff943d);
                  short keyBias = (short) (ConstantKeys.getKey() ^ 0xffff8181);
                  int[] keyChars = new int[9];
                  CodePointReader keyReader = new CodePointReader("");
                  int keyLength = 0;
                  while (keyReader.hasNext()) {
                     int codePoint = keyReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     keyChars[keyLength] = decoder.toChar(decoder.toInt(codePoint) - (keyBase + keyLength) - keyBias);
                     keyLength++;
                  }
                  String queryKey = new String(keyChars, 0, keyLength);
                  try {
                     apiName = uri.getQueryParameter(queryKey);
                  } catch (Exception e) {
                     apiName = null;
                  }
               }
            }
         } else {
            apiName = null;
         }
         // String.split takes a regular expression. The subtype is the text before the first
         // match, or the whole URL when nothing matches; a null url would already have failed at
         // contains.
         String subType = apiName == null
               ? url.split(LiteralDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x559b), (short) (SeedProvider.getSeed() ^ 0x306)))[0] : apiName;
         // Posted by the shared code after the switch.
         event = KonyAPMEvent.obtain(KonyAPM.ig, subType);
         break;
      }
      case 3: {
         String url = (String) args[0];
         String apiName = (String) args[1];
         JSONObject object = (JSONObject) args[2];
         // Same flow as the hashtable branch, but gated by the wg flow tag; a JSON payload, when
         // present, becomes the metadata.
         if (!KonyAPM.tg() || !this.bridge.containsFlowTag(KonyAPM.wg)) {
            return null;
         }
         short markerKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffec70);
         int[] markerChars = new int[9];
         CodePointReader markerReader = new CodePointReader("");
         int markerLength = 0;
         while (markerReader.hasNext()) {
            int codePoint = markerReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Each marker character subtracts keys[i] XOR (markerKey + i) from its code point.
            markerChars[markerLength] = decoder.toChar(decoder.toInt(codePoint) - (KeyTable.keys[markerLength % KeyTable.keys.length] ^ markerKey + markerLength));
            markerLength++;
         }
         if (url.contains(new String(markerChars, 0, markerLength))) {
            if (apiName == null) {
               // falls back to the query parameter of the url
               Uri uri;
               try {
                  uri = Uri.parse(url);
               } catch (Exception e) {
                  uri = null;
               }
               if (uri != null) {
                  String queryKey = TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc247),
                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffffadc3));
                  try {
                     apiName = uri.getQueryParameter(queryKey);
                  } catch (Exception e) {
                     apiName = null;
                  }
               }
            }
         } else {
            apiName = null;
         }
         String subType = apiName == null
               ? url.split(StringDecoder.decodeWithRange("", (short) (KeyProvider.getValue() ^ 0x6df6), (short) (KeyProvider.getValue() ^ 0x3fce)))[0] : apiName;
         // Built with no arguments and then filled field by field, unlike the other branches.
         event = KonyAPMEvent.obtain();
         event.eventType = KonyAPM.wg;
         event.subEventType = subType;
         if (object != null) {
            event.metaData = object.toString();
         }
         break;
      }
      case 4: {
         String name = (String) args[0];
         String type = (String) args[1];
         String id = (String) args[2];
         JSONObject object = (JSONObject) args[3];
         if (!KonyAPM.tg()) {
            return null;
         }
         // Hashtable.get throws NullPointerException for a null type. An unknown type yields null,
         // and that null is passed to containsFlowTag as it is.
         String mappedType = eventTypes.get(type);
         if (!this.bridge.containsFlowTag(mappedType)) {
            return null;
         }
         // An unmapped type keeps the caller's string, so the comparisons below match only mapped
         // names or strings already equal to a KonyAPM constant.
         if (mappedType != null) {
            type = mappedType;
         }
         KonyAPMEvent typedEvent = KonyAPMEvent.obtain(name, type, id);
         boolean isFirstType = Objects.equals(type, KonyAPM.Qg);
         short tagKey = (short) (KeyVault.getCachedValue() ^ 0x5d73);
         int[] tagChars = new int[28];
         CodePointReader tagReader = new CodePointReader("");
         int tagLength = 0;
         while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            tagChars[tagLength] = decoder.toChar(tagKey + tagKey + tagLength + decoder.toInt(codePoint));
            tagLength++;
         }
         String tag = new String(tagChars, 0, tagLength);
         AppLogger logger;
         StringBuilder builder;
         String prefix;
         // Qg and Jg events take id as formId, yg clears formId, and zg uses name as formId. Any
         // other type leaves widgetId and formId as obtain set them and records no metadata.
         if (!isFirstType && !Objects.equals(type, KonyAPM.Jg)) {
            if (Objects.equals(type, KonyAPM.yg)) {
               typedEvent.widgetId = null;
               typedEvent.formId = null;
               if (object != null) {
                  logger = KonyApplication.yg();
                  builder = new StringBuilder();
                  short prefixKey = (short) (SeedProvider.getSeed() ^ 0x3330);
                  int[] prefixChars = new int[45];
                  CodePointReader prefixReader = new CodePointReader("");
                  int prefixLength = 0;
                  while (prefixReader.hasNext()) {
                     int codePoint = prefixReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     prefixChars[prefixLength] = decoder.toChar((prefixKey ^ prefixLength) + decoder.toInt(codePoint));
                     prefixLength++;
                  }
                  prefix = new String(prefixChars, 0, prefixLength);
                  // Each branch logs at level 0 the built prefix followed by the JSON text, then
                  // stores the same text as metadata; a null object skips both.
                  logger.log(0, tag, builder.append(prefix).append(object.toString()).toString());
                  typedEvent.metaData = object.toString();
               }
            } else if (Objects.equals(type, KonyAPM.zg)) {
               typedEvent.widgetId = null;
               typedEvent.formId = name;
               if (object != null) {
                  logger = KonyApplication.yg();
                  builder = new StringBuilder();
                  short prefixBase = (short) (KeyVault.getCachedValue() ^ 0x1198);
                  short prefixStep = (short) (KeyVault.getCachedValue() ^ 0x5dc8);
                  int[] prefixChars = new int[40];
                  CodePointReader prefixReader = new CodePointReader("");
                  int prefixLength = 0;
                  while (prefixReader.hasNext()) {
                     int codePoint = prefixReader.next();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     int value = decoder.toInt(codePoint);
                     // Key is keys[i] XOR (2*prefixBase + i*prefixStep), added to the code point.
                     prefixChars[prefixLength] = decoder.toChar((KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixBase + prefixBase + prefixLength * prefixStep) + value);
                     prefixLength++;
                  }
                  prefix = new String(prefixChars, 0, prefixLength);
                  logger.log(0, tag, builder.append(prefix).append(object.toString()).toString());
                  typedEvent.metaData = object.toString();
               }
            }
         } else {
            typedEvent.widgetId = null;
            typedEvent.formId = id;
            if (object != null) {
               logger = KonyApplication.yg();
               builder = new StringBuilder();
               prefix = SymbolDecoder.decode("",
                     (short) (ConstantKeys.getKey() ^ 0xffffa876), (short) (ConstantKeys.getKey() ^ 0xffffc98d));
               logger.log(0, tag, builder.append(prefix).append(object.toString()).toString());
               typedEvent.metaData = object.toString();
            }
         }
         // Posts here and returns, bypassing the shared post below.
         typedEvent.target = this.bridge;
         ApmEventThread.postEvent(typedEvent);
         return null;
      }
      default:
         return null;
      }
      // Reached only from the hashtable and JSON branches; the error and widget branches return
      // earlier.
      event.target = this.bridge;
      ApmEventThread.postEvent(event);
      return null;
   }

   /**
    * Accepts any action code, so a caller can reach any branch or none.
    */
   public Object invoke(int action, Object... args) {
      return handle(action, args);
   }

   @Override
   public void onWidgetJsonEvent(String name, String type, String id, JSONObject object) {
      // Arguments follow the order in which the widget branch casts them: name, type, id, JSON.
      handle(297834, name, type, id, object);
   }

   @Override
   public void onError(Throwable error) {
      // The throwable is the only argument, as the error branch reads it from args[0].
      handle(51351, error);
   }

   @Override
   public void onJsonEvent(String url, String apiName, JSONObject object) {
      // Argument order matches the JSON branch: url, apiName, payload.
      handle(359453, url, apiName, object);
   }

   @Override
   public void onHashEvent(String url, Hashtable params, String apiName) {
      // Argument order matches the hashtable branch (url, params, apiName), which differs from the
      // order onJsonEvent uses.
      handle(195132, url, params, apiName);
   }
}
