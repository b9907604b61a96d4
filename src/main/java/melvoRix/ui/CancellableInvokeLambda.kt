package melvoRix.ui

/**
 * Calls [onProgressUpdate] with the given values unless the task's job has
 * been cancelled.
 */
internal fun CoroutineAsyncTask.cancellableInvoke(args: Array<Any?>) {
    if (job.isCancelled) {
        //don't emit again.
    } else {
        onProgressUpdate(*args)
    }
}
