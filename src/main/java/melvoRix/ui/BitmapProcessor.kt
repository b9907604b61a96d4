package melvoRix.ui

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Object that manages bitmap pixel transformations
 * Uses parallel processing with Kotlin coroutines
 */
object BitmapProcessor {
    /**
     * Applies color range filter to a bitmap
     * Clamps pixel colors to be within min/max range
     * @param bitmap Source bitmap to process
     * @param minVector Minimum RGB values [R, G, B]
     * @param maxVector Maximum RGB values [R, G, B]
     * @return Filtered bitmap
     */
    fun applyColorRange(bitmap: Bitmap, minVector: FloatArray, maxVector: FloatArray): Bitmap {
        return applyPixelMap(bitmap, ColorRangeFilter(minVector, maxVector))
    }

    /**
     * Applies an [AlphaScaleFilter] built from [alphaRatio] to a bitmap
     * @param bitmap Source bitmap to process
     * @return Filtered bitmap
     */
    fun applyAlphaScale(bitmap: Bitmap, alphaRatio: Float): Bitmap {
        return applyPixelMap(bitmap, AlphaScaleFilter(alphaRatio))
    }

    /**
     * Transforms the pixels of a bitmap with a [ColorMatrixTask] built from [channelShift]
     * @param bitmap Source bitmap to process
     * @return New bitmap with the transformed pixels
     */
    fun applyChannelShift(bitmap: Bitmap, channelShift: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // config!! throws on a bitmap with no config. applyPixelMap falls back to ARGB_8888
        // instead.
        val result = Bitmap.createBitmap(width, height, bitmap.config!!)
        val pixelCount = width * height
        val pixels = IntArray(pixelCount)
        val buffer = IntArray(pixelCount)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // runBlocking waits for the task to finish. The output is taken from buffer, so any
        // entries the task leaves unset stay 0, which is fully transparent.
        runBlocking(block = ColorMatrixTask(height, width, channelShift, pixels, buffer))

        result.setPixels(buffer, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Applies a pixel transformation function to each pixel in parallel
     * Uses coroutines to process image rows concurrently
     * @param bitmap Source bitmap
     * @param pixelFunc Function to transform each pixel
     * @return New bitmap with transformed pixels
     */
    private fun applyPixelMap(bitmap: Bitmap, pixelFunc: Function1<Int, Int>): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val outputBitmap = Bitmap.createBitmap(
            width,
            height,
            bitmap.getConfig() ?: Bitmap.Config.ARGB_8888
        )

        // Split the rows by the number of processors
        val numProcessors = Runtime.getRuntime()
            .availableProcessors()
        val dispatcher = Dispatchers.Default
        // Integer division: 100 rows on 8 processors gives 12 rows per chunk with 4 rows left
        // over, and fewer rows than processors gives 0.
        val rowsPerThread = height / numProcessors

        // Process rows in parallel
        runBlocking(block = ParallelChunkRunner(height, rowsPerThread, dispatcher, width, pixels, pixelFunc))

        // pixels holds the transformed values in place, and the source bitmap is never written to.
        outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return outputBitmap
    }

    /**
     * Clamps a value between min and max
     */
    internal fun clamp(value: Int, min: Int, max: Int): Int {
        // If min is greater than max, the result is min: clamp(10, 200, 100) gives 200.
        return Math.max(min, Math.min(max, value))
    }

    /**
     * Converts float range to byte range (0-255)
     */
    internal fun floatToByte(value: Float): Int {
        // Truncates after scaling, so 0.5 gives 127, 1.2 gives 255 and -0.1 gives 0.
        return (value * 255).toInt().coerceIn(0, 255)
    }
}
