/*
 * Implements a script library with two entry points whose method names are computed once at class
 * load. execute compares the requested method with those names. One name stores a script Function
 * as the shared success callback. The other sends a LuaTable to React Native under a callback
 * name. Any other name is only logged. Arguments that fail validation raise LuaError code 101, and
 * every call returns null, so results reach script only through the stored callback or the React
 * Native bridge.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.reactNative.bridge.KonyReactNativeModule;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class MapJsLibrary extends JSLibrary {

  /**
   * This field is static, so every instance shares one callback and each successful
   * registerCallback replaces the previous one.
   */
  public static Function successCallback;

  private String logTag = TagDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffb8af),
      (short) (PcgRandom.getSeedValue() ^ 0xffffb3d5));
  private static String registerMethodName = "";
  private static String sendMethodName = "";

  /**
   * Instance field initializers run after the static block, so this array receives the computed
   * names, not the empty strings the fields start with.
   */
  private String[] methodNames = {registerMethodName, sendMethodName};

  static {
    // Both names must be assigned here before execute runs, because its comparisons depend on
    // them.
    registerMethodName = KeyTable.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x39c8));
    short offset = (short) (KeyVault.getCachedValue() ^ 0x61e7);
    short shift = (short) (KeyVault.getCachedValue() ^ 0x6ac8);
    int[] codes = new int[10];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    // decode character by character
    while (reader.hasNext()) {
      int code = reader.next();
      CharCodec codec = CharCodec.of(code);
      // Each output code point is the codec value of the input shifted by offset plus the running
      // position minus shift. The input must yield at most 10 code points, the size of codes.
      codes[count] = codec.fromValue(offset + count + codec.toValue(code) - shift);
      count++;
    }
    sendMethodName = new String(codes, 0, count);
  }

  /**
   * Logs the call, then accepts only a Function as the first argument. Extra arguments are
   * ignored. A missing, nil or non-Function first argument raises LuaError 101 and leaves the
   * previous callback in place.
   */
  public void registerCallback(Object[] function) {
    KonyApplication.yg().hmg(
        0,
        logTag,
        KeyTable.decodeWithShift("", (short) (LogKeyProvider.getKey() ^ 0x6fd8)));

    if (function != null && function.length >= 1 && function[0] != LuaNil.nil && function[0] != null
        && function[0] instanceof Function) {
      successCallback = (Function) function[0];
    } else {
      throw new LuaError(
          101,
          StringDecoder.decodeString("", (short) (RandomSource.nextInt2() ^ 0x3016), (short) (RandomSource.nextInt2() ^ 0x799)),
          StringDecoder.decodeWithShift("", (short) (KeyProviderA.getKey() ^ 0xffffa3ff)));
    }
  }

  @Override
  public Object[] execute(String method, Object[] args) {

    String actionName = method.intern();

    // The registered name stores the callback, the send name forwards to React Native, and any
    // other name falls through to a logged message.
    if (Objects.equals(actionName, registerMethodName)) {
      // set callback
      registerCallback(args);
    } else if (Objects.equals(actionName, sendMethodName)) {
      // send result to react-native
      sendToReactNative(args);
    } else {
      // invalid function call
      short offset = (short) (PcgRandom.getSeedValue() ^ 0xffffe8fd);
      short shift = (short) (PcgRandom.getSeedValue() ^ 0xffff951d);
      int[] codes = new int[24];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int code = reader.next();
        CharCodec codec = CharCodec.of(code);
        codes[count] = codec.fromValue(offset + count + codec.toValue(code) - shift);
        count++;
      }
      String message = new String(codes, 0, count);
      KonyApplication.yg()
          .hmg(0, logTag, message);
    }

    // Even on success nothing is returned to the caller.
    return null;
  }

  /**
   * Expects at least two arguments: a callback name and a LuaTable of results. On success it hands
   * both to KonyReactNativeModule and returns. Otherwise it raises LuaError 101 with a shared
   * error name and a detail that depends on which check failed.
   */
  public void sendToReactNative(Object[] params) {
    KonyApplication.yg().hmg(
        0,
        logTag,
        KeyTable.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x6e9c)));

    int expectedParamLength = 2;
    String errorName = ReflectionUtil2.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffffddfd));
    String errorDetail;

    // check type of params
    if (params != null && params.length >= expectedParamLength && params[0] != LuaNil.nil && params[0] != null) {
      // The cast assumes that CommonUtil.Hg returns a String for type code 2.
      String callbackName = (String) CommonUtil.Hg(params[0], 2);
      if (params[1] != LuaNil.nil && params[1] != null && params[1] instanceof LuaTable) {
        KonyReactNativeModule.sendResultToReactNative(callbackName, (LuaTable) params[1]);
        // Returning here is the only path that avoids the throw at the end.
        return;
      }

      errorDetail = ReflectionHelper.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffff9b53), (short) (KeyProviderB.getKey() ^ 0xffffdb51));

      // Reached when the name is present but the second argument is nil, null or not a LuaTable.
      throw new LuaError(101, errorName, errorDetail);
    }

    // Reached when params is null, has fewer than two entries, or its first entry is nil or null.
    short key = (short) (KeyVault.getCachedValue() ^ 0x6012);
    short step = (short) (KeyVault.getCachedValue() ^ 0x7e43);
    int[] codes = new int[86];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int code = reader.next();
      CharCodec codec = CharCodec.of(code);
      // The key table is indexed cyclically by count modulo its length, and each subtracted amount
      // also depends on count times step plus key.
      codes[count] = codec.fromValue(codec.toValue(code) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * step + key));
      count++;
    }
    errorDetail = new String(codes, 0, count);

    throw new LuaError(101, errorName, errorDetail);
  }
}
