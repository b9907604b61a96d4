package melvoRix.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Process chunks in parallel
internal suspend fun CoroutineScope.runChunks(
    totalRows:    Int,
    chunkSize:    Int,
    dispatcher:   CoroutineDispatcher,
    cols:         Int,
    data:         IntArray,
    operation:    (Int) -> Int
): List<Unit> {
    val jobs = mutableListOf<Deferred<Unit>>()

    // Create a coroutine for each chunk of data
    for (start in 0 until totalRows step chunkSize) {
        val end = minOf(start + chunkSize, totalRows)
        // Launch each chunk transformation on the dispatcher
        val deferredResult = async(dispatcher) {
            // Transform the chunk's rows in place
            for (row in start until end) {
                for (col in 0 until cols) {
                    data[row * cols + col] = operation(data[row * cols + col])
                }
            }
        }
        jobs.add(deferredResult)
    }
    // Wait for all jobs to complete and return
    return jobs.awaitAll()
}

/**
 * Coroutine body of BitmapProcessor's pixel maps: [runChunks] over its arguments.
 */
internal class ParallelChunkRunner(
    private val totalRows: Int,
    private val chunkSize: Int,
    private val dispatcher: CoroutineDispatcher,
    private val cols: Int,
    private val data: IntArray,
    private val operation: (Int) -> Int
) : suspend CoroutineScope.() -> List<Unit> {
    override suspend fun invoke(scope: CoroutineScope): List<Unit> =
        scope.runChunks(totalRows, chunkSize, dispatcher, cols, data, operation)
}
