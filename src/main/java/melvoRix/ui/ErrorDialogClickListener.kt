package melvoRix.ui

import android.content.DialogInterface

/**
 * Cancel listener of the Google Play services error dialog that SecurityProviderInstaller shows.
 */
internal class ErrorDialogClickListener(
    private val installer: SecurityProviderInstaller,
    private val errorCode: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        SecurityProviderInstaller.onDialogCancelled(installer, errorCode, dialog)
    }
}
