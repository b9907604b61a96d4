/*
 * Process-wide singleton through which scripts reach a paired wearable. It sends data maps and
 * data items, tracks capability listeners, queries capabilities on a background thread, lists
 * connected nodes and opens a store page on a remote node. Each send or listener is a
 * WearableConnection subclass that is connected first and then stored in requests,
 * dataItemRequests or listeners so it stays reachable. The static accessors let those helpers
 * reach back into this manager's lists, byte parsing and sendToUi. Results go back to script
 * callbacks as messages with what 1 through KonyMain.wg().
 */
package melvoRix.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class WearableManager {
    private static WearableManager instance;
    public static String logTag = "KonyWearable";
    private Vector<MessageItem> requests;
    private Vector<DataItemSender> dataItemRequests;
    private Hashtable<String, CapabilityChangeListener> listeners;

    /**
     * 100 * 1024 = 102400 bytes. DataItemSender.toAsset turns larger byte payloads into Assets.
     */
    private static int maxAssetBytes = 100 * 1024;

    public static WearableManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) instance = new WearableManager();
        return instance;
    }

    /**
     * These package-level static accessors give the helper classes access to private state and
     * methods of a given manager.
     */
    static void sendToUiOf(WearableManager owner, Function callback, int statusCode) {
        owner.sendToUi(callback, statusCode);
    }

    static Vector getRequests(WearableManager owner) {
        return owner.requests;
    }

    static byte[] parseBytesOf(WearableManager owner, RawBytes rawbytes) {
        return owner.parseBytes2(rawbytes);
    }

    static Vector getDataItemRequests(WearableManager owner) {
        return owner.dataItemRequests;
    }

    static int getMaxAssetBytes() {
        return maxAssetBytes;
    }

    public Object[] getConnectedNodes() {
        KonyApplication.yg().hmg(0, logTag, "getConnectedNodes is called ");
        GoogleApiClient googleApiClientNew = new GoogleApiClient.Builder(KonyApplication.getAppContext()).addApi(Wearable.API).build();
        Object nodes;
        // Blocks the calling thread for up to 500 ms to connect, and then until the node query
        // returns.
        if (googleApiClientNew.blockingConnect(500L, TimeUnit.MILLISECONDS).isSuccess()) {
            NodeApi.GetConnectedNodesResult nodes2 = (NodeApi.GetConnectedNodesResult)Wearable.NodeApi.getConnectedNodes(googleApiClientNew).await();
            LuaTable table1 = null;
            final List nodes3 = nodes2.getNodes();
            final LuaTable table2;
            // Each node becomes a three-field table of displayName, nodeId and isNearby, so two
            // nodes give a table of two tables. An empty node list or a failed connect yields an
            // empty Vector instead.
            if (nodes3.size() > 0) {
                table2 = new LuaTable(nodes3.size(), 0);
                for (Node node: (List<Node>) nodes3) {
                    final LuaTable table3 = new LuaTable(0, 3);
                    table3.setTable("displayName", node.getDisplayName());
                    table3.setTable("nodeId", node.getId());
                    table3.setTable("isNearby", node.isNearby());
                    table2.add(table3);
                }
                table1 = table2;
            }
            if (table1 != null) nodes = table1;
            else nodes = new Vector();
        } else {
            nodes = new Vector();
        }
        // The node collection is always returned wrapped in a one-element array.
        return new Object[]{nodes};
    }

    public void addDataMapRequest(String path, Object dataTable, Function callback, LuaTable options) {
        WearableConnection item = new MessageItem(this, path, dataTable, callback, options);
        // The item is connected before it is stored. The vector is created lazily on the first
        // request.
        item.connect();
        if (requests == null) requests = new Vector();
        ((Vector) requests).add(item);
    }

    public void openAppInPlayStore(String symbolicLink, String targetNodeId, Function callback) {
        KonyApplication.yg().hmg(0, logTag, "openAppInPlayStoreOnRemoteDevice is called");
        // symbolicLink becomes the id parameter of a store details URI. The intent is started on
        // targetNodeId, and the result comes back through a ResultCallbackReceiver.
        Uri playstoreIntent = Uri.parse("market://details?id=" + symbolicLink);
        Intent intent = (new Intent(Intent.ACTION_VIEW)).addCategory(Intent.CATEGORY_BROWSABLE).setData(playstoreIntent);
        // The Handler is bound to the calling thread's Looper, so the caller's thread must have
        // one; otherwise myLooper returns null.
        RemoteIntent.startRemoteActivity(KonyApplication.getAppContext(), intent, new ResultCallbackReceiver(this, new Handler(Looper.myLooper()), callback), targetNodeId);
    }

    public void removeListener(String capability) {
        if (listeners != null) {
            // An unknown capability, or a call before any listener was added, does nothing. A
            // listener that is found is removed and disconnected.
            CapabilityChangeListener listener = listeners.remove(capability);
            if (listener != null) listener.disconnect();
        }
    }

    public void getCapabilityAsync(String capabilityValue, Function callback) {
        KonyApplication.yg().hmg(0, logTag, "getCapabilityAsync is called ");
        (new Thread(new CapabilityTask(this, capabilityValue, callback))).start();
    }

    public void addDataItemRequest(String path, LuaTable dataTable, Function callback, LuaTable options) {
        WearableConnection dataItemSender = new DataItemSender(this, path, dataTable, callback, options);
        dataItemSender.connect();
        if (dataItemRequests == null) {
            dataItemRequests = new Vector();
        }
        ((Vector) dataItemRequests).add(dataItemSender);
    }

    public void addListener(String capability, Function changeCb, Function errCb) {
        WearableConnection listener = new CapabilityChangeListener(this, capability, changeCb, errCb);
        listener.connect();
        if (listeners == null) listeners = new Hashtable<>();
        // A second addListener for the same capability replaces the map entry, and removeListener
        // can then reach only the newer listener.
        listeners.put(capability, (CapabilityChangeListener)listener);
    }

    private void sendToUi(Function callback, int statusCode) {
        // A null callback means no message is sent. key0 carries the status code, and hideProgress
        // and keepVKBOpen are both set to true.
        if (callback != null) {
            Message cbResultMsg = Message.obtain();
            cbResultMsg.what = 1;
            cbResultMsg.obj = callback;
            Bundle data = new Bundle(3);
            data.putSerializable("key0", statusCode);
            data.putSerializable("hideProgress", true);
            data.putSerializable("keepVKBOpen", true);
            cbResultMsg.setData(data);
            KonyMain.wg().sendMessage(cbResultMsg);
        }
    }

    private byte[] parseBytes2(RawBytes rawBytes) {
        KonyApplication.yg().hmg(0, logTag, "KonyDataItem:parseBytes() is called ");
        byte[] ret = null;
        // A null rawBytes yields null.
        if (rawBytes == null) return ret;
        switch (rawBytes.getContentType()) {
            case 1004: {
                // Content type 1004 holds a Bitmap, which is encoded as PNG at quality 100 into a
                // fresh array.
                Bitmap bmp = (Bitmap) rawBytes.getContent();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                ret = bos.toByteArray();
                CommonUtil.kv(bos);
                break;
            }
            case 1005:
                // Type 1005 content is returned as the same array, and this method makes no copy.
                ret = (byte[]) rawBytes.getContent();
                break;
            default:
                InputStream inStream = null;
                BufferedInputStream bis = null;
                ByteArrayOutputStream bos = null;
                try {
                    // Every other type is read from the stream returned by bJg in chunks of 5120
                    // bytes until read returns -1. A null stream leaves the result null.
                    inStream = rawBytes.bJg();
                    if (inStream != null) {
                        bis = new BufferedInputStream(inStream);
                        bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[5 * 1024];
                        int readBytes = 0;
                        while ((readBytes = inStream.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, readBytes);
                        }
                        bos.flush();
                        ret = bos.toByteArray();
                    }
                } catch (IOException e) {
                    // On an IOException the message goes to hmg and the method returns null,
                    // unless toByteArray had already run.
                    KonyApplication.yg().hmg(0, logTag, ""+e.getMessage());
                } finally {
                    // bis, inStream and bos are each passed to CommonUtil.kv, including any that
                    // are still null.
                    CommonUtil.kv(bis);
                    CommonUtil.kv(inStream);
                    CommonUtil.kv(bos);
                }
        }
        return ret;
    }
}
