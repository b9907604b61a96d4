package melvoRix.ui

import com.solvavo.android.KonyApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 **********************************************************************************
 * Description: Class to implement coroutine variant of AsyncTask
 *
 ***********************************************************************************
 */
abstract class CoroutineAsyncTask<Params, Progress, Result> {

    private val TAG = "CoroutineAsyncTask"
    internal lateinit var job: Job

    // Override this method to perform a computation on a background thread.
    protected abstract fun doInBackground(vararg params: Params): Result

    internal fun runInBackground(vararg params: Params): Result = doInBackground(*params)

    // Override this method to receive result on the UI thread after background computation finishes.
    protected open fun onPostExecute(result: Result) {

    }

    // Override this method to react when cancel() has cancelled the job.
    protected open fun onCancelled() {

    }

    // Runs on the UI thread before doInBackground(Params...).
    protected open fun onPreExecute() {

    }

    // Runs on the UI thread after publishProgress(Progress...) is invoked.
    // The specified values are the values passed to publishProgress(Progress...).
    open fun onProgressUpdate(vararg values: Progress) {

    }

    // This method can be invoked from doInBackground(Params...) to publish updates on the UI thread
    // while the background computation is still running.
    protected fun publishProgress(vararg progress: Progress) {
        CoroutineScope(Dispatchers.Main).launch {
            onProgressUpdate(*progress)
        }
    }

    // It signifies whether the job is complete or not; true if the task was never executed.
    fun isFinished(): Boolean {
        val isFinished: Boolean
        if (this::job.isInitialized) {
            isFinished = job.isCompleted
        } else {
            KonyApplication.yg().hmg(2, TAG, "lateinit property job has not been initialized")
            isFinished = true
        }
        return isFinished
    }

    // Calling cancel() attempts to cancel the execution. Invokes onCancelled().
    fun cancel() {
        try {
            if (this::job.isInitialized) {
                job.cancel()
                onCancelled()
            } else {
                KonyApplication.yg().hmg(2, TAG, "lateinit property job has not been initialized")
            }
        } catch (e: IllegalStateException) {
            KonyApplication.yg().hmg(2, TAG, e.message)
        }
    }

    // Function to execute the task.
    fun execute(vararg params: Params) {
        job = CoroutineScope(Dispatchers.Main).launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
            onPostExecute(result)
        }
    }
}
