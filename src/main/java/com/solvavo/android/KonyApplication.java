/*
 * The app's Application class (the manifest names it). It holds the application context, the
 * shared logger and the process-wide device and start-up flags that the runtime reads, and hands
 * the context and the app's properties to KonyMain.
 */
package com.solvavo.android;

import android.app.Application;
import android.content.Context;

import java.util.Properties;

import melvoRix.ui.JsOwner;
import melvoRix.ui.KonyLogger;

public class KonyApplication extends Application {
	/**
	 * The memory trim levels handed to the app's scripts, from the lightest to the most severe.
	 */
	public static final int KONY_TRIM_MEMORY_RUNNING_MODERATE = 1;
	public static final int KONY_TRIM_MEMORY_RUNNING_LOW = 2;
	public static final int KONY_TRIM_MEMORY_RUNNING_CRITICAL = 3;
	public static final int KONY_TRIM_MEMORY_MODERATE = 4;
	public static final int KONY_TRIM_MEMORY_COMPLETE = 5;

	public static boolean isUniversalApp;
	public static boolean isTabletDevice;
	public static boolean isWearDevice;
	public static boolean isRootDetectionPending;
	public static boolean automationEnabled;
	public static boolean jasmineCodeCoverage;
	public static String projectName;
	public static Object fridaDetectedCallback;
	public static Object fridaUndetectedCallback;
	public static int pushNotificationType;
	/**
	 * The screen diagonal, in inches, from which a universal app lays itself out as on a tablet
	 * when the app's properties give none.
	 */
	public static double tabDefaultDiagonalInches = 7.0;

	private static Context appContext;
	private static KonyLogger logger;
	private static JsOwner automationOwner;

	@Override
	public void onCreate() {
		super.onCreate();
		setContext(this);
	}

	public static void setContext(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		KonyMain.attachContext2(appContext);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static synchronized KonyLogger getLogger() {
		if (logger == null) {
			logger = new KonyLogger();
		}
		return logger;
	}

	public static KonyLogger getInstance() {
		return getLogger();
	}

	public static KonyLogger yg() {
		return getLogger();
	}

	/**
	 * The owner of the app's automation and debugging session (its configuration, registered
	 * names and reports), created on first use.
	 */
	public static synchronized JsOwner zg() {
		if (automationOwner == null) {
			automationOwner = new JsOwner();
		}
		return automationOwner;
	}

	/**
	 * True while the start-up root check is pending; the start goes on without it otherwise.
	 */
	public static boolean xg() {
		return isRootDetectionPending;
	}

	/**
	 * Keeps the script callbacks that the tamper guard calls when instrumentation is found and
	 * when it is not.
	 */
	public static void Ig(Object detectedCallback, Object undetectedCallback) {
		fridaDetectedCallback = detectedCallback;
		fridaUndetectedCallback = undetectedCallback;
	}

	public static void setProperties(Properties properties) {
		KonyMain.applyProperties(properties);
	}

	public static void setAppKey(String key) {
		KonyMain.appKey = key;
	}

	/**
	 * True once the app has been asked to exit; activities that are created or paused after
	 * that do not start the app again.
	 */
	public static boolean isExiting() {
		return KonyMain.exitRequested;
	}

	public static boolean isShuttingDown() {
		return isExiting();
	}
}
