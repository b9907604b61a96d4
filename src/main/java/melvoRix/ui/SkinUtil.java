/*
 * Translates skin property tables from the Lua layer (LuaTable maps keyed by strings) into setter
 * calls on a SkinStyle for backgrounds, borders, fonts, shadows and text shadows. Two input shapes
 * are handled. One uses numeric-coded camelCase tables. The other uses string type names and
 * "$"-prefixed theme constants, which are resolved through ThemeManager before parsing. The
 * process* methods read one property table and dispatch to the apply* helpers, which parse colors
 * with parseColor and write to the skin. Each helper that changes the skin sets the shared static
 * flag ThemeManager.changed to true, none of them clears it, and -1 marks an unset or unparsable
 * color throughout.
 */
package melvoRix.ui;

import android.graphics.Typeface;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinUtil {

	static String LOG_TAG = "SkinUtil";

	/**
	 * Numeric codes compared against values read from property tables. In
	 * processBackgroundSkinPropertyFromConstants2, ONE through MS_GRADIENT also serve as internal
	 * switch labels after a string type name has been mapped to them.
	 */
	static final int ONE = 1;
	static final int TWO = 2;
	static final int THREE = 3;
	static final int GRADIENT_ANGLE = 9;
	static final int GRADIENT_TO_BOTTOM = 8;
	static final int GRADIENT_CUSTOM = 6;
	static final int MS_GRADIENT = 5;
	static final int BACKGROUND_TYPE_IMAGE = 4;

	/**
	 * GRADIENT_TYPE_TEN is matched by applyTwoStepBackgroundColor. BORDER_STYLE_* codes are
	 * matched by applyBorderStyleFromConstant, and BORDER_COLOR_TYPE and BORDER_GRADIENT_TYPE by
	 * applyBorderColorByType. FONT_STYLE_* codes go to applyFontStyle, and FONT_WEIGHT_NORMAL and
	 * FONT_WEIGHT_BOLD to applyFontWeight.
	 */
	static final int GRADIENT_TYPE_TEN = 10;
	static final int BORDER_TYPE_GRADIENT = 11;
	static final int BORDER_COLOR_TYPE = 12;
	static final int BORDER_GRADIENT_TYPE = 13;
	static final int BORDER_STYLE_PLAIN = 14;
	static final int BORDER_STYLE_RC = 15;
	static final int BORDER_STYLE_CR = 16;
	static final int BORDER_STYLE_CUSTOM = 17;
	static final int FONT_STYLE_NONE = 18;
	static final int FONT_STYLE_ITALIC = 19;
	static final int FONT_STYLE_UNDERLINE = 20;
	static final int FONT_WEIGHT_NORMAL = 21;
	static final int FONT_WEIGHT_BOLD = 22;
	static final int FONT_WEIGHT_UNSET = 7;

	// values starting with "$" refer to theme constants
	public static String resolveStringConstant(String constant){
		// A "$" prefix marks a theme constant: "$accent" is looked up as "accent" through
		// ThemeManager.getColorValue, and the lookup result replaces the input. Null and strings
		// without the prefix come back unchanged. If the lookup throws, the exception is caught,
		// and the original "$"-prefixed string is returned because the assignment never happens.
		try {
			if(constant!=null && constant.startsWith("$")){
				String internalKey = constant.substring(1, constant.length());
				constant = ThemeManager.getColorValue(internalKey);
			}
		}catch(Exception e) {
			KonyApplication.yg().hmg(2, "TAG", ("getColor:Exception" + e.toString()));
		}
		return constant;
	}

	/**
	 * Same "$" stripping as resolveStringConstant, but it looks up font style values and has no
	 * exception handling, so anything thrown by ThemeManager.getFontStyleValue reaches the caller.
	 */
	public static String resolveFontConstant(String constant){
		if(constant!=null && constant.startsWith("$")){
			String internalKey = constant.substring(1);
			constant = ThemeManager.getFontStyleValue(internalKey);
		} 
		return constant;
	}

	/**
	 * Builds a linear multi-stop gradient background from a theme-constant table whose "color" and
	 * "color_stops" entries are converted by LuaWidget. If either conversion yields null, the
	 * method returns false before the skin is touched. The angle comes from getGradientType, so
	 * "gradient_type" here is a direction name such as "toRight" (90), not a numeric code.
	 */
	public static boolean applyMultiStepBackgroundColorFromConstant(Hashtable<String,Object> table, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyMultiStepBackgroundColor is called "));
		boolean isSuccess = false;
		if(table != null && skinStyle != null ){
			Object colorConstant = table.get("color");
			int[] colors = LuaWidget.getGradientBackgroundColorsFromConstant(colorConstant);
			if(colors == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("colors is invalid or null "));
				return false;
			}

			Object colorStopsConstant = table.get("color_stops");
			float[] colorStops = LuaWidget.getGradientBackgroundColorStopsFromConstant(colorStopsConstant);
			if(colorStops == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("colorStops is invalid or null "));
				return false;
			}

			int gradType = getGradientType(table);
			// Pattern name, gradient data and background type are written together, and the image
			// source is then set to null; every color background helper in this class ends with
			// that same null image source.
			skinStyle.setPatternName("linear");
			String gradientName = null;
			skinStyle.setGradientData(gradientName, gradType, colors, colorStops);

			skinStyle.setBackgroundType(SkinStyle.gradientStyleName);
			skinStyle.setImageSource(null);
			isSuccess = true;
			ThemeManager.changed = true;
		}
		return isSuccess;

	}
	/**
	 * Two-color gradient from a theme-constant table: the first two entries of the converted
	 * "color" array become the start and end colors. A "style" of "vs" selects patternNameB, and
	 * any other string keeps patternNameA. Fewer than two colors leaves both at -1 and returns
	 * false, but only after the style check has run.
	 */
	public static boolean applyTwoStepBackgroundColorFromConstant(Hashtable<String,Object> table, SkinStyle skinStyle ){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyTwoStepBackgroundColorFromConstant is called "));
		boolean isSuccess = false;
		if(table != null && skinStyle != null ){

			String type = SkinStyle.patternNameA;

			Object colorConstant = table.get("color");
			int[] colors = LuaWidget.getGradientBackgroundColorsFromConstant(colorConstant);
			int topColor = -1;
			int bottomColor = -1;
			if(colors!=null && colors.length>= 2){
				topColor = colors[0];
				bottomColor = colors[1];

			}else{
				KonyApplication.yg().hmg(0, LOG_TAG, ("color is invalid "));
			}
			Object styleConstant = table.get("style");
			if(styleConstant instanceof String){
				String style = (String)styleConstant;
				// intern() does not influence this test, because Objects.equals compares string
				// contents.
				if(Objects.equals(style.intern(),"vs")){
					type = SkinStyle.patternNameB;
				}
				else {
					KonyApplication.yg().hmg(0, LOG_TAG, ((String)style + " is not supported "));

				}
			}
			// -1 doubles as the no-color marker, so a converted color whose value is -1 is
			// rejected here as well.
			if(topColor == -1 || bottomColor == -1)
				return false;

			skinStyle.setPatternName(type);
			skinStyle.setGradientStartColor( topColor);
			skinStyle.setGradientEndColor(bottomColor);
			skinStyle.setBackgroundType(SkinStyle.patternStyleName);
			skinStyle.setImageSource(null);
			isSuccess = true;
			ThemeManager.changed = true;
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("value or konySkin is null "));
		}
		return isSuccess;
	}
	/**
	 * Maps the string "gradient_type" to an angle in degrees: toTop 0, toRight 90, toBottom 180,
	 * toLeft 270. For "custom", the Double "angle" entry is truncated, so 45.9 gives 45. A missing
	 * angle, an unknown name or a missing key all give 0. The entry must be a String and "angle" a
	 * Double, otherwise the cast throws ClassCastException.
	 */
	public static int getGradientType(Hashtable table) {

		int gradientType = 0;	
		if(table.containsKey("gradient_type")){
			switch(((String)table.get("gradient_type")).intern()){
			case "toTop" :
				gradientType = 0;
				break;
			case "toRight" :
				gradientType = 90;
				break;
			case "toBottom" :
				gradientType = 180;
				break;
			case "toLeft" :
				gradientType = 270;
				break;
			case "custom" :
				gradientType = 0;
				Double angle = (Double) table.get("angle");
				if(angle != null){
					gradientType = (int)((double)angle);
				}
				break;
			default:
				gradientType = 0;
				break;
			}
		}
		return gradientType;
	}
	/**
	 * Returns the parsed color, or -1 for null input, for an unknown "$" constant, or for any
	 * exception from the lookup or from ColorParser.parseColor, which is caught here. "$brand" is
	 * first replaced by ThemeManager.getColorValue("brand") and that result is parsed; a null
	 * result returns -1 immediately. Every caller treats -1 as failure.
	 */
	public static int parseColor(String colorConstant){
		int color = -1;
		if(colorConstant!=null){
			try {
				if(colorConstant.startsWith("$")){
					String internalKey = colorConstant.substring(1, colorConstant.length());
					String colorString = ThemeManager.getColorValue(internalKey);
					if(colorString != null)
						colorConstant = colorString;
					else
						return -1;
				}
				color = ColorParser.parseColor(colorConstant);
			}catch(Exception e) {
				KonyApplication.yg().hmg(2, "TAG", ("getColor:Exception" + e.toString()));
			}
		}
		return color;
	}
	/**
	 * A string is resolved through resolveFontConstant and mapped by name: "italic", "underline"
	 * and "none" give the FONT_STYLE_* codes, and anything else leaves -1 and returns false
	 * without touching the skin. Other input goes through CommonUtil.Hg with 1, and a non-null
	 * result is read as a Double code, so 19.0 becomes FONT_STYLE_ITALIC. applyFontStyle then
	 * rejects codes it does not know.
	 */
	public static boolean applyFontStyleValue(Object dataObject, SkinStyle skinStyle){
		int fontStyle = -1;
		if(dataObject instanceof String){
			String fontstyle = resolveFontConstant((String)dataObject);
			if(fontstyle!=null){
				fontstyle = fontstyle.intern();
				if(Objects.equals(fontstyle,"italic")){
					fontStyle = FONT_STYLE_ITALIC;
				}else if(Objects.equals(fontstyle,"underline")){
					fontStyle = FONT_STYLE_UNDERLINE;
				}else if(Objects.equals(fontstyle,"none")){
					fontStyle = FONT_STYLE_NONE;
				}
			}
		}else{
			dataObject = CommonUtil.Hg(dataObject, 1);
			if(dataObject!=null){
				fontStyle = ((Double)dataObject).intValue();
			}
		}

		if(fontStyle != -1) {
			return applyFontStyle(fontStyle,skinStyle);
		}
		return false;
	}
	/**
	 * Solid background: the string is parsed with parseColor, so "$" constants work, then stored
	 * as the background color with SkinStyle.radialStyleName as the background type. An unparsable
	 * color returns false before any setter runs.
	 */
	public static boolean applySingleBackgroundColor(String backgroundColor, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applySingleBackgroundColor called "));
		boolean isSuccess =false;
		if(backgroundColor != null && skinStyle !=null){
			int color = parseColor(backgroundColor);
			if(color==-1){
				KonyApplication.yg().hmg(2, LOG_TAG, ("backgroundColor is invalid "));
				return false;
			}

			skinStyle.setBackgroundColor(color);
			skinStyle.setBackgroundType(SkinStyle.radialStyleName);
			skinStyle.setImageSource(null); 
			isSuccess = true;
			ThemeManager.changed = true;

		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, (" value or konySkin is null "));

		}
		return isSuccess;

	}

	/**
	 * Reads "shadowColor", "shadowRadius" and "shadowOffset" (a nested table with x and y). Each
	 * missing value falls back to the matching value of the skin's existing shadow when there is
	 * one; otherwise blur stays 0 and the offsets stay -1. A color string that fails to parse
	 * returns false at once instead of falling back.
	 */
	public static boolean processShadowSkinProperty(LuaTable shadowLuaTable, SkinStyle skinStyle) {
		KonyApplication.yg().hmg(0, LOG_TAG, ("processShadowSkinProperty() is called "));
		if(shadowLuaTable != null && skinStyle != null){
			boolean isSuccess =false;
			int color = -1;
			int blurRadius = 0;
			int offsetX = -1;
			int offsetY = -1;
			Hashtable table = shadowLuaTable.map;
			Object data = table.get("shadowColor");
			if( data instanceof String){
				color = parseColor((String)data);
				if(color==-1){
					KonyApplication.yg().hmg(0, LOG_TAG, ("invalid shadowColor "));
					return false;
				}
			}else if(skinStyle.shadow != null){
				// fall back to the shadow already set on the skin
				color = skinStyle.shadow.getColor();
				// An existing shadow whose color is -1 counts as having no color, so the method
				// returns before reading radius or offsets.
				if(color == -1)
					return false;
			}
			data = table.get("shadowRadius");
			data = CommonUtil.Hg(data, 1);
			if(data != null){
				blurRadius = ((Double)data).intValue();
			}else if(skinStyle.shadow != null){
				blurRadius = (int)skinStyle.shadow.getRadius();
			}
			data = table.get("shadowOffset");
			// Offsets come from the nested table when it is present, and x and y are read
			// independently. A table with only x therefore leaves offsetY at -1 rather than taking
			// the existing shadow's offset.
			if(data instanceof LuaTable){
				Hashtable offsetTable = ((LuaTable)data).map;
				Object offset = CommonUtil.Hg(offsetTable.get("x"), 1);
				if(offset != null)
					offsetX = ((Double)offset).intValue();

				offset = CommonUtil.Hg(offsetTable.get("y"), 1);
				if(offset != null)
					offsetY = ((Double)offset).intValue();
			}else if(skinStyle.shadow != null){
				offsetX = skinStyle.shadow.getOffsetX();
				offsetY = skinStyle.shadow.getOffsetY();
			}

			// Without a color nothing is written, even when radius or offsets were supplied; with
			// no color key and no existing shadow, the result is false.
			if(color!=-1){
				skinStyle.setShadow(offsetX, offsetY, blurRadius, color );
				isSuccess = true;
				ThemeManager.changed = true;
			}
			return isSuccess;
		}
		KonyApplication.yg().hmg(0, LOG_TAG, ("shadowTable or konySkin is null "));
		return false;
	}

	/**
	 * Theme-constant variant with flat keys "color", "br", "x" and "y", and no fallback to an
	 * existing shadow: missing numbers leave blur 0 and offsets -1. The color goes through
	 * resolveStringConstant and then parseColor, so a resolved value that still starts with "$" is
	 * looked up a second time. An invalid color does not return early; the method falls through
	 * and returns false at the end.
	 */
	public static boolean processShadowSkinPropertyFromConstant2(LuaTable shadowLuaTable, SkinStyle skinStyle) {
		KonyApplication.yg().hmg(0, LOG_TAG, ("processShadowSkinPropertyFromConstant() is called "));
		if(shadowLuaTable != null && skinStyle != null){
			boolean isSuccess =false;
			int color = -1;
			int blurRadius = 0;
			int offsetX = -1;
			int offsetY = -1;
			Hashtable table = shadowLuaTable.map;
			Object data = table.get("color");
			if( data instanceof String){
				String shadowColor = resolveStringConstant((String)data);
				color = parseColor(shadowColor);
				if(color==-1){
					KonyApplication.yg().hmg(0, LOG_TAG, ("invalid shadowColor "));
				}
			}
			data = table.get("br");
			data = CommonUtil.Hg(data, 1);
			if(data != null){
				blurRadius = ((Double)data).intValue();
			}
			data = table.get("x");
			data = CommonUtil.Hg(data, 1);
			if(data != null)
				offsetX = ((Double)data).intValue();

			data = table.get("y");
			data = CommonUtil.Hg(data, 1);
			if(data != null)
				offsetY = ((Double)data).intValue();

			if(color!=-1){
				skinStyle.setShadow(offsetX, offsetY, blurRadius, color );
				isSuccess = true;
				ThemeManager.changed = true;
			}
			return isSuccess;
		}
		KonyApplication.yg().hmg(0, LOG_TAG, ("shadowTable or konySkin is null "));
		return false;
	}

	/**
	 * Same reading as processShadowSkinProperty under the "textShadow*" keys, but with no fallback
	 * to an earlier value and no early return on a bad color. The result is written through
	 * setTextShadow.
	 */
	public static boolean processTextShadowSkinProperty(LuaTable textShadowLuaTable, SkinStyle skinStyle) {
		KonyApplication.yg().hmg(0, LOG_TAG, ("processTextShadowSkinProperty() is called "));
		if(textShadowLuaTable != null && skinStyle != null){
			boolean isSuccess =false;
			int color = -1;
			int blurRadius = 0;
			int offsetX = -1;
			int offsetY = -1;
			Hashtable table = textShadowLuaTable.map;
			Object data = table.get("textShadowColor");
			if( data instanceof String){
				color = parseColor((String)data);
				if(color==-1){
					KonyApplication.yg().hmg(0, LOG_TAG, ("invalid textShadowColor "));
				}
			}
			data = table.get("textShadowRadius");
			data = CommonUtil.Hg(data, 1);
			if(data != null){
				blurRadius = ((Double)data).intValue();
			}
			data = table.get("textShadowOffset");
			if(data instanceof LuaTable){
				Hashtable offsetTable = ((LuaTable)data).map;
				Object offset = CommonUtil.Hg(offsetTable.get("x"), 1);
				if(offset != null)
					offsetX = ((Double)offset).intValue();

				offset = CommonUtil.Hg(offsetTable.get("y"), 1);
				if(offset != null)
					offsetY = ((Double)offset).intValue();
			}

			if(color!=-1){
				skinStyle.setTextShadow(offsetX, offsetY, blurRadius, color );
				isSuccess = true;
				ThemeManager.changed = true;
			}
			return isSuccess;
		}
		KonyApplication.yg().hmg(0, LOG_TAG, ("textShadowTable or konySkin is null "));
		return false;
	}

	/**
	 * Text-shadow counterpart of processShadowSkinPropertyFromConstant2, with the same flat keys,
	 * the same double color resolution and the same defaults, written through setTextShadow.
	 */
	public static boolean processTextShadowSkinPropertyFromConstant(LuaTable textShadowLuaTable, SkinStyle skinStyle) {
		KonyApplication.yg().hmg(0, LOG_TAG, ("processTextShadowSkinProperty() is called "));
		if(textShadowLuaTable != null && skinStyle != null){
			boolean isSuccess =false;
			int color = -1;
			int blurRadius = 0;
			int offsetX = -1;
			int offsetY = -1;
			Hashtable table = textShadowLuaTable.map;
			Object data = table.get("color");
			if( data instanceof String){
				String shadowColor = resolveStringConstant((String)data);
				color = parseColor(shadowColor);
				if(color==-1){
					KonyApplication.yg().hmg(0, LOG_TAG, ("invalid textShadowColor "));
				}
			}
			data = table.get("br");
			data = CommonUtil.Hg(data, 1);
			if(data != null){
				blurRadius = ((Double)data).intValue();
			}
			data = table.get("x");
			data = CommonUtil.Hg(data, 1);
			if(data != null)
				offsetX = ((Double)data).intValue();

			data = table.get("y");
			data = CommonUtil.Hg(data, 1);
			if(data != null)
				offsetY = ((Double)data).intValue();

			if(color!=-1){
				skinStyle.setTextShadow(offsetX, offsetY, blurRadius, color );
				isSuccess = true;
				ThemeManager.changed = true;
			}
			return isSuccess;
		}
		KonyApplication.yg().hmg(0, LOG_TAG, ("textShadowTable or konySkin is null "));
		return false;
	}

	/**
	 * Maps a numeric BORDER_STYLE_* code, 14 to 17, to the plain, stretch, empty or custom style
	 * name of SkinStyle in that order. Any other code, or a null skin, leaves the skin unchanged
	 * and returns false.
	 */
	public static boolean applyBorderStyleFromConstant(int borderStyle, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyBorderStyle() is called"));
		boolean isSuccess = false;
		if(skinStyle != null){
			String style = null;
			switch (borderStyle) {
			case BORDER_STYLE_PLAIN:
				style = SkinStyle.plainStyleName;
				break;
			case BORDER_STYLE_RC:
				style = SkinStyle.stretchStyleName;
				break;
			case BORDER_STYLE_CR:
				style = SkinStyle.emptyStyleName;
				break;
			case BORDER_STYLE_CUSTOM:
				style = SkinStyle.customStyleName;
				break;
			default:
				style = null;
				KonyApplication.yg().hmg(2, LOG_TAG, ("entered borderStyle switch default case "));

				break;
			}
			if(style != null){
				skinStyle.setStyleName(style);
				ThemeManager.changed = true;
				isSuccess =true;
			}
		}else{
			KonyApplication.yg().hmg(2, "TAG", ("konySkin is null"));
		}
		return isSuccess;
	}
	/**
	 * Sets a gradient stroke from a theme-constant table: "color" and "color_stops" are converted
	 * by LuaWidget and the direction comes from getGradientType. When either conversion yields
	 * null nothing is written, and since the method returns void the caller cannot tell.
	 */
	public static void applyGradientBorderColorFromConstant(Hashtable table,SkinStyle skinStyle){
		KonyApplication.yg().hmg(2, "TAG", ("applyGradientBorderColor is called"));
		if(table != null && skinStyle != null){
			Object colorConstant = table.get("color");
			int[] colors = LuaWidget.getGradientBackgroundColorsFromConstant(colorConstant);
			Object colorStopsConstant = table.get("color_stops");
			float[] colorStops = LuaWidget.getGradientBackgroundColorStopsFromConstant(colorStopsConstant);
			if(colors != null && colorStops != null){
				String gradientName = null;
				int gradientType = getGradientType(table);
				skinStyle.setStrokeStyle(gradientName, gradientType, colors, colorStops);
				ThemeManager.changed = true;
			}
		}else{
			KonyApplication.yg().hmg(2, "TAG", ("value or konySkin is null"));
		}
	}
	/**
	 * String counterpart of applyBorderStyleFromConstant: "plain", "rc", "cr" and "custom" map to
	 * the same four style names. The switch needs a non-null string, and
	 * processBorderSkinPropertyFromLegacyKeys only calls it with one.
	 */
	public static boolean applyBorderStyle2(String borderStyle, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyBorderStyle() is called"));
		boolean isSuccess = false;
		if(skinStyle != null){
			String style = null;
			switch (borderStyle) {
			case "plain":
				style = SkinStyle.plainStyleName;
				break;
			case "rc":
				style = SkinStyle.stretchStyleName;
				break;
			case "cr":
				style = SkinStyle.emptyStyleName;
				break;
			case "custom":
				style = SkinStyle.customStyleName;
				break;
			default:
				style = null;
				KonyApplication.yg().hmg(2, LOG_TAG, ("entered borderStyle switch default case "));

				break;
			}
			if(style != null){
				skinStyle.setStyleName(style);
				ThemeManager.changed = true;
				isSuccess =true;
			}
		}else{
			KonyApplication.yg().hmg(2, "TAG", ("konySkin is null"));

		}
		return isSuccess;
	}
	/**
	 * Processes a border table with snake_case keys "border_width", "border_style",
	 * "corner_radius" and "border_type". Each key is handled on its own, so a bad value for one
	 * does not stop the others. The border type step runs last, and for a gradient constant it may
	 * replace the table's entries (see applyBorderColorFromTable), after the earlier keys have
	 * already been read.
	 */
	public static void processBorderSkinPropertyFromLegacyKeys(LuaTable borderLuaTable,SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("processBorderSkinProperty() is called "));
		if(borderLuaTable!= null && skinStyle != null ){

			Hashtable borderTable = borderLuaTable.map;
			Object data = borderTable.get("border_width");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				int border_width = (int)((Double)data).intValue();
				// Negative widths are ignored, and 0 is accepted.
				if(border_width >=0){
					skinStyle.setStrokeSize(border_width);
					ThemeManager.changed = true;
				}
			}
			data = borderTable.get("border_style");
			// This key is passed through CommonUtil.Hg with 2 rather than 1, and the result is
			// cast to String, so a non-string value here throws ClassCastException.
			data = CommonUtil.Hg(data, 2);
			if(data!=null){
				String border_style = (String)data;
				applyBorderStyle2(border_style.intern(), skinStyle);
			}
			data = borderTable.get("corner_radius");
			if(data!=null){
				// The raw corner radius object goes to setCornerRadiusValue unconverted, leaving
				// its interpretation to SkinStyle.
				skinStyle.setCornerRadiusValue(data);
				ThemeManager.changed = true;
			}
			data = borderTable.get("border_type");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				// A border_type of 0 selects a single color and 1 a gradient; other values change
				// nothing.
				int border_type = (int)((Double)data).intValue();
				applyBorderColorFromTable(borderTable, border_type, skinStyle);
			}

		}else if(borderLuaTable == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("borderLuaTable is null "));
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));

		}
	}
	/**
	 * Only strings are accepted. A "$" value is replaced through resolveColorConstant, which looks
	 * it up with ThemeManager.getFontFamilyValue, and applyFontFamily returns false if the result
	 * is null.
	 */
	public static boolean applyFontFamilyValue(Object input, SkinStyle skinStyle){
		boolean isSuccess = false;
		if(input instanceof  String){
			input = resolveColorConstant((String)input);
			isSuccess = applyFontFamily((String)input, skinStyle);
		}
		return isSuccess;
	}


	/**
	 * Returns null for null, the font family value for a "$"-prefixed name (looked up without the
	 * "$"), and any other string unchanged.
	 */
	public static String resolveColorConstant(String data) {
		if(data == null)
			return null;
		else if(data.startsWith("$")){
			data=ThemeManager.getFontFamilyValue(data.substring(1));
		}
		return data;
	}
	/**
	 * Border color from a snake_case table. Type 0 reads a "border_color" string, resolves a "$"
	 * constant and applies it as a single color. Type 1 accepts either a nested gradient table or
	 * the "$" name of a theme constant. Any other type reaches the default branch only.
	 */
	public static void applyBorderColorFromTable(Hashtable keyValueTable, int borderType, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyBorderColor is called"));
		Object data;
		switch(borderType){
		case 0:

			data = keyValueTable.get("border_color");
			if(!(data instanceof String)){
				KonyApplication.yg().hmg(0, LOG_TAG, ("borderColor is null or invalid "));
			}else{
				String borderColor = resolveStringConstant((String)data);
				applySingleBorderColor(borderColor, skinStyle);
			}
			break;
		case 1:
			data = keyValueTable.get("border_color");
			LuaTable grandientLuaTable = null;
			// toString is called on the entry, so "border_color" must be present for type 1.
			if(!(data instanceof LuaTable) && data.toString().startsWith("$")){
				data = resolveConstantObject(data.toString());
				if(data instanceof JSONObject){
					// replace the table's entries with those of the resolved constant
					JSONObject jsonObject = (JSONObject)data;
					// Clearing empties the caller's own map, so afterwards the border table holds
					// the constant's keys, for example "color" and "color_stops", in place of the
					// border keys it held before.
					keyValueTable.clear();
					Iterator<String> iterator = jsonObject.keys();
					String key;
					while(iterator.hasNext()){
						key = iterator.next();
						try {
							keyValueTable.put(key.intern(), jsonObject.get(key));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if(data instanceof LuaTable){
					grandientLuaTable = (LuaTable)data;
				}


			}else if((data instanceof LuaTable) ){
				grandientLuaTable = (LuaTable)data;
			}
			// The nested table's map is used when one was found; otherwise the outer table is
			// read, which after a JSONObject constant holds that constant's entries.
			applyGradientBorderColorFromConstant(grandientLuaTable != null ? grandientLuaTable.map : keyValueTable, skinStyle);
			break;
		default:
			KonyApplication.yg().hmg(0, LOG_TAG, ("entered switch default case "));
			break;
		}

	}
	/**
	 * camelCase counterpart used by processBorderSkinProperty2. BORDER_COLOR_TYPE reads a
	 * "borderColor" string, where parseColor still resolves "$" constants. BORDER_GRADIENT_TYPE
	 * reads a "borderColorGradient" LuaTable whose direction is the numeric code handled by
	 * getGradientAngle. Missing or wrong-typed entries change nothing.
	 */
	public static void applyBorderColorByType(Hashtable keyValueTable, int borderType, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyBorderColor is called"));
		Object data;
		switch(borderType){
		case BORDER_COLOR_TYPE:
			data = keyValueTable.get("borderColor");
			if(!(data instanceof String)){
				KonyApplication.yg().hmg(0, LOG_TAG, ("borderColor is null or invalid "));
			}else{
				String borderColor = (String)data;
				applySingleBorderColor(borderColor, skinStyle);
			}
			break;
		case BORDER_GRADIENT_TYPE:

			data = keyValueTable.get("borderColorGradient");
			if(!(data instanceof LuaTable)){
				KonyApplication.yg().hmg(0, LOG_TAG, ("borderGradient is null or invalid "));
			}else{
				LuaTable borderGradient = (LuaTable) data;

				applyGradientBorderColorTable(borderGradient, skinStyle);
			}
			break;
		default:
			KonyApplication.yg().hmg(0, LOG_TAG, ("entered switch default case "));
			break;
		}
	}

	/**
	 * Parses the color with parseColor and stores it through setGradientOffset. A null argument or
	 * an unparsable color leaves the skin unchanged, and no result is returned.
	 */
	public static void applySingleBorderColor(String borderColor, SkinStyle skinStyle){
		KonyApplication.yg().hmg(2, "TAG", ("applySingleBorderColor is called"));
		if(borderColor != null && skinStyle != null){
			int color = parseColor(borderColor);
			if(color==-1){
				KonyApplication.yg().hmg(2, "TAG", ("borderColor is invalid"));
				return;
			}

			skinStyle.setGradientOffset(color);
			ThemeManager.changed = true;
		}else{
			KonyApplication.yg().hmg(2, "TAG", ("borderColor or konySkin is null"));
		}
	}
	/**
	 * Same steps as applyGradientBorderColorFromConstant, except that colors and stops come from
	 * LuaWidget's LuaTable readers and the direction from the numeric codes of getGradientAngle.
	 */
	public static void applyGradientBorderColorTable(LuaTable grandientLuaTable, SkinStyle skinStyle){
		KonyApplication.yg().hmg(2, "TAG", ("applyGradientBorderColor is called"));
		if(grandientLuaTable != null && skinStyle != null){
			int[] colors = LuaWidget.getGradientBackgroundColors(grandientLuaTable);
			float[] colorStops = LuaWidget.getGradientBackgroundColorStops(grandientLuaTable);
			if(colors != null && colorStops != null){
				String gradientName=null;
				int gradientType = getGradientAngle(grandientLuaTable);
				skinStyle.setStrokeStyle(gradientName, gradientType, colors, colorStops);
				ThemeManager.changed = true;
			}
		}else{
			KonyApplication.yg().hmg(2, "TAG", ("value or konySkin is null"));
		}
	}

	/**
	 * Converts a numeric "gradientType" to degrees: 6 gives 90, 7 gives 180, 8 gives 270, and 9
	 * takes the Double "angle" truncated toward zero, so -30.5 gives -30. Every other code, a
	 * missing key or a null table gives 0. The entry must be a Double or the cast throws.
	 */
	public static int getGradientAngle(LuaTable grandientLuaTable){
		int angle=0;
		if(grandientLuaTable != null && grandientLuaTable instanceof LuaTable){
			Hashtable table = grandientLuaTable.map;
			if(table.containsKey("gradientType")){ 
				int borderGradientType = ((Double)table.get("gradientType")).intValue();
				switch(borderGradientType){
				case 6:
					angle=90;
					break;
				case 7:
					angle=180;
					break;
				case 8:
					angle=270;
					break;
				case 9:
					Double angleData = (Double) table.get("angle");
					if(angleData != null){
						angle = (int) ((double)angleData);
					}
					break;
				}
			}
		}
		return angle;
	}

	/**
	 * Table-based two-step gradient: "topColor" and "bottomColor" must both be strings that parse,
	 * otherwise false is returned before the skin changes. A Double "style" equal to
	 * GRADIENT_TYPE_TEN (10) selects patternNameB, and anything else keeps patternNameA. The
	 * writes then match applyTwoStepBackgroundColorFromConstant.
	 */
	public static boolean applyTwoStepBackgroundColor(LuaTable grantTable, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyTwoStepBackgroundColor is called "));
		boolean isSuccess =false;
		if(grantTable != null && skinStyle != null ){

			String type = SkinStyle.patternNameA;
			Hashtable table = grantTable.map;
			Object data = table.get("topColor");
			int topColor = -1;
			if(data instanceof String){
				String color = (String)data;
				topColor = parseColor(color);
			}
			if(topColor == -1){
				KonyApplication.yg().hmg(0, LOG_TAG, ("topColor is invalid "));
				return false;
			}   
			data = table.get("bottomColor");
			int bottomColor = -1;
			if(data instanceof String){
				String color = (String)data;
				bottomColor = parseColor(color);
			}
			if(bottomColor == -1){
				KonyApplication.yg().hmg(0, LOG_TAG, ("bottomColor is invalid "));
				return false;
			}
			data = table.get("style");
			if(data instanceof Double){
				int style = ((Double)data).intValue();
				if(style==GRADIENT_TYPE_TEN){
					type = SkinStyle.patternNameB;
				}
			}
			if(topColor == -1 || bottomColor == -1)
				return false;

			skinStyle.setPatternName(type);
			skinStyle.setGradientStartColor( topColor);
			skinStyle.setGradientEndColor(bottomColor);
			skinStyle.setBackgroundType(SkinStyle.patternStyleName);
			skinStyle.setImageSource(null);
			isSuccess = true;
			ThemeManager.changed = true;
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("value or konySkin is null "));
		}
		return isSuccess;
	}

	/**
	 * Table-based multi-step gradient with the same steps as
	 * applyMultiStepBackgroundColorFromConstant. Colors and stops come from LuaWidget's LuaTable
	 * readers, and the angle comes from the numeric codes of getGradientAngle.
	 */
	public static boolean applyMultiStepBackgroundColor(LuaTable grantTable, SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyMultiStepBackgroundColor is called "));
		boolean isSuccess = false;
		if(grantTable != null && skinStyle != null ){

			int[] colors = LuaWidget.getGradientBackgroundColors(grantTable);
			if(colors == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("colors is invalid or null "));
				return false;
			}
			float[] colorStops = LuaWidget.getGradientBackgroundColorStops(grantTable);
			if(colorStops == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("colorStops is invalid or null "));
				return false;
			}

			int gradType = getGradientAngle(grantTable);
			skinStyle.setPatternName("linear");

			String gradientName = null;

			skinStyle.setGradientData(gradientName, gradType, colors, colorStops);

			skinStyle.setBackgroundType(SkinStyle.gradientStyleName);
			skinStyle.setImageSource(null);
			isSuccess = true;
			ThemeManager.changed = true;
		}
		return isSuccess;

	}

	/**
	 * Font table with camelCase keys, where color, family, size, style and weight are independent:
	 * each present value is applied and the absent ones are skipped. The font color goes straight
	 * to applyFontColor, where parseColor resolves "$" constants. The weight is a numeric
	 * FONT_WEIGHT_* code handled by applyFontWeight.
	 */
	public static void processFontSkinPropertyLegacy(LuaTable fontLuaTable, SkinStyle  skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("processFontSkinProperty() is called "));
		if(fontLuaTable!= null && skinStyle != null ){
			Hashtable fontTable = fontLuaTable.map;
			Object data = fontTable.get("fontColor");
			if(data instanceof  String){
				String fontColor = (String)data;
				applyFontColor(fontColor, skinStyle);
			}

			data = fontTable.get("fontFamily");
			if(data instanceof  String){
				applyFontFamilyValue(data, skinStyle);
			}

			data = fontTable.get("fontSize");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				float size = ((Double)data).floatValue();
				// The size is passed to setTextSizePercent as a float without scaling, so 120.0
				// becomes 120f.
				skinStyle.setTextSizePercent((float)size);
				ThemeManager.changed = true;
			}
			// Style is applied before weight, and both rewrite the same text style value. Italic
			// on style 0 gives 2, and a following bold weight turns that into 3.
			data = fontTable.get("fontStyle");
			if(data != null){
				applyFontStyleValue(data, skinStyle);
			}
			data = fontTable.get("fontWeight");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				int fontWeight = ((Double)data).intValue();
				applyFontWeight(fontWeight, skinStyle);
			}
		}else if(fontLuaTable == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("fontLuaTable is null "));
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));
		}
	}
	/**
	 * Theme-constant font table whose keys are ColorParser's FONT_* names; the color is resolved
	 * with resolveStringConstant first. The weight is a string: "bold" turns text style 2 into 3
	 * and any other style into 1. "normal" sets Typeface.DEFAULT instead of changing the text
	 * style, and other strings do nothing.
	 */
	public static void processFontSkinProperty2(LuaTable fontLuaTable, SkinStyle  skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("processFontSkinProperty() is called "));
		if(fontLuaTable!= null && skinStyle != null ){
			Hashtable fontTable = fontLuaTable.map;
			Object data = fontTable.get(ColorParser.FONT_COLOR);
			if(data instanceof  String){
				String fontColor = resolveStringConstant((String)data);
				applyFontColor(fontColor, skinStyle);
			}

			data = fontTable.get(ColorParser.FONT_FAMILY);
			if(data instanceof  String){
				applyFontFamilyValue(data, skinStyle);
			}

			data = fontTable.get(ColorParser.FONT_SIZE);
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				float size = ((Double)data).floatValue();
				skinStyle.setTextSizePercent((float)size);
				ThemeManager.changed = true;
			}
			data = fontTable.get(ColorParser.FONT_STYLE);
			if(data != null){
				applyFontStyleValue(data, skinStyle);
			}
			data = fontTable.get(ColorParser.FONT_WEIGHT);
			if(data != null){
				if(data instanceof String){
					String fontWeight = (String) data;
					// Unlike applyFontWeight, neither weight branch sets ThemeManager.changed
					// itself.
					switch(fontWeight.intern()){
					case "bold":
						if(skinStyle.getTextStyle() == 2){
							skinStyle.setTextStyle(3);
						}
						else
							skinStyle.setTextStyle(1);
						break;
					case "normal":
						skinStyle.setTypeface(Typeface.DEFAULT);
						break;

					}
				}
			}
		}else if(fontLuaTable == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("fontLuaTable is null "));
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));
		}
	}

	/**
	 * Returns ThemeManager's color constant object for a "$"-prefixed name. Null, input without
	 * the prefix, or a caught exception gives null, unlike resolveStringConstant, which returns
	 * its input. Callers test whether the result is a JSONObject, whose entries they copy into a
	 * table, or a LuaTable.
	 */
	public static Object resolveConstantObject(String constant){
		try {
			if(constant!=null && constant.startsWith("$")){
				String internalKey = constant.substring(1, constant.length());
				Object colorJSONObject = ThemeManager.getColorConstant(internalKey);
				return colorJSONObject;
			}
		}catch(Exception e) {
			KonyApplication.yg().hmg(2, "TAG", ("getColor:Exception" + e.toString()));
		}
		return null;
	}

	/**
	 * Delegates to ColorParser.applyFontFamily once both arguments are non-null and marks the
	 * theme changed. Nothing from that call is checked, so the result is true whenever both
	 * arguments are non-null.
	 */
	public static boolean applyFontFamily(String fontFamily, SkinStyle konySkin){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyFontFamily is called  "));
		if(fontFamily == null) return  false;
		if(konySkin == null) return  false;
		ColorParser.applyFontFamily(fontFamily, konySkin);
		ThemeManager.changed = true;
		return  true;
	}

	/**
	 * Parses the color, including "$" constants, and sets it as the text color. Null input, a null
	 * skin or a parsed value of -1 returns false.
	 */
	public static boolean applyFontColor(String fontColor, SkinStyle konySkin){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyFontColor is called  "));
		if(fontColor == null) return  false;
		else if(konySkin == null) {
			KonyApplication.yg().hmg(0, LOG_TAG, (" konySkin is null "));
			return false;
		}
		int color = parseColor(fontColor);
		if(color==-1){
			KonyApplication.yg().hmg(2, LOG_TAG, ("fontColor is invalid"));
			return false;
		}

		konySkin.setTextColor(color);
		ThemeManager.changed = true;
		return  true;
	}

	/**
	 * Only FONT_WEIGHT_NORMAL (21) and FONT_WEIGHT_BOLD (22) are accepted; other codes return
	 * false without marking a change. Normal turns text style 3 into 2 and 1 into 0, and leaves 0
	 * and 2 as they are. Bold turns 2 into 3 and any other value, including 3, into 1.
	 */
	public static boolean applyFontWeight(int fontWeight, SkinStyle konySkin){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyFontWeight is called  "));

		if(konySkin == null) {
			KonyApplication.yg().hmg(0, LOG_TAG, (" konySkin is null "));
			return false;
		}
		switch (fontWeight){
		case FONT_WEIGHT_NORMAL:
			if(konySkin.getTextStyle() == 3){
				konySkin.setTextStyle(2);
			}
			else if(konySkin.getTextStyle() == 1){
				konySkin.setTextStyle(0);
			}
			break;
		case FONT_WEIGHT_BOLD:
			if(konySkin.getTextStyle() == 2){
				konySkin.setTextStyle(3);
			}
			else{
				konySkin.setTextStyle(1);
			}
			break;
		default :return false;
		}
		ThemeManager.changed = true;
		return  true;
	}

	/**
	 * Underline is cleared first, so none and italic remove an earlier underline, and a rejected
	 * code returns false only after clearing it. None turns 3 into 1, keeps 1 and sets everything
	 * else to 0. Italic turns 1 into 3, keeps 3 and sets everything else to 2. Underline sets only
	 * the flag and leaves the text style alone.
	 */
	public static boolean applyFontStyle(int fontStyle, SkinStyle konySkin){
		KonyApplication.yg().hmg(0, LOG_TAG, ("applyFontStyle is called  "));

		if(konySkin == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));
			return false;
		}
		konySkin.setUnderlined(false);

		if(fontStyle == FONT_STYLE_NONE){
			if(konySkin.getTextStyle() == 3){
				konySkin.setTextStyle(1);
			}
			else if(konySkin.getTextStyle() != 1){
				konySkin.setTextStyle(0);
			}

		}
		else if(fontStyle == FONT_STYLE_ITALIC){
			if(konySkin.getTextStyle() == 1){
				konySkin.setTextStyle(3);
			}
			else if(konySkin.getTextStyle() != 3){
				konySkin.setTextStyle(2);
			}
		}
		else  if(fontStyle == FONT_STYLE_UNDERLINE){
			konySkin.setUnderlined(true);
		}
		else {
			return false;
		}
		ThemeManager.changed = true;

		return  true;
	}

	/**
	 * camelCase border table with "borderWidth", a numeric "borderStyle" code, "cornerRadius" and
	 * a numeric "borderType". It follows the same per-key independence and non-negative width rule
	 * as processBorderSkinPropertyFromLegacyKeys. The style and color type here are numeric codes,
	 * and this path never replaces the table's entries.
	 */
	public static void processBorderSkinProperty2(LuaTable borderLuaTable,SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("processBorderSkinProperty() is called "));
		if(borderLuaTable!= null && skinStyle != null ){

			Hashtable borderTable = borderLuaTable.map;
			Object data = borderTable.get("borderWidth");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				int border_width = (int)((Double)data).intValue();
				if(border_width >=0){
					skinStyle.setStrokeSize(border_width);
					ThemeManager.changed = true;
				}
			}
			data = borderTable.get("borderStyle");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				int border_style = (int)((Double)data).intValue();
				applyBorderStyleFromConstant(border_style, skinStyle);
			}
			data = borderTable.get("cornerRadius");
			if(data!=null){
				skinStyle.setCornerRadiusValue( data);
				ThemeManager.changed = true;
			}
			data = borderTable.get("borderType");
			data = CommonUtil.Hg(data, 1);
			if(data!=null){
				int border_type = (int)((Double)data).intValue();
				applyBorderColorByType(borderTable, border_type, skinStyle);
			}

		}else if(borderLuaTable == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("borderLuaTable is null "));
		}else{
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));

		}
	}
	/**
	 * Theme-constant background. The string "type" picks the kind; when it is absent, the type is
	 * looked for under "background_color", which may be a nested table or the "$" name of a theme
	 * constant. The name is mapped to an internal code: "one" and "single" give a solid color,
	 * "two" and "twoStep" a two-step gradient, "multiStep" and "ms_gradient" a multi-step
	 * gradient, and "image" uses "background_image". Unknown names change nothing.
	 */
	public static void processBackgroundSkinPropertyFromConstants2(LuaTable backgroundLuaTable,SkinStyle skinStyle){
		KonyApplication.yg().hmg(0, LOG_TAG, ("processBackgroundSkinPropertyFromConstants() is called "));
		if(backgroundLuaTable== null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundLuaTable is null "));
			return;
		}
		else if( skinStyle == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));
			return;
		}
		Hashtable backgroundTable = backgroundLuaTable.map;
		Object data = backgroundTable.get("type");
		data = CommonUtil.Hg(data, 2);
		if(data == null){
			data = backgroundTable.get("background_color");
			LuaTable backgroundColorLuaTable = null;
			// toString is called on "background_color", so that entry must exist whenever "type"
			// is missing.
			if(!(data instanceof LuaTable) && data.toString().startsWith("$")){
				data = resolveConstantObject(data.toString());
				if(data instanceof JSONObject){
					// replace the table's entries with those of the resolved constant
					JSONObject jsonObject = (JSONObject)data;
					// The caller's own map is cleared and refilled, so the LuaTable passed in now
					// holds the constant's keys, and every later lookup in this method reads them.
					backgroundTable.clear();
					Iterator<String> iterator = jsonObject.keys();
					String key;
					while(iterator.hasNext()){
						key = iterator.next();
						try {
							backgroundTable.put(key.intern(), jsonObject.get(key));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if(data instanceof LuaTable){
					backgroundColorLuaTable = (LuaTable)data;
				}

			}else if(data instanceof LuaTable){
				backgroundColorLuaTable = (LuaTable)data;
			}
			if(backgroundColorLuaTable != null){
				// From here on the nested table replaces the outer one, so "type", "color",
				// "style" and the other keys are read from it.
				backgroundTable = backgroundColorLuaTable.map;
			}
			data = backgroundTable.get("type");
			data = CommonUtil.Hg(data, 2);
			if(data == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundType is not null or invalid "));
				return;
			}
		}
		// The cast throws ClassCastException if the value is not a String, and a type name outside
		// the cases leaves resolvedBackground at -1, which only the default branch matches.
		String backgroundType = ((String)data);
		int resolvedBackground = -1;

		switch(backgroundType.intern()){
		case "one":
			resolvedBackground = ONE;
			break;
		case "two":
			resolvedBackground = THREE;
			break;
		case "image":
			resolvedBackground = GRADIENT_CUSTOM;
			break;
		case "single":
			resolvedBackground = 0;
			break;
		case "twoStep":
			resolvedBackground = TWO;
			break;
		case "multiStep":
			resolvedBackground = BACKGROUND_TYPE_IMAGE;
			break;
		case "ms_gradient":
			resolvedBackground = MS_GRADIENT;
			break;
		}

		switch(resolvedBackground){
		case ONE:
		case 0:
			data = backgroundTable.get("color");
			if(data instanceof String){
				applySingleBackgroundColor( (String) data, skinStyle);
			}else{
				KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundColor is null or invalid "));
			}
			break;
		case TWO:
		case THREE:
			// A two-step background needs a "style" string, and without one nothing is applied
			// even if colors are present. applyTwoStepBackgroundColorFromConstant reads "style"
			// and "color" again from the same table.
			data = backgroundTable.get("style");
			if(data instanceof String){
				applyTwoStepBackgroundColorFromConstant( backgroundTable, skinStyle);
			}else{
				KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundColorTwoStepGradient is null or invalid "));
			}
			break;
		case BACKGROUND_TYPE_IMAGE:
		case MS_GRADIENT:
			applyMultiStepBackgroundColorFromConstant(backgroundTable, skinStyle);
			break;
		case GRADIENT_CUSTOM:
			data = backgroundTable.get("background_image");
			if(data instanceof String){
				skinStyle.setImageSource((String)data);
				ThemeManager.changed = true;
			}else{
				KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundImage is null or invalid "));
			}
			break;

		default:
			KonyApplication.yg().hmg(0, LOG_TAG, ("entered backgroundType switch default case "));
			break;
		}
	}

	/**
	 * Numeric "backgroundType": 1 reads a "backgroundColor" string, 2 a
	 * "backgroundColorTwoStepGradient" table, 3 a "backgroundColorMultiStepGradient" table, and 4
	 * a "backgroundImage" string. Other codes, or a wrong-typed entry for the chosen code, leave
	 * the skin unchanged.
	 */
	public static void processBackgroundSkinPropertyLegacy(LuaTable backgroundLuaTable,SkinStyle skinStyle){

		KonyApplication.yg().hmg(0, LOG_TAG, ("processBackgroundSkinProperty() is called "));
		if(backgroundLuaTable== null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundLuaTable is null "));
		}else if( skinStyle == null){
			KonyApplication.yg().hmg(0, LOG_TAG, ("konySkin is null "));
		}
		else{
			Hashtable backgroundTable = backgroundLuaTable.map;
			Object data = backgroundTable.get("backgroundType");
			data = CommonUtil.Hg(data, 1);
			if(data == null){
				KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundType is not null or invalid "));
			}else{

				int resolvedBackground = -1;
				// The Double is truncated before the switch, so 2.7 selects the same branch as
				// 2.0.
				resolvedBackground = ((Double)data).intValue();
				switch(resolvedBackground){
					case ONE:
						data = backgroundTable.get("backgroundColor");
						if(data instanceof String){
							applySingleBackgroundColor( (String) data, skinStyle);
						}else{
							KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundColor is null or invalid "));
						}
						break;
					case TWO:
						data = backgroundTable.get("backgroundColorTwoStepGradient");
						if(data instanceof LuaTable){
							applyTwoStepBackgroundColor( (LuaTable) data, skinStyle);
						}else{
							KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundColorTwoStepGradient is null or invalid "));
						}
						break;
					case THREE:
						data = backgroundTable.get("backgroundColorMultiStepGradient");
						if(data instanceof LuaTable){
							applyMultiStepBackgroundColor((LuaTable) data, skinStyle);
						}else{
							KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundColorMultiStepGradient is null or invalid "));
						}
						break;
					case BACKGROUND_TYPE_IMAGE:
						data = backgroundTable.get("backgroundImage");
						if(data instanceof String){
							// Setting an image writes only the image source and the change flag;
							// the background type and colors stay as they were.
							skinStyle.setImageSource((String)data);
							ThemeManager.changed = true;
						}else{
							KonyApplication.yg().hmg(0, LOG_TAG, ("backgroundImage is null or invalid "));
						}
						break;

					default:
						KonyApplication.yg().hmg(0, LOG_TAG, ("entered backgroundType switch default case "));
						break;
				}


			}
		}
	}


	/**
	 * Unlike the other resolvers, the "$" prefix is optional here: "$card" and "card" both look up
	 * "card" through ThemeManager.getValueJson, with key as the second argument. Null input or a
	 * caught exception returns null.
	 */
	public static JSONObject getJsonConstant(String constant,String key){
		if(constant!=null){
			try {
				String internalKey = constant.startsWith("$") ? constant.substring(1) : constant;
				JSONObject colorJSONObject = ThemeManager.getValueJson(internalKey, key);
				return colorJSONObject;
			}catch(Exception e) {
				KonyApplication.yg().hmg(2, "TAG", ("getColor:Exception" + e.toString()));
			}
		}
		return null;
	}


}
