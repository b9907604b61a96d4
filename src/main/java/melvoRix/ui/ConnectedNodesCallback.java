/*
 * Sends one payload to every connected wearable node once the connected-nodes query returns. Each
 * node gets its own MessageApi message, with the topic and result callback taken from the
 * MessageItem sender.
 */
package melvoRix.ui;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class ConnectedNodesCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {

    final MessageItem sender;

    final byte[]      payload;

    ConnectedNodesCallback(MessageItem sender, byte[] payload) {
        this.sender = sender;
        this.payload = payload;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        // With no connected nodes, the loop sends nothing and no result callback fires.
        for (Node connectedNode : result.getNodes()) {
            // The sender is cast to WearableConnection to reach its api client, so the MessageItem
            // passed in must be that subtype or a ClassCastException is thrown.
            PendingResult<MessageApi.SendMessageResult> pendingResult = Wearable.MessageApi
                    .sendMessage(((WearableConnection) this.sender).apiClient,
                            connectedNode.getId(), MessageItem.getTopic(this.sender), this.payload);
            pendingResult.setResultCallback(MessageItem.getCallback(this.sender));
        }
    }
}
