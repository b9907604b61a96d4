/*
 * Supplies script source. getInstance loads AppJavaScriptSource by reflection, and if that class
 * is missing, inaccessible or cannot be instantiated, it logs the stack trace and returns this
 * empty base instead.
 */
package com.solvavo.js.appsrc;

import android.util.Log;

import com.solvavo.android.KonyApplication;

/*
 * Dummy JS source file, if JS source not found
 */
public class KonyJavaScriptSource {
	
	private static final String LOG_TAG = "KonyJavaScriptSource";
	
	public static KonyJavaScriptSource getInstance()
	{
		try 
		{
			Class<?> c = Class.forName("com.solvavo.js.appsrc.AppJavaScriptSource");
			// newInstance needs a no-argument constructor, and the cast needs the loaded class to
			// extend this one.
			return (KonyJavaScriptSource)c.newInstance();
		} 
		catch (ClassNotFoundException e) 
		{
			KonyApplication.getLogger().log( 2 , LOG_TAG, Log.getStackTraceString(e));
			return new KonyJavaScriptSource();
		} 
		catch (IllegalAccessException e) 
		{
			KonyApplication.getLogger().log( 2 , LOG_TAG, Log.getStackTraceString(e));
			return new KonyJavaScriptSource();
		} 
		catch (InstantiationException e) 
		{
			KonyApplication.getLogger().log( 2 , LOG_TAG, Log.getStackTraceString(e));
			return new KonyJavaScriptSource();
		}
	}

	public String[] getSource()
	{
		// The base reports no sources: null arrays, names and entries, and a count of zero.
		return null;
	}
	
	public String getSourceName()
	{
		return null;
	}

	public int getSourceCount()
	{
		return 0;
	}

	public KonyJavaScriptSource getSource(int i)
	{
		return null;
	}
}
