/*
 * Exposes a script-callable library that chooses what to run by function name. Two names forward
 * to a delegate library, each under a function name built at runtime. A third name runs
 * registerAppWidget, with a level-1 log call before it and another after it. Any other name
 * returns null. registerAppWidget reads a table argument and takes a numeric window entry and a
 * widget entry from it. It stores the widget on KonyMain, either as the secondary layer or as the
 * bottom widget, and marks it as coming from the app level.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class AppLevelWidgetLibrary extends JSLibrary {
   /**
    * Static and reassigned by every constructor call, so all instances share the delegate created
    * by the most recent construction.
    */
   private static Library delegate;
   public AppLevelWidgetLibrary() {
      delegate = LuaBridgeLibrary.createLibrary();
   }

   /**
    * Returns a one-element array holding an Integer status: 8000 on success, 8001 when no argument
    * is given, 8002 when the first argument is not a LuaTable, and 8003 when window type 1 is
    * asked for but the widget entry is not a DragHandler. For any other window type, a widget that
    * is not a DragHandler raises a LuaError instead of returning a code.
    */
   private Object[] registerAppWidget(Object[] evaluables) {
      int length = evaluables.length;
      // decode the error message
      short messageKey = (short) (PcgRandom.getSeedValue() ^ 0xffffb503);
      short messageStep = (short) (PcgRandom.getSeedValue() ^ 0xffffe86f);
      int[] messageChars = new int[56];
      CodePointReader messageReader = new CodePointReader("");
      int messageLength = 0;
      while (messageReader.hasNext()) {
         int codePoint = messageReader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageLength * messageStep ^ messageKey));
         messageLength++;
      }
      String decodedMessage = new String(messageChars, 0, messageLength);
      String decodedTag = StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff145), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc1c2));
      int errorCode;
      Integer result;
      // An empty argument array logs and returns 8001 without touching any KonyMain field.
      if (length < 1) {
         KonyApplication.yg().log(2, decodedTag, decodedMessage);
         errorCode = 8001;
         result = errorCode;
      } else {
         Object argument = evaluables[0];
         if (argument instanceof LuaTable) {
            LuaTable table = (LuaTable) argument;
            // decode the key of the window type entry
            short typeKey = (short) (ConstantKeys.getKey() ^ 0xffff9e66);
            int[] typeChars = new int[4];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
               int codePoint = typeReader.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               typeChars[typeLength] = codec.fromValue(typeKey + typeKey + typeLength + codec.toValue(codePoint));
               typeLength++;
            }
            // The object returned by CommonUtil.Yg must be a Double for this cast, and intValue
            // truncates it: 1.0 selects the secondary layer below, while 2.0 or any other value
            // selects the bottom widget.
            int windowValue = ((Double) CommonUtil.Yg(table.getTable(new String(typeChars, 0, typeLength)), 1, 2.0)).intValue();
            // decode the key of the widget entry
            short widgetKey = (short) (SeedTable.getSeed() ^ 0x1024);
            int[] widgetChars = new int[9];
            CodePointReader widgetReader = new CodePointReader("");
            int widgetLength = 0;
            while (widgetReader.hasNext()) {
               int codePoint = widgetReader.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               widgetChars[widgetLength] = codec.fromValue((widgetKey ^ widgetLength) + codec.toValue(codePoint));
               widgetLength++;
            }
            Object target = table.getTable(new String(widgetChars, 0, widgetLength));
            LuaWidget widget;
            // The two window paths treat a wrong widget type differently: this one returns 8003
            // and the other one throws.
            if (windowValue == 1) {
               if (!(target instanceof DragHandler)) {
                  KonyApplication.yg().log(2, decodedTag, decodedMessage);
                  errorCode = 8003;
                  result = errorCode;
               } else {
                  // The KonyMain field is assigned first and the flag is then set on that same
                  // instance, so the stored widget carries the app-level marker.
                  KonyMain.secondaryLayer = (DragHandler) target;
                  widget = KonyMain.secondaryLayer;
                  widget.setIsFromAppLevelWidget(true);
                  result = 8000;
               }
            } else {
               if (!(target instanceof DragHandler)) {
                  KonyApplication.yg().log(2, decodedTag, decodedMessage);
                  // Error code 101 is thrown to the script caller, so this path produces no status
                  // array at all.
                  throw new LuaError(101, ReflectionHelper.decodeString("", (short) (KeyProviderA.nextKey() ^ 0xffffc444), (short) (KeyProviderA.nextKey() ^ 0xffffe9e2)), decodedMessage);
               }
               KonyMain.bottomWidget = (DragHandler) target;
               widget = KonyMain.bottomWidget;
               widget.setIsFromAppLevelWidget(true);
               result = 8000;
            }
         } else {
            // A first argument that is not a table logs a different message from the other
            // failures and returns 8002.
            KonyApplication.yg().log(2, decodedTag, TextDecoder.decode("", (short) (KeyProviderA.nextKey() ^ 0xffffa470), (short) (KeyProviderA.nextKey() ^ 0xffffa273)));
            errorCode = 8002;
            result = errorCode;
         }
      }

      return new Object[]{result};
   }

   /**
    * The name is interned and then compared with Objects.equals against names computed at runtime.
    * The first match and the second match both forward to the delegate with a computed function
    * name, the third is handled locally, and anything else returns null.
    */
   @Override
   public Object[] execute(String str, Object[] objArr) throws ClassNotFoundException, IllegalAccessException,
         InterruptedException, NoSuchMethodException {
      String name = str.intern();
      // decode the name of the first delegated function
      short nameKey = (short) (RandomSource.nextInt2() ^ 0x7bd5);
      int[] nameChars = new int[8];
      CodePointReader nameReader = new CodePointReader("");
      int nameLength = 0;
      while (nameReader.hasNext()) {
         int codePoint = nameReader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         nameChars[nameLength] = codec.fromValue(codec.toValue(codePoint) - (nameKey + nameKey + nameKey + nameLength));
         nameLength++;
      }
      Library library;
      String functionName;
      Object[] results;
      if (Objects.equals(name, new String(nameChars, 0, nameLength))) {
         library = delegate;
         short functionKey = (short) (ConstantKeys.getKey() ^ 0xffffe7e2);
         short functionStep = (short) (ConstantKeys.getKey() ^ 0xffffee8c);
         int[] functionChars = new int[4];
         CodePointReader functionReader = new CodePointReader("");
         int functionLength = 0;
         while (functionReader.hasNext()) {
            int codePoint = functionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            functionChars[functionLength] = codec.fromValue((functionLength * functionStep ^ functionKey) + codec.toValue(codePoint));
            functionLength++;
         }
         functionName = new String(functionChars, 0, functionLength);
      } else {
         // Because this test is negated, the third name and unknown names are handled inside the
         // block; reaching the code after it means the second name matched.
         if (!Objects.equals(name, StringDecoder.decodeWithShift("", (short) (PcgRandom.getSeedValue() ^ 0xffff873f)))) {
            if (Objects.equals(name,
                  SystemUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa1c9), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcef8)))) {
               KonyLogger logger = KonyApplication.yg();
               short startKey = (short) (KeyVault.getCachedValue() ^ 0x7c24);
               int[] startChars = new int[40];
               CodePointReader startReader = new CodePointReader("");
               int startLength = 0;
               while (startReader.hasNext()) {
                  int codePoint = startReader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  startChars[startLength] = codec.fromValue(startKey + startLength + codec.toValue(codePoint));
                  startLength++;
               }
               String startMessage = new String(startChars, 0, startLength);
               String tag = KeyTable.decodeTag("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa544));
               // The same tag is used for the level-1 message before registration and the one
               // after it, so the two entries can be paired in the log.
               logger.log(1, tag, startMessage);
               results = registerAppWidget(objArr);
               KonyApplication.yg().log(1, tag, ReflectionUtil.decodeMessage("", (short) (KeyVault.getCachedValue() ^ 0x23c4)));
               return results;
            }
            // An unrecognised function name yields null rather than an error.
            return null;
         }
         library = delegate;
         functionName = KeyTable.decodeKeyName("", (short) (PcgRandom.getSeedValue() ^ 0xffffc07d));
      }
      // Both delegate routes meet here, and library is always the shared static delegate.
      results = library.execute(functionName, objArr);
      return results;
   }

   @Override
   public String getNameSpace() {
      // The namespace string is computed again on every call rather than stored.
      return ReflectionUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffa4d5));
   }
}
