package melvoRix.ui

/**
 * Returns the result of [CoroutineAsyncTask.doInBackground] for a copy of the given values.
 */
internal fun <Params, Result> CoroutineAsyncTask<Params, *, Result>.invokeCopy(args: Array<out Params>): Result = runInBackground(*args)
