/*
 * Relays WebSocket client events to handlers that log them and keep shared connection state in
 * SocketState. Each WebSocketClient callback passes a selector constant and its own arguments to
 * invoke, which picks a handler from the selector's remainder. Opening sends a JSON message
 * carrying the device id through SocketState.getClient() and marks the socket ready, while errors
 * and closes clear that flag. Incoming text is parsed as JSON, and a reply whose id equals
 * SocketState.getPendingMessage() becomes a fresh SocketState.sessionTable, after which one thread
 * waiting on SocketState.lock is woken. Labels, log text and JSON field names are built at run
 * time by decoding calls or by one recurring per-code-point shifting loop.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.net.URI;
import java.util.Objects;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

class WebSocketBridge extends WebSocketClient{

    // Selectors passed to invoke(); the remainder after the key picks the handler
    private static final int ON_CLOSE = 10272;
    private static final int ON_OPEN = 467290;
    private static final int ON_MESSAGE = 282429;
    private static final int ON_ERROR = 503233;

    /**
     * Building the bridge does not connect; WebSocketClient opens the socket on connect() and only
     * then starts calling the on* callbacks below.
     */
    WebSocketBridge(URI uri) {
        super(uri);
    }

    /**
     * Single entry point for all four callbacks, so every event passes through the same dispatch
     * before reaching its private handler. The result is always null because object is never
     * assigned, so callers get nothing back from any event.
     */
    public Object invoke(int n, Object... args) {
        Object object = null;
        // The divisor is computed afresh on each call from MersenneTwisterRandom.nextInt(), so
        // which handler runs depends on that value as well as on n. Remainders 2 to 5 reach close,
        // error, message and open; any other remainder, including a negative one, falls through
        // and the event is dropped silently.
        switch (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
        	case 2: {
        		this.handleClose(args);
        		break;
        	}
        	case 3: {
        		this.handleError(args);
        		break;
        	}
        	case 4: {
        		this.handleMessage(args);
        		break;
            }
            case 5: {
            	this.handleOpen(args);
            	break;
            }
        }
        return object;
    }

    private void handleError(Object ... args){
    	// onError passes the exception as its only argument, so index 0 must hold an Exception or
    	// this cast throws ClassCastException.
    	Exception exception = (Exception) args[0];
        // Clearing the flag comes before any logging, so code that checks SocketState.ready sees
        // the socket as unusable even if the logging below fails.
        SocketState.ready = false;
        KonyLogger logger = KonyApplication.yg();
        String tag = KeyTable.decodeKey("", (short)(KeyVault.key() ^ 0x28fb));
        // Decode the obfuscated text one code point at a time
        short key = (short) (KeySource.key() ^ 0x1c71);
        // Each decode loop writes one int per code point into a fixed-size array, so the input
        // must hold no more code points than the array length, here 45, or the write throws
        // ArrayIndexOutOfBoundsException; the String is then built from only the filled prefix.
        int[] codes = new int[45];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is turned into a value by CharMapper, lowered by twice the key plus
            // its index, and mapped back. With a key of 5, the code point at index 2 is lowered by
            // 5 + 5 + 2 = 12.
            codes[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + length));
            length++;
        }
        // Errors are logged at level 2, above the level 1 used for close and message notices; the
        // stack trace is printed afterwards as well.
        logger.log(2, tag, new String(codes, 0, length));
        exception.printStackTrace();
    }

    private void handleClose(Object ... args){
        // onClose passes code, reason and remote in that order, so index 1 is the reason string,
        // which is appended to the decoded prefix.
        String reason = (String) args[1];
        KonyLogger logger = KonyApplication.yg();
        String text = KeyTable.decodePrefix("", (short)(KeyVault.key() ^ 0x34ad)) + reason;
        logger.log(1, StringUnmasker.unmask("", (short)(SeedProvider.key() ^ 0x701), (short)(SeedProvider.key() ^ 0x2365)), text);
        // Unlike handleError, the ready flag is cleared only after the close has been logged.
        SocketState.ready = false;
    }

    private void handleMessage(Object ... args){
    	// Index 0 is the raw text frame from onMessage; it may be empty, which the branch below
    	// treats as a bad message.
    	String message = (String) args[0];
        KonyLogger logger = KonyApplication.yg();
        String receivedTag = ReflectUtil.decodeChecked("", (short)(KeySource.key() ^ 0x6622));
        short receivedKey = (short) (KeyVault.key() ^ 0x7b34);
        int[] receivedCodes = new int[41];
        CodePointIterator receivedIterator = new CodePointIterator("");
        int receivedLength = 0;
        while (receivedIterator.hasNext()) {
            int codePoint = receivedIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Here the shift is the key XORed with the index rather than added to it. With a key
            // of 6, indices 0 to 3 are lowered by 6, 7, 4 and 5.
            receivedCodes[receivedLength] = mapper.fromValue(mapper.toValue(codePoint) - (receivedKey ^ receivedLength));
            receivedLength++;
        }
        logger.log(1, receivedTag, new String(receivedCodes, 0, receivedLength));
        // Only non-empty text is parsed; null or empty text goes straight to the warning in the
        // else branch and never touches sessionTable or the lock.
        if (message != null && !message.isEmpty()) {
            KonyLogger contentLogger = KonyApplication.yg();
            String contentTag = Reflector.decode("", (short)(KeyVault.key() ^ 0x160b), (short)(KeyVault.key() ^ 0x32e4));
            short contentKey = (short) (RandomSource.key() ^ 0x4bb3);
            short contentOffset = (short) (RandomSource.key() ^ 0x1086);
            int[] contentCodes = new int[55];
            CodePointIterator contentIterator = new CodePointIterator("");
            int contentLength = 0;
            while (contentIterator.hasNext()) {
                int codePoint = contentIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                contentCodes[contentLength] = mapper.fromValue(mapper.toValue(codePoint) - (contentKey + contentLength) + contentOffset);
                contentLength++;
            }
            // The full raw message is appended to the decoded label, so every payload reaches the
            // log before it is parsed.
            contentLogger.log(1, contentTag, new StringBuilder().append(new String(contentCodes, 0, contentLength)).append(message).toString());
            try {
                // A malformed payload throws here and goes to the catch block, which records a
                // failure table.
                JSONObject json = new JSONObject(message);
                short requiredKey = (short) (KeySource.key() ^ 0x6811);
                int[] requiredCodes = new int[9];
                CodePointIterator requiredIterator = new CodePointIterator("");
                int requiredLength = 0;
                while (requiredIterator.hasNext()) {
                    int codePoint = requiredIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Because + binds tighter than ^, the shift is mask ^ (key + index), with the
                    // mask cycling through KeyTable.masks. With a mask of 9, a key of 4 and index
                    // 1, the shift is 9 ^ 5 = 12.
                    requiredCodes[requiredLength] = mapper.fromValue(mapper.toValue(codePoint) - (KeyTable.masks[requiredLength % KeyTable.masks.length] ^ requiredKey + requiredLength));
                    requiredLength++;
                }
                String requiredField = new String(requiredCodes, 0, requiredLength);
                // A message without this field is logged at level 2 and rejected by throwing
                // LuaError with code 203 instead of being matched against the pending request.
                if (!json.has(requiredField)) {
                	KonyApplication.yg().log(2, ReflectUtil.decodeLabel("", (short)(SeedProvider.key() ^ 0x17c6)), Reflector.decode("", (short)(KeyProviderA.key() ^ 0xffffc0dd), (short)(KeyProviderA.key() ^ 0xffff843e)));
                	throw new LuaError(203, ReflectionUtil3.decodePair("", (short)(SeedProvider.key() ^ 0x9b5), (short)(SeedProvider.key() ^ 0x202)), ReflectionUtil2.decodeError("", (short)(KeyProviderA.key() ^ 0xffffc281)));
                }
                short idMask = (short) (KeyProviderA.key() ^ 0xffff99a7);
                short idStep = (short) (KeyProviderA.key() ^ 0xfffffda7);
                int[] idCodes = new int[9];
                CodePointIterator idIterator = new CodePointIterator("");
                int idLength = 0;
                while (idIterator.hasNext()) {
                    int codePoint = idIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Precedence makes this (index * step) ^ mask. With step 3 and mask 1, index 2
                    // is lowered by 6 ^ 1 = 7.
                    idCodes[idLength] = mapper.fromValue(mapper.toValue(codePoint) - (idLength * idStep ^ idMask));
                    idLength++;
                }
                String idField = new String(idCodes, 0, idLength);
                // getString throws if the id field is absent, which sends the message to the
                // failure table in the catch block.
                String responseId = json.getString(idField);
                KonyLogger idLogger = KonyApplication.yg();
                short idTagKey = (short) (SeedProvider.key() ^ 0x61d8);
                short idTagOffset = (short) (SeedProvider.key() ^ 0x1e93);
                int[] idTagCodes = new int[20];
                CodePointIterator idTagIterator = new CodePointIterator("");
                int idTagLength = 0;
                while (idTagIterator.hasNext()) {
                    int codePoint = idTagIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // This loop raises each value by key + index and then lowers it by the offset.
                    // With key 10, offset 4 and index 1, the net change is +7.
                    idTagCodes[idTagLength] = mapper.fromValue(idTagKey + idTagLength + mapper.toValue(codePoint) - idTagOffset);
                    idTagLength++;
                }
                String idTag = new String(idTagCodes, 0, idTagLength);
                short idPrefixKey = (short) (SeedProvider.key() ^ 0x76b5);
                int[] idPrefixCodes = new int[12];
                CodePointIterator idPrefixIterator = new CodePointIterator("");
                int idPrefixLength = 0;
                while (idPrefixIterator.hasNext()) {
                    int codePoint = idPrefixIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The shift here is added, not subtracted: each value is raised by twice the
                    // key plus its index.
                    idPrefixCodes[idPrefixLength] = mapper.fromValue(idPrefixKey + idPrefixKey + idPrefixLength + mapper.toValue(codePoint));
                    idPrefixLength++;
                }
                String idPrefix = new String(idPrefixCodes, 0, idPrefixLength);
                String separator = ReflectionUtil2.decodeText("", (short)(SeedProvider.key() ^ 0x4b13));
                // Logs both ids side by side at level 0 so a mismatch between the reply and the
                // pending request can be seen in the log.
                idLogger.log(0, idTag, new StringBuilder().append(idPrefix).append(responseId).append(separator).append(SocketState.getPendingMessage()).toString());
                // Only a response to the pending request fills the result table
                if (Objects.equals(responseId, SocketState.getPendingMessage())) {
                    // A new table replaces the old one, so no field from an earlier reply
                    // survives. If the ids differ, sessionTable keeps its previous contents even
                    // though the waiter is still woken in finally.
                    SocketState.sessionTable = new LuaTable();
                    LuaTable table = SocketState.sessionTable;
                    short successKey = (short) (RandomSource.key() ^ 0x619f);
                    short successStep = (short) (RandomSource.key() ^ 0x3ab1);
                    int[] successCodes = new int[13];
                    CodePointIterator successIterator = new CodePointIterator("");
                    int successLength = 0;
                    while (successIterator.hasNext()) {
                        int codePoint = successIterator.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        // Here the shift is mask ^ (2 * key + index * step) and is added to the
                        // value. The resulting key is stored with true as the success marker.
                        successCodes[successLength] = mapper.fromValue((KeyTable.masks[successLength % KeyTable.masks.length] ^ successKey + successKey + successLength * successStep) + value);
                        successLength++;
                    }
                    table.setTable(new String(successCodes, 0, successLength), true);
                    short flagFieldKey = (short) (SeedProvider.key() ^ 0x3d97);
                    short flagFieldStep = (short) (SeedProvider.key() ^ 0x441);
                    int[] flagFieldCodes = new int[12];
                    CodePointIterator flagFieldIterator = new CodePointIterator("");
                    int flagFieldLength = 0;
                    while (flagFieldIterator.hasNext()) {
                        int codePoint = flagFieldIterator.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        flagFieldCodes[flagFieldLength] = mapper.fromValue(mapper.toValue(codePoint) - (KeyTable.masks[flagFieldLength % KeyTable.masks.length] ^ flagFieldLength * flagFieldStep + flagFieldKey));
                        flagFieldLength++;
                    }
                    String flagField = new String(flagFieldCodes, 0, flagFieldLength);
                    // The optional fields are copied only when present, so a matching reply may
                    // yield a table holding just the success marker.
                    if (json.has(flagField)) {
                        String flagKey = KeyTable.decodeName("", (short)(KeyProviderA.key() ^ 0xffffa0b0));
                        short flagValueMask = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbf58);
                        short flagValueStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff9e5);
                        int[] flagValueCodes = new int[12];
                        CodePointIterator flagValueIterator = new CodePointIterator("");
                        int flagValueLength = 0;
                        while (flagValueIterator.hasNext()) {
                            int codePoint = flagValueIterator.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            // (index * step) ^ mask is added to each value. With step 2 and mask
                            // 5, index 1 is raised by 2 ^ 5 = 7.
                            flagValueCodes[flagValueLength] = mapper.fromValue((flagValueLength * flagValueStep ^ flagValueMask) + mapper.toValue(codePoint));
                            flagValueLength++;
                        }
                        String flagValueField = new String(flagValueCodes, 0, flagValueLength);
                        // getBoolean throws if the value cannot be read as a boolean. The catch
                        // block then discards this table, success marker included, and replaces it
                        // with a failure table.
                        SocketState.sessionTable.setTable(flagKey, json.getBoolean(flagValueField));
                    }
                    short textFieldKey = (short) (SeedProvider.key() ^ 0x7ae2);
                    int[] textFieldCodes = new int[5];
                    CodePointIterator textFieldIterator = new CodePointIterator("");
                    int textFieldLength = 0;
                    while (textFieldIterator.hasNext()) {
                        int codePoint = textFieldIterator.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        textFieldCodes[textFieldLength] = mapper.fromValue((KeyTable.masks[textFieldLength % KeyTable.masks.length] ^ textFieldKey + textFieldKey + textFieldLength) + value);
                        textFieldLength++;
                    }
                    String textField = new String(textFieldCodes, 0, textFieldLength);
                    // Presence is tested under one decoded name, while the table key and the JSON
                    // field read are decoded separately below.
                    if (json.has(textField)) {
                        short textKeyKey = (short) (KeyProviderA.key() ^ 0xffffd9ae);
                        int[] textKeyCodes = new int[5];
                        CodePointIterator textKeyIterator = new CodePointIterator("");
                        int textKeyLength = 0;
                        while (textKeyIterator.hasNext()) {
                            int codePoint = textKeyIterator.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            textKeyCodes[textKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (textKeyKey + textKeyLength));
                            textKeyLength++;
                        }
                        String textKey = new String(textKeyCodes, 0, textKeyLength);
                        short textValueKey = (short) (MaskSource.key() ^ 0xffffdf32);
                        short textValueOffset = (short) (MaskSource.key() ^ 0xffffa0ce);
                        int[] textValueCodes = new int[5];
                        CodePointIterator textValueIterator = new CodePointIterator("");
                        int textValueLength = 0;
                        while (textValueIterator.hasNext()) {
                            int codePoint = textValueIterator.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            textValueCodes[textValueLength] = mapper.fromValue(textValueKey + textValueLength + mapper.toValue(codePoint) + textValueOffset);
                            textValueLength++;
                        }
                        String textValueField = new String(textValueCodes, 0, textValueLength);
                        // getString throws if the value field is missing, which again replaces the
                        // whole table with a failure table.
                        SocketState.sessionTable.setTable(textKey, json.getString(textValueField));
                    }
                    String valueField = KeyTable.decodeKey("", (short)(KeyVault.key() ^ 0x5376));
                    // The has check uses valueField, while the value itself is read under the
                    // separately decoded name valueSource.
                    if (json.has(valueField)) {
                        short valueKeyKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9345);
                        int[] valueKeyCodes = new int[4];
                        CodePointIterator valueKeyIterator = new CodePointIterator("");
                        int valueKeyLength = 0;
                        while (valueKeyIterator.hasNext()) {
                            int codePoint = valueKeyIterator.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            valueKeyCodes[valueKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (valueKeyKey + valueKeyKey + valueKeyLength));
                            valueKeyLength++;
                        }
                        String valueKey = new String(valueKeyCodes, 0, valueKeyLength);
                        String valueSource = ReflectUtil.decodeChecked("", (short)(KeyProviderB.key() ^ 0xffffdee4));
                        // toString turns numbers, booleans or nested JSON into text, so Lua always
                        // receives a string for this entry.
                        SocketState.sessionTable.setTable(valueKey, json.get(valueSource).toString());
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or copying, including the LuaError above if it is an
                // Exception, ends up here. A new table is built, so partial results from the try
                // block are dropped.
                SocketState.sessionTable = new LuaTable();
                LuaTable table = SocketState.sessionTable;
                short failedMask = (short) (KeyProviderB.key() ^ 0xffffc4f6);
                short failedStep = (short) (KeyProviderB.key() ^ 0xffffaf5f);
                int[] failedCodes = new int[13];
                CodePointIterator failedIterator = new CodePointIterator("");
                int failedLength = 0;
                while (failedIterator.hasNext()) {
                    int codePoint = failedIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    failedCodes[failedLength] = mapper.fromValue(mapper.toValue(codePoint) - (failedLength * failedStep ^ failedMask));
                    failedLength++;
                }
                // The failure marker is false, set under a key decoded the same way as the success
                // marker's.
                table.setTable(new String(failedCodes, 0, failedLength), false);
                short errorKey = (short) (RandomSource.key() ^ 0x5f75);
                short errorOffset = (short) (RandomSource.key() ^ 0x664a);
                int[] errorCodes = new int[16];
                CodePointIterator errorIterator = new CodePointIterator("");
                int errorLength = 0;
                while (errorIterator.hasNext()) {
                    int codePoint = errorIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    errorCodes[errorLength] = mapper.fromValue(errorKey + errorLength + mapper.toValue(codePoint) - errorOffset);
                    errorLength++;
                }
                // e.getMessage() may be null, and that null is passed on to setTable as is.
                SocketState.sessionTable.setTable(new String(errorCodes, 0, errorLength), e.getMessage());
                KonyApplication.yg().log(2, KeyTable.decodeTag("", (short)(SeedProvider.key() ^ 0x5bcb)), ReflectionUtil2.decodeText("", (short)(KeyProviderA.key() ^ 0xffff9e57)));
                e.printStackTrace();
            } finally {
                // Wake the thread waiting for SocketState.sessionTable
                synchronized(SocketState.lock){
                    // notify must be called while holding SocketState.lock, or it throws
                    // IllegalMonitorStateException. It wakes one waiting thread, whatever happened
                    // above, so a waiter never blocks forever on a parsed message.
                    SocketState.lock.notify();
                }
            }
            // Runs after the finally block, so it is logged only when no exception left that
            // block; the earlier catch does not rethrow.
            KonyLogger doneLogger = KonyApplication.yg();
            String doneTag = ReflectionHelper.decodeText("", (short)(MaskSource.key() ^ 0xffffe517), (short)(MaskSource.key() ^ 0xffffdd79));
            short doneKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff6d2);
            short doneStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff90cf);
            int[] doneCodes = new int[40];
            CodePointIterator doneIterator = new CodePointIterator("");
            int doneLength = 0;
            while (doneIterator.hasNext()) {
                int codePoint = doneIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Same shape as the flag-field loop: mask ^ (index * step + key), lowered from
                // each value.
                doneCodes[doneLength] = mapper.fromValue(mapper.toValue(codePoint) - (KeyTable.masks[doneLength % KeyTable.masks.length] ^ doneLength * doneStep + doneKey));
                doneLength++;
            }
            doneLogger.log(1, doneTag, new String(doneCodes, 0, doneLength));
        } else {
            // Null or empty text is logged at level 2 with the message appended; a null message
            // shows as the text null.
            KonyApplication.yg().log(2, KeyTable.decodeName("", (short)(KeyVault.key() ^ 0x4b58)), StringDecoder.decodeWithKeys("", (short)(RandomSource.key() ^ 0x9ff), (short)(RandomSource.key() ^ 0x22ed)) + message);
        }
    }

    private void handleOpen(Object ... args){
    	// The handshake is cast from index 0, but nothing below reads it.
    	ServerHandshake handshakedata = (ServerHandshake) args[0];
        KonyLogger logger = KonyApplication.yg();
        String openText = StringDecoder.decodeWithShift("", (short)(KeyProviderB.key() ^ 0xffff990d));
        short tagKey = (short) (KeySource.key() ^ 0x45fa);
        int[] tagCodes = new int[20];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            tagCodes[tagLength] = mapper.fromValue(mapper.toValue(codePoint) - (tagKey + tagLength));
            tagLength++;
        }
        String openTag = new String(tagCodes, 0, tagLength);
        logger.log(1, openTag, openText);
        // Builds the first outgoing message from three decoded field names: a type field, an id
        // field holding SocketState.getDeviceId(), and one extra text field.
        JSONObject jQuery = new JSONObject();
        String typeField = StringUnmasker.unmask("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff9287), (short)(MersenneTwisterRandom.nextInt() ^ 0xffff9956));
        short typeKey = (short) (KeyProviderB.key() ^ 0xffffc355);
        int[] typeCodes = new int[16];
        CodePointIterator typeIterator = new CodePointIterator("");
        int typeLength = 0;
        while (typeIterator.hasNext()) {
            int codePoint = typeIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The type value is built by raising each code point by key + index, the inverse
            // direction of the loop that follows.
            typeCodes[typeLength] = mapper.fromValue(typeKey + typeLength + mapper.toValue(codePoint));
            typeLength++;
        }
        String typeValue = new String(typeCodes, 0, typeLength);
        try {
            // put can throw JSONException, so everything from here to the send runs inside the
            // try, and a failure skips both the send and the ready flag.
            jQuery.put(typeField, typeValue);
            short idKey = (short) (SeedProvider.key() ^ 0x2f6a);
            int[] idCodes = new int[8];
            CodePointIterator idIterator = new CodePointIterator("");
            int idLength = 0;
            while (idIterator.hasNext()) {
                int codePoint = idIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                idCodes[idLength] = mapper.fromValue(mapper.toValue(codePoint) - (idKey + idKey + idLength));
                idLength++;
            }
            // The field name is decoded with a shift of twice the key plus the index. With a key
            // of 3, index 1 is lowered by 7.
            jQuery.put(new String(idCodes, 0, idLength), SocketState.getDeviceId());
            String extraField = ReflectUtil.decodeChecked("", (short)(RandomSource.key() ^ 0x1ef));
            short extraKey = (short) (RandomSource.key() ^ 0x6a91);
            int[] extraCodes = new int[6];
            CodePointIterator extraIterator = new CodePointIterator("");
            int extraLength = 0;
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                extraCodes[extraLength] = mapper.fromValue(mapper.toValue(codePoint) - (extraKey ^ extraLength));
                extraLength++;
            }
            jQuery.put(extraField, new String(extraCodes, 0, extraLength));
            // Sends through the client held in SocketState rather than through this instance, so
            // that client must be set before the socket opens.
            SocketState.getClient().send(jQuery.toString());
            // Set only after send returns, so other code never sees the socket as ready before the
            // opening message has gone out.
            SocketState.ready = true;
        } catch (Exception e) {
            KonyLogger errorLogger = KonyApplication.yg();
            short errorKey = (short) (SeedProvider.key() ^ 0x245c);
            short errorOffset = (short) (SeedProvider.key() ^ 0x7219);
            int[] errorCodes = new int[36];
            CodePointIterator errorIterator = new CodePointIterator("");
            int errorLength = 0;
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                errorCodes[errorLength] = mapper.fromValue(mapper.toValue(codePoint) - (errorKey + errorLength) - errorOffset);
                errorLength++;
            }
            // Reuses openTag, decoded before the try, so the failure is logged under the same
            // label as the open notice; SocketState.ready keeps its previous value.
            errorLogger.log(2, openTag, new String(errorCodes, 0, errorLength));
            e.printStackTrace();
        }
    }

	@Override
	public void onClose(int code, String reason, boolean remote) {
		// WebSocketClient calls this when the connection closes. All three close values are
		// forwarded, but handleClose reads only the reason at index 1.
		invoke(WebSocketBridge.ON_CLOSE, code, reason, remote);
	}

	@Override
	public void onError(Exception ex) {
		// The exception is the only argument, matching the cast at index 0 in handleError.
		invoke(WebSocketBridge.ON_ERROR, ex);

	}

	@Override
	public void onMessage(String message) {
		// Each text frame is routed to handleMessage. The lock is notified only for non-empty
		// text, so a waiter depends on the server sending a non-empty reply.
		invoke(WebSocketBridge.ON_MESSAGE, message);
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		// Routes the completed handshake to handleOpen, which sends the opening message and sets
		// the ready flag.
		invoke(WebSocketBridge.ON_OPEN, handshakedata);
	}

}
