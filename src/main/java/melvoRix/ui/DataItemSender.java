/*
 * Sends one Wearable Data API data item built from a script table.
 * WearableManager.addDataItemRequest creates the sender, calls connect and keeps it in its
 * dataItemRequests vector. When onConnected fires, sendDataItem2 copies each supported entry of
 * dataTable into a PutDataMapRequest at path, marks it urgent if options asks, and puts it through
 * the inherited apiClient with a PutDataResultCallback. disconnect takes the sender out of that
 * vector again.
 */
package melvoRix.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

class DataItemSender extends WearableConnection {
    final WearableManager owner;
    private String path;
    private LuaTable dataTable, options;

    DataItemSender(WearableManager owner, String path, LuaTable dataTable, Function callback, LuaTable options) {
        super(callback);
        this.owner = owner;
        this.path = path;
        this.dataTable = dataTable;
        this.options = options;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Removing itself from the owner's vector drops the reference that WearableManager held
        // while the request was pending.
        WearableManager.getDataItemRequests(this.owner).remove(this);
    }

    Object toAsset(RawBytes bytes) {
        Object ret;
        // The result is an Asset, a byte array or null. Content types 1003, 1002 and 1000 always
        // produce an Asset, and every other type goes through the owner's byte parsing.
        switch (bytes.getContentType()) {
            case 1003: {
                // For type 1003 the value returned by xJg must be a String, which is parsed as the
                // Asset's URI.
                ret = Asset.createFromUri(Uri.parse((String)bytes.xJg()));
            }
            break;
            case 1002:
            case 1000:
                File file = (File) bytes.xJg();
                ParcelFileDescriptor pfd;
                try {
                    // The file is opened read-only. If it is missing, the error text goes to hmg
                    // and null is returned, so sendDataItem2 leaves that key out.
                    pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } catch (final FileNotFoundException fe) {
                    KonyApplication.yg().hmg(0, WearableManager.logTag, fe.getMessage());
                    return null;
                }
                ret = Asset.createFromFd(pfd);
                break;
            default: {
                ret = WearableManager.parseBytesOf(this.owner, bytes);
                // Only arrays larger than maxAssetBytes (102400) are wrapped. An array of 150000
                // bytes becomes an Asset, while one of exactly 102400 bytes stays a byte array and
                // is stored inline with putByteArray. A null parse result is returned as null.
                if (ret instanceof byte[] && ((byte[])ret).length > WearableManager.getMaxAssetBytes()) {
                    ret = Asset.createFromBytes((byte[]) ret);
                }
            }
        }
        return ret;
    }

    public void sendDataItem2() {
        KonyApplication.yg().hmg(0, WearableManager.logTag, "KonyDataItem: sendDataItem() is called ");
        PutDataMapRequest pdmr = PutDataMapRequest.create(path);
        DataMap dataMap = pdmr.getDataMap();
        // A null dataTable still sends an item, with an empty data map at path.
        if (dataTable != null) {
            Object key, obj, bool;
            Iterator itor = dataTable.map.keySet().iterator();
            while (itor.hasNext()) {
                key = itor.next();
                obj = dataTable.map.get(key);
                // Branch order decides the stored type: a Double is stored as a double before the
                // boolean test runs. Values that match no branch, and RawBytes that convert to
                // null, are left out. Keys are cast to String, so a non-String key throws
                // ClassCastException.
                if (obj instanceof Double) {
                    dataMap.putDouble((String)key, (Double)obj);
                } else if ((bool = CommonUtil.wg(obj)) != null) {
                    dataMap.putBoolean((String)key, (Boolean)bool);
                } else if (obj instanceof String) {
                    dataMap.putString((String)key, (String)obj);
                } else if (obj instanceof RawBytes) {
                    obj = toAsset((RawBytes) obj);
                    if (obj instanceof Asset) {
                        dataMap.putAsset((String)key, (Asset) obj);
                    } else if (obj instanceof byte[]) {
                        dataMap.putByteArray((String) key, (byte[]) obj);
                    }
                }
            }
        }

        PutDataRequest pdr = pdmr.asPutDataRequest();
        if (options != null) {
            Object tmp = options.getTable("isUrgent");
            Boolean urgent;
            // Urgency is set only when CommonUtil.wg turns isUrgent into a non-null true. It has
            // to be set on the PutDataRequest before putDataItem below.
            if ((urgent = (Boolean) CommonUtil.wg(tmp)) != null && urgent) {
                pdr.setUrgent();
            }
        }
        Wearable.DataApi.putDataItem(super.apiClient, pdr).setResultCallback(new PutDataResultCallback(this));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Building and sending wait for this connection callback instead of running in the
        // constructor or in addDataItemRequest.
        sendDataItem2();
    }
}
