/*
 * Passes Wearable capability changes on to a script callback. The constructor hands one callback
 * to WearableConnection and keeps callback2 for itself. Once the API client connects, onConnected
 * registers this object for capabilityName. From then on, each change turns the reachable nodes
 * into Lua tables and posts them, with the capability name, to the KonyMain.wg() handler. No
 * listener is registered until onConnected runs.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.Set;
import java.util.Vector;

class CapabilityChangeListener extends WearableConnection implements CapabilityApi.CapabilityListener {
   private String capabilityName;
   final WearableManager owner;
   private Function callback2;

   CapabilityChangeListener(WearableManager manager, String capabilityName, Function callback2, Function callback) {
      super(callback);
      this.owner = manager;
      this.capabilityName = capabilityName;
      this.callback2 = callback2;
   }

   @Override
   public void onConnected(Bundle bundle) {
      Wearable.CapabilityApi.addCapabilityListener(super.apiClient, this, this.capabilityName);
   }

   @Override
   public void onConnectionSuspended(int cause) {
   }

   @Override
   public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
      Object result;
      Set nodes = capabilityInfo.getNodes();
      // With no nodes, an empty Vector is sent in place of a LuaTable; either one is later cast to
      // Serializable for the bundle.
      if (nodes.size() <= 0) {
         result = new Vector<>();
      } else {
         LuaTable nodeTable = new LuaTable(nodes.size(), 0);
         result = nodeTable;

         for (Node node : (Set<Node>) nodes) {
            // Each node becomes a table with three hash entries, displayName, nodeId and isNearby,
            // appended to nodeTable in set iteration order.
            LuaTable nodeInfo = new LuaTable(0, 3);
            nodeInfo.setTable("displayName", node.getDisplayName());
            nodeInfo.setTable("nodeId", node.getId());
            nodeInfo.setTable("isNearby", node.isNearby());
            nodeTable.add(nodeInfo);
         }
      }

      this.notifyCallback(capabilityInfo.getName(), result);
   }

   private void notifyCallback(String name, Object nodes) {
      // A null callback2 drops the change without posting anything.
      if (this.callback2 != null) {
         Message message = Message.obtain();
         // what 1 with the script Function as obj is the same message shape WidgetEventTask4 posts
         // to KonyMain.wg().
         message.what = 1;
         message.obj = this.callback2;
         Bundle bundle = new Bundle(4);
         bundle.putSerializable("key0", name);
         bundle.putSerializable("key1", (Serializable) nodes);
         bundle.putSerializable("hideProgress", true);
         bundle.putSerializable("keepVKBOpen", true);
         message.setData(bundle);
         KonyMain.wg().sendMessage(message);
      }
   }
}
