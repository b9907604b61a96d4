/*
 * Deserializes objects while reconciling each stream class descriptor with the locally loaded
 * class. readClassDescriptor delegates to resolveClassDescriptor, which reads the stream's
 * descriptor and may rewrite its class name before loading the class. When the local class's
 * serialVersionUID differs, the local descriptor is returned. A class that cannot be loaded is
 * logged and the stream descriptor is kept; any other throwable propagates unchecked through
 * sneakyThrow.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An {@code ObjectInputStream} that resolves each read class descriptor against the
 * locally loaded class, remapping certain class names and preferring the local
 * descriptor when the serialVersionUID differs.
 */
public class FilteringObjectInputStream extends ObjectInputStream {

	private final static String encodedPrefix;

	static {
		int offsetKey = OffsetSource.getValue();
		int maskKey = MaskSource.getValue();
		encodedPrefix = SystemUtil.decodeString("",
				(short) ((~maskKey | 0xffffe4c3) & (maskKey | 0x1b3c)),
				(short) ((~offsetKey & 0x991eb41b | 0x66e14be4 & offsetKey) ^ MaskSource.getValue()));
	}

	public FilteringObjectInputStream(InputStream inputStream)
			throws IOException {
		super(inputStream);
	}


    /**
	 * Reads the class descriptor and matches it against the local class; if the local
	 * class cannot be found, the read descriptor is returned unchanged.
	 */
    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        // Passes a fixed index; resolveClassDescriptor does its work only when that index modulo a
        // key-derived value equals 3, and otherwise returns null.
        ObjectStreamClass descriptor = (ObjectStreamClass) resolveClassDescriptor(349183);
        return descriptor;
    }

	
    
    private Object resolveClassDescriptor(final int encodedIndex, final Object ...varArg) {
    	try {
    		if (encodedIndex % (RandomSource.getValue() ^ 0xda93f36f) != 3) {
    			return null;
    		}
			// The stream descriptor is read first; every later step, including the fallbacks,
			// works on it.
			ObjectStreamClass descriptor = super.readClassDescriptor();

			String className = descriptor.getName();

			// The rename applies only to names that start with one decoded prefix, do not end with
			// a decoded suffix, and have fewer than 4 characters after index 16.
			if (className.startsWith(KeyTable.decodeWithOffset("", (short) (ConstantKeys.getValue() ^ 0xfffff435)))
					&& !className.endsWith(KeyTable.decodeWithMask("", (short) (SeedProvider.getValue() ^ 0x1743))) && className.substring(16).length() < 4) {
				final short rotation = (short) (RandomSource.getValue() ^ 0xffff8130);
				int[] codePoints = new int[32];
				CanonDecoder decoder = new CanonDecoder("");
				int count = 0;
				while (decoder.hasNext()) {
					int codePoint = decoder.next();
					CharTable table = CharTable.forCodePoint(codePoint);
					// Each code point is shifted within its CharTable by three times the rotation
					// plus its position. The buffer holds at most 32 code points.
					codePoints[count] = table.fromOffset(rotation + rotation + rotation + count + table.toOffset(codePoint));
					count++;
				}
				className = new String(codePoints, 0, count);
			}

			Class<?> contextualClazz;
			try {
				contextualClazz = Class.forName(className);
			} catch (final ClassNotFoundException e) {
				// The log message joins a decoded lead-in, the stream's class name and the
				// exception message, and is logged at level 2.
				KonyLogger logger = KonyApplication.yg();
				StringBuilder builder = new StringBuilder();
				short key = (short) (RandomSource.getValue() ^ 0xffffefef);
				int[] codePoints = new int[19];
				CanonDecoder decoder = new CanonDecoder("");
				int count = 0;
				while (decoder.hasNext()) {
					int codePoint = decoder.next();
					CharTable table = CharTable.forCodePoint(codePoint);
					codePoints[count] = table.fromOffset(table.toOffset(codePoint) - (key ^ count));
					count++;
				}
				String message = builder.append(new String(codePoints, 0, count)).append(descriptor.getName()).append("")
						.append(e.getMessage()).toString();
				logger.log(2, PairKeyDecoder.decode("", (short) (ShiftSource.getValue() ^ 0x4070),
						(short) (ShiftSource.getValue() ^ 0x2907)), message);
				// Keeping the stream descriptor lets deserialization continue instead of failing
				// at this step.
				return descriptor;
			}
			// lookup returns null for classes that are not Serializable; the check below skips
			// those.
			final ObjectStreamClass contextualDesc = ObjectStreamClass.lookup(contextualClazz);

			if (contextualDesc != null) {
				final long contextualUID = contextualDesc.getSerialVersionUID();
				if (descriptor.getSerialVersionUID() != contextualUID) {
					// Returning the local descriptor gives it the local serialVersionUID, so the
					// stream's value no longer conflicts with the loaded class.
					return contextualDesc;
				}
			}
			return descriptor;
    	} catch (Throwable thrown) {
    		// Rethrows the original throwable unwrapped, checked IOException and
    		// ClassNotFoundException included.
    		throw sneakyThrow(thrown);
    	}
	}

	public Object invoke(int ignored, Object ... varargs) {
		return resolveClassDescriptor(ignored, varargs);

	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
