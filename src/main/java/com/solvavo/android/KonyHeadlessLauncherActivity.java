package com.solvavo.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import melvoRix.ui.ComponentInitE;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.TaskRunner;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.DebuggerGuard;
import melvoRix.ui.StringDecoder3;
import melvoRix.ui.ConstantSourceY;

public class KonyHeadlessLauncherActivity extends AppCompatActivity {
	
	private static String logTag = "";

	static {
		int seed = ConstantSourceY.constant();
		logTag = StringDecoder3.decode("", (short)((~seed | 0x672e) & (seed | 0xffff98d1)));
	}
	
	/**
	 * Return the full qualified class of the main entry activity
	 * 
	 * @return String containing the fully qualified main entry activity.
	 */
	public String getMainActivityClassName() {
		return (String) dispatch(66756);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		dispatch(20544, savedInstanceState);
	}

	private Object dispatch(int op, Object ...args) {
		try {
			switch (op % (MersenneTwisterRandom.next() ^ 0xda93f36f)) {
			case 1: {
				TaskRunner.run();
				DebuggerGuard.invokeHiddenEntry();
				TaskRunner.run();
				ComponentInitE.init();
				return KonyMain.getActivityClassName();
			}
			case 4: {
				Bundle savedInstanceState = (Bundle) args[0];
				
				 KonyApplication.getLogger().log(0,logTag,KeyTable.decodeMessage("",(short)(KeyProvider.key() ^ 0x3782)));
				
				 super.onCreate(savedInstanceState);
				 Intent mainActivityIntent = getIntent();
				 mainActivityIntent.setClassName(this,getMainActivityClassName());
				 
				int seedY = SeedProvider.seed();
				int seedX = SeedProvider.seed();
				Class mainactivity = Class.forName(SystemUtil.decode("",(short)((~seedY | 0xffffed4e) & (seedY | 0x12b1)),(short)((~seedX | 0xffffee5c) & (seedX | 0x11a3))));
				Class[] paramTypes = new Class[1];
				int seed = KeyProvider.key();
				short key = (short)((~seed | 0xffffe807) & (seed | 0x17f8));
				// decode the parameter type name one code point at a time
				int[] codePoints = new int[22];
				CodePointIterator iterator = new CodePointIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.of(codePoint);
					int value = decoder.toValue(codePoint);
					int sum = (key & length) + (key | length);
					// add value to sum without the + operator
					while (value != 0) {
						int partial = sum ^ value;
						value = (value & sum) << 1;
						sum = partial;
					}
					codePoints[length] = decoder.fromValue(sum);
					length = (length | 1) + (length & 1);
				}
				paramTypes[0] = Class.forName(new String(codePoints, 0, length));
				Object[] callArgs = {mainActivityIntent};
				int nameSeed = ConstantSourceY.constant();
				Method migrate = mainactivity.getMethod(KeyTable.decodeName("",(short)((~nameSeed | 0x386b) & (nameSeed | 0xffffc794))), paramTypes);
				try {
					migrate.setAccessible(true);
					migrate.invoke(this, callArgs);
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}

		        finish();
				 
				break;
			}
			
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
		return null;
	}
	public Object invoke(int op, Object ...args) {
		return dispatch(op, args);
	}
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
	
}
