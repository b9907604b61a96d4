/*
 * Connects a script VM to the device contact store: the VM calls execute with a namespace string
 * and arguments, and execute compares that string against four names built when the class loads.
 * The matching branch logs a start message and works on the ContactsAccessor singleton. Three of
 * the branches first initialize that singleton with the activity context and give it a
 * ContentResolver obtained by reflection. They then insert a contact, query contacts, or add one,
 * converting between LuaTable values and the HashMap, Hashtable and Vector shapes the accessor
 * uses. fillRecord is the shared step that copies a contact's stored details back into a LuaTable.
 * The fill branch calls fillRecord without setting up the accessor, so it works with whatever
 * state the singleton already holds.
 */
package melvoRix.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/**
 * Script-facing library whose entry point is execute; getNameSpace supplies the name this library
 * is registered under in the VM.
 */
public class ContactsLibrary extends JSLibrary {
    Object pending = null;
    private Context context;
    private static final String tag;
    /**
     * The four action names that execute compares its ns argument against. All four are assigned
     * only in the static initializer below.
     */
    private static String fillAction;
    private static String checkAction;
    private static String searchAction;
    private static String getAction;

    static {
        // Each action starts as an empty string and is then overwritten further down the
        // initializer. A branch in execute can only match after this block has run.
        fillAction = "";
        checkAction = "";
        searchAction = "";
        getAction = "";
        // The seed is an int XOR narrowed to short, so only the low 16 bits survive. For example,
        // a value whose low bits are 0x0001 gives 0xcbe8, which is -13336 as a short.
        checkAction = CipherTable.decode("", (short) (SeedSource.value() ^ 0xffffcbe9));
        short seed = (short) (SeedProvider.value() ^ 0xffff8543);
        short step = (short) (SeedProvider.value() ^ 0xffffea88);
        int[] chars = new int[4];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        // Reads one code point at a time and writes one output code point per input. The array
        // holds 4 entries, so a fifth input code point would throw ArrayIndexOutOfBoundsException.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Because ^ binds more loosely than + and *, this subtracts keyTable[n mod length] XOR
            // (n*step + seed). The key table index wraps, so the table can be shorter than the
            // input.
            chars[n] = codec.fromCode(codec.toCode(codePoint)
                    - (CipherTable.keyTable[n % CipherTable.keyTable.length] ^ n * step + seed));
            n++;
        }
        // Only the first n slots are used, so unused capacity in chars never reaches the string.
        searchAction = new String(chars, 0, n);
        short seed1 = (short) (SeedFactor.value() ^ 0x55c1);
        short step1 = (short) (SeedFactor.value() ^ 0x2f97);
        int[] chars1 = new int[7];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int code = codec.toCode(codePoint);
            // This is the additive counterpart of the loop above: the code gains keyTable entry
            // XOR (2*seed1 + n1*step1). The array has room for 7 code points.
            chars1[n1] = codec.fromCode(
                    (CipherTable.keyTable[n1 % CipherTable.keyTable.length] ^ seed1 + seed1 + n1 * step1) + code);
            n1++;
        }
        fillAction = new String(chars1, 0, n1);
        getAction = TextCodec.decode("", (short) (SeedFactor.value() ^ 0x6daa));
        short seed2 = (short) (SeedProvider.value() ^ 0xffff9f49);
        short step2 = (short) (SeedProvider.value() ^ 0xffffb496);
        int[] chars2 = new int[11];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift grows by one with each position: position 0 loses seed2 + step2, and
            // position 1 loses seed2 + 1 + step2.
            chars2[n2] = codec.fromCode(codec.toCode(codePoint) - (seed2 + n2) - step2);
            n2++;
        }
        tag = new String(chars2, 0, n2);
    }

    /**
     * Stores the given Context. execute itself takes the activity context from KonyMain rather
     * than from this field.
     */
    public ContactsLibrary(Context context) {
        this.context = context;
    }

    /**
     * Loads the stored details of the contact whose id is held in rec and writes them into rec in
     * place, as nested LuaTables. The filter is forwarded to the accessor to select which details
     * to load. The looked-up id must be a String, and the returned map is dereferenced without a
     * null check.
     */
    private void fillRecord(LuaTable rec, LuaTable filter) {
        ContactsAccessor cA = ContactsAccessor.getInstance();
        HashMap<String, Object> bigT;
        int tableWidth;
        int i;
        HashMap frow;
        LuaTable trow;
        LuaTable childTable;
        Object value;
        ArrayList phones;
        ArrayList emails;
        ArrayList addresses;
        ArrayList companies;
        ArrayList urls;
        Object bi;
        // Key built once per call. It is used both to read the contact id from rec and, further
        // down, as one of the fields copied for each email entry.
        final String ID = PairCodec.decode("",
                (short) (SeedSource.value() ^ 0xffffdfaf), (short) (SeedSource.value() ^ 0xffffbb90));
        Object idS = rec.getTable(ID);
        // A record without an id is left untouched, with no accessor call.
        if (idS == LuaNil.nil) {
            return;
        }
        // A null filter loads the full detail map; otherwise buildContactMap receives the filter
        // table.
        if (filter == null) {
            bigT = cA.getContactDetails((String) idS);
        } else {
            bigT = cA.buildContactMap((String) idS, filter);
        }

        rec.setTable(ContactsAccessor.FIRST_NAME, bigT.get(ContactsAccessor.FIRST_NAME));
        rec.setTable(ContactsAccessor.LAST_NAME, bigT.get(ContactsAccessor.LAST_NAME));
        // Older platform versions store the middle name under a different key
        if (KonyMain.uo < 8300) {
            // Both branches read the same MIDDLE_NAME entry; only the key written into rec
            // differs.
            value = bigT.get(ContactsAccessor.MIDDLE_NAME);
            rec.setTable(TextCodec.unmask("", (short) (SeedSalt.value() ^ 0x3186)), value);
        } else {
            rec.setTable(ContactsAccessor.MIDDLE_NAME, bigT.get(ContactsAccessor.MIDDLE_NAME));
        }

        phones = (ArrayList) bigT.get(ContactsAccessor.PHONE);
        // TYPE is shared by the phone, email, address and company rows. The website rows below do
        // not copy it.
        String TYPE = LabelCodec.decode("",
                (short) (SeedFactor.value() ^ 0x642c), (short) (SeedFactor.value() ^ 0x366c));
        // A missing section leaves the matching key in rec unchanged rather than clearing it.
        if (phones != null) {
            tableWidth = phones.size();
            trow = new LuaTable(tableWidth, 0, true);
            // Each phone row becomes one child table holding only TYPE and the number key. Any
            // other entries in the source row are dropped.
            for (i = 0; i < tableWidth; i++) {
                frow = (HashMap) phones.get(i);
                childTable = new LuaTable(0, frow.size(), 1.0F, true);
                childTable.setTable(TYPE, (String) frow.get(TYPE));
                // The number key is rebuilt on every row from the same inputs. The array holds up
                // to 6 code points.
                short seed = (short) (SeedBase.value() ^ 0xffffa7e7);
                short offset = (short) (SeedBase.value() ^ 0xffffbe2a);
                int[] chars = new int[6];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[n] = codec.fromCode(seed + n + codec.toCode(codePoint) - offset);
                    n++;
                }
                String numberKey = new String(chars, 0, n);
                // The value is cast to String, so a non-String entry in the row would throw
                // ClassCastException.
                childTable.setTable(numberKey, (String) frow.get(numberKey));
                trow.add(childTable);
            }
            rec.setTable(ContactsAccessor.PHONE, trow);
        }

        emails = (ArrayList) bigT.get(ContactsAccessor.EMAIL);
        if (emails != null) {
            tableWidth = emails.size();
            trow = new LuaTable(tableWidth, 0, true);
            for (i = 0; i < tableWidth; i++) {
                // Each email row keeps only TYPE and the entry under ID.
                frow = (HashMap) emails.get(i);
                childTable = new LuaTable(0, frow.size(), 1.0F, true);
                childTable.setTable(TYPE, (String) frow.get(TYPE));
                childTable.setTable(ID, (String) frow.get(ID));
                trow.add(childTable);
            }
            rec.setTable(ContactsAccessor.EMAIL, trow);
        }

        addresses = (ArrayList) bigT.get(ContactsAccessor.POSTAL);
        if (addresses != null) {
            tableWidth = addresses.size();
            trow = new LuaTable(tableWidth, 0, true);
            // Each address row copies TYPE plus six further keys. Some steps re-fetch
            // addresses.get(i), which returns the same row object as frow.
            for (i = 0; i < tableWidth; i++) {
                frow = (HashMap) addresses.get(i);
                childTable = new LuaTable(0, frow.size(), 1.0F, true);
                childTable.setTable(TYPE, (String) frow.get(TYPE));
                String key1 = CipherTable.unmask("", (short) (SeedMask.value() ^ 0x22ff));
                childTable.setTable(key1, (String) ((HashMap) addresses.get(i)).get(key1));
                String key2 = TextCodec.decode("", (short) (SeedProvider.value() ^ 0xffffe4d1));
                childTable.setTable(key2, (String) ((HashMap) addresses.get(i)).get(key2));
                String key3 = NameCodec.decode("",
                        (short) (SeedFactor.value() ^ 0x3867), (short) (SeedFactor.value() ^ 0x191));
                childTable.setTable(key3, (String) ((HashMap) addresses.get(i)).get(key3));
                HashMap address4 = (HashMap) addresses.get(i);
                short seed4 = (short) (SeedProvider.value() ^ 0xffffe868);
                short step4 = (short) (SeedProvider.value() ^ 0xffff8a52);
                int[] chars4 = new int[5];
                CodePointReader reader4 = new CodePointReader("");
                int n4 = 0;
                while (reader4.hasNext()) {
                    int codePoint = reader4.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The same keyTable-with-subtraction scheme as the static initializer, here
                    // with room for 5 code points.
                    chars4[n4] = codec.fromCode(codec.toCode(codePoint)
                            - (CipherTable.keyTable[n4 % CipherTable.keyTable.length] ^ n4 * step4 + seed4));
                    n4++;
                }
                String key4 = new String(chars4, 0, n4);
                childTable.setTable(key4, (String) address4.get(key4));
                HashMap address5 = (HashMap) addresses.get(i);
                short seed5 = (short) (SeedOffset.value() ^ 0xffffc1a8);
                int[] chars5 = new int[7];
                CodePointReader reader5 = new CodePointReader("");
                int n5 = 0;
                while (reader5.hasNext()) {
                    int codePoint = reader5.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The shift is three times seed5 plus the position, so it rises by one for
                    // each code point.
                    chars5[n5] = codec.fromCode(codec.toCode(codePoint) - (seed5 + seed5 + seed5 + n5));
                    n5++;
                }
                String key5 = new String(chars5, 0, n5);
                childTable.setTable(key5, (String) address5.get(key5));
                HashMap address6 = (HashMap) addresses.get(i);
                short seed6 = (short) (SeedShift.value() ^ 0x3acc);
                short step6 = (short) (SeedShift.value() ^ 0x5964);
                int[] chars6 = new int[7];
                CodePointReader reader6 = new CodePointReader("");
                int n6 = 0;
                while (reader6.hasNext()) {
                    int codePoint = reader6.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // * binds before ^, so the added shift is (n6*step6) XOR seed6.
                    chars6[n6] = codec.fromCode((n6 * step6 ^ seed6) + codec.toCode(codePoint));
                    n6++;
                }
                String key6 = new String(chars6, 0, n6);
                childTable.setTable(key6, (String) address6.get(key6));
                trow.add(childTable);
            }
            rec.setTable(ContactsAccessor.POSTAL, trow);
        }

        companies = (ArrayList) bigT.get(ContactsAccessor.COMPANY);
        if (companies != null) {
            tableWidth = companies.size();
            trow = new LuaTable(tableWidth, 0, true);
            for (i = 0; i < tableWidth; i++) {
                // Company rows keep TYPE, the COMPANY value and one more key built below.
                frow = (HashMap) companies.get(i);
                childTable = new LuaTable(0, frow.size(), 1.0F, true);
                childTable.setTable(TYPE, (String) frow.get(TYPE));
                String company = (String) frow.get(ContactsAccessor.COMPANY);
                childTable.setTable(ContactsAccessor.COMPANY, company);
                short seed = (short) (SeedOffset.value() ^ 0xffffa6de);
                int[] chars = new int[5];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int code = codec.toCode(codePoint);
                    chars[n] = codec.fromCode(
                            (CipherTable.keyTable[n % CipherTable.keyTable.length] ^ seed + seed + n) + code);
                    n++;
                }
                String titleKey = new String(chars, 0, n);
                childTable.setTable(titleKey, (String) frow.get(titleKey));
                trow.add(childTable);
            }
            rec.setTable(ContactsAccessor.COMPANY, trow);
        }

        bi = bigT.get(ContactsAccessor.PHOTO_RAW_BYTES);
        // The stored photo value is treated as a URI string. Its bytes are read through RawBytes
        // and wrapped as a VM object whose name comes from the loop below. The wrapped object is
        // then written back under the same PHOTO_RAW_BYTES key it was read from.
        if (bi != null) {
            Object[] photoArgs = new Object[1];
            RawBytes bytes = new RawBytes(Uri.parse((String) bi), 0L);
            String photoKey = ContactsAccessor.PHOTO_RAW_BYTES;
            // The content is fetched before the name is built, so a failing read stops fillRecord
            // before the photo key is set.
            photoArgs[0] = bytes.getContent();
            short seed = (short) (SeedBase.value() ^ 0xfffff41b);
            int[] chars = new int[19];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[n] = codec.fromCode(codec.toCode(codePoint) - (seed + n));
                n++;
            }
            rec.setTable(photoKey, KonyJSVM.createJSObject(new String(chars, 0, n), photoArgs));
        }

        urls = (ArrayList) bigT.get(ContactsAccessor.WEBSITE);
        if (urls != null) {
            tableWidth = urls.size();
            trow = new LuaTable(tableWidth, 0, true);
            // Website rows copy only the URL key and the label key, without TYPE.
            for (i = 0; i < tableWidth; i++) {
                frow = (HashMap) urls.get(i);
                childTable = new LuaTable(0, frow.size(), 1.0F, true);
                short seed = (short) (SeedMask.value() ^ 0x4e09);
                short offset = (short) (SeedMask.value() ^ 0x40e0);
                int[] chars = new int[4];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[n] = codec.fromCode(seed + n + codec.toCode(codePoint) + offset);
                    n++;
                }
                String urlKey = new String(chars, 0, n);
                childTable.setTable(urlKey, (String) frow.get(urlKey));
                String labelKey = CipherTable.reveal("", (short) (SeedMask.value() ^ 0x2f40));
                childTable.setTable(labelKey, (String) frow.get(labelKey));
                trow.add(childTable);
            }
            rec.setTable(ContactsAccessor.WEBSITE, trow);
        }
    }

    /**
     * Returns null unless args is non-empty, args[0] is not nil and ns matches an action name. The
     * actions are tested in a fixed order: getAction, searchAction, checkAction, then fillAction.
     * The first match returns, so if two names were equal the earlier branch would win. Any
     * Throwable is passed out unchanged through rethrow.
     */
    @Override
    public Object[] execute(String ns, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {

        try {
            if (args != null && args.length != 0) {
                // Method-level counter. It stays 0 until the count message loop in the search
                // branch uses it as its index.
                int i = 0;
                if (args[0] != LuaNil.nil) {
                    short traceSeed = (short) (SeedShift.value() ^ 0x368e);
                    int[] traceChars = new int[36];
                    CodePointReader traceReader = new CodePointReader("");
                    int traceIndex = 0;
                    while (traceReader.hasNext()) {
                        int codePoint = traceReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        traceChars[traceIndex] = codec.fromCode(
                                codec.toCode(codePoint) - (traceSeed + traceSeed + traceIndex));
                        traceIndex++;
                    }
                    // The permission check runs before any namespace comparison, so even a call
                    // that matches no action reaches it.
                    PermissionManager.checkGroupOrRequest(24, new String(traceChars, 0, traceIndex));
                    ns = ns.intern();
                    boolean isGet = Objects.equals(ns, getAction);
                    short keySeed = (short) (SeedOffset.value() ^ 0xffff9d7a);
                    int[] keyChars = new int[2];
                    CodePointReader keyReader = new CodePointReader("");
                    int keyIndex = 0;
                    while (keyReader.hasNext()) {
                        int codePoint = keyReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        keyChars[keyIndex] = codec.fromCode(
                                keySeed + keySeed + keySeed + keyIndex + codec.toCode(codePoint));
                        keyIndex++;
                    }
                    // Key under which returned contact tables carry the contact id. It is also
                    // read from each query result row.
                    String KEY_ID = new String(keyChars, 0, keyIndex);
                    short tagSeed = (short) (SeedMask.value() ^ 0x65a1);
                    int[] tagChars = new int[11];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagIndex = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        tagChars[tagIndex] = codec.fromCode(codec.toCode(codePoint) - (tagSeed ^ tagIndex));
                        tagIndex++;
                    }
                    // TAG labels every log line that execute writes.
                    String TAG = new String(tagChars, 0, tagIndex);
                    // Creates a contact from the fields of args[0] and returns a table holding the
                    // new id together with the details read back.
                    if (isGet) {
                        AppLogger startLogger = KonyApplication.yg();
                        short seed = (short) (SeedMask.value() ^ 0x3164);
                        short offset = (short) (SeedMask.value() ^ 0x77a2);
                        int[] chars = new int[24];
                        CodePointReader reader = new CodePointReader("");
                        int n = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.fromCode(codec.toCode(codePoint) - (seed + n) - offset);
                            n++;
                        }
                        startLogger.log(1, TAG, new String(chars, 0, n));
                        ContactsAccessor contactAccessor = ContactsAccessor.getInstance();
                        // The accessor must be initialized and given a resolver before
                        // insertContact runs; the branch does this on every call.
                        contactAccessor.initialize(KonyMain.getActContext());
                        final KonyMain myobj = KonyMain.getActContext();
                        // The ContentResolver is obtained reflectively from the activity context
                        Class<?> c = Class.forName(PairCodec.decode("",
                                (short) (SeedFactor.value() ^ 0x3ebc), (short) (SeedFactor.value() ^ 0x6eba)));
                        final Class[] function_parameter = new Class[0];
                        final Object[] params = new Object[0];
                        // getMethod with an empty parameter list finds only a public no-argument
                        // method, including inherited ones.
                        final Method f = c.getMethod(TextCodec.unmask("",
                                (short) (SeedSource.value() ^ 0xffffaf0c)), function_parameter);

                        Object ret;
                        try {
                            f.setAccessible(true);
                            ret = f.invoke(myobj, params);
                        } catch (InvocationTargetException ex) {
                            // Unwrapping gives the caller the exception the invoked method
                            // actually threw rather than the reflection wrapper.
                            throw ex.getCause();
                        }

                        ContentResolver cr = (ContentResolver) ret;
                        contactAccessor.setContentResolver(cr);
                        // A Hashtable rejects null values, so each field is put only after its nil
                        // check.
                        final Hashtable rec_a = new Hashtable<>();
                        // args[0] must be a LuaTable here; anything else throws
                        // ClassCastException, which passes out through the outer catch.
                        LuaTable arg0 = (LuaTable) args[0];
                        Object fname = arg0.getTable(ContactsAccessor.FIRST_NAME);
                        Object lname = arg0.getTable(ContactsAccessor.LAST_NAME);

                        if (fname != LuaNil.nil) {
                            rec_a.put(ContactsAccessor.FIRST_NAME, fname);
                        }

                        if (lname != LuaNil.nil) {
                            rec_a.put(ContactsAccessor.LAST_NAME, lname);
                        }

                        Object phones = arg0.getTable(ContactsAccessor.PHONE);
                        if (phones != LuaNil.nil) {
                            // Takes the array part of the section. Each element must itself be a
                            // LuaTable, and its hash part is added as one entry.
                            Vector p = ((LuaTable) phones).list;
                            Vector phones_a = new Vector<>();

                            for (int j = 0; j < p.size(); j++) {
                                phones_a.add(((LuaTable) p.get(j)).map);
                            }

                            rec_a.put(ContactsAccessor.PHONE, phones_a);
                        }

                        Object emailids = arg0.getTable(ContactsAccessor.EMAIL);
                        if (emailids != LuaNil.nil) {
                            Vector e = ((LuaTable) emailids).list;
                            Vector emailids_a = new Vector<>();

                            for (int j = 0; j < e.size(); j++) {
                                emailids_a.add(((LuaTable) e.get(j)).map);
                            }

                            rec_a.put(ContactsAccessor.EMAIL, emailids_a);
                        }
                        Object cmnyNm = arg0.getTable(ContactsAccessor.COMPANY);
                        if (cmnyNm != LuaNil.nil) {
                            Vector cn = ((LuaTable) cmnyNm).list;
                            Vector cmnyName_a = new Vector<>();

                            for (int j = 0; j < cn.size(); j++) {
                                cmnyName_a.add(((LuaTable) cn.get(j)).map);
                            }

                            rec_a.put(ContactsAccessor.COMPANY, cmnyName_a);
                        }
                        Object addresses = arg0.getTable(ContactsAccessor.POSTAL);
                        if (addresses != LuaNil.nil) {
                            Vector a = ((LuaTable) addresses).list;
                            Vector addresses_a = new Vector<>();

                            for (int j = 0; j < a.size(); j++) {
                                addresses_a.add(((LuaTable) a.get(j)).map);
                            }

                            rec_a.put(ContactsAccessor.POSTAL, addresses_a);
                        }
                        Object webUrl = arg0.getTable(ContactsAccessor.WEBSITE);
                        if (webUrl != LuaNil.nil) {
                            Vector ur = ((LuaTable) webUrl).list;
                            Vector website_a = new Vector<>();

                            for (int j = 0; j < ur.size(); j++) {
                                website_a.add(((LuaTable) ur.get(j)).map);
                            }

                            rec_a.put(ContactsAccessor.WEBSITE, website_a);
                        }
                        // A null id means the insert produced no contact.
                        String cid = contactAccessor.insertContact(rec_a);
                        LuaTable contact = new LuaTable();
                        // On failure the id key is set to nil and no details are loaded. On
                        // success the record goes to fillRecord with no filter.
                        if (cid == null) {
                            contact.setTable(KEY_ID, LuaNil.nil);
                        } else {
                            contact.setTable(KEY_ID, cid);
                            fillRecord(contact, null);
                        }

                        AppLogger endLogger = KonyApplication.yg();
                        short endSeed = (short) (SeedSource.value() ^ 0xffffbb94);
                        short endStep = (short) (SeedSource.value() ^ 0xffffca2b);
                        int[] endChars = new int[23];
                        CodePointReader endReader = new CodePointReader("");
                        int endIndex = 0;
                        while (endReader.hasNext()) {
                            int codePoint = endReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            endChars[endIndex] = codec.fromCode(
                                    codec.toCode(codePoint) - (endIndex * endStep ^ endSeed));
                            endIndex++;
                        }
                        endLogger.log(1, TAG, new String(endChars, 0, endIndex));

                        // Returns a single-element array holding the new contact table.
                        return new Object[]{contact};
                    }
                    // Queries contacts using args[0], which must be a String, and returns one
                    // table per result row.
                    if (Objects.equals(ns, searchAction)) {
                        KonyApplication.yg()
                                .log(1, TAG,
                                        MessageCodec.decode("",
                                                (short) (SeedFactor.value() ^ 0x6981),
                                                (short) (SeedFactor.value() ^ 0x4d42)));
                        ContactsAccessor contactAccessor = ContactsAccessor.getInstance();
                        contactAccessor.initialize(KonyMain.getActContext());
                        KonyMain myobj = KonyMain.getActContext();
                        short classSeed = (short) (SeedOffset.value() ^ 0xffffdfc5);
                        int[] classChars = new int[23];
                        CodePointReader classReader = new CodePointReader("");
                        int classIndex = 0;
                        while (classReader.hasNext()) {
                            int codePoint = classReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            classChars[classIndex] = codec.fromCode(
                                    classSeed + classSeed + classIndex + codec.toCode(codePoint));
                            classIndex++;
                        }
                        Class<?> c = Class.forName(new String(classChars, 0, classIndex));
                        Class[] function_parameter = new Class[0];
                        Object[] params = new Object[0];
                        short methodSeed = (short) (SeedProvider.value() ^ 0xffffd832);
                        int[] methodChars = new int[18];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodIndex = 0;
                        while (methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            methodChars[methodIndex] = codec.fromCode(
                                    (methodSeed ^ methodIndex) + codec.toCode(codePoint));
                            methodIndex++;
                        }
                        Method f = c.getMethod(new String(methodChars, 0, methodIndex), function_parameter);

                        Object ret;
                        try {
                            f.setAccessible(true);
                            ret = f.invoke(myobj, params);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }

                        ContentResolver cr = (ContentResolver) ret;
                        contactAccessor.setContentResolver(cr);

                        // Example: with one argument, or with args[1] nil, rfields is true. With
                        // args[1] set to Boolean.FALSE it is false. A non-Boolean args[1] would
                        // throw ClassCastException.
                        boolean rfields = args.length >= 2 && args[1] != LuaNil.nil
                                ? ((Boolean) args[1]).booleanValue() : true;
                        Object action;
                        // The filter is used only when args[2] is a LuaTable; any other value, or
                        // a missing third argument, leaves it null.
                        LuaTable filter = args.length >= 3 && args[2] != LuaNil.nil
                                && (action = args[2]) instanceof LuaTable ? (LuaTable) action : null;
                        // Start time for the elapsed-milliseconds message logged after the query.
                        long start = System.currentTimeMillis();

                        ArrayList<HashMap<String, String>> cids = contactAccessor.queryContacts((String) args[0]);
                        AppLogger countLogger = KonyApplication.yg();
                        short countSeed = (short) (SeedBase.value() ^ 0xffff99f5);
                        short countStep = (short) (SeedBase.value() ^ 0xffffdd3c);
                        int[] countChars = new int[17];
                        CodePointReader countReader = new CodePointReader("");
                        // This loop indexes with the method-level i, which is still 0 at this
                        // point, so i ends equal to the number of code points written.
                        while (countReader.hasNext()) {
                            int codePoint = countReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int code = codec.toCode(codePoint);
                            countChars[i] = codec.fromCode((CipherTable.keyTable[i % CipherTable.keyTable.length]
                                    ^ countSeed + countSeed + i * countStep) + code);
                            i++;
                        }
                        // The match count is appended to the message; 3 matches logs the message
                        // followed by 3. Because size() is called directly, the query result must
                        // not be null.
                        countLogger.log(0, TAG, new String(countChars, 0, i) + cids.size());
                        AppLogger timeLogger = KonyApplication.yg();
                        short timeSeed = (short) (SeedOffset.value() ^ 0xffffbffd);
                        short timeStep = (short) (SeedOffset.value() ^ 0xffffb4d8);
                        int[] timeChars = new int[19];
                        CodePointReader timeReader = new CodePointReader("");
                        int timeIndex = 0;
                        while (timeReader.hasNext()) {
                            int codePoint = timeReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            timeChars[timeIndex] = codec.fromCode(codec.toCode(codePoint)
                                    - (CipherTable.keyTable[timeIndex % CipherTable.keyTable.length]
                                    ^ timeIndex * timeStep + timeSeed));
                            timeIndex++;
                        }
                        // Elapsed time in milliseconds since just before queryContacts, appended
                        // to the message.
                        timeLogger.log(0, TAG,
                                new String(timeChars, 0, timeIndex) + (System.currentTimeMillis() - start));
                        // An empty result returns an array holding nil rather than an empty table.
                        if (cids.size() == 0) {
                            return new Object[]{LuaNil.nil};
                        }
                        // One entry per result row, in query order. Rows without a KEY_ID value
                        // are still added, as empty tables.
                        LuaTable rec = new LuaTable();
                        for (HashMap<String, String> cont : cids) {
                            LuaTable contact = new LuaTable();
                            String cid = cont.get(KEY_ID);
                            String ID = CipherTable.decode("", (short) (SeedOffset.value() ^ 0xffffb514));
                            String id = cont.get(ID);
                            if (cid != null) {
                                contact.setTable(KEY_ID, cid);
                                contact.setTable(ID, id);
                                // With rfields false, each contact carries only its two id keys.
                                if (rfields) {
                                    fillRecord(contact, filter);
                                }
                                // Removal happens after fillRecord, so the fill runs with both ids
                                // present. Example: a filter list containing only KEY_ID keeps
                                // that key and sets ID to null.
                                if (filter != null && !filter.list.contains(KEY_ID)) {
                                    contact.setTable(KEY_ID, null);
                                }
                                if (filter != null && !filter.list.contains(ID)) {
                                    contact.setTable(ID, null);
                                }
                            }
                            rec.add(contact);
                        }
                        KonyApplication.yg()
                                .log(1, TAG,
                                        MessageCodec.unmask("",
                                                (short) (SeedProvider.value() ^ 0xffffc9a8),
                                                (short) (SeedProvider.value() ^ 0xffffb431)));
                        return new Object[]{rec};
                    }
                    // Passes the hash part of args[0] to addContact. Success returns args[0]
                    // itself; failure, or a non-table argument, returns null instead of an array.
                    if (Objects.equals(ns, checkAction)) {
                        AppLogger startLogger = KonyApplication.yg();
                        short seed = (short) (SeedBase.value() ^ 0xffffc93c);
                        int[] chars = new int[27];
                        CodePointReader reader = new CodePointReader("");
                        int n = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int code = codec.toCode(codePoint);
                            chars[n] = codec.fromCode(
                                    (CipherTable.keyTable[n % CipherTable.keyTable.length] ^ seed + seed + n) + code);
                            n++;
                        }
                        startLogger.log(1, TAG, new String(chars, 0, n));
                        ContactsAccessor contactAccessor = ContactsAccessor.getInstance();
                        contactAccessor.initialize(KonyMain.getActContext());
                        KonyMain myobj = KonyMain.getActContext();
                        Class<?> c = Class.forName(CipherTable.restore("",
                                (short) (SeedOffset.value() ^ 0xffffffbc)));
                        Class[] function_parameter = new Class[0];
                        Object[] params = new Object[0];
                        Method f = c.getMethod(MemberCodec.decode("", (short) (SeedMask.value() ^ 0xf4b),
                                (short) (SeedMask.value() ^ 0x1da3)), function_parameter);

                        Object ret;
                        try {
                            f.setAccessible(true);
                            ret = f.invoke(myobj, params);
                        } catch (InvocationTargetException ex) {
                            throw ex.getCause();
                        }

                        ContentResolver cr = (ContentResolver) ret;
                        contactAccessor.setContentResolver(cr);

                        Object arg0 = args[0];
                        boolean status = arg0 instanceof LuaTable ? contactAccessor.addContact(((LuaTable) arg0).map) : false;
                        AppLogger endLogger = KonyApplication.yg();
                        short endSeed = (short) (SeedProvider.value() ^ 0xffff92eb);
                        int[] endChars = new int[26];
                        CodePointReader endReader = new CodePointReader("");
                        int endIndex = 0;
                        while (endReader.hasNext()) {
                            int codePoint = endReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            endChars[endIndex] = codec.fromCode(endSeed + endIndex + codec.toCode(codePoint));
                            endIndex++;
                        }
                        endLogger.log(1, TAG, new String(endChars, 0, endIndex));
                        return status ? new Object[]{args[0]} : null;
                    }
                    // Fills args[0] in place and returns it. A non-table argument gives an array
                    // holding null. This branch does not initialize the accessor or set a resolver
                    // itself.
                    if (Objects.equals(ns, fillAction)) {
                        KonyApplication.yg()
                                .log(1, TAG,
                                        CipherTable.unscramble("",
                                                (short) (SeedFactor.value() ^ 0x36b5)));
                        Object arg0 = args[0];
                        LuaTable rec;
                        if (arg0 instanceof LuaTable) {
                            rec = (LuaTable) arg0;
                            fillRecord(rec, null);
                        } else {
                            rec = null;
                        }
                        AppLogger endLogger = KonyApplication.yg();
                        short endSeed = (short) (SeedOffset.value() ^ 0xffffb389);
                        int[] endChars = new int[27];
                        CodePointReader endReader = new CodePointReader("");
                        int endIndex = 0;
                        while (endReader.hasNext()) {
                            int codePoint = endReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            endChars[endIndex] = codec.fromCode(
                                    endSeed + endSeed + endSeed + endIndex + codec.toCode(codePoint));
                            endIndex++;
                        }
                        endLogger.log(1, TAG, new String(endChars, 0, endIndex));
                        return new Object[]{rec};
                    }
                }
            }
            // Reached when args is empty, args[0] is nil, or ns matches no action.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the namespace string on every call, subtracting seed XOR position from each code
     * point; the array holds up to 12 code points.
     */
    @Override
    public String getNameSpace() {
        short seed = (short) (SeedProvider.value() ^ 0xffffbf9b);
        int[] chars = new int[12];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[n] = codec.fromCode(codec.toCode(codePoint) - (seed ^ n));
            n++;
        }
        return new String(chars, 0, n);
    }

    /**
     * The unchecked cast lets any Throwable, including checked ones, leave execute without being
     * declared or wrapped. The return type lets callers write throw rethrow(x), so the compiler
     * treats the call as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
