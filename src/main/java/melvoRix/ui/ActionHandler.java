/*
 * Holds one skin's visual settings (text typeface, size, color, underline and shadow, plus
 * background fill, corner radii, border and dash) and turns them into Android drawables and
 * TextView attributes. Instances are configured through setters, with dp values converted to
 * pixels as they are stored, and then read by buildBackground, by buildDrawable with
 * buildStrokeDrawable, or by the apply methods. Static state is filled once by the class
 * initializer: base text defaults, display metrics for dpToPx, and image caches shared by all
 * instances. loadImage ties the caches together: it checks them, lets a second caller for the same
 * URL wait on the first caller's lock, then downloads, decodes and stores the result.
 */
package melvoRix.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionHandler {
	
	 private static String dashedStyleName = "dashed";
	 private int topMargin;
	 private int leftPadding;
	 private int rightPadding;
	 private int bottomPadding;
	 public static String plainStyleName = "plain";
	 public static String customStyleName = "custom";
	 public static final int defaultIndex = 0;
	 private int marginLeft;
	 public static final float textSizeDefault = 14.0F;
	 private int rightMargin;
	 private static final String skinLogTag = "KonySkin";
	 public static final int defaultShadowColor = -16777216;
	 public static final int defaultBorderColor = 0;
	 /**
	  * Soft-referenced drawables by key; this class only creates and clears this map.
	  */
	 private static Hashtable<String, SoftReference<Drawable>> softDrawableCache;
	 private static float baseTextSize;
	 private static int baseTextStyle;
	 public static final int defaultLineSpacing = 0;
	 private float[] dashPattern;
	 private int[] gradientColors;
	 private boolean underlineText;
	 private int cornerRadius;
	 private String tagText;
	 public static final int defaultPaddingUnit = 0;
	 public static final int defaultScale = 0;
	 public static String patternStyleName; 
	 public static String radialStyleName; 
	 private int blendMode;
	 private String patternName;
	 private int textColor;
	 public static String gradientStyleName; 
	 /**
	  * Holds the single corner radius in pixels, set through applyStyleName; getMode and
	  * getBackgroundMode both return it.
	  */
	 private int backgroundMode;
	 private int backgroundColor;
	 public static String patternNameA; 
	 public static String patternNameB; 
	 private int gradientRadius;
	 public static String gradientPatternName; 
	 public static final int defaultBackgroundColor = 0;
	 /**
	  * Default dash pattern, one dp per entry converted to pixels; the no-argument constructor and
	  * the fallback in setDashPattern point dashPattern at this same array.
	  */
	 private float[] defaultRadii = { dpToPx(1), dpToPx(1) };
	 public static String noneStyleName = "none";
	 public static final int defaultBackgroundColorA = 0;
	 public static final int defaultMarginUnit = 0;
	 /**
	  * Optional LRU with a byte budget, holding Bitmaps or raw GIF bytes per URL; it stays null
	  * when the memory class or the configured share rules it out, and every use checks for that.
	  */
	 private static ByteSizeCache bitmapCache;
	 private String imageSource;
	 public static final int defaultAlignment = 0;
	 private int topPadding;
	 private int[] strokeColors;
	 private int innerRadius;
	 public static final int defaultBorder = 0;
	 private static boolean subpixelTextEnabled = false;
	 public static final Typeface defaultTypeface = Typeface.DEFAULT;
	 public static final int defaultWeight = 0;
	 public static final int defaultShadow = 0;
	 public static final int defaultOffset = 0;
	 private int strokeWidth;
	 private static String solidStyleName = "solid";
	 private float[] gradientOffsets;
	 public static final int defaultDepth = 0;
	 private int opacity;
	 private Typeface typeface;
	 public TextShadow textShadow = null;
	 public static String stretchStyleName = "";
	 public static final int defaultCount = 0;
	 public static final int defaultFlags = 0;
	 private int textStyle;
	 private float textSize; 
	 private String gradientKey;
	 public static final int defaultSpacing = 0;
	 public static final int defaultFillColor = -16777216;
	 public static String defaultBackgroundType = ActionHandler.noneStyleName;
	 /**
	  * Once markNoBackground sets this, every builder returns null; nothing in this class clears
	  * it.
	  */
	 private boolean noBackground;
	 public static final int defaultRadius = 0;
	 public static String emptyStyleName = "";
	 public static String bottomInsetKey;
	 public static final int defaultTextColorA = -16777216;
	 private static DisplayMetrics displayMetrics = null;
	 private String styleName;
	 private static Typeface baseTypeface;
	 private int gradientStartColor;
	 private int strokeSize;
	 private int gradientOffset;
	 private int gradientEndColor;
	 private int strokeCount;
	 /**
	  * Per-corner radii in pixels from parseInsets, used instead of backgroundMode when
	  * usesSingleRadius is false.
	  */
	 private float[] insets;
	 private boolean opacitySet = false; 
	 public static final int defaultColor = 0;
	 private boolean usesSingleRadius = true;
	 private String strokeKey;
	 private int bottomMargin;
	 /**
	  * Pill-shape flag, true only for the empty style name; separate from underlineText, which
	  * controls text underlining.
	  */
	 private boolean underlined = false;
	 private static int baseTextColor;
	 private int shadowAlpha;
	 /**
	  * Weak references to drawable constant states by URL or name, so a cached image lasts only
	  * while some drawable still holds its state.
	  */
	 private static HashMap<String, WeakReference<Drawable.ConstantState>> drawableCache;
	 public static final int defaultBorderWidth = 0;
	 public static String rightInsetKey;
	 public static String topInsetKey;
	 public static String leftInsetKey;
	 private String dashStyle;
	 private static boolean baseUnderline;
	 /**
	  * Per-URL lock objects for downloads in progress; see loadImage.
	  */
	 private static HashMap<String, Object> pendingLoads;
	 private int borderColor;
	 public static final int defaultBorderColorA = -16777216;
	 private int borderWidth;
	 private String backgroundType;
	 public GridCell shadow = null;
	 private float[] strokeOffsets;
	 /**
	  * Starts from the static base text settings, so text defaults reflect whatever the class
	  * initializer read from ResourceSettings; dashPattern shares the defaultRadii array, which
	  * the field initializer has already built by the time this body runs.
	  */
	 public ActionHandler() {
	  backgroundColor = ActionHandler.defaultBackgroundColor;
	  borderColor = ActionHandler.defaultBorderColor;
	  borderWidth = ActionHandler.defaultBorderWidth;
	  innerRadius = ActionHandler.defaultRadius;
	  gradientStartColor = ActionHandler.defaultColor;
	  gradientEndColor = ActionHandler.defaultColor;
	  imageSource = null;
	  typeface = ActionHandler.baseTypeface;
	  textStyle = ActionHandler.baseTextStyle;
	  textSize = ActionHandler.baseTextSize;
	  textColor = ActionHandler.baseTextColor;
	  gradientOffset = ActionHandler.defaultOffset;
	  strokeSize = ActionHandler.defaultSpacing;
	  backgroundMode = ActionHandler.defaultIndex;
	  styleName = ActionHandler.defaultBackgroundType;
	  shadowAlpha = ActionHandler.defaultTextColorA;
	  underlineText = ActionHandler.baseUnderline;
	  dashStyle = ActionHandler.solidStyleName;
	  dashPattern = this.defaultRadii;
	 }
	 /**
	  * Copies field by field; arrays such as gradientColors, strokeColors, insets and dashPattern
	  * are assigned, not cloned, so copy and source share them. styleName is reset to the default
	  * instead of copied, and fields not listed (noBackground, paddings, margins, opacity,
	  * blendMode, cornerRadius, strokeWidth, gradientKey) start at their defaults in the copy.
	  */
	 public ActionHandler(final ActionHandler actionHandler) {
	  this.backgroundColor = actionHandler.backgroundColor;
	  this.borderColor = actionHandler.borderColor;
	  this.borderWidth = actionHandler.borderWidth;
	  this.innerRadius = actionHandler.innerRadius;
	  this.gradientStartColor = actionHandler.gradientStartColor;
	  this.gradientEndColor = actionHandler.gradientEndColor;
	  this.imageSource = actionHandler.imageSource;
	  this.typeface = actionHandler.typeface;
	  this.textStyle = actionHandler.textStyle;

	  this.textSize = actionHandler.textSize;
	  this.textColor = actionHandler.textColor;
	  this.gradientOffset = actionHandler.gradientOffset;
	  this.strokeSize = actionHandler.strokeSize;
	  this.backgroundMode = actionHandler.backgroundMode;



	  this.styleName = ActionHandler.defaultBackgroundType;
	  this.shadowAlpha = actionHandler.shadowAlpha;
	  this.underlineText = actionHandler.underlineText;
	  this.underlined = actionHandler.underlined;
	  this.patternName = actionHandler.patternName;
	  this.textShadow = actionHandler.textShadow;
	  this.gradientColors = actionHandler.gradientColors;
	  this.gradientRadius = actionHandler.gradientRadius;
	  this.gradientOffsets = actionHandler.gradientOffsets;
	  this.backgroundType = actionHandler.backgroundType;
	  this.strokeColors = actionHandler.strokeColors;
	  this.strokeCount = actionHandler.strokeCount;
	  this.strokeOffsets = actionHandler.strokeOffsets;
	  this.strokeKey = actionHandler.strokeKey;
	  this.tagText = actionHandler.tagText;
	  this.usesSingleRadius = actionHandler.usesSingleRadius;
	  this.insets = actionHandler.insets;
	  this.dashStyle = actionHandler.dashStyle;
	  this.dashPattern = actionHandler.dashPattern;
	  this.shadow = actionHandler.shadow;
	 }
	 /**
	  * Returns a fresh eight-slot array on each call, so parseInsets can write into it without
	  * touching other instances; the slots come in pairs, one pair per corner key.
	  */
	 public static float[] newZeroFloatArray() {
	  return new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
	 }
	 /**
	  * Same contents as newZeroFloatArray; parseInsets uses it to reset every corner after a JSON
	  * error.
	  */
	 public static float[] newEmptyRadii() {
	  return new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
	 }
	 /**
	  * Resets a TextView to the static base typeface, style and size. The text is rewritten only
	  * when b2 is true, and b then decides whether it is underlined; rewriting goes through
	  * toString, so spans already on the text are dropped, while setTextKeepState keeps the
	  * selection.
	  */
	 public static void applyTextStyle(final TextView textView, final boolean b, final boolean b2) {
	  textView.setTypeface(ActionHandler.baseTypeface, ActionHandler.baseTextStyle);
	  textView.setTextSize(ActionHandler.baseTextSize);
	  if (b2) {
	   CharSequence s;
	   if (b) {
	    s = underlineText(textView.getText().toString());
	   }
	   else {
	    s = textView.getText().toString();
	   }
	   textView.setTextKeepState(s);
	  }
	 }
	 /**
	  * Covers the whole string with one UnderlineSpan; an empty string gets a zero-length span.
	  */
	 public static CharSequence underlineText(final String s) {
	  final SpannableString spannableString = new SpannableString((CharSequence)s);
	  spannableString.setSpan(new UnderlineSpan(), 0, s.length(), 0);
	  return (CharSequence)spannableString;
	 }
	 /**
	  * Looks up s in two tiers. With b set and the LRU present, a hit returns at once: a stored
	  * Bitmap is wrapped in a new DensityBitmapDrawable, and any other stored value (the raw GIF
	  * bytes from cacheBytes) is returned as is. Otherwise the weak constant-state map is tried,
	  * and a reference the collector has cleared is removed so dead keys do not pile up. A miss
	  * returns null.
	  */
	 public static Object getCachedDrawable(final String s, final boolean b) {
	  Object drawable = null;
	  if (b) {
	   final LruCache bitmapCache = ActionHandler.bitmapCache;
	   if (bitmapCache != null) {
	    if ((drawable = bitmapCache.get((Object)s)) != null) {
	     if (drawable instanceof Bitmap) {
	      drawable = new DensityBitmapDrawable((Bitmap)drawable);
	     }
	     return drawable;
	    }
	   }
	  }
	  final WeakReference<Drawable.ConstantState> weakReference = ActionHandler.drawableCache.get(s);
	  if (weakReference != null) {
	   final Drawable.ConstantState constantState2 = (Drawable.ConstantState)weakReference.get();
	   if (constantState2 != null) {
	    KonyApplication.yg().log(0, "KonySkin", "Drawable cache found for the key " + s);
	    // newDrawable gives each caller its own drawable over the cached state; the cast assumes
	    // the state came from a DensityBitmapDrawable.
	    return (DensityBitmapDrawable)constantState2.newDrawable();
	   }
	   KonyApplication.yg().log(0, "KonySkin", "Drawable cache cleared for the key " + s);
	   ActionHandler.drawableCache.remove(s);
	  }
	  return null;
	 }
	 /**
	  * Passes true, so both the LRU and the weak map are consulted and the LRU is filled on
	  * download.
	  */
	 public static Object getCachedImage(final String s) {
	  return loadImage(s, true);
	 }
	 /**
	  * Only the soft-reference map and the LRU are emptied; the weak constant-state map and
	  * pendingLoads keep their entries.
	  */
	 public static void clearCaches() {
	  ActionHandler.softDrawableCache.clear();
	  if (ActionHandler.bitmapCache != null) {
	   ActionHandler.bitmapCache.evictAll();
	  }
	 }
	 public static void releaseDrawable(final Drawable drawable) {}
	 /**
	  * Stacks the border drawable under the fill and insets the fill by the stroke size on every
	  * side, so the border shows as a ring; a 3 px stroke leaves the fill 3 px inside each edge.
	  * When either layer is null the fill alone is returned, and that is itself null when the skin
	  * has no background.
	  */
	 public static final Drawable buildBackgroundDrawable(final ActionHandler actionHandler) {
	  Drawable drawable = actionHandler.buildDrawable();
	  final Drawable strokeDrawable = actionHandler.buildStrokeDrawable();
	  if (strokeDrawable != null && drawable != null) {
	   final LayerDrawable layers = new LayerDrawable(new Drawable[] { strokeDrawable, drawable });
	   layers.setLayerInset(1, actionHandler.getBorderSize(), actionHandler.getBorderSize(), actionHandler.getBorderSize(), actionHandler.getBorderSize());
	   drawable = layers;
	  }
	  return drawable;
	 }
	 /**
	  * Maps a style name to the pill flag and to the radius in backgroundMode, clearing the pill
	  * flag first. Plain or empty names reset the radius to 0, and only the empty name sets the
	  * pill flag; custom and none take the given radius. Other names leave backgroundMode
	  * unchanged. Example: style none with radius 16 stores 16, and style plain with radius 16
	  * stores 0.
	  */
	 private void applyStyleName(final String s, final int backgroundMode) {
	  this.underlined = false;
	  if (Objects.equals(s, ActionHandler.plainStyleName) || Objects.equals(s, ActionHandler.emptyStyleName)) {
	   this.underlined = (Objects.equals(s, ActionHandler.emptyStyleName) || this.underlined);
	   this.backgroundMode = ActionHandler.defaultIndex;
	  }
	  else if (Objects.equals(s, ActionHandler.stretchStyleName)) {
	   this.backgroundMode = dpToPx(6);
	  }
	  else if (Objects.equals(s, ActionHandler.customStyleName) || Objects.equals(s, ActionHandler.noneStyleName)) {
	   this.backgroundMode = backgroundMode;
	  }
	 }
	 /**
	  * Stores a downloaded image in both tiers. With b set and the LRU present, the bitmap goes
	  * into the LRU and its current and maximum sizes are logged in megabytes (byte counts divided
	  * by 1048576). The shared state is then kept as a weak reference, replaced only when the key
	  * is missing or points at a different state. A null drawable stores nothing.
	  */
	 public static void cacheBitmap(final String s, final DensityBitmapDrawable density, final boolean b) {
	  if (density == null) {
	   return;
	  }
	  if (b && ActionHandler.bitmapCache != null) {
	   KonyApplication.yg().log(0, "KonySkin", "Putting bitmap into cache for url " + s);
	   ActionHandler.bitmapCache.put(s, density.getBitmap());
	   final KonyLogger logger = KonyApplication.yg();
	   final double n2 = ActionHandler.bitmapCache.size();
	   final double n4 = ActionHandler.bitmapCache.maxSize();
	   logger.log(0, "KonySkin", "Bitmap current cache size: " + n2 / 1048576.0 + " MB,  Max cache size: " + n4 / 1048576.0 + "");
	  }
	  final Drawable.ConstantState constantState = density.getSharedState();
	  if (constantState != null) {
	   final WeakReference<Drawable.ConstantState> weakReference = ActionHandler.drawableCache.get(s);
	   if (weakReference == null || weakReference.get() != constantState) {
	    KonyApplication.yg().log(0, "KonySkin", "Putting constant state into cache for url " + s);
	    ActionHandler.drawableCache.put(s, new WeakReference<Drawable.ConstantState>(constantState));
	   }
	  }
	 }
	 static {
	  // Initialization runs in a fixed order: base text fallbacks, the style, pattern and
	  // inset-key names, the memory query that sizes the LRU, the cache maps, the display metrics
	  // dpToPx needs, and last the configured text settings. Any throwable is rethrown unchecked,
	  // so a failure here makes class initialization fail instead of leaving half-set statics
	  // behind.
	  try {
	   baseTextSize = ActionHandler.textSizeDefault;
	   baseTypeface = ActionHandler.defaultTypeface;
	   baseTextColor = ActionHandler.defaultTextColorA;
	   baseTextStyle = 0;
	   baseUnderline = false;
	   displayMetrics = null;
	   // These names are only compared with Objects.equals: style names against backgroundType in
	   // buildBackground, buildDrawable and createGradientSpec, pattern names against patternName
	   // there and in setGradientColors, and inset keys against JSON keys in parseInsets.
	   radialStyleName = StringDecoder.decodeWithOffset("", (short)(PcgRandom.getSeedValue() ^ 0xffff8082));
	   patternStyleName = StringDecoder.decodeWithSeed("", (short)(KeyProviderB.getKey() ^ 0xffffffd9));
	   final short gradientSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffb643);
	   final int[] gradientCodes = new int[11];
	   // Each loop of this form writes one code point per step into a fixed-size int array and
	   // builds the string from only as many entries as it wrote.
	   final CodePointIterator gradientIterator = new CodePointIterator("");
	   int gradientLength = 0;
	   while (gradientIterator.hasNext()) {
	    final int codePoint = gradientIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    gradientCodes[gradientLength] = decoder.fromCode(gradientSeed + gradientSeed + gradientSeed + gradientLength + decoder.toCode(codePoint));
	    ++gradientLength;
	   }
	   gradientStyleName = new String(gradientCodes, 0, gradientLength);
	   final short patternASeed = (short) (KeyProviderB.getKey() ^ 0xffffab7c);
	   final int[] patternACodes = new int[2];
	   final CodePointIterator patternAIterator = new CodePointIterator("");
	   int patternALength = 0;
	   while (patternAIterator.hasNext()) {
	    final int codePoint = patternAIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    patternACodes[patternALength] = decoder.fromCode(decoder.toCode(codePoint) - (patternASeed ^ patternALength));
	    ++patternALength;
	   }
	   ActionHandler.patternNameA = new String(patternACodes, 0, patternALength);
	   final short patternBSeed = (short) (SeedProvider.getSeed() ^ 0x73a1);
	   final short patternBOffset = (short) (SeedProvider.getSeed() ^ 0x5f34);
	   final int[] patternBCodes = new int[2];
	   final CodePointIterator patternBIterator = new CodePointIterator("");
	   int patternBLength = 0;
	   while (patternBIterator.hasNext()) {
	    final int codePoint = patternBIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    patternBCodes[patternBLength] = decoder.fromCode(decoder.toCode(codePoint) - (patternBSeed + patternBLength) - patternBOffset);
	    ++patternBLength;
	   }
	   ActionHandler.patternNameB = new String(patternBCodes, 0, patternBLength);
	   final short gradientPatternSeed = (short) (KeyVault.getCachedValue() ^ 0x14f8);
	   final short gradientPatternOffset = (short) (KeyVault.getCachedValue() ^ 0x60a4);
	   final int[] gradientPatternCodes = new int[6];
	   final CodePointIterator gradientPatternIterator = new CodePointIterator("");
	   int gradientPatternLength = 0;
	   while (gradientPatternIterator.hasNext()) {
	    final int codePoint = gradientPatternIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    gradientPatternCodes[gradientPatternLength] = decoder.fromCode(decoder.toCode(codePoint) - (gradientPatternSeed + gradientPatternLength) + gradientPatternOffset);
	    ++gradientPatternLength;
	   }
	   ActionHandler.gradientPatternName = new String(gradientPatternCodes, 0, gradientPatternLength);
	   topInsetKey = AltStringDecoder.decodeWithKey("", (short)(KeyProviderA.getKey() ^ 0xfffff368));
	   final short rightInsetSeed = (short) (SeedProvider.getSeed() ^ 0x7d1b);
	   final short rightInsetStep = (short) (SeedProvider.getSeed() ^ 0x53ee);
	   final int[] rightInsetCodes = new int[23];
	   final CodePointIterator rightInsetIterator = new CodePointIterator("");
	   int rightInsetLength = 0;
	   while (rightInsetIterator.hasNext()) {
	    final int codePoint = rightInsetIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    rightInsetCodes[rightInsetLength] = decoder.fromCode(decoder.toCode(codePoint) - (rightInsetLength * rightInsetStep ^ rightInsetSeed));
	    ++rightInsetLength;
	   }
	   ActionHandler.rightInsetKey = new String(rightInsetCodes, 0, rightInsetLength);
	   final short bottomInsetSeed = (short) (KeyProviderB.getKey() ^ 0xffffddfd);
	   final short bottomInsetOffset = (short) (KeyProviderB.getKey() ^ 0xffffb2d7);
	   final int[] bottomInsetCodes = new int[26];
	   final CodePointIterator bottomInsetIterator = new CodePointIterator("");
	   int bottomInsetLength = 0;
	   while (bottomInsetIterator.hasNext()) {
	    final int codePoint = bottomInsetIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    bottomInsetCodes[bottomInsetLength] = decoder.fromCode(bottomInsetSeed + bottomInsetLength + decoder.toCode(codePoint) - bottomInsetOffset);
	    ++bottomInsetLength;
	   }
	   ActionHandler.bottomInsetKey = new String(bottomInsetCodes, 0, bottomInsetLength);
	   leftInsetKey = StringDecoder.decodeWithIndex("", (short)(SeedProvider.getSeed() ^ 0x5308));
	   // Stays false unless the setting read at the end of this block turns subpixel text on.
	   subpixelTextEnabled = false;
	   // Looks up the activity manager through reflection to read the memory class
	   final Context appContext = KonyMain.getAppContext();
	   final String serviceName = AltStringDecoder.decodeWithSalt("", (short)(SaltProvider.getSalt() ^ 0x1814));
	   final short contextSeed = (short) (MaskProvider.getMask() ^ 0x7274);
	   final short contextStep = (short) (MaskProvider.getMask() ^ 0x7bc4);
	   final int[] contextCodes = new int[23];
	   final CodePointIterator contextIterator = new CodePointIterator("");
	   int contextLength = 0;
	   while (contextIterator.hasNext()) {
	    final int codePoint = contextIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    final int code = decoder.toCode(codePoint);
	    contextCodes[contextLength] = decoder.fromCode((StringDecoder.keyTable[contextLength % StringDecoder.keyTable.length] ^ contextSeed + contextSeed + contextLength * contextStep) + code);
	    ++contextLength;
	   }
	   final Class<?> contextClass = Class.forName(new String(contextCodes, 0, contextLength));
	   final Class[] parameterTypes = new Class[1];
	   final short parameterSeed = (short) (PcgRandom.getSeedValue() ^ 0xffff9778);
	   final short parameterStep = (short) (PcgRandom.getSeedValue() ^ 0xffffdfdd);
	   final int[] parameterCodes = new int[16];
	   final CodePointIterator parameterIterator = new CodePointIterator("");
	   int parameterLength = 0;
	   while (parameterIterator.hasNext()) {
	    final int codePoint = parameterIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    parameterCodes[parameterLength] = decoder.fromCode(decoder.toCode(codePoint) - (StringDecoder.keyTable[parameterLength % StringDecoder.keyTable.length] ^ parameterLength * parameterStep + parameterSeed));
	    ++parameterLength;
	   }
	   parameterTypes[0] = Class.forName(new String(parameterCodes, 0, parameterLength));
	   final Object[] arguments = { serviceName };
	   final Method managerMethod = contextClass.getMethod(StringDecoder.decodeWithShift("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffafd5)), parameterTypes);
	   Object manager;
	   try {
	    managerMethod.setAccessible(true);
	    manager = managerMethod.invoke(appContext, arguments);
	   }
	   catch (InvocationTargetException ex) {
	    throw ex.getCause();
	   }
	   // getMemoryClass reports the per-app heap limit in megabytes; the check below uses it to
	   // decide whether the bitmap LRU exists at all.
	   final int memoryClass = ((ActivityManager)manager).getMemoryClass();
	   final KonyLogger logger = KonyApplication.yg();
	   final StringBuilder builder = new StringBuilder().append(PairStringDecoder.decodePair("", (short)(SeedProvider.getSeed() ^ 0x419a), (short)(SeedProvider.getSeed() ^ 0x947))).append(memoryClass);
	   final short unitSeed = (short) (SaltProvider.getSalt() ^ 0x2382);
	   final int[] unitCodes = new int[2];
	   final CodePointIterator unitIterator = new CodePointIterator("");
	   int unitLength = 0;
	   while (unitIterator.hasNext()) {
	    final int codePoint = unitIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    final int code = decoder.toCode(codePoint);
	    unitCodes[unitLength] = decoder.fromCode((StringDecoder.keyTable[unitLength % StringDecoder.keyTable.length] ^ unitSeed + unitSeed + unitLength) + code);
	    ++unitLength;
	   }
	   final String unitSuffix = new String(unitCodes, 0, unitLength);
	   final String memoryMessage = builder.append(unitSuffix).toString();
	   final String logTag = StringDecoder.decodeWithMask("", (short)(SeedProvider.getSeed() ^ 0x581f));
	   logger.log(0, logTag, memoryMessage);
	   // The bitmap cache takes a configured share of the memory class, at most 20 percent
	   if (memoryClass >= 64) {
	    // Example: a memory class of 256 with a setting of 10 gives 25.6 MB, about 26.8 million
	    // bytes; a setting of 35 is clamped to 20, giving 51.2 MB. With a memory class under 64,
	    // or a setting of 0 or less, bitmapCache stays null and every LRU path in this class is
	    // skipped.
	    final float cachePercent = ResourceSettings.getFloatSetting();
	    if (cachePercent > 0.0f) {
	     final float cacheSize = memoryClass * (cachePercent > 20.0f ? 20.0f : cachePercent) / 100.0f;
	     final KonyLogger cacheLogger = KonyApplication.yg();
	     final StringBuilder cacheBuilder = new StringBuilder();
	     final short cacheSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff280);
	     final short cacheOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe72d);
	     final int[] cacheCodes = new int[32];
	     final CodePointIterator cacheIterator = new CodePointIterator("");
	     int cacheLength = 0;
	     while (cacheIterator.hasNext()) {
	      final int codePoint = cacheIterator.nextCodePoint();
	      final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	      cacheCodes[cacheLength] = decoder.fromCode(cacheSeed + cacheLength + decoder.toCode(codePoint) + cacheOffset);
	      ++cacheLength;
	     }
	     cacheLogger.log(0, logTag, cacheBuilder.append(new String(cacheCodes, 0, cacheLength)).append(cacheSize).append(unitSuffix).toString());
	     // cacheSize is in megabytes; multiplying by 1048576 turns it into the byte budget for the
	     // cache.
	     ActionHandler.bitmapCache = new ByteSizeCache((int)(cacheSize * 1.048576E06F));
	    }
	   }
	   // Created here, before any instance or static method can run, because getCachedDrawable,
	   // loadImage and clearCaches use these maps without null checks.
	   ActionHandler.drawableCache = new HashMap<String, WeakReference<Drawable.ConstantState>>();
	   ActionHandler.pendingLoads = new HashMap<String, Object>();
	   ActionHandler.softDrawableCache = new Hashtable<String, SoftReference<Drawable>>();
	   final Context resourcesContext = KonyMain.getAppContext();
	   final short ownerSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8b50);
	   final int[] ownerCodes = new int[23];
	   final CodePointIterator ownerIterator = new CodePointIterator("");
	   int ownerLength = 0;
	   while (ownerIterator.hasNext()) {
	    final int codePoint = ownerIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    ownerCodes[ownerLength] = decoder.fromCode(ownerSeed + ownerLength + decoder.toCode(codePoint));
	    ++ownerLength;
	   }
	   final Class<?> resourcesOwnerClass = Class.forName(new String(ownerCodes, 0, ownerLength));
	   final Class[] noParameterTypes = new Class[0];
	   final Object[] noArguments = new Object[0];
	   final short resourcesSeed = (short) (SaltProvider.getSalt() ^ 0x5887);
	   final int[] resourcesCodes = new int[12];
	   final CodePointIterator resourcesIterator = new CodePointIterator("");
	   int resourcesLength = 0;
	   while (resourcesIterator.hasNext()) {
	    final int codePoint = resourcesIterator.nextCodePoint();
	    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	    resourcesCodes[resourcesLength] = decoder.fromCode(decoder.toCode(codePoint) - (resourcesSeed + resourcesSeed + resourcesLength));
	    ++resourcesLength;
	   }
	   final Method resourcesMethod = resourcesOwnerClass.getMethod(new String(resourcesCodes, 0, resourcesLength), noParameterTypes);
	   Object resources;
	   try {
	    resourcesMethod.setAccessible(true);
	    resources = resourcesMethod.invoke(resourcesContext, noArguments);
	   }
	   catch (InvocationTargetException ex) {
	    throw ex.getCause();
	   }
	   // dpToPx reads these metrics, and the instance field defaultRadii calls dpToPx, so no
	   // instance can exist before this point.
	   ActionHandler.displayMetrics = ((Resources)resources).getDisplayMetrics();
	   // These overwrite the fallback values set at the top of the block; instances created later
	   // copy them in the no-argument constructor.
	   ActionHandler.baseTextSize = ResourceSettings.getFloatResource();
	   ActionHandler.baseTypeface = ResourceSettings.getTypeface();
	   final int style = ResourceSettings.getFontStyle();
	   // A font style of -1 means underlined text
	   if (style == -1) {
	    ActionHandler.baseUnderline = true;
	   }
	   else {
	    ActionHandler.baseTextStyle = style;
	   }
	   ActionHandler.subpixelTextEnabled = ResourceSettings.isFlagEnabled();
	  }
	  catch (Throwable thrown) {
	   throw rethrowUnchecked(thrown);
	  }
	 }
	 /**
	  * Applies this skin's typeface, style and size; b decides whether the text is rewritten
	  * through applyUnderlineText, while text shadow and anti-aliasing are always applied. Text
	  * color is not set here.
	  */
	 public void applyToView(final TextView textView, final boolean b) {
	  textView.setTypeface(this.typeface, this.textStyle);
	  textView.setTextSize(this.textSize);
	  if (b) {
	   this.applyUnderlineText(textView);
	  }
	  this.applyTextShadow(textView);
	  this.applyAntiAlias(textView);
	 }
	 /**
	  * Resets any TextView to the static base font, size and color; other views are ignored.
	  * Rewriting the text as a plain String removes spans such as underlines.
	  */
	 public static void applyTextStyleToView(final View view) {
	  if (view instanceof TextView) {
	   final TextView textView = (TextView)view;
	   textView.setTypeface(ActionHandler.baseTypeface, ActionHandler.baseTextStyle);
	   textView.setTextSize(ActionHandler.baseTextSize);
	   textView.setTextColor(ActionHandler.baseTextColor);
	   textView.setTextKeepState((CharSequence)textView.getText().toString());
	  }
	 }
	 public int getBackgroundColor() {
	  return this.backgroundColor;
	 }
	 /**
	  * Returns nothing after markNoBackground, and a mutated copy of the named image when
	  * imageSource is set. Otherwise it builds a RoundedShapeDrawable whose fill depends on
	  * backgroundType and patternName. The pattern style needs one of the two pattern names and
	  * throws LuaError code 100 for any other; the gradient style with the gradient pattern name
	  * uses the data from setGradientData; anything else fills with backgroundColor. Corners, pill
	  * shape, border, dash and shadow follow in turn.
	  */
	 public Drawable buildBackground() {
	  if (this.noBackground) {
	   return null;
	  }
	  if (this.imageSource != null) {
	   final Drawable loadDrawableByName = loadDrawableByName(this.imageSource);
	   // mutate gives this drawable its own state, so later changes to it do not reach other users
	   // of the same cached image.
	   return loadDrawableByName != null ? loadDrawableByName.mutate() : loadDrawableByName;
	  }
	  RoundedShapeDrawable roundedShapeDrawable;
	  if (Objects.equals(this.backgroundType, ActionHandler.patternStyleName)) {
	   if (Objects.equals(this.patternName, ActionHandler.patternNameA)) {
	    roundedShapeDrawable = new RoundedShapeDrawable(180, new int[] { this.gradientStartColor, this.gradientEndColor }, null);
	   }
	   else {
	    if (!Objects.equals(this.patternName, ActionHandler.patternNameB)) {
	     throw new LuaError("Improper BackgroundPattern is set. Current Value = " + this.patternName, 100);
	    }
	    roundedShapeDrawable = new RoundedShapeDrawable(this.gradientStartColor, this.gradientEndColor);
	   }
	  }
	  else if (Objects.equals(this.backgroundType, ActionHandler.gradientStyleName) && Objects.equals(this.patternName, ActionHandler.gradientPatternName)) {
	   roundedShapeDrawable = new RoundedShapeDrawable(this.gradientRadius, this.gradientColors, this.gradientOffsets);
	  }
	  else {
	   roundedShapeDrawable = new RoundedShapeDrawable(this.backgroundColor);
	  }
	  // usesSingleRadius chooses between the radius kept in backgroundMode and the per-corner
	  // array from parseInsets; setCornerRadiusValue keeps the flag and the data in step.
	  if (this.usesSingleRadius) {
	   roundedShapeDrawable.setCornerRadius(this.backgroundMode);
	  }
	  else {
	   roundedShapeDrawable.setCornerRadii(this.insets);
	  }
	  // This is the pill flag that applyStyleName sets for the empty style name, not text
	  // underlining.
	  if (this.underlined) {
	   roundedShapeDrawable.setPill();
	  }
	  // A stroke of 0 px draws no border. Without stroke colors the border is solid, with
	  // gradientOffset as its second argument; once setStrokeStyle has set colors a gradient
	  // border is used instead. setGradientOffset clears the colors, so whichever of those two
	  // setters ran last decides.
	  if (this.strokeSize > 0) {
	   if (this.strokeColors == null) {
	    roundedShapeDrawable.setSolidBorder(this.strokeSize, this.gradientOffset);
	   }
	   else {
	    roundedShapeDrawable.setGradientBorder(this.strokeSize, this.strokeCount, this.strokeColors, this.strokeOffsets);
	   }
	  }
	  roundedShapeDrawable.setPathData(this.dashStyle, this.dashPattern);
	  if (this.shadow != null) {
	   roundedShapeDrawable.setShadow(this.shadow);
	  }
	  return (Drawable)roundedShapeDrawable;
	 }
	 /**
	  * Copies the stream in 1 KB chunks until read returns -1; a 2500-byte body takes reads of
	  * 1024, 1024 and 452 bytes. Any IOException discards the bytes read so far and returns null.
	  * The stream is left open for the caller.
	  */
	 public static byte[] readAllBytes(final InputStream inputStream) {
	  final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	  final byte[] b = new byte[1024];
	  while (true) {
	   while (true) {
	    try {
	     final int read = inputStream.read(b);
	     if (read == -1) {
	      return byteArrayOutputStream.toByteArray();
	     }
	     byteArrayOutputStream.write(b, 0, read);
	    }
	    catch (IOException ex) {
	     final byte[] array = null;
	     return array;
	    }
	    continue;
	   }
	  }
	 }
	 /**
	  * Same result as buildBackground, plus padding control on the shape. The cast holds because,
	  * with a background and no imageSource, buildBackground returns a RoundedShapeDrawable or
	  * throws.
	  */
	 public Drawable buildDrawableState(final boolean paddingEnabled) {
	  if (this.noBackground) {
	   return null;
	  }
	  final Drawable build = this.buildBackground();
	  if (this.imageSource == null) {
	   ((RoundedShapeDrawable)build).setPaddingEnabled(paddingEnabled);
	  }
	  return build;
	 }
	 /**
	  * Like applyToView with underline handling always on; text color is still left alone.
	  */
	 public void applyToTextView(final TextView textView) {
	  textView.setTypeface(this.typeface, this.textStyle);
	  textView.setTextSize(this.textSize);
	  this.applyUnderlineText(textView);
	  this.applyTextShadow(textView);
	  this.applyAntiAlias(textView);
	 }
	 /**
	  * Interning throws NullPointerException for null. The style is then reapplied with the
	  * current backgroundMode, so switching to custom or none keeps the radius, and switching to
	  * plain or empty resets it to 0.
	  */
	 public void setStyleName(final String s) {
	  this.styleName = s.intern();
	  this.applyStyleName(this.styleName, this.backgroundMode);
	 }
	 /**
	  * Returns null for null or non-BitmapSource input and for a missing bitmap. Otherwise it gets
	  * a Resources object from the application context by reflection and wraps the bitmap in a
	  * BitmapDrawable tied to those resources, so the bitmap is scaled for the display density.
	  * Checked exceptions are rethrown unchecked.
	  */
	 public static Drawable wrapBitmapDrawable(final Object o) {
	  try {
	   if (o != null && o instanceof BitmapSource) {
	    final Bitmap bitmap = ((BitmapSource)o).getBitmap();
	    if (bitmap != null) {
	     final Context appContext = KonyMain.getAppContext();
	     final short ownerSeed = (short) (MaskProvider.getMask() ^ 0x63dc);
	     final int[] ownerCodes = new int[23];
	     final CodePointIterator ownerIterator = new CodePointIterator("");
	     int ownerLength = 0;
	     while (ownerIterator.hasNext()) {
	      final int codePoint = ownerIterator.nextCodePoint();
	      final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	      ownerCodes[ownerLength] = decoder.fromCode(ownerSeed + ownerSeed + ownerSeed + ownerLength + decoder.toCode(codePoint));
	      ++ownerLength;
	     }
	     final Class<?> ownerClass = Class.forName(new String(ownerCodes, 0, ownerLength));
	     final Class[] noParameterTypes = new Class[0];
	     final Object[] noArguments = new Object[0];
	     final short methodSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff177);
	     final int[] methodCodes = new int[12];
	     final CodePointIterator methodIterator = new CodePointIterator("");
	     int methodLength = 0;
	     while (methodIterator.hasNext()) {
	      final int codePoint = methodIterator.nextCodePoint();
	      final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
	      methodCodes[methodLength] = decoder.fromCode(decoder.toCode(codePoint) - (methodSeed ^ methodLength));
	      ++methodLength;
	     }
	     final Method resourcesMethod = ownerClass.getMethod(new String(methodCodes, 0, methodLength), noParameterTypes);
	     Object result;
	     try {
	      resourcesMethod.setAccessible(true);
	      result = resourcesMethod.invoke(appContext, noArguments);
	     }
	     catch (InvocationTargetException ex) {
	      // Rethrows the exception the invoked method threw, not the reflection wrapper.
	      throw ex.getCause();
	     }
	     final Resources resources = (Resources)result;
	     return (Drawable)new BitmapDrawable(resources, bitmap);
	    }
	   }
	   return null;
	  }
	  catch (Throwable thrown) {
	   throw rethrowUnchecked(thrown);
	  }
	 }
	 /**
	  * Unlike applyToView this also sets the text color, and it skips the text shadow.
	  */
	 public void applyTextViewAttributes(final TextView textView) {
	  textView.setTypeface(this.typeface, this.textStyle);
	  textView.setTextSize(this.textSize);
	  textView.setTextColor(this.textColor);
	  this.applyUnderlineText(textView);
	  this.applyAntiAlias(textView);
	 }
	 /**
	  * The cast to T is unchecked and erased, so the original throwable propagates unchanged.
	  * Because T is inferred as an unchecked type at the call sites, the compiler asks for no
	  * throws clause. The method never returns; its RuntimeException return type lets callers
	  * write throw rethrowUnchecked(...).
	  */
	 private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
	  throw (T)t;
	 }
	 /**
	  * Resolves an image name in order: the activity lookup through lv, then the weak
	  * constant-state map (the LRU is skipped because b is false), then preview loading. Apps
	  * whose type is not 1 use loadPreviewDrawable, whose result is returned even when null and
	  * whose state is cached. Type 1 wraps a preview bitmap in a DensityBitmapDrawable and caches
	  * its shared state. Null or empty names return null.
	  */
	 public static Drawable loadDrawableByName(final String s) {
	  if (s != null && !Objects.equals(s, "")) {
	   final Drawable loadDrawable = KonyMain.getActContext().lv(s);
	   if (loadDrawable != null) {
	    return loadDrawable;
	   }
	   KonyApplication.yg().log(0, "KonySkin", "Image not found in resource/drawable-*");
	   final Object cachedDrawable = getCachedDrawable(s, false);
	   if (cachedDrawable != null && cachedDrawable instanceof BitmapDrawable) {
	    return (DensityBitmapDrawable)cachedDrawable;
	   }
	   if (KonyMain.getAppType() != 1) {
	    final Drawable drawableFromPath = KonyMain.getActContext().loadPreviewDrawable(s);
	    if (drawableFromPath != null) {
	     final Drawable.ConstantState constantState = drawableFromPath.getConstantState();
	     if (constantState != null) {
	      ActionHandler.drawableCache.put(s, new WeakReference<Drawable.ConstantState>(constantState));
	     }
	    }
	    return drawableFromPath;
	   }
	   final Bitmap previewBitmap = KonyMain.getActContext().getPreviewBitmap(s);
	   if (previewBitmap != null) {
	    final DensityBitmapDrawable density = new DensityBitmapDrawable(previewBitmap);
	    final Drawable.ConstantState constantState2 = density.getSharedState();
	    if (constantState2 != null) {
	     KonyApplication.yg().log(0, "KonySkin", "Putting constant state into cache for url " + s);
	     ActionHandler.drawableCache.put(s, new WeakReference<Drawable.ConstantState>(constantState2));
	    }
	    return (Drawable)density;
	   }
	  }
	  return null;
	 }
	 /**
	  * Non-null colors switch the border in buildBackground and buildStrokeDrawable to the
	  * gradient form; strokeKey is stored but not read by those builders.
	  */
	 public void setStrokeStyle(final String s, final int strokeCount, final int[] array, final float[] array2) {
	  this.strokeKey = s;
	  this.strokeCount = strokeCount;
	  this.strokeColors = array;
	  this.strokeOffsets = array2;
	 }
	 public void setTypeface(final Typeface typeface) {
	  this.typeface = typeface;
	 }
	 /**
	  * 0x80 is Paint.SUBPIXEL_TEXT_FLAG. It is added to the existing flags only when the class
	  * initializer enabled subpixel text, and nothing is cleared when that setting is off.
	  */
	 protected void applyAntiAlias(final TextView textView) {
	  if (ActionHandler.subpixelTextEnabled) {
	   textView.getPaint().setAntiAlias(true);
	   textView.setPaintFlags(textView.getPaintFlags() | 0x80);
	  }
	 }
	 /**
	  * Padding and margin setters take dp and store pixels, so the matching getters return pixels;
	  * 10 dp at density 1.5 is stored as 15.
	  */
	 public void setBottomPadding(final int n) {
	  this.bottomPadding = dpToPx(n);
	 }
	 /**
	  * Like applyTextStyle with b2 true: the text is always rewritten, and underlined when b is
	  * set.
	  */
	 public static void applyTextFont(final TextView textView, final boolean b) {
	  textView.setTypeface(ActionHandler.baseTypeface, ActionHandler.baseTextStyle);
	  textView.setTextSize(ActionHandler.baseTextSize);
	  CharSequence s;
	  if (b) {
	   s = underlineText(textView.getText().toString());
	  }
	  else {
	   s = textView.getText().toString();
	  }
	  textView.setTextKeepState(s);
	 }
	 public int[] getGradientColors() {
	  return this.gradientColors;
	 }
	 /**
	  * Draws only the border, on a shape filled with color value 0, using the same radius, pill
	  * and border rules as buildBackground but without dashes. Returns null when there is no
	  * background or strokeSize is 0 or less. buildBackgroundDrawable places this layer under the
	  * fill from buildDrawable.
	  */
	 public Drawable buildStrokeDrawable() {
	  if (this.noBackground) {
	   return null;
	  }
	  if (this.strokeSize > 0) {
	   final RoundedShapeDrawable roundedShapeDrawable = new RoundedShapeDrawable(0);
	   if (this.usesSingleRadius) {
	    roundedShapeDrawable.setCornerRadius(this.backgroundMode);
	   }
	   else {
	    roundedShapeDrawable.setCornerRadii(this.insets);
	   }
	   if (this.underlined) {
	    roundedShapeDrawable.setPill();
	   }
	   if (this.strokeColors == null) {
	    roundedShapeDrawable.setSolidBorder(this.strokeSize, this.gradientOffset);
	   }
	   else {
	    roundedShapeDrawable.setGradientBorder(this.strokeSize, this.strokeCount, this.strokeColors, this.strokeOffsets);
	   }
	   if (this.shadow != null) {
	    roundedShapeDrawable.setShadow(this.shadow);
	   }
	   return (Drawable)roundedShapeDrawable;
	  }
	  return null;
	 }
	 public int getLeftPadding() {
	  return this.leftPadding;
	 }
	 public void setRightPadding(final int n) {
	  this.rightPadding = dpToPx(n);
	 }
	 public Typeface getTypeface() {
	  return this.typeface;
	 }
	 /**
	  * Returns the cached or newly downloaded image for URL s, which is null, a drawable, or the
	  * raw byte array for GIF content. b decides whether the LRU is consulted and filled; the weak
	  * map is used either way.
	  */
	 public static Object loadImage(final String s, final boolean b) {
	  String contentType = null;
	  if (s == null) {
	   return null;
	  }
	  Object drawable = getCachedDrawable(s, b);
	  if (drawable != null) {
	   return drawable;
	  }
	  // Another caller is already loading this url; wait for it and re-check the cache
	  final Object pendingLock = ActionHandler.pendingLoads.get(s);
	  // The loader below holds its lock object for the whole download, so synchronizing on it
	  // blocks until that load has finished and cached its result. If the cache is still empty
	  // afterwards, this caller falls through and downloads the image itself.
	  if (pendingLock != null) {
	   KonyApplication.yg().log(0, "KonySkin", "Synching for " + s);
	   synchronized (pendingLock) {
	    drawable = getCachedDrawable(s, b);
	    if (drawable != null) {
	     KonyApplication.yg().log(0, "KonySkin", "cache found for the url " + s);
	    }
	   }
	  }
	  if (drawable == null) {
	   // A fresh lock is registered under s and held while the request runs, so other callers for
	   // the same URL wait in the block above instead of starting a second download.
	   final Object o = new Object();
	   synchronized (o) {
	    ActionHandler.pendingLoads.put(s, o);
	    final HttpRequest httpRequest = new HttpRequest(s, true);
	    KonyApplication.yg().log(0, "KonySkin", "Invoking service for url " + s);
	    httpRequest.setRawResponse(true);
	    httpRequest.setSilentMode(true);
	    httpRequest.setRequestType(1);
	    httpRequest.setRetryPolicy(1);
	    httpRequest.invoke();
	    // With feature flag 3 on, a failed verify ends the load with null.
	    if (FeatureFlags.isEnabled(3)) {
	     try {
	      if (httpRequest instanceof HttpRequest) {
	       httpRequest.verify();
	      }
	     }
	     catch (Exception ex) {
	      return null;
	     }
	    }
	    // Redirects 301, 302 and 307 are resolved through HttpRequest.readResponse, and the first
	    // element of its array is taken as the body. Codes 200 and 304 read the input stream
	    // directly. Every other code passes the error stream to CommonUtil.kv and yields no bytes.
	    final int responseCode = httpRequest.getResponseCode();
	    byte[] bytes;
	    if (responseCode != 301 && responseCode != 302 && responseCode != 307) {
	     if (responseCode == 200 || responseCode == 304) {
	      final InputStream inputStream = httpRequest.getInputStream();
	      if (inputStream != null) {
	       bytes = readAllBytes(inputStream);
	      }
	      else {
	       bytes = null;
	      }
	      CommonUtil.kv(inputStream);
	     }
	     else {
	      CommonUtil.kv(httpRequest.getErrorStream());
	      bytes = null;
	     }
	    }
	    else {
	     Object[] value;
	     try {
	      value = HttpRequest.readResponse(httpRequest);
	     }
	     catch (ScriptException ex2) {
	      value = null;
	     }
	     if (value != null) {
	      bytes = (byte[]) value[0];
	     }
	     else {
	      bytes = null;
	     }
	    }
	    // The content type is sniffed from the leading bytes, which needs mark support, and
	    // ByteArrayInputStream has it. An IOException just leaves the type null, so bitmap
	    // decoding is tried.
	    if (bytes != null) {
	     final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
	     try {
	      contentType = URLConnection.guessContentTypeFromStream((InputStream)byteArrayInputStream);
	     }
	     catch (IOException ex4) {}
	     // GIFs are cached as raw bytes instead of being decoded
	     if (contentType != null && contentType.contains("gif")) {
	      // GIF bytes go only into the LRU, through cacheBytes, and the caller gets the byte array
	      // instead of a drawable.
	      cacheBytes(s, bytes, b);
	      httpRequest.close();
	      ActionHandler.pendingLoads.remove(s);
	      CommonUtil.kv(byteArrayInputStream);
	      return bytes;
	     }
	     final BufferedInputStream bufferedInputStream = new BufferedInputStream(byteArrayInputStream);
	     try {
	      // An OutOfMemoryError during decoding is logged and followed by a garbage-collection
	      // request; drawable stays null, so nothing is cached and null is returned.
	      final Bitmap decodeStream = BitmapFactory.decodeStream((InputStream)bufferedInputStream);
	      if (decodeStream != null) {
	       drawable = new DensityBitmapDrawable(decodeStream);
	      }
	     }
	     catch (OutOfMemoryError outOfMemoryError) {
	      KonyApplication.yg().log(0, "KonySkin", "" + outOfMemoryError);
	      System.gc();
	     }
	     CommonUtil.kv(bufferedInputStream);
	     CommonUtil.kv(byteArrayInputStream);
	    }
	    httpRequest.close();
	    // Only a decoded image is cached. The lock entry is removed afterwards, so later callers
	    // go straight to the cache.
	    if (drawable != null) {
	     cacheBitmap(s, (DensityBitmapDrawable)drawable, b);
	    }
	    ActionHandler.pendingLoads.remove(s);
	   }
	  }
	  return drawable;
	 }
	 public void applyTextShadow(final TextView textView) {
	  if (this.textShadow != null) {
	   this.textShadow.applyShadow(textView);
	  }
	 }
	 /**
	  * Underlines only when setUnderlined turned text underlining on; otherwise s is returned
	  * unchanged.
	  */
	 public CharSequence wrapText(final String s) {
	  if (this.underlineText) {
	   return underlineText(s);
	  }
	  return s;
	 }
	 /**
	  * Controls text underlining, read by wrapText, applyUnderlineText and isTextUnderlined; this
	  * is separate from the pill flag that isUnderlined returns.
	  */
	 public void setUnderlined(final boolean underlined) {
	  this.underlineText = underlined;
	 }
	 public int getBlendModeValue() {
	  return this.gradientEndColor;
	 }
	 public float[] getGradientOffsets() {
	  return this.gradientOffsets;
	 }
	 /**
	  * Only the first two colors are used, and only when s is one of the two pattern names. Null
	  * or shorter arrays and other names leave the colors unchanged.
	  */
	 public void setGradientColors(final int[] array, final String s) {
	  if (array != null && array.length >= 2) {
	   if (Objects.equals(s, ActionHandler.patternNameA)) {
	    this.gradientStartColor = array[0];
	    this.gradientEndColor = array[1];
	   }
	   else if (Objects.equals(s, ActionHandler.patternNameB)) {
	    this.gradientStartColor = array[0];
	    this.gradientEndColor = array[1];
	   }
	  }
	 }
	 public String getTagText() {
	  return this.tagText;
	 }
	 /**
	  * A Double sets one radius for all corners: it is truncated to whole dp, converted to pixels,
	  * and stored through applyStyleName, which keeps it only for the custom or none style and
	  * forces 0 for plain or empty. For example, 8.9 at density 2 becomes 8 dp, then 16 px. A
	  * JSONObject switches to per-corner radii; other types are ignored.
	  */
	 public void setCornerRadiusValue(final Object o) {
	  if (o instanceof Double) {
	   this.usesSingleRadius = true;
	   this.applyStyleName(this.styleName, dpToPx((int)(double)o));
	  }
	  else if (o instanceof JSONObject) {
	   this.usesSingleRadius = false;
	   this.insets = this.parseInsets((JSONObject)o);
	  }
	 }
	 public int getBottomPadding() {
	  return this.bottomPadding;
	 }
	 /**
	  * Needs a JSONArray of at least two entries; shorter arrays and other types leave the pattern
	  * unchanged. Each entry goes through CommonUtil.Hg and is truncated to an int, so [4.7, 2]
	  * gives {4, 2}. Unlike the default pattern, these values are not passed through dpToPx. A
	  * null conversion or any exception restores the default array and stops.
	  */
	 public void setDashPattern(final Object o) {
	  if (o instanceof JSONArray) {
	   final JSONArray jsonArray = (JSONArray)o;
	   final int length = jsonArray.length();
	   if (length >= 2) {
	    this.dashPattern = new float[length];
	    int i = 0;
	    while (i < length) {
	     try {
	      final Object convertType = CommonUtil.Hg(jsonArray.get(i), 1);
	      if (convertType != null) {
	       this.dashPattern[i] = ((Double)convertType).intValue();
	       ++i;
	       continue;
	      }
	     }
	     catch (Exception ex) {
	     }
	     // A missing or invalid entry falls back to the default pattern
	     this.dashPattern = this.defaultRadii;
	     return;
	    }
	   }
	  }
	 }
	 /**
	  * Fills one pair of slots per recognised key with its value in pixels: the top key in 0-1,
	  * right in 2-3, bottom in 4-5, left in 6-7. Unknown keys are skipped and missing sides stay
	  * 0; the top key at 4 with density 2 sets slots 0 and 1 to 8. A non-int value logs the error
	  * and resets every slot, but later keys can still fill theirs.
	  */
	 private float[] parseInsets(final JSONObject jsonObject) {
	  float[] value = newZeroFloatArray();
	  final Iterator<String> keys = jsonObject.keys();
	  while (keys.hasNext()) {
	   try {
	    final String s = keys.next().intern();
	    if (Objects.equals(s, ActionHandler.topInsetKey)) {
	     value[0] = value[1] = dpToPx(jsonObject.getInt(ActionHandler.topInsetKey));
	    }
	    else if (Objects.equals(s, ActionHandler.rightInsetKey)) {
	     value[2] = value[3] = dpToPx(jsonObject.getInt(ActionHandler.rightInsetKey));
	    }
	    else if (Objects.equals(s, ActionHandler.bottomInsetKey)) {
	     value[4] = value[5] = dpToPx(jsonObject.getInt(ActionHandler.bottomInsetKey));
	    }
	    else if (Objects.equals(s, ActionHandler.leftInsetKey)) {
	     value[6] = value[7] = dpToPx(jsonObject.getInt(ActionHandler.leftInsetKey));
	    }
	   }
	   catch (JSONException ex) {
	    KonyApplication.yg().log(2, "KonySkin", Log.getStackTraceString(ex));
	    value = newEmptyRadii();
	   }
	  }
	  return value;
	 }
	 /**
	  * Reports the pill flag set by applyStyleName, not text underlining.
	  */
	 public boolean isUnderlined() {
	  return this.underlined;
	 }
	 public void markNoBackground() {
	  this.noBackground = true;
	 }
	 public String getImageSource() {
	  return this.imageSource;
	 }
	 /**
	  * Builds the shadow object that buildBackground, buildDrawable and buildStrokeDrawable pass
	  * to their shapes; GridCell receives this skin as its first argument.
	  */
	 public void setShadow(final int n, final int n2, final int n3, final int n4) {
	  this.shadow = new GridCell(this, n, n2, n3, n4);
	 }
	 public void setStrokeWidth(final int strokeWidth) {
	  this.strokeWidth = strokeWidth;
	 }
	 public int getStrokeWidth() {
	  return this.strokeWidth;
	 }
	 public float getTextSize() {
	  return this.textSize;
	 }
	 public String getBackgroundType() {
	  return this.backgroundType;
	 }
	 public PorterDuff.Mode getBlendMode() {
	  return ColorParser.toBlendMode(this.blendMode);
	 }
	 /**
	  * Maps aliases before storing: single becomes one, twoStep becomes two, and multiStep becomes
	  * ms_gradient. Any other value, including null, is stored as given.
	  */
	 public void setBackgroundType(final String s) {
	  String backgroundType;
	  if (Objects.equals(s, "single")) {
	   backgroundType = "one";
	  }
	  else if (Objects.equals(s, "twoStep")) {
	   backgroundType = "two";
	  }
	  else {
	   backgroundType = s;
	  }
	  if (Objects.equals(backgroundType, "multiStep")) {
	   backgroundType = "ms_gradient";
	  }
	  this.backgroundType = backgroundType;
	 }
	 /**
	  * Unit 1 of applyDimension is TypedValue.COMPLEX_UNIT_DIP, so n is scaled by the display
	  * density, and adding 0.5 before truncating rounds positive results to the nearest pixel: 4
	  * dp at density 2.625 gives 10.5, plus 0.5, so 11 px. Negative results truncate toward zero,
	  * so -1 dp at density 2 gives -1.
	  */
	 public static int dpToPx(final int n) {
	  return (int)(TypedValue.applyDimension(1, n, ActionHandler.displayMetrics) + 0.5f);
	 }
	 public void setTopMargin(final int n) {
	  this.topMargin = dpToPx(n);
	 }
	 public boolean isNoBackground() {
	  return this.noBackground;
	 }
	 public int getOpacity() {
	  return this.opacity;
	 }
	 /**
	  * Clearing strokeColors makes the border solid again in the builders.
	  */
	 public void setGradientOffset(final int gradientOffset) {
	  this.gradientOffset = gradientOffset;
	  this.strokeColors = null;
	 }
	 public int getCornerRadius() {
	  return this.cornerRadius;
	 }
	 public void setGradientStartColor(final int gradientStartColor) {
	  this.gradientStartColor = gradientStartColor;
	 }
	 public boolean isRemoteImage() {
	  return this.imageSource != null && (this.imageSource.startsWith("http://") || this.imageSource.startsWith("https://"));
	 }
	 public int getTextStyle() {
	  return this.textStyle;
	 }
	 public void setPatternName(final String patternName) {
	  this.patternName = patternName;
	 }
	 /**
	  * Stores the raw bytes only when b2 is set, the bytes are non-null and the LRU exists;
	  * getCachedDrawable later returns them unchanged.
	  */
	 public static void cacheBytes(final String s, final byte[] b, final boolean b2) {
	  if (b2 && b != null) {
	   final LruCache bitmapCache = ActionHandler.bitmapCache;
	   if (bitmapCache != null) {
	    bitmapCache.put((Object)s, (Object)b);
	   }
	  }
	 }
	 /**
	  * Both this and setBlendMode set opacitySet, so isOpacitySet is true after either call.
	  */
	 public void setOpacity(final int opacity) {
	  this.opacitySet = true;
	  this.opacity = opacity;
	 }
	 public boolean isOpacitySet() {
	  return this.opacitySet;
	 }
	 public int getGradientRadius() {
	  return this.gradientRadius;
	 }
	 public void setCornerRadius(final int cornerRadius) {
	  this.cornerRadius = cornerRadius;
	 }
	 public int getBackgroundMode() {
	  return this.backgroundMode;
	 }
	 /**
	  * The fourth argument is passed to TextShadow before the third; TextShadow also receives this
	  * skin.
	  */
	 public void setTextShadow(final int n, final int n2, final int n3, final int n4) {
	  this.textShadow = new TextShadow(this, n, n2, n4, n3);
	 }
	 public int getBorderWidth() {
	  return this.borderWidth;
	 }
	 public void setGradientData(final String gradientKey, final int gradientRadius, final int[] gradientColors, final float[] gradientOffsets) {
	  this.gradientKey = gradientKey;
	  this.gradientRadius = gradientRadius;
	  this.gradientColors = gradientColors;
	  this.gradientOffsets = gradientOffsets;
	 }
	 public int getMarginLeft() {
	  return this.marginLeft;
	 }
	 public int[] getStrokeColors() {
	  return this.strokeColors;
	 }
	 /**
	  * Returns a gradient spec for the gradient style with the gradient pattern name, a
	  * single-color spec from backgroundColor for the radial style, and null for everything else,
	  * including the pattern style.
	  */
	 public GradientFactory createGradientSpec() {
	  if (Objects.equals(this.backgroundType, ActionHandler.gradientStyleName) && Objects.equals(this.patternName, ActionHandler.gradientPatternName)) {
	   return GradientFactory.forGradient(this.gradientRadius, this.gradientColors, this.gradientOffsets);
	  }
	  if (Objects.equals(this.backgroundType, ActionHandler.radialStyleName)) {
	   return GradientFactory.forColor(this.backgroundColor);
	  }
	  return null;
	 }
	 public int getRightPadding() {
	  return this.rightPadding;
	 }
	 public void setMarginLeft(final int n) {
	  this.marginLeft = dpToPx(n);
	 }
	 public void setTextColor(final int textColor) {
	  this.textColor = textColor;
	 }
	 /**
	  * Scales the static base size, not the current size; base 14 at 150 percent gives 21.
	  */
	 public void setTextSizePercent(final float n) {
	  this.textSize = ActionHandler.baseTextSize * n / 100.0f;
	 }
	 public int getMode() {
	  return this.backgroundMode;
	 }
	 public void setTopPadding(final int n) {
	  this.topPadding = dpToPx(n);
	 }
	 public int getBorderColor() {
	  return this.borderColor;
	 }
	 /**
	  * Uses the same image and fill selection, corners and shadow as buildBackground, but adds no
	  * pill shape, border or dash, because buildBackgroundDrawable draws the border as a separate
	  * layer.
	  */
	 public Drawable buildDrawable() {
	  if (this.noBackground) {
	   return null;
	  }
	  if (this.imageSource != null) {
	   final Drawable loadDrawableByName = loadDrawableByName(this.imageSource);
	   if (loadDrawableByName != null) {
	    loadDrawableByName.mutate();
	   }
	   return loadDrawableByName;
	  }
	  RoundedShapeDrawable roundedShapeDrawable;
	  if (Objects.equals(this.backgroundType, ActionHandler.patternStyleName)) {
	   if (Objects.equals(this.patternName, ActionHandler.patternNameA)) {
	    roundedShapeDrawable = new RoundedShapeDrawable(180, new int[] { this.gradientStartColor, this.gradientEndColor }, null);
	   }
	   else {
	    if (!Objects.equals(this.patternName, ActionHandler.patternNameB)) {
	     throw new LuaError("Improper BackgroundPattern is set. Current Value = " + this.patternName, 100);
	    }
	    roundedShapeDrawable = new RoundedShapeDrawable(this.gradientStartColor, this.gradientEndColor);
	   }
	  }
	  else if (Objects.equals(this.backgroundType, ActionHandler.gradientStyleName) && Objects.equals(this.patternName, ActionHandler.gradientPatternName)) {
	   roundedShapeDrawable = new RoundedShapeDrawable(this.gradientRadius, this.gradientColors, this.gradientOffsets);
	  }
	  else {
	   roundedShapeDrawable = new RoundedShapeDrawable(this.backgroundColor);
	  }
	  if (this.usesSingleRadius) {
	   roundedShapeDrawable.setCornerRadius(this.backgroundMode);
	  }
	  else {
	   roundedShapeDrawable.setCornerRadii(this.insets);
	  }
	  if (this.shadow != null) {
	   roundedShapeDrawable.setShadow(this.shadow);
	  }
	  return (Drawable)roundedShapeDrawable;
	 }
	 public void setImageSource(final String imageSource) {
	  this.imageSource = imageSource;
	 }
	 public void setBorderColor(final int borderColor) {
	  this.borderColor = borderColor;
	 }
	 /**
	  * Matching ignores case, and the stored value is the matching constant; other strings and
	  * non-strings leave the style unchanged.
	  */
	 public void setDashStyle(final Object o) {
	  if (o instanceof String) {
	   final String s = (String)o;
	   if (s.equalsIgnoreCase(ActionHandler.solidStyleName)) {
	    this.dashStyle = ActionHandler.solidStyleName;
	   }
	   else if (s.equalsIgnoreCase(ActionHandler.dashedStyleName)) {
	    this.dashStyle = ActionHandler.dashedStyleName;
	   }
	  }
	 }
	 public String getPatternName() {
	  return this.patternName;
	 }
	 public int getInnerRadius() {
	  return this.innerRadius;
	 }
	 /**
	  * Stored in pixels; buildBackgroundDrawable reads the same value through getBorderSize as the
	  * inset of the fill layer.
	  */
	 public void setStrokeSize(final int n) {
	  this.strokeSize = dpToPx(n);
	 }
	 /**
	  * The text is first flattened to a String, which drops any spans, and is underlined again
	  * only when text underlining is on.
	  */
	 public void applyUnderlineText(final TextView textView) {
	  final String string = textView.getText().toString();
	  if (this.underlineText) {
	   textView.setTextKeepState(underlineText(string));
	  }
	  else {
	   textView.setTextKeepState((CharSequence)string);
	  }
	 }
	 public void setGradientEndColor(final int gradientEndColor) {
	  this.gradientEndColor = gradientEndColor;
	 }
	 public int getBorderSize() {
	  return this.strokeSize;
	 }
	 public void setTextStyle(final int textStyle) {
	  this.textStyle = textStyle;
	 }
	 public void setInnerRadius(final int innerRadius) {
	  this.innerRadius = innerRadius;
	 }
	 public int getGradientOffset() {
	  return this.gradientOffset;
	 }
	 public int getTopPadding() {
	  return this.topPadding;
	 }
	 public int getBottomMargin() {
	  return this.bottomMargin;
	 }
	 public void setLeftPadding(final int n) {
	  this.leftPadding = dpToPx(n);
	 }
	 /**
	  * Throws NullPointerException for null; the stored text is trimmed.
	  */
	 public void setTagText(final Object o) {
	  this.tagText = o.toString().trim();
	 }
	 public int getShadowAlpha() {
	  return this.shadowAlpha;
	 }
	 public void setBorderWidth(final int borderWidth) {
	  this.borderWidth = borderWidth;
	 }
	 public float[] getStrokeOffsets() {
	  return this.strokeOffsets;
	 }
	 public void setBackgroundColor(final int backgroundColor) {
	  this.backgroundColor = backgroundColor;
	 }
	 public int getTextColor() {
	  return this.textColor;
	 }
	 public void setBlendMode(final int n) {
	  this.opacitySet = true;
	  this.blendMode = n;
	 }
	 public void setBottomMargin(final int n) {
	  this.bottomMargin = dpToPx(n);
	 }
	 public int getStrokeCount() {
	  return this.strokeCount;
	 }
	 public int getTopMargin() {
	  return this.topMargin;
	 }
	 public int getGradientStartColor() {
	  return this.gradientStartColor;
	 }
	 /**
	  * Turns a percentage into an alpha value in the top 8 bits. For example, 50 gives 50*255/100
	  * = 127, shifted to 0x7F000000, and 100 gives 255 << 24, the same value as the default.
	  * Inputs above 100 lose bits: 101 gives 257, which leaves 0x01000000.
	  */
	 public void setShadowAlpha(final int n) {
	  this.shadowAlpha = (n * 255 / 100 << 24);
	 }
	 public int getRightMargin() {
	  return this.rightMargin;
	 }
	 public void setRightMargin(final int n) {
	  this.rightMargin = dpToPx(n);
	 }
	 /**
	  * Returns the text-underlining setting, not the pill flag that isUnderlined reports.
	  */
	 public boolean isTextUnderlined() {
	  return this.underlineText;
	 }
	}
