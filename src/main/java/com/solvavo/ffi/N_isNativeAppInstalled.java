package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import ffiAps.DeviceApps;

/**
 * Exposes a single function, check, to scripts under the isNativeAppInstalled namespace.
 */
public class N_isNativeAppInstalled extends JSLibrary {

    public static final String check = "check";

    /**
     * Each name's position in this array is the methodId that execute receives, so check must stay
     * at index 0.
     */
    String[] methods = {   
			check,			                        
    		};
    	
    	
    Library[] libs = null;
    
    public N_isNativeAppInstalled() {
    }

    public Library[] getClasses()  {
        return libs = new Library[0];
    }
    
    /**
     * Executes the specified method using the specified parameters.
     * <p>
     * This method is called when the Kony Core executes a method on this object.
     * This should not be called by Consumers directly.
     *
     * @param methodId Method identifier of the method to execut.
     * @param params Parameter values required for the method execution
     *
     * @see {@link com.solvavo.libintf.Library}.execute(int, Object[])
     */
    public Object[] execute(int methodId, Object[] params) {
        
              	Object[] ret = null;
            	

	if (methodId == 0) {

				if (params.length != 1) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String Store;
				
                // Script nil and Java null both become null. Any other non-string value throws
                // ClassCastException.
                Store =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		                    
                ret = check(Store);
		}
	
		// Any methodId other than 0 returns null.
		return ret;

    }

    
    	public String[] getMethods() {
    	return methods;   
    	} 
            
    public String getNameSpace() {
    return "isNativeAppInstalled";           
    }

    /**
     * Returns the Boolean result followed by 0 as the status.
     */
    public final Object[] check(java.lang.String Store){
        return new Object[]{ new Boolean(DeviceApps.isTwitterInstaled(Store)),new Double((double)0)   };
            
    }
    
    
    }
