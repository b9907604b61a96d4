/*
 * Opens the system contact picker and registers a ResultListener under request code 0, so that the
 * chosen contact reaches the given callback.
 */
package util;

import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class Contacto {
	private static final int PICK_CONTACT_REQUEST_CODE = 0;

	public static void getContacto(Function callback)
	{
		KonyMain activityContext = KonyMain.getActivityContext();

		Log.e("ContactPicker","Inicio");
		// The listener is registered before startActivityForResult, so it is already in place when
		// the picker returns with the same request code.
		activityContext.registerActivityResultListener(PICK_CONTACT_REQUEST_CODE, new ResultListener(callback));

		Intent pickContact = new Intent(Intent.ACTION_PICK);
		pickContact.setData(ContactsContract.Contacts.CONTENT_URI);
		activityContext.startActivityForResult(pickContact, PICK_CONTACT_REQUEST_CODE);
	}
}
