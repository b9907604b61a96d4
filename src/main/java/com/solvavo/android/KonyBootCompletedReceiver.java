package com.solvavo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import melvoRix.ui.GeofenceBase;

public class KonyBootCompletedReceiver extends BroadcastReceiver{
	private static final String logTag="KonyBootCompletedReceiver";
	public static boolean isBootCompleted = false; 
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().matches("android.intent.action.BOOT_COMPLETED"))
		{
			KonyApplication.getLogger().log(Log.INFO,logTag,"Boot Completed");
			isBootCompleted = true;
			 try {
				 GeofenceBase.getInstance().onBootCompleted();
			} catch(NoClassDefFoundError e){
				// do nothing
			}
		}
	}

}
