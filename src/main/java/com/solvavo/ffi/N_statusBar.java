package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import gradient.statusBar;

/**
 * Binds transparentStatusBar under the statusBar namespace. It takes no arguments.
 */
public class N_statusBar extends JSLibrary {

    public static final String transparentStatusBar = "transparentStatusBar";

    String[] methods = {   
			transparentStatusBar,			                        
    		};
    	
    	
    Library[] libs = null;
    
    public N_statusBar() {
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

				// Passing any argument at all returns status 100 with the message, and
				// setStatusBar is not called.
				if (params.length != 0) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		                    
				ret = transparentStatusBar();
		}
		// Any methodId other than 0 returns null.
		return ret;

    }

    
    	public String[] getMethods() {
    	return methods;   
    	} 
            
    public String getNameSpace() {
    return "statusBar";           
    }

    /**
     * Returns nil then status 0 once statusBar.setStatusBar returns.
     */
    public final Object[] transparentStatusBar(){
        statusBar.setStatusBar(  );
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    
    }
