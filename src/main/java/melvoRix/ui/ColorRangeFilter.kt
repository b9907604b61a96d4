/*
 * Clamps a pixel's red, green and blue channels into per-channel ranges and keeps alpha unchanged.
 * The ranges are given as fractions and scaled to 0..255. As an (Int) -> Int, it is the per-pixel
 * function that BitmapProcessor.applyColorRange passes to applyPixelMap.
 */
package melvoRix.ui

import android.graphics.Color

/**
 * Function to filter pixels based on color range
 */
internal class ColorRangeFilter(private val minRGB: FloatArray, private val maxRGB: FloatArray) : (Int) -> Int {
    fun mapColorRange(pixel: Int): Int {
        val red = Color.red(pixel)
        val green = Color.green(pixel)
        val blue = Color.blue(pixel)
        // Both arrays need at least three entries. Example: minRGB[0] = 0.2 scales to 51, so a red
        // of 30 becomes 51. If a min is above its max, clamp returns the min.
        val clampedRed = BitmapProcessor.clamp(red, BitmapProcessor.floatToByte(minRGB[0]), BitmapProcessor.floatToByte(maxRGB[0]))
        val clampedGreen = BitmapProcessor.clamp(green, BitmapProcessor.floatToByte(minRGB[1]), BitmapProcessor.floatToByte(maxRGB[1]))
        val clampedBlue = BitmapProcessor.clamp(blue, BitmapProcessor.floatToByte(minRGB[2]), BitmapProcessor.floatToByte(maxRGB[2]))
        val alpha = Color.alpha(pixel)
        return Color.argb(alpha, clampedRed, clampedGreen, clampedBlue)
    }

    override fun invoke(pixel: Int): Int {
        return mapColorRange(pixel)
    }
}
