package melvoRix.ui

/**
 * Returns the result of [CoroutineAsyncTask.doInBackground] for a copy of the given values.
 */
internal fun CoroutineAsyncTask.invokeCopy(args: Array<Any?>): Any? = doInBackground(*args)
