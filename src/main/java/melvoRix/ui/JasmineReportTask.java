/*
 * Builds a JSON report from the args array and sends it over the automation runtime's web socket.
 * When args[0] is "jasmineStatusReport", it sends a dashboard result with the stage taken from
 * args[1]. Otherwise args[0] is the stage and args[2] is a JSON string of metadata, and a specDone
 * stage first sends an extra result message. A JSONException is logged; a wrong arg type or a
 * short array throws out of run.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class JasmineReportTask implements Runnable {
   final Object[] args;
   final AutomationHost host;

   JasmineReportTask(AutomationHost host, Object[] args) {
      this.host = host;
      this.args = args;
   }

   @Override
   public void run() {
      JSONObject obj = new JSONObject();
      JSONObject mainObject = new JSONObject();

      try {
         if (Objects.equals(this.args[0], "jasmineStatusReport")) {
            JSONObject metaObj = new JSONObject();
            obj.put("jasmineStage", this.args[1]);
            // The three start stages carry no metadata. Every other stage needs args[2] to be a
            // String and args[3] a LuaTable.
            if (!Objects.equals(this.args[1], "jasmineStarted") && !Objects.equals(this.args[1], "suiteStarted") && !Objects.equals(this.args[1], "specStarted")) {
               metaObj.put("html", (String)this.args[2]);
               metaObj.put("JSON", (new JSONObject(((LuaTable)this.args[3]).map)).toString());
            }

            obj.put("metadata", metaObj);
            mainObject.put("messageType", "jasmineDashboardResult");
            mainObject.put("messageData", obj);
         } else {
            obj.put("jasmineStage", this.args[0]);
            // args[2] is parsed even for the jasmineStarted and jasmineDone stages, so it must
            // always hold valid JSON.
            JSONObject metaObj = new JSONObject((String)this.args[2]);
            if (!Objects.equals(this.args[0], "jasmineStarted") && !Objects.equals(this.args[0], "jasmineDone")) {
               // The metadata is attached as a string, not as a nested object.
               obj.put("metadata", metaObj.toString());
            }

            if (Objects.equals(this.args[0], "specDone")) {
               JSONObject resultEvent = new JSONObject();
               resultEvent.put("messageType", "jasmineResult");
               JSONObject resultObj = new JSONObject();
               // The result carries only the spec's status, and it is sent before the event.
               resultObj.put("result", metaObj.get("status"));
               resultEvent.put("messageData", resultObj);
               AutomationHost.getRuntime().getWebSocket().send(resultEvent.toString());
            }

            mainObject.put("messageType", "jasmineEvent");
            mainObject.put("messageData", obj);
            // Only events carry a UUID; dashboard results do not.
            mainObject.put("UUID", UUID.randomUUID().toString());
         }

         Log.d("Automation Thread", mainObject.toString());
         AutomationHost.getRuntime().getWebSocket().send(mainObject.toString());

         if (Objects.equals(this.args[0], "jasmineDone")) {
            Log.d("Automation Thread", "jasmineDone");
         }

         KonyApplication.yg().hmg(1, "JSAutomationLib", " EXIT automation.report");
      } catch (JSONException e) {
         KonyApplication.yg().hmg(1, "JSAutomationLib", " EXIT automation.report via json exception");
         e.printStackTrace();
      }

   }
}
