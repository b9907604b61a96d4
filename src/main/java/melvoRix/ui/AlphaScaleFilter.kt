package melvoRix.ui

import android.graphics.Color

/**
 * Pixel function that scales a pixel's alpha by [alphaRatio] and keeps its colour.
 */
internal class AlphaScaleFilter(private val alphaRatio: Float) : (Int) -> Int {
    override fun invoke(pixel: Int): Int {
        val alpha = (Color.alpha(pixel) * alphaRatio).toInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(pixel), Color.green(pixel), Color.blue(pixel))
    }
}
