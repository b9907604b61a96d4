/*
 * Connects a WebView's chrome callbacks to the KonyWeb widget that owns it. It handles
 * file-chooser requests, geolocation prompts, full-screen custom views, the video loading
 * indicator, progress reports and database quota. Most state lives on the widget and is read and
 * written through KonyWeb's static accessors: the pending upload callback, the capture directory
 * and URI, and the custom-view container and its callback. File-chooser paths store the WebView
 * callback on the widget and build a chooser Intent, sometimes attaching a camera Intent aimed at
 * a newly named image file, before passing the chooser to KonyMain.Wl. Geolocation prompts build
 * an AlertDialog whose two buttons, cancel action and checkbox all report to one
 * GeoPermissionListener; custom views are wrapped in a black FrameLayout on the activity decor
 * view and removed by onHideCustomView.
 */
package melvoRix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyWeb;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Bound to one KonyWeb for its whole life, since that field is final. The only state kept on this
 * object itself is the open geolocation dialog and the back-press function; everything else lives
 * on the widget.
 */
public final class KonyWebChromeClient extends WebChromeClient {
	/**
	 * Owning widget. Every KonyWeb.xx(web, ...) call below reads or writes state kept per widget,
	 * so two clients on different widgets never share capture files or custom views.
	 */
	final KonyWeb web;

	private final String emptyTitle = "";
	private final String emptyMessage = "";
	private final String emptyPositiveLabel = "";
	private final String emptyNegativeLabel = "";
	private final String emptyHint = "";

	/**
	 * Geolocation dialog that is showing now, or null. It is replaced each time a prompt is shown
	 * and cleared when the WebView asks to hide the prompt.
	 */
	private AlertDialog activeDialog = null;
	/**
	 * Set as the activity's back-press callback while a custom view is full-screen. It is created
	 * once so that the same instance can be installed in onShowCustomView and later replaced by
	 * null in onHideCustomView.
	 */
	Function hideCustomViewFunction2;

	public KonyWebChromeClient(KonyWeb web) {
		this.web = web;
		// The function receives this client at construction, so it is tied to this instance rather
		// than to whichever client is current.
		hideCustomViewFunction2 = new HideCustomViewFunction2(this);
	}

	/**
	 * Adds a camera Intent to an existing file chooser, then either launches the chooser at once
	 * or defers to a permission request. The steps run in order: find the base storage directory,
	 * make or reuse the widget's capture directory, name an image file, get a content URI for it,
	 * then build the capture Intent. Any failure, including a reflective lookup that finds no such
	 * class or method, is rethrown unchecked through rethrow.
	 */
	private void launchCaptureChooser(Intent chooser) {
		try {
			Context context = KonyMain.getAppContext();
			short classKey = (short) (KeySeed.value() ^ 0x29aa);
			short classShift = (short) (KeySeed.value() ^ 0x48d);
			int[] classChars = new int[23];
			// Each name in this method is rebuilt the same way: every code point is turned into an
			// index by its CharCodec, shifted by a key plus its position, and turned back. The
			// character at position i gets index + classKey + i - classShift, so each later
			// character is moved one step further than the one before.
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				classChars[classLength] = codec.fromIndex(classKey + classLength + codec.toIndex(codePoint) - classShift);
				classLength++;
			}
			Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			short methodKey = (short) (SaltSeed.value() ^ 0x6672);
			int[] methodChars = new int[11];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				methodChars[methodLength] = codec.fromIndex(methodKey + methodKey + methodLength + codec.toIndex(codePoint));
				methodLength++;
			}
			// Zero-argument method looked up on the resolved class and called on the application
			// context; its result is cast to File below and serves as the base storage directory.
			Method storageDirMethod = contextClass.getMethod(new String(methodChars, 0, methodLength), noTypes);
			Object storageDirResult;
			try {
				storageDirMethod.setAccessible(true);
				storageDirResult = storageDirMethod.invoke(context, noArgs);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the exception the target method
				// itself threw, not InvocationTargetException.
				throw e.getCause();
			}
			File storageDir = (File) storageDirResult;
			long timeStamp = System.currentTimeMillis();
			// The capture directory is made only once per widget and reused; later captures only
			// add files to it.
			if (KonyWeb.xg(web) == null) {
				String folderName = CaptureSettings.folderName();
				short markerKey = (short) (MaskSeed.value() ^ 0xffffe691);
				int[] markerChars = new int[1];
				CodePointReader markerReader = new CodePointReader("");
				int markerLength = 0;
				while (markerReader.hasNext()) {
					int codePoint = markerReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					markerChars[markerLength] = codec.fromIndex((markerKey ^ markerLength) + codec.toIndex(codePoint));
					markerLength++;
				}
				// When the configured folder name equals the rebuilt marker, the directory is just
				// the timestamp under storage. Otherwise it is folder/timestamp; for example
				// folder "x" at 1700 ms gives storage/x/1700.
				String imgFileNamePrefix = Objects.equals(folderName, new String(markerChars, 0, markerLength))
						? Long.toString(timeStamp)
						: folderName + File.separator + timeStamp;
				KonyWeb.Jv(web, new File(storageDir + File.separator + imgFileNamePrefix));
				// mkdirs also creates missing parents; its boolean result is not checked, so a
				// directory that already exists does not stop the flow.
				KonyWeb.xg(web).mkdirs();
			}
			// File path is the capture directory, a separator, a rebuilt prefix, the timestamp and
			// a rebuilt suffix. When the directory was just created, the directory and the file
			// share the same timestamp.
			StringBuilder pathBuilder = new StringBuilder().append(KonyWeb.xg(web)).append(File.separator)
					.append(TextUnmasker.decode("", (short) (ShiftSeed.value() ^ 0xffffc5ee),
							(short) (ShiftSeed.value() ^ 0xfffff38e)))
					.append(timeStamp);
			short suffixKey = (short) (OffsetSeed.value() ^ 0x66dc);
			short suffixStep = (short) (OffsetSeed.value() ^ 0x3f8c);
			int[] suffixChars = new int[4];
			CodePointReader suffixReader = new CodePointReader("");
			int suffixLength = 0;
			while (suffixReader.hasNext()) {
				int codePoint = suffixReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// The key here also depends on CipherTable.table, taken at position i modulo the
				// table length, so the table repeats for names longer than itself.
				suffixChars[suffixLength] = codec.fromIndex(codec.toIndex(codePoint)
						- (CipherTable.table[suffixLength % CipherTable.table.length] ^ suffixLength * suffixStep + suffixKey));
				suffixLength++;
			}
			String imgFilePath = pathBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
			File imgFile = new File(imgFilePath);
			AppLogger logger = KonyApplication.yg();
			StringBuilder messageBuilder = new StringBuilder();
			short messageKey = (short) (PadSeed.value() ^ 0xffff9dd3);
			int[] messageChars = new int[14];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				messageChars[messageLength] = codec.fromIndex(codec.toIndex(codePoint)
						- (messageKey + messageKey + messageKey + messageLength));
				messageLength++;
			}
			String logMessageStr = messageBuilder.append(new String(messageChars, 0, messageLength))
					.append(imgFile.toString()).toString();
			short tagKey = (short) (ShiftSeed.value() ^ 0xffffb254);
			short tagStep = (short) (ShiftSeed.value() ^ 0xffffd381);
			int[] tagChars = new int[7];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				tagChars[tagLength] = codec.fromIndex((tagLength * tagStep ^ tagKey) + codec.toIndex(codePoint));
				tagLength++;
			}
			// Logs the chosen file path at level 0 under a rebuilt tag, before any URI is made, so
			// the path shows up in the log even if the later steps fail.
			logger.log(0, new String(tagChars, 0, tagLength), logMessageStr);
			Context uriContext = KonyMain.getAppContext();
			Context authorityContext = KonyMain.getAppContext();
			short authorityClassKey = (short) (ShiftSeed.value() ^ 0xffffb3ff);
			int[] authorityClassChars = new int[23];
			CodePointReader authorityClassReader = new CodePointReader("");
			int authorityClassLength = 0;
			while (authorityClassReader.hasNext()) {
				int codePoint = authorityClassReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				int index = codec.toIndex(codePoint);
				authorityClassChars[authorityClassLength] = codec.fromIndex(
						(CipherTable.table[authorityClassLength % CipherTable.table.length]
								^ authorityClassKey + authorityClassKey + authorityClassLength) + index);
				authorityClassLength++;
			}
			// Second reflective lookup; the String it returns is used as the FileProvider
			// authority for the content URI.
			Class<?> authorityClass = Class.forName(new String(authorityClassChars, 0, authorityClassLength));
			Class[] authorityTypes = new Class[0];
			Object[] authorityArgs = new Object[0];
			short authorityMethodKey = (short) (NonceSeed.value() ^ 0x156);
			int[] authorityMethodChars = new int[14];
			CodePointReader authorityMethodReader = new CodePointReader("");
			int authorityMethodLength = 0;
			while (authorityMethodReader.hasNext()) {
				int codePoint = authorityMethodReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				authorityMethodChars[authorityMethodLength] = codec.fromIndex(codec.toIndex(codePoint)
						- (authorityMethodKey + authorityMethodLength));
				authorityMethodLength++;
			}
			Method authorityMethod = authorityClass.getMethod(
					new String(authorityMethodChars, 0, authorityMethodLength), authorityTypes);
			Object authorityResult;
			try {
				authorityMethod.setAccessible(true);
				authorityResult = authorityMethod.invoke(authorityContext, authorityArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// FileProvider.getUriForFile throws IllegalArgumentException when the file is outside
			// the provider's configured paths; here that is turned into an unchecked rethrow. The
			// URI is stored on the widget with gv and read back through yg just below.
			KonyWeb.gv(web, FileProvider.getUriForFile(uriContext, (String) authorityResult, imgFile));
			short actionKey = (short) (ShiftSeed.value() ^ 0xfffff9fe);
			short actionShift = (short) (ShiftSeed.value() ^ 0xffff9e79);
			int[] actionChars = new int[34];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				actionChars[actionLength] = codec.fromIndex(actionKey + actionLength + codec.toIndex(codePoint) + actionShift);
				actionLength++;
			}
			String captureAction = new String(actionChars, 0, actionLength);
			Intent captureIntent = new Intent(captureAction);
			Uri captureUri = KonyWeb.yg(web);
			// Attaches the stored capture URI under a rebuilt extra key, so the camera app writes
			// its image to that file.
			captureIntent.putExtra(CipherTable.unshift("", (short) (ShiftSeed.value() ^ 0xffffa263)), captureUri);
			// When checkGroup(4) returns 50002, the capture Intent is put into the chooser as an
			// extra holding a one-element Parcelable array and launched at once. Otherwise
			// requestGroup is handed a ShareIntentCallback holding both Intents, and nothing is
			// launched here.
			if (PermissionManager.checkGroup(4) == 50002) {
				short extraKey = (short) (PadSeed.value() ^ 0xfffff3e5);
				int[] extraChars = new int[36];
				CodePointReader extraReader = new CodePointReader("");
				int extraLength = 0;
				while (extraReader.hasNext()) {
					int codePoint = extraReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					extraChars[extraLength] = codec.fromIndex(codec.toIndex(codePoint) - (extraKey + extraKey + extraLength));
					extraLength++;
				}
				chooser.putExtra(new String(extraChars, 0, extraLength), new Parcelable[] { captureIntent });
				// Launches through KonyMain.Wl with Xg(web). onShowFileChooser calls web.nQ()
				// beforehand whenever Xg(web) is null.
				KonyMain.Wl(chooser, KonyWeb.Xg(web));
			} else {
				PermissionManager.requestGroup(4, new ShareIntentCallback(this, chooser, captureIntent));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Body of the geolocation dialog: a message line and a checkbox in a vertical LinearLayout. It
	 * returns null when there is no activity context, and the dialog then gets a null view. The
	 * text views use the widget's context from zg, while the layout uses the activity context.
	 */
	private View buildConfirmView(final String origin, GeoPermissionListener listener) {
		if (KonyMain.getActivityContext() == null) {
			return null;
		}
		LinearLayout layout = new LinearLayout(KonyMain.getActivityContext());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(linearParams);

		final TextView message = new TextView(KonyWeb.zg(web));
		// Padding of 10 dp converted to pixels by SkinStyle, the same amount on all four sides.
		int padding = SkinStyle.dpToPx(10);
		message.setPadding(padding, padding, padding, padding);
		String hint = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[] { "" });
		// The origin is followed by the trimmed hint when the lookup returns a non-empty string;
		// for example origin X and hint " asks " give "X asks". A null or empty hint leaves the
		// origin alone.
		message.setText((hint != null && hint.length() > 0) ? (origin + " " + hint.trim()) : (origin + ""));

		CheckBox checkBox = new CheckBox(KonyWeb.zg(web));
		String checkBoxLabel = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext())
				.findEntry(new Object[] { "" });
		checkBox.setText((checkBoxLabel != null && checkBoxLabel.length() > 0) ? checkBoxLabel.trim() : "");
		// Checkbox changes go to the same GeoPermissionListener that handles the buttons and
		// cancel, so it sees the box state before a button is pressed.
		checkBox.setOnCheckedChangeListener(listener);

		layout.addView(message);
		layout.addView(checkBox);
		return layout;
	}

	/**
	 * Custom dialog title: bold text, centred both ways, large text appearance, with 10 dp
	 * padding. The text comes from a preference lookup, trimmed, or stays empty when the lookup
	 * gives null or an empty string.
	 */
	private View buildTitleView() {
		final TextView titleView = new TextView(KonyWeb.zg(web));
		int padding = SkinStyle.dpToPx(10);
		titleView.setPadding(padding, padding, padding, padding);
		titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		TextViewHelper.setTextAppearance(titleView, android.R.style.TextAppearance_Large);

		String mTitle = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[] { "" });
		titleView.setText((mTitle != null && mTitle.length() > 0) ? mTitle.trim() : "");
		return titleView;
	}

	/**
	 * Entry point for the single-URI upload callback; it passes fixed arguments on to openChooser,
	 * which records the callback on the widget.
	 */
	public void openFileChooserDefault(ValueCallback<Uri> uploadMsg) throws Throwable {
		openChooser(uploadMsg, "", "");
	}

	/**
	 * Ignores acceptType and passes the same fixed arguments as openFileChooserDefault, so both
	 * entry points produce the same chooser.
	 */
	public void openFileChooserAccept(ValueCallback<Uri> uploadMsg, String acceptType) throws Throwable {
		openChooser(uploadMsg, "", "");
	}

	/**
	 * Makes an indeterminate large ProgressBar on first use and caches it on the widget with vv.
	 * Later calls return the same view instead of making a new one.
	 */
	@Override
	public View getVideoLoadingProgressView() {
		if (KonyWeb.tg(web) == null) {
			KonyWeb.vv(web, new ProgressBar(KonyWeb.zg(web), null,
					android.R.attr.progressBarStyleLarge));
			((ProgressBar) KonyWeb.tg(web)).setIndeterminate(true);
			KonyWeb.tg(web).setVisibility(View.VISIBLE);
		}
		return KonyWeb.tg(web);
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
			long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
		super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		// Grants exactly the estimated database size the page asked for, after the default
		// handling, so the page is never limited to the old quota.
		quotaUpdater.updateQuota(estimatedDatabaseSize);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
		// Dialog.cancel also fires the builder's cancel listener, so GeoPermissionListener is
		// notified when the WebView withdraws the prompt.
		if (activeDialog != null) {
			activeDialog.cancel();
			activeDialog = null;
		}
	}

	/**
	 * Shows a dialog asking whether the origin may use location. Without an activity context it
	 * returns before making a listener, and the GeolocationPermissions callback is not invoked
	 * from here.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		try {
			super.onGeolocationPermissionsShowPrompt(origin, callback);

			if (KonyMain.getActivityContext() == null) {
				return;
			}

			GeoPermissionListener listener = new GeoPermissionListener(this, origin, callback);
			AlertDialog.Builder builder;
			int dialogStyleId;

			// When KonyMain.vy is at least 22, a dialog theme is looked up by name in the app's
			// own package. Resources.getIdentifier returns 0 when no such resource exists, and a 0
			// falls through to the default builder below, just as the other branch does.
			if (KonyMain.vy >= 22) {
				Context context = KonyWeb.zg(web);
				Class<?> contextClass = Class.forName(StringUnmasker.decode("", (short) (KeySeed.value() ^ 0x65ba)));
				Class[] noTypes = new Class[0];
				Object[] noArgs = new Object[0];
				short resourcesKey = (short) (StepSeed.value() ^ 0xffffe14a);
				int[] resourcesChars = new int[12];
				CodePointReader resourcesReader = new CodePointReader("");
				int resourcesLength = 0;
				while (resourcesReader.hasNext()) {
					int codePoint = resourcesReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					resourcesChars[resourcesLength] = codec.fromIndex(codec.toIndex(codePoint) - (resourcesKey ^ resourcesLength));
					resourcesLength++;
				}
				// Zero-argument method on the widget's context; its result is cast to Resources
				// and used for the theme lookup.
				Method resourcesMethod = contextClass.getMethod(new String(resourcesChars, 0, resourcesLength), noTypes);
				Object resourcesResult;
				try {
					resourcesMethod.setAccessible(true);
					resourcesResult = resourcesMethod.invoke(context, noArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources resources = (Resources) resourcesResult;
				Context packageContext = KonyWeb.zg(web);
				short packageClassKey = (short) (OffsetSeed.value() ^ 0x1d29);
				short packageClassShift = (short) (OffsetSeed.value() ^ 0x5206);
				int[] packageClassChars = new int[23];
				CodePointReader packageClassReader = new CodePointReader("");
				int packageClassLength = 0;
				while (packageClassReader.hasNext()) {
					int codePoint = packageClassReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					packageClassChars[packageClassLength] = codec.fromIndex(codec.toIndex(codePoint)
							- (packageClassKey + packageClassLength) - packageClassShift);
					packageClassLength++;
				}
				Class<?> packageClass = Class.forName(new String(packageClassChars, 0, packageClassLength));
				Class[] packageTypes = new Class[0];
				Object[] packageArgs = new Object[0];
				short packageMethodKey = (short) (KeySeed.value() ^ 0x7789);
				short packageMethodShift = (short) (KeySeed.value() ^ 0x69ca);
				int[] packageMethodChars = new int[14];
				CodePointReader packageMethodReader = new CodePointReader("");
				int packageMethodLength = 0;
				while (packageMethodReader.hasNext()) {
					int codePoint = packageMethodReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					packageMethodChars[packageMethodLength] = codec.fromIndex(codec.toIndex(codePoint)
							- (packageMethodKey + packageMethodLength) + packageMethodShift);
					packageMethodLength++;
				}
				// A second zero-argument method on the same context returns the package name that
				// getIdentifier searches.
				Method packageMethod = packageClass.getMethod(new String(packageMethodChars, 0, packageMethodLength),
						packageTypes);
				Object packageResult;
				try {
					packageMethod.setAccessible(true);
					packageResult = packageMethod.invoke(packageContext, packageArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String packageName = (String) packageResult;
				short styleNameKey = (short) (NonceSeed.value() ^ 0x41d8);
				int[] styleNameChars = new int[24];
				CodePointReader styleNameReader = new CodePointReader("");
				int styleNameLength = 0;
				while (styleNameReader.hasNext()) {
					int codePoint = styleNameReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					styleNameChars[styleNameLength] = codec.fromIndex(codec.toIndex(codePoint)
							- (CipherTable.table[styleNameLength % CipherTable.table.length] ^ styleNameKey + styleNameLength));
					styleNameLength++;
				}
				String styleName = new String(styleNameChars, 0, styleNameLength);
				short typeKey = (short) (StepSeed.value() ^ 0xffffc261);
				short typeStep = (short) (StepSeed.value() ^ 0xffffa288);
				int[] typeChars = new int[5];
				CodePointReader typeReader = new CodePointReader("");
				int typeLength = 0;
				while (typeReader.hasNext()) {
					int codePoint = typeReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					typeChars[typeLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeLength * typeStep ^ typeKey));
					typeLength++;
				}
				// Looks up the rebuilt style name with the rebuilt resource type; the result is 0
				// or a valid style id.
				dialogStyleId = resources.getIdentifier(styleName, new String(typeChars, 0, typeLength), packageName);
			} else {
				dialogStyleId = 0;
			}

			// A non-zero id picks the themed builder constructor; 0 keeps the platform default
			// theme.
			if (dialogStyleId != 0) {
				builder = new AlertDialog.Builder(KonyWeb.zg(web), dialogStyleId);
			} else {
				builder = new AlertDialog.Builder(KonyWeb.zg(web));
			}

			// Title and body come from the helper builders. The body gets the same listener as the
			// buttons so that all choices reach one place.
			builder.setCustomTitle(buildTitleView());
			builder.setView(buildConfirmView(origin, listener));

			PreferenceAccessor strings = PreferenceAccessor.getInstance(KonyMain.getAppContext());
			Object[] positiveArgs = new Object[1];
			short positiveKey = (short) (MaskSeed.value() ^ 0xffffc730);
			short positiveShift = (short) (MaskSeed.value() ^ 0xffffa7d3);
			int[] positiveChars = new int[37];
			CodePointReader positiveReader = new CodePointReader("");
			int positiveLength = 0;
			while (positiveReader.hasNext()) {
				int codePoint = positiveReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				positiveChars[positiveLength] = codec.fromIndex(positiveKey + positiveLength + codec.toIndex(codePoint)
						- positiveShift);
				positiveLength++;
			}
			positiveArgs[0] = new String(positiveChars, 0, positiveLength);
			// Looks up the positive label by a rebuilt key. A null or empty result falls back to a
			// rebuilt default, so the button never ends up without text.
			String positiveLabel = (String) strings.findEntry(positiveArgs);
			builder.setPositiveButton(
					(positiveLabel != null && positiveLabel.length() > 0) ? positiveLabel.trim()
							: CipherTable.unrotate("", (short) (OffsetSeed.value() ^ 0x3202)),
					listener);

			// The negative label follows the same rule: a non-empty lookup is trimmed, otherwise a
			// default is rebuilt in the branch below.
			String negativeLabel = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(
					new Object[] { LiteralUnmasker.decode("", (short) (OffsetSeed.value() ^ 0x6198)) });
			String negativeText;
			if (negativeLabel != null && negativeLabel.length() > 0) {
				negativeText = negativeLabel.trim();
			} else {
				short negativeKey = (short) (NonceSeed.value() ^ 0x790a);
				short negativeStep = (short) (NonceSeed.value() ^ 0xf78);
				int[] negativeChars = new int[7];
				CodePointReader negativeReader = new CodePointReader("");
				int negativeLength = 0;
				while (negativeReader.hasNext()) {
					int codePoint = negativeReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					int index = codec.toIndex(codePoint);
					negativeChars[negativeLength] = codec.fromIndex(
							(CipherTable.table[negativeLength % CipherTable.table.length]
									^ negativeKey + negativeKey + negativeLength * negativeStep) + index);
					negativeLength++;
				}
				negativeText = new String(negativeChars, 0, negativeLength);
			}

			// Both buttons share one listener, which tells the two apart by the button argument it
			// gets from the dialog.
			builder.setNegativeButton(negativeText, listener);

			// The cancel listener covers Back, touching outside the dialog, and the cancel() call
			// in onGeolocationPermissionsHidePrompt.
			builder.setOnCancelListener(listener);

			// Kept in activeDialog so that a later hide request can cancel it; CommonUtil.Fv is
			// applied before show.
			activeDialog = builder.create();
			CommonUtil.Fv(activeDialog);
			activeDialog.show();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Undoes onShowCustomView: it drops the back-press function, removes the container from the
	 * decor view and notifies the saved callback. Both widget fields are then cleared, so a second
	 * call finds Qg null and only clears the back-press callback again.
	 */
	@Override
	public void onHideCustomView() {
		if (KonyMain.getActivityContext() != null) {
			KonyMain.getActivityContext().setBackPressCallback((Function) null);
		}
		if (KonyWeb.Qg(web) != null) {
			((FrameLayout) KonyMain.getActContext().getWindow().getDecorView())
					.removeView(KonyWeb.Jg(web));
			KonyWeb.Qg(web).onCustomViewHidden();
			KonyWeb.Qv(web, null);
			KonyWeb.bv(web, null);
		}
		super.onHideCustomView();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress goes to the widget's listener when one is set; without one it only reaches the
		// default handling.
		if (KonyWeb.qg(web) != null) {
			KonyWeb.qg(web).onStatus(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	/**
	 * Shows a page's full-screen view, such as video, above the whole activity window. When pv is
	 * false the default behaviour is kept. When the view is null or there is no activity context,
	 * nothing happens and the callback is not stored.
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		try {
			int reservedHeight;

			if (!KonyWeb.pv(web)) {
				super.onShowCustomView(view, callback);
				return;
			}

			if (view != null && KonyMain.getActivityContext() != null) {
				// An earlier custom view is told it was hidden before it is replaced, so at most
				// one callback is ever pending.
				if (KonyWeb.Qg(web) != null) {
					KonyWeb.Qg(web).onCustomViewHidden();
				}
				// While the view is showing, Back runs hideCustomViewFunction2 instead of the
				// activity's normal handling.
				KonyMain.getActivityContext().setBackPressCallback(hideCustomViewFunction2);

				// Full-size black container. setClickable(true) makes it take the touches, so they
				// do not fall through to the WebView beneath.
				KonyWeb.bv(web, new FrameLayout(KonyWeb.zg(web)));
				KonyWeb.Jg(web).setLayoutParams(
						new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				KonyWeb.Jg(web).setBackgroundColor(Color.BLACK);
				KonyWeb.Jg(web).setClickable(true);
				KonyWeb.Jg(web).addView(view);
				// Callback saved on the widget; onHideCustomView uses it both as the flag that
				// something is shown and to report when it is hidden.
				KonyWeb.Qv(web, callback);

				Context context = KonyWeb.zg(web);
				Class<?> contextClass = Class.forName(PairUnmasker.decode("",
						(short) (ShiftSeed.value() ^ 0xffff9481), (short) (ShiftSeed.value() ^ 0xfffff6d2)));
				Class[] noTypes = new Class[0];
				Object[] noArgs = new Object[0];
				short resourcesKey = (short) (OffsetSeed.value() ^ 0x2825);
				int[] resourcesChars = new int[12];
				CodePointReader resourcesReader = new CodePointReader("");
				int resourcesLength = 0;
				while (resourcesReader.hasNext()) {
					int codePoint = resourcesReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					resourcesChars[resourcesLength] = codec.fromIndex(codec.toIndex(codePoint)
							- (resourcesKey + resourcesKey + resourcesKey + resourcesLength));
					resourcesLength++;
				}
				Method resourcesMethod = contextClass.getMethod(new String(resourcesChars, 0, resourcesLength), noTypes);
				Object resourcesResult;
				try {
					resourcesMethod.setAccessible(true);
					resourcesResult = resourcesMethod.invoke(context, noArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources resources = (Resources) resourcesResult;
				String resourceType = MixedUnmasker.decodePair("", (short) (StepSeed.value() ^ 0xfffffd00),
						(short) (StepSeed.value() ^ 0xffffa3df));
				String resourcePackage = MixedUnmasker.decode("", (short) (StepSeed.value() ^ 0xffffb33f));
				// Resource lookup by rebuilt name, type and package. getIdentifier gives 0 when
				// nothing matches, and the check below also treats any negative value as missing.
				int identifier = resources.getIdentifier(CipherTable.decode("",
						(short) (NonceSeed.value() ^ 0x48af)), resourceType, resourcePackage);

				if (identifier > 0) {
					Context dimensionContext = KonyWeb.zg(web);
					short dimensionClassKey = (short) (OffsetSeed.value() ^ 0x43eb);
					short dimensionClassShift = (short) (OffsetSeed.value() ^ 0xbdb);
					int[] dimensionClassChars = new int[23];
					CodePointReader dimensionClassReader = new CodePointReader("");
					int dimensionClassLength = 0;
					while (dimensionClassReader.hasNext()) {
						int codePoint = dimensionClassReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						dimensionClassChars[dimensionClassLength] = codec.fromIndex(dimensionClassKey + dimensionClassLength
								+ codec.toIndex(codePoint) + dimensionClassShift);
						dimensionClassLength++;
					}
					Class<?> dimensionClass = Class.forName(new String(dimensionClassChars, 0, dimensionClassLength));
					Class[] dimensionTypes = new Class[0];
					Object[] dimensionArgs = new Object[0];
					Method dimensionMethod = dimensionClass.getMethod(
							CipherTable.unshift("", (short) (NonceSeed.value() ^ 0x164b)), dimensionTypes);
					Object dimensionResult;
					try {
						dimensionMethod.setAccessible(true);
						dimensionResult = dimensionMethod.invoke(dimensionContext, dimensionArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					// Pixel size of that dimension, read through Resources obtained again from the
					// widget's context; it is the reserved height in the comparison below.
					reservedHeight = ((Resources) dimensionResult).getDimensionPixelSize(identifier);
				} else {
					reservedHeight = 0;
				}

				Context appContext = KonyMain.getAppContext();
				Class<?> metricsClass = Class.forName(CipherTable.unscramble("", (short) (ShiftSeed.value() ^ 0xffffe73a)));
				Class[] metricsTypes = new Class[0];
				Object[] metricsArgs = new Object[0];
				Method metricsMethod = metricsClass.getMethod(
						StringUnmasker.decode("", (short) (KeySeed.value() ^ 0x2584)), metricsTypes);
				Object metricsResult;
				try {
					metricsMethod.setAccessible(true);
					metricsResult = metricsMethod.invoke(appContext, metricsArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// Height in pixels from the application's Resources display metrics, the height
				// the app normally sees.
				int commonHeight = ((Resources) metricsResult).getDisplayMetrics().heightPixels;
				DisplayMetrics windowDisplayMetrics = new DisplayMetrics();
				// getRealMetrics fills in the full physical display size, including system bars.
				KonyMain.getActContext().getWindowManager().getDefaultDisplay()
						.getRealMetrics(windowDisplayMetrics);

				// The container's height is reduced by KonyMain.gy when the app height equals the
				// real height, or equals it minus the reserved height. For example, real 2000,
				// reserved 100 and app height 1900 match, so with gy 60 the container becomes 1840
				// tall.
				if (commonHeight == windowDisplayMetrics.heightPixels
						|| windowDisplayMetrics.heightPixels - reservedHeight == commonHeight) {
					commonHeight -= KonyMain.gy;
				}

				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						commonHeight);
				// A top margin of gy together with the reduced height puts the container's bottom
				// edge gy plus its height below the top; 60 + 1840 = 1900 in the example above.
				layoutParams.setMargins(0, KonyMain.gy, 0, 0);
				((FrameLayout) KonyMain.getActContext().getWindow().getDecorView()).addView(
						KonyWeb.Jg(web), layoutParams);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Entry point for the array-callback upload. It always returns true, which tells the WebView
	 * that the app has taken charge of calling filePathCallback.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		// Stored on the widget so that whoever handles the chooser result can find the callback
		// for this request.
		KonyWeb.yv(web, filePathCallback);
		Intent intent = new Intent("");
		intent.addCategory("");

		String mimeType = "";
		String mimeTypes[] = WebChooserHelper.getAcceptTypes(fileChooserParams);
		// Joins every non-null, non-empty accept type in order, each followed by the separator
		// literal; null entries and empty strings are skipped.
		for (int i = 0; i < mimeTypes.length; i++) {
			if (mimeTypes[i] != null && mimeTypes[i].length() != 0) {
				mimeType = mimeType + mimeTypes[i] + "";
			}
		}

		mimeType = mimeType.length() == 0 ? "" : mimeType;
		intent.setType(mimeType);

		// Mode 1, as reported by FileChooserUtil, adds a true boolean extra to the content Intent.
		if (FileChooserUtil.getFileChooserMode(fileChooserParams) == 1) {
			intent.putExtra("", true);
		}

		Intent chooser = Intent.createChooser(intent, "");

		// Makes sure Xg(web) has been set up before either launch path passes it to KonyMain.Wl.
		if (KonyWeb.Xg(web) == null) {
			web.nQ();
		}
		// Either path ends with the chooser launched or deferred: the capture path through
		// launchCaptureChooser, the other directly through KonyMain.Wl.
		if (mimeType.contains("") == true
				&& (FileChooserCompat.isCaptureEnabled(fileChooserParams) == true
						|| mimeType.contains("") == true)) {
			launchCaptureChooser(chooser);
		} else {
			KonyMain.Wl(chooser, KonyWeb.Xg(web));
		}
		return true;
	}

	/**
	 * Chooser for the single-URI callback. It records uploadMsg with ov, sets the accept type,
	 * adds a camera Intent when the type matches and storage is in the expected state, and always
	 * ends by launching through KonyMain.Wl.
	 */
	public void openChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) throws Throwable {
		String mAcceptType = acceptType;
		KonyWeb.ov(web, uploadMsg);

		Intent intent = new Intent(StringUnmasker.decodeShifted("", (short) (ShiftSeed.value() ^ 0xffffbe93)));
		intent.addCategory(TwinKeyUnmasker.decode("", (short) (ShiftSeed.value() ^ 0xffffe564),
				(short) (ShiftSeed.value() ^ 0xffff8d90)));
		// A null or blank accept type is replaced by a rebuilt default; a non-blank one is used as
		// given, untrimmed.
		if (acceptType == null || Objects.equals(acceptType.trim(), "")) {
			short typeKey = (short) (MaskSeed.value() ^ 0xffff90e9);
			short typeShift = (short) (MaskSeed.value() ^ 0xffff9eef);
			int[] typeChars = new int[3];
			CodePointReader typeReader = new CodePointReader("");
			int typeLength = 0;
			while (typeReader.hasNext()) {
				int codePoint = typeReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				typeChars[typeLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeKey + typeLength) + typeShift);
				typeLength++;
			}
			mAcceptType = new String(typeChars, 0, typeLength);
		}

		intent.setType(mAcceptType);

		if (KonyWeb.Xg(web) == null) {
			web.nQ();
		}
		Intent chooser = Intent.createChooser(intent,
				LiteralUnmasker.decodeShifted("", (short) (OffsetSeed.value() ^ 0x6949)));
		short matchKey = (short) (StepSeed.value() ^ 0xffff9aca);
		short matchStep = (short) (StepSeed.value() ^ 0xffffc145);
		int[] matchChars = new int[5];
		CodePointReader matchReader = new CodePointReader("");
		int matchLength = 0;
		while (matchReader.hasNext()) {
			int codePoint = matchReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			matchChars[matchLength] = codec.fromIndex(codec.toIndex(codePoint) - (matchLength * matchStep ^ matchKey));
			matchLength++;
		}
		// The camera Intent is added only when the accept type contains the rebuilt match string
		// and the external storage state equals the rebuilt state. If either test fails, the plain
		// chooser is launched.
		if (mAcceptType.contains(new String(matchChars, 0, matchLength))) {
			String storageState = Environment.getExternalStorageState();
			short stateKey = (short) (NonceSeed.value() ^ 0x4624);
			short stateShift = (short) (NonceSeed.value() ^ 0x689d);
			int[] stateChars = new int[7];
			CodePointReader stateReader = new CodePointReader("");
			int stateLength = 0;
			while (stateReader.hasNext()) {
				int codePoint = stateReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				stateChars[stateLength] = codec.fromIndex(stateKey + stateLength + codec.toIndex(codePoint) - stateShift);
				stateLength++;
			}
			if (Objects.equals(storageState, new String(stateChars, 0, stateLength))) {
				Context context = KonyMain.getAppContext();
				Class<?> contextClass = Class.forName(CipherTable.unrotate("", (short) (SaltSeed.value() ^ 0x6f89)));
				Class[] paramTypes = new Class[1];
				short paramTypeKey = (short) (PadSeed.value() ^ 0xffffa881);
				int[] paramTypeChars = new int[16];
				CodePointReader paramTypeReader = new CodePointReader("");
				int paramTypeLength = 0;
				while (paramTypeReader.hasNext()) {
					int codePoint = paramTypeReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					paramTypeChars[paramTypeLength] = codec.fromIndex((paramTypeKey ^ paramTypeLength) + codec.toIndex(codePoint));
					paramTypeLength++;
				}
				// The single parameter type of the method below is resolved by name;
				// Environment.DIRECTORY_PICTURES is passed as its argument.
				paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
				Object[] args = { Environment.DIRECTORY_PICTURES };
				short methodKey = (short) (KeySeed.value() ^ 0x111f);
				short methodStep = (short) (KeySeed.value() ^ 0x6392);
				int[] methodChars = new int[19];
				CodePointReader methodReader = new CodePointReader("");
				int methodLength = 0;
				while (methodReader.hasNext()) {
					int codePoint = methodReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					int index = codec.toIndex(codePoint);
					methodChars[methodLength] = codec.fromIndex(
							(CipherTable.table[methodLength % CipherTable.table.length]
									^ methodKey + methodKey + methodLength * methodStep) + index);
					methodLength++;
				}
				Method storageDirMethod = contextClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
				Object storageDirResult;
				try {
					storageDirMethod.setAccessible(true);
					storageDirResult = storageDirMethod.invoke(context, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// The reflective call on the application context returns the base image directory
				// as a File.
				File imageStorageDir = (File) storageDirResult;
				long timeStamp = System.currentTimeMillis();
				// As in launchCaptureChooser, the directory is made once per widget, here named
				// only by the timestamp with no folder prefix.
				if (KonyWeb.xg(web) == null) {
					KonyWeb.Jv(web, new File(imageStorageDir + File.separator + timeStamp));
					KonyWeb.xg(web).mkdirs();
				}

				StringBuilder pathBuilder = new StringBuilder().append(KonyWeb.xg(web)).append(File.separator)
						.append(PairUnmasker.decode("", (short) (PadSeed.value() ^ 0xffffab11),
								(short) (PadSeed.value() ^ 0xffffa382)))
						.append(timeStamp);
				short suffixKey = (short) (ShiftSeed.value() ^ 0xffffdfbb);
				int[] suffixChars = new int[4];
				CodePointReader suffixReader = new CodePointReader("");
				int suffixLength = 0;
				while (suffixReader.hasNext()) {
					int codePoint = suffixReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					suffixChars[suffixLength] = codec.fromIndex(codec.toIndex(codePoint)
							- (suffixKey + suffixKey + suffixKey + suffixLength));
					suffixLength++;
				}
				File imgFile = new File(pathBuilder.append(new String(suffixChars, 0, suffixLength)).toString());
				// This path stores a file-scheme URI from Uri.fromFile, whereas
				// launchCaptureChooser stores a FileProvider content URI.
				KonyWeb.gv(web, Uri.fromFile(imgFile));
				AppLogger logger = KonyApplication.yg();
				String logMessage = MixedUnmasker.decodePair("", (short) (PadSeed.value() ^ 0xffff9032),
						(short) (PadSeed.value() ^ 0xffffac1a)) + imgFile.toString();
				short tagKey = (short) (StepSeed.value() ^ 0xffff9cc8);
				int[] tagChars = new int[7];
				CodePointReader tagReader = new CodePointReader("");
				int tagLength = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					int index = codec.toIndex(codePoint);
					tagChars[tagLength] = codec.fromIndex(
							(CipherTable.table[tagLength % CipherTable.table.length] ^ tagKey + tagKey + tagLength) + index);
					tagLength++;
				}
				// Logs the target path at level 0 under a tag rebuilt with the table-based key.
				logger.log(0, new String(tagChars, 0, tagLength), logMessage);

				Intent camIntent = new Intent(CipherTable.decode("", (short) (KeySeed.value() ^ 0x7bc8)));
				Uri captureUri = KonyWeb.yg(web);
				camIntent.putExtra(DualKeyUnmasker.decode("", (short) (PadSeed.value() ^ 0xffffb58c),
						(short) (PadSeed.value() ^ 0xffffc8cf)), captureUri);
				// The camera Intent goes into the chooser as a one-element Parcelable array under
				// a rebuilt extra key.
				chooser.putExtra(CipherTable.unshift("", (short) (SaltSeed.value() ^ 0x7ac6)),
						new Parcelable[] { camIntent });
			}
		}
		KonyMain.Wl(chooser, KonyWeb.Xg(web));
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred at each call site and the cast is erased, so checked exceptions pass
		// through unchanged. The method never returns; callers write throw rethrow(x) only so the
		// compiler sees that branch end.
		throw (T) thrown;
	}
}
