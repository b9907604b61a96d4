/*
 * Applies one image filter, chosen by a numeric id in a script-supplied parameter map, to an input
 * bitmap and keeps the output for later wrapping as a script image object. process reads
 * filterName and inputImage and switches on the id to one private apply method. Each apply method
 * checks its own parameters, throwing LuaError 100 for a missing value, 101 for a bad one and 102
 * for an unknown filter, and hands the pixel work to FilterKernels. The stored result is cleared
 * at the start of every process call and by clearResult, so toJsImage returns only the output of
 * the last process call that succeeded.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.PorterDuff.Mode;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Map;

/**
 * Holds at most one filtered bitmap at a time, in result, between a process call and toJsImage.
 */
public class ImageFilter extends KonyJSObject {

    private static final String LOG_TAG = "ImageFilter";

    /**
     * Null until a process call succeeds; reset by process and clearResult, read once by
     * toJsImage.
     */
    private Bitmap result;

    /*
     * Constants for filter names
     */
    private static final int FILTER_BRIGHTNESS = 1000;
    private static final int FILTER_BOX_BLUR = 1001;
    private static final int FILTER_GAUSSIAN_BLUR = 1002;
    private static final int FILTER_MORPHOLOGY = 1003;
    private static final int FILTER_RADIUS_TWO = 1004;
    private static final int FILTER_RADIUS_ONE = 1005;
    private static final int FILTER_COLOR_MATRIX = 1006;
    private static final int FILTER_MIN_MAX = 1007;
    private static final int FILTER_GRAYSCALE = 1008;
    private static final int FILTER_BLEND_ADD = 1009;
    private static final int FILTER_BLEND_CLEAR = 1010;
    private static final int FILTER_BLEND_DARKEN = 1011;
    private static final int FILTER_BLEND_LIGHTEN = 1012;
    private static final int FILTER_BLEND_MULTIPLY = 1013;
    private static final int FILTER_BLEND_OVERLAY = 1014;
    private static final int FILTER_BLEND_SCREEN = 1015;
    private static final int FILTER_BLEND_SRC_ATOP = 1016;
    private static final int FILTER_BLEND_SRC_IN = 1017;
    private static final int FILTER_BLEND_SRC_OUT = 1018;
    private static final int FILTER_BLEND_SRC_OVER = 1019;
    private static final int FILTER_BLEND_XOR = 1020;
    private static final int FILTER_COLOR_ADJUST = 1021;

    public ImageFilter(long tgid) {
		super();
		super.tg = tgid;
	}

	/**
	 * Requires inputBrightness and narrows it to float before handing it to
	 * FilterKernels.adjustBrightness; a missing value gives error 100 and an unconvertible one
	 * gives 101.
	 */
	private Bitmap applyBrightness(Bitmap input, Map params) throws InterruptedException {
        Object valObj = params.get("inputBrightness");
        if (valObj == null || valObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter inputBrightness required");
        }

        Double brightness = (Double) CommonUtil.Hg(valObj, 1);
        if (brightness == null) {
            throw new LuaError(101, "Error", "Invalid value for parameter inputBrightness");
        }

        return FilterKernels.adjustBrightness(input, brightness.floatValue());
    }

    /**
     * The filtered input is the foreground and inputBackgroundImage is the background;
     * FilterKernels.blend takes them in that order, background first, followed by the Porter-Duff
     * mode chosen in process.
     */
    private Bitmap applyBlendMode(Bitmap inputFg, Map params, Mode mode) {
        Bitmap bg = getBitmapParam(params, "inputBackgroundImage");
        return FilterKernels.blend(bg, inputFg, mode);
    }

    /**
     * Box blur is served by the Gaussian path, so it needs inputRadius and follows the same
     * validation and truncation as applyGaussianBlur.
     */
    private Bitmap applyBoxBlur(Bitmap input, Map params) {
        KonyApplication.yg().hmg(0, LOG_TAG, "BOX blur functionality is removed."
                + "Gaussian blur is currently being used instead. Please update your code accordingly.");
        return applyGaussianBlur(input, params);
    }

    /**
     * Needs no parameters; the three colour rows passed are identical, each weighting R, G and B
     * by 0.5. The alpha row keeps only the fourth component and the bias is all zeros.
     */
    private Bitmap applyColorAdjust(Bitmap inputFg) {
        return FilterKernels.colorMatrix(inputFg, getHalfRgbScaleVector(), getHalfRgbVector(), getHalfRgbBiasVector(), getOpaqueBlackVector(),
                getZeroVector());
    }

    /**
     * All five vectors are required and each must hold at least four numbers; the first missing or
     * malformed one aborts the filter before any pixel work starts.
     */
    private Bitmap applyColorMatrix(Bitmap inputFg, Map params) {
        float[] rVector = getVectorParam(params, "inputRVector");
        float[] gVector = getVectorParam(params, "inputGVector");
        float[] bVector = getVectorParam(params, "inputBVector");
        float[] aVector = getVectorParam(params, "inputAVector");
        float[] biasVector = getVectorParam(params, "inputBiasVector");

        return FilterKernels.colorMatrix(inputFg, rVector, gVector, bVector, aVector, biasVector);
    }

    private Bitmap applyGaussianBlur(Bitmap input, Map params) {
        Object radObj = params.get("inputRadius");
        if (radObj == null || radObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter inputRadius required");
        }
        Double rad = (Double) CommonUtil.Hg(radObj, 1);
        if (rad == null) {
            throw new LuaError(101, "Error", "Invalid parameter inputRadius");
        }
        // intValue truncates toward zero, so 7.8 becomes 7 and 0.4 becomes 0 before the radius
        // reaches FilterKernels.gaussianBlur.
        int radius = rad.intValue();
        if (radius <= 0 && radius > 25) {
            throw new LuaError(101, "Error",
                    "Parameter inputRadius out of range. Supported range 0 < inputRadius <= 25");
        }

        return FilterKernels.gaussianBlur(input, radius);
    }

    /**
     * Needs no parameters; passes one negated unit row per colour channel, an alpha row of {0, 0,
     * 0, 1} and a bias of 255 on each colour channel with 0 on alpha.
     */
    private Bitmap applyGrayscale(Bitmap input) {
        return FilterKernels.colorMatrix(input, getNegativeRedVector(), getNegativeGreenVector(), getNegativeBlueVector(), getOpaqueBlackAlphaVector(),
                getWhiteVector());
    }

    /**
     * Both component vectors are required and read through getVectorParam, so each is cut to
     * exactly four floats before clamping.
     */
    private Bitmap applyMinMax(Bitmap input, Map params) throws InterruptedException {
        float[] minVector = getVectorParam(params, "inputMinComponents");
        float[] maxVector = getVectorParam(params, "inputMaxComponents");

        return FilterKernels.clampComponents(input, minVector, maxVector);
    }

    private Bitmap applyMorphology(Bitmap input, Map params) {
        Object radObj = params.get("inputRadius");
        if (radObj == null || radObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter inputRadius required");
        }
        Double rad = (Double) CommonUtil.Hg(radObj, 1);
        if (rad == null) {
            throw new LuaError(101, "Error", "Invalid parameter inputRadius");
        }
        // Truncation happens before the range check, so 1.9 is accepted as 1, 2.5 as 2, and 3.0 or
        // 0.5 are rejected with error 101.
        int radius = rad.intValue();
        if (radius != 1 && radius != 2) {
            throw new LuaError(101, "Error",
                    "Parameter inputRadius out of range. Valid values are 1 or 2");
        }

        return FilterKernels.morphology(input, radius);
    }

    /**
     * Validates inputRadius exactly like applyMorphology, accepting only values that truncate to 1
     * or 2.
     */
    private Bitmap applyRadiusOne(Bitmap input, Map params) {
        Object radObj = params.get("inputRadius");
        if (radObj == null || radObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter inputRadius required");
        }
        Double rad = (Double) CommonUtil.Hg(radObj, 1);
        if (rad == null) {
            throw new LuaError(101, "Error", "Invalid value for parameter inputRadius");
        }
        int radius = rad.intValue();
        if (radius != 1 && radius != 2) {
            throw new LuaError(101, "Error",
                    "Parameter inputRadius out of range. Valid values are 1 or 2");
        }
        return FilterKernels.radiusOne(input, radius);
    }

    /**
     * Same inputRadius rules as applyRadiusOne; only the kernel called differs.
     */
    private Bitmap applyRadiusTwo(Bitmap input, Map params) {
        Object radObj = params.get("inputRadius");
        if (radObj == null || radObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter inputRadius required");
        }
        Double rad = (Double) CommonUtil.Hg(radObj, 1);
        if (rad == null) {
            throw new LuaError(101, "Error", "Invalid parameter inputRadius");
        }
        int radius = rad.intValue();
        if (radius != 1 && radius != 2) {
            throw new LuaError(101, "Error",
                    "Parameter inputRadius out of range. Valid values are 1 or 2");
        }
        return FilterKernels.radiusTwo(input, radius);
    }

    /**
     * The converted filterName value is cast to Double and truncated, so 1002.0 becomes 1002 and
     * selects Gaussian blur in process. A number outside 1000 to 1021 passes this step and is
     * rejected by the default branch in process.
     */
    private int getFilterId(Map params) {
        Object idObj = params.get("filterName");
        idObj = CommonUtil.Hg(idObj, 1);
        if (idObj == null) {
            throw new LuaError(102, "Error", "Invalid filter name");
        }

        return ((Double) idObj).intValue();
    }

    /**
     * Distinguishes three failures: absent or LuaNil.nil gives error 100, a value that is not a
     * BitmapSource gives 101, and a BitmapSource whose getBitmap returns null also gives 101.
     */
    private Bitmap getBitmapParam(Map params, String name) {
        Object valObj = params.get(name);
        if (valObj == null || valObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter " + name + " required");
        }
        if (!(valObj instanceof BitmapSource)) {
            throw new LuaError(101, "Error", "Invalid type of value for parameter " + name);
        }

        BitmapSource src = (BitmapSource) valObj;
        Bitmap bitmap = src.getBitmap();
        if (bitmap == null) {
            throw new LuaError(101, "Error", "Invalid parameter " + name);
        }

        return bitmap;
    }

    private float[] getVectorParam(Map params, String name) {
        Object valObj = params.get(name);
        if (valObj == null || valObj == LuaNil.nil) {
            throw new LuaError(100, "Error", "Parameter " + name + " required");
        }
        if (!(valObj instanceof LuaTable)) {
            throw new LuaError(101, "Error", "Invalid value for paramter " + name);
        }

        LuaTable vector = (LuaTable) valObj;
        // Only the first four list entries are read, so a five-element table such as {1, 2, 3, 4,
        // 5} yields {1, 2, 3, 4} and the fifth value is ignored.
        if (vector.list.size() < 4) {
            throw new LuaError(100, "Error", "Insufficient values for parameter " + name);
        }

        float[] values = new float[4];

        for (int i = 0; i < 4; i++) {
            values[i] = ((Double) CommonUtil.Hg(vector.list.get(i), 1)).floatValue();
        }

        return values;
    }

    /**
     * Drops the reference to the last output, so a following toJsImage call returns null until
     * process runs again.
     */
    public void clearResult() {
        result = null;
    }

    /**
     * Each vector helper builds a new array on every call, so a caller or kernel that writes into
     * the returned array cannot change what later calls receive.
     */
    public static float[] getHalfRgbBiasVector() {
        float[] vector = { 0.5f, 0.5f, 0.5f, 0 };
        return vector;
    }

    public static float[] getHalfRgbScaleVector() {
        float[] vector = { 0.5f, 0.5f, 0.5f, 0 };
        return vector;
    }

    public static float[] getHalfRgbVector() {
        float[] vector = { 0.5f, 0.5f, 0.5f, 0 };
        return vector;
    }

    public static float[] getNegativeBlueVector() {
        float[] vector = { 0, 0, -1, 0 };
        return vector;
    }

    public static float[] getNegativeGreenVector() {
        float[] vector = { 0, -1, 0, 0 };
        return vector;
    }

    public static float[] getNegativeRedVector() {
        float[] vector = { -1, 0, 0, 0 };
        return vector;
    }

    public static float[] getOpaqueBlackAlphaVector() {
        float[] vector = { 0, 0, 0, 1 };
        return vector;
    }

    public static float[] getOpaqueBlackVector() {
        float[] vector = { 0, 0, 0, 1 };
        return vector;
    }

    public static float[] getWhiteVector() {
        float[] vector = { 255, 255, 255, 0 };
        return vector;
    }

    public static float[] getZeroVector() {
        float[] vector = { 0, 0, 0, 0 };
        return vector;
    }

    /**
     * Entry point for script code: resolves the filter id first, then the required inputImage,
     * then lets the selected apply method read any further parameters.
     */
    public void process(Map params) throws InterruptedException {
        // Cleared before any validation, so a call that throws leaves no output from an earlier
        // call for toJsImage to return.
        result = null;

        int filterId = getFilterId(params);
        Bitmap inputImage = getBitmapParam(params, "inputImage");

        Bitmap tmpResult = null;

        // Every supported id has its own case, and ids with no case fall to the default branch
        // with error 102, the same code getFilterId uses for a name it cannot convert.
        switch (filterId) {
        case FILTER_BOX_BLUR:
            tmpResult = applyBoxBlur(inputImage, params);
            break;
        case FILTER_GAUSSIAN_BLUR:
            tmpResult = applyGaussianBlur(inputImage, params);
            break;
        case FILTER_BRIGHTNESS:
            tmpResult = applyBrightness(inputImage, params);
            break;
        case FILTER_MORPHOLOGY:
            tmpResult = applyMorphology(inputImage, params);
            break;
        case FILTER_RADIUS_TWO:
            tmpResult = applyRadiusTwo(inputImage, params);
            break;
        case FILTER_RADIUS_ONE:
            tmpResult = applyRadiusOne(inputImage, params);
            break;
        case FILTER_COLOR_MATRIX:
            tmpResult = applyColorMatrix(inputImage, params);
            break;
        case FILTER_MIN_MAX:
            tmpResult = applyMinMax(inputImage, params);
            break;
        case FILTER_GRAYSCALE:
            tmpResult = applyGrayscale(inputImage);
            break;
        case FILTER_COLOR_ADJUST:
            tmpResult = applyColorAdjust(inputImage);
            break;
        // The blend ids all go through applyBlendMode and differ only in the
        // android.graphics.PorterDuff.Mode passed, so adding a blend means adding an id constant
        // and one case here.
        case FILTER_BLEND_ADD:
            tmpResult = applyBlendMode(inputImage, params, Mode.ADD);
            break;

        case FILTER_BLEND_CLEAR:
            tmpResult = applyBlendMode(inputImage, params, Mode.CLEAR);
            break;
        case FILTER_BLEND_DARKEN:
            tmpResult = applyBlendMode(inputImage, params, Mode.DARKEN);
            break;
        case FILTER_BLEND_LIGHTEN:
            tmpResult = applyBlendMode(inputImage, params, Mode.LIGHTEN);
            break;

        case FILTER_BLEND_MULTIPLY:
            tmpResult = applyBlendMode(inputImage, params, Mode.MULTIPLY);
            break;
        case FILTER_BLEND_OVERLAY:
            tmpResult = applyBlendMode(inputImage, params, Mode.OVERLAY);
            break;
        case FILTER_BLEND_SCREEN:
            tmpResult = applyBlendMode(inputImage, params, Mode.SCREEN);
            break;

        case FILTER_BLEND_SRC_ATOP:
            tmpResult = applyBlendMode(inputImage, params, Mode.SRC_ATOP);
            break;
        case FILTER_BLEND_SRC_IN:
            tmpResult = applyBlendMode(inputImage, params, Mode.SRC_IN);
            break;
        case FILTER_BLEND_SRC_OUT:
            tmpResult = applyBlendMode(inputImage, params, Mode.SRC_OUT);
            break;
        case FILTER_BLEND_SRC_OVER:
            tmpResult = applyBlendMode(inputImage, params, Mode.SRC_OVER);
            break;

        case FILTER_BLEND_XOR:
            tmpResult = applyBlendMode(inputImage, params, Mode.XOR);
            break;

        default:
            throw new LuaError(102, "Error", "Invalid filter name");
        }

        // Only a non-null kernel output replaces result, which was already set to null at the top
        // of process.
        if (tmpResult != null) {
            result = tmpResult;
        }
    }

    /**
     * Wraps the stored bitmap in a new script-side image object on each call, or returns null when
     * no successful process call has happened since the last reset.
     */
    public BitmapSource toJsImage() {
        // Reads result once into a local, so the null check and the wrapping both use the same
        // reference.
        Bitmap tmp = result;

        if (tmp != null) {
			BitmapSource is = (BitmapSource) KonyJSVM.createJSObject("kony.image.Image", new Object[] {tmp});
            return is;
        }

        return null;
    }
}
