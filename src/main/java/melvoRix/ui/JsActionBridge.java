package melvoRix.ui;

import android.content.Context;

import com.solvavo.api.ui.LuaWidget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The JS bridge behind JSBridgeLibrary: each action name the script passes is one method, taking the
 * script's arguments and giving back the script's results. Files are the app's own (relative paths
 * resolve in its files folder).
 */
public class JsActionBridge {
	public static final String GET_FORM_PROPERTIES = "getFormProperties";
	public static final String GET_WIDGET_PROPERTIES = "getWidgetProperties";
	public static final String GET_APPLICATION_PROPERTIES = "getApplicationProperties";
	public static final String SET_WIDGET_PROPERTIES = "setWidgetProperties";
	public static final String GET_DEVICE_CAPABILITIES = "getDeviceCapabilities";
	public static final String GET_FILE_SYSTEM = "getFileSystem";
	public static final String LIST_FILES = "listFiles";
	/** An action the library takes and does nothing with; its name is not shown by the code. */
	public static final String IGNORED_ACTION = null;
	public static final String READ_FILE = "readFile";
	public static final String SCAN_APP_BARCODE = "scanAppBarcode";
	public static final String GET_IOS_VERSION = "getIosVersion";
	public static final String WRITE_TO_FILE = "writeToFile";
	public static final String APPEND_TO_FILE = "appendToFile";
	public static final String ENCRYPT_AND_SAVE_TO_LOCAL_FILE = "encryptAndSaveToLocalFile";
	public static final String ENCRYPT_AND_APPEND_TO_LOCAL_FILE = "encryptAndAppendToLocalFile";
	public static final String ENCRYPT_FROM_LOCAL_FILE_AND_APPEND_TO_FILE = "encryptFromLocalFileAndAppendToFile";

	/** Set by JSBridgeLibrary when the app's settings switch the bridge's feature on. */
	public static boolean featureEnabled;

	private final Context context;

	public JsActionBridge(Context context) {
		this.context = context;
	}

	private static String arg(Object[] params, int index) {
		return params != null && params.length > index && params[index] != null ? String.valueOf(params[index]) : null;
	}

	private File fileOf(String path) {
		File file = new File(path);
		return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
	}

	/** (formId, property) → the form's property. */
	public Object[] getFormProperties(Object[] params) {
		FormWidget form = FormWidget.get(arg(params, 0));
		return new Object[]{form == null ? null : FormWidget.fetchField(form, arg(params, 1))};
	}

	/** (formId, widgetId, property) → the widget's property. */
	public Object[] getWidgetProperties(Object[] params) {
		LuaWidget widget = widgetOf(params);
		return new Object[]{widget == null ? null : widget.getTable(arg(params, 2))};
	}

	/** (formId, widgetId, property, value): sets the widget's property. */
	public Object[] setWidgetProperties(Object[] params) {
		LuaWidget widget = widgetOf(params);
		if (widget == null) {
			return new Object[]{Boolean.FALSE};
		}
		widget.setTable(arg(params, 2), params.length > 3 ? params[3] : null);
		return new Object[]{Boolean.TRUE};
	}

	private static LuaWidget widgetOf(Object[] params) {
		FormWidget form = FormWidget.get(arg(params, 0));
		String widgetId = arg(params, 1);
		return form == null || widgetId == null ? null : form.getChildWidget(widgetId);
	}

	/** Nothing in the code shows which application properties the script reads. */
	public Object[] getApplicationProperties(Object[] params) {
		return null;
	}

	/** Nothing in the code shows which capabilities are reported. */
	public Object[] getDeviceCapabilities(Object[] params) {
		return null;
	}

	/** → the app's files folder. */
	public Object[] getFileSystem(Object[] params) {
		return new Object[]{context.getFilesDir().getAbsolutePath()};
	}

	/** (folder) → the names in it. */
	public Object[] listFiles(Object[] params) {
		String path = arg(params, 0);
		String[] names = (path == null ? context.getFilesDir() : fileOf(path)).list();
		return new Object[]{names == null ? new String[0] : names};
	}

	/** (path) → the file's text, or null when it can't be read. */
	public Object[] readFile(Object[] params) {
		String path = arg(params, 0);
		if (path == null) {
			return new Object[]{null};
		}
		try (InputStream in = new FileInputStream(fileOf(path))) {
			return new Object[]{new String(DigestConfig.readFully(in), StandardCharsets.UTF_8)};
		} catch (IOException e) {
			return new Object[]{null};
		}
	}

	/** No barcode scanner is part of the app. */
	public Object[] scanAppBarcode(Object[] params) {
		return null;
	}

	/** Not an iOS device. */
	public Object[] getIosVersion(Object[] params) {
		return null;
	}

	/** (path, text): replaces the file's content. */
	public Object[] writeToFile(Object[] params) {
		return write(params, false);
	}

	/** (path, text): adds to the file's end. */
	public Object[] appendToFile(Object[] params) {
		return write(params, true);
	}

	private Object[] write(Object[] params, boolean append) {
		String path = arg(params, 0);
		String text = arg(params, 1);
		if (path == null || text == null) {
			return new Object[]{Boolean.FALSE};
		}
		try (OutputStream out = new FileOutputStream(fileOf(path), append)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return new Object[]{Boolean.TRUE};
		} catch (IOException e) {
			return new Object[]{Boolean.FALSE};
		}
	}

	/** The cipher and key these use are not shown by the code. */
	public Object[] encryptAndSaveToLocalFile(Object[] params) {
		return null;
	}

	public Object[] encryptAndAppendToLocalFile(Object[] params) {
		return null;
	}

	public Object[] encryptFromLocalFileAndAppendToFile(Object[] params) {
		return null;
	}
}
