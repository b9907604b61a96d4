/*
 * Builds a custom share chooser that holds one targeted intent for each app accepting plain-text
 * ACTION_SEND. compartir first decodes a base64 PNG into transferencia.png in the app files
 * directory, sets the shared StageToShare mode to image-and-text, and calls prepareIntentsToShare.
 * compartirDataCuentas sets text-only mode and skips the file. prepareIntentsToShare reads that
 * mode for every app, so the stage must be loaded before it runs. The first prepared intent
 * becomes the chooser's main target and the rest are added as EXTRA_INITIAL_INTENTS. Errors are
 * logged and also shown to the user through logDialog.
 */
package share;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyMain;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class shareAndroid {
    /**
     * These fragments are matched with String.contains against package names, so any package whose
     * name contains "mail" counts, not one exact app.
     */
    public final static String MAIL_NATIVE_NAME = "mail";
    public final static String GMAIL_NAME="android.gm";
    public final static String WHATSAPP_NAME = "whatsapp";
    public final static String CLIP_BOARD_NAME = "com.google.android.apps.docs";
    /**
     * A fixed file name, so every image share overwrites the previous image; factoryImage resolves
     * it inside the files directory.
     */
    public final static String NAME_TRANSFER = "transferencia.png";
    public static final String HEADER_IMAGE = "data:image/png;base64,";

    public static void compartir(String title, String description, String body,String message,String emailbody,String bytes) {
        try {
            Log.d("#### ffi AndroidUtils","Entro en compartir");
            KonyMain konyMain = KonyMain.getActivityContext();
            // The header is removed again by base64ToByte, which keeps only the text after the
            // first comma.
            bytes = HEADER_IMAGE + bytes;
            // The image has to exist before the intents are built, since each image intent points
            // a FileProvider URI at this file.
            createImageInSystem(bytes);
            List<LabeledIntent> intentList = new ArrayList<>();
            StageToShare.getInstance().loadStage(StageToShare.STAGE_SHARE_IMAGE_AND_TEXT);
            prepareIntentsToShare(intentList,description,body);
            // If no app answers text/plain sends, no chooser is shown.
            if(!intentList.isEmpty()) {
                // remove(0) takes the first app's intent as the chooser target, so the array built
                // next holds only the remaining apps and the first one is not listed twice.
                Intent shareActivity = Intent.createChooser(intentList.remove(0), title);
                shareActivity.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                konyMain.startActivity(shareActivity);
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils",  "compartir: "+e.toString() );
            logDialog("compartirDataCuentas : "+e.toString());
        }
    }


    public static void compartirDataCuentas(String title, String description, String body,String message,String emailbody) {
        try {
            Log.d("#### ffi AndroidUtils", "Entro en compartirDataCuentas");
            KonyMain konyMain = KonyMain.getActivityContext();
            List<LabeledIntent> intentList = new ArrayList<>();
            // Text-only mode makes prepareIntentsToShare use factoryIntentWithText for every app,
            // so no image file is needed here.
            StageToShare.getInstance().loadStage(StageToShare.STAGE_SHARE_JUST_TEXT);
            prepareIntentsToShare(intentList,description,body);
            if(!intentList.isEmpty()) {
                Intent shareActivity = Intent.createChooser(intentList.remove(0), title);
                shareActivity.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                konyMain.startActivity(shareActivity);
            }
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "compartirDataCuentas: " + e.toString());
            logDialog("compartirDataCuentas : "+e.toString());
        }
    }


    public static List<String> getAppsToShareImage(){
        List<String> listaTemporal = new ArrayList<>();
        try{
            // Arrays.asList returns a fixed-size list, so callers can iterate it but cannot add to
            // it.
            listaTemporal = Arrays.asList(GMAIL_NAME,MAIL_NATIVE_NAME,WHATSAPP_NAME,CLIP_BOARD_NAME);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "getAppsToShareImage: "+e.toString() );
            logDialog("getAppsToShareImage : "+e.toString());
        }
        return listaTemporal;
    }

    /**
     * Appends one LabeledIntent per resolved app to lista; the list is filled in place and nothing
     * is returned.
     */
    public static void prepareIntentsToShare(List<LabeledIntent> lista,String description,String body){
        try{
            KonyMain konyMain = KonyMain.getActivityContext();
            List<ResolveInfo> resInfoTemporal = getPackageApps();
            Intent targetShare = null;
            StageToShare estadioCompartir = StageToShare.getInstance();
            for(ResolveInfo resolveInfo : resInfoTemporal){
                // The mode is read from the singleton, which compartir or compartirDataCuentas
                // sets just before calling this method.
                switch (estadioCompartir.getStage()){
                    case StageToShare.STAGE_SHARE_IMAGE_AND_TEXT:
                        targetShare = factoryIntentImageAndText(resolveInfo.activityInfo.packageName,description,body);
                        break;
                    case StageToShare.STAGE_SHARE_JUST_TEXT:
                        targetShare =  factoryIntentWithText(body);
                        break;
                }
                // setComponent pins the intent to the exact activity resolved for this app, so
                // picking it in the chooser opens that activity directly.
                targetShare.setPackage(resolveInfo.activityInfo.packageName);
                targetShare.setComponent( new ComponentName( resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name ) );
                // The label and icon come from the resolved activity, so each chooser entry shows
                // that app's own name and icon.
                lista.add(new LabeledIntent(targetShare,resolveInfo.activityInfo.packageName,resolveInfo.loadLabel(konyMain.getPackageManager()),resolveInfo.icon));
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils",  "prepareIntentsToShare: "+e.toString() );
            logDialog("prepareIntentsToShare : "+e.toString());
        }
    }

    public static Intent factoryIntentImageAndText(String packageName,String description,String body){
        Intent intentShare = null;
        try {
            KonyMain konyMain = KonyMain.getActivityContext();
            // For example, a package name containing "mail" or "android.gm" sets needObject, so
            // description is added as the subject.
            Boolean needObject = (packageName.contains(MAIL_NATIVE_NAME) || packageName.contains(GMAIL_NAME))?true:false;
            Boolean isToShareImage = false;
            // Any fragment from getAppsToShareImage that appears in the package name sends the app
            // down the image branch; apps that match none get the body text.
            for(String name: getAppsToShareImage()){
                if (packageName.contains(name)){
                    isToShareImage = true;
                }
            }
            if(isToShareImage){
                File fileGenerado = factoryImage();
                // Each image-capable app gets a URI for the same transferencia.png that
                // createImageInSystem wrote earlier.
                Uri uriImage = FileProvider.getUriForFile(konyMain, konyMain.getPackageName(), fileGenerado);
                intentShare = factoryIntentWithImage(uriImage);
                if(needObject){
                    intentShare.putExtra(Intent.EXTRA_SUBJECT,description);
                }
            }else{
                intentShare =  factoryIntentWithText(body);
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "factoryIntentImageAndText: "+e.toString() );
            logDialog("factoryIntentImageAndText : "+e.toString());
        }
        return intentShare;
    }

    /**Obtención de paquetes**/

    public static List<ResolveInfo> getPackageApps(){
        List<ResolveInfo> listaTemporarl = new ArrayList<>();
        try{
            PackageManager packManager = KonyMain.getActivityContext().getPackageManager();
            // Only activities accepting text/plain ACTION_SEND are queried, so apps that accept
            // only images never appear, even in image mode.
            Intent sendAppMark = new Intent(Intent.ACTION_SEND);
            sendAppMark.setType("text/plain");
            listaTemporarl = packManager.queryIntentActivities(sendAppMark,0);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" , "getPackageApps: "+e.toString() );
            logDialog("getPackageApps : "+e.toString());
        }
        return  listaTemporarl;

    }
    /**
     * Builds a text/plain send carrying body as EXTRA_TEXT; it is used for every app in text-only
     * mode and for unlisted apps in image mode.
     */
    public static Intent factoryIntentWithText(String body){
        Intent intentShare = null;
        try{
            intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_TEXT, body);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" ,  "factoryIntentWithText: "+e.toString() );
            logDialog("factoryIntentWithText : "+e.toString());
        }
        return intentShare;
    }

    /**
     * Read and write grants are set as intent flags, and the receiving app gets them when it
     * handles this intent.
     */
    public static Intent factoryIntentWithImage(Uri uriImage){
        Intent intentShare = new Intent();
        try{
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_STREAM, uriImage);
            intentShare.setType("image/*");
            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" , "factoryIntentWithImage : "+e.toString() );
            logDialog("factoryIntentWithImage : "+e.toString());
        }
        return intentShare;
    }

    /**
     * Only builds the File path; it neither creates nor checks the file.
     */
    public static File factoryImage(){
        File fileTemp = null;
        try {
            fileTemp = new File(KonyMain.getActContext().getFilesDir(), NAME_TRANSFER);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "factoryImage: "+e.toString() );
            logDialog("factoryImage : "+e.toString());
        }
        return fileTemp;
    }

    public static Bitmap getBitmapFromUrl(Uri uri){
        Bitmap bitMap = null;
        try{
            // Passes the URI's string form to decodeFile as a file path; decodeFile returns null
            // when the file cannot be decoded.
            bitMap = BitmapFactory.decodeFile(uri.toString());
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "getBitmapFromUrl: " + e.toString());
            logDialog("getBitmapFromUrl : "+e.toString());
        }
        return bitMap;
    }

    static public void createImageInSystem(String base64Img) {
        try {
            File transferFile = factoryImage();
            // A file left by an earlier share is deleted first, so the new bytes are written from
            // scratch.
            if (transferFile.exists()) {
                transferFile.delete();
                transferFile = factoryImage();
            }
            FileOutputStream fos = new FileOutputStream(transferFile);
            // If decoding fails, base64ToByte returns null and write throws; the catch below logs
            // that and reports it.
            byte[] byteFile = base64ToByte(base64Img);
            fos.write(byteFile);
            fos.close();
            // The write has already created the file, so createNewFile returns false and leaves it
            // unchanged.
            transferFile.createNewFile();
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "createImageInSystem: " + e.toString());
            logDialog("createImageInSystem : "+e.toString());
        }
    }

    static public void deleteImage(File file) {
        try {
            if (file.exists()) {
                file.delete();
                new File(KonyMain.getActContext().getFilesDir(), NAME_TRANSFER);
            }
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "deleteImage" + e.toString() );
            logDialog("deleteImage : "+e.toString());
        }
    }

    /**
     * Shows the message in a modal alert with a single OK button that dismisses it; exceptions
     * while showing it are only logged.
     */
    public static void logDialog(String message){
        try {
            KonyMain context = KonyMain.getActivityContext();
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "logDialog: "+e.toString() );
        }
    }


    static public byte[] base64ToByte(String b64String) {
        byte[] byteFile = null;
        try {
            // Everything up to and including the first comma is dropped:
            // "data:image/png;base64,AAAA" decodes "AAAA", and with no comma the whole string is
            // decoded.
            b64String = b64String.substring(b64String.indexOf(",") + 1);
            byteFile = Base64.decode(b64String, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "base64ToByte : " + e.toString());
            logDialog("base64ToByte : "+e.toString());
        }
        return byteFile;
    }



}
