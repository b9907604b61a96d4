/*
 * Receives the contact picker's result and passes the chosen contact to a callback.
 * onActivityResult accepts only a successful result for request code 0. contactPicked then looks
 * up the contact's id and display name, gathers its phone numbers and emails into comma-separated
 * strings, and calls the callback once with id, name, phones and emails.
 */
package util;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.vm.Function;

import java.util.ArrayList;
import java.util.List;

public class ResultListener implements ActivityResultListener{

	private static final int PICK_CONTACT_REQUEST_CODE = 0;

	private Function callback;

	public ResultListener(Function callback)
	{
		this.callback = callback;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// -1 is Activity.RESULT_OK, so a cancelled pick only logs a message and the callback is
		// never called.
		if (resultCode == -1)
		{	if (requestCode == PICK_CONTACT_REQUEST_CODE)
			{
				contactPicked(data);
			}
		}
		else
		{
			Log.e("ContactPicker","Failed to pick contact");
		}

	}

	private void contactPicked(Intent data)
	{	KonyMain activityContext = KonyMain.getActivityContext();
	// id stays null when the contact row is absent, and is then used as the selection argument for
	// both detail queries.
	String id = null;

	List<String> numbers = new ArrayList<String>();
	List<String> emails = new ArrayList<String>();
	try 
	{
		Uri contactData = data.getData();
		ContentResolver cr = activityContext.getContentResolver();
		Cursor cur = cr.query(contactData,new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		String name = null;

		if (cur.moveToFirst()) {
			id = cur.getString(0); 
			name = cur.getString(1);

			Log.e("ID cont", id);
			Log.e("Name cont", name);
		}
		cur.close();

		//Recuperamos los telefonos
		Cursor phones = activityContext.getContentResolver().query
				( 
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI ,
						null, 
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", 
						new String[]{id},
						null
						); 

		final int numberIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

		Log.e("ContactPicker", "query contenturi:"+ContactsContract.CommonDataKinds.Phone.CONTENT_URI +" id:"+ ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " id:"+id);

		if (phones.moveToFirst())
			while (!phones.isAfterLast()) {
			String number = phones.getString(numberIdx);
			numbers.add(number);
			Log.e("numeros ",number);
			phones.moveToNext();
			} 
		phones.close();

		String phone = "";
		// Joins the numbers with commas: ["555", "777"] gives "555,777", and no numbers give an
		// empty string.
		for (int i=0;i< numbers.size();i++){
			if (i==0)
				phone=numbers.get(i);
			else
				phone+=","+numbers.get(i);
		}

		//Recuperamos los emails
		Cursor ema_cur = activityContext.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
		if (ema_cur.moveToFirst()) {
			while (!ema_cur.isAfterLast()) {
			emails.add(ema_cur.getString(numberIdx));
			ema_cur.moveToNext();
			}
		}

		String email = "";
		// Uses the same joining as for phones, so a contact without emails passes an empty string.
		for (int i=0;i<emails.size();i++){
			if (i==0)
				email=emails.get(i);
			else
				email+=","+emails.get(i);
		}

		ema_cur.close();	
		//Pasamos lo recuperado al callback
		callback.execute(new Object[]{id,name,phone,email});
	} catch (Exception e1) {
		e1.printStackTrace();
	}

	}
}
