/*
 * Wraps an Android MediaPlayer as a script object. The constructor loads a file or URL source and
 * starts asynchronous preparation; after that, play, pause, seekTo, stop and release drive the
 * player. Starting playback asks for audio focus, registers a receiver and starts a once-a-second
 * progress timer; stop, errors and release all go through reset, which undoes these. The prepared,
 * preparing, paused and stopRequested flags choose which branch play and onPrepared take: after a
 * stop, play re-prepares and onPrepared starts playback. Script callbacks arrive as messages with
 * what set to 1, and static accessors expose private fields to other classes in the package.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Timer;

public class MediaPlayerController extends KonyJSObject implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
   private static String ON_PREPARED_TAG = "MediaServer-onPrepared";
   private static String ON_COMPLETE_TAG = "MediaServer-onComplete";
   private static String ON_ERROR_TAG = "MediaServer-OnError";
   /**
    * Null only after release; most public methods check it so that calls on a released controller
    * do nothing.
    */
   private MediaPlayer player;
   /**
    * Static, so it is shared by all controllers and overwritten by each construction whose source
    * opens.
    */
   private static Context appContext;
   private static String LOG_TAG = "MediaServer";
   /**
    * Set by onPrepared and cleared by reset; position, duration, seekTo, pause, stop and starting
    * playback all require it.
    */
   private boolean prepared;
   /**
    * True from a successful prepareAsync call until onPrepared; play ignores requests during this
    * window.
    */
   private boolean preparing;
   private AudioFocusHelper audioFocusHelper;
   /**
    * Marks a pause so that resuming through startPlayback neither registers the receiver again nor
    * creates a second progress timer.
    */
   private boolean paused;
   /**
    * Set by stop and consumed by onPrepared: it lets play re-prepare a stopped player and tells
    * onPrepared to start playback once the player is ready.
    */
   private boolean stopRequested;
   private static final int TYPE_FILE = 1;
   private static final int TYPE_URL = 2;
   /**
    * The source type before parsing, for an unsupported source object, and after release.
    */
   private static int TYPE_NONE = -1;
   private KonyFile mediaFile;
   private String mediaUrl;
   private int sourceType;
   /**
    * The last requested volume, stored unclamped; the player itself receives the value clamped to
    * the range 0 through 1.
    */
   private float volume;
   private static String DURATION_KEY = "duration";
   private static String IS_PLAYING_KEY = "isPlaying";
   private static String DATA_KEY = "data";
   private static String VOLUME_KEY = "volume";
   /**
    * focusHeld, focusLost and wasPlaying are written only through the static setters, except that
    * abandonAudioFocus also clears focusHeld.
    */
   private boolean focusHeld;
   private boolean focusLost;
   private boolean wasPlaying;
   /**
    * The callbacks stay null until setCallbacks replaces them; only LuaNil.nil suppresses a
    * dispatched message.
    */
   Object prepareCallback;
   Object completeCallback;
   Object errorCallback;
   /** The script's function told the play position every second while playing. */
   Object progressCallback = LuaNil.nil;
   /**
    * Non-null while a progress task may be scheduled; cancelTimer cancels it and clears the field.
    */
   private Timer progressTimer;
   private boolean focusRequested;
   private AudioManager.OnAudioFocusChangeListener focusListener;
   /**
    * Created on the first registration and kept across resets, so later registrations reuse the
    * same receiver and filter; only release drops them.
    */
   private MediaReceiver receiver;
   private IntentFilter receiverFilter;

   public MediaPlayerController(Object[] source, long jsObject) {
      this.player = null;
      this.audioFocusHelper = null;
      this.prepared = false;
      this.preparing = false;
      this.paused = false;
      this.stopRequested = false;
      this.mediaFile = null;
      this.mediaUrl = null;
      this.sourceType = TYPE_NONE;
      this.volume = 1.0F;
      this.repeatCount = 1;
      this.focusRequested = false;
      this.focusListener = null;
      this.receiver = null;
      this.receiverFilter = null;
      this.prepareCallback = null;
      this.completeCallback = null;
      this.errorCallback = null;
      this.progressTimer = null;
      this.player = new MediaPlayer();
      // The listeners are attached before parseSource starts preparation, so that onPrepared and
      // onError for that preparation reach this object.
      this.player.setOnPreparedListener(this);
      this.player.setOnCompletionListener(this);
      this.player.setOnErrorListener(this);
      // When the source can't be opened, the rest of the setup is skipped: no script object is
      // bound, the volume isn't applied and audioFocusHelper stays null.
      if (this.parseSource(source)) {
         this.setJSObject(jsObject);
         // Stream type 3 is AudioManager.STREAM_MUSIC.
         this.player.setAudioStreamType(3);
         this.setVolume(this.volume);
         appContext = KonyMain.getAppContext();
         this.audioFocusHelper = new AudioFocusHelper(appContext);
      }

   }

   /**
    * Static accessors like this one give other classes in the package read and write access to the
    * controller's private state.
    */
   static boolean getWasPlaying(MediaPlayerController controller) {
      return controller.wasPlaying;
   }

   /**
    * Only the first element is read. A KonyFile selects file mode and a String selects URL mode;
    * any other value leaves TYPE_NONE, so openSource returns false.
    */
   private boolean parseSource(Object[] source) {
      Object value = source[0];
      if (value instanceof KonyFile) {
         this.sourceType = TYPE_FILE;
         this.mediaFile = (KonyFile)value;
      }

      if (value instanceof String) {
         this.sourceType = TYPE_URL;
         this.mediaUrl = (String)value;
      }

      return this.openSource(this.sourceType);
   }

   /**
    * Runs a ProgressTask at once and then every 1000 ms on the timer's own thread, until
    * cancelTimer cancels it.
    */
   private void startProgressTimer() {
      this.progressTimer = new Timer();
      ProgressTask task = new ProgressTask(this);
      this.progressTimer.schedule(task, 0L, 1000L);
   }

   /**
    * Reports 0 before preparation completes or after release; otherwise it takes the player's
    * duration passed through CommonUtil.yg.
    */
   private Double getDuration() {
      int duration = 0;
      if (this.player != null && this.prepared) {
         duration = this.player.getDuration();
      }

      return new Double((double)CommonUtil.yg(duration));
   }

   static Double durationOf(MediaPlayerController controller) {
      return controller.getDuration();
   }

   /**
    * The focus listener is created lazily, which lets abandonAudioFocus tell whether focus was
    * ever requested; the helper's answer is kept in focusRequested.
    */
   private boolean requestFocus() {
      if (this.focusListener == null) {
         this.createFocusListener();
      }

      this.focusRequested = this.audioFocusHelper.requestFocus(this.focusListener, 3, 1);
      return this.focusRequested;
   }

   static boolean isFocusHeld(MediaPlayerController controller) {
      return controller.focusHeld;
   }

   /**
    * Returns the stored unclamped volume, for example 1.5 after setTable with 1.5, or 0 once the
    * controller is released.
    */
   private Double getVolume() {
      double currentVolume = 0.0D;
      if (this.player != null) {
         currentVolume = (double)this.volume;
      }

      Double result = new Double(currentVolume);
      return result;
   }

   static void setWasPlaying(MediaPlayerController controller, boolean wasPlaying) {
      controller.wasPlaying = wasPlaying;
   }

   private void createFocusListener() {
      this.focusListener = new AudioFocusListener2(this);
   }

   /**
    * preparing is set only after prepareAsync returns, so a failed call leaves the flags unchanged
    * before the exception is logged and rethrown.
    */
   private void prepare() throws IllegalStateException {
      try {
         this.player.prepareAsync();
         this.preparing = true;
      } catch (IllegalStateException e) {
         KonyApplication.yg().hmg(0, LOG_TAG, "MediaPlayer-Prepared in an Illegal State");
         throw e;
      }

   }

   static MediaPlayer playerOf(MediaPlayerController controller) {
      return controller.player;
   }

   /**
    * Does nothing until the player is prepared, and returns without starting if focus is refused.
    * The receiver and the progress timer are set up only for a fresh start, not for a resume from
    * pause.
    */
   private void startPlayback() throws IllegalStateException {
      if (this.player != null && this.prepared) {
         try {
            this.focusRequested = this.requestFocus();
            if (!this.focusRequested) {
               return;
            }

            if (!this.paused) {
               this.registerReceiver();
               this.startProgressTimer();
            }

            // A repeat count of 0 means zero plays, so the player is stopped and reset instead of
            // started.
            if (this.repeatCount == 0) {
               this.stop();
               return;
            }

            this.player.start();
            this.paused = false;
         } catch (IllegalStateException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, "MediaPlayer-Prepared in an Illegal State");
            throw e;
         }
      }
   }

   /**
    * Clearing the field after cancel lets a later start create a fresh Timer, because a cancelled
    * Timer can't schedule new tasks.
    */
   private void cancelTimer() {
      if (this.progressTimer != null) {
         this.progressTimer.cancel();
      }

      this.progressTimer = null;
   }

   /**
    * Sends the callback as a message with what set to 1 and no data; LuaNil.nil means no callback,
    * so nothing is sent.
    */
   private void dispatchCallback(Object callback) {
      if (callback != LuaNil.nil) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = callback;
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }

   /**
    * Reports false after release instead of touching a null player.
    */
   private boolean isPlayingNow() {
      return this.player != null ? this.player.isPlaying() : false;
   }

   static boolean isFocusLost(MediaPlayerController controller) {
      return controller.focusLost;
   }

   static void resumePlayback(MediaPlayerController controller) {
      controller.startPlayback();
   }

   /**
    * Rewinds to 0 and replays through play, which starts only when the player is prepared and
    * idle, as it is after a completion.
    */
   private void restart(int count) {
      if (this.player != null && this.prepared) {
         this.player.seekTo(0);
         this.play(count);
      }

   }

   /**
    * The receiver and filter are built once and then reused. A method resolved at run time is
    * invoked on appContext with the receiver and the filter as its two arguments. An
    * InvocationTargetException is unwrapped to its cause, and any Throwable leaves unchecked
    * through rethrow.
    */
   private void registerReceiver() {
      try {
         if (this.receiver == null) {
            this.receiver = new MediaReceiver(this);
            this.receiverFilter = new IntentFilter(ActionDecoder.decode("", (short) (SeedSource.seed() ^ 0xffffce09), (short) (SeedSource.seed() ^ 0xffffd738)));
         }

         Context context = appContext;
         MediaReceiver currentReceiver = this.receiver;
         IntentFilter filter = this.receiverFilter;
         // The framework call is looked up and invoked reflectively.
         Class<?> contextClass = Class.forName(KeyTable.decode("", (short) (SaltSource.seed() ^ 0x2c7a)));
         Class<?>[] parameterTypes = new Class<?>[2];
         short key = (short) (ConstantSourceK.seed() ^ 0x1f36);
         int[] codes = new int[33];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            codes[length] = decoder.encodeChar(decoder.decodeChar(codePoint) - (key + key + length));
            length++;
         }
         parameterTypes[0] = Class.forName(new String(codes, 0, length));
         parameterTypes[1] = Class.forName(StringDecoderB2.decode("", (short) (SeedSource.seed() ^ 0xffffd12f)));
         Object[] args = {currentReceiver, filter};
         Method method = contextClass.getMethod(StringDecoderB2.decodeAlt("", (short) (ConstantSourceK.seed() ^ 0x316f)), parameterTypes);
         try {
            method.setAccessible(true);
            method.invoke(context, args);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Clamps only the value handed to the player, so -0.2 becomes 0 and 1.5 becomes 1, while the
    * field keeps the raw value; nothing changes after release.
    */
   private void setVolume(float value) {
      double requested = (double)value;
      float clamped = value;
      if (requested > 1.0D) {
         clamped = 1.0F;
      }

      if (requested < 0.0D) {
         clamped = 0.0F;
      }

      if (this.player != null) {
         this.volume = value;
         this.player.setVolume(clamped, clamped);
      }

   }

   static boolean isPrepared(MediaPlayerController controller) {
      return controller.prepared;
   }

   static void setFocusRequested(MediaPlayerController controller, boolean focusRequested) {
      controller.focusRequested = focusRequested;
   }

   static void setFocusLost(MediaPlayerController controller, boolean focusLost) {
      controller.focusLost = focusLost;
   }

   /**
    * A null receiver means nothing was registered, so the method returns early. Otherwise
    * appContext is given the receiver through a method resolved at run time. Any Exception,
    * including an unwrapped cause, is logged and swallowed so reset can finish, and other
    * Throwables leave through rethrow. The receiver field isn't cleared, so the next registration
    * reuses it.
    */
   private void unregisterReceiver() {
      try {
         try {
            MediaReceiver currentReceiver = this.receiver;
            if (currentReceiver == null) {
               return;
            }

            Context context = appContext;
            // The framework call is looked up and invoked reflectively.
            Class<?> contextClass = Class.forName(ClassNameDecoder.decode("", (short) (ConstantKeys.seed() ^ 0xffffb6ce), (short) (ConstantKeys.seed() ^ 0xffffb968)));
            Class<?>[] parameterTypes = new Class<?>[1];
            short key = (short) (XorKeyProviderA.seed() ^ 0x6b96);
            short offset = (short) (XorKeyProviderA.seed() ^ 0xd);
            int[] codes = new int[33];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharDecoder decoder = CharDecoder.of(codePoint);
               codes[length] = decoder.encodeChar(decoder.decodeChar(codePoint) - (key + length) + offset);
               length++;
            }
            parameterTypes[0] = Class.forName(new String(codes, 0, length));
            Object[] args = {currentReceiver};
            Method method = contextClass.getMethod(MethodNameDecoder.decode("", (short) (SeedSource.seed() ^ 0xffffd07d)), parameterTypes);
            try {
               method.setAccessible(true);
               method.invoke(context, args);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         } catch (Exception e) {
            KonyApplication.yg().hmg(0, LOG_TAG, StringDecoderD.decodeString("", (short) (XorKeyProviderA.seed() ^ 0x6d12), (short) (XorKeyProviderA.seed() ^ 0x7f72)));
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static int positionOf(MediaPlayerController controller) {
      return controller.getPosition();
   }

   static void postPosition(MediaPlayerController controller, Object callback, int position) {
      controller.sendPosition(callback, position);
   }

   static String getLogTag() {
      return LOG_TAG;
   }

   static void setFocusHeld(MediaPlayerController controller, boolean focusHeld) {
      controller.focusHeld = focusHeld;
   }

   static float volumeOf(MediaPlayerController controller) {
      return controller.volume;
   }

   /**
    * Resets before notifying, so the error callback sees a controller that is no longer prepared.
    * The error text goes in the bundle under key0 and is null for an unrecognized code.
    */
   private void sendError(Object callback, String error) {
      this.reset();
      if (callback != LuaNil.nil) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = callback;
         Bundle bundle = new Bundle(0);
         bundle.putSerializable("key0", error);
         message.setData(bundle);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }

   /**
    * Pausing leaves the timer and receiver in place; the paused flag tells the next startPlayback
    * not to add them again.
    */
   public void pause() {
      if (this.player != null && this.prepared && this.player.isPlaying()) {
         this.player.pause();
         this.paused = true;
      }

   }

   /**
    * Besides stopping, it sets stopRequested, so the next play re-prepares the stopped player and
    * onPrepared then starts it.
    */
   public void stop() {
      if (this.player != null && this.prepared) {
         this.player.stop();
         this.stopRequested = true;
         this.reset();
      }

   }

   /**
    * Resets first because reset acts only while player is non-null, which lets the timer, focus
    * and receiver be released before the player is dropped; nulling player afterwards turns later
    * calls into no-ops.
    */
   public void release() {
      if (this.player != null) {
         this.reset();
         this.player.release();
         this.sourceType = TYPE_NONE;
         this.mediaFile = null;
         this.mediaUrl = null;
         this.focusListener = null;
         this.receiver = null;
         this.receiverFilter = null;
         this.player = null;
      }

   }

   /**
    * Ignored until the player is prepared; the position is converted with CommonUtil.tg before
    * seeking.
    */
   public void seekTo(int position) {
      if (this.player != null && this.prepared) {
         position = CommonUtil.tg(position);
         this.player.seekTo(position);
      }

   }

   /**
    * Ignored during preparation. After a stop it stores count and re-prepares, leaving onPrepared
    * to start playback; when prepared and idle it starts directly; otherwise, such as after an
    * error reset with no stop, it does nothing. A count of -1 repeats forever and n above 1 plays
    * n times: play(3) completes once, restarts at 2, completes, restarts at 1 and ends after the
    * third completion.
    */
   public void play(int count) {
      if (this.player != null && !this.preparing) {
         try {
            if (!this.prepared && this.stopRequested) {
               this.repeatCount = count;
               this.prepare();
            } else if (this.prepared && !this.player.isPlaying()) {
               this.repeatCount = count;
               this.startPlayback();
            }
         } catch (IllegalStateException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, "MediaPlayer Started in IllegalState");
            this.sendError(this.errorCallback, "MediaPlayer Started in IllegalState");
         }
      }

   }

   /**
    * Ignored after release.
    */
   public void setCallbacks(Object prepareCallback, Object completeCallback, Object errorCallback) {
      if (this.player != null) {
         this.prepareCallback = prepareCallback;
         this.completeCallback = completeCallback;
         this.errorCallback = errorCallback;
      }

   }

   /**
    * A null callback is stored as LuaNil.nil, the value sendPosition treats as no callback.
    */
   public void setProgressCallback(Object callback) {
      this.progressCallback = callback != null ? callback : LuaNil.nil;
   }

   /**
    * The key must be a String, or the cast throws. isPlaying, volume, data and duration are
    * computed from the current state; data gives the KonyFile or the URL according to source type,
    * or null when neither is set. Other keys go to the superclass.
    */
   public Object getTable(Object key) {
      String name = ((String)key).intern();
      if (Objects.equals(name, IS_PLAYING_KEY)) {
         return this.isPlayingNow();
      }

      if (Objects.equals(name, VOLUME_KEY)) {
         return this.getVolume();
      }

      if (Objects.equals(name, DATA_KEY)) {
         if (this.sourceType == TYPE_FILE) {
            return this.mediaFile;
         }

         if (this.sourceType == TYPE_URL) {
            return this.mediaUrl;
         }

         return null;
      }

      if (Objects.equals(name, DURATION_KEY)) {
         return this.getDuration();
      }

      return super.getTable(key);
   }

   /**
    * The completion callback fires on every pass, before the repeat decision. A count of -1
    * restarts indefinitely and a count above 1 is decremented and restarted; otherwise playback
    * ends with the player still prepared.
    */
   public void onCompletion(MediaPlayer mediaPlayer) {
      KonyApplication.yg().hmg(0, LOG_TAG, ON_COMPLETE_TAG + " OnPlayBackCompleted");
      this.dispatchCallback(this.completeCallback);
      if (this.repeatCount == -1) {
         this.restart(-1);
      } else if (this.repeatCount > 1) {
         --this.repeatCount;
         this.restart(this.repeatCount);
      }

   }

   /**
    * The what codes match MediaPlayer's MEDIA_ERROR_* constants. Any other code yields null, which
    * is still sent to the error callback but isn't logged, and extra is ignored. Returning true
    * tells MediaPlayer the error is handled, so onCompletion isn't called for it.
    */
   public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      String error = null;
      if (what == -1004) {
         error = "MEDIA_ERROR_IO";
      }

      if (what == -110) {
         error = "MEDIA_ERROR_TIMED_OUT";
      }

      if (what == 100) {
         error = "MEDIA_ERROR_SERVER_DIED";
      }

      if (what == -1010) {
         error = "MEDIA_ERROR_UNSUPPORTED";
      }

      if (what == 1) {
         error = "MEDIA_ERROR_UNKNOWN";
      }

      if (what == -1007) {
         error = "MEDIA_ERROR_MALFORMED";
      }

      this.sendError(this.errorCallback, error);
      if (error != null) {
         KonyApplication.yg().hmg(0, LOG_TAG, ON_ERROR_TAG + " " + error);
      }

      return true;
   }

   /**
    * Clearing resetting here re-arms reset for the next stop or error. Playback starts by itself
    * only when stopRequested is set, so the first preparation after construction waits for play.
    */
   public void onPrepared(MediaPlayer mediaPlayer) throws IllegalStateException {
      KonyApplication.yg().hmg(0, LOG_TAG, ON_PREPARED_TAG + " Media Prepared Listener called");
      this.prepared = true;
      this.preparing = false;
      this.resetting = false;

      try {
         if (this.stopRequested) {
            this.stopRequested = false;
            this.startPlayback();
         }
      } catch (IllegalStateException e) {
         KonyApplication.yg().hmg(0, LOG_TAG, "MediaPlayer-started in an Illegal State");
         throw e;
      }

   }

   /**
    * Throws any Throwable without wrapping it and without a throws clause, because the unchecked
    * cast to T is erased at run time. The return type lets callers write throw rethrow(t), so the
    * compiler treats that path as ending.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * A null listener means focus was never requested, so there is nothing to abandon.
    */
   private void abandonAudioFocus() {
      if (this.focusListener != null) {
         this.audioFocusHelper.abandonFocus(this.focusListener);
         this.focusRequested = false;
         this.focusHeld = false;
      }

   }

   /**
    * Reports 0 until the player is prepared; otherwise it takes the current position passed
    * through CommonUtil.yg.
    */
   private int getPosition() {
      int position = 0;
      if (this.player != null && this.prepared) {
         position = this.player.getCurrentPosition();
      }

      return CommonUtil.yg(position);
   }

   /**
    * A file is given to the player as a file descriptor from a FileInputStream and a URL as a
    * string; both then start prepareAsync. Each caught exception, including an
    * IllegalStateException from prepare, is logged and turned into false, and the stream is passed
    * to CommonUtil.kv in finally.
    */
   private boolean openSource(int type) {
      MediaPlayer mediaPlayer = this.player;
      if (mediaPlayer != null && type != TYPE_NONE) {
         FileInputStream stream = null;
         try {
            if (type == TYPE_FILE) {
               File file = this.mediaFile.getFile();
               stream = new FileInputStream(file);
               this.player.setDataSource(stream.getFD());
               this.prepare();
               CommonUtil.kv(stream);
            } else if (type == TYPE_URL) {
               mediaPlayer.setDataSource(this.mediaUrl);
               this.prepare();
            } else {
               return false;
            }

            return true;
         } catch (FileNotFoundException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, e.getMessage());
            return false;
         } catch (IllegalStateException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, "MediaPlayer-started in an Illegal State");
            return false;
         } catch (IllegalArgumentException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, "Illegal Argument Passed to create,File/URL is not  valid");
            return false;
         } catch (IOException e) {
            KonyApplication.yg().hmg(0, LOG_TAG, e.getMessage());
            return false;
         } finally {
            CommonUtil.kv(stream);
         }
      }

      return false;
   }

   /**
    * Blocks repeated reset calls until onPrepared clears it after the next preparation.
    */
   private boolean resetting;
   /**
    * The number of plays left: -1 means repeat forever, and 0 makes startPlayback stop instead of
    * start.
    */
   private int repeatCount;

   /**
    * Acts once per preparation cycle, so a second call before onPrepared does nothing. It restores
    * repeatCount to 1 and releases the timer, focus and receiver, but it doesn't stop the player
    * itself; stop does that before calling it.
    */
   public void reset() {
      if (this.player != null && !this.resetting) {
         this.prepared = false;
         this.preparing = false;
         this.paused = false;
         this.resetting = true;
         this.repeatCount = 1;
         this.cancelTimer();
         this.abandonAudioFocus();
         this.unregisterReceiver();
      }
   }

   /**
    * Works like dispatchCallback but attaches the position under key0 and sets hideProgress to
    * true.
    */
   private void sendPosition(Object callback, int position) {
      if (callback != LuaNil.nil) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = callback;
         Bundle bundle = new Bundle(2);
         bundle.putSerializable("key0", position);
         bundle.putSerializable("hideProgress", true);
         message.setData(bundle);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }

   /**
    * Only the volume key is handled; other keys are dropped without reaching the superclass. The
    * == comparison works because interning the key yields the same instance as the literal held in
    * VOLUME_KEY. A value that isn't a Double throws ClassCastException, and LuaNil.nil is ignored.
    */
   public void setTable(Object key, Object value) {
      if (((String)key).intern() == VOLUME_KEY) {
         if (value != LuaNil.nil) {
            this.setVolume(((Double)value).floatValue());
         }
      }
   }
}
