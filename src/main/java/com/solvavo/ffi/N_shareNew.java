package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import share.compartirAndroid;

/**
 * Binds compartir and compartirTexto under the shareNew namespace. Both return nil plus status 0.
 */
public class N_shareNew extends JSLibrary {

    public static final String compartir = "compartir";

    public static final String compartirTexto = "compartirTexto";

    /**
     * Each name's index in this array is its methodId: compartir is 0 and compartirTexto is 1.
     */
    String[] methods = {   
			compartir,			
			compartirTexto,			                        
    		};
    	
    	
    Library[] libs = null;
    
    public N_shareNew() {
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

				// compartir requires exactly three arguments: text, file URL and token.
				if (params.length != 3) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String mensajeTexto;
				
                // Nil or null becomes null. A non-string argument throws ClassCastException.
                mensajeTexto =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		
					String archivoURL;
				
                archivoURL =   params[1] == null || params[1] == LuaNil.nil? null: (String)params[1];
                
		
					String token;
				
                token =   params[2] == null || params[2] == LuaNil.nil? null: (String)params[2];
                
		                    
				ret = compartir(mensajeTexto, archivoURL, token);
		} else if (methodId == 1) {

				// compartirTexto requires exactly two arguments, title then message.
				if (params.length != 2) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String title;
				
                title =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		
					String message;
				
                message =   params[1] == null || params[1] == LuaNil.nil? null: (String)params[1];
                
		                    
				ret = compartirTexto(title, message);
		}
		// Any other methodId returns null.
		return ret;

    }

    
    	public String[] getMethods() {
    	return methods;   
    	} 
            
    public String getNameSpace() {
    return "shareNew";           
    }

    public final Object[] compartir(java.lang.String mensajeTexto,java.lang.String archivoURL,java.lang.String token){
        compartirAndroid.compartir(mensajeTexto,archivoURL,token  );
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    public final Object[] compartirTexto(java.lang.String title,java.lang.String message){
        compartirAndroid.compartirTexto(title,message  );
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    
    }
