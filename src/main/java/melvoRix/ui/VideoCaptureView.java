/*
 * A video recording view built on TouchController. It shows the camera preview next to a button
 * row that holds a record button and a label. A camera that is ready enables the record button. A
 * click toggles recording: a MediaRecorder is built over the unlocked camera, a one-second timer
 * runs, and on stop the file is handed to resultListener, either inserted into the media store or
 * wrapped in a file URI. Helper listener and timer classes reach private state through the static
 * accessors. resetSettings brings every setting back to its default so the view can be reused.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class VideoCaptureView extends TouchController implements CanvasComponent {
    public static final String TAG = "KonyVideoCamera";

    public static final String EMPTY_STRING = "";

    public static final String MIME_MP4 = "video/mp4";

    public static final String MIME_3GP = "video/3gp";

    /** The media recorder. */
    private MediaRecorder recorder;

    /**
     * File written by the current recording. registerVideo checks its length before handing it on.
     */
    private File outputFile;

    /**
     * Null whenever no recording is timed. cancelTimer always nulls it because a cancelled Timer
     * cannot be scheduled again.
     */
    private Timer timer;

    /**
     * Capture configuration from setCameraConfig. Helper classes read it through getConfig.
     */
    private LuaTable config;

    /**
     * Shown as the button text while recording. stopText becomes the button's accessibility label
     * at the same moment.
     */
    private String startText;
    private String stopText;

    /**
     * Becomes MIME_3GP once a 3GPP profile is prepared and stays that way until resetSettings
     * restores MP4. It is written into the media store entry.
     */
    private String outputMimeType = "video/mp4";

    private LinearLayout.LayoutParams recordParams;

    private LinearLayout.LayoutParams labelParams;

    /**
     * Quality level passed to CamcorderProfile.get in configurePreviewSize.
     */
    private int quality = UiConstants.QUALITY_DEFAULT;

    private SkinStyle idleBackground;

    private SkinStyle recordingBackground;

    private SkinStyle labelBackground;

    /**
     * Recording limit in milliseconds. Only positive values are passed to
     * MediaRecorder.setMaxDuration, so the default -1 means no limit.
     */
    private int maxDuration = -1;

    private int backgroundColor = Color.YELLOW;

    private CamcorderProfile camcorderProfile;

    /**
     * True from a successful MediaRecorder.start until stop or reset. It blocks parameter changes
     * in applyCameraParameters and pausing in pauseIfIdle.
     */
    private boolean recording;

    /**
     * Set by helper classes through setOrientation. It returns to -1 on each onOrientationChanged
     * and on resetSettings.
     */
    private int orientation = -1;

    /**
     * Rotation in degrees given to MediaRecorder.setOrientationHint when the recorder is prepared.
     */
    private int orientationHint = 0;

    /**
     * Camera facing from setCameraConfig. It defaults to 1 and is read by helpers through
     * getFacing.
     */
    private int facing = 1;

    private LinearLayout buttonRow;

    private LinearLayout.LayoutParams rowParams;

    private KonyButtonView recordButton;

    private TitleLabel labelButton;

    private Drawable labelDefaultBackground;

    /**
     * Applied to the camera parameters only when the device reports stabilization support.
     */
    private boolean videoStabilization;

    /**
     * Exists only when KonyMain.zy is at least 9. All uses check it for null.
     */
    private OrientationListener orientationListener;

    public VideoCaptureView(Context context) {
        super(context);
        // The preview surface field inherited from TouchController starts cleared for this view.
        super.previewSurface = null;
        buttonRow = new LinearLayout(context);
        rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recordButton = new KonyButtonView(context, 0);

        labelButton = new TitleLabel(context);
        labelButton.setText(EMPTY_STRING);
        // The label starts on a plain yellow PaintDrawable. The instance is kept so resetSettings
        // and layoutContents can put it back.
        labelDefaultBackground = createBackground(backgroundColor);
        labelButton.setBackgroundDrawable(labelDefaultBackground);
        if (KonyMain.zy >= 9) {
            // The listener is enabled in surfaceCreated and disabled once a recording is prepared
            // or state is reset.
            orientationListener = new OrientationListener(this, context);
        }
    }

    /**
     * Configure preview size. Only selects the size that has the right aspect
     * ratio , does not match the video dimension exactly .
     */
    private void configurePreviewSize() {
        /* list of supported preview sizes */
        List<Camera.Size> supportedPreviewSizes = cameraParams
                .getSupportedPreviewSizes();
        // Picks a preview size from the camera's supported sizes. It fetches the CamcorderProfile
        // for cameraId and quality, then hands chooseSize a target aspect ratio and the surface
        // dimensions. When the profile cannot be fetched, the camera is released and state reset,
        // so the preview size stays unset. The ratio is the quotient of the integer frame width by
        // the integer frame height.
        Camera.Size optimalPreviewSize = null;

        try {
            camcorderProfile = CamcorderProfile.get(cameraId,
                    quality);
        } catch (Exception e) {
            // A failed profile lookup ends the method here. cameraParams keeps its previous
            // preview size and camcorderProfile stays null.
            KonyApplication.yg()
                    .hmg(0, TAG,
                            "exception = " + e.toString());
            releaseCamera();
            resetState();
            return;
        }

        /**
         * If preffered preview size for video recording is available then
         * update the supported sizes to exclude preview sizes which has
         * height,width > preffered video preview size
         */
        if (KonyMain.zy >= 11) {
            // Only sizes no larger in area than the preferred video preview size are kept. For
            // example, with a 1280x720 preference the limit is 921600 pixels, so 1920x1080
            // (2073600) is removed and 640x480 stays.
            Camera.Size preferredPreviewSize = cameraParams.getPreferredPreviewSizeForVideo();
            if (preferredPreviewSize != null) {
                int maxSize = preferredPreviewSize.width
                        * preferredPreviewSize.height;

                for (Iterator<Camera.Size> iterator = supportedPreviewSizes.iterator(); iterator
                        .hasNext();) {
                    Camera.Size size = iterator.next();
                    if (size.width * size.height > maxSize) {
                        // The iterator's remove is used so the list can shrink during the loop
                        // without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
                // The profile's frame shape takes priority. The preferred preview size supplies
                // the ratio only when no profile is present.
                double ratio;
                if (camcorderProfile != null) {
                    ratio = camcorderProfile.videoFrameWidth
                            / camcorderProfile.videoFrameHeight;
                } else {
                    ratio = preferredPreviewSize.width
                            / preferredPreviewSize.height;
                }
                optimalPreviewSize = chooseSize(supportedPreviewSizes,
                        ratio, surfaceWidth, surfaceHeight);
            } else {
                if (camcorderProfile == null) {
                    optimalPreviewSize = null;
                } else {
                    optimalPreviewSize = chooseSize(supportedPreviewSizes,
                            camcorderProfile.videoFrameWidth
                                    / camcorderProfile.videoFrameHeight,
                            surfaceWidth, surfaceHeight);
                }
            }

        } else {
            if (camcorderProfile == null)
                optimalPreviewSize = null;
            else
                optimalPreviewSize = chooseSize(supportedPreviewSizes,
                        camcorderProfile.videoFrameWidth
                                / camcorderProfile.videoFrameHeight,
                        surfaceWidth, surfaceHeight);
        }

        // When chooseSize finds nothing, the camera keeps whatever preview size its parameters
        // already had.
        if (optimalPreviewSize != null) {
            KonyApplication.yg().hmg(0, TAG,
                            "preview size set is width = "
                                    + optimalPreviewSize.width + "x"
                                    + " height" + optimalPreviewSize.height);
            cameraParams.setPreviewSize(optimalPreviewSize.width,
                    optimalPreviewSize.height);
        }
    }

    /**
     * Build an accessibility string from the <em>a11yLabel</em> and
     * <em>a11yHint</em> entries of a table, with an optional text placed
     * between them.
     *
     * @param dict
     *            the table.
     * @param suffix
     *            the text appended after the label, or <code>null</code> if
     *            there is none.
     * @return the accessibility string, or <code>null</code> if
     *         <em>a11yHidden</em> is set.
     */
    private String buildAccessibilityText(LuaTable dict, String suffix) {
        // A null table yields an empty string, and a set a11yHidden yields null. Otherwise the
        // result is label, then suffix, then hint, with absent parts skipped: label "Record",
        // suffix " now" and no hint give "Record now". a11yHidden, when present, must be a
        // Boolean, and the label and hint must be Strings, or the casts throw.
        if (dict == null)
            return EMPTY_STRING;
        Object category = dict.getTable("a11yHidden");
        if (category != LuaNil.nil && (Boolean) category)
            return null;
        String result = EMPTY_STRING;
        category = dict.getTable("a11yLabel");
        if (category != LuaNil.nil)
            result = "" + (String) category;

        if (suffix != null)
            result += suffix;

        category = dict.getTable("a11yHint");
        if (category != LuaNil.nil)
            result += (String) category;
        return result;
    }

    /**
     * Tells the state listener about the failure with code 6, if one is set, then disables the
     * button and releases the recorder via resetState.
     */
    private void reportError() {
        if (stateListener != null) {
            stateListener.onStateChanged(6);
        }
        resetState();
    }

    /**
     * Release recorder.
     */
    private void releaseRecorder() {
        // reset and then release free the native recorder. The camera is locked again afterwards
        // because prepareRecorder unlocked it for the recorder's use. Without a recorder, the
        // camera lock is left untouched.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;

            /* Take camera lock back. */
            if (camera != null)
                camera.lock();
        }
    }

    /**
     * Sets up the recorder, swaps the button to its recording look, starts recording and the
     * timer, and sets recording only after all of that succeeds. A failure in preparing or
     * starting falls through to reportError, which releases the recorder and relocks the camera.
     */
    private void startRecording() {
        if (prepareRecorder()) {
            try {
                /* Update the record button for recording. */
                recordButton.setText(startText);
                recordButton.setAccessibilityLabel(stopText);
                if (recordingBackground != null) {
                    recordButton
                            .setFocusedState(recordingBackground);
                }
                // Without a recording skin, the button falls back to the shared default drawable
                // so no stale idle skin stays visible.
                if (recordingBackground != null) {
                    recordButton.setBackgroundDrawable(recordingBackground
                            .buildBackground());
                } else {
                    recordButton.setBackgroundDrawable(defaultDrawable);
                }
                /*
                 * start the media recorder and scheduler the timer.
                 */
                recorder.start();
                // The timer starts only after recorder.start returns, so elapsed ticks begin with
                // actual recording.
                startTimer();
                recording = true;
                return;
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, TAG,
                                "MediaRecorder.start() exception  = "
                                        + e.toString());
            }
        }
        reportError();
    }

    /**
     * Safe to call repeatedly: a null timer is skipped and the field always ends up null.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * The first tick of ElapsedTimerTask comes one second after the start and repeats every
     * second, until cancelTimer.
     */
    private void startTimer() {
        timer = new Timer();
        ElapsedTimerTask timerTask = new ElapsedTimerTask(this);
        timer.schedule(timerTask, 1000l, 1000l);
    }

    /**
     * Returns false when there is no camera or any setup step throws. The steps follow
     * MediaRecorder's required order: camera, sources, profile (which sets format and encoders),
     * output file, preview, limits, then prepare. Moving setProfile before the sources or
     * setOutputFile before setProfile makes the recorder throw. On failure a partly built recorder
     * may remain in the field, and reportError's resetState releases it.
     */
    private boolean prepareRecorder() {
        if (camera == null)
            return false;

        try {
            recorder = new MediaRecorder();

            // Step 1: Unlock and set camera to MediaRecorder
            camera.unlock();
            // The camera must be unlocked before MediaRecorder.setCamera, or the recorder cannot
            // take it. releaseRecorder locks it again.
            recorder.setCamera(camera);

            // Step 2: Set sources
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            // Audio and video sources must be set before setProfile, which chooses the output
            // format and encoders from camcorderProfile. A null profile here throws and makes this
            // method return false.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            // Step 3: Set a CamcorderProfile
            recorder.setProfile(camcorderProfile);

            KonyApplication.yg().hmg(0, TAG,
                    "Quality = " + quality + "fileFormat = "
                            + camcorderProfile.fileFormat
                            + " width x height ="
                            + camcorderProfile.videoFrameWidth + ""
                            + camcorderProfile.videoFrameHeight
                            + " videoCodec =" + camcorderProfile.videoCodec
                            + " videoBitRate = "
                            + camcorderProfile.videoBitRate
                            + " videoFrameRate = "
                            + +camcorderProfile.videoFrameRate
                            + " audioCodec =" + camcorderProfile.audioCodec
                            + " audioBitRate =" + camcorderProfile.audioBitRate
                            + " audioSampleRate =" + +camcorderProfile.audioSampleRate
                            + " no of audioChannels ="
                            + camcorderProfile.audioChannels);

            // Any other file format leaves the current MIME type, which is MP4 unless an earlier
            // 3GPP recording changed it.
            if (camcorderProfile.fileFormat == MediaRecorder.OutputFormat.THREE_GPP)
                outputMimeType = MIME_3GP;

            // The output location depends on both the profile's file format and outputType, the
            // same field that later selects how registerVideo publishes the file.
            outputFile = BitmapDecoder.createOutputFile(camcorderProfile.fileFormat, outputType);
            recorder.setOutputFile(outputFile.toString());
            recorder.setPreviewDisplay(getHolder().getSurface());
            // update recording duration if needed.
            if (this.maxDuration > 0) {
                KonyApplication.yg()
                        .hmg(0, TAG,
                                "video duration set in mili seconds  = "
                                        + maxDuration);
                // This only takes effect for positive values. Reaching the limit is reported
                // through the info listener registered below.
                recorder.setMaxDuration(maxDuration);
            }
            recorder.setOrientationHint(orientationHint);
            // Orientation tracking stops here so the orientation hint set just above stays fixed
            // for the whole recording.
            if (orientationListener != null)
                orientationListener.disable();
            recorder.setOnErrorListener(new RecorderErrorListener(this));
            recorder.setOnInfoListener(new RecorderInfoListener(this));
            recorder.prepare();
            return true;
        } catch (Exception e) {
            KonyApplication.yg().hmg(0, TAG,
                            "Exception : " + e.toString());
            return false;
        }
    }

    /**
     * The timer is stopped and the button disabled before the file is handed on. registerVideo
     * reports an empty file as an error, and resetState then releases the recorder and relocks the
     * camera. Any exception, including the checked ones rethrown from registerVideo, goes through
     * reportError instead.
     */
    private void stopRecording() {
        try {
            if (recorder != null)
                recorder.stop();
            cancelTimer();
            recordButton.setEnabled(false);
            registerVideo();
            resetState();
            recording = false;
        } catch (Exception e) {
            KonyApplication.yg()
                    .hmg(0, TAG,
                            "exception while stoping the media recorder , exception = "
                                    + e.toString());
            cancelTimer();
            reportError();
        }
    }

    /**
     * Leaves the view idle: the button stays disabled until applyCameraParameters restarts the
     * preview, the recorder is released, and orientation tracking stops until the next
     * surfaceCreated.
     */
    private void resetState() {
        recording = false;
        recordButton.setEnabled(false);
        releaseRecorder();
        resetOrientation();
        if (orientationListener != null)
            orientationListener.disable();
    }

    /*
     * Accessors used by the listener and timer classes.
     */
    static TitleLabel getLabelButton(VideoCaptureView view) {
        // Each static helper below gives the listener and timer classes access to one private
        // member of the given view, without making that member part of the public API.
        return view.labelButton;
    }

    static String buildAccessibilityTextFor(VideoCaptureView view, LuaTable dict, String suffix) {
        return view.buildAccessibilityText(dict, suffix);
    }

    static LuaTable getConfig(VideoCaptureView view) {
        return view.config;
    }

    static void reportErrorFor(VideoCaptureView view) {
        view.reportError();
    }

    static void setOrientation(VideoCaptureView view, int orientation) {
        view.orientation = orientation;
    }

    static void toggleRecordingFor(VideoCaptureView view) {
        view.toggleRecording();
    }

    static void stopRecordingFor(VideoCaptureView view) {
        view.stopRecording();
    }

    static void setOrientationHint(VideoCaptureView view, int orientationHint) {
        view.orientationHint = orientationHint;
    }

    static int getFacing(VideoCaptureView view) {
        return view.facing;
    }

    static int getOrientation(VideoCaptureView view) {
        return view.orientation;
    }

    static void cancelTimerFor(VideoCaptureView view) {
        view.cancelTimer();
    }

    /*
     * Hand the recorded file over to the result listener, registering it
     * with the media store first if so configured.
     */
    private void registerVideo() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Hands the finished file to resultListener as a URI, chosen by outputType. Type 1 inserts
        // a row into the external video media store, type 2 wraps the file path in a file URI, and
        // any other value passes null. An empty or missing file only reports an error and produces
        // no result. Every Throwable thrown inside is passed out unchanged through rethrow.
        try {
            if (outputFile == null || outputFile.length() < 1) {
                reportError();
                return;
            }
            Uri uri = null;

            switch (outputType) {
                case 1:
                    // The capacity of 5 matches the five entries put below. Their keys are built
                    // at runtime, and their values are a decoded text, outputMimeType, the file
                    // path and the frame dimensions.
                    ContentValues values = new ContentValues(5);
                    values.put(ReflectUtil.decode("", (short) (SeedProvider.seed() ^ 0x1f2c)),
                            TextDecoder.decode("", (short) (KeySource.seed() ^ 0xffffeb11),
                                    (short) (KeySource.seed() ^ 0xffffb71f)));

                    short base = (short) (KeySource.seed() ^ 0xffffc09d);
                    short shift = (short) (KeySource.seed() ^ 0xffffc74d);
                    // Each loop below maps every code point of its source through GlyphMapper,
                    // shifted by an offset that depends on its position and two seeds. The array
                    // sizes (11, 9, 5, 1, 10 and 23) cap how many code points each result may
                    // hold.
                    int[] codes = new int[11];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (base + count) + shift);
                        count++;
                    }
                    values.put(new String(codes, 0, count),
                            StringDecoder.decode("", (short) (RandomSource.seed() ^ 0x57ee)));

                    short base1 = (short) (RandomSource.seed() ^ 0x6394);
                    short shift1 = (short) (RandomSource.seed() ^ 0x7cd);
                    int[] codes1 = new int[9];
                    CodePointReader reader1 = new CodePointReader("");
                    int count1 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes1[count1] = mapper.fromIndex(mapper.toIndex(codePoint) - (count1 * shift1 ^ base1));
                        count1++;
                    }
                    values.put(new String(codes1, 0, count1), outputMimeType);

                    String path = outputFile.toString();
                    short base2 = (short) (MaskSource.seed() ^ 0x5403);
                    short shift2 = (short) (MaskSource.seed() ^ 0x69aa);
                    int[] codes2 = new int[5];
                    CodePointReader reader2 = new CodePointReader("");
                    int count2 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes2[count2] = mapper.fromIndex(base2 + count2 + mapper.toIndex(codePoint) - shift2);
                        count2++;
                    }
                    values.put(new String(codes2, 0, count2), path);

                    // Yields the frame width, a decoded separator and the frame height of the
                    // profile used for the recording.
                    StringBuilder builder = new StringBuilder()
                            .append(Integer.toString(camcorderProfile.videoFrameWidth));
                    short base3 = (short) (ShiftSource.seed() ^ 0xffffe1ef);
                    int[] codes3 = new int[1];
                    CodePointReader reader3 = new CodePointReader("");
                    int count3 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes3[count3] = mapper.fromIndex(base3 + base3 + count3 + mapper.toIndex(codePoint));
                        count3++;
                    }
                    String dimensions = builder.append(new String(codes3, 0, count3))
                            .append(Integer.toString(camcorderProfile.videoFrameHeight))
                            .toString();
                    short base4 = (short) (OffsetSource.seed() ^ 0xffffddc4);
                    int[] codes4 = new int[10];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes4[count4] = mapper.fromIndex((base4 ^ count4) + mapper.toIndex(codePoint));
                        count4++;
                    }
                    values.put(new String(codes4, 0, count4), dimensions);

                    Context appContext = KonyMain.getAppContext();
                    short base5 = (short) (NoiseSource.seed() ^ 0x48f4);
                    short shift5 = (short) (NoiseSource.seed() ^ 0x5f15);
                    int[] codes5 = new int[23];
                    CodePointReader reader5 = new CodePointReader("");
                    int count5 = 0;
                    while (reader5.hasNext()) {
                        int codePoint = reader5.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int index = mapper.toIndex(codePoint);
                        codes5[count5] = mapper.fromIndex(
                                (KeyTable.KEYS[count5 % KeyTable.KEYS.length] ^ base5 + base5 + count5 * shift5) + index);
                        count5++;
                    }
                    // The class is found by a name built at runtime. A no-argument method on it is
                    // then invoked on the application context, and its result is used as the
                    // ContentResolver for the insert.
                    Class<?> contextClass = Class.forName(new String(codes5, 0, count5));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method method = contextClass.getMethod(ReflectionUtil.decode("",
                            (short) (RandomSource.seed() ^ 0x372a), (short) (RandomSource.seed() ^ 0x49a4)),
                            parameterTypes);
                    Object resolver;
                    try {
                        method.setAccessible(true);
                        resolver = method.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause passes on the invoked method's own exception, not
                        // the reflective wrapper.
                        throw e.getCause();
                    }
                    // The insert result may be null, and it is passed to the result listener as it
                    // comes back.
                    uri = ((ContentResolver) resolver).insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    break;
                case 2:
                    uri = Uri.fromFile(outputFile);
                    break;
                default:
                    break;
            }
            // Success is always reported as true once the file is non-empty. The URI may still be
            // null for other output types.
            resultListener.onCaptureResult(true, uri);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single entry point for the record button's clicks, which reach it through ClickForwarder and
     * toggleRecordingFor.
     */
    private void toggleRecording() {
        if (recording)
            stopRecording();
        else
            startRecording();
    }

    private Drawable createBackground(int color) {
        return new PaintDrawable(color);
    }

    /**
     * Set a background for the record button when idle.
     *
     * @param background
     *            the background description.
     */
    public void setIdleBackground(SkinStyle background) {
        // A non-null skin is applied at once as both focused state and background. Null only
        // clears the field, and layoutContents then uses the default drawable.
        idleBackground = background;
        if (idleBackground != null) {
            recordButton.setFocusedState(idleBackground);
            recordButton.setBackgroundDrawable(background.buildBackground());
        }
    }

    /**
     * Set a background for the record button when recording.
     *
     * @param background
     *            the background description.
     */
    public void setRecordingBackground(SkinStyle background) {
        // Only stored here. startRecording applies it when recording begins.
        recordingBackground = background;
    }

    /**
     * Set the recording quality passed to {@link CamcorderProfile#get(int, int)}.
     *
     * @param quality
     *            the recording quality level.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public void readVideoSettings(LuaTable controlTable) {
        // The focus mode comes from a number in the table, truncated to int, and defaults to 1
        // when absent. That value selects the continuous video focus mode in applyFocusMode.
        Object category = controlTable.getTable(ActionTarget.FOCUS_MODE_KEY);
        focusMode = category != LuaNil.nil ? ((Double) category).intValue()
                : 1;
    }

    /**
     * While recording, pausing is skipped so the camera and recorder keep running.
     */
    @Override
    public void pauseIfIdle() {
        /* Do not interrupt recording. */
        if (!recording)
            super.pauseIfIdle();
    }

    @Override
    public String getWidgetType() {
        return TAG;
    }

    /**
     * Set the capture configuration.
     *
     * @param config
     *            the capture configuration.
     * @param accessibilityText
     *            the accessibility text for the label button.
     * @param facing
     *            whether back/front camera.
     */
    public void setCameraConfig(LuaTable config,
            String accessibilityText, int facing) {

        // The config is kept for helper classes, and the facing also goes to the label's
        // accessibility text.
        this.config = config;
        this.facing = facing;
        labelButton.setAccessibilityText(accessibilityText, facing);
    }

    @Override
    public void setButtonText(String text) {
        // Only the accessibility label changes here. The visible text comes from setIdleText and
        // setStartText.
        recordButton.setAccessibilityLabel(text);
    }

    /**
     * Set the text shown on the record button once recording starts.
     *
     * @param text
     *            the text to set.
     */
    public void setStartText(String text) {
        startText = text;
    }

    /**
     * Set the accessibility label of the record button once recording starts.
     *
     * @param text
     *            the text to set.
     */
    public void setStopText(String text) {
        stopText = text;
    }

    @Override
    public void layoutContents() {
        // Layout runs only once per view. Calling it again leaves existing children alone and
        // keeps them from being added twice.
        if (laidOut)
            return;

        /* The margin is the size of the wider border. */
        int width = 0;
        // The margin on all sides is the wider of the two borders. For example, border sizes 4 and
        // 6 give 6, a single border gives its own size, and no border gives 0.
        if (borderA != null && borderB != null) {
            width = borderA.getBorderSize() > borderB.getBorderSize() ? borderA
                    .getBorderSize() : borderB.getBorderSize();
        } else {
            if (borderA == null && borderB != null) {
                width = borderB.getBorderSize();
            } else if (borderA != null) {
                width = borderA.getBorderSize();
            }
        }
        containerParams.setMargins(width, width, width, width);
        applyBorder(borderA);
        /* Add the container to the preview. */
        container.addView(this, viewParams);

        /* add the overlay view. */
        if (overlayView != null) {
            // A View can have only one parent, so the overlay is detached from any earlier one
            // before it is added here.
            if (overlayView.getParent() != null)
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            container.addView(overlayView);
        }

        /*
         * Add the preview container followed by the button row. Reserve 85%
         * for the preview and 15% for the button row.
         */
        final float previewFactor = 0.85f;
        // The weights split the space along whichever axis applyOrientation sets to 0. With a 1000
        // px axis, the preview gets 850 px and the button row 150 px.
        containerParams.weight = previewFactor;
        final float controlFactor = 0.15f;
        rowParams.weight = controlFactor;

        /* Set things up for laying out the recorder button. */
        recordButton.setWeight(0.5f);
        recordButton.setLayoutGravity(Gravity.CENTER);
        recordButton.attachToContainer();
        if (idleBackground == null) {
            recordButton.setBackgroundDrawable(defaultDrawable);
        }

        // The record and label layout params are kept so applyOrientation can change them later.
        // It therefore needs to run after this method.
        recordParams = (LinearLayout.LayoutParams) recordButton
                .getContainer()
                .getLayoutParams();
        recordButton.setOnClickListener(new ClickForwarder(this));
        labelButton.setWeight(0.5f);
        labelButton.setContainerGravity(Gravity.CENTER);
        labelButton.attachToContainer();
        if (labelBackground == null) {
            labelButton.setBackgroundDrawable(labelDefaultBackground);
        }

        labelParams = (LinearLayout.LayoutParams) labelButton
                .getContainerView().getLayoutParams();
        buttonRow.addView(recordButton.getContainer());
        buttonRow.addView(labelButton.getContainerView());
        // The outer params here are the same object whose width and height applyOrientation sets.
        rootView.setLayoutParams(outerParams);
        rootView.addView(container, containerParams);
        rootView.addView(buttonRow, rowParams);
        laidOut = true;
    }

    /**
     * Reconfigures and restarts the preview. It does nothing without a camera or while recording.
     * The preview is stopped before setParameters and started afterwards, and the record button is
     * enabled only once the preview runs again.
     */
    @Override
    public void applyCameraParameters() {

        if (camera != null && !recording) {
            cameraParams = camera.getParameters();

            configurePreviewSize();

            applyFocusMode();

            // The first flash mode seen is stored in a static field shared by all TouchController
            // instances and is never overwritten.
            if (TouchController.defaultFlashMode == null) {
                TouchController.defaultFlashMode = cameraParams.getFlashMode();
            }
            if (this.previewMode != -1) {
                applyZoom();
            }
            if (zoomEnabled && zoomSupported) {
                // For example, with a 1080x1920 surface and minSize 100: halfSize = (1080-100)/2 =
                // 490. With initialZoom 10 and a zoom range of 0 to 30, circleSize = 100 +
                // 10*(490-100)/30 = 230.
                halfSize = Math.min(surfaceWidth, surfaceHeight);
                halfSize = (halfSize - minSize) / 2.0f;
                circleSize = (int) (minSize + initialZoom
                        * (halfSize - minSize) / (maxZoom - minZoom));
                KonyApplication.yg().hmg(0, TAG,
                                "Surface changed : width = " + surfaceWidth
                                        + " height = " + surfaceHeight
                                        + "  mCircleSize = " + circleSize
                                        + "  mMaxZoom = " + maxZoom
                                        + "  initialZoom = " + initialZoom);
            }
            if (KonyMain.zy >= 15) {
                if (cameraParams.isVideoStabilizationSupported())
                    cameraParams.setVideoStabilization(videoStabilization);
                else
                    KonyApplication.yg().hmg(0,
                                    TAG, "VideoStabilization is not supported ");
            } else {
                KonyApplication
                        .yg()
                        .hmg(0,
                                        TAG,
                                        "Vidoe stabilization property is supported from API level 15,"
                                                + "current device OS version is "
                                                + KonyMain.zy
                                                + "so videoStabilization is ignored");
            }

            if (previewRunning)
                camera.stopPreview();
            if (KonyMain.zy >= 9) {
                // This is the case when orientation is changed when preview is
                // already runnning.
                Activity activity = KonyMain.getActContext();
                // The display orientation is computed again only when the screen rotation differs
                // from the one recorded in displayRotation. A result of -1 leaves the camera's
                // orientation unchanged.
                if (activity != null
                        && activity.getWindowManager().getDefaultDisplay()
                                .getRotation() != displayRotation) {
                    // reset the display rotation for camera preview.
                    int displayOrientation = computeDisplayOrientation();
                    if (displayOrientation != -1)
                        camera.setDisplayOrientation(displayOrientation);
                }
            }
            camera.setParameters(cameraParams);
            camera.startPreview();
            previewRunning = true;
            recordButton.setEnabled(true);
        }
    }

    /**
     * Starts recording directly, without a button click. It has no effect while already recording.
     */
    public void startVideoCapture2() {
        KonyApplication
                .yg()
                .hmg(0, TAG,
                        "startVideoCapture() is caleld ");
        if (!recording)
            startRecording();
    }

    /**
     * Set a background for the label button.
     *
     * @param background
     *            the background description.
     */
    public void setLabelBackground(SkinStyle background) {
        labelBackground = background;
        // A null skin only clears the field. layoutContents then uses the yellow default
        // background.
        if (background != null) {
            labelButton.setNormalSkin(background);
            labelButton.setBackgroundDrawable(labelBackground.buildBackground());
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Clearing the callback detaches the drawable from any view that was using it before the
        // reference is dropped.
        if (labelDefaultBackground != null) {
            labelDefaultBackground.setCallback(null);
            labelDefaultBackground = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void applyOrientation(int orientation) {
        outerParams.width = LayoutParams.MATCH_PARENT;
        outerParams.height = LayoutParams.MATCH_PARENT;
        // Orientations 2 and 6 put the preview and the button row side by side, with the buttons
        // stacked and sharing the row's height. Orientation 7 stacks the preview over the button
        // row, with the buttons sharing its width. Any other value changes only the outer size.
        // requestedOrientation takes effect in the next surfaceCreated.
        switch (orientation) {
        case 6:
        case 2:
            super.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            containerParams.width = 0;
            rowParams.width = 0;
            containerParams.height = LayoutParams.MATCH_PARENT;
            rowParams.height = LayoutParams.MATCH_PARENT;
            buttonRow.setOrientation(LinearLayout.VERTICAL);
            recordParams.width = LayoutParams.MATCH_PARENT;
            labelParams.width = LayoutParams.MATCH_PARENT;
            recordParams.height = 0;
            labelParams.height = 0;
            rootView.setOrientation(LinearLayout.HORIZONTAL);
            break;
        case 7:
            super.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            containerParams.height = 0;
            rowParams.height = 0;
            containerParams.width = LayoutParams.MATCH_PARENT;
            rowParams.width = LayoutParams.MATCH_PARENT;
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            recordParams.width = 0;
            labelParams.width = 0;
            recordParams.height = LayoutParams.MATCH_PARENT;
            labelParams.height = LayoutParams.MATCH_PARENT;
            rootView.setOrientation(LinearLayout.VERTICAL);
            break;
        }
        rootView.invalidate();
    }

    /**
     * Milliseconds. A value of 0 or less records without a limit.
     */
    public void setMaxDuration(int millis) {
        this.maxDuration = millis;
    }

    /**
     * Set a text for the record button.
     *
     * @param text
     *            the text to set.
     */
    public void setIdleText(String text) {
        // Sets the visible button text. startRecording replaces it with startText once recording
        // begins.
        recordButton.setText(text);
    }

    @Override
    public void applyFocusMode() {
        if (cameraParams == null)
            return;
        // Support is checked with a substring match on the camera's raw list of focus modes.
        // Without that list, the focus mode is left unchanged.
        String supportedFocusModes = cameraParams
                .get("focus-mode-values");
        if (supportedFocusModes == null)
            return;
        String focus = null;
        // Continuous video focus is chosen only when focusMode is 1 and the device offers it.
        // Otherwise auto focus is used if available, or nothing changes.
        if (KonyMain.zy >= 9 && focusMode == 1
                && supportedFocusModes
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            KonyApplication.yg().hmg(0, TAG,
                            "focusMode =  FOCUS_MODE_CONTINUOUS_VIDEO");
            focus = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (supportedFocusModes
                .contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            focus = Camera.Parameters.FOCUS_MODE_AUTO;
            KonyApplication.yg().hmg(0, TAG,
                            "focusMode =  FOCUS_MODE_AUTO");
        }

        if (focus != null)
            cameraParams.setFocusMode(focus);
    }

    /**
     * Enable/disable video stabilization to the camera
     *
     * @param videoStabilization
     *            true for enabling and false for disabling.
     */
    public void setVideoStabilization(boolean videoStabilization) {
        // Stored only. applyCameraParameters applies it on the next preview restart, if the device
        // supports stabilization.
        this.videoStabilization = videoStabilization;
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // true hides the button row (GONE) and false shows it. A call with the current value does
        // nothing.
        if (controlsHidden != visible) {
            controlsHidden = visible;
            buttonRow.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        KonyApplication.yg().hmg(0, TAG,
                "surfaceChanged called ");
        super.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        KonyApplication.yg().hmg(0, TAG,
                        " surfaceCreated called ");
        // The stored orientation request is applied only when it is not -1. Orientation tracking
        // resumes for the next recording.
        super.surfaceCreated(holder);
        Activity activity = KonyMain.getActContext();
        if (activity != null && requestedOrientation != -1) {
            activity.setRequestedOrientation(requestedOrientation);
        }
        if (orientationListener != null)
            orientationListener.enable();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        KonyApplication.yg().hmg(0, TAG,
                        " surfaceDestroyed called ");
        // An active recording is stopped and its file handed on before the recorder is released,
        // so destroying the surface does not lose the clip.
        stopVideoCapture();
        resetState();
    }

    /**
     * Stops only when recording. In that case the file is handed to the result listener or an
     * error is reported.
     */
    public void stopVideoCapture() {
        KonyApplication.yg()
                .hmg(0, TAG,
                        "stopVideoCapture is called");
        if (recording)
            stopRecording();
    }

    @Override
    public void resetSettings() {
        // Returns the view's settings to their defaults, clears listeners and config, and stops
        // the timer. It leaves an active recorder in place.
        rootView.setVisibility(View.VISIBLE);
        this.previewMode = 4;
        this.setControlsVisible(false);
        this.displayRotation = -1;
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        this.zoomEnabled = false;
        this.touchListener = null;
        this.zoomListener = null;
        this.stateListener = null;
        recordButton.setFocusedState(null);
        if (defaultDrawable != null) {
            recordButton.setBackgroundDrawable(defaultDrawable);
        }
        recordingBackground = null;

        cancelTimer();
        labelButton.setText(EMPTY_STRING);
        recordingBackground = null;
        labelButton.setBackgroundDrawable(labelDefaultBackground);
        this.focusMode = 1;
        this.quality = UiConstants.QUALITY_DEFAULT;
        this.videoStabilization = false;
        this.maxDuration = -1;
        this.outputMimeType = MIME_MP4;
        this.orientation = -1;
        this.orientationHint = 0;
        this.camcorderProfile = null;
        this.recording = false;
        recordButton.setAccessibilityLabel(null);
        this.stopText = null;
        labelButton.setAccessibilityText(null, 1);
        this.config = null;
        this.facing = 1;

    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The stored orientation is cleared after the inherited handling, so helpers read -1 until
        // they set a new value.
        this.orientation = -1;
    }

    /* Throws a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site as an unchecked exception, so the compiler allows any
        // Throwable to pass out without a throws clause. The declared return type lets callers
        // write "throw rethrow(x)", which ends the path for flow analysis although the method
        // never returns.
        throw (T) thrown;
    }

}
