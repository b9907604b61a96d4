/*
 * Runnable that hands a JSON result string back to a hybrid script callback: run calls
 * KonyHybridJSInterface.zg on the interface, then parses value and sends it under callbackId.
 */
package melvoRix.ui;

import com.solvavo.hybrid.KonyHybridJSInterface;

public class JsCallbackTask implements Runnable{
	final KonyHybridJSInterface jsInterface;
	final String callbackId;
	final String value;
	
	public JsCallbackTask(KonyHybridJSInterface jsInterface, String callbackId, String value){
		this.jsInterface = jsInterface;
		this.callbackId = callbackId;
		this.value = value;
	}
	
	@Override
	public void run() {
		KonyHybridJSInterface.zg(jsInterface);
		
		// value is parsed with HybridJSONUtils.fromJsonString using flag 0 before
		// SessionManager.sendResult receives it.
		SessionManager.sendResult(callbackId, HybridJSONUtils.fromJsonString((String) value, 0));
	}
}
