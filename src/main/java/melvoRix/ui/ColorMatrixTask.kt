package melvoRix.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutine body of BitmapProcessor.applyChannelShift: blurs each of the [height] rows of [input]
 * into [output] with [radius] (see blurRow), the rows side by side on the default dispatcher.
 */
internal class ColorMatrixTask(
    private val height: Int,
    private val width: Int,
    private val radius: Int,
    private val input: IntArray,
    private val output: IntArray
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (y in 0 until height) {
            scope.launch(Dispatchers.Default) { blurRow(y, width, height, radius, input, output) }
        }
    }
}
