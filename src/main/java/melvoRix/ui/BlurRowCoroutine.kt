/*
 * Box-blurs row y of a row-major pixel array, reading only input and writing only row y of output.
 */
package melvoRix.ui

import android.graphics.Color

internal fun blurRow(
    y: Int, width: Int, height: Int, radius: Int,
    input: IntArray, output: IntArray
) {

    for (x in 0 until width) {
        var r = 0;
        var g = 0;
        var b = 0

        for (dy in -radius..radius) {
            for (dx in -radius..radius) {
                val ny = y + dy
                val nx = x + dx
                if (nx in 0..<width && ny in 0..<height) {
                    val pixel = input[ny * width + nx]
                    r += Color.red(pixel)
                    g += Color.green(pixel)
                    b += Color.blue(pixel)
                }
            }
        }
        // averaged over the whole kernel area, also at the image edges
        val area = (2 * radius + 1) * (2 * radius + 1)
        // For example, with radius 1 at corner (0,0) only 4 pixels are in bounds, so red values of
        // 90 each give 360 / 9 = 40. Alpha is not carried over, because Color.rgb builds an opaque
        // colour.
        val color = Color.rgb(r / area, g / area, b / area)
        output[y * width + x] = color
    }
}
