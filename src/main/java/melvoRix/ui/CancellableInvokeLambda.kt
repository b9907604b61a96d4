package melvoRix.ui

/**
 * Calls [onProgressUpdate] with the given values unless the task's job has
 * been cancelled.
 */
internal fun <Progress> CoroutineAsyncTask<*, Progress, *>.cancellableInvoke(args: Array<out Progress>) {
    if (job.isCancelled) {
        //don't emit again.
    } else {
        onProgressUpdate(*args)
    }
}
