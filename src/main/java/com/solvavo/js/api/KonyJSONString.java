/*
 * Wraps a JSON string and its metadata table with a native handle that starts at zero and is
 * queued for release on finalization unless it has been cleared.
 */
package com.solvavo.js.api;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import melvoRix.ui.NativeRef;
import melvoRix.ui.TaskDispatcher;

public class KonyJSONString {
	private String content;
	TaskDispatcher engine = null;
	private long jsObject;
	private LuaTable metaData;
public KonyJSONString(String content, LuaTable metaData) {
		super();
		this.content = content;
		this.metaData = metaData;
		this.jsObject = 0;
		engine =  KonyMain.jv();
	}

public void cleanup(){
	KonyMain.Ov().onJson(this);
	// Zeroing the handle after cleanup stops finalize from queuing a second release.
	jsObject =0;
}

@Override
protected void finalize() throws Throwable {
	// A zero handle means nothing is held, so nothing is queued.
	if(jsObject != 0){
		
		engine.enqueueTask(new NativeRef(jsObject));
	}
}

public String getContent() {
	return content;
}

public long getJSObject() {
	return jsObject;
}

public LuaTable getMetaData() {
	return metaData;
}

public boolean parse (){
	return KonyMain.Ov().handleJson(this);
}

public void setJSObject(long jsObject) {
	this.jsObject = jsObject;
}
@Override
public String toString() {
	return content;
}
}
