/*
 * Saves a widget's raw bytes to a file in app storage on a worker thread and hands the outcome
 * back through arrays shared with whoever created the task. run() calls dispatch with a fixed
 * selector. dispatch builds a timestamp and picks a storage root, falling back to the first entry
 * of a storage-directory list. It then joins root, app label and either the given name or the
 * timestamp into a path, creates the directory, replaces any existing file and writes the bytes.
 * Results go into index 0 of the shared arrays, and the LuaBridge lock is notified so a thread
 * waiting on it can read them.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class WidgetCacheTask implements Runnable {
    /**
     * File name used in place of the timestamp when non-null.
     */
    final String fileNameSuffix;
    final LuaWidget widget;
    /**
     * Only index 0 is written, and only when the new file is created; otherwise the caller's
     * initial value stays.
     */
    final Boolean[] resultFlags;
    /**
     * Index 0 receives the full file path once the write step is reached, even if creation or
     * writing failed; an exception before that leaves it unset.
     */
    final String[] resultPaths;

    /**
     * The arrays are kept by reference, so writes made on the worker thread are seen by the
     * creator; each needs at least one element.
     */
    WidgetCacheTask(String fileNameSuffix, LuaWidget widget, Boolean[] resultFlags, String[] resultPaths) {
        this.fileNameSuffix = fileNameSuffix;
        this.widget = widget;
        this.resultFlags = resultFlags;
        this.resultPaths = resultPaths;
    }

    // Writes the widget's bytes to a file under the app's storage path while holding the shared lock,
    // then wakes up the waiting thread. Only the matching selector does any work.
    private Object dispatch(int selector, Object... args) {
        // A selector whose remainder is not 4237 returns at once, without locking or notifying.
        if (selector % (MersenneTwisterRandom.key() ^ 0xda93f36f) != 4237) {
            return null;
        }
        // The whole save runs inside this monitor, and the notify at the end needs the same
        // monitor held, which is why it sits inside the block.
        synchronized (LuaBridge.getLock()) {
            // Captured once so a timestamp-based file name reflects when the task ran.
            Date now = new Date();
            short dateKey = (short) (RandomSource.key() ^ 0x71c3);
            short dateOffset = (short) (RandomSource.key() ^ 0x1e6e);
            int[] patternChars = new int[19];
            CodePointIterator patternIterator = new CodePointIterator("");
            int patternLength = 0;
            // Builds the date pattern one code point at a time into a fixed 19-slot buffer, so the
            // decoded pattern must fit in 19 characters.
            while (patternIterator.hasNext()) {
                int codePoint = patternIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                patternChars[patternLength] = decoder.encode(dateKey + patternLength + decoder.decode(codePoint) - dateOffset);
                patternLength++;
            }
            String datePattern = new String(patternChars, 0, patternLength);
            // The timestamp is computed even when a file name was supplied and will not be used.
            String timestamp = new SimpleDateFormat(datePattern).format(now);
            try {
                String appLabel = NativeBridge.getAppLabel(KonyMain.getAppContext());
                String storagePath = StoragePaths.externalDir(new Object[0]);
                // With no primary storage directory, a debug line is logged and the first entry of
                // the storage-directory list is used instead.
                if (storagePath == null) {
                    short tagKey = (short) (MersenneTwisterRandom.key() ^ 0xffffe45d);
                    int[] tagChars = new int[16];
                    CodePointIterator tagIterator = new CodePointIterator("");
                    int tagLength = 0;
                    while (tagIterator.hasNext()) {
                        int codePoint = tagIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        tagChars[tagLength] = decoder.encode(tagKey + tagKey + tagLength + decoder.decode(codePoint));
                        tagLength++;
                    }
                    String tag = new String(tagChars, 0, tagLength);
                    short messageKey = (short) (MessageKeySource.key() ^ 0x503f);
                    int[] messageChars = new int[67];
                    CodePointIterator messageIterator = new CodePointIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        messageChars[messageLength] = decoder.encode((messageKey ^ messageLength) + decoder.decode(codePoint));
                        messageLength++;
                    }
                    Log.d(tag, new String(messageChars, 0, messageLength));
                    LuaTable storagePaths = StoragePaths.storageDirs(new Object[0]);
                    // A null or empty list throws, which the catch below logs; neither result
                    // array is written in that case.
                    if (storagePaths == null || storagePaths.size() <= 0) {
                        short errorKey = (short) (KeyProviderA.key() ^ 0xffffed40);
                        short errorStep = (short) (KeyProviderA.key() ^ 0xffffdefc);
                        int[] errorChars = new int[70];
                        CodePointIterator errorIterator = new CodePointIterator("");
                        int errorLength = 0;
                        while (errorIterator.hasNext()) {
                            int codePoint = errorIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int decoded = decoder.decode(codePoint);
                            errorChars[errorLength] = decoder.encode((KeyTable.entries[errorLength % KeyTable.entries.length] ^ errorKey + errorKey + errorLength * errorStep) + decoded);
                            errorLength++;
                        }
                        String errorMessage = new String(errorChars, 0, errorLength);
                        throw new Exception(errorMessage);
                    }
                    storagePath = (String) storagePaths.list.get(0);
                }
                // The directory is the storage root, a decoded separator, the app label and a
                // decoded suffix, in that order.
                StringBuilder directoryBuilder = new StringBuilder().append(storagePath)
                        .append(ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.key() ^ 0xffffca49),
                        (short) (MersenneTwisterRandom.key() ^ 0xffffd9b1))).append(appLabel);
                short directoryKey = (short) (RandomSource.key() ^ 0x1509);
                int[] directorySuffixChars = new int[1];
                CodePointIterator directorySuffixIterator = new CodePointIterator("");
                int directorySuffixLength = 0;
                while (directorySuffixIterator.hasNext()) {
                    int codePoint = directorySuffixIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    directorySuffixChars[directorySuffixLength] = decoder.encode(decoder.decode(codePoint) - (directoryKey + directoryKey + directoryKey + directorySuffixLength));
                    directorySuffixLength++;
                }
                String directory = directoryBuilder.append(new String(directorySuffixChars, 0, directorySuffixLength)).toString();
                StringBuilder pathBuilder = new StringBuilder().append(directory);
                String fileName = this.fileNameSuffix;
                // A null name falls back to the timestamp, so two unnamed saves in the same
                // formatted instant share a path.
                StringBuilder namedPathBuilder = pathBuilder.append(fileName != null ? fileName : timestamp);
                short fileKey = (short) (PcgRandom.key() ^ 0xffffe763);
                short fileStep = (short) (PcgRandom.key() ^ 0xffffe8e9);
                int[] fileSuffixChars = new int[4];
                CodePointIterator fileSuffixIterator = new CodePointIterator("");
                int fileSuffixLength = 0;
                while (fileSuffixIterator.hasNext()) {
                    int codePoint = fileSuffixIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    fileSuffixChars[fileSuffixLength] = decoder.encode((fileSuffixLength * fileStep ^ fileKey) + decoder.decode(codePoint));
                    fileSuffixLength++;
                }
                // The final path is directory, then name, then a decoded suffix of up to four
                // characters.
                String filePath = namedPathBuilder.append(new String(fileSuffixChars, 0, fileSuffixLength)).toString();
                File directoryFile = new File(directory);
                // The mkdirs result is ignored; a failure to create the directory shows up later
                // when the file is created.
                if (!directoryFile.exists()) {
                    directoryFile.mkdirs();
                }
                // Wraps the widget in a script object and reads its raw bytes with argument 0.
                RawBytes bytes = ((BitmapSource) KonyJSVM.createJSObject(StringDecoder.decodeWithShift("",
                        (short) (MersenneTwisterRandom.key() ^ 0xffffd78d)), new Object[]{widget})).getRawBytes(0);
                KonyFile file = new KonyFile(filePath, 0L);
                // Any earlier file at this path is removed first, so each run replaces rather than
                // keeps old content.
                if (file.exists()) {
                    file.delete(true);
                }
                if (file.createNewFile()) {
                    // The write result is the only value ever stored in the flag.
                    this.resultFlags[0] = file.write(bytes, true);
                }
                this.resultPaths[0] = filePath;
            } catch (Throwable e) {
                KonyLogger logger = KonyApplication.yg();
                short tagKey = (short) (PcgRandom.key() ^ 0xfffff1b6);
                int[] tagChars = new int[16];
                CodePointIterator tagIterator = new CodePointIterator("");
                int tagLength = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    tagChars[tagLength] = decoder.encode(decoder.decode(codePoint) - (tagKey + tagLength));
                    tagLength++;
                }
                logger.log(2, new String(tagChars, 0, tagLength), Log.getStackTraceString(e));
            }
            // Reached after success or a caught failure alike, so a waiting thread is woken even
            // when the save failed.
            LuaBridge.getLock().notify();
            return null;
        }
    }

    /**
     * Public entry point; the extra args are passed on but dispatch does not read them.
     */
    public Object operator(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public void run() {
        // Runs the save with a fixed selector and no extra arguments.
        dispatch(35047);
    }
}
