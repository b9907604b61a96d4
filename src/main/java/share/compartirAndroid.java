/*
 * Sends content to other apps through the system chooser. compartirTexto shares plain text only.
 * compartir decodes a base64 PNG payload with base64ToByte, writes it to share.png in the app
 * files directory through createImageInSystem, and shares it as a FileProvider URI alongside the
 * text. Every call to compartir overwrites that same file, so only one image is staged at a time.
 * Failures in the file helpers are logged rather than thrown.
 */
package share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyMain;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class compartirAndroid {

    static public void compartirTexto(String title, String description) {
        KonyMain konyMain = KonyMain.getActivityContext();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, description);
        sendIntent.setType("text/plain");

        Intent sharer = Intent.createChooser(sendIntent, title);
        konyMain.startActivity(sharer);

    }


    static public void compartir(String title, String description, String bytes){
        KonyMain konyMain = KonyMain.getActContext();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, description);
        // Adding a data-URI header does not change the result, because base64ToByte strips
        // everything up to the first comma before decoding.
        bytes = "data:image/png;base64," + bytes;
        File file = createImageInSystem(bytes);
        // The authority passed is the app package name, so the FileProvider declared in the
        // manifest must use that same authority.
        Uri photoURI = FileProvider.getUriForFile(konyMain, konyMain.getPackageName(), file);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        sendIntent.setType("image/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent sharer = Intent.createChooser(sendIntent, title);
        // Each activity that can answer the chooser is granted read and write access to the URI
        // explicitly, on top of the read flag set on the intent.
        List<ResolveInfo> resInfoList = konyMain.getPackageManager().queryIntentActivities(sharer, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            konyMain.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        konyMain.startActivity(sharer);
    }

    static public File createImageInSystem(String base64Img) {
        File transferFile = null;
        try {
            transferFile = new File(KonyMain.getActContext().getFilesDir(), "share.png");
            if (transferFile.exists()) {
                transferFile.delete();
                transferFile = new File(KonyMain.getActContext().getFilesDir(), "share.png");
            }
            FileOutputStream fos = new FileOutputStream(transferFile);
            byte[] byteFile = base64ToByte(base64Img);
            fos.write(byteFile);
            fos.close();
            transferFile.createNewFile();
        } catch (Exception e) {
            Log.e("#### ffi Share", "createImageInSystem: " + e.toString());
        }
        return transferFile;
    }



    static public void deleteImage(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.e("#### ffi Share", "deleteImage" + e.toString() );
        }

    }

    static public byte[] base64ToByte(String b64String) {
        byte[] byteFile = null;
        try {
            // For example "data:image/png;base64,AAAA" becomes "AAAA"; with no comma indexOf
            // returns -1, so the whole string is decoded.
            b64String = b64String.substring(b64String.indexOf(",") + 1);
            byteFile = Base64.decode(b64String, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("#### ffi Share", "base64ToByte : " + e.toString());
        }
        return byteFile;
    }

}
