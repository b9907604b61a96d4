/*
 * Reports a cancelled dialog to the manager's resultCallback as a LuaTable holding the stored
 * requestCode and statusCode 2002. It then clears the activity-result listener for that request
 * code on the current KonyMain context.
 */
package melvoRix.ui

import android.content.DialogInterface
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.vm.LuaTable

/**
 * Dialog cancel listener for Google Play Services
 */
class CancelDialogListener(private val requestCode: Int, private val callbackProvider: GooglePlayServiceManager) : DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        val result = LuaTable()
        result.map["requestCode"] = requestCode
        result.map["statusCode"] = 2002
        CommonUtil.Bv(result, callbackProvider.resultCallback)
        val context = KonyMain.getActContext() as KonyMain
        context.registerActivityResultListener(requestCode, null)
    }
}
