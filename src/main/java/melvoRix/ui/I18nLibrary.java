/*
 * Script entry point for the i18n namespace. execute matches the method name and forwards the raw
 * argument array to the matching PreferenceAccessor call. Results go back wrapped in a one-element
 * array, and locale-setting results are cast to double. The two bundle calls and any unknown name
 * return null.
 */
package melvoRix.ui;

import android.content.Context;

import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

/**
 * The i18n namespace: the app's translations and current locale, kept by PreferenceAccessor.
 * Each call hands the script's arguments on unchanged.
 */
public class I18nLibrary extends JSLibrary {
    public static final String GET_LOCALIZED_STRING = "getLocalizedString";
    public static final String GET_CURRENT_LOCALE = "getCurrentLocale";
    public static final String SET_CURRENT_LOCALE = "setCurrentLocale";
    public static final String SET_CURRENT_LOCALE_ASYNC = "setCurrentLocaleAsync";
    public static final String IS_LOCALE_SUPPORTED = "isLocaleSupportedByDevice";
    public static final String UPDATE_RESOURCE_BUNDLE = "updateResourceBundle";
    public static final String DELETE_RESOURCE_BUNDLE = "deleteResourceBundle";
    /**
     * The list that getMethods reports. A name here without a branch in execute returns null.
     */
    private static final String[] methods = {GET_LOCALIZED_STRING, GET_CURRENT_LOCALE, SET_CURRENT_LOCALE,
            SET_CURRENT_LOCALE_ASYNC, IS_LOCALE_SUPPORTED, UPDATE_RESOURCE_BUNDLE, DELETE_RESOURCE_BUNDLE};

    private final Context context;

    public I18nLibrary(Context context) {
        this.context = context;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        String name = methodName.intern();
        // Fetched on each call with the library's context rather than kept in a field.
        PreferenceAccessor locales = PreferenceAccessor.getInstance(context);
        // Names are compared by content, and the first match wins.
        if (Objects.equals(name, GET_LOCALIZED_STRING)) {
            return new Object[]{locales.getTranslation(args)};
        } else if (Objects.equals(name, GET_CURRENT_LOCALE)) {
            return new Object[]{locales.getCurrentLocale()};
        } else if (Objects.equals(name, SET_CURRENT_LOCALE)) {
            // The result is cast to double and boxed as a Double before it goes back to the
            // script.
            return new Object[]{(double) locales.setLocale(args)};
        } else if (Objects.equals(name, SET_CURRENT_LOCALE_ASYNC)) {
            return new Object[]{(double) locales.setLocaleAsync(args)};
        } else if (Objects.equals(name, IS_LOCALE_SUPPORTED)) {
            return new Object[]{locales.isLocaleAvailable(args)};
        } else if (Objects.equals(name, UPDATE_RESOURCE_BUNDLE)) {
            // Update and delete return nothing to the script: both fall through to the null below.
            locales.updateLocaleTable(args);
        } else if (Objects.equals(name, DELETE_RESOURCE_BUNDLE)) {
            locales.deleteLocale(args);
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.I18N;
    }
}
