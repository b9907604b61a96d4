/*
 * Exposes a script library whose one method runs a query expression on an XmlNodeWrapper, and
 * which also builds those wrappers from native handles. Each public entry point calls dispatch
 * with its own fixed selector, and dispatch picks a branch from the remainder of that selector
 * modulo a runtime value. The static block decodes the method name once; execute checks incoming
 * names against it, and it is the sole entry of methodNames.
 */
package melvoRix.ui;

import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;
import java.util.function.IntBinaryOperator;

public class NativeBridgeLibrary extends JSLibrary {
    private static final String libraryKey;
    private static String namespaceName;
    private static String[] methodNames;

    // Decodes a protected string: each mapped code point is shifted by an offset that depends on its index
    private static String decode(String encoded, int capacity, IntBinaryOperator shift) {
        int[] codePoints = new int[capacity];
        CodePointReader reader = new CodePointReader(encoded);
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[index] = mapper.fromValue(shift.applyAsInt(mapper.toValue(codePoint), index));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    // The selector, reduced by a runtime key, picks the operation to run
    private Object dispatch(int selector, Object... args) {
        // A remainder matching no case label leaves the switch and yields null; Java's % also
        // gives negative remainders for negative operands.
        switch (selector % (PrimeGenerator.generate() ^ 0xda93f36f)) {
            case 1343 -> {
                String methodName = (String) args[0];
                Object[] callArgs = (Object[]) args[1];
                // args holds the method name and the raw call arguments, with the wrapper first
                // and the expression second.
                XmlNodeWrapper node = (XmlNodeWrapper) callArgs[0];
                // Arrow cases never fall through, so any other name, or an empty expression,
                // leaves this case and dispatch returns null.
                if (Objects.equals(methodName.intern(), NativeBridgeLibrary.namespaceName)) {
                    String expression = (String) callArgs[1];
                    // TextUtils.isEmpty is true for null as well as "", so both are logged at
                    // level 0 instead of queried.
                    if (TextUtils.isEmpty(expression)) {
                        KonyLogger logger = KonyApplication.yg();
                        short tagOffset = (short) (KeySource.getKey() ^ 0x3b1b);
                        short tagStep = (short) (KeySource.getKey() ^ 0x259b);
                        logger.log(0, decode("", 18, (value, index) -> (index * tagStep ^ tagOffset) + value),
                                SingleKeyDecoder.decode("", (short) (KeySource.getKey() ^ 0x2a46)));
                    } else {
                        // The query result becomes the single value handed back to the script.
                        return new Object[]{node.query(expression)};
                    }
                }
            }
            case 10 -> {
                Object[] instanceArgs = (Object[]) args[0];
                // createInstance passes the handle boxed as a Long, which is unboxed here.
                long handle = (Long) args[1];
                return new XmlNodeWrapper(instanceArgs[0], handle);
            }
            case 1967 -> {
                // The same static array is returned on every call.
                return methodNames;
            }
            case 1983 -> {
                short nameOffset = (short) (KeySource.getKey() ^ 0x3378);
                return decode("", 20, (value, index) -> value - (nameOffset + index));
            }
        }

        return null;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Each entry point's constant reaches its case label only through the runtime modulus in
        // dispatch.
        return (Object[]) this.dispatch(155393, methodName, args);
    }

    @Override
    public String[] getMethods() {
        return (String[]) this.dispatch(22507);
    }

    @Override
    public String getNameSpace() {
        return (String) this.dispatch(227923);
    }

    /**
     * Lets callers pass any selector straight to dispatch, with the same null result for unmatched
     * remainders.
     */
    public Object invoke(int selector, Object... args) {
        return this.dispatch(selector, args);
    }

    @Override
    public Object createInstance(Object[] args, long handle) {
        return this.dispatch(400540, args, handle);
    }

    static {
        namespaceName = "";
        short nameOffset = (short) (KeyProviderB.getKey() ^ 0xffff9031);
        namespaceName = decode("", 20, (value, index) -> value - (nameOffset + nameOffset + index));
        short keyOffset = (short) (KeySource.getKey() ^ 0x6fd8);
        libraryKey = decode("", 18, (value, index) -> value - (keyOffset + keyOffset + keyOffset + index));
        // Built after namespaceName is decoded, so its single entry is that decoded name.
        methodNames = new String[]{namespaceName};
    }
}
