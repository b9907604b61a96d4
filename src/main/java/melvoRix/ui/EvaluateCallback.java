/*
 * Hands a WebView script evaluation's string result to ScriptRunner.deliver, together with the
 * source action's callback and scope.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

class EvaluateCallback implements ValueCallback<String> {
	final JsPostAction source;

	EvaluateCallback(JsPostAction source) {
		this.source = source;
	}

	@Override
	public void onReceiveValue(String value) {
		ScriptRunner.deliver(source.owner.callback, value, null, source.owner.scope);
	}
}
