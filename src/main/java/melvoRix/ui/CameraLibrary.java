package melvoRix.ui;

import android.content.pm.PackageManager;

import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

/**
 * The camera namespace: whether the device has a camera, and a captured image's bytes released.
 * The Camera widget's library (NativeBridgeLibrary3) hands it the calls that need no widget.
 */
public class CameraLibrary extends JSLibrary {
    public static final String IS_CAMERA_AVAILABLE = "isCameraAvailable";
    public static final String RELEASE_RAW_BYTES = "releaseRawBytes";
    private static final String[] methods = {IS_CAMERA_AVAILABLE, RELEASE_RAW_BYTES};

    @Override
    public Object[] execute(String methodName, Object[] args) {
        String name = methodName.intern();
        if (Objects.equals(name, IS_CAMERA_AVAILABLE)) {
            PackageManager packageManager = KonyMain.getAppContext().getPackageManager();
            return new Object[]{packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)};
        } else if (Objects.equals(name, RELEASE_RAW_BYTES) && args != null && args.length > 0 && args[0] instanceof RawBytes) {
            ((RawBytes) args[0]).clear();
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.CAMERA_LOWER;
    }
}
