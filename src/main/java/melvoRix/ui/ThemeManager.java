/*
 * Loads UI themes from JSON text and keeps them in static maps keyed by theme name. The text can
 * come from a bundled or preview file, a URL, or a string passed in. parseThemeJson is the shared
 * entry point: it sends the "theme_styles" object to parseThemeConstants, which fills the
 * per-category constant maps, stores "metadata" as Lua tables, and turns every other object value
 * into a SkinStyle keyed by skin id. Each lookup (getTheme, getColorValue, getThemeTable, the font
 * getters, getMetadata) reads currentTheme, so it depends on setCurrentTheme having run first;
 * skin lookups fall back to the "default" theme. builtInThemes is filled during class
 * initialization by scanning the theme files. setSkinsProperties applies Lua property tables to
 * existing skins and posts one update task when the shared changed flag is true afterwards.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeManager {
	
	// Types of theme constants
	public static final String FONT_KEY = "font";
	
	public static final String SHADOW_KEY = "shadow";
	
	public static final String TEXT_SHADOW_KEY = "textShadow";
	
	public static final String BACKGROUND_KEY = "background";
	
	public static final String BORDER_KEY = "border";
	
	// Name of the default theme
	public static final String DEFAULT_THEME = "default";

	
	/**
	 * Names registered by addCustomTheme and loadThemeFromUrl. The set is created lazily as a
	 * synchronized set, so it is null until the first custom theme parses, and reset sets it back
	 * to null.
	 */
	private static Set<String> customThemes;
	
	//parsed skins per theme
	private static HashMap<String, HashMap<String, SkinStyle>> themes = new HashMap<String, HashMap<String, SkinStyle>>(2, 1f);

	//current selected theme
	private static String currentTheme;
	
	//metadata per theme
	private static HashMap<String, Object> metadata;

	// logtag
	private static final String TAG = "Themes";
	
	//Json HashMaps of constants
	public static HashMap<String, HashMap<String, JSONObject>> colorConstants;
	
	/**
	 * Like colorConstants, each of these maps a theme name to a map of constant name to value.
	 * parseThemeConstants creates each one lazily, so it stays null until some theme defines that
	 * category.
	 */
	public static HashMap<String, HashMap<String, JSONObject>> backgroundConstants;
	
	public static HashMap<String, HashMap<String, JSONObject>> fontConstants;
	
	public static HashMap<String, HashMap<String, JSONObject>> shadowConstants;
	
	public static HashMap<String, HashMap<String, JSONObject>> textShadowConstants;
	
	public static HashMap<String, HashMap<String, JSONObject>> borderConstants;
	
	/**
	 * The four font-detail maps hold raw JSON values (strings or numbers) copied by addJsonToMap,
	 * not JSONObjects.
	 */
	public static HashMap<String, HashMap<String, Object>> fontStyleConstants;
	
	public static HashMap<String, HashMap<String, Object>> fontFamilyConstants;
	
	public static HashMap<String, HashMap<String, Object>> fontWeightConstants;
	
	public static HashMap<String, HashMap<String, Object>> fontSizeConstants;
	
	/**
	 * This class only ever assigns false here. applySkinProperties returns the flag, and
	 * setSkinsProperties clears it before and after a batch and checks it in between.
	 */
	public static boolean changed = false;
	
	// names of the built-in themes
	private static Vector<String> builtInThemes = loadThemeNames();
	
	/** 
	 * Initialize the default theme.  If the default theme does not exist, or
	 * if there is an error parsing the theme json file, the initialization
	 * will fail.
	 */
	public static void initDefaultTheme() {
		// If "default" is not loaded yet, setCurrentTheme reads and parses "default.theme". A
		// failure is only logged, and currentTheme keeps its previous value.
		if (!setCurrentTheme(DEFAULT_THEME)) {
			KonyApplication.yg().log(2, TAG, "Unable to initialize default theme");
		}
	}
	
	/** Loads a custom theme as specified by the provided theme name and associated
	 * json string. If the theme json is null or could not be resolved, the theme json
	 * will not be added.  This method will return true or false depending on whether
	 * or not the theme was loaded.
	 * @param themeName The name of the theme to load
	 * @param themeJsonString The json string associated with the theme
	 * @return Returns true if the theme was successfully loaded; false otherwise.
	 */
	public static boolean addCustomTheme(String themeName, String themeJsonString) {
		boolean themeAdded = false;
		// The name is registered only when parsing returns true. A JSON with no object values
		// still returns true, so the name is registered even though the themes map gets no entry
		// for it.
		if (themeJsonString != null && themeName != null && parseThemeJson(themeName, themeJsonString)) {
			if (customThemes == null) {
				customThemes = Collections.synchronizedSet(new HashSet<String>());
			}
			// Because this is a set, adding the same name twice keeps one entry. The second parse
			// replaces that theme's skins, metadata and constants.
			customThemes.add(themeName);
			themeAdded = true;
		}
		return themeAdded;
	}

	public static Vector<String> getThemeNames() {	
		// The size is computed up front so the vector is allocated once. Built-in names come
		// first, then custom ones, and a name present in both lists appears twice.
		int size = (builtInThemes != null ? builtInThemes.size() : 0);
		size += (customThemes != null ? customThemes.size() : 0);
		Vector<String> vec = new Vector<String>(size);
		if (builtInThemes != null) {
			vec.addAll(builtInThemes);
		}
		if (customThemes != null) {
			vec.addAll(customThemes);
		}
		return vec;
	}
	/**
	 * Returns the name of the current theme 
	 * @return Returns the name of the current theme if this manager has an internal reference to
	 * it; returns null otherwise
	 */
	public static String getCurrentTheme() {
		return currentTheme;
	}
	
	public static boolean setCurrentTheme(String theme) {
		// A theme counts as loaded only if it produced at least one skin. A theme that holds only
		// constants or metadata is re-read from its file on every call.
		if (isThemeLoaded(theme)) {
			currentTheme = theme;
			return true;
		}
		String previousTheme = currentTheme;
		// currentTheme is assigned before parsing and put back at the failure path, so a file that
		// is missing or unparsable leaves the earlier selection in place.
		currentTheme = theme;
		// The file name is the theme name plus ".theme", so "dark" reads "dark.theme".
		// readThemeFile may still add a tablet prefix to it.
		String themeFile = theme + ".theme";
		if (parseThemeJson(theme, readThemeFile(themeFile))) {
			return true;
		}
		currentTheme = previousTheme;
		return false;
	}

	public static boolean isThemeLoaded(String theme) {
		return (themes.get(theme) != null);
	}

	public static boolean isKnownTheme(String theme) {
		// This checks registered names only, not whether the theme's skins are loaded.
		return (builtInThemes != null && builtInThemes.contains(theme)) || 
		(customThemes != null && customThemes.contains(theme));
	}

	public static boolean isThemeSupported(String theme) {
		// For app type 1 every name is accepted; otherwise only names found by the built-in file
		// scan are accepted.
		if (KonyMain.getAppType() == 1) {
			return true;
		} else {
			return builtInThemes != null && builtInThemes.contains(theme);
		}
	}
	
	/**
	 * Removes the specified theme (if it is one of the custom themes).  An
	 * instance of the current theme may still be maintained by this manager
	 * until setCurrentTheme() is called.
	 * @param theme The theme to remove from the manager
	 * @return Returns true if the specified theme could be removed; false otherwise.
	 */
	public static boolean removeTheme(String theme) {
		boolean removed = true;
		// Only custom themes can be removed. Built-in names, unknown names and null all return
		// false without changing anything.
		if (theme == null || customThemes == null || !customThemes.contains(theme)) {
			removed = false;
		} else {
			customThemes.remove(theme);
			if (metadata != null) {
				metadata.remove(theme);
			}
			// The theme's skins and metadata are dropped here. If it is the current theme,
			// currentTheme still names it until setCurrentTheme is called.
			themes.remove(theme);
		}
		return removed;
	}
	
	//load of theme is done here
	private static boolean parseThemeJson(String themeName, String rawTheme) {
		// This is reached when readThemeFile failed and returned null, so setCurrentTheme reports
		// failure.
		if (rawTheme == null) {
			return false;
		}
		try {
			JSONObject themeJson  = new JSONObject(rawTheme);
			Iterator<String> keys = null;
			// The constants object is removed before iterating so the loop below does not turn it
			// into a skin named "theme_styles".
			Object nestedObj = themeJson.remove("theme_styles");
            if (nestedObj instanceof JSONObject) {
            	parseThemeConstants((JSONObject)nestedObj,themeName);
            }
      		// Keys are taken after the removal so they reflect the reduced object.
      		keys = themeJson.keys();
			HashMap<String, SkinStyle> perTheme = null;
			while (keys.hasNext()) {
				String themeObjectKey = keys.next();
				Object themeObjectValue = themeJson.get(themeObjectKey);
				// Metadata is stored per theme: an object becomes a keyed LuaTable, an array
				// becomes a list LuaTable, and any other value is kept as is.
				if (Objects.equals(themeObjectKey, "metadata")) {
					Object metadataValue;
					if (metadata == null) {
						metadata = new HashMap<String, Object>(2, 1f);
					}
					if (themeObjectValue instanceof JSONObject) {
						metadataValue = jsonToLuaTable((JSONObject)themeObjectValue);
						metadata.put(themeName, metadataValue);
					}
					else if(themeObjectValue instanceof JSONArray){
						metadataValue = jsonArrayToLuaTable((JSONArray)themeObjectValue);
						metadata.put(themeName, metadataValue);
					}
					else{
						metadataValue = themeObjectValue;
						metadata.put(themeName, metadataValue);
					}
				} else if (themeObjectValue instanceof JSONObject) {
					if(perTheme == null) {
						// The map is sized to the key count with load factor 1, so it does not
						// need to grow when every key is a skin.
						perTheme = new HashMap<String, SkinStyle>(themeJson.length(), 1f);
					}
					perTheme.put(themeObjectKey, parseThemeObject((JSONObject) themeObjectValue));
				}
			}
			if (perTheme != null) {
				// This replaces the theme's whole skin map, so skins from an earlier parse of the
				// same name are not kept.
				themes.put(themeName, perTheme);
			}
			return true;
		} catch (Exception e) {
			KonyApplication.yg().log(2, TAG, "Unable to load theme from JSON String");
			KonyApplication.yg().log(0, TAG, e+"");
		}
		return false;
	}
	

	@SuppressWarnings("unchecked")
	private static LuaTable jsonArrayToLuaTable(JSONArray tableJson) throws JSONException{
		// Elements go into the list part, sized to the array length. Nested objects and arrays are
		// converted recursively, so [1,{"a":2}] becomes a two-element table whose second element
		// is a keyed table.
		int len = tableJson.length();
		LuaTable table = new LuaTable(len, 0);
		for (int index=0; index < len; index++) {
			Object jsonItemValue = tableJson.get(index);
			if (jsonItemValue instanceof JSONObject) {
				jsonItemValue = jsonToLuaTable((JSONObject)jsonItemValue);
			}
			else if(jsonItemValue instanceof JSONArray){
				jsonItemValue = jsonArrayToLuaTable((JSONArray)jsonItemValue);
			}
			table.add(jsonItemValue);
		}
		return table;
	}
	
	@SuppressWarnings("unchecked")
	private static LuaTable jsonToLuaTable(JSONObject tableJson) throws JSONException {
		Iterator<String> keyIt = tableJson.keys();
		// Keys go into the hash part, sized to the key count. Nested values are converted
		// recursively, just as in jsonArrayToLuaTable.
		LuaTable table = new LuaTable(0, tableJson.length());
		while(keyIt.hasNext()){
			String key = keyIt.next();
			Object value = tableJson.get(key);
			if(value instanceof JSONObject){
				value = jsonToLuaTable((JSONObject)value);
			}
			else if(value instanceof JSONArray){
				value = jsonArrayToLuaTable((JSONArray)value);
			}
			table.setTable(key, value);
		}
		return table;
	}

	// reads the specified theme file from the preview resources or the application's assets
	private static String readThemeFile(String themeFile) {
		// decode the obfuscated log tag
		short tagKey = (short) (StringSeed.value() ^ 0xffff8364);
		// The log tag is built at run time. Each code point from the reader is mapped through
		// CharMapper, shifted by tagKey plus its index, and stored in tagChars, which can hold six
		// entries.
		int[] tagChars = new int[6];
		CodePointReader tagReader = new CodePointReader("");
		int tagLength = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			tagChars[tagLength] = mapper.fromValue(tagKey + tagLength + mapper.toValue(codePoint));
			tagLength++;
		}
		String tag = new String(tagChars, 0, tagLength);
		BufferedReader reader = null;
		StringBuilder sb = null;
		try {
			Resources resources = null;
			InputStream inputStream = null;
			Context context = KonyMain.getAppContext();
			// Without an application context nothing can be opened, and null makes parseThemeJson
			// return false.
			if (context == null) {
				return null;
			}
			// a universal app running on a tablet prefixes the theme file name
			if(KonyApplication.isUniversalApp && KonyApplication.isTabletDevice){
				themeFile = PathDecoder.decode("", (short) (PathSeed.value() ^ 0x5e59)) + 
					themeFile;
			}
			// For any app type other than 0, the file comes from the activity's preview resources.
			// A missing activity or resource throws an IOException, which the catch below logs
			// before returning null.
			if (KonyMain.getAppType() != 0) {
				KonyMain actContext = KonyMain.getActContext();
				if (actContext != null) {
					inputStream = actContext.getPreviewResource(themeFile);
				}
				if (inputStream == null) {
					throw new IOException();
				}
			} else {
				// resources are obtained reflectively from the application context
				try {
					// The context class is loaded by a name built at run time. A method name is
					// assembled from the reader the same way as the tag, and that method is
					// invoked on the context with no arguments; its result is cast to Resources.
					Class<?> contextClass = Class.forName(ReflectUtil.decode("",
							(short) (ClassSeed.value() ^ 0x1aeb)));
					short methodKey = (short) (MethodSeed.value() ^ 0x397d);
					int[] methodChars = new int[12];
					CodePointReader methodReader = new CodePointReader("");
					int methodLength = 0;
					while (methodReader.hasNext()) {
						int codePoint = methodReader.next();
						CharMapper mapper = CharMapper.forCodePoint(codePoint);
						methodChars[methodLength] = mapper.fromValue(mapper.toValue(codePoint) - (methodKey ^ methodLength));
						methodLength++;
					}
					Method m = contextClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
					boolean accessibilityOveride = true;
					m.setAccessible(accessibilityOveride);
					try {
						resources = ((Resources) m.invoke(context, new Object[0]));
					} catch (InvocationTargetException e) {
						// The invocation wrapper is unwrapped so the method's own exception is
						// what propagates.
						throw e.getCause();
					}

				} catch (IOException e) {
					// IOExceptions are rethrown unchanged so the outer catch logs them. Any other
					// Throwable goes through sneakyThrow unwrapped, escapes this method, and
					// escapes setCurrentTheme too, because the read happens before
					// parseThemeJson's try block.
					throw e;
				}
				catch (Throwable pe) {
					throw sneakyThrow(pe);
				}
				AssetManager assets = resources.getAssets();
				// A missing asset throws an IOException, which is logged, and the method returns
				// null.
				inputStream = assets.open(themeFile);
			}

			// Read the file's contents into a buffer for parsing
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			sb = new StringBuilder();
			// readLine drops line terminators, so lines are joined with no separator:
			// "{\n\"a\":1\n}" becomes "{\"a\":1}". This is harmless for JSON unless a string value
			// spans lines.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (IOException e) {
			KonyApplication.yg().log(2,
					tag,
					Reflector.decode("", (short) (MessageSeed.value() ^ 0x5280),
							(short) (MessageSeed.value() ^ 0x2d50)) + e);
		} finally {
			// The reader is closed on every path that opened it. A failed close is logged with its
			// stack trace and does not change the result.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					KonyApplication.yg().log(2, tag,
							Log.getStackTraceString(e));
				}
			}
		}
		return null;
	}
	
	public static String getColorValue (String colorConstantKey){
		String debugText = "getColorValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, JSONObject> themeColorConstant = null;
		String colorConstantValue = null;
		
		// Every lookup below reads the map of currentTheme, so it returns null when no theme is
		// current or the current theme defines no colors.
		if (colorConstantKey == null) {
			debugText = "colorConstant is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (colorConstants != null) {
			themeColorConstant = colorConstants.get(currentTheme);
		} else {
			debugText = "themesColorConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeColorConstant != null) {
			Object colorObject = themeColorConstant.get(colorConstantKey);
			// parseColorConstants2 stores only JSONObjects, so values from it take the second
			// branch. A constant given as "#ff0000" was wrapped as
			// {"type":"single","color":"#ff0000"} and returns "#ff0000". An object with no "color"
			// field prints the exception and returns null.
			if (colorObject instanceof String) {
					colorConstantValue = (String) colorObject;
			} else if (colorObject instanceof JSONObject) {
				try {
					colorConstantValue = ((JSONObject) colorObject)
							.get("color").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return colorConstantValue;
	}
	
	/**
	 * The result type depends on the stored value, so callers must check it. A String becomes a
	 * one-element String[], a JSONObject is returned as is, and a JSONArray becomes a String[] of
	 * its elements' text, with null wherever an element could not be read.
	 */
	public static Object getColorConstant (String colorConstantKey){
		String debugText = "getColorValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, JSONObject> themeColorConstant = null;
		String[] colorConstantStrValues = null;
		
		if (colorConstantKey == null) {
			debugText = "colorConstant is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (colorConstants != null) {
			themeColorConstant = colorConstants.get(currentTheme);
		} else {
			debugText = "themesColorConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeColorConstant != null) {
			Object colorObject = themeColorConstant.get(colorConstantKey);

			if (colorObject instanceof String) {
				colorConstantStrValues=new String[1];
				colorConstantStrValues[0]=(String) colorObject;
				return colorConstantStrValues;
			} else if (colorObject instanceof JSONObject) {
				return (JSONObject)colorObject;
			}else if(colorObject instanceof JSONArray){
				JSONArray jsonArray = (JSONArray)colorObject;
				int length = jsonArray.length();
				colorConstantStrValues = new String[length];
				for(int i=0; i<length; i++){
					try {
						colorConstantStrValues[i] = jsonArray.get(i).toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return colorConstantStrValues;
			}
		}
		return null;
	}
	
	private static void parseThemeConstants(JSONObject nestedJsonObj,String themeNm) {
		KonyApplication.yg()
				.log(0, TAG, "parseThemeConstants is called ");
		if (nestedJsonObj != null) {

			try {
				// Each recognised category replaces that category's entry for this theme. Unknown
				// category keys are skipped.
				Iterator<String> themeTypesMap = nestedJsonObj.keys();
				while (themeTypesMap.hasNext()) {
					String themeTypeValue = themeTypesMap.next();
					HashMap<String, JSONObject> themeValues = null;

					if (Objects.equals(themeTypeValue, "color")) {
						Object nestedObject = nestedJsonObj
								.get("color");
						if (nestedObject instanceof JSONObject) {
							themeValues = parseColorConstants2((JSONObject) nestedObject);
							if (themeValues != null) {
								if (colorConstants == null) {
									colorConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								colorConstants.put(themeNm, themeValues);
								
							}
						}
					} 
					else if (Objects.equals(themeTypeValue, BACKGROUND_KEY)) {
						Object nestedObject = nestedJsonObj
								.get(BACKGROUND_KEY);
						if (nestedObject instanceof JSONObject) {
							themeValues = parseConstantMap((JSONObject) nestedObject);
							if (themeValues != null) {
								if (backgroundConstants == null) {
									backgroundConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								backgroundConstants.put(themeNm, themeValues);
							}
						}
					}
					else if (Objects.equals(themeTypeValue, FONT_KEY)) {
						Object nestedObject = nestedJsonObj.get(FONT_KEY);
						if (nestedObject instanceof JSONObject) {
							themeValues = parseConstantMap((JSONObject) nestedObject);
							if (themeValues != null) {
								if (fontConstants == null) {
									fontConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								fontConstants.put(themeNm, themeValues);
							}
						}
					}
					else if (Objects.equals(themeTypeValue, BORDER_KEY)) {
						Object nestedObject = nestedJsonObj.get(BORDER_KEY);
						if (nestedObject instanceof JSONObject) {
							themeValues = parseConstantMap((JSONObject) nestedObject);
							if (themeValues != null) {
								if (borderConstants == null) {
									borderConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								borderConstants.put(themeNm, themeValues);
							}
						}
					}
					else if (Objects.equals(themeTypeValue, "text_shadow")) {
						Object nestedObject = nestedJsonObj.get("text_shadow");
						if (nestedObject instanceof JSONObject) {
							themeValues = parseConstantMap((JSONObject) nestedObject);
							if (themeValues != null) {
								if (textShadowConstants == null) {
									textShadowConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								textShadowConstants.put(themeNm, themeValues);
							}
						}
					}
					else if (Objects.equals(themeTypeValue, SHADOW_KEY)) {
						Object nestedObject = nestedJsonObj.get(SHADOW_KEY);
						if (nestedObject instanceof JSONObject) {
							themeValues = parseConstantMap((JSONObject) nestedObject);
							if (themeValues != null) {
								if (shadowConstants == null) {
									shadowConstants = new HashMap<String, HashMap<String, JSONObject>>();
								}
								shadowConstants.put(themeNm, themeValues);
							}
						}
					}
					else if(Objects.equals(themeTypeValue,"fontStyle")){
						// The four font-detail categories copy any JSON values. A non-object value
						// still stores an empty map for the theme.
						HashMap<String, Object> stylehashMap = new HashMap<String, Object>();
						Object nestedObject = nestedJsonObj.get("fontStyle");
						addJsonToMap(nestedObject, stylehashMap);
						if(fontStyleConstants == null){
							fontStyleConstants = new HashMap<String, HashMap<String, Object>>();
						}
						fontStyleConstants.put(themeNm, stylehashMap);
					}
					else if(Objects.equals(themeTypeValue,"fontFamily")){
						HashMap<String, Object> familyhashMap = new HashMap<String, Object>();
						Object nestedObject = nestedJsonObj.get("fontFamily");
						addJsonToMap(nestedObject, familyhashMap);
						if(fontFamilyConstants == null){
							fontFamilyConstants = new HashMap<String, HashMap<String, Object>>();
						}
						fontFamilyConstants.put(themeNm, familyhashMap);
					}
					else if(Objects.equals(themeTypeValue,"fontWeight")){
						HashMap<String, Object> weighthashMap = new HashMap<String, Object>();
						Object nestedObject = nestedJsonObj.get("fontWeight");
						addJsonToMap(nestedObject, weighthashMap);
						if(fontWeightConstants == null){
							fontWeightConstants = new HashMap<String, HashMap<String, Object>>();
						}
						fontWeightConstants.put(themeNm, weighthashMap);
					}
					else if(Objects.equals(themeTypeValue,"fontSize")){
						HashMap<String, Object> sizehashMap = new HashMap<String, Object>();
						Object nestedObject = nestedJsonObj.get("fontSize");
						addJsonToMap(nestedObject, sizehashMap);
						if(fontSizeConstants == null){
							fontSizeConstants = new HashMap<String, HashMap<String, Object>>();
						}
						fontSizeConstants.put(themeNm, sizehashMap);
					}
				}
			} catch (Exception e) {
				KonyApplication
						.yg()
						.log(2,
								TAG,
								new StringBuilder()
										.append("Exception in parseThemeConstants, message : ")
										.append(e.toString()).toString());
			}
		}
	}
	
	private static void addJsonToMap(Object nestedObject, HashMap<String, Object> hashMap) {
		// Values are copied without conversion. A key whose value cannot be read is logged and
		// skipped, and a non-object input leaves the map unchanged.
		if(nestedObject instanceof JSONObject){
			Iterator<String>stylekeysMap = ((JSONObject)nestedObject).keys();
			while(stylekeysMap.hasNext()){
				String key = stylekeysMap.next();
				try {
					Object value = ((JSONObject)nestedObject).get(key);
					hashMap.put(key, value);
				} catch (Exception e) {
					KonyApplication
							.yg()
							.log(2,
									TAG,
									new StringBuilder()
											.append("addToConstantHashMap: key = ")
											.append(key).toString());
				}
			}
		}
	}
	
	public static Double getFontSizeValue(String fontSizeConstantKey) {
		String debugText = "getFontFamilyValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, Object> themeConstant = null;
		Double fontSizeValue = null;
		
		if (fontSizeConstantKey == null) {
			debugText = "fontFamilyConstant  is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (fontSizeConstants != null) {
			themeConstant = fontSizeConstants.get(currentTheme);
		} else {
			debugText = "themesFontSizeConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeConstant != null) {
			Object sizeObject = themeConstant.get(fontSizeConstantKey);
			// Any JSON number is widened to Double, so 14 becomes 14.0. A size written as a string
			// such as "14" yields null.
			if (sizeObject instanceof Number) {
					fontSizeValue = new Double(((Number)sizeObject).doubleValue());
			}
		}
		return fontSizeValue;
	}
	
	public static String getFontWeightValue(String fontSizeConstantKey) {
		String debugText = "getFontFamilyValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, Object> themeConstant = null;
		String fontSizeValue = null;
		
		if (fontSizeConstantKey == null) {
			debugText = "fontFamilyConstant  is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (fontWeightConstants != null) {
			themeConstant = fontWeightConstants.get(currentTheme);
		} else {
			debugText = "themesFontWeightConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeConstant != null) {
			Object sizeObject = themeConstant.get(fontSizeConstantKey);
			// Only string values are returned, so a numeric weight such as 700 yields null while
			// "700" yields "700".
			if (sizeObject instanceof String) {
					fontSizeValue = (String) sizeObject;
			}
		}
		return fontSizeValue;
	}
	
	public static String getFontFamilyValue(String fontSizeConstantKey) {
		String debugText = "getFontFamilyValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, Object> themeConstant = null;
		String fontSizeValue = null;
		
		if (fontSizeConstantKey == null) {
			debugText = "fontFamilyConstant  is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (fontFamilyConstants != null) {
			themeConstant = fontFamilyConstants.get(currentTheme);
		} else {
			debugText = "themesFontFamilyConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeConstant != null) {
			Object sizeObject = themeConstant.get(fontSizeConstantKey);
			// Only string family values are returned; any other JSON type yields null.
			if (sizeObject instanceof String) {
					fontSizeValue = (String) sizeObject;
			}
		}
		return fontSizeValue;
	}
	
	public static String getFontStyleValue(String fontSizeConstantKey) {
		String debugText = "getFontStyleValueFromConstants() is called ";
		KonyApplication.yg().log(0, TAG, debugText);
		HashMap<String, Object> themeConstant = null;
		String fontSizeValue = null;
		
		if (fontSizeConstantKey == null) {
			debugText = "fontStyleConstant  is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}

		if (fontStyleConstants != null) {
			themeConstant = fontStyleConstants.get(currentTheme);
		} else {
			debugText = "themesFontsStyleConstants is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		if (themeConstant != null) {
			Object sizeObject = themeConstant.get(fontSizeConstantKey);
			// Only string style values are returned; any other JSON type yields null.
			if (sizeObject instanceof String) {
					fontSizeValue = (String) sizeObject;
			}
		}
		return fontSizeValue;
	}
	
	private static HashMap<String, JSONObject> parseColorConstants2(JSONObject colorObject) {
		HashMap<String, JSONObject> themeColors = new HashMap<String, JSONObject>();

		Iterator<String> colrKeys = colorObject.keys();
		while (colrKeys.hasNext()) {
			Object keyObject = colrKeys.next();
			if (!(keyObject instanceof String)) {
				continue;
			}
			try {
				Object fromMap = colorObject
						.get((String) keyObject);
				// Object values are kept as is. Values that are neither objects nor strings, such
				// as arrays or numbers, are dropped.
				if (fromMap instanceof JSONObject) {
					JSONObject colorObjValue = (JSONObject) fromMap;
					themeColors.put((String) keyObject,colorObjValue);
				} else if (fromMap instanceof String) {
					// plain color strings are wrapped into a single color object
					JSONObject colorStringVal = new JSONObject();
					try {
						// Wrapping lets getColorValue and findThemeValue treat every color as an
						// object with a "color" field. For example, "primary":"#000000" is stored
						// as {"type":"single","color":"#000000"}.
						colorStringVal.put("type", "single");
						colorStringVal.put("color", fromMap.toString());
						themeColors.put((String) keyObject, colorStringVal);
					} catch (JSONException jsone) {
						KonyApplication
								.yg()
								.log(2,
										TAG,
										new StringBuilder()
												.append("converting string color constant to object failed ")
												.append(jsone.toString()).toString());
					}
				}

			} catch (JSONException e) {
				KonyApplication
						.yg()
						.log(2,
								TAG,
								new StringBuilder()
										.append("parseColorConstants()")
										.append(e.toString()).toString());
			}
		}
		return themeColors;
	}

	private static HashMap<String, JSONObject> parseConstantMap(JSONObject constantObject) {
		HashMap<String, JSONObject> constantMap = new HashMap<String, JSONObject>();

		Iterator<String> colrKeys = constantObject.keys();
		while (colrKeys.hasNext()) {
			Object keyObject = colrKeys.next();
			if (!(keyObject instanceof String)) {
				continue;
			}
			try {
				Object fromMap = constantObject
						.get((String) keyObject);
				// Unlike colors, only object values are kept here; strings, numbers and arrays are
				// dropped.
				if (fromMap instanceof JSONObject) {
					JSONObject colorObjValue = (JSONObject) fromMap;
                    constantMap.put((String) keyObject, colorObjValue);
				}

			} catch (JSONException e) {
				KonyApplication
						.yg()
						.log(2,
								TAG,
								new StringBuilder()
										.append("parseColorConstants()")
										.append(e.toString()).toString());
			}
		}
		return constantMap;
	}

	public static JSONObject getValueJson(String constantKey, String type) {
		String debugText = "getValueJsonFromConstants() is called " + type;
		KonyApplication.yg().log(0, TAG, debugText);
		Object valueObj = null;
		JSONObject valueJsonObject = null;
		
		if (constantKey == null) {
			debugText = "constant key is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		// Unlike getThemeTable, the key is used as given, with no leading "$" stripped. A key
		// missing from the category is looked up again among the current theme's colors.
		valueObj = findThemeValue(constantKey, type);

		if (valueObj instanceof JSONObject) {
			valueJsonObject = (JSONObject) valueObj;
		}
		return valueJsonObject;
	}
	
	// looks the constant up in the current theme's constants of the given type, then in its color constants
	private static Object findThemeValue(String constantkey, String type) {
		HashMap<String, JSONObject> themeConstant = null;
		Object valueObj = null;

		// Switching on a String throws NullPointerException when type is null, so callers must
		// pass a type.
		switch (type) {
		case BACKGROUND_KEY:
			themeConstant = (backgroundConstants == null) ? null
					: backgroundConstants.get(currentTheme);
			break;
		case FONT_KEY:
			themeConstant = (fontConstants == null) ? null : fontConstants
					.get(currentTheme);
			break;
		case BORDER_KEY:
			themeConstant = (borderConstants == null) ? null : borderConstants
					.get(currentTheme);
			break;
		case TEXT_SHADOW_KEY:
			themeConstant = (textShadowConstants == null) ? null : textShadowConstants
					.get(currentTheme);
			break;
		case SHADOW_KEY:
			themeConstant = (shadowConstants == null) ? null : shadowConstants
					.get(currentTheme);
			break;
		// An unrecognised type skips the category lookup and searches colors only.
		default:
			themeConstant = null;
		}
		if (themeConstant != null) {
			valueObj = themeConstant.get(constantkey);
		}
		// Colors are the fallback for every category. A background constant name absent from the
		// background map but present among colors returns the color's JSONObject.
		if (valueObj == null && colorConstants != null) {
			HashMap<String, JSONObject> themeColors = colorConstants.get(currentTheme);
			if (themeColors != null) {
				valueObj = themeColors.get(constantkey);
			}
		}
		return valueObj;
	}

	public static LuaTable getThemeTable(String constantkey, String type) {
		Object valueObj = null;
		LuaTable luaTable = null;
		JSONObject jsonValue = null;
		String debugText = "getValueFromThemeConstants() is called " + type;
		KonyApplication.yg().log(0, TAG, debugText);

		if (constantkey == null) {
			debugText = "constant key is null ";
			KonyApplication.yg()
					.log(0, TAG, debugText);
			return null;
		}
		// A reference such as "$brandBg" becomes "brandBg". Because startsWith already holds,
		// indexOf returns 0 and the substring begins at index 1.
		if(constantkey.startsWith("$")){
			constantkey = constantkey.substring(constantkey.indexOf("$") + 1);
		}
		valueObj = findThemeValue(constantkey, type);
		try {
			if (valueObj instanceof JSONObject) {
				jsonValue = (JSONObject) valueObj;
				// A conversion failure is printed and the method returns null.
				luaTable = HybridJSONUtils.toLuaTable(jsonValue);
			} else if (valueObj instanceof LuaTable) {
				luaTable = (LuaTable) valueObj;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return luaTable;
	}

	/**
	 * returns a vector containing a list of all built-in themes (aka resource themes)
	 * @return a vector containing a list of all built-in themes (aka resource themes),
	 * or null if there are none
	 */
	public static Vector<String> loadThemeNames() {
		String extension = SuffixDecoder.decode("", (short) (ExtensionSeed.value() ^ 0xffffb071));
		Vector<String> themes = null;
		String[] themeFiles;
		Context ctx = null;
		try {
			// first build a list of all available theme (resource theme) files
			themes = new Vector<String>(5);
			ctx = KonyMain.getAppContext();
			if (ctx == null) {
				return null;
			}
			// App type 3 lists a resource directory on disk. File.list returns null when that path
			// is not a readable directory, and the null check below treats that as no files.
			if (KonyMain.getAppType() == 3) {
				File assetDir = new File(AppResources.getInstance().getResourceDirectory());
				themeFiles = assetDir.list();
			} else {

				// the asset manager is obtained reflectively from the application context
				AssetManager assets;
				try {
					// As in readThemeFile, a class name and a no-argument method name are
					// assembled from code points at run time. The method is invoked on the
					// context, and its result is cast to AssetManager.
					short classKey = (short) (StringSeed.value() ^ 0xffff9519);
					int[] classChars = new int[23];
					CodePointReader classReader = new CodePointReader("");
					int classLength = 0;
					while (classReader.hasNext()) {
						int codePoint = classReader.next();
						CharMapper mapper = CharMapper.forCodePoint(codePoint);
						classChars[classLength] = mapper.fromValue(mapper.toValue(codePoint) - (classKey + classLength));
						classLength++;
					}
					Class<?> contextClass;
					contextClass = Class.forName(new String(classChars, 0, classLength));
					short methodKey = (short) (AccessorSeed.value() ^ 0xfffff79c);
					short methodOffset = (short) (AccessorSeed.value() ^ 0xffff83a0);
					int[] methodChars = new int[9];
					CodePointReader methodReader = new CodePointReader("");
					int methodLength = 0;
					while (methodReader.hasNext()) {
						int codePoint = methodReader.next();
						CharMapper mapper = CharMapper.forCodePoint(codePoint);
						methodChars[methodLength] = mapper.fromValue(methodKey + methodLength + mapper.toValue(codePoint) + methodOffset);
						methodLength++;
					}
					Method m = contextClass.getMethod(new String(methodChars, 0, methodLength), new Class[0]);
					boolean accessibilityOveride = true;
					m.setAccessible(accessibilityOveride);
					try {
						assets = ((AssetManager) m.invoke(ctx, new Object[0]));
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} catch (IOException e) {
					throw e;
				}
				catch (Throwable pe) {
					throw sneakyThrow(pe);
				}
				// An empty path lists the top level of the assets.
				themeFiles = assets.list("");
			}
			if ((themeFiles != null) && (themeFiles.length > 0)) {
				for (String file : themeFiles) {
					// The name is cut at the first occurrence of the extension, so a file named
					// "blue" followed by the extension yields "blue".
					if (file.endsWith(extension)) {
						themes.add(file.substring(0, file.indexOf(extension)));
					}
				}
			}
		} catch (IOException e) {
			return null;
		}

		// An empty scan returns null instead of an empty vector, which is why every use of
		// builtInThemes checks for null.
		return (themes.size() == 0 ? null : themes);
	}

	public static boolean loadThemeFromUrl(String urlString, String themeName)
			throws MalformedURLException, IOException {
		URL themeURL = null;
		URLConnection connection = null;
		BufferedReader reader = null;

		// Calling toString on urlString throws NullPointerException for a null URL. A malformed
		// URL throws from the URL constructor before any connection is made.
		themeURL = new URL(urlString.toString());
		connection = themeURL.openConnection();
		try {
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			StringBuilder rawTheme = new StringBuilder();
			// As in readThemeFile, lines are joined without separators.
			while ((line = reader.readLine()) != null) {
				rawTheme.append(line);
			}
			reader.close();
			// A successful parse registers the name as a custom theme, as addCustomTheme does. It
			// does not make the theme current.
			if (parseThemeJson(themeName, rawTheme.toString())) {
				if (customThemes == null) {
					customThemes = Collections.synchronizedSet(new HashSet<String>());
				}
				customThemes.add(themeName);
			} else {
				return false;
			}
		} catch (IOException e) {
			// On a read failure the reader is closed if it was opened, and the IOException
			// propagates to the caller.
			if (reader != null) {
				reader.close();
			}
			throw e;
		}
		return true;
	}
	
	/* *
	 * sets the skinpropeties of current theme from parameters
	 * @return the value of the changed flag
	 */
	public static boolean applySkinProperties(SkinStyle konySkin, LuaTable skinPropertiesLuaTable){	
		KonyApplication.yg().log(0, TAG, "setSkinPropertiesOfCurrentTheme() is called");
		// Either argument being null logs which one it was and returns false without touching the
		// skin.
		if(konySkin == null || skinPropertiesLuaTable == null){
			String debugText = "konySkin is null ";
			if(konySkin != null ){
				debugText = "skinPropertiesLuaTable is null ";
			}
			KonyApplication.yg().log(0, TAG, debugText);
			return false;
		}
		else{
			// Each category follows the same rule. A LuaTable value holds literal properties and
			// goes to its direct handler. A String value names a theme constant, which is resolved
			// through getThemeTable for the current theme and passed to the matching constant
			// handler.
			Hashtable properties = skinPropertiesLuaTable.map;
			Object key = properties.get(BACKGROUND_KEY);
			if(key instanceof LuaTable)
			{
				SkinUtil.processBackgroundSkinPropertyLegacy((LuaTable)key, konySkin);
			}
			else if(key instanceof String){
				key = getThemeTable(key.toString(),BACKGROUND_KEY);
				if(key instanceof LuaTable){
				SkinUtil.processBackgroundSkinPropertyFromConstants2((LuaTable)key, konySkin);
			}
			}

			key = properties.get(BORDER_KEY);			
			if(key instanceof LuaTable){
				SkinUtil.processBorderSkinProperty2((LuaTable)key, konySkin);
			}
			else if(key instanceof String){
				key = getThemeTable(key.toString(),BORDER_KEY);
				if(key instanceof LuaTable){
					SkinUtil.processBorderSkinPropertyFromLegacyKeys((LuaTable)key, konySkin);
				}
			}
			
			// Font properties are read under "fonts" in the property table but resolved under
			// FONT_KEY ("font") among the constants.
			key = properties.get("fonts");			
			if(key instanceof LuaTable){
				SkinUtil.processFontSkinPropertyLegacy((LuaTable)key, konySkin);
			}
			else if(key instanceof String){
				key = getThemeTable(key.toString(),FONT_KEY);
				if(key instanceof LuaTable){
					SkinUtil.processFontSkinProperty2((LuaTable)key, konySkin);
				}
			}
			
			key = properties.get(TEXT_SHADOW_KEY);			
			if(key instanceof LuaTable){
				SkinUtil.processTextShadowSkinProperty2((LuaTable)key, konySkin);
			}
			else if(key instanceof String){
				key = getThemeTable(key.toString(),TEXT_SHADOW_KEY);
				if(key instanceof LuaTable){
					SkinUtil.processTextShadowSkinPropertyFromConstant((LuaTable)key, konySkin);
				}
			}
			
			key = properties.get(SHADOW_KEY);		
			if(key instanceof LuaTable){
				SkinUtil.processShadowSkinProperty2((LuaTable)key, konySkin);
			}
			else if(key instanceof String){
				key = getThemeTable(key.toString(),SHADOW_KEY);
				if(key instanceof LuaTable){
					SkinUtil.processShadowSkinPropertyFromConstant2((LuaTable)key, konySkin);
				}
			}		
		}
		// The result is the shared flag, not something computed here, so it reflects any change
		// made by the handlers since the flag was last cleared.
		return changed;
	}

	/**
	 * Applies the properties in the given table, keyed by skin id, to the skins of the current theme.
	 * @param params the first element holds the table of skin properties
	 */
	public static void setSkinsProperties(Object[] params) {
		KonyApplication.yg().log(0, TAG, "setSkinsProperties api is called");
		if (params != null) {
			// Only the first element is used. It must be a LuaTable mapping skin ids to property
			// tables.
			Object skinsObject = params[0];
			if (skinsObject instanceof LuaTable) {
				// Clearing the flag first makes the check below count only changes from this
				// batch.
				changed = false;
				LuaTable skinsTable = (LuaTable) skinsObject;
				for (Object skinId : skinsTable.getKeys()) {
					if (skinId instanceof String) {
						Object skinProperties = skinsTable.getTable(skinId);
						if (skinProperties instanceof LuaTable) {
							// Skins are found through getTheme, which falls back to the default
							// theme. Unknown ids and non-table entries are skipped.
							SkinStyle skin = getTheme((String) skinId);
							if (skin != null) {
								applySkinProperties(skin, (LuaTable) skinProperties);
							}
						}
					}
				}
				// One update task is posted per batch, however many skins changed.
				if (changed) {
					KonyMain.Eo(new SkinUpdateTask());
				}
				changed = false;
				return;
			}
		}
		// This log line is reached when params is null or its first element is not a LuaTable.
		KonyApplication.yg().log(0, TAG, "params is null");
	}
	
	public static SkinStyle resolveTheme(Object from) {
		// A String is treated as a skin id and looked up in the current theme, then in the default
		// theme. A ColorParser returns its own skin, and any other input returns null.
		if (from instanceof String) {
			return getTheme((String) from);
		} else if (from instanceof ColorParser) {
			return ((ColorParser) from).getSkin();
		}
		return null;
	}
	
	public static SkinStyle getTheme(String objectId) {
		SkinStyle theme = null;
		if(themes != null && themes.get(currentTheme)!= null){
			// With currentTheme null, HashMap accepts a null key and the lookup returns null, so
			// the default theme is searched.
			theme = themes.get(currentTheme).get(objectId);
		}
	
		if (theme == null){
			// For example, if the current theme "dark" has no "btnSkin", the "btnSkin" of
			// "default" is returned when it exists there.
			HashMap<String, SkinStyle> defaultThemeStyles =themes.get(DEFAULT_THEME);
			if (defaultThemeStyles != null){
				theme = defaultThemeStyles.get(objectId);
			}
		}
		return theme;
	}
	
	public static void reset() {
		// Skins, custom names and the current selection are cleared, and built-in names are
		// rescanned. Metadata and the constant maps are left as they are.
		themes.clear();
		customThemes = null;
		currentTheme = null;
		builtInThemes = loadThemeNames();
	}
	
	private static SkinStyle parseThemeObject(JSONObject json) throws JSONException {
		SkinStyle theme = new SkinStyle();
		Iterator<String> keyIterator = json.keys();
		while(keyIterator.hasNext()) {
			String key = keyIterator.next();
			Object value = json.get(key);
			// Numbers are widened to Double before ColorParser.applyProperty sees them, so a JSON
			// 2 arrives as 2.0. Other values are passed unchanged.
			if (value instanceof Number) {
				ColorParser.applyProperty(key, new Double(((Number)value).doubleValue()), theme);
			} else {
				ColorParser.applyProperty(key, value, theme);
			}			
		}
		return theme;
	}
	
	public static LuaTable getMetadata() {
		LuaTable table = null;
		// With no metadata for any theme the result is null. A scalar is wrapped in a one-element
		// table. If other themes have metadata but the current one does not, the table holds a
		// single null.
		if (metadata != null) {
			Object theMetadata = metadata.get(currentTheme);
			if (theMetadata instanceof LuaTable) {
				table = (LuaTable)theMetadata;
			} else {
				table = new LuaTable(1, 0);
				table.add(theMetadata);
			}
		}
		return table;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the original Throwable is thrown unwrapped
		// even when it is checked. The declared RuntimeException return lets callers write "throw
		// sneakyThrow(e)" to satisfy the compiler's flow checks.
		throw (T) thrown;
	}
}
