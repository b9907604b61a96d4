/*
 * Builds a JSON message holding a type field, the payload and an id, logs it at debug level, and
 * sends its text over the connection's web socket when that socket is open. run calls execute with
 * a fixed operation code, while dispatch forwards any code. execute does nothing for codes that
 * fail its check. The id is taken from type when type is set; otherwise it comes from the widget,
 * or is a random UUID when there is no widget.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.api.ui.LuaWidget;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

// wraps the payload in a JSON message and sends it over the owner's connection if it is open; if no id is given, obtains one from widget.getUUID() or generates a random UUID
class JsonSendTask implements Runnable {
  final LuaWidget widget;
  final JSONObject payload;
  final String type;
  final JsOwner connection;
  final String name;

  JsonSendTask(JsOwner connection, JSONObject payload, String type, LuaWidget widget, String name) {
    this.connection = connection;
    this.payload = payload;
    this.type = type;
    this.widget = widget;
    this.name = name;
  }

  // does its work only for the matching operation code
  private Object execute(int op, Object... params) {
    // Returns null unless op modulo a value derived from FlowKey gives the expected remainder.
    if(op % (FlowKey.get() ^ 0xda93f36f) != 4237) {
      return null;
    }
    // Derives a payload key one character at a time, shifting each code point's index by keyBase,
    // its position and keyOffset.
    short keyBase = (short) (MaskKey.get() ^ 0x4aef);
    short keyOffset = (short) (MaskKey.get() ^ 0x6445);
    int[] keyChars = new int[10];
    CodePointReader keyReader = new CodePointReader("");
    int keyLength = 0;
    while(keyReader.hasNext()) {
      int code = keyReader.next();
      CharCodec codec = CharCodec.of(code);
      keyChars[keyLength] = codec.fromIndex(keyBase + keyLength + codec.toIndex(code) + keyOffset);
      keyLength++;
    }
    String key = new String(keyChars, 0, keyLength);

    JSONObject json = new JSONObject();

    short typeKeyBase = (short) (ShiftKey.get() ^ 0xd84);
    int[] typeKeyChars = new int[11];
    CodePointReader typeKeyReader = new CodePointReader("");
    int typeKeyLength = 0;
    while(typeKeyReader.hasNext()) {
      int code = typeKeyReader.next();
      CharCodec codec = CharCodec.of(code);
      typeKeyChars[typeKeyLength] = codec.fromIndex(typeKeyBase + typeKeyLength + codec.toIndex(code));
      typeKeyLength++;
    }
    String typeKey = new String(typeKeyChars, 0, typeKeyLength);
    String typeValue = KeyTable.decodeKey("", (short) (ShiftKey.get() ^ 0x749d));

    try {
      json.put(typeKey, typeValue);
      // The payload object is nested whole under its own key.
      json.put(ReflectUtil.decodeString("", (short) (MaskKey.get() ^ 0x2025)), this.payload);
      String uuidKey = ReflectUtil.decodeName("", (short) (FlowKey.get() ^ 0xffffdcd0));
      String uuid;
      // A non-null type is sent as the id. Otherwise the widget's getUUID supplies it, and a
      // random UUID is used when there is no widget.
      if(this.type != null) {
        uuid = this.type;
      }
      else {
        // differs is true when the payload lacks the key or holds a different value there. Because
        // opt is checked first, get runs only when the key exists and cannot fail for a missing
        // key.
        boolean differs = this.payload.opt(key) == null
            || !Objects.equals(this.payload.get(key), Reflector.decodeString("", (short) (ShiftKey.get() ^ 0x7f9a), (short) (ShiftKey.get() ^ 0x19a0)));
        LuaWidget createUuid = this.widget;
        uuid = (createUuid != null) ? createUuid.getUUID(this.name, differs) : UUID.randomUUID().toString();
      }
      json.put(uuidKey, uuid);

      short tagBase = (short) (OffsetKey.get() ^ 0x5109);
      short tagOffset = (short) (OffsetKey.get() ^ 0x7464);
      int[] tagChars = new int[19];
      CodePointReader tagReader = new CodePointReader("");
      int tagLength = 0;
      while(tagReader.hasNext()) {
        int code = tagReader.next();
        CharCodec codec = CharCodec.of(code);
        tagChars[tagLength] = codec.fromIndex(codec.toIndex(code) - (tagBase + tagLength) + tagOffset);
        tagLength++;
      }
      String tag = new String(tagChars, 0, tagLength);
      StringBuilder builder = new StringBuilder();
      short prefixKey = (short) (TextKey.get() ^ 0xffffa065);
      int[] prefixChars = new int[16];
      CodePointReader prefixReader = new CodePointReader("");
      int prefixLength = 0;
      while(prefixReader.hasNext()) {
        int code = prefixReader.next();
        CharCodec codec = CharCodec.of(code);
        prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(code) - (KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixKey + prefixLength));
        prefixLength++;
      }
      String prefix = new String(prefixChars, 0, prefixLength);
      // The logged text is the derived prefix followed by the whole message.
      Log.d(tag, builder.append(prefix).append(json.toString()).toString());
      // When the socket is closed, the message is dropped with no retry and no error.
      if(JsOwner.accessWebSocket(this.connection).isOpen()) {
        JsOwner.accessWebSocket(this.connection).send(json.toString());
      }
      return null;
    } catch(JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public Object dispatch(int op, Object... params) {
    return execute(op, params);
  }

  @Override
  public void run() {
    execute(286662);
  }
}
