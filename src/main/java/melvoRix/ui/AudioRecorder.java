/*
 * Records microphone audio as MPEG-4 with AAC for a script-side object and reports outcomes
 * through optional onSuccess and onFailure script callbacks. The constructor takes the target file
 * and the callbacks from the script arguments. startRecording checks permission, takes audio
 * focus, renames the file on first use, then configures and starts the recorder. stopRecording
 * stops it and passes a new file object to onSuccess. Permission, focus, setup and recorder errors
 * go through fireFailure, which resets the recorder and gives up focus unless that was already
 * done. release has to be the last call, since it nulls the recorder.
 */
package melvoRix.ui;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioRecorder extends KonyJSObject  implements MediaRecorder.OnErrorListener {
    private static final String TAG = "MediaRecorder";
    private static final String ERROR_TAG  = "MediaRecorder-Error";
    private MediaRecorder recorder      = null;
    private AudioFocusHelper focusHelper = null;
    /**
     * True only between a successful start() and the next stop(); it blocks a second start and a
     * stop on a recorder that never started.
     */
    private boolean recording           = false;
    /**
     * Set once resetRecorder has run and cleared on each start, so two resets in a row, as in
     * stopRecording followed by release, run only once.
     */
    private boolean released        = false;
    /**
     * Stays null until the first start fills it from the renamed output file; later starts reuse
     * it and do not rename again.
     */
    private String outputPath       = null;
    private File outputFile       = null;
    Object onSuccess  =  null;
    Object onFailure     = null;
    private  boolean focusGranted = false;
    private AudioManager.OnAudioFocusChangeListener focusListener = null;

    /**
     * params[0] must be a KonyFile; an empty array or another type makes this constructor throw
     * after the recorder is already created.
     */
    public AudioRecorder(Object[] params, long jsObjRef) {
        this.setJSObject(jsObjRef);
        recorder = new MediaRecorder();
        recorder.setOnErrorListener(this);
        parseArgs(params);
        outputFile = ((KonyFile)params[0]).getFile();
        focusHelper = new AudioFocusHelper(KonyMain.getAppContext());
    }

    // resets the recorder unless it is missing or already reset
    private void resetRecorder() {
        if (this.recorder != null && !this.released){
            abandonAudioFocus();
            this.recorder.reset();
            this.released = true;
        }
    }

    /**
     * Queues a what=1 Message holding the callback, with the file under key0, on the handler from
     * KonyMain.wg(), so the callback runs later on that handler's thread; a LuaNil.nil callback
     * sends nothing.
     */
    private void fireSuccess(Object callback, KonyFile args) {
        if (callback!= LuaNil.nil) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle b = new Bundle(0);
            b.putSerializable("key0", args);
            msg.setData(b);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);

        }
    }

    private void fireFailure(Object callback, String err) {
        // The reset comes before the nil check, so a failed start does not leave the recorder
        // configured or audio focus held even when no onFailure is set.
        resetRecorder();
        if (callback!= LuaNil.nil) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle b = new Bundle(0);
            b.putSerializable("key0", err);
            msg.setData(b);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }

    private void parseArgs(Object[] params) {
        if(params.length > 1) {
            Object arg1 = params[1];
            if (arg1 != null && arg1 instanceof LuaTable){
                LuaTable optionsTable  = (LuaTable) arg1;
                onSuccess = optionsTable.getTable("onSuccess");
                onFailure = optionsTable.getTable("onFailure");
            }
        }
    }

    private boolean requestAudioFocus() {
        // The listener is created once and reused, so abandonFocus later gets the same object that
        // was registered.
        if (focusListener == null) {
            createFocusListener();
        }
        focusGranted = focusHelper.requestFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return focusGranted;
    }

    private void abandonAudioFocus() {
        if(focusListener != null) {
            focusHelper.abandonFocus(focusListener);
            focusGranted = false;
        }
    }

    private void createFocusListener() {
        focusListener  = new AudioFocusChangeHandler(this);
    }

    static void setFocusGranted(AudioRecorder audioRecorder, boolean granted) {
        audioRecorder.focusGranted = granted;
    }

    private  String getExtension(String path){
        String extension = "";
        // For example, "rec.m4a" gives "m4a", while "rec." and ".hidden" give "" because the dot
        // must be neither the first nor the last character.
        int i = path.lastIndexOf('.');
        if (i > 0 && i < path.length() - 1) {
            extension = path.substring(i+1);
        }
        return extension;
    }

    // gives the file the given extension and renames it on disk
    private String renameWithExtension(File file, String type) {
        if(file != null) {
            String outputPathWithExtension = null;
            String fileName = file.toString();
            String oldExt = getExtension(fileName);
            if(Objects.equals(oldExt, "")) {
                // File has no extension
                outputPathWithExtension = file + "." + type;
            } else {
                // File already has an extension, replace it
                outputPathWithExtension = file.toString().replaceFirst(Pattern.quote("." + oldExt) +"$", Matcher.quoteReplacement("." + type));
            }
            if(file.renameTo(new File(outputPathWithExtension))) {
                return outputPathWithExtension;
            } else {
                return null;
            }
        }
        return null;
    }

    public void stopRecording() {
        if(recorder != null && recording) {
            recorder.stop();
            // The success value is a new kony.io.File object built by the script VM around
            // outputPath.
            KonyFile finalFile = (KonyFile) KonyJSVM.createJSObject("kony.io.File", new Object[]{new File(outputPath)});
            fireSuccess(onSuccess, finalFile);
            recording = false;
            resetRecorder();
        }
    }

    public void startRecording() {
        try {
                // Any exception from the permission check counts as a denial: onFailure fires and
                // no recording is tried.
                PermissionManager.checkGroupOrRequest(256, "denied");
        }  catch (Exception e) {
            KonyApplication.yg().log(0, TAG, "Permission Denied");
            fireFailure(onFailure, "PermissionDenied");
            return;
        }
        if(recorder != null && !recording) {
            boolean reqFocus = requestAudioFocus();
            if(reqFocus) {
                try {
                    if(outputPath == null) {
                        outputPath = renameWithExtension(outputFile, "");
                    }
                    // Reset returns the recorder to its initial state, since MediaRecorder needs
                    // source before format, and format before output file and encoder, then
                    // prepare before start; calls out of that order show up as the
                    // IllegalStateException below.
                    recorder.reset();
                    // Cleared so that the next stop or failure runs resetRecorder again.
                    released = false;
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setOutputFile(outputPath);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.prepare();
                    recorder.start();
                    recording = true;
                } catch (IOException e) {
                    fireFailure(onFailure, e.getMessage());
                } catch (IllegalStateException e) {
                    fireFailure(onFailure, "Recorder started in Illegal State");
                }
            } else {
                fireFailure(onFailure, "Record Focus not Granted");
            }

        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        String msg = null;
        KonyApplication.yg().log(0, TAG, "MediaRecorder-Error Media Error Listener called");
        // Only server-died and unknown errors reach onFailure; any other code is just logged.
        if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
            msg = "MEDIA_ERROR_SERVER_DIED";
        }
        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
            msg = "MEDIA_RECORDER_ERROR_UNKNOWN";
        }
        if(msg != null) {
            fireFailure(onFailure, msg);
        }
    }

    public void release() {
        if(this.recorder != null) {
            // A recording in progress is stopped first, so onSuccess still fires with what was
            // recorded; once the recorder is null, later start and stop calls do nothing beyond
            // the permission check.
            if(recording) {
                stopRecording();
            }
            resetRecorder();
            recorder.release();
            focusListener = null;
            recorder = null;
            outputFile = null;
        }
    }
}
