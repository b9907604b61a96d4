/*
 * Exposes the Media namespace to scripts: createInstance builds a MediaPlayerController from the
 * script's arguments, and execute dispatches each named call to that object after checking that
 * args[0] is one.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.util.Objects;

/**
 * The Media class: a MediaPlayerController for the script's source, played, paused, stopped,
 * sought and released.
 */
public class MediaLibrary extends JSLibrary {
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String STOP = "stop";
    public static final String SEEK = "seek";
    public static final String RELEASE = "release";
    public static final String SET_CALLBACKS = "setCallbacks";
    /**
     * The names getMethods reports; execute matches methodName against these same constants.
     */
    private static final String[] methods = {PLAY, PAUSE, STOP, SEEK, RELEASE, SET_CALLBACKS};

    @Override
    public Object createInstance(Object[] args, long jsObject) {
        return new MediaPlayerController(args, jsObject);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // A null, empty or foreign first argument raises LuaError 100 before any dispatch happens.
        if (args == null || args.length < 1 || !(args[0] instanceof MediaPlayerController)) {
            throw new LuaError(100, VmContextHolder.MEDIA, methodName + " takes a Media object first");
        }
        MediaPlayerController media = (MediaPlayerController) args[0];
        String name = methodName.intern();
        if (Objects.equals(name, PLAY)) {
            // play gets args[1] truncated toward zero, for example 2.9 gives 2; without a numeric
            // args[1] it gets 1.
            media.play(args.length > 1 && args[1] instanceof Double ? ((Double) args[1]).intValue() : 1);
        } else if (Objects.equals(name, PAUSE)) {
            media.pause();
        } else if (Objects.equals(name, STOP)) {
            media.stop();
        } else if (Objects.equals(name, SEEK)) {
            // Unlike play, seek has no default and raises LuaError 101 when no number follows the
            // media object.
            if (args.length < 2 || !(args[1] instanceof Double)) {
                throw new LuaError(101, VmContextHolder.MEDIA, "seek takes a position");
            }
            media.seekTo(((Double) args[1]).intValue());
        } else if (Objects.equals(name, RELEASE)) {
            media.release();
        } else if (Objects.equals(name, SET_CALLBACKS)) {
            // Absent trailing arguments reach setCallbacks as null, so a script can pass only the
            // first callback.
            media.setCallbacks(args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null, args.length > 3 ? args[3] : null);
        }
        // Every branch, and any unrecognised method name, returns null to the script.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.MEDIA;
    }
}
