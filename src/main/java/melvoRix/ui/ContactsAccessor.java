/*
 * Declares the contact operations the UI layer uses, such as picking, querying, reading details,
 * inserting contacts and loading photos, and supplies one shared instance of ContactsAccessorImpl
 * created on first request. The string constants hold field and type names such as "firstname",
 * "mobile" and "street".
 */
package melvoRix.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public abstract class ContactsAccessor {
    
    public static final String TYPE = "type";
    public static final String HOME = "home";
    public static final String NUMBER = "number";
    public static final String TYPE_WORK = "work";
    public static final String MIDDLE_NAME_CAMEL = "middleName";

    /**
     * Unlike the constants above, these names are not final, so any code can reassign them and
     * change the value every reader sees.
     */
    public static String FIRST_NAME = "firstname";
    public static String COMPANY = "company";
    public static String LAST_NAME = "lastname";
    public static String EMAIL = "email";
    public static String PHOTO_RAW_BYTES = "photorawbytes";
    public static String MOBILE = "mobile";
    public static String PHONE = "phone";
    public static String POSTAL = "postal";
    public static String MIDDLE_NAME = "middlename";
    public static String WEBSITE = "website";
    public static final String EMPTY = "";
    public static final String NAME = "name";
    public static final String OTHER = "other";
    public static final String URL = "url";
    public static final String BLOG = "blog";
    public static final String PROFILE = "profile";
    public static final String HOMEPAGE = "homepage";
    public static final String FTP = "ftp";
    public static final String DISPLAY_NAME = "displayname";
    public static final String TITLE = "title";
    public static final String STREET = "street";
    public static final String PO_BOX = "pobox";
    public static final String COUNTRY = "country";
    public static final String STATE = "state";
    public static final String ZIP_CODE = "zipcode";
    public static final String BLACKBERRY = "BlackBerry";
    public static final String CITY = "city";
    /**
     * Set by the first getInstance call and returned by each later call.
     */
    private static ContactsAccessor instance = null;

    private Cursor cursor;

    private ContentResolver cr;

    /**
     * Always hands out a ContactsAccessorImpl; only the first call constructs it.
     */
    public static ContactsAccessor getInstance(){
        if(instance == null)
            instance = new ContactsAccessorImpl();
        return instance;
    }
    
    public abstract Bitmap loadContactPhoto(Uri addr);
    
    public abstract void initialize(Context context);
    
    public abstract Intent createPickIntent();

    /**
     * Declares reflection-related checked exceptions, so callers must handle them, whereas
     * addContact, which also takes a Hashtable of contact data, declares none.
     */
    public abstract String insertContact(Hashtable contactData) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    public abstract HashMap<String, Object> getContactDetails(String id);

    public abstract ArrayList<HashMap<String, String>> queryContacts(String searchString);
    
    public abstract void setContentResolver(ContentResolver contentResolver);

    public abstract HashMap<String, Object> buildContactMap(String id, LuaTable table);
    
    public abstract ContentResolver getContentResolver();
    
    public abstract boolean addContact(Hashtable contactData);
}
