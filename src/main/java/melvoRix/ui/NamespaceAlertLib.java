/*
 * A JS library whose namespace, command name, log tags and messages are rebuilt at runtime from
 * key sources and CanonDecoder/CharTable code-point shifts. execute compares the interned node
 * name with the decoded command. On a match it requires exactly one LuaTable argument: it logs
 * entry, passes the table as a string array to WidgetBridge2.focusWidget and logs exit; a wrong
 * argument is logged and raised as LuaError 202. Every call that does not throw releases the
 * NativeBridge mask, calls KonyMain.LR and returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class NamespaceAlertLib extends JSLibrary {
	private static final String namespace;
	private static final String launchCommand;

	static {
		int vaultKey = KeyVault.getCachedValue();
		// Mask form of vaultKey XOR 0x2c46.
		short key = (short) (~vaultKey & 0x2c46 | ~0x2c46 & vaultKey);
		int[] codePoints = new int[21];
		CanonDecoder decoder = new CanonDecoder("");
		int count = 0;
		while (decoder.hasNext()) {
			int codePoint = decoder.next();
			CharTable table = CharTable.forCodePoint(codePoint);
			int offset = table.toOffset(codePoint);
			// Cycles through KeyTable.keys by position, so each character gets its own key.
			short tableKey = KeyTable.keys[count % KeyTable.keys.length];
			// adds key and count through xor and carry
			int sum = key;
			// Adds key and count without +. XOR gives the sum bits and the shifted AND gives the
			// carries; for example, 5 and 3 pass through 6/2, then 4/4, then 0/8, ending at 8.
			int carry = count;
			while (carry != 0) {
				int partial = sum ^ carry;
				carry = (carry & sum) << 1;
				sum = partial;
			}
			// The masked expression equals tableKey XOR sum.
			codePoints[count] = table.fromOffset(offset - ((~tableKey | ~sum) & (tableKey | sum)));
			// Equals count + 1: for example, 4 gives 5 + 0 and 5 gives 5 + 1.
			count = (count | 1) + (count & 1);
		}
		namespace = new String(codePoints, 0, count);
		int secondVaultKey = KeyVault.getCachedValue();
		// 0xb84bf743 is the complement of 0x47b408bc, so this equals secondVaultKey XOR
		// 0xb84bf743.
		int mixedKey = (~secondVaultKey | 0x47b408bc) & (0xb84bf743 | secondVaultKey);
		int randomKey = RandomSource.getValue();
		int secondRandomKey = RandomSource.getValue();
		// The first key is randomKey XOR the complement of 0x5871; the second is mixedKey XOR
		// secondRandomKey.
		launchCommand = DoubleKeyDecoder.decode("", (short) (~randomKey & ~0x5871 | 0x5871 & randomKey),
				(short) ((~mixedKey | ~secondRandomKey) & (secondRandomKey | mixedKey)));
	}
	
    @Override
    public String getNameSpace() {
        // Decoded on every call by subtracting key plus position from each offset. The result must
        // fit the 15-slot buffer.
        short key = (short) (ConstantKeys.getValue() ^ 0xffffc2b4);
        int[] codePoints = new int[15];
        CanonDecoder decoder = new CanonDecoder("");
        int count = 0;
        while (decoder.hasNext()) {
            int codePoint = decoder.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            // For example, with key 10, position 2 subtracts 12 from that code point's table
            // offset.
            codePoints[count] = table.fromOffset(table.toOffset(codePoint) - (key + count));
            count++;
        }
        return new String(codePoints, 0, count);
    }

	@Override
	public Object[] execute(String parentNodeName, Object[] params) {
		String nodeName = parentNodeName.intern();
		short addKey = (short) (KeyVault.getCachedValue() ^ 0x57f9);
		short subtractKey = (short) (KeyVault.getCachedValue() ^ 0x23e0);
		int[] codePoints = new int[5];
		CanonDecoder decoder = new CanonDecoder("");
		int count = 0;
		while (decoder.hasNext()) {
			int codePoint = decoder.next();
			CharTable table = CharTable.forCodePoint(codePoint);
			// Each offset gains addKey minus subtractKey plus position, and the key source is read
			// once for each key.
			codePoints[count] = table.fromOffset(addKey + count + table.toOffset(codePoint) - subtractKey);
			count++;
		}
		// parentNodeName cannot be null here, because intern would already have thrown.
		if (Objects.equals(nodeName, new String(codePoints, 0, count))) {
			// The length is tested first, so params[0] is read only when exactly one argument
			// exists.
			if (params.length != 1 || params[0] == LuaNil.nil || !(params[0] instanceof LuaTable)) {
				KonyLogger logger = KonyApplication.yg();
				String tag = DualKeyDecoder.decode("", (short) (MaskSource.getValue() ^ 0x4222),
						(short) (MaskSource.getValue() ^ 0x181a));
				short messageKey = (short) (OffsetSource.getValue() ^ 0xfffffc64);
				int[] messageCodePoints = new int[52];
				CanonDecoder messageDecoder = new CanonDecoder("");
				int messageCount = 0;
				while (messageDecoder.hasNext()) {
					int codePoint = messageDecoder.next();
					CharTable table = CharTable.forCodePoint(codePoint);
					messageCodePoints[messageCount] = table.fromOffset(table.toOffset(codePoint)
							- (messageKey + messageKey + messageKey + messageCount));
					messageCount++;
				}
				logger.log(1, tag, new String(messageCodePoints, 0, messageCount));
				short xorKey = (short) (PivotSource.getValue() ^ 0xfffff0ad);
				short stepKey = (short) (PivotSource.getValue() ^ 0xffff901d);
				int[] errorCodePoints = new int[17];
				CanonDecoder errorDecoder = new CanonDecoder("");
				int errorCount = 0;
				while (errorDecoder.hasNext()) {
					int codePoint = errorDecoder.next();
					CharTable table = CharTable.forCodePoint(codePoint);
					// Multiplication binds tighter than ^, so the added value is (position *
					// stepKey) XOR xorKey.
					errorCodePoints[errorCount] = table.fromOffset((errorCount * stepKey ^ xorKey) + table.toOffset(codePoint));
					errorCount++;
				}
				String errorName = new String(errorCodePoints, 0, errorCount);
				String errorMessage = SingleKeyDecoder.decode("",
						(short) (PivotSource.getValue() ^ 0xfffff3f2));
				// Uses the same error code, 202, as the other automation library.
				throw new LuaError(202, errorName, errorMessage);
			}
			KonyLogger logger = KonyApplication.yg();
			String enterMessage = KeyTable.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x53cc));
			short tagKey = (short) (SeedProvider.getValue() ^ 0x4439);
			int[] tagCodePoints = new int[21];
			CanonDecoder tagDecoder = new CanonDecoder("");
			int tagCount = 0;
			while (tagDecoder.hasNext()) {
				int codePoint = tagDecoder.next();
				CharTable table = CharTable.forCodePoint(codePoint);
				// Adds tagKey XOR position; the decoded tag is reused for the exit log below.
				tagCodePoints[tagCount] = table.fromOffset((tagKey ^ tagCount) + table.toOffset(codePoint));
				tagCount++;
			}
			String tag = new String(tagCodePoints, 0, tagCount);
			logger.log(1, tag, enterMessage);
			// NativeBridge.toStringArray converts the LuaTable argument before
			// WidgetBridge2.focusWidget receives it.
			WidgetBridge2.focusWidget(NativeBridge.toStringArray(params[0]));
			KonyLogger exitLogger = KonyApplication.yg();
			short baseKey = (short) (KeyVault.getCachedValue() ^ 0x5e6d);
			short stepKey = (short) (KeyVault.getCachedValue() ^ 0x730a);
			int[] exitCodePoints = new int[17];
			CanonDecoder exitDecoder = new CanonDecoder("");
			int exitCount = 0;
			while (exitDecoder.hasNext()) {
				int codePoint = exitDecoder.next();
				CharTable table = CharTable.forCodePoint(codePoint);
				int offset = table.toOffset(codePoint);
				exitCodePoints[exitCount] = table.fromOffset(
						(KeyTable.keys[exitCount % KeyTable.keys.length] ^ baseKey + baseKey + exitCount * stepKey) + offset);
				exitCount++;
			}
			exitLogger.log(1, tag, new String(exitCodePoints, 0, exitCount));
		}
		// Reached both after a successful match and when the name matches nothing.
		ResourceCleaner.release(NativeBridge.getMask());
		KonyMain.LR();
		return null;
	}

}
