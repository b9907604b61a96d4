/*
 * Routes script calls by name. Two names are ignored, one returns a widget's property info, and
 * all others go to a delegate library created by the first constructor call. The names are decoded
 * once in the static initializer, before any call.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

import java.util.Objects;

public class WidgetLibrary extends JSLibrary {
	public static final String libraryId;
	/**
	 * Static, so every instance shares the one delegate built by the first constructor call.
	 */
	private static Library delegate = null;
	private static String propertyKey = "";
	private static String skipNameA = "";
	private static String skipNameB = "";

	static {
		propertyKey = ReflectionUtil3.decode("", (short) (PcgRandom.value() ^ 0xFFFF94B4), (short) (PcgRandom.value() ^ 0xFFFFBF36));
		skipNameA = Reflector.decode("", (short) (RandomSource.value() ^ 0xAFD), (short) (RandomSource.value() ^ 0x5BE2));
		skipNameB = ReflectUtil.decodeString("", (short) (KeyVault.value() ^ 0x12DD));
		libraryId = LabelDecoder.decode("", (short) (SeedProvider.value() ^ 0xBA), (short) (SeedProvider.value() ^ 0x59AC));
	}

	public WidgetLibrary() {
		if (delegate != null) return;
		delegate = LuaBridgeLibrary.newVdLibrary();
	}

	@Override
	public final Object[] execute(String paramName, Object[] paramaArgs) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
		// paramName must be non-null, or intern throws NullPointerException.
		paramName = paramName.intern();

		if (Objects.equals(paramName, skipNameA) || Objects.equals(paramName, skipNameB)) {
			return null;
		}
		if (Objects.equals(paramName, propertyKey)) {
			// Returns null when the first argument is missing or is not a LuaWidget. Otherwise it
			// returns a one-element array holding that widget's properties info.
			if (paramaArgs != null && paramaArgs.length > 0) {
				Object object = paramaArgs[0];
				if (object instanceof LuaWidget) {
					return new Object[]{((LuaWidget) object).getPropertiesInfo()};
				}
			}
			return null;
		}

		return delegate.execute(paramName, paramaArgs);
	}

	@Override
	public String getNameSpace() {
		return KeyTable.decodeName("", (short) (KeyProviderA.value() ^ 0xFFFFA5AB));
	}
}
