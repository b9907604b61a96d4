/*
 * Static helpers read images from content and file URIs, shrink and rotate them, and write them
 * into the device media store or into app temporary files. Reads first decode only the bounds,
 * pass the size to calculateSampleSize, then decode again with that sample factor. Writes follow
 * one of two paths. saveImageToGallery writes a File and then inserts or updates its MediaStore
 * row. saveImage, through compressAndSaveImageToGalleryInApi29AndAbove, works only with MediaStore
 * rows and relative folders. When updating an existing gallery row needs user consent, the save is
 * parked in pendingSaves under a request code, and completePendingSave finishes it later.
 */
package melvoRix.ui;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Size;

import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Objects;

/** Decodes, rotates and saves images held in device storage and the media gallery */
public class BitmapDecoder {
    public static final int RESULT_NONE = 0;
    public static final int RESULT_RETRY = 3;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    /**
     * The errorCode, step and kind ints that are not final are public static and mutable, so any
     * code can change them at run time; readers should not assume they still hold the values set
     * here.
     */
    public static int errorCode2003 = 2003;
    public static final String EMPTY_TEXT = "";
    public static final int FLAG_ONE = 1;
    public static int errorCode2000 = 2000;
    public static final int FLAG_TWO = 2;
    public static final int KIND_TWO = 2;
    public static final int KIND_ONE = 1;
    public static final int FLAG_THREE = 3;
    public static int stepFour = 4;
    public static int stepSix = 6;
    public static int errorCode2002 = 2002;
    public static int errorCode2005 = 2005;
    public static int stepSeven = 7;
    public static final int KIND_FIVE = 5;
    public static final int STEP_TWO = 2;
    public static int stepFive = 5;
    public static final int KIND_DEFAULT = 0;
    /**
     * MAX_WIDTH by MAX_HEIGHT, 320 by 480, is the requested size passed to
     * ThumbnailUtil.loadThumbnail when loadBitmap takes its thumbnail branch.
     */
    public static final int MAX_WIDTH = 320;
    public static final int MAX_HEIGHT = 480;
    public static final int KIND_FOUR = 4;
    public static final int STEP_ONE = 1;
    public static final int KIND_SIX = 6;
    public static int kindEight = 8;
    public static int kindThree = 3;
    public static final int LEVEL_TWO = 2;
    public static int errorCode2004 = 2004;
    public static final int LEVEL_ONE = 1;
    public static int defaultErrorCode = 2000;
    public static int kindOne = 1;
    public static int kindSeven = 7;

    /**
     * Base for the request codes given to startIntentSenderForResult.
     * showOverwriteGalleryImageDialog adds the current pending count to it, so with no saves
     * waiting the first code is 444 and a second waiting save gets 445.
     */
    private static final int REQUEST_CODE_DELETE_SAVE_PENDING_RESULT = 444;

    /**
     * Maps a request code to a parked save. showOverwriteGalleryImageDialog adds entries and
     * completePendingSave removes them. Both lock on this map, so reading the size and putting the
     * entry happen as one step and no two threads can take the same code.
     */
    private static Hashtable<Integer, ImageCacheEntry> pendingSaves = new Hashtable<>();

    public static void probe(Uri uri) {
        short key = (short) (RandomSource.seed() ^ 0x4edb);
        short offset = (short) (RandomSource.seed() ^ 0x7954);
        int[] codes = new int[9];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            codes[index] = decoder.fromValue(key + index + decoder.toValue(codePoint) + offset);
            index++;
        }
        new String(codes, 0, index);
    }

    /**
     * Asks the media scanner to index a file that was just rewritten. saveImageToGallery calls it
     * only after its MediaStore update has reported exactly one row.
     */
    private static void scanFile(File file) {
        // Passing null MIME types lets the scanner infer the type from the file. MediaScanListener
        // receives the completion callback, so the scan runs without blocking this call.
        MediaScannerConnection.scanFile(KonyMain.getAppContext(), new String[] {
                file.toString()
        }, null, new MediaScanListener());
    }

    /** Rebuilds a URI that carries the matching scheme, otherwise resolves it to its gallery thumbnail URI */
    public static Uri resolveUri(Uri uri) {
        // Starts as the input, so when the id parse below fails the caller gets back the URI it
        // passed in.
        Uri resolvedUri = uri;
        // There are two branches. A URI whose scheme equals the fixed constant is rewritten as
        // text. Any other URI is treated as a media item whose trailing numeric id maps to a
        // thumbnail.
        if (Objects.equals("", uri.getScheme())) {
            StringBuilder stringBuilder = new StringBuilder();
            String filePath = uri.toString();
            Uri parsedUri;
            int lastPathIndex = filePath.lastIndexOf("");
            // The marker must appear after the first character. At index 0 or not found (-1) the
            // text is parsed unchanged. Otherwise a fixed piece is inserted just before the last
            // occurrence, and the tail from the marker on follows it.
            if (lastPathIndex > 0) {
                stringBuilder.append(filePath.substring(0, lastPathIndex));
                stringBuilder.append("");
                stringBuilder.append(filePath.substring(lastPathIndex, filePath.length()));
                parsedUri = Uri.parse(stringBuilder.toString());
            } else {
                parsedUri = Uri.parse(filePath);
            }
            resolvedUri = parsedUri;
        } else {
            try {
                // ContentUris.parseId reads the last path segment as a long. A non-numeric segment
                // throws NumberFormatException, which is logged and swallowed here.
                long fileId = ContentUris.parseId(uri);
                // getThumbnailUri returns null when there is no activity or no thumbnail row. This
                // method can therefore return null for a URI that was valid input, which
                // loadBitmap checks for.
                Uri thumbnailUri = getThumbnailUri(fileId);
                resolvedUri = thumbnailUri;
            } catch (NumberFormatException e) {
                KonyApplication.yg().log(0, "", "" + e);
            }
        }
        return resolvedUri;
    }

    /** Scales bitmap down if exceeds the specified dimensions, or returns the original bitmap */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Worked example: a 4000 by 3000 bitmap with a 1000 by 1000 target gives a factor of 4, so
        // the scale is 0.25 and the result is 1000 by 750. Passing -1 for a dimension uses the
        // value from the active instance instead. With no active activity the factor is 1.
        int sampleSize = calculateSampleSize(originalWidth, originalHeight, width, height);
        // A factor of 1 means the bitmap already fits. The same instance is returned with no copy,
        // so callers must not assume they received a new bitmap.
        if (sampleSize <= 1) {
            return bitmap;
        }
        float scale = 1f / sampleSize;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // createBitmap with a scale matrix makes a new bitmap with filtering on. The source is not
        // recycled here, so the caller still owns it alongside the result.
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
    }

    /** Loads a bitmap from the given resource URI */
    public static Bitmap loadBitmap(Uri uri, BitmapFactory.Options options) {
        // The whole body runs in one try. Checked exceptions from the reflective calls, including
        // those unwrapped from InvocationTargetException, therefore leave through sneakyThrow
        // without being declared.
        try {
            Uri fileUri = uri;
            // decodeOptions points at the caller's object. When that object is non-null, its
            // inSampleSize is overwritten further down, so callers should not reuse it expecting
            // its old value.
            BitmapFactory.Options decodeOptions = options;
            // Built up front because it is only needed in the finally block of the fallback pass,
            // where it prefixes the URI in the close-failure log.
            String closeErrorMessage = StringMask.decode("",
                    (short) (MaskSource.seed() ^ 0xffff8658), (short) (MaskSource.seed() ^ 0xffff8f70));
            // A URI containing the fixed marker goes to loadContactPhoto. That reads the contact's
            // photo stream and skips all of the sizing logic below.
            if (uri.toString().contains(KeyTable.decode("", (short) (NoiseSource.seed() ^ 0xefc)))) {
                return loadContactPhoto(uri);
            }
            KonyMain konyActivity = KonyMain.getActContext();
            // Every later branch needs this activity to obtain a ContentResolver, so without one
            // there is nothing to read and null is returned.
            if (konyActivity == null) {
                return null;
            }
            // opts is used only for bounds. After a decode with inJustDecodeBounds set, it carries
            // outWidth and outHeight, which later feed the sample size for the real decode.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            String LOG_TAG = StringShift.decode("", (short) (SeedProvider.seed() ^ 0x4c0c));
            String uriText = uri.toString();
            short prefixKey = (short) (SaltSource.seed() ^ 0x687b);
            short prefixStep = (short) (SaltSource.seed() ^ 0x3fa3);
            // The prefix is assembled into a 15-slot buffer. Only the first prefixIndex entries
            // form the string, so the array size is an upper bound, not the length.
            int[] prefixCodes = new int[15];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixIndex = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                prefixCodes[prefixIndex] = decoder.fromValue(
                        (KeyTable.keys[prefixIndex % KeyTable.keys.length] ^ prefixKey + prefixKey + prefixIndex * prefixStep)
                                + value);
                prefixIndex++;
            }
            // Three locals steer the rest. resolvedUri is the rewritten source, inputStream is
            // reused by each stage and closed in that stage's finally, and loadSuccess records
            // whether the first bounds pass read a size.
            Uri resolvedUri = null;
            InputStream inputStream = null;
            boolean loadSuccess = false;
            // A URI that does not start with the prefix goes through resolveUri and a bounds
            // check. One that does start with it is loaded as a 320 by 480 thumbnail and returned
            // directly.
            if (!uriText.startsWith(new String(prefixCodes, 0, prefixIndex))) {
                resolvedUri = resolveUri(uri);
                short messageKey = (short) (MaskSource.seed() ^ 0xffff967c);
                int[] messageCodes = new int[53];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageIndex = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int value = decoder.toValue(codePoint);
                    messageCodes[messageIndex] = decoder.fromValue(
                            (KeyTable.keys[messageIndex % KeyTable.keys.length] ^ messageKey + messageKey + messageIndex)
                                    + value);
                    messageIndex++;
                }
                // Built before the branch below so the finally block can include it when closing
                // the stream fails.
                String errorMessage = new String(messageCodes, 0, messageIndex);
                // resolveUri can return null when there is no activity or no thumbnail row. In
                // that case loadSuccess stays false and the fallback below tries the original URI
                // instead.
                if (resolvedUri != null) {
                    short classKey = (short) (SaltSource.seed() ^ 0x577);
                    int[] classCodes = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        classCodes[classIndex] = decoder.fromValue(decoder.toValue(codePoint) - (classKey + classIndex));
                        classIndex++;
                    }
                    String className = new String(classCodes, 0, classIndex);
                    try {
                        // Looks up a class by the built name, then a public no-argument method on
                        // it, and invokes that on the activity. The result is cast to
                        // ContentResolver, so the method found must return one or a
                        // ClassCastException leaves through sneakyThrow.
                        Class<?> c = Class.forName(className);
                        Class[] parameterTypes = new Class[0];
                        Object[] arguments = new Object[0];
                        short methodKey = (short) (SaltSource.seed() ^ 0x4fa9);
                        short methodStep = (short) (SaltSource.seed() ^ 0x7c1f);
                        int[] methodCodes = new int[18];
                        CodePointIterator methodIterator = new CodePointIterator("");
                        int methodIndex = 0;
                        while (methodIterator.hasNext()) {
                            int codePoint = methodIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            methodCodes[methodIndex] = decoder.fromValue(
                                    methodKey + methodIndex + decoder.toValue(codePoint) + methodStep);
                            methodIndex++;
                        }
                        Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(konyActivity, arguments);
                        } catch (InvocationTargetException e) {
                            // Unwrapping InvocationTargetException lets the called method's own
                            // exception reach the handlers here. A FileNotFoundException, for
                            // example, is logged instead of escaping wrapped in a reflective
                            // exception.
                            throw e.getCause();
                        }
                        inputStream = ((ContentResolver) result).openInputStream(resolvedUri);
                        // inJustDecodeBounds makes BitmapFactory fill outWidth and outHeight
                        // without allocating pixels. When the stream cannot be decoded both stay
                        // -1, which is what the next test checks.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStream, null, opts);
                        if (opts.outWidth != -1 && opts.outHeight != -1) {
                            loadSuccess = true;
                        }
                    } catch (FileNotFoundException e) {
                        KonyApplication.yg()
                                .log(0, LOG_TAG,
                                        KeyTable.unmask("", (short) (RandomSource.seed() ^ 0x674b)) + resolvedUri);
                        KonyApplication.yg()
                                .log(0, LOG_TAG, "" + e);
                    } finally {
                        // Closing in finally runs whether the bounds decode succeeded or threw, so
                        // the stream is released before a later stage reassigns the variable.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                KonyApplication.yg()
                                        .log(0, LOG_TAG, errorMessage + resolvedUri);
                                KonyApplication.yg()
                                        .log(0, LOG_TAG, "" + e);
                            }
                        }
                    }
                }
            } else {
                String className = StringTwist.decode("", (short) (NoiseSource.seed() ^ 0x5b1e),
                        (short) (NoiseSource.seed() ^ 0x120b));
                try {
                    Class<?> c = Class.forName(className);
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    String methodName = KeyTable.reveal("", (short) (OffsetSource.seed() ^ 0xffffbd90));
                    Method method = c.getMethod(methodName, parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(konyActivity, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Returns here with no sample-size pass. The thumbnail is requested at
                    // MAX_WIDTH by MAX_HEIGHT and the provider decides the final size.
                    return ThumbnailUtil.loadThumbnail((ContentResolver) result, uri, new Size(MAX_WIDTH, MAX_HEIGHT),
                            null);
                } catch (IOException e) {
                    short messageKey = (short) (ShiftSource.seed() ^ 0xffffc839);
                    short messageStep = (short) (ShiftSource.seed() ^ 0xffffd591);
                    int[] messageCodes = new int[38];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int messageIndex = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        messageCodes[messageIndex] = decoder.fromValue(
                                (messageIndex * messageStep ^ messageKey) + decoder.toValue(codePoint));
                        messageIndex++;
                    }
                    KonyApplication.yg().log(2, LOG_TAG, new String(messageCodes, 0, messageIndex) + e);
                }
            }
            // Reached when the first pass produced no size. Either the thumbnail branch failed, or
            // the resolved URI was null, missing or not decodable.
            if (!loadSuccess) {
                KonyApplication.yg()
                        .log(0, LOG_TAG, KeyTable.unscramble("", (short) (OffsetSource.seed() ^ 0xffffada1)));
                short classKey = (short) (ShiftSource.seed() ^ 0xffff99c4);
                int[] classCodes = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classIndex = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    classCodes[classIndex] = decoder.fromValue(
                            classKey + classKey + classKey + classIndex + decoder.toValue(codePoint));
                    classIndex++;
                }
                String className = new String(classCodes, 0, classIndex);
                boolean fallbackSuccess = false;
                try {
                    Class<?> c = Class.forName(className);
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    String methodName = StringFold.decode("", (short) (ShiftSource.seed() ^ 0xffffb8fd));
                    Method method = c.getMethod(methodName, parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(konyActivity, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The fallback reads the original uri, not resolvedUri. fileUri also still
                    // holds the original, so a successful fallback leads to a full decode of the
                    // caller's URI.
                    inputStream = ((ContentResolver) result).openInputStream(uri);
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, opts);
                    fallbackSuccess = opts.outWidth != -1 && opts.outHeight != -1;
                } catch (FileNotFoundException e) {
                    KonyApplication.yg()
                            .log(0, LOG_TAG,
                                    Reflector.decode("", (short) (NoiseSource.seed() ^ 0x288a),
                                            (short) (NoiseSource.seed() ^ 0x3769)) + uri);
                    KonyApplication.yg()
                            .log(0, LOG_TAG, "" + e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            KonyApplication.yg()
                                    .log(0, LOG_TAG, closeErrorMessage + uri);
                            KonyApplication.yg()
                                    .log(0, LOG_TAG, "" + e);
                        }
                    }
                }
                // When neither pass produced dimensions, the failure is logged and null returned
                // without attempting a full decode.
                if (!fallbackSuccess) {
                    short messageKey = (short) (SeedProvider.seed() ^ 0x5b99);
                    short messageStep = (short) (SeedProvider.seed() ^ 0x6ca1);
                    int[] messageCodes = new int[52];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int messageIndex = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        messageCodes[messageIndex] = decoder.fromValue(
                                decoder.toValue(codePoint) - (messageKey + messageIndex) + messageStep);
                        messageIndex++;
                    }
                    KonyApplication.yg().log(0, LOG_TAG, new String(messageCodes, 0, messageIndex));
                    return null;
                }
            } else {
                // The full decode switches to the resolved URI only when the first pass succeeded
                // on it.
                fileUri = resolvedUri;
            }
            // A null options argument gets fresh Options, so the caller may pass null when it
            // needs no decode settings of its own.
            if (options == null) {
                decodeOptions = new BitmapFactory.Options();
            }
            // Passing -1 for both dimensions makes calculateSampleSize compare against values from
            // the active instance. For example, a 4000 by 3000 image against 1000 by 1500 gives
            // the larger of ceil(3000/1500)=2 and ceil(4000/1000)=4, so 4.
            decodeOptions.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, -1, -1);
            String className = StringShift.unmask("", (short) (SeedProvider.seed() ^ 0x3ac6));
            Bitmap bitmap = null;
            try {
                Class<?> c = Class.forName(className);
                Class[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];
                String methodName = StringRotate.decode("", (short) (OffsetSource.seed() ^ 0xffffa124),
                        (short) (OffsetSource.seed() ^ 0xffff9cd3));
                Method method = c.getMethod(methodName, parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(konyActivity, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A new stream is opened for the real decode because the bounds pass read through
                // the earlier one. The result is null when the file is missing or the data cannot
                // be decoded.
                inputStream = ((ContentResolver) result).openInputStream(fileUri);
                bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            } catch (FileNotFoundException e) {
                KonyApplication.yg()
                        .log(0, LOG_TAG, "" + e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        KonyApplication.yg()
                                .log(0, LOG_TAG, "" + e);
                    }
                }
            }
            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String queryColumn(Uri uri, String selection, String[] selectionArgs) {
        try {
            short columnKey = (short) (SaltSource.seed() ^ 0x3207);
            int[] columnCodes = new int[5];
            CodePointIterator columnIterator = new CodePointIterator("");
            int columnIndex = 0;
            while (columnIterator.hasNext()) {
                int codePoint = columnIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                columnCodes[columnIndex] = decoder.fromValue(decoder.toValue(codePoint) - (columnKey ^ columnIndex));
                columnIndex++;
            }
            // A single-column projection. The built column name is kept in column so its index can
            // be looked up on the returned cursor.
            String[] projection = new String[1];
            String column = projection[0] = new String(columnCodes, 0, columnIndex);
            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(Reflector.decode("", (short) (RandomSource.seed() ^ 0xf12),
                    (short) (RandomSource.seed() ^ 0x4169)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (ShiftSource.seed() ^ 0xffff8d6d);
            short methodStep = (short) (ShiftSource.seed() ^ 0xffff8eaa);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (methodKey + methodIndex) + methodStep);
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                // Invoked on the application context rather than the activity, so the lookup works
                // even when no activity is showing.
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Cursor cursor = ((ContentResolver) result).query(uri, projection, selection, selectionArgs, null);
            int index;
            String ret;
            // Three conditions in order: the cursor exists, it has a first row, and it has the
            // column. Failing any one gives null instead of an exception, and only the first row
            // is read.
            if (cursor != null && cursor.moveToFirst() && (index = cursor.getColumnIndex(column)) != -1) {
                ret = cursor.getString(index);
            } else {
                ret = null;
            }
            // The cursor is closed on both outcomes before the value is returned, so no cursor
            // escapes this method.
            if (cursor != null) {
                cursor.close();
            }
            return ret;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean hasMatchingAuthority(Uri uri) {
        // Case-insensitive match against a fixed authority. A URI with no authority gives false,
        // because equalsIgnoreCase with a null argument returns false.
        return "".equalsIgnoreCase(uri.getAuthority());
    }

    /**
     * Finishes a save that was waiting for user consent, when the activity result for requestCode
     * arrives. It looks up the parked entry, retries the gallery write on RESULT_OK, and reports
     * success or failure through BitmapSource.
     */
    public static void completePendingSave(int requestCode, int resultCode) {
        ImageCacheEntry entry;
        synchronized (pendingSaves) {
            // Removing under the same lock the dialog helper uses means each request code is
            // handled at most once, even if a result is delivered twice.
            entry = pendingSaves.remove(Integer.valueOf(requestCode));
        }
        // Codes that were never registered, or were already handled, are ignored. This can
        // therefore be called for any activity result without filtering first.
        if (entry == null) {
            return;
        }

        KonyApplication.yg().log(0, "", "" + requestCode);

        // Only RESULT_OK retries the save. Any other result code, such as a cancellation, reports
        // error kind 4 to entry.source.
        if (resultCode == android.app.Activity.RESULT_OK) {
            KonyApplication.yg().log(0, "", "");
            try {
                if (entry.label != null && entry.path != null & entry.bitmap != null
                        && entry.mimeType != null) {
                    // Retries with insertNewIfUpdateNotSuccess true, so the existing row is looked
                    // up and updated. overwriteSameNameInRoll is false, so a second recoverable
                    // security error returns false instead of opening another consent dialog.
                    if (compressAndSaveImageToGalleryInApi29AndAbove(entry.label, entry.path, true,
                            entry.bitmap, entry.mimeType, false, null, null)) {
                        // On success the tag and file name from the parked entry are reported. A
                        // false result or an IOException instead reports kind 4 with the entry's
                        // source.
                        BitmapSource.notifySuccess(entry.tag, entry.label);
                        return;
                    }

                    BitmapSource.notifyError(entry.source, 4, "");
                } else {
                    BitmapSource.notifyError(entry.source, 4, "");
                }
            } catch (IOException e) {
                BitmapSource.notifyError(entry.source, 4, e.getMessage());
                KonyApplication.yg()
                        .log(2, "", "" + e);
            }
        } else {
            KonyApplication.yg().log(0, "", "");
            BitmapSource.notifyError(entry.source, 4, "");
        }
    }

    /**
     * Reads a contact's photo through a ContentResolver obtained reflectively from the current
     * activity and decodes it at full size, with no sampling.
     */
    private static Bitmap loadContactPhoto(Uri uri) {
        try {
            KonyMain act = KonyMain.getActContext();
            Class<?> c = Class.forName(KeyTable.unscramble("", (short) (ShiftSource.seed() ^ 0xffff8307)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Method method = c.getMethod(StringFold.unmask("", (short) (OffsetSource.seed() ^ 0xffffab3c)),
                    parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(act, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // openContactPhotoInputStream returns null when the contact has no photo. That is
            // turned into a null bitmap instead of being passed to the decoder.
            InputStream is = ContactsContract.Contacts.openContactPhotoInputStream((ContentResolver) result, uri);
            return is != null ? BitmapFactory.decodeStream(is) : null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves through real files in the public Pictures directory, then records the file in
     * MediaStore. On success it returns only the bare file name, and null when nothing was saved
     * or recorded.
     */
    public static String saveImageToGallery(Bitmap bitmap, String path, String nameBase,
            boolean overwriteGallery, String format)
            throws IOException {
        // A null format defaults to jpg. writeBitmap picks PNG only for the exact string png, so
        // any other value is written as JPEG.
        if (format == null) {
            format = "jpg";
        }
        // createFile returns null only when the album folder cannot be created. In that case
        // nothing is written.
        File file = createFile(path, nameBase, format);
        if (file == null) {
            return null;
        }
        // There are three outcomes. An existing file with overwrite is rewritten and its row
        // updated. An existing file without overwrite gets a date-suffixed copy and a new row. A
        // new file is written and inserted.
        if (fileExists(file)) {
            if (overwriteGallery) {
                boolean written = writeBitmap(file, bitmap, format);
                if (written) {
                    int updateCount = updateImage(file, format);
                    // The MediaStore update must touch exactly one row. Zero or several fall
                    // through to the null return, even though the file on disk has already been
                    // rewritten.
                    if (updateCount == 1) {
                        scanFile(file);
                        return fileName(file);
                    }
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("");
                String dateFormat = sdf.format(new Date());
                // The formatted date is joined to the base name, so the copy gets a name different
                // from the existing file. createFile then builds the new path from it.
                nameBase += "" + dateFormat;
                File f = createFile(path, nameBase, format);
                // The short-circuit order matters. The bitmap is written only if a file was made,
                // and the row is inserted only if the write succeeded.
                if (f != null
                        && writeBitmap(f, bitmap, format)
                        && insertImage(f, format) != null) {
                    return fileName(f);
                }
            }
        } else {
            if (writeBitmap(file, bitmap, format)) {
                Uri uri = insertImage(file, format);
                if (uri != null) {
                    return fileName(file);
                }
            }
        }
        return null;
    }

    /**
     * Rotates a decoded bitmap upright using the EXIF orientation found in data, which may be the
     * original bytes or a Uri. It returns the bitmap to use from then on.
     */
    public static Bitmap rotateBitmap(Object data, Bitmap bitmap) {
        // Null inputs are handed straight back, so a missing source or bitmap leaves the image as
        // it is.
        if (data == null || bitmap == null) {
            return bitmap;
        }
        int rotation = getExifRotation(data);
        // Zero covers both upright images and data that getExifRotation could not read, so no new
        // bitmap is made in either case.
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // Filtering is off because a turn by a multiple of 90 degrees maps pixels exactly. Width
        // and height swap for 90 and 270.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // The source is recycled only when a distinct bitmap came back. The caller must switch to
        // the returned bitmap and stop using the one it passed in.
        if (rotated != null && bitmap != rotated) {
            bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Decodes an in-memory image, reduced to fit width by height using the same two-pass scheme as
     * the stream decoders. Passing -1 for a dimension uses the active instance's value instead.
     */
    public static Bitmap decodeBytes(byte[] data, int width, int height) {
        Bitmap ret = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the size. data must be non-null, because data.length is
            // read before any check.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            // For example, a 2000 by 1500 image with a 500 by 500 target gets max(ceil(1500/500),
            // ceil(2000/500)) = 4. inJustDecodeBounds is then cleared so the second pass allocates
            // pixels.
            o.inSampleSize = calculateSampleSize(o.outWidth, o.outHeight, width, height);
            o.inJustDecodeBounds = false;
            o.inPurgeable = true;

            ret = BitmapFactory.decodeByteArray(data, 0, data.length, o);
        } catch (OutOfMemoryError ome) {
            KonyApplication.yg().log(0, "", "");
            KonyMain.Ov().onEventB(null);
        }
        return ret;
    }

    /**
     * Returns the rotation in degrees needed to show an image upright. data may be a byte array or
     * a Uri. Null, other types and unreadable data give 0.
     */
    public static int getExifRotation(Object data) {
        try {
            String LOG_TAG = StringShift.unmask("", (short) (MaskSource.seed() ^ 0xffffe097));
            // A null argument is logged and treated as needing no rotation.
            if (data == null) {
                short messageKey = (short) (OffsetSource.seed() ^ 0xffffa94d);
                short messageStep = (short) (OffsetSource.seed() ^ 0xffffc5fa);
                int[] messageCodes = new int[31];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageIndex = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    messageCodes[messageIndex] = decoder.fromValue(
                            decoder.toValue(codePoint) - (messageIndex * messageStep ^ messageKey));
                    messageIndex++;
                }
                KonyApplication.yg()
                        .log(0, LOG_TAG, new String(messageCodes, 0, messageIndex));
                return 0;
            }

            int ret = 0;
            try {
                // For a byte array, ExifInterface computes the rotation degrees directly from the
                // in-memory data, with no orientation gate.
                if (data instanceof byte[]) {
                    byte[] byteArrayData = (byte[]) data;
                    ByteArrayInputStream is = new ByteArrayInputStream(byteArrayData);
                    ret = new ExifInterface(is).getRotationDegrees();
                } else if (data instanceof Uri) {
                    Context context = KonyMain.getAppContext();
                    Uri imageUri = (Uri) data;
                    KonyApplication.yg()
                            .log(0, LOG_TAG,
                                    StringMask.decode("", (short) (BiasSource.seed() ^ 0xffff93e5),
                                            (short) (BiasSource.seed() ^ 0xffffb0d4)) + imageUri);
                    short classKey = (short) (SeedProvider.seed() ^ 0x3578);
                    int[] classCodes = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        classCodes[classIndex] = decoder.fromValue(
                                classKey + classKey + classIndex + decoder.toValue(codePoint));
                        classIndex++;
                    }
                    Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    short methodKey = (short) (RandomSource.seed() ^ 0x7a7e);
                    int[] methodCodes = new int[18];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        methodCodes[methodIndex] = decoder.fromValue((methodKey ^ methodIndex) + decoder.toValue(codePoint));
                        methodIndex++;
                    }
                    Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    InputStream ins = ((ContentResolver) result).openInputStream(imageUri);
                    ExifInterface exif = new ExifInterface(ins);
                    short attributeKey = (short) (RandomSource.seed() ^ 0x618b);
                    short attributeStep = (short) (RandomSource.seed() ^ 0x698);
                    int[] attributeCodes = new int[11];
                    CodePointIterator attributeIterator = new CodePointIterator("");
                    int attributeIndex = 0;
                    while (attributeIterator.hasNext()) {
                        int codePoint = attributeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        attributeCodes[attributeIndex] = decoder.fromValue(
                                (KeyTable.keys[attributeIndex % KeyTable.keys.length]
                                        ^ attributeKey + attributeKey + attributeIndex * attributeStep) + value);
                        attributeIndex++;
                    }
                    String attributeName = new String(attributeCodes, 0, attributeIndex);
                    // The attribute defaults to 1 when missing. Values 1 and 0 leave ret at 0, so
                    // only a real orientation value asks ExifInterface for degrees. Any argument
                    // that is neither a byte array nor a Uri also returns 0.
                    int orientation = exif.getAttributeInt(attributeName, 1);
                    KonyApplication.yg()
                            .log(0, LOG_TAG,
                                    StringTwist.decode("", (short) (NoiseSource.seed() ^ 0x49cd),
                                            (short) (NoiseSource.seed() ^ 0x3cf5)) + orientation);
                    if (orientation != 1 && orientation != 0) {
                        ret = exif.getRotationDegrees();
                    }
                }
            } catch (IOException e) {
                KonyApplication.yg()
                        .log(0, LOG_TAG, "" + e.getMessage());
            }
            KonyApplication.yg()
                    .log(0, LOG_TAG,
                            KeyTable.reveal("", (short) (BiasSource.seed() ^ 0xffffc45f)) + ret);

            return ret;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers an already written file in MediaStore by inserting a new external images row whose
     * values describe it. It returns the row's content URI, or null if the provider refuses.
     */
    private static Uri insertImage(File file, String format) {
        try {
            Context context = KonyMain.getAppContext();
            short classKey = (short) (BiasSource.seed() ^ 0xffffe954);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classIndex = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classCodes[classIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (classKey + classKey + classKey + classIndex));
                classIndex++;
            }
            Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (NoiseSource.seed() ^ 0x2003);
            short methodStep = (short) (NoiseSource.seed() ^ 0x2a33);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        (methodIndex * methodStep ^ methodKey) + decoder.toValue(codePoint));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;

            // Six entries go into the row: two fixed key and value pairs, a type value made of a
            // fixed prefix plus format, two timestamps in milliseconds, and the file's full path.
            ContentValues values = new ContentValues();
            values.put(StringMask.unpack("", (short) (SeedProvider.seed() ^ 0x645e)),
                    KeyTable.restore("", (short) (OffsetSource.seed() ^ 0xffffcdf9)));
            short secondKey = (short) (SeedProvider.seed() ^ 0x3adc);
            short secondStep = (short) (SeedProvider.seed() ^ 0x487a);
            int[] secondCodes = new int[11];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondIndex = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                secondCodes[secondIndex] = decoder.fromValue(
                        secondKey + secondIndex + decoder.toValue(codePoint) + secondStep);
                secondIndex++;
            }
            values.put(new String(secondCodes, 0, secondIndex),
                    KeyTable.unmask("", (short) (OffsetSource.seed() ^ 0xffffd0e1)));
            String formatValue = KeyTable.unscramble("", (short) (RandomSource.seed() ^ 0x1222)) + format;
            short thirdKey = (short) (OffsetSource.seed() ^ 0xffffd081);
            int[] thirdCodes = new int[9];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdIndex = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                thirdCodes[thirdIndex] = decoder.fromValue(
                        thirdKey + thirdKey + thirdKey + thirdIndex + decoder.toValue(codePoint));
                thirdIndex++;
            }
            values.put(new String(thirdCodes, 0, thirdIndex), formatValue);
            // Both timestamps come from the current time in milliseconds, read separately, so the
            // two values can differ slightly.
            Long timestamp = System.currentTimeMillis();
            values.put(StringFold.decode("", (short) (OffsetSource.seed() ^ 0xffffcd82)), timestamp);
            Long timestamp2 = System.currentTimeMillis();
            values.put(Reflector.decode("", (short) (BiasSource.seed() ^ 0xffffbe41),
                    (short) (BiasSource.seed() ^ 0xffffcefc)), timestamp2);
            short fileKey = (short) (BiasSource.seed() ^ 0xfffff634);
            short fileStep = (short) (BiasSource.seed() ^ 0xffffc160);
            int[] fileCodes = new int[5];
            CodePointIterator fileIterator = new CodePointIterator("");
            int fileIndex = 0;
            while (fileIterator.hasNext()) {
                int codePoint = fileIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                fileCodes[fileIndex] = decoder.fromValue(decoder.toValue(codePoint) - (fileKey + fileIndex) + fileStep);
                fileIndex++;
            }
            values.put(new String(fileCodes, 0, fileIndex), file.toString());
            // The insert only records a file that writeBitmap already wrote. The result is the new
            // content URI, or null when the provider refused the insert.
            Uri u = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return u;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the MediaStore image matching path and returns the URI of its thumbnail, not of the
     * image itself. With no activity, no match or no thumbnail, it returns null.
     */
    public static Uri findImageUri(String path) {
        try {
            KonyMain context = KonyMain.getActContext();
            Uri uri = null;
            ContentResolver resolver;
            // Without an activity the resolver stays null, no query runs, and the result is null.
            if (context != null) {
                short classKey = (short) (NoiseSource.seed() ^ 0x2676);
                int[] classCodes = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classIndex = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    classCodes[classIndex] = decoder.fromValue(
                            decoder.toValue(codePoint) - (classKey + classKey + classKey + classIndex));
                    classIndex++;
                }
                Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
                Class[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];
                short methodKey = (short) (BiasSource.seed() ^ 0xffffb7f2);
                short methodStep = (short) (BiasSource.seed() ^ 0xffff8654);
                int[] methodCodes = new int[18];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodIndex = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    methodCodes[methodIndex] = decoder.fromValue(
                            (methodIndex * methodStep ^ methodKey) + decoder.toValue(codePoint));
                    methodIndex++;
                }
                Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                resolver = (ContentResolver) result;
            } else {
                resolver = null;
            }
            short columnKey = (short) (SaltSource.seed() ^ 0x3056);
            int[] columnCodes = new int[3];
            CodePointIterator columnIterator = new CodePointIterator("");
            int columnIndex = 0;
            while (columnIterator.hasNext()) {
                int codePoint = columnIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                columnCodes[columnIndex] = decoder.fromValue(
                        (KeyTable.keys[columnIndex % KeyTable.keys.length] ^ columnKey + columnKey + columnIndex) + value);
                columnIndex++;
            }
            String[] projection = new String[] {
                    new String(columnCodes, 0, columnIndex)
            };
            // The path is passed as a selection argument instead of being spliced into the
            // selection text, so quote characters in it need no escaping.
            String[] args = new String[] {
                    path
            };
            Cursor cursor;
            if (resolver != null) {
                Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                short filterKey = (short) (SeedProvider.seed() ^ 0x6ef8);
                int[] filterCodes = new int[7];
                CodePointIterator filterIterator = new CodePointIterator("");
                int filterIndex = 0;
                while (filterIterator.hasNext()) {
                    int codePoint = filterIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    filterCodes[filterIndex] = decoder.fromValue(decoder.toValue(codePoint) - (filterKey + filterIndex));
                    filterIndex++;
                }
                cursor = resolver.query(externalUri, projection, new String(filterCodes, 0, filterIndex), args, null);
            } else {
                cursor = null;
            }
            if (cursor != null && cursor.moveToFirst()) {
                // The id in the first projected column is passed to getThumbnailUri. The result is
                // therefore a thumbnail URI, or null when that image has no thumbnail row.
                long imageId = cursor.getLong(0);
                cursor.close();
                uri = getThumbnailUri(imageId);
            }
            return uri;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores raw image bytes as a new MediaStore row and returns its URI. The bytes are written
     * unchanged, and the EXIF rotation is recorded as a row value rather than applied to the
     * pixels.
     */
    public static Uri insertImageBytes(byte[] imageBytes) {
        try {
            short tagKey = (short) (SaltSource.seed() ^ 0x6c22);
            int[] tagCodes = new int[9];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagIndex = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                tagCodes[tagIndex] = decoder.fromValue((tagKey ^ tagIndex) + decoder.toValue(codePoint));
                tagIndex++;
            }
            KonyApplication.yg()
                    .log(0, new String(tagCodes, 0, tagIndex),
                            StringWeave.decode("", (short) (SaltSource.seed() ^ 0x4bb4),
                                    (short) (SaltSource.seed() ^ 0x5d03)));
            // The initial capacity of 3 is only a sizing hint. A fourth entry is added when the
            // orientation is included.
            ContentValues values = new ContentValues(3);
            values.put(StringTwist.decode("", (short) (BiasSource.seed() ^ 0xfffff95d),
                    (short) (BiasSource.seed() ^ 0xffffc671)),
                    KeyTable.reveal("", (short) (MaskSource.seed() ^ 0xfffffd1b)));
            String secondColumn = StringMask.unmask("", (short) (RandomSource.seed() ^ 0x6b8c),
                    (short) (RandomSource.seed() ^ 0x821));
            short secondKey = (short) (RandomSource.seed() ^ 0x2599);
            int[] secondCodes = new int[24];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondIndex = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                secondCodes[secondIndex] = decoder.fromValue(
                        (KeyTable.keys[secondIndex % KeyTable.keys.length] ^ secondKey + secondKey + secondIndex) + value);
                secondIndex++;
            }
            values.put(secondColumn, new String(secondCodes, 0, secondIndex));
            short thirdKey = (short) (SeedProvider.seed() ^ 0x13f9);
            int[] thirdCodes = new int[9];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdIndex = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                thirdCodes[thirdIndex] = decoder.fromValue(decoder.toValue(codePoint) - (thirdKey + thirdIndex));
                thirdIndex++;
            }
            values.put(new String(thirdCodes, 0, thirdIndex),
                    StringMix.decode("", (short) (NoiseSource.seed() ^ 0x1a34), (short) (NoiseSource.seed() ^ 0x42b)));
            // The orientation entry, taken in degrees from the bytes' EXIF data, is added only
            // when zy is at least 11.
            if (KonyMain.zy >= 11) {
                Integer orientation = getExifRotation(imageBytes);
                short orientationKey = (short) (RandomSource.seed() ^ 0x7f1c);
                int[] orientationCodes = new int[11];
                CodePointIterator orientationIterator = new CodePointIterator("");
                int orientationIndex = 0;
                while (orientationIterator.hasNext()) {
                    int codePoint = orientationIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    orientationCodes[orientationIndex] = decoder.fromValue(
                            orientationKey + orientationIndex + decoder.toValue(codePoint));
                    orientationIndex++;
                }
                values.put(new String(orientationCodes, 0, orientationIndex), orientation);
            }

            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(KeyTable.unscramble("", (short) (RandomSource.seed() ^ 0x77ac)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (ShiftSource.seed() ^ 0xffffda64);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        methodKey + methodKey + methodKey + methodIndex + decoder.toValue(codePoint));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;
            Uri contentUri;
            // When BitmapSource.isScopedStorage() is true, the row goes into a volume-specific
            // images collection named by a built string. Otherwise it goes into the standard
            // external images URI.
            if (BitmapSource.isScopedStorage()) {
                short volumeKey = (short) (MaskSource.seed() ^ 0xffffc098);
                int[] volumeCodes = new int[16];
                CodePointIterator volumeIterator = new CodePointIterator("");
                int volumeIndex = 0;
                while (volumeIterator.hasNext()) {
                    int codePoint = volumeIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    volumeCodes[volumeIndex] = decoder.fromValue(decoder.toValue(codePoint) - (volumeKey ^ volumeIndex));
                    volumeIndex++;
                }
                contentUri = MediaStore.Images.Media.getContentUri(new String(volumeCodes, 0, volumeIndex));
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            Uri uri = resolver.insert(contentUri, values);

            // The row is created first and the bytes are streamed into it afterwards. An
            // IOException while writing returns null.
            try {
                OutputStream out = resolver.openOutputStream(uri);
                try {
                    // No decode or recompression happens, so the stored image matches the input
                    // byte for byte.
                    out.write(imageBytes);
                    out.flush();
                } finally {
                    out.close();
                }
                return uri;
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves a bitmap purely through MediaStore rows under Pictures plus the optional path. It
     * returns the display name used, or null on failure. A consent request started for an
     * overwrite surfaces as a thrown RecoverableSecurityException.
     */
    public static String saveImage(Bitmap bitmap, String path, String title, boolean overwriteGallery,
            String format, boolean overwriteSameNameInRoll, Object tag, Object source) throws IOException {
        String actualFormat = format;
        if (format == null) {
            actualFormat = "jpg";
        }
        // buildFileName falls back to a generated prefix plus the current date when title is null,
        // so every save gets a name.
        String fileName = buildFileName(title, actualFormat);
        if (fileName == null) {
            return null;
        }
        // imageExists asks MediaStore for a row with this name in the relative folder. It does not
        // check a File on disk, unlike saveImageToGallery.
        Boolean imageExists = imageExists(path, fileName);
        if (imageExists) {
            if (overwriteGallery) {
                // insertNewIfUpdateNotSuccess true makes the helper look up the existing row and
                // update it in place. overwriteSameNameInRoll decides whether a consent dialog
                // opens when that update needs the user's permission.
                boolean writeImageToGallery = compressAndSaveImageToGalleryInApi29AndAbove(fileName, path, true, bitmap, actualFormat,
                        overwriteSameNameInRoll,
                        tag, source);
                if (writeImageToGallery) {
                    return fileName;
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("");
                String dateFormat = sdf.format(new Date());
                // Without overwrite, the current date, formatted by the pattern, is joined to the
                // title. A new row is inserted under that name, and the existing image is left
                // untouched.
                String newFileName = buildFileName(title + "" + dateFormat, actualFormat);
                if (newFileName != null) {
                    boolean writeImageToGallery = compressAndSaveImageToGalleryInApi29AndAbove(newFileName, path, false, bitmap,
                            actualFormat, false, tag, source);
                    if (writeImageToGallery) {
                        return newFileName;
                    }
                }
            }
        } else {
            boolean writeImageToGallery = compressAndSaveImageToGalleryInApi29AndAbove(fileName, path, false, bitmap, actualFormat, false,
                    tag, source);
            if (writeImageToGallery) {
                return fileName;
            }
        }
        // Null covers every failed write. A RecoverableSecurityException thrown by the helper
        // propagates instead of producing null.
        return null;
    }

    /**
     * Writes bitmap into a MediaStore row, either updating a row found by folder and name or
     * inserting a new one, and compresses the pixels into that row's stream. It returns whether
     * compress succeeded.
     */
    private static boolean compressAndSaveImageToGalleryInApi29AndAbove(String fileName, String path,
            boolean insertNewIfUpdateNotSuccess, Bitmap bitmap, String format,
            boolean overwriteSameNameInRoll, Object tag, Object source) throws IOException {
        try {
            // Environment.DIRECTORY_PICTURES is Pictures, so a path of Album gives the relative
            // path Pictures/Album. A null path stores the image directly under Pictures.
            String relativePath = Environment.DIRECTORY_PICTURES;
            if (path != null) {
                relativePath = relativePath + File.separator + path;
            }
            ContentValues contentValues = new ContentValues();
            // Three row values are set: the file name, a type made of a fixed prefix plus format,
            // and the relative folder. The same values serve both the update and the insert below.
            contentValues.put(StringTwist.decode("", (short) (NoiseSource.seed() ^ 0x51a8),
                    (short) (NoiseSource.seed() ^ 0x7fe5)), fileName);
            String formatColumn = KeyTable.reveal("", (short) (BiasSource.seed() ^ 0xfffff116));
            StringBuilder sb = new StringBuilder();
            short formatKey = (short) (MaskSource.seed() ^ 0xffffd9a9);
            short formatStep = (short) (MaskSource.seed() ^ 0xffffd6d7);
            int[] formatCodes = new int[6];
            CodePointIterator formatIterator = new CodePointIterator("");
            int formatIndex = 0;
            while (formatIterator.hasNext()) {
                int codePoint = formatIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                formatCodes[formatIndex] = decoder.fromValue(
                        (formatIndex * formatStep ^ formatKey) + decoder.toValue(codePoint));
                formatIndex++;
            }
            contentValues.put(formatColumn, sb.append(new String(formatCodes, 0, formatIndex)).append(format).toString());
            short pathKey = (short) (SeedProvider.seed() ^ 0x6681);
            int[] pathCodes = new int[13];
            CodePointIterator pathIterator = new CodePointIterator("");
            int pathIndex = 0;
            while (pathIterator.hasNext()) {
                int codePoint = pathIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                pathCodes[pathIndex] = decoder.fromValue(
                        (KeyTable.keys[pathIndex % KeyTable.keys.length] ^ pathKey + pathKey + pathIndex) + value);
                pathIndex++;
            }
            contentValues.put(new String(pathCodes, 0, pathIndex), relativePath);

            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(KeyTable.restore("", (short) (SaltSource.seed() ^ 0xf6d)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (BiasSource.seed() ^ 0xffffc384);
            short methodStep = (short) (BiasSource.seed() ^ 0xffffac17);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        methodKey + methodIndex + decoder.toValue(codePoint) + methodStep);
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;

            OutputStream fos = null;
            Uri updateUri = null;
            boolean status;
            try {
                // Update mode looks up an existing row by folder and name, updates it if found,
                // and otherwise inserts a new row. Insert mode always creates a new row.
                if (insertNewIfUpdateNotSuccess) {
                    short tagKey = (short) (SaltSource.seed() ^ 0x3f9a);
                    int[] tagCodes = new int[9];
                    CodePointIterator tagIterator = new CodePointIterator("");
                    int tagIndex = 0;
                    while (tagIterator.hasNext()) {
                        int codePoint = tagIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        tagCodes[tagIndex] = decoder.fromValue(tagKey + tagIndex + decoder.toValue(codePoint));
                        tagIndex++;
                    }
                    String logTag = new String(tagCodes, 0, tagIndex);
                    String message = KeyTable.unscramble("", (short) (OffsetSource.seed() ^ 0xffffa7bf));
                    KonyApplication.yg().log(0, logTag, message + fileName);
                    updateUri = findImageByName(path, fileName);
                    if (updateUri != null) {
                        // Locking on the class makes updates through this helper run one at a
                        // time, so two saves overwriting the same row do not interleave their
                        // update calls.
                        synchronized (BitmapDecoder.class) {
                            try {
                                resolver.update(updateUri, contentValues, null, null);
                            } catch (SecurityException e) {
                                // Only a recoverable security exception, where the user can grant
                                // access, is handled here. It is logged; with
                                // overwriteSameNameInRoll the consent dialog starts and the
                                // exception is rethrown, otherwise false is returned.
                                if (RecoverableSecurityHelper.isRecoverable(e)) {
                                    RecoverableSecurityException rece = RecoverableSecurityCast.cast(e);
                                    KonyApplication.yg()
                                            .log(2,
                                                    StringFold.unmask("", (short) (OffsetSource.seed() ^ 0xffffcc3e)),
                                                    StringFold.decode("", (short) (BiasSource.seed() ^ 0xffff8c9a))
                                                            + rece);
                                    if (overwriteSameNameInRoll) {
                                        showOverwriteGalleryImageDialog(rece, fileName, path, bitmap, format, tag,
                                                source);
                                        // Rethrowing after the dialog starts ends this attempt.
                                        // completePendingSave resumes the save later from the
                                        // parked entry when the consent result arrives.
                                        throw rece;
                                    }
                                    return false;
                                }
                            }
                        }
                    } else {
                        short volumeKey = (short) (SeedProvider.seed() ^ 0x13d3);
                        short volumeStep = (short) (SeedProvider.seed() ^ 0x6ee8);
                        int[] volumeCodes = new int[16];
                        CodePointIterator volumeIterator = new CodePointIterator("");
                        int volumeIndex = 0;
                        while (volumeIterator.hasNext()) {
                            int codePoint = volumeIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            volumeCodes[volumeIndex] = decoder.fromValue(
                                    decoder.toValue(codePoint) - (volumeKey + volumeIndex) - volumeStep);
                            volumeIndex++;
                        }
                        String volumeName = new String(volumeCodes, 0, volumeIndex);
                        // A null URI means the provider refused the new row. It is logged and
                        // false returned before any stream is opened.
                        updateUri = resolver.insert(MediaStore.Images.Media.getContentUri(volumeName), contentValues);
                        if (updateUri == null) {
                            String errorTag = StringSwap.decode("", (short) (MaskSource.seed() ^ 0xffffcda6),
                                    (short) (MaskSource.seed() ^ 0xffff8fd1));
                            short errorKey = (short) (RandomSource.seed() ^ 0x27fd);
                            int[] errorCodes = new int[38];
                            CodePointIterator errorIterator = new CodePointIterator("");
                            int errorIndex = 0;
                            while (errorIterator.hasNext()) {
                                int codePoint = errorIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                errorCodes[errorIndex] = decoder.fromValue(decoder.toValue(codePoint)
                                        - (KeyTable.keys[errorIndex % KeyTable.keys.length] ^ errorKey + errorIndex));
                                errorIndex++;
                            }
                            KonyApplication.yg().log(2, errorTag, new String(errorCodes, 0, errorIndex));
                            return false;
                        }
                    }
                } else {
                    KonyApplication.yg()
                            .log(0,
                                    StringRotate.decode("", (short) (ShiftSource.seed() ^ 0xfffff5a3),
                                            (short) (ShiftSource.seed() ^ 0xfffff6ef)),
                                    StringMask.decode("", (short) (SeedProvider.seed() ^ 0x27dd),
                                            (short) (SeedProvider.seed() ^ 0x13fb)));
                    updateUri = resolver.insert(MediaStore.Images.Media.getContentUri(
                            KeyTable.decode("", (short) (ShiftSource.seed() ^ 0xffffaf5f))), contentValues);
                    if (updateUri == null) {
                        short tagKey = (short) (SeedProvider.seed() ^ 0x7aa7);
                        int[] tagCodes = new int[9];
                        CodePointIterator tagIterator = new CodePointIterator("");
                        int tagIndex = 0;
                        while (tagIterator.hasNext()) {
                            int codePoint = tagIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            tagCodes[tagIndex] = decoder.fromValue((tagKey ^ tagIndex) + decoder.toValue(codePoint));
                            tagIndex++;
                        }
                        KonyApplication.yg()
                                .log(2, new String(tagCodes, 0, tagIndex),
                                        StringWeave.decode("", (short) (OffsetSource.seed() ^ 0xffffdab0),
                                                (short) (OffsetSource.seed() ^ 0xffffd83c)));
                        return false;
                    }
                }
                // The stream writes into the file behind the row. A null stream is logged and
                // reported as failure.
                fos = resolver.openOutputStream(updateUri);
                if (fos == null) {
                    KonyApplication.yg()
                            .log(2,
                                    StringTwist.decode("", (short) (ShiftSource.seed() ^ 0xffff99f8),
                                            (short) (ShiftSource.seed() ^ 0xffff8666)),
                                    KeyTable.reveal("", (short) (NoiseSource.seed() ^ 0x1c41)));
                    return false;
                }
                String pngFormat = StringMask.unmask("", (short) (OffsetSource.seed() ^ 0xffffff3b),
                        (short) (OffsetSource.seed() ^ 0xffffc632));
                // Only a format equal to the built PNG name is written as PNG. Every other format,
                // including unknown ones, becomes JPEG, both at quality 100.
                if (!Objects.equals(format, pngFormat)) {
                    status = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else {
                    status = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            } catch (IOException e) {
                // On an IOException the row just inserted or updated is deleted, so a failed write
                // does not leave an entry pointing at incomplete data.
                if (updateUri != null) {
                    resolver.delete(updateUri, null, null);
                }
                KonyApplication.yg()
                        .log(2, StringMask.unpack("", (short) (ShiftSource.seed() ^ 0xffffeadc)),
                                KeyTable.restore("", (short) (BiasSource.seed() ^ 0xffff9926)) + e);
                if (fos != null) {
                    fos.close();
                }
                return false;
            } catch (Throwable t) {
                if (fos != null) {
                    fos.close();
                }
                throw t;
            }
            fos.close();
            // The result is what Bitmap.compress reported, returned after the stream is closed.
            return status;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildFileName(String nameBase, String format) {
        StringBuilder builder;
        // With a base name, the result is the base, a joining string and format. With a null base,
        // the base becomes the getFileNamePrefix text, a joining string and the formatted current
        // date, then the same suffix follows.
        if (nameBase != null) {
            builder = new StringBuilder();
        } else {
            DateFormat dateFormat = new SimpleDateFormat("");
            builder = new StringBuilder();
            builder.append(getFileNamePrefix());
            builder.append("");
            nameBase = dateFormat.format(new Date());
        }
        return builder.append(nameBase).append("").append(format).toString();
    }

    /**
     * Chooses a timestamped path for a new media file and creates its folder. The file itself is
     * not created, and null comes back when no folder applies or it cannot be made.
     */
    public static File createOutputFile(final int type, final int base) {
        File mediaStorageDir = null;
        // base 1 selects a folder under the public Pictures directory, and base 2 one under
        // AppConstants.mediaDirectory(). Any other base leaves the folder null, and null is
        // returned without touching storage.
        if (base == 1) {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "");
        } else if (base == 2) {
            mediaStorageDir = new File(AppConstants.mediaDirectory(), "");
        }
        File mediaFile = null;
        if (mediaStorageDir != null) {
            if (!mediaStorageDir.exists()) {
                // mkdirs returning false means the folder could not be made. That is logged and
                // null returned.
                if (!mediaStorageDir.mkdirs()) {
                    KonyApplication.yg().log(0, "",
                            "");
                    return null;
                }
            }

            String timeStamp = new SimpleDateFormat("")
                    .format(new Date());
            String fileExtension;
            // type 1 selects one extension and any other type the second. The name is the folder
            // path plus a timestamp plus that extension.
            if (type == 1) {
                fileExtension = "";
            } else {
                fileExtension = "";
            }
            mediaFile = new File(mediaStorageDir.getPath() + ""
                    + timeStamp
                    + fileExtension);
        }
        return mediaFile;
    }

    /**
     * Writes raw bytes to a temp file named from the current time and returns its file: URI, or
     * null when writing fails.
     */
    public static Uri writeTempFile(byte[] b) {
        KonyApplication.yg()
                .log(0, "",
                        "");
        long timeStamp = System.currentTimeMillis();
        // The name is the current time in milliseconds plus a fixed suffix. Two calls in the same
        // millisecond therefore target the same file.
        String tmp = timeStamp + "";
        File tmpFile = new File(AppConstants.tempDirectory(), tmp);
        Uri file = Uri.fromFile(tmpFile);
        try {
            FileOutputStream out = new FileOutputStream(tmpFile);
            try {
                out.write(b);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write error returns null. A partly written file may stay in the temp directory.
            return null;
        }
        return file;
    }

    /**
     * Turns a MediaStore image id into the URI of its thumbnail by querying the thumbnails table.
     * It returns null when there is no activity or no matching row.
     */
    public static Uri getThumbnailUri(long id) {
        try {
            KonyMain context = KonyMain.getActContext();
            Uri uri = null;
            ContentResolver resolver;
            // No activity means no resolver, so no query runs and the result is null.
            if (context != null) {
                Class<?> c = Class.forName(StringMask.decode("",
                        (short) (NoiseSource.seed() ^ 0x293b), (short) (NoiseSource.seed() ^ 0x4fd7)));
                Class[] parameterTypes = new Class[0];
                Object[] arguments = new Object[0];
                short methodKey = (short) (ShiftSource.seed() ^ 0xffffe555);
                int[] methodCodes = new int[18];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodIndex = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    methodCodes[methodIndex] = decoder.fromValue(
                            methodKey + methodKey + methodIndex + decoder.toValue(codePoint));
                    methodIndex++;
                }
                Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                resolver = (ContentResolver) result;
            } else {
                resolver = null;
            }
            short columnKey = (short) (MaskSource.seed() ^ 0xffffb7b7);
            int[] columnCodes = new int[3];
            CodePointIterator columnIterator = new CodePointIterator("");
            int columnIndex = 0;
            while (columnIterator.hasNext()) {
                int codePoint = columnIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                columnCodes[columnIndex] = decoder.fromValue((columnKey ^ columnIndex) + decoder.toValue(codePoint));
                columnIndex++;
            }
            String[] projection = new String[] {
                    new String(columnCodes, 0, columnIndex)
            };
            // The image id goes in as a string selection argument for the thumbnails query.
            String[] args = new String[] {
                    String.valueOf(id)
            };

            Cursor cursor;
            if (resolver != null) {
                cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                        StringWeave.decode("", (short) (SeedProvider.seed() ^ 0x7d44),
                                (short) (SeedProvider.seed() ^ 0x6767)),
                        args, null);
            } else {
                cursor = null;
            }
            // The URI is the thumbnails base URI, then a short built piece, then the first column
            // of the first row. A row whose column reads 57 gives the base, the piece and 57.
            if (cursor != null && cursor.moveToFirst()) {
                StringBuilder sb = new StringBuilder().append(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
                short partKey = (short) (ShiftSource.seed() ^ 0xffff8d57);
                short partStep = (short) (ShiftSource.seed() ^ 0xffff862a);
                int[] partCodes = new int[1];
                CodePointIterator partIterator = new CodePointIterator("");
                int partIndex = 0;
                while (partIterator.hasNext()) {
                    int codePoint = partIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    partCodes[partIndex] = decoder.fromValue(decoder.toValue(codePoint)
                            - (KeyTable.keys[partIndex % KeyTable.keys.length] ^ partIndex * partStep + partKey));
                    partIndex++;
                }
                uri = Uri.parse(sb.append(new String(partCodes, 0, partIndex)).append(cursor.getString(0)).toString());
                cursor.close();
            }
            return uri;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the newest-first match, or whatever order the sort gives, for a display name in
     * Pictures plus path. It returns its external images content URI, or null when nothing
     * matches.
     */
    public static Uri findImageByName(String path, String filename) {
        try {
            // Uses the same relative-path rule as compressAndSaveImageToGalleryInApi29AndAbove, so
            // an image saved there with a given path is found here with the same path.
            String relativePath = Environment.DIRECTORY_PICTURES;
            if (path != null) {
                relativePath = relativePath + File.separator + path;
            }
            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(StringFold.unmask("", (short) (RandomSource.seed() ^ 0x3e49)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (NoiseSource.seed() ^ 0x250a);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(decoder.toValue(codePoint) - (methodKey ^ methodIndex));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;
            short volumeKey = (short) (MaskSource.seed() ^ 0xffffba7c);
            short volumeStep = (short) (MaskSource.seed() ^ 0xfffff514);
            int[] volumeCodes = new int[16];
            CodePointIterator volumeIterator = new CodePointIterator("");
            int volumeIndex = 0;
            while (volumeIterator.hasNext()) {
                int codePoint = volumeIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                volumeCodes[volumeIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (volumeKey + volumeIndex) - volumeStep);
                volumeIndex++;
            }
            Uri externalUri = MediaStore.Images.Media.getContentUri(new String(volumeCodes, 0, volumeIndex));
            String[] projection = new String[1];
            String idColumn = projection[0] = StringSwap.decode("", (short) (OffsetSource.seed() ^ 0xffff8d1a),
                    (short) (OffsetSource.seed() ^ 0xffff859f));
            // The folder argument gets a trailing separator, for example Pictures/Album/, and is
            // compared in that form alongside the file name.
            String[] args = new String[] {
                    relativePath + File.separator,
                    filename
            };
            String orderBy = StringShift.unmask("", (short) (MaskSource.seed() ^ 0xffffa273));
            short filterKey = (short) (MaskSource.seed() ^ 0xffffba5e);
            short filterStep = (short) (MaskSource.seed() ^ 0xffffe989);
            int[] filterCodes = new int[37];
            CodePointIterator filterIterator = new CodePointIterator("");
            int filterIndex = 0;
            while (filterIterator.hasNext()) {
                int codePoint = filterIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                filterCodes[filterIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (filterIndex * filterStep ^ filterKey));
                filterIndex++;
            }
            Cursor cursor = resolver.query(externalUri, projection, new String(filterCodes, 0, filterIndex), args,
                    orderBy);
            // Only the first row in sort order is used. Its id is appended to the standard
            // external images URI, even though the query ran against the collection named by the
            // built volume string.
            if (cursor != null && cursor.moveToFirst()) {
                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
                cursor.close();
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes a reduced copy of a local image file to the temp directory under a derived name. Only
     * URIs with the expected scheme are handled, and nothing is returned.
     */
    public static void downscaleFile(Uri uri, int format) {
        String LOG_TAG = "";
        // Target width in pixels for the reduced copy.
        int width = 320;
        if (Objects.equals("", uri.getScheme())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            // The sample factor is the source width divided by 320, rounded. For example, 1280
            // gives 4 and 2000 gives 6. Widths under 160 round to 0, and 0 is replaced by 4.
            int calc = Math.round((float) options.outWidth / width);
            BitmapFactory.Options downsampOpt = new BitmapFactory.Options();
            downsampOpt.inSampleSize = calc != 0 ? calc : 4;
            Bitmap resizedBm = BitmapFactory.decodeFile(uri.getPath(), downsampOpt);
            if (resizedBm != null) {
                String lPath = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder();
                String tempFilename;
                // The temp name is the URI's last segment with a fixed piece inserted before the
                // last marker, when the marker is past the first character. Otherwise the segment
                // is used as is.
                int lastPathIndex = lPath.lastIndexOf("");
                if (lastPathIndex > 0) {
                    sb.append(lPath.substring(0, lastPathIndex));
                    sb.append("");
                    sb.append(lPath.substring(lastPathIndex, lPath.length()));
                    tempFilename = sb.toString();
                } else {
                    tempFilename = lPath;
                }
                File cacheFile = new File(AppConstants.tempDirectory(), tempFilename);
                OutputStream out = null;
                try {
                    out = new FileOutputStream(cacheFile);
                    try {
                        // format 1 writes PNG and anything else JPEG, at quality 100. The bitmap
                        // is recycled in finally, so it is freed even when writing fails.
                        resizedBm.compress(format == 1 ? Bitmap.CompressFormat.PNG
                                : Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                        resizedBm.recycle();
                    }
                } catch (FileNotFoundException e) {
                    KonyApplication.yg().log(0, LOG_TAG,
                            "");
                } catch (IOException e) {
                    KonyApplication.yg().log(0, LOG_TAG,
                            "");
                }
            }
        } else {
            // A URI whose scheme is not the expected one is only logged, and no file is produced.
            KonyApplication.yg().log(0, LOG_TAG,
                    "");
        }
    }

    private static Boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * Reports whether MediaStore has a row named fileName in Pictures plus path, using the same
     * folder and name arguments as findImageByName.
     */
    private static Boolean imageExists(String path, String fileName) {
        try {
            String relativePath = Environment.DIRECTORY_PICTURES;
            if (path != null) {
                relativePath = relativePath + File.separator + path;
            }
            Context context = KonyMain.getAppContext();
            short classKey = (short) (NoiseSource.seed() ^ 0x2e5);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            // Stays false unless the query returns at least one row.
            Boolean fileExists = false;
            int classIndex = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classCodes[classIndex] = decoder.fromValue(decoder.toValue(codePoint)
                        - (KeyTable.keys[classIndex % KeyTable.keys.length] ^ classKey + classIndex));
                classIndex++;
            }
            Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Method method = c.getMethod(StringRotate.decode("",
                    (short) (BiasSource.seed() ^ 0xffffd58e), (short) (BiasSource.seed() ^ 0xffffac35)), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;
            short columnKey = (short) (SaltSource.seed() ^ 0x3956);
            short columnStep = (short) (SaltSource.seed() ^ 0x6360);
            int[] columnCodes = new int[13];
            CodePointIterator columnIterator = new CodePointIterator("");
            int columnIndex = 0;
            while (columnIterator.hasNext()) {
                int codePoint = columnIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                columnCodes[columnIndex] = decoder.fromValue(
                        columnKey + columnIndex + decoder.toValue(codePoint) - columnStep);
                columnIndex++;
            }
            String[] projection = new String[] {
                    new String(columnCodes, 0, columnIndex)
            };
            String[] args = new String[] {
                    relativePath + File.separator,
                    fileName
            };
            Uri externalUri = MediaStore.Images.Media.getContentUri(KeyTable.decode("",
                    (short) (ShiftSource.seed() ^ 0xffffff46)));
            String orderBy = StringShift.decode("", (short) (NoiseSource.seed() ^ 0x736c));
            short filterKey = (short) (RandomSource.seed() ^ 0x437e);
            short filterStep = (short) (RandomSource.seed() ^ 0x7b25);
            int[] filterCodes = new int[37];
            CodePointIterator filterIterator = new CodePointIterator("");
            int filterIndex = 0;
            while (filterIterator.hasNext()) {
                int codePoint = filterIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                filterCodes[filterIndex] = decoder.fromValue((KeyTable.keys[filterIndex % KeyTable.keys.length]
                        ^ filterKey + filterKey + filterIndex * filterStep) + value);
                filterIndex++;
            }
            Cursor cursor = resolver.query(externalUri, projection, new String(filterCodes, 0, filterIndex), args,
                    orderBy);
            // Any matching row counts, however many there are. The projection and sort order only
            // shape the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                fileExists = true;
            }
            if (cursor != null) {
                cursor.close();
            }
            return fileExists;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compresses bitmap into file and reports whether compress succeeded. Stream errors are logged
     * and rethrown, so false means only that the encoder declined.
     */
    private static boolean writeBitmap(File file, Bitmap bitmap, String format) throws IOException {
        Boolean isFileWriteSuccess = false;
        OutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file);
                boolean status;
                // Only an exact match on png selects PNG. Every other format is JPEG at quality
                // 100.
                if (Objects.equals(format, "png")) {
                    status = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else {
                    status = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                // The result reflects only Bitmap.compress. A flush failure surfaces as the
                // rethrown IOException instead.
                if (status) {
                    isFileWriteSuccess = true;
                }
                fos.flush();
                CommonUtil.kv(fos);
            } catch (IOException e) {
                KonyApplication.yg()
                        .log(0, "",
                                "" +
                                        e.getMessage());
                CommonUtil.kv(fos);
                throw e;
            }
        } finally {
            // Called in finally so it runs on every path, including the rethrow above.
            CommonUtil.kv(fos);
        }
        return isFileWriteSuccess;
    }

    /**
     * Finds the MediaStore URI for a file in the public Pictures directory by its absolute path.
     * It returns null when the file is missing on disk, has no row, or the lookup throws.
     */
    public static Uri findImagePath(String path, String fileName) {
        try {
            short idKey = (short) (ShiftSource.seed() ^ 0xffffab26);
            short idStep = (short) (ShiftSource.seed() ^ 0xffffaa38);
            int[] idCodes = new int[3];
            CodePointIterator idIterator = new CodePointIterator("");
            int idIndex = 0;
            while (idIterator.hasNext()) {
                int codePoint = idIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                idCodes[idIndex] = decoder.fromValue((idIndex * idStep ^ idKey) + decoder.toValue(codePoint));
                idIndex++;
            }
            String idColumn = new String(idCodes, 0, idIndex);
            StringBuffer imageUriPath = new StringBuffer();
            // The absolute path is the public Pictures directory, the optional album folder and
            // then the file name. For example, path Album with name a.jpg ends in
            // Pictures/Album/a.jpg.
            if (path != null) {
                imageUriPath = imageUriPath
                        .append((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                + File.separator + path).toString());
            } else {
                imageUriPath = imageUriPath
                        .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
            }
            imageUriPath.append(File.separator + fileName);
            File imageFile;
            Cursor cursor = null;
            try {
                imageFile = new File(imageUriPath.toString());
                // MediaStore is queried only when the file exists on disk, so a missing file
                // returns null without a query.
                if (imageFile.exists()) {
                    String[] projection = new String[] {
                            idColumn
                    };
                    String selection = StringMask.unpack("", (short) (SaltSource.seed() ^ 0x6a2));
                    Context context = KonyMain.getAppContext();
                    short classKey = (short) (SeedProvider.seed() ^ 0x844);
                    int[] classCodes = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        classCodes[classIndex] = decoder.fromValue(decoder.toValue(codePoint) - (classKey + classIndex));
                        classIndex++;
                    }
                    Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    short methodKey = (short) (RandomSource.seed() ^ 0x4dd4);
                    short methodStep = (short) (RandomSource.seed() ^ 0xc44);
                    int[] methodCodes = new int[18];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        methodCodes[methodIndex] = decoder.fromValue(
                                methodKey + methodIndex + decoder.toValue(codePoint) + methodStep);
                        methodIndex++;
                    }
                    Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The absolute file path is the single selection argument. The id column of
                    // the first row is appended to the external images URI.
                    cursor = ((ContentResolver) result).query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                            selection,
                            new String[] {
                                    imageFile.toString()
                            }, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(idColumn);
                            int imageId = cursor.getInt(columnIndex);
                            Uri imageFilePath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "" + imageId);
                            return imageFilePath;
                        }
                    }
                }
            } catch (Exception e) {
                String LOG_TAG = KeyTable.unmask("", (short) (SeedProvider.seed() ^ 0x43ef));
                KonyApplication.yg()
                        .log(0, LOG_TAG,
                                KeyTable.unscramble("", (short) (NoiseSource.seed() ^ 0x5d74)) + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parks a save that needs the user's consent and launches the system permission screen for it.
     * When no activity exists or launching fails, it reports the error to source instead.
     */
    private static void showOverwriteGalleryImageDialog(RecoverableSecurityException recoverableSecurityException,
            String fileName, String path, Bitmap bitmap,
            String format, Object tag, Object source) {
        // Without an activity the consent screen cannot be shown. The error is reported as kind 4
        // with the exception's message, and nothing is parked.
        if (KonyMain.getActivityContext() == null) {
            BitmapSource.notifyError(source, 4, "" + ExceptionMessages.messageOf(recoverableSecurityException));
            return;
        }
        // The IntentSender comes from the exception's user action. Launching it asks the user to
        // let this app change the existing gallery item.
        IntentSender intentSender = RecoverableSecurityHelper.getUserAction(recoverableSecurityException).getActionIntent()
                .getIntentSender();
        // The entry keeps everything completePendingSave needs to repeat the save: folder, name,
        // bitmap, format, and the tag and source for callbacks.
        ImageCacheEntry ce = new ImageCacheEntry();
        ce.path = path;
        ce.label = fileName;
        ce.bitmap = bitmap;
        ce.mimeType = format;
        ce.tag = tag;
        ce.source = source;
        int requestCode;
        synchronized (pendingSaves) {
            KonyApplication.yg()
                    .log(2, "", "" + pendingSaves.size() + ""
                            + fileName);
            // The code depends on how many saves are waiting. With two entries already parked the
            // new code is 446.
            requestCode = pendingSaves.size() + REQUEST_CODE_DELETE_SAVE_PENDING_RESULT;
            pendingSaves.put(requestCode, ce);
        }
        try {
            KonyApplication.yg()
                    .log(0,
                            "",
                            "" + fileName + ""
                                    + requestCode);
            // The result comes back to the activity with this request code, which must be passed
            // to completePendingSave to finish or fail the save.
            ActivityCompat.startIntentSenderForResult(KonyMain.getActivityContext(), intentSender, requestCode,
                    null, 0,
                    0, 0, null);
            KonyApplication.yg()
                    .log(0,
                            "",
                            "" + fileName);
        } catch (IntentSender.SendIntentException e) {
            KonyApplication.yg().log(2, "",
                    fileName + "" + e);
            BitmapSource.notifyError(source, 4, "" + e.getMessage());
        }
    }

    /**
     * Refreshes the MediaStore row of a rewritten file, matched by its full path, with new type
     * and timestamp values. It returns the number of rows changed.
     */
    private static int updateImage(File file, String format) {
        try {
            Context context = KonyMain.getAppContext();
            short classKey = (short) (SaltSource.seed() ^ 0xdfc);
            short classStep = (short) (SaltSource.seed() ^ 0x5795);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classIndex = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classCodes[classIndex] = decoder.fromValue(
                        classKey + classIndex + decoder.toValue(codePoint) + classStep);
                classIndex++;
            }
            Class<?> c = Class.forName(new String(classCodes, 0, classIndex));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (SaltSource.seed() ^ 0x2f84);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(methodKey + methodIndex + decoder.toValue(codePoint));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;
            // Five values are set: two fixed column and value pairs, a type made of a fixed prefix
            // plus format, and two current-time timestamps.
            ContentValues values = new ContentValues();
            short firstKey = (short) (ShiftSource.seed() ^ 0xffffddfa);
            int[] firstCodes = new int[13];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstIndex = 0;
            while (firstIterator.hasNext()) {
                int codePoint = firstIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                firstCodes[firstIndex] = decoder.fromValue(decoder.toValue(codePoint) - (firstKey + firstKey + firstIndex));
                firstIndex++;
            }
            String firstColumn = new String(firstCodes, 0, firstIndex);
            short firstValueKey = (short) (ShiftSource.seed() ^ 0xffffce7b);
            int[] firstValueCodes = new int[17];
            CodePointIterator firstValueIterator = new CodePointIterator("");
            int firstValueIndex = 0;
            while (firstValueIterator.hasNext()) {
                int codePoint = firstValueIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                firstValueCodes[firstValueIndex] = decoder.fromValue(
                        firstValueKey + firstValueKey + firstValueKey + firstValueIndex + decoder.toValue(codePoint));
                firstValueIndex++;
            }
            values.put(firstColumn, new String(firstValueCodes, 0, firstValueIndex));
            String secondColumn = StringFold.decode("", (short) (NoiseSource.seed() ^ 0x600e));
            short secondValueKey = (short) (RandomSource.seed() ^ 0x4cc8);
            short secondValueStep = (short) (RandomSource.seed() ^ 0x6d25);
            int[] secondValueCodes = new int[21];
            CodePointIterator secondValueIterator = new CodePointIterator("");
            int secondValueIndex = 0;
            while (secondValueIterator.hasNext()) {
                int codePoint = secondValueIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                secondValueCodes[secondValueIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (secondValueKey + secondValueIndex) - secondValueStep);
                secondValueIndex++;
            }
            values.put(secondColumn, new String(secondValueCodes, 0, secondValueIndex));
            String formatValue = StringSwap.decode("", (short) (NoiseSource.seed() ^ 0x610d),
                    (short) (NoiseSource.seed() ^ 0x2d9f)) + format;
            short thirdKey = (short) (RandomSource.seed() ^ 0x3707);
            int[] thirdCodes = new int[9];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdIndex = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                thirdCodes[thirdIndex] = decoder.fromValue(decoder.toValue(codePoint)
                        - (KeyTable.keys[thirdIndex % KeyTable.keys.length] ^ thirdKey + thirdIndex));
                thirdIndex++;
            }
            values.put(new String(thirdCodes, 0, thirdIndex), formatValue);
            Long timestamp = System.currentTimeMillis();
            values.put(StringRotate.decode("", (short) (SaltSource.seed() ^ 0x79b6), (short) (SaltSource.seed() ^ 0x44dc)),
                    timestamp);
            Long timestamp2 = System.currentTimeMillis();
            short fifthKey = (short) (RandomSource.seed() ^ 0x7527);
            short fifthStep = (short) (RandomSource.seed() ^ 0x2061);
            int[] fifthCodes = new int[9];
            CodePointIterator fifthIterator = new CodePointIterator("");
            int fifthIndex = 0;
            while (fifthIterator.hasNext()) {
                int codePoint = fifthIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                fifthCodes[fifthIndex] = decoder.fromValue(fifthKey + fifthIndex + decoder.toValue(codePoint) - fifthStep);
                fifthIndex++;
            }
            values.put(new String(fifthCodes, 0, fifthIndex), timestamp2);
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] args = new String[] {
                    file.toString()
            };
            short filterKey = (short) (SeedProvider.seed() ^ 0x2ed4);
            int[] filterCodes = new int[7];
            CodePointIterator filterIterator = new CodePointIterator("");
            int filterIndex = 0;
            while (filterIterator.hasNext()) {
                int codePoint = filterIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                filterCodes[filterIndex] = decoder.fromValue(filterKey + filterKey + filterIndex + decoder.toValue(codePoint));
                filterIndex++;
            }
            // Rows are matched by the file's full path as the single selection argument. The count
            // is returned so saveImageToGallery can require exactly 1.
            int updateCount = resolver.update(externalUri, values, new String(filterCodes, 0, filterIndex), args);
            return updateCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes JPEG bytes with a sample size, applies EXIF rotation, and writes the result as a
     * temp JPEG. It returns the file URI, or null on failure.
     */
    public static Uri saveJpegBytes(byte[] b, int sampleSize) {
        KonyApplication.yg()
                .log(0, "",
                        "");
        long timeStamp = System.currentTimeMillis();
        String tmp = timeStamp + "";
        File tmpFile = new File(AppConstants.tempDirectory(), tmp);
        Uri file = Uri.fromFile(tmpFile);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize is applied during decoding. For example, 2 halves each dimension, while 1
        // or less keeps the full size.
        opts.inSampleSize = sampleSize;
        Bitmap original = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
        // When zy is at least 11, the rotation read from the same bytes is applied, and
        // rotateBitmap recycles the unrotated bitmap.
        if (KonyMain.zy >= 11) {
            original = rotateBitmap(b, original);
        }
        // A null bitmap means the bytes were not a decodable image. Nothing is written and null is
        // returned.
        if (original != null) {
            try {
                FileOutputStream out = new FileOutputStream(tmpFile);
                try {
                    original.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                    // Recycled in finally, so the bitmap is freed even if compress or close fails.
                    original.recycle();
                }
            } catch (IOException e) {
                return null;
            }
            return file;
        }
        return null;
    }

    /**
     * Resolves the target File under public Pictures, with an optional album folder. Only folders
     * are created here, never the file.
     */
    private static File createFile(String path, String nameBase, String format) throws NullPointerException {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file;
        if (path != null) {
            String albumName = path;
            directory = new File(directory, albumName);
            // mkdirs returns false when the folder already exists, so isDirectory is also checked.
            // Null comes back only when the folder neither exists nor can be created.
            if (!directory.mkdirs() && !directory.isDirectory()) {
                return null;
            }
        }
        String fName = null;
        fName = buildFileName(nameBase, format);
        file = new File(directory, fName);
        return file;
    }

    /**
     * Writes a bitmap to a timestamped file in the temp directory through a ContentResolver and
     * returns its file: URI. The bitmap is always recycled.
     */
    public static Uri saveBitmapToCache(Bitmap bitmap, int format, int quality) {
        try {
            String cn = StringMask.unpack("", (short) (SeedProvider.seed() ^ 0x5dbe));
            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(KeyTable.restore("", (short) (RandomSource.seed() ^ 0x68e2)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (OffsetSource.seed() ^ 0xffffe0e2);
            short methodStep = (short) (OffsetSource.seed() ^ 0xffffff76);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        methodKey + methodIndex + decoder.toValue(codePoint) + methodStep);
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;
            String extension;
            // format 2 selects one extension and any other value the second. The file name is the
            // current time in milliseconds, a built piece and that extension.
            if (format == 2) {
                short extensionKey = (short) (SeedProvider.seed() ^ 0x6f53);
                int[] extensionCodes = new int[3];
                CodePointIterator extensionIterator = new CodePointIterator("");
                int extensionIndex = 0;
                while (extensionIterator.hasNext()) {
                    int codePoint = extensionIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    extensionCodes[extensionIndex] = decoder.fromValue(
                            extensionKey + extensionIndex + decoder.toValue(codePoint));
                    extensionIndex++;
                }
                extension = new String(extensionCodes, 0, extensionIndex);
            } else {
                extension = KeyTable.unscramble("", (short) (OffsetSource.seed() ^ 0xffff8c18));
            }
            StringBuilder nameBuilder = new StringBuilder("").append(System.currentTimeMillis());
            short partKey = (short) (RandomSource.seed() ^ 0x2741);
            int[] partCodes = new int[1];
            CodePointIterator partIterator = new CodePointIterator("");
            int partIndex = 0;
            while (partIterator.hasNext()) {
                int codePoint = partIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                partCodes[partIndex] = decoder.fromValue(partKey + partKey + partKey + partIndex + decoder.toValue(codePoint));
                partIndex++;
            }
            String fileName = nameBuilder.append(new String(partCodes, 0, partIndex)).append(extension).toString();
            File file = new File(AppConstants.tempDirectory(), fileName);
            // The temp file's file: URI is opened for writing through the ContentResolver instead
            // of a FileOutputStream.
            Uri imageUri = Uri.parse(file.toURI().toString());
            try {
                OutputStream outStream = resolver.openOutputStream(imageUri);
                try {
                    Bitmap.CompressFormat cf = Bitmap.CompressFormat.JPEG; // If unknown format, use JPEG
                    // format 1 means PNG. Any other value, including 2, is written as JPEG.
                    if (format == 1) {
                        cf = Bitmap.CompressFormat.PNG;
                    }
                    bitmap.compress(cf, 100, outStream);
                    outStream.flush();
                } finally {
                    outStream.close();
                    // The caller's bitmap is recycled in finally, even when compress fails, so it
                    // must not be used after this call.
                    bitmap.recycle();
                }
                return imageUri;
            } catch (FileNotFoundException e) {
                KonyApplication.yg().log(0, cn, Reflector.decode("", (short) (OffsetSource.seed() ^ 0xffffc019),
                        (short) (OffsetSource.seed() ^ 0xffffd0e6)));
            } catch (IOException e) {
                KonyApplication.yg().log(0, cn, StringFold.decode("", (short) (SaltSource.seed() ^ 0x7317)));
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Decodes a bitmap from the specified readable stream */
    public static Bitmap decodeStream(InputStream readableStream, int width, int height) {
        Bitmap bitmap = null;

        // Only load size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header. Dimensions of -1 mean the stream is not a
        // recognizable image, and null is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(readableStream, null, options);
        if (options.outWidth != -1 && options.outHeight != -1) {
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            // A width or height of -1 falls back to the active instance's value inside
            // calculateSampleSize.
            sampledOptions.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, width, height);

            bitmap = BitmapFactory.decodeStream(readableStream, null, sampledOptions);
        }

        return bitmap;
    }

    private static String fileName(File file) {
        String path = file.toString();
        // Keeps the text after the last occurrence of the separator string. When lastIndexOf finds
        // nothing it returns -1, and the whole path is kept.
        int lastPath = path.lastIndexOf("");
        String filename = path.substring(lastPath + 1, path.length());
        return filename;
    }

    /**
     * Returns the factor by which an image must be scaled down to fit the requested size,
     * or the size of the app when a requested dimension is -1.
     */
    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        KonyMain activeInstance = KonyMain.getActContext();
        if (activeInstance == null) {
            // With no active activity there is nothing to compare against, so no reduction is
            // applied.
            return 1;
        }

        // Defaults
        int appWidth = activeInstance.zv();
        int appHeight = activeInstance.Zg();

        // If got passed in dimensions, use them instead of app dimensions
        if (reqWidth != -1) {
            appWidth = reqWidth;
        }
        if (reqHeight != -1) {
            appHeight = reqHeight;
        }

        // Each axis gets the rounded-up ratio of image to target, and the larger one wins. For
        // example, 3000 by 4000 against 1080 by 1920 gives ceil(4000/1920)=3 and
        // ceil(3000/1080)=3, so 3. When both ratios are 1 or less, the result is 1.
        int scaleR = (int) Math.ceil((float) height / appHeight);
        int scaleC = (int) Math.ceil((float) width / appWidth);

        if (scaleR > 1 || scaleC > 1) {
            if (scaleR > scaleC) {
                return scaleR;
            } else {
                return scaleC;
            }
        }

        return 1;
    }

    /**
     * Produces the name prefix buildFileName uses when no base name is given. It is read from a
     * string resource of this app, found by name through reflective calls on the application
     * context.
     */
    private static String getFileNamePrefix() {
        try {
            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(StringWeave.decode("", (short) (NoiseSource.seed() ^ 0x11d7),
                    (short) (NoiseSource.seed() ^ 0x5b41)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (ShiftSource.seed() ^ 0xffffb81d);
            short methodStep = (short) (ShiftSource.seed() ^ 0xffffbbb6);
            int[] methodCodes = new int[12];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(decoder.toValue(codePoint)
                        - (KeyTable.keys[methodIndex % KeyTable.keys.length] ^ methodIndex * methodStep + methodKey));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The first reflective call returns the Resources of the application context, and the
            // second returns its package name as a String.
            Resources resources = (Resources) result;
            Context context1 = KonyMain.getAppContext();
            short classKey = (short) (SaltSource.seed() ^ 0x7017);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classIndex = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classCodes[classIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (classKey + classKey + classKey + classIndex));
                classIndex++;
            }
            Class<?> c1 = Class.forName(new String(classCodes, 0, classIndex));
            Class[] parameterTypes1 = new Class[0];
            Object[] arguments1 = new Object[0];
            Method method1 = c1.getMethod(StringMask.unmask("", (short) (RandomSource.seed() ^ 0x45d7),
                    (short) (RandomSource.seed() ^ 0x3b73)), parameterTypes1);
            Object result1;
            try {
                method1.setAccessible(true);
                result1 = method1.invoke(context1, arguments1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String packageName = (String) result1;
            short nameKey = (short) (SeedProvider.seed() ^ 0x75a0);
            int[] nameCodes = new int[8];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameIndex = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                nameCodes[nameIndex] = decoder.fromValue(
                        (KeyTable.keys[nameIndex % KeyTable.keys.length] ^ nameKey + nameKey + nameIndex) + value);
                nameIndex++;
            }
            Object[] arguments2 = new Object[1];
            // getIdentifier finds a resource by the built name and type in this package, and
            // returns 0 when no such resource exists.
            int identifier = resources.getIdentifier(new String(nameCodes, 0, nameIndex),
                    KeyTable.restore("", (short) (SaltSource.seed() ^ 0x6fcf)), packageName);
            Context context2 = KonyMain.getAppContext();
            Class<?> c2 = Class.forName(StringMix.decode("", (short) (NoiseSource.seed() ^ 0x7b73),
                    (short) (NoiseSource.seed() ^ 0x7332)));
            Class[] parameterTypes2 = {int.class};
            arguments2[0] = identifier;
            Method method2 = c2.getMethod(KeyTable.unmask("", (short) (SaltSource.seed() ^ 0x41f9)), parameterTypes2);
            Object result2;
            try {
                method2.setAccessible(true);
                // The identifier is passed to a reflectively found method taking one int. Its
                // String result is the prefix.
                result2 = method2.invoke(context2, arguments2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (String) result2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int exifToDegrees(int exifOrientation) {
        int degrees = 0;
        // Only the three pure rotation orientations are mapped. Normal, undefined and every
        // mirrored or transposed orientation give 0, so ORIENTATION_FLIP_HORIZONTAL, for example,
        // returns 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                degrees = 90;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                degrees = 180;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                degrees = 270;
                break;
            }
        }
        return degrees;
    }

    /**
     * Inserts a new MediaStore row, then decodes the bytes with a sample size, applies EXIF
     * rotation, and writes the result as JPEG into that row. It returns the row URI, or null on
     * failure.
     */
    public static Uri saveBytesWithSample(byte[] b, int sampleSize) {
        try {
            short tagKey = (short) (SaltSource.seed() ^ 0x3bd8);
            short tagStep = (short) (SaltSource.seed() ^ 0x978);
            int[] tagCodes = new int[9];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagIndex = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                tagCodes[tagIndex] = decoder.fromValue(decoder.toValue(codePoint) - (tagKey + tagIndex) - tagStep);
                tagIndex++;
            }
            String logTag = new String(tagCodes, 0, tagIndex);
            short messageKey = (short) (BiasSource.seed() ^ 0xffffeab3);
            short messageStep = (short) (BiasSource.seed() ^ 0xffffc5ad);
            int[] messageCodes = new int[60];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageIndex = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                messageCodes[messageIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (messageKey + messageIndex) + messageStep);
                messageIndex++;
            }
            KonyApplication.yg()
                    .log(0, logTag, new String(messageCodes, 0, messageIndex));
            // Three row values are set before the insert, matching the capacity hint.
            ContentValues values = new ContentValues(3);
            values.put(StringShift.unmask("", (short) (MaskSource.seed() ^ 0xffff9f86)),
                    StringRotate.decode("", (short) (RandomSource.seed() ^ 0x5974),
                            (short) (RandomSource.seed() ^ 0x257e)));
            values.put(StringMask.decode("", (short) (OffsetSource.seed() ^ 0xfffff0a5),
                    (short) (OffsetSource.seed() ^ 0xffffe9b8)),
                    KeyTable.decode("", (short) (RandomSource.seed() ^ 0x15ee)));
            short thirdKey = (short) (NoiseSource.seed() ^ 0x315d);
            int[] thirdCodes = new int[9];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdIndex = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                thirdCodes[thirdIndex] = decoder.fromValue((thirdKey ^ thirdIndex) + decoder.toValue(codePoint));
                thirdIndex++;
            }
            values.put(new String(thirdCodes, 0, thirdIndex),
                    StringWeave.decode("", (short) (OffsetSource.seed() ^ 0xffffb86e),
                            (short) (OffsetSource.seed() ^ 0xffffc175)));

            Context context = KonyMain.getAppContext();
            Class<?> c = Class.forName(StringTwist.decode("",
                    (short) (OffsetSource.seed() ^ 0xffff851e), (short) (OffsetSource.seed() ^ 0xffff9eea)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (SaltSource.seed() ^ 0x633f);
            int[] methodCodes = new int[18];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodCodes[methodIndex] = decoder.fromValue(
                        decoder.toValue(codePoint) - (methodKey + methodKey + methodKey + methodIndex));
                methodIndex++;
            }
            Method method = c.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) result;

            Uri contentUri;
            // Picks the collection the same way as insertImageBytes: a volume-specific URI when
            // isScopedStorage() is true, otherwise the standard external images URI.
            if (BitmapSource.isScopedStorage()) {
                short volumeKey = (short) (SaltSource.seed() ^ 0x285);
                short volumeStep = (short) (SaltSource.seed() ^ 0x5120);
                int[] volumeCodes = new int[16];
                CodePointIterator volumeIterator = new CodePointIterator("");
                int volumeIndex = 0;
                while (volumeIterator.hasNext()) {
                    int codePoint = volumeIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    volumeCodes[volumeIndex] = decoder.fromValue(
                            (volumeIndex * volumeStep ^ volumeKey) + decoder.toValue(codePoint));
                    volumeIndex++;
                }
                contentUri = MediaStore.Images.Media.getContentUri(new String(volumeCodes, 0, volumeIndex));
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            Uri u = resolver.insert(contentUri, values);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            // Decodes with the requested sample size and, when zy is at least 11, rotates by the
            // EXIF data in the same bytes.
            Bitmap original = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
            if (KonyMain.zy >= 11) {
                original = rotateBitmap(b, original);
            }
            if (original != null) {
                try {
                    OutputStream out = resolver.openOutputStream(u);
                    try {
                        original.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        // The stream is closed and the bitmap recycled in finally, so both are
                        // released even when compress or flush fails.
                        out.close();
                        original.recycle();
                    }
                } catch (IOException e) {
                    return null;
                }
                return u;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) and still end the
        // method without a return value.
        throw (T) thrown;
    }
}
