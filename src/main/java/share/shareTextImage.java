/*
 * Builds a per-app share chooser in which each app's intent depends on what kind of app it is.
 * compartir loads image-and-text mode and writes transferencia.png when img is non-empty, and
 * loads text-only mode otherwise. prepareIntentsToShare then walks every app that accepts
 * plain-text ACTION_SEND. In text-only mode, mail apps get a subject with mailBody as
 * message/rfc822, SMS apps get smsBody, and the rest get body. In image mode, mail apps and the
 * listed messaging packages get the image URI instead. The first intent becomes the chooser target
 * and the rest go into EXTRA_INITIAL_INTENTS, and errors are only logged.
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
import android.provider.Telephony;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyMain;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class shareTextImage {
    /**
     * Matched with String.contains, so any package name containing one of these fragments
     * qualifies.
     */
    public final static String MAIL_NATIVE_NAME = "mail";
    public final static String GMAIL_NAME="android.gm";
    public final static String WHATSAPP_NAME = "whatsapp";
    public final static String CLIP_BOARD_NAME = "com.google.android.apps.docs";
    /**
     * A fixed name shared by createImageInSystem, factoryImage and deleteImage, so each image
     * share overwrites the last one.
     */
    public final static String NAME_TRANSFER = "transferencia.png";
    public static final String HEADER_IMAGE = "data:image/png;base64,";

    public static void compartir(String title, String description, String body,String mensaje,String emailText,String img) {
        try {
            Log.d("#### ffi AndroidUtils", "Entro en compartir");
            KonyMain konyMain = KonyMain.getActivityContext();
            StageToShare estadioCompartir = StageToShare.getInstance();
            // An empty img selects text-only mode and leaves any earlier image file in place; a
            // null img throws here and is only logged, so no chooser appears.
            if(!img.isEmpty()){
                estadioCompartir.loadStage(StageToShare.STAGE_SHARE_IMAGE_AND_TEXT);
                img = HEADER_IMAGE + img;
                createImageInSystem(img);
            }else{
                estadioCompartir.loadStage(StageToShare.STAGE_SHARE_JUST_TEXT);
            }
            List<LabeledIntent> intentList = new ArrayList<>();
            // Arguments are positional: description becomes subject, body becomes smsBody, mensaje
            // becomes the general body and emailText becomes mailBody.
            prepareIntentsToShare(intentList,description,body,mensaje,emailText);
            if(!intentList.isEmpty()) {
                // The first intent is the chooser's main target, and the rest are passed as extra
                // entries so every prepared app appears once.
                Intent shareActivity = Intent.createChooser(intentList.remove(0), title);
                shareActivity.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                konyMain.startActivity(shareActivity);
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils",  "compartir: "+e.toString() );
        }
    }

    public static List<String> getAppsToShareImage(){
        List<String> listaTemporal = new ArrayList<>();
        try{
            // Only packages matching these three fragments receive the image in image mode; every
            // other app gets text.
            listaTemporal = Arrays.asList(GMAIL_NAME,MAIL_NATIVE_NAME,WHATSAPP_NAME);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "getAppsToShareImage: "+e.toString() );
        }
        return listaTemporal;
    }

    public static void prepareIntentsToShare(List<LabeledIntent> lista,String subject,String smsBody,String body,String mailBody){
        try{
            Log.d("#### ffi AndroidUtils", "Entro en prepareIntentsToShare");
            KonyMain konyMain = KonyMain.getActivityContext();
            List<ResolveInfo> resInfoTemporal = getPackageApps();
            Intent targetShare = null;
            StageToShare estadioCompartir = StageToShare.getInstance();
            // getDefaultSmsPackage can return null when no default SMS app is set, which is why
            // the checks below test for null and empty before calling contains.
            String packageSMSDefault = Telephony.Sms.getDefaultSmsPackage(konyMain);
            for(ResolveInfo resolveInfo : resInfoTemporal){
                String name = resolveInfo.activityInfo.packageName;
                switch (estadioCompartir.getStage()){
                    case StageToShare.STAGE_SHARE_IMAGE_AND_TEXT:
                        targetShare = factoryIntentImageAndText(name,subject,smsBody,body,packageSMSDefault);
                        break;
                    case StageToShare.STAGE_SHARE_JUST_TEXT:
                        // The mail check comes first, so a package that matches both a mail
                        // fragment and an SMS check gets the email intent.
                        if(name.contains(MAIL_NATIVE_NAME) || name.contains(GMAIL_NAME)){
                            targetShare = factoryIntentEmail(subject,mailBody);
                        }else if(name.contains("sms") || (packageSMSDefault != null && !packageSMSDefault.isEmpty() && name.contains(packageSMSDefault))) {
                            targetShare = factoryIntentWithTextSMS(smsBody);
                        }else{
                             targetShare =  factoryIntentWithTextSmall(body);
                        }
                        break;
                }
                targetShare.setPackage(name);
                // The explicit component makes the intent open exactly the activity that was
                // resolved for this app.
                targetShare.setComponent( new ComponentName( name, resolveInfo.activityInfo.name ) );
                // The label and icon come from the resolved activity, so the chooser entry shows
                // that app's own name and icon.
                lista.add(new LabeledIntent(targetShare,name,resolveInfo.loadLabel(konyMain.getPackageManager()),resolveInfo.icon));
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "prepareIntentsToShare: "+e.toString() );
        }
    }

    public static Intent factoryIntentImageAndText(String packageName,String description,String smsBody,String body,String SMSPackageName){
        Log.d("#### ffi AndroidUtils", "Entro en factoryIntentImageAndText");
        Intent intentShare = null;
        try {
            KonyMain konyMain = KonyMain.getActivityContext();
            // needObject is true only for the mail fragments, so only those image intents carry
            // description as EXTRA_SUBJECT.
            Boolean needObject = (packageName.contains(MAIL_NATIVE_NAME) || packageName.contains(GMAIL_NAME))?true:false;
            Boolean isToShareImage = false;
            for(String name: getAppsToShareImage()){
                if (packageName.contains(name)){
                    isToShareImage = true;
                }
            }
            // Image-capable apps are checked before the SMS test, so a matching app gets the image
            // even if it is also the default SMS app.
            if(isToShareImage){
                File fileGenerado = factoryImage();
                // The FileProvider authority is the app package name, so the manifest provider
                // must use that authority; the URI points at the file createImageInSystem wrote.
                Uri uriImage = FileProvider.getUriForFile(konyMain, konyMain.getPackageName(), fileGenerado);
                intentShare = factoryIntentWithImage(uriImage);
                if(needObject){
                    intentShare.putExtra(Intent.EXTRA_SUBJECT,description);
                }
            }else if(packageName.contains("sms") || (SMSPackageName != null && !SMSPackageName.isEmpty() && packageName.contains(SMSPackageName))){
                intentShare = factoryIntentWithTextSMS(smsBody);
            }else{
                intentShare =  factoryIntentWithTextSmall(body);
            }
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "factoryIntentImageAndText: "+e.toString() );
        }
        return intentShare;
    }


    /**Obtención de paquetes**/

    public static List<ResolveInfo> getPackageApps(){
        List<ResolveInfo> listaTemporarl = new ArrayList<>();
        try{
            PackageManager packManager = KonyMain.getActivityContext().getPackageManager();
            Intent sendAppMark = new Intent(Intent.ACTION_SEND);
            // Only text/plain receivers are listed, so image-only apps are never offered, even in
            // image mode.
            sendAppMark.setType("text/plain");
            listaTemporarl = packManager.queryIntentActivities(sendAppMark,0);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" , "getPackageApps: "+e.toString() );
        }
        return  listaTemporarl;

    }

    /**
     * Builds a text/plain send of body, the same shape that factoryIntentWithTextSmall builds.
     */
    public static Intent factoryIntentWithTextSMS(String body){
        Log.d("#### ffi AndroidUtils", "Entro en factoryIntentWithTextSMS");
       Intent intentShare = null;
        try{
            intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_TEXT, body);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" ,  "factoryIntentWithTextSMS: "+e.toString() );
        }
        return intentShare;
    }

    public static Intent factoryIntentWithTextSmall(String body){
        Log.d("#### ffi AndroidUtils", "Entro en factoryIntentWithTextSmall");
        Intent intentShare = null;
        try{
            intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_TEXT, body);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" ,  "factoryIntentWithTextSmall: "+e.toString() );
        }
        return intentShare;
    }

    /**
     * The message/rfc822 type makes mail apps treat the send as an email with subject and body;
     * the setComponent applied later still targets the chosen app.
     */
    public static Intent factoryIntentEmail(String subject, String body){
        Log.d("#### ffi AndroidUtils", "Entro en factoryIntentEmail");
        Intent intentShare = new Intent();
        try{
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_TEXT, body);
            intentShare.putExtra(Intent.EXTRA_SUBJECT, subject);
            intentShare.setType("message/rfc822");
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" , "factoryIntentEmail : "+e.toString() );
        }
        return intentShare;
    }

    /**
     * Read and write grants go on the intent as flags, so the receiving app can open the file URI.
     */
    public static Intent factoryIntentWithImage(Uri uriImage){
        Log.d("#### ffi AndroidUtils", "Entro en factoryIntentWithImage");
        Intent intentShare = new Intent();
        try{
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_STREAM, uriImage);
            intentShare.setType("image/*");
            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils" , "factoryIntentWithImage : "+e.toString() );
        }
        return intentShare;
    }

    /**
     * Builds only the path in the files directory; it does not create or check the file.
     */
    public static File factoryImage(){
        File fileTemp = null;
        try {
            fileTemp = new File(KonyMain.getActContext().getFilesDir(), NAME_TRANSFER);
        }catch(Exception e){
            Log.e("#### ffi AndroidUtils", "factoryImage: "+e.toString() );
        }
        return fileTemp;
    }

    public static Bitmap getBitmapFromUrl(Uri uri){
        Bitmap bitMap = null;
        try{
            // Passes the URI string to decodeFile as a file path; decodeFile returns null when it
            // cannot decode the file.
            bitMap = BitmapFactory.decodeFile(uri.toString());
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "getBitmapFromUrl: " + e.toString());
        }
        return bitMap;
    }

    static public void createImageInSystem(String base64Img) {
        try {
            File transferFile = factoryImage();
            // An earlier image is removed first, so the new bytes replace it entirely.
            if (transferFile.exists()) {
                transferFile.delete();
                transferFile = factoryImage();
            }
            FileOutputStream fos = new FileOutputStream(transferFile);
            // A null result from failed decoding makes write throw, and the catch below logs it,
            // leaving the empty file that the stream opened.
            byte[] byteFile = base64ToByte(base64Img);
            fos.write(byteFile);
            fos.close();
            // The write has already created the file, so this call returns false and changes
            // nothing.
            transferFile.createNewFile();
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "createImageInSystem: " + e.toString());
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
        }
    }

    /**
     * Shows message in a modal alert with one OK button that dismisses it; exceptions while
     * showing it are only logged.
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
            // Drops everything through the first comma: "data:image/png;base64,AAAA" decodes
            // "AAAA", and with no comma the whole string is decoded. Invalid base64 makes decode
            // throw, so the method returns null.
            b64String = b64String.substring(b64String.indexOf(",") + 1);
            byteFile = Base64.decode(b64String, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("#### ffi AndroidUtils", "base64ToByte : " + e.toString());
        }
        return byteFile;
    }

}
