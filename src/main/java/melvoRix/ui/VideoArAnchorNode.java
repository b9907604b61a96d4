/*
 * Sceneform anchor node that plays a looping video on a detected AugmentedImage. The constructor
 * creates a MediaPlayer, either from a raw resource or from a file under the config base path
 * depending on app type. It routes the player's output to an ExternalTexture and starts an
 * asynchronous ModelRenderable load, handing results to RenderableCallback and errors to
 * ExceptionMapper. onRenderableReady and placeVideo then bind the texture, anchor a scaled child
 * node and start playback. Pause, resume and release control the player afterwards, and release
 * ends it for good.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ExternalTexture;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class VideoArAnchorNode extends AnchorNode {
    protected final static String EMPTY_STRING = "";
    /**
     * Static, so all instances share it, and each onRenderableReady call overwrites it.
     */
    private static ModelRenderable renderable;
    private MediaPlayer mediaPlayer;
    /**
     * Created with the node. Its surface receives the player's frames, and it is later bound to
     * the model material.
     */
    private ExternalTexture externalTexture = new ExternalTexture();
    private boolean released; // once release is called we do not want to execute or resume

    VideoArAnchorNode(Context context, AugmentedImage augmentedImage, Marker4 marker) {
        try {
            // App type 3 reads media from files under the config base path; every other type
            // resolves raw resources by identifier.
            int appType = KonyMain.getAppType();
            // Built once and reused as the type argument of both getIdentifier lookups.
            String resourceType = KeyTable.decodeKey("", (short) (KeyProviderA.getKey() ^ 0xffff9ccb));
            MediaPlayer player;
            if (appType != 3) {
                // Resources come from a no-argument method, named at run time, invoked
                // reflectively on the passed context.
                Class<?> resourcesClass = Class.forName(StringDecoder.decodeWithOffset("",
                        (short) (PcgRandom.getSeedValue() ^ 0xffffbfe6), (short) (PcgRandom.getSeedValue() ^ 0xffffa2ba)));
                Class[] paramTypes = new Class[0];
                Object[] args = new Object[0];
                short key = (short) (KeyVault.getCachedValue() ^ 0x2b72);
                int[] codePoints = new int[12];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int index = mapper.toIndex(codePoint);
                    // By Java precedence the added offset is the cycled key-table entry XOR (2*key
                    // + position).
                    codePoints[i] = mapper.fromIndex((KeyTable.keys[i % KeyTable.keys.length] ^ key + key + i) + index);
                    i++;
                }
                Method configMethod = resourcesClass.getMethod(new String(codePoints, 0, i), paramTypes);
                Object result;
                try {
                    configMethod.setAccessible(true);
                    result = configMethod.invoke(context, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Resources res = (Resources) result;
                String fileName = marker.getDescription();
                // A second reflective call supplies the String used as the package argument of
                // getIdentifier.
                Class<?> packageClass = Class.forName(KeyTable.decodeName("", (short) (SeedProvider.getSeed() ^ 0x631e)));
                Class[] paramTypes2 = new Class[0];
                Object[] args2 = new Object[0];
                Method configMethod2 = packageClass.getMethod(NameDecoder.decode("",
                        (short) (KeyVault.getCachedValue() ^ 0x5407), (short) (KeyVault.getCachedValue() ^ 0x769f)), paramTypes2);
                Object packageResult;
                try {
                    configMethod2.setAccessible(true);
                    packageResult = configMethod2.invoke(context, args2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The marker description names the video resource; MediaPlayer.create returns null
                // if the player cannot be created.
                player = MediaPlayer.create(context, res.getIdentifier(fileName, resourceType, (String) packageResult));
            } else {
                String basePath = AppResources.getConfig().getBasePath();
                StringBuilder sb = new StringBuilder().append(basePath);
                short key = (short) (KeySource.getKey() ^ 0x55e1);
                int[] codePoints = new int[1];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Each character index is raised by the key plus its position.
                    codePoints[i] = mapper.fromIndex(key + i + mapper.toIndex(codePoint));
                    i++;
                }
                // The file path joins the base path, a suffix built at run time and the marker
                // description.
                String string = sb.append(new String(codePoints, 0, i)).append(marker.getDescription()).toString();
                player = MediaPlayer.create(context, Uri.fromFile(new File(string)));
            }
            mediaPlayer = player;
            // Sending video to the external texture's surface is what lets the model material show
            // the frames.
            mediaPlayer.setSurface(externalTexture.getSurface());
            mediaPlayer.setLooping(true);

            // A second reflective lookup, this time on the application context, yields the
            // Resources and package name used to find the model resource.
            Context resourcesContext = KonyMain.getAppContext();
            short classKey = (short) (KeySource.getKey() ^ 0x6771);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the index is lowered by twice the key plus the position. With key 2,
                // position 3 subtracts 7.
                classChars[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classKey + classKey + classLength));
                classLength++;
            }
            Class<?> resourcesClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            short methodSalt = (short) (SaltProvider.getSalt() ^ 0xffff86c5);
            int[] methodChars = new int[12];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // The index is raised by three times the salt plus the position.
                methodChars[methodLength] = mapper.fromIndex(methodSalt + methodSalt + methodSalt + methodLength + mapper.toIndex(codePoint));
                methodLength++;
            }
            Method configMethod = resourcesClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
            Object result;
            try {
                configMethod.setAccessible(true);
                result = configMethod.invoke(resourcesContext, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Resources res = (Resources) result;

            Context packageContext = KonyMain.getAppContext();
            Class<?> packageClass = Class.forName(StringObfuscator.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffba74)));
            Class[] paramTypes2 = new Class[0];
            Object[] args2 = new Object[0];
            short packageKey = (short) (KeyProviderA.getKey() ^ 0xffffae3e);
            short packageOffset = (short) (KeyProviderA.getKey() ^ 0xffff8985);
            int[] packageChars = new int[14];
            CodePointReader packageReader = new CodePointReader("");
            int packageLength = 0;
            while (packageReader.hasNext()) {
                int codePoint = packageReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // The index is lowered by key plus position, then by the offset. With key 4,
                // offset 1 and position 3, it drops by 8.
                packageChars[packageLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (packageKey + packageLength) - packageOffset);
                packageLength++;
            }
            Method configMethod2 = packageClass.getMethod(new String(packageChars, 0, packageLength), paramTypes2);
            Object packageResult;
            try {
                configMethod2.setAccessible(true);
                packageResult = configMethod2.invoke(packageContext, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String packageName = (String) packageResult;
            // This resource id is only used when the app type is not 3.
            int resourceId = res.getIdentifier(ReflectionUtil3.decodeString("",
                    (short) (KeyVault.getCachedValue() ^ 0x76b5), (short) (KeyVault.getCachedValue() ^ 0x5624)), resourceType, packageName);
            ModelRenderable.Builder renderableBuilder;
            if (KonyMain.getAppType() != 3) {
                renderableBuilder = ModelRenderable.builder().setSource(context, resourceId);
            } else {
                String mediaPath = AppResources.getConfig().getBasePath();
                StringBuilder pathBuilder = new StringBuilder().append(mediaPath);
                short key = (short) (KeyProviderA.getKey() ^ 0xffffc7ab);
                int[] codePoints = new int[21];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codePoints[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.keys[i % KeyTable.keys.length] ^ key + i));
                    i++;
                }
                String filePath = pathBuilder.append(new String(codePoints, 0, i)).toString();
                // For app type 3 the model is read through a callable bound to this node and the
                // built file path.
                FileStreamCallable callable = new FileStreamCallable(this, filePath);
                renderableBuilder = ModelRenderable.builder().setSource(context, callable);
            }

            // Loading is asynchronous, so the constructor returns before any renderable exists.
            // Success goes to RenderableCallback and failure to ExceptionMapper.
            FutureUtils.handleExceptionally(RenderableFutureHelper.toRenderableFuture(
                    renderableBuilder.build(), new RenderableCallback(this, augmentedImage, context, marker)),
                    new ExceptionMapper(context));
        } catch (Throwable throwable) {
            // Any failure in the constructor, including reflection errors, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Gives the node the shared renderable and clears the frame-available listener so it stops
     * receiving callbacks. Exceptions are logged, not thrown.
     */
    private void attachRenderable(Node node, SurfaceTexture surfaceTexture) {
        try {
            node.setRenderable(renderable);
            externalTexture.getSurfaceTexture().setOnFrameAvailableListener(null);
        } catch (Exception e) {
            KonyApplication.yg().log(0, "", Log.getStackTraceString(e));
        }
    }
    /**
     * Static bridge so other classes can reach the private attachRenderable.
     */
    public static void attachRenderableTo(VideoArAnchorNode anchorNode, Node node, SurfaceTexture surfaceTexture) {
        anchorNode.attachRenderable(node, surfaceTexture);
    }

    /**
     * Static bridge to the private onRenderableReady, taking the loaded renderable.
     */
    public static void setupRenderableFor(VideoArAnchorNode anchorNode, AugmentedImage augmentedImage, Context context, Marker4 marker, ModelRenderable modelRenderable) {
        anchorNode.onRenderableReady(augmentedImage, context, marker, modelRenderable);
    }

    /**
     * Stores the renderable, binds the video texture to its material and places the video using
     * the marker's scale.
     */
    private void onRenderableReady(AugmentedImage augmentedImage, Context context, Marker4 marker, ModelRenderable modelRenderable) {
        this.renderable = modelRenderable;
        this.renderable.getMaterial().setExternalTexture(EMPTY_STRING, this.externalTexture);
        this.placeVideo(augmentedImage, context, marker.getScale());
    }

    /**
     * Anchors at the image centre and adds a child node turned 270 degrees about x. The child is
     * pushed along z by half the image extent times scale. With extentZ 0.2 and scale 1.5, the
     * offset is 0.15 and the height is 0.3; a 1920x1080 video then gets a width of about 0.533.
     */
    private void placeVideo(AugmentedImage image, Context context, double s) {
        float extentZ = image.getExtentZ();
        float scale = (float) s;
        setAnchor(image.createAnchor(image.getCenterPose()));
        Node node = new Node();
        Pose translation = Pose.makeTranslation(0.0f, 0.0f, 0.0f);
        node.setLocalRotation(Quaternion.axisAngle(new Vector3(1.0f, 0.0f, 0.0f), 270.0f));
        node.setLocalPosition(new Vector3(translation.tx(), translation.ty(), translation.tz() + (0.5f * image.getExtentZ()) * scale));
        node.setParent(this);

        float videoWidth = this.mediaPlayer.getVideoWidth();
        float videoHeight = this.mediaPlayer.getVideoHeight();

        node.setLocalScale(new Vector3((videoWidth / videoHeight) * extentZ * scale,
                extentZ * scale,
                1.0f));

        // A player not yet playing is started, and the renderable is left to ArFrameListener. A
        // player already playing gets the renderable set on the new node at once.
        if (!this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
            externalTexture.getSurfaceTexture().setOnFrameAvailableListener(
                    new ArFrameListener(this,node));
        } else {
            node.setRenderable(renderable);
        }
    }

    /**
     * Shows a long, centred toast with the error's localized message and returns null, which fits
     * a Function-style error handler.
     */
    private static Void showError(Context context, Throwable throwable) {
        Toast toast = Toast.makeText(context, new StringBuilder().append(throwable.getLocalizedMessage()).append(
                EMPTY_STRING).toString(), 1);
        toast.setGravity(17, 0, 0);
        toast.show();
        return null;
    }

    public static Void showErrorStatic(Context context, Throwable throwable) {
        return showError(context, throwable);
    }

    /**
     * Acts only on a playing player. A paused player is neither released nor marked released.
     */
    void releasePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            released = true;
        }
    }

    /**
     * Does nothing after release or while already playing.
     */
    void resumePlayback() {
        if (!released && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();

        }
    }

    /**
     * Does nothing after release or when not playing.
     */
    void pausePlayback() {
        if (!released && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}
