package com.solvavo.android;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import melvoRix.ui.ActivityLaunchListener;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ImageResultCallback;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.KeyedCipher;
import melvoRix.ui.MaskProvider;
import melvoRix.ui.MaskSource;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.ModuleBootstrap;
import melvoRix.ui.PairCipher;
import melvoRix.ui.PermissionManager;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.SaltSource;
import melvoRix.ui.ScreenHolder;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.SeedSource;
import melvoRix.ui.SensorListener;
import melvoRix.ui.ShiftCipher;
import melvoRix.ui.StreamCipher;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.TaskRunner;
import melvoRix.ui.TextCipher;
import melvoRix.ui.UriCallback;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener,
   ActivityResultPublisher, SensorListener, ActivityCompat.OnRequestPermissionsResultCallback {

   private static WeakReference<KonyMain> activityRef;
   static Context applicationContext;
   public static final int REQUEST_CODE_GENERIC = 999;
   public static final int MSG_WARNING = 6;
   public static boolean initialized;
   private static UriCallback callbackHandler;
   private static Uri cameraImageUri;
   private static int currentMenuId;
   private static ImageResultCallback imageCallback;
   private static String logTag;
   public static final String DEFAULT_SCOPE = "";
   public static int sdkVersion;
   private static int activeTab;

   private int pendingRequestCode = -1;
   public boolean menuEnabled = false;
   private boolean resumed = false;
   private int selectedIndex = -1;
   public ActionBarDrawerToggle drawerToggle = null;
   ArrayList<MenuEntry> menuEntries = null;
   ScreenHolder primaryScreen = null;
   ScreenHolder secondaryScreen = null;
   String[] permissionNames = null;
   int permissionCount = 0;
   boolean isLoading = false;
   private int lastResultCode = -1;
   private int lastRequestCode = -1;

   // Handles the intent-launching actions; any other selector goes on to the next dispatcher.
   public static Object dispatchAction(int action, Object... params) {
      try {
         int selector = action % (KeyVault.key() ^ 0xda93f36f);
         boolean launched = false;
         switch (selector) {
            case 150: {
               String url = (String) params[0];
               // A static hook, resolved by reflection, runs before the view intent is sent.
               Class<?> hookClass = Class.forName(TextCipher.decipher("", (short) (KeyTable.key() ^ 0xffffa7de)));
               int hookSeed = SeedProvider.key() ^ 0xc9d22365;
               short hookOffset = (short) (KeyTable.key() ^ 0xffff8f9a);
               short hookStep = (short) (hookSeed ^ KeyTable.key());
               int[] hookChars = new int[2];
               CodePointIterator hookIterator = new CodePointIterator("");
               int hookLength = 0;
               while (hookIterator.hasNext()) {
                  int codePoint = hookIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  hookChars[hookLength] = decoder.fromValue(value - ((hookLength * hookStep) ^ hookOffset));
                  hookLength++;
               }
               Method hookMethod = hookClass.getDeclaredMethod(new String(hookChars, 0, hookLength));
               try {
                  hookMethod.setAccessible(true);
                  hookMethod.invoke(null, new Object[0]);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }

               short actionBase = (short) (SeedSource.key() ^ 0xfffff297);
               short actionShift = (short) (SeedSource.key() ^ 0xffff93bc);
               int[] actionChars = new int[26];
               CodePointIterator actionIterator = new CodePointIterator("");
               int actionLength = 0;
               while (actionIterator.hasNext()) {
                  int codePoint = actionIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  actionChars[actionLength] = decoder.fromValue(actionBase + actionLength + value - actionShift);
                  actionLength++;
               }
               String viewAction = new String(actionChars, 0, actionLength);
               try {
                  Intent intent = new Intent(viewAction);
                  intent.setData(Uri.parse(url));
                  if (activityRef != null) {
                     KonyMain main = activityRef.get();
                     Class<?> ownerClass = Class.forName(StringDecoder.decodeText("", (short) (KeyVault.key() ^ 0xffffd051)));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     parameterTypes[0] = Class.forName(TextCipher.decipherName("", (short) (SeedSource.key() ^ 0xffffa182)));
                     short nameBase = (short) (SaltProvider.key() ^ 0x5fc6);
                     short nameStep = (short) (SaltProvider.key() ^ 0x5910);
                     int[] nameChars = new int[13];
                     CodePointIterator nameIterator = new CodePointIterator("");
                     int nameLength = 0;
                     while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[nameLength % StringDecoder.mask.length];
                        nameChars[nameLength] = decoder.fromValue((mask ^ (nameBase + nameBase + nameLength * nameStep)) + value);
                        nameLength++;
                     }
                     Method method = ownerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(main, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
                  else {
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     Context context = applicationContext;
                     short classBase = (short) (MaskProvider.key() ^ 0x63e2);
                     short classStep = (short) (MaskProvider.key() ^ 0x65f);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[classLength % StringDecoder.mask.length];
                        classChars[classLength] = decoder.fromValue(value - (mask ^ (classLength * classStep + classBase)));
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeKey = (short) (MaskSource.key() ^ 0x51cd);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        typeChars[typeLength] = decoder.fromValue(value - (3 * typeKey + typeLength));
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     String methodName = StreamCipher.decipher("", (short) (MaskSource.key() ^ 0x6df8), (short) (MaskSource.key() ^ 0x29d6));
                     Method method = ownerClass.getMethod(methodName, parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(context, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
               } catch (ActivityNotFoundException e) {
                  KonyApplication.getLogger().log(0, logTag, "" + e.getMessage());
                  launched = false;
               }
               break;
            }
            case 151: {
               ImageResultCallback callback = (ImageResultCallback) params[0];
               Uri imageUri = (Uri) params[1];
               boolean addExtra = (Boolean) params[2];
               int mode = (Integer) params[3];
               int firstValue = (Integer) params[4];
               int secondValue = (Integer) params[5];
               TaskRunner.runPending();
               ModuleBootstrap.invokeStaticHook();
               if (activityRef == null) {
                  break;
               }
               short actionKey = (short) (SeedSource.key() ^ 0xffffd828);
               int[] actionChars = new int[34];
               CodePointIterator actionIterator = new CodePointIterator("");
               int actionLength = 0;
               while (actionIterator.hasNext()) {
                  int codePoint = actionIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  short mask = StringDecoder.mask[actionLength % StringDecoder.mask.length];
                  actionChars[actionLength] = decoder.fromValue((mask ^ (actionKey + actionKey + actionLength)) + value);
                  actionLength++;
               }
               String captureAction = new String(actionChars, 0, actionLength);
               try {
                  Intent imageIntent = new Intent(captureAction);
                  if (addExtra) {
                     short extraKeyBase = (short) (SaltProvider.key() ^ 0x2af8);
                     int[] extraKeyChars = new int[4];
                     CodePointIterator extraKeyIterator = new CodePointIterator("");
                     int extraKeyLength = 0;
                     while (extraKeyIterator.hasNext()) {
                        int codePoint = extraKeyIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        extraKeyChars[extraKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraKeyBase + extraKeyLength));
                        extraKeyLength++;
                     }
                     String extraKey = new String(extraKeyChars, 0, extraKeyLength);
                     short extraValueBase = (short) (MaskSource.key() ^ 0x7edf);
                     short extraValueShift = (short) (MaskSource.key() ^ 0x3e4e);
                     int[] extraValueChars = new int[4];
                     CodePointIterator extraValueIterator = new CodePointIterator("");
                     int extraValueLength = 0;
                     while (extraValueIterator.hasNext()) {
                        int codePoint = extraValueIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        extraValueChars[extraValueLength] = decoder.fromValue(extraValueBase + extraValueLength + value + extraValueShift);
                        extraValueLength++;
                     }
                     imageIntent.putExtra(extraKey, new String(extraValueChars, 0, extraValueLength));
                  }

                  if (sdkVersion <= 3) {
                     cameraImageUri = null;
                  }
                  else {
                     String outputKey = StringDecoder.decodeKey("", (short) (MaskSource.key() ^ 0x77b8));
                     if (imageUri != null) {
                        cameraImageUri = imageUri;
                        imageIntent.putExtra(outputKey, imageUri);
                     }
                     else if (mode != 1) {
                        cameraImageUri = null;
                        activeTab = firstValue;
                        currentMenuId = secondValue;
                     }
                     else {
                        ContentValues values = new ContentValues(4);
                        String firstColumn = StringDecoder.decodeName("", (short) (SaltProvider.key() ^ 0x464c));
                        short firstKey = (short) (KeyTable.key() ^ 0xffffd0bf);
                        int[] firstChars = new int[12];
                        CodePointIterator firstIterator = new CodePointIterator("");
                        int firstLength = 0;
                        while (firstIterator.hasNext()) {
                           int codePoint = firstIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           firstChars[firstLength] = decoder.fromValue(3 * firstKey + firstLength + value);
                           firstLength++;
                        }
                        values.put(firstColumn, new String(firstChars, 0, firstLength));

                        short secondColumnKey = (short) (SaltSource.key() ^ 0x29db);
                        int[] secondColumnChars = new int[11];
                        CodePointIterator secondColumnIterator = new CodePointIterator("");
                        int secondColumnLength = 0;
                        while (secondColumnIterator.hasNext()) {
                           int codePoint = secondColumnIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           secondColumnChars[secondColumnLength] = decoder.fromValue(decoder.toValue(codePoint) - (secondColumnLength ^ secondColumnKey));
                           secondColumnLength++;
                        }
                        String secondColumn = new String(secondColumnChars, 0, secondColumnLength);
                        short secondBase = (short) (SaltSource.key() ^ 0x3c10);
                        short secondShift = (short) (SaltSource.key() ^ 0x549d);
                        int[] secondChars = new int[24];
                        CodePointIterator secondIterator = new CodePointIterator("");
                        int secondLength = 0;
                        while (secondIterator.hasNext()) {
                           int codePoint = secondIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           secondChars[secondLength] = decoder.fromValue(value - (secondBase + secondLength) - secondShift);
                           secondLength++;
                        }
                        values.put(secondColumn, new String(secondChars, 0, secondLength));

                        short thirdBase = (short) (SaltSource.key() ^ 0xc89);
                        short thirdShift = (short) (SaltSource.key() ^ 0x3ce7);
                        int[] thirdColumnChars = new int[9];
                        CodePointIterator thirdColumnIterator = new CodePointIterator("");
                        int thirdColumnLength = 0;
                        while (thirdColumnIterator.hasNext()) {
                           int codePoint = thirdColumnIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           thirdColumnChars[thirdColumnLength] = decoder.fromValue(value - (thirdBase + thirdColumnLength) + thirdShift);
                           thirdColumnLength++;
                        }
                        String thirdColumn = new String(thirdColumnChars, 0, thirdColumnLength);
                        String thirdValue = TextCipher.decipher("", (short) (SeedSource.key() ^ 0xfffff903));
                        values.put(thirdColumn, thirdValue);
                        KonyMain main = activityRef.get();

                        // The content resolver is fetched from the activity by reflection.
                        String resolverOwnerName = PairCipher.decipher("", (short) (KeyVault.key() ^ 0xffffbfbf), (short) (KeyVault.key() ^ 0xffff8694));
                        Class<?> resolverOwner = Class.forName(resolverOwnerName);
                        short getterBase = (short) (MaskSource.key() ^ 0x2669);
                        short getterShift = (short) (MaskSource.key() ^ 0x56c);
                        int[] getterChars = new int[18];
                        CodePointIterator getterIterator = new CodePointIterator("");
                        int getterLength = 0;
                        while (getterIterator.hasNext()) {
                           int codePoint = getterIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           getterChars[getterLength] = decoder.fromValue(getterBase + getterLength + value - getterShift);
                           getterLength++;
                        }
                        Method getter = resolverOwner.getMethod(new String(getterChars, 0, getterLength));
                        Object resolver;
                        try {
                           getter.setAccessible(true);
                           resolver = getter.invoke(main, new Object[0]);
                        } catch (InvocationTargetException e) {
                           throw e.getCause();
                        }
                        cameraImageUri = ((ContentResolver) resolver).insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        imageIntent.putExtra(outputKey, cameraImageUri);
                     }
                  }
                  KonyMain.activityRef.get().startActivityForResult(imageIntent, 555);
                  imageCallback = callback;
                  launched = true;
               } catch (ActivityNotFoundException exx) {
                  KonyApplication.getLogger().log(0, logTag, "" + exx.getMessage());
                  launched = false;
               }
               break;
            }
            case 152: {
               String content = (String) params[0];
               String dialAction = StringDecoder.decodeText("", (short) (SaltSource.key() ^ 0xe83));
               try {
                  Intent intent = new Intent(dialAction);
                  StringBuilder strb = new StringBuilder();
                  short schemeKey = (short) (SaltProvider.key() ^ 0x58ba);
                  int[] schemeChars = new int[4];
                  CodePointIterator schemeIterator = new CodePointIterator("");
                  int schemeLength = 0;
                  while (schemeIterator.hasNext()) {
                     int codePoint = schemeIterator.next();
                     CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                     schemeChars[schemeLength] = decoder.fromValue((schemeKey ^ schemeLength) + decoder.toValue(codePoint));
                     schemeLength++;
                  }
                  String scheme = new String(schemeChars, 0, schemeLength);
                  intent.setData(Uri.parse(strb.append(scheme).append(content == null ? "" : content).toString()));
                  if (KonyMain.activityRef != null) {
                     KonyMain main = activityRef.get();
                     short classBase = (short) (KeyTable.key() ^ 0xffff81b9);
                     short classStep = (short) (KeyTable.key() ^ 0xffff98ce);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[classLength % StringDecoder.mask.length];
                        classChars[classLength] = decoder.fromValue((mask ^ (classBase + classBase + classLength * classStep)) + value);
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeBase = (short) (SeedProvider.key() ^ 0xffffa19c);
                     short typeStep = (short) (SeedProvider.key() ^ 0xffffa3ca);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[typeLength % StringDecoder.mask.length];
                        typeChars[typeLength] = decoder.fromValue(value - ((typeLength * typeStep + typeBase) ^ mask));
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     String methodName = StringDecoder.decodeLabel("", (short) (MaskProvider.key() ^ 0x3d9d));
                     Method method = ownerClass.getMethod(methodName, parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(main, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
                  else {
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     Context context = applicationContext;
                     short classBase = (short) (MaskSource.key() ^ 0x7f9c);
                     short classStep = (short) (MaskSource.key() ^ 0x1fc4);
                     int[] classChars = new int[23];
                     CodePointIterator classIterator = new CodePointIterator("");
                     int classLength = 0;
                     while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        classChars[classLength] = decoder.fromValue(((classLength * classStep) ^ classBase) + value);
                        classLength++;
                     }
                     Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
                     Class<?>[] parameterTypes = new Class<?>[1];
                     short typeKey = (short) (SaltSource.key() ^ 0x75ed);
                     int[] typeChars = new int[22];
                     CodePointIterator typeIterator = new CodePointIterator("");
                     int typeLength = 0;
                     while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        short mask = StringDecoder.mask[typeLength % StringDecoder.mask.length];
                        typeChars[typeLength] = decoder.fromValue((mask ^ (typeKey + typeKey + typeLength)) + value);
                        typeLength++;
                     }
                     parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                     short nameKey = (short) (KeyVault.key() ^ 0xffffbc45);
                     int[] nameChars = new int[13];
                     CodePointIterator nameIterator = new CodePointIterator("");
                     int nameLength = 0;
                     while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        nameChars[nameLength] = decoder.fromValue(value - (nameKey + nameLength));
                        nameLength++;
                     }
                     Method method = ownerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
                     try {
                        method.setAccessible(true);
                        method.invoke(context, intent);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     launched = true;
                  }
               } catch (ActivityNotFoundException exc) {
                  KonyApplication.getLogger().log(0, logTag, new StringBuilder("").append(exc.getMessage()).toString());
                  launched = false;
               }
               break;
            }
            case 153: {
               UriCallback uriCallback = (UriCallback) params[0];
               String mimeType = (String) params[1];
               String separator = KeyedCipher.decipher("", (short) (SeedProvider.key() ^ 0xffff890f), (short) (SeedProvider.key() ^ 0xffffbfa4));
               short prefixKey = (short) (KeyTable.key() ^ 0xffffaba5);
               int[] prefixChars = new int[38];
               CodePointIterator prefixIterator = new CodePointIterator("");
               int prefixLength = 0;
               while (prefixIterator.hasNext()) {
                  int codePoint = prefixIterator.next();
                  CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                  int value = decoder.toValue(codePoint);
                  prefixChars[prefixLength] = decoder.fromValue(prefixKey + prefixLength + value);
                  prefixLength++;
               }
               StringBuilder sb = new StringBuilder();
               KonyApplication.getLogger().log(0, logTag, sb.append(new String(prefixChars, 0, prefixLength)).append(Build.VERSION.SDK_INT).toString());
               if (KonyMain.activityRef != null && KonyMain.activityRef.get() != null) {
                  String pickAction = StringDecoder.decodeName("", (short) (SaltProvider.key() ^ 0x6569));
                  try {
                     Intent defaultDirectionIntent = new Intent(pickAction);
                     short categoryKey = (short) (SaltSource.key() ^ 0x477);
                     int[] categoryChars = new int[32];
                     CodePointIterator categoryIterator = new CodePointIterator("");
                     int categoryLength = 0;
                     while (categoryIterator.hasNext()) {
                        int codePoint = categoryIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.toValue(codePoint);
                        categoryChars[categoryLength] = decoder.fromValue(3 * categoryKey + categoryLength + value);
                        categoryLength++;
                     }
                     defaultDirectionIntent.addCategory(new String(categoryChars, 0, categoryLength));
                     if (mimeType == null) {
                        defaultDirectionIntent.setType(ShiftCipher.decipher("", (short) (SaltProvider.key() ^ 0x61ac), (short) (SaltProvider.key() ^ 0x1240)));
                     }
                     else if (!hasFeature(mimeType)) {
                        Context context = getAppContext();
                        short messageKey = (short) (SeedSource.key() ^ 0xffffecdc);
                        int[] messageChars = new int[22];
                        CodePointIterator messageIterator = new CodePointIterator("");
                        int messageLength = 0;
                        while (messageIterator.hasNext()) {
                           int codePoint = messageIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           messageChars[messageLength] = decoder.fromValue(decoder.toValue(codePoint) - (messageKey ^ messageLength));
                           messageLength++;
                        }
                        Toast.makeText(context, new String(messageChars, 0, messageLength), 0).show();
                        break;
                     }
                     else {
                        defaultDirectionIntent.setType(mimeType);
                        if (mimeType.contains(separator)) {
                           String[] mimeTypes = mimeType.split(separator);
                           for (int i = 0; i < mimeTypes.length; i++) {
                              mimeTypes[i] = mimeTypes[i].trim();
                           }
                           short extraBase = (short) (KeyTable.key() ^ 0xffff9d04);
                           short extraShift = (short) (KeyTable.key() ^ 0xffffb215);
                           int[] extraChars = new int[31];
                           CodePointIterator extraIterator = new CodePointIterator("");
                           int extraLength = 0;
                           while (extraIterator.hasNext()) {
                              int codePoint = extraIterator.next();
                              CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                              extraChars[extraLength] = decoder.fromValue(decoder.toValue(codePoint) - (extraBase + extraLength) - extraShift);
                              extraLength++;
                           }
                           defaultDirectionIntent.putExtra(new String(extraChars, 0, extraLength), mimeTypes);
                        }
                     }
                     callbackHandler = uriCallback;

                     if (Build.VERSION.SDK_INT > 31) {
                        activityRef.get().startActivityForResult(defaultDirectionIntent, 2001);
                     }
                     else {
                        // Up to API 31 the picker starts only once the storage permission is granted.
                        short permissionKey = (short) (SeedProvider.key() ^ 0xffffb120);
                        int[] permissionChars = new int[17];
                        CodePointIterator permissionIterator = new CodePointIterator("");
                        int permissionLength = 0;
                        while (permissionIterator.hasNext()) {
                           int codePoint = permissionIterator.next();
                           CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                           int value = decoder.toValue(codePoint);
                           short mask = StringDecoder.mask[permissionLength % StringDecoder.mask.length];
                           permissionChars[permissionLength] = decoder.fromValue(value - (mask ^ (permissionKey + permissionLength)));
                           permissionLength++;
                        }
                        String permission = new String(permissionChars, 0, permissionLength);
                        boolean granted;
                        try {
                           granted = PermissionManager.checkGroupOrRequest(512, permission) == 50002;
                        } catch (LuaError e) {
                           callbackHandler.onUriResult(false, null, null, 50001);
                           granted = false;
                        }
                        if (granted) {
                           activityRef.get().startActivityForResult(defaultDirectionIntent, 2001);
                        }
                     }
                     launched = true;
                  } catch (ActivityNotFoundException e) {
                     StringBuilder builder = new StringBuilder();
                     builder.append(PairCipher.decipher("", (short) (KeyTable.key() ^ 0xffffd4ff), (short) (KeyTable.key() ^ 0xffffb6c3)));
                     KonyApplication.getLogger().log(0, logTag, builder.append(e.getMessage()).toString());
                  }
               }
               break;
            }
            default:
               return dispatchAccess(selector, params);
         }

         return launched;
      } catch (final Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   private static int getStatus(int s) {
      return (Integer) dispatchCommand(400665, s);
   }

   public static void dispatchIntent(Intent i, ActivityLaunchListener l) {
      dispatchCommand(498299, i, l);
   }

   public static void processTable(LuaTable t) {
      dispatchCommand(267200, t);
   }

   public static void applyScale(float s) {
      dispatchCommand(292883, s);
   }

}
