/*
 * Runnable that blurs one bitmap with the owner's processor and hands the result to a callback. It
 * then advances the owner's state counter and releases the processor.
 */
package melvoRix.ui;

import android.graphics.Bitmap;

class BlurTask implements Runnable {
    final VulkanWrapper owner;
    final Bitmap bitmap;
    final float radius;
    final BitmapCallback callback;

    BlurTask(VulkanWrapper vulkanWrapper, Bitmap bitmap2, float radius2, BitmapCallback bitmapCallback) {
        this.owner = vulkanWrapper;
        this.bitmap = bitmap2;
        this.radius = radius2;
        this.callback = bitmapCallback;
    }

    @Override
    public void run() {
        VulkanWrapper.getProcessor(this.owner).configureInputAndOutput(this.bitmap, 2);
        Bitmap tempBitmap = VulkanWrapper.getProcessor(this.owner).blur(this.radius, 0);
        this.callback.onBitmapReady(tempBitmap);
        // The state cycles through 0 to mode-1; with mode 3, state 2 becomes (2+1)%3 = 0. A mode
        // of zero would throw ArithmeticException.
        VulkanWrapper.setState(this.owner, (VulkanWrapper.getState(this.owner) + 1) % VulkanWrapper.getMode(this.owner));
        VulkanWrapper.getProcessor(this.owner).cleanup();
        VulkanWrapper.available = false;
    }
}
