/*
 * Casts the task's success result to AppUpdateInfo and forwards it, together with the stored
 * counter, argument and handler, to AppUpdateHandler.reportAppUpdateInfo.
 */
package melvoRix.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlin.jvm.internal.Ref

class AppUpdateSuccessListener(
    val intRef: Ref.IntRef,
    val argument: Any?,
    val owner: AppUpdateHandler
) :
    OnSuccessListener<Any?> {
    override fun onSuccess(appUpdateInfo: Any?) {
        AppUpdateHandler.reportAppUpdateInfo(intRef, argument, owner, appUpdateInfo as AppUpdateInfo)
    }
}
