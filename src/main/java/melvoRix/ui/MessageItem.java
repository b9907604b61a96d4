/*
 * Sends one message on a topic to a wearable node through the Wearable MessageApi once the
 * inherited connection is up. onConnected triggers sendMessage2, which turns a String or RawBytes
 * payload into bytes. It rejects RawBytes over the manager's size limit with code 11 and takes the
 * nodeId from options when one is given. With a node id the message goes straight to that node;
 * otherwise connected nodes are fetched first and ConnectedNodesCallback receives the bytes.
 * disconnect also removes this item from the manager's requests.
 */
package melvoRix.ui;

import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class MessageItem extends WearableConnection {
	final WearableManager owner;
	private String topic;
	private Object payload;
	private LuaTable options;
	private String nodeId;

	MessageItem(final WearableManager anOwner, String topic, Object payload, Function success, LuaTable anOptions) {
		super(success);
		owner = anOwner;
		this.topic = topic;
		this.payload = payload;
		options = anOptions;
	}

	static String getTopic(final MessageItem anItem) {
		return anItem.topic;
	}

	static ResultCallback getCallback(final MessageItem anItem) {
		// Each call builds a new callback object.
		return anItem.createCallback();
	}

	private ResultCallback<MessageApi.SendMessageResult> createCallback() {
		return new SendMessageResultCallback(this);
	}

	@Override
	public void disconnect() {
		super.disconnect();
		WearableManager.getRequests(owner).remove(this);
	}

	public void sendMessage2() {
		KonyApplication.yg().hmg(0, WearableManager.logTag, "KonyMessageItem:sendMessageItem() called");
		byte[] aContet = null;
		if (payload != null) {
			if (payload instanceof String) {
				// getBytes uses the platform default charset, which is UTF-8 on Android.
				aContet = ((String) payload).getBytes();
			} else if (payload instanceof RawBytes) {
				aContet = WearableManager.parseBytesOf(owner, (RawBytes) payload);
				// Reject payloads larger than the maximum size
				if (aContet != null && aContet.length > WearableManager.getMaxAssetBytes()) {
					// Code 11 is reported and the connection is dropped before anything is sent.
					// String payloads skip this size check, and payloads of other types leave the
					// content null.
					notifyCallback(11);
					this.disconnect();
					return;
				}
			}
		}
		if (options != null) {
			Object aNodeId = CommonUtil.Hg(options.getTable("nodeId"), 2);
			// A null result keeps any nodeId set earlier, so a repeated send on the same item
			// reuses it.
			if (aNodeId != null) {
				nodeId = (String) aNodeId;
			}
		}
		if (nodeId != null) {
			Wearable.MessageApi.sendMessage(apiClient, nodeId, topic, aContet).setResultCallback(createCallback());
		} else {
			// Without a node id, the prepared bytes and this item go to ConnectedNodesCallback.
			Wearable.NodeApi.getConnectedNodes(apiClient).setResultCallback(new ConnectedNodesCallback(this, aContet));
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		sendMessage2();
	}

}
