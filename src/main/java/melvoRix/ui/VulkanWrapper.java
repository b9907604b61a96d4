/*
 * Wraps a Vulkan image processor. The static block tries once per class load to load the native
 * vulkan_wrapper library, logging rather than failing if it is missing. Each constructor tries to
 * create a processor and records the outcome in the shared static available flag. processAsync
 * starts a new thread running BlurTask with the bitmap, radius and callback, or returns without
 * calling the callback when available is false. The static accessors expose the private processor,
 * state and mode to same-package code.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.filters.VulkanImageProcessor;

public class VulkanWrapper {
    private static final String LOG_TAG = "VulkanFactoryWrapper";
    /**
     * Static, so the most recently constructed wrapper decides availability for every instance.
     */
    public static boolean available = false;
    public static boolean libraryLoaded=false;
    private VulkanImageProcessor processor = null;
    private int state = 0;
    /**
     * Starts at 2, while state starts at 0; only state has a setter.
     */
    private int mode = 2;
    private static final String[] EFFECT_NAMES = {"blur", "brightness", "colourClamp"};


    static {
        if(!libraryLoaded)
            try {
                System.loadLibrary("vulkan_wrapper");
                libraryLoaded=true;
            } catch (Exception | UnsatisfiedLinkError e) {
                KonyApplication.yg().log(2, LOG_TAG, "unable load vulkan_wrapper library");
            }
    }

    public VulkanWrapper(Context context) {

        try {
            processor = new VulkanImageProcessor(context);
            // If the processor constructor throws, processor stays null and available is cleared.
            available = true;
        } catch (Exception e) {
            available = false;
            KonyApplication.yg().log(2, LOG_TAG, "unable to intialize  vulkan Context");
        }
    }

    static void setState(VulkanWrapper wrapper, int state) {
        wrapper.state = state;
    }

    static VulkanImageProcessor getProcessor(VulkanWrapper wrapper) {
        return wrapper.processor;
    }

    static int getState(VulkanWrapper wrapper) {
        return wrapper.state;
    }

    static int getMode(VulkanWrapper wrapper) {
        return wrapper.mode;
    }

    public void processAsync(Bitmap bitmap,float radius, BitmapCallback bitmapCallback) {
        // The lock covers only the availability check and the thread start; the blur itself runs
        // on the new thread.
        synchronized (this){
            if (!available)
                return;
            new Thread(new BlurTask(this,bitmap,radius,bitmapCallback)).start();
        }

    }


}
