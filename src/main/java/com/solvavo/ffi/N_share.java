/*
 * Exposes three native sharing operations to a scripting runtime under the "share" namespace. The
 * runtime calls execute with a numeric method id that matches a position in the methods array, so
 * id 0 is shareApp, 1 is shareApp2 and 2 is TextOrImage. execute checks the argument count, turns
 * each nil or null argument into Java null, casts the rest to String and forwards them to the
 * matching wrapper. Each wrapper calls a static helper in the share package and returns a nil
 * result with status 0, while a wrong argument count returns status 100 and a message instead.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import share.shareAndroid;
import share.shareTextImage;

public class N_share extends JSLibrary {

    public static final String shareApp = "shareApp";

    public static final String shareApp2 = "shareApp2";

    public static final String TextOrImage = "TextOrImage";

    /**
     * Order must match the ids tested in execute: index 0, 1 and 2 map to ids 0, 1 and 2, so
     * reordering entries would send calls to the wrong wrapper.
     */
    String[] methods = {   
			shareApp,			
			shareApp2,			
			TextOrImage,			                        
    		};
    	
    	
    Library[] libs = null;
    
    public N_share() {
    }

    /**
     * Reports no nested classes; the empty array is also stored in libs as a side effect.
     */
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
            	

	// An unknown id matches no branch and falls through to return null.
	if (methodId == 0) {

				// The error reply puts the status code first and the message second, which is the
				// reverse of the success layout, where the value comes first and status 0 second.
				if (params.length != 6) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String mensajeTexto;
				
                // A script nil and a Java null both become null; any other non-String value makes
                // the cast throw ClassCastException.
                mensajeTexto =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		
					String archivoURL;
				
                archivoURL =   params[1] == null || params[1] == LuaNil.nil? null: (String)params[1];
                
		
					String token;
				
                token =   params[2] == null || params[2] == LuaNil.nil? null: (String)params[2];
                
		
					String packageName;
				
                packageName =   params[3] == null || params[3] == LuaNil.nil? null: (String)params[3];
                
		
					String packageExtra;
				
                packageExtra =   params[4] == null || params[4] == LuaNil.nil? null: (String)params[4];
                
		
					String numberPhone;
				
                numberPhone =   params[5] == null || params[5] == LuaNil.nil? null: (String)params[5];
                
		                    
				ret = shareApp(mensajeTexto, archivoURL, token, packageName, packageExtra, numberPhone);
		} else if (methodId == 1) {

				// shareApp2 takes the same first five arguments as shareApp but no phone number,
				// so exactly five are required.
				if (params.length != 5) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String mensajeTexto;
				
                mensajeTexto =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		
					String archivoURL;
				
                archivoURL =   params[1] == null || params[1] == LuaNil.nil? null: (String)params[1];
                
		
					String token;
				
                token =   params[2] == null || params[2] == LuaNil.nil? null: (String)params[2];
                
		
					String packageName;
				
                packageName =   params[3] == null || params[3] == LuaNil.nil? null: (String)params[3];
                
		
					String packageExtra;
				
                packageExtra =   params[4] == null || params[4] == LuaNil.nil? null: (String)params[4];
                
		                    
				ret = shareApp2(mensajeTexto, archivoURL, token, packageName, packageExtra);
		} else if (methodId == 2) {

				if (params.length != 6) {
					// Returing error as invlid parameters passed
					return new Object[] {new Double((double)100),"Invalid Params"};
				}

		
					String mensajeTexto;
				
                mensajeTexto =   params[0] == null || params[0] == LuaNil.nil? null: (String)params[0];
                
		
					String archivoURL;
				
                archivoURL =   params[1] == null || params[1] == LuaNil.nil? null: (String)params[1];
                
		
					// In this operation the third argument is the package name rather than a
					// token, so argument positions differ from ids 0 and 1.
					String packageName;
				
                packageName =   params[2] == null || params[2] == LuaNil.nil? null: (String)params[2];
                
		
					String packageExtra;
				
                packageExtra =   params[3] == null || params[3] == LuaNil.nil? null: (String)params[3];
                
		
					String numberPhone;
				
                numberPhone =   params[4] == null || params[4] == LuaNil.nil? null: (String)params[4];
                
		
					String textGoogleAnalytics;
				
                // A sixth argument that neither of the other two operations accepts.
                textGoogleAnalytics =   params[5] == null || params[5] == LuaNil.nil? null: (String)params[5];
                
		                    
				ret = TextOrImage(mensajeTexto, archivoURL, packageName, packageExtra, numberPhone, textGoogleAnalytics);
		}
		// Stays null when methodId matched no branch.
		return ret;

    }

    
    	public String[] getMethods() {
    	return methods;   
    	} 
            
    /**
     * Script code reaches these operations through this namespace name.
     */
    public String getNameSpace() {
    return "share";           
    }

    /**
     * Returns only after the helper returns, and any exception it throws propagates to the caller
     * of execute.
     */
    public final Object[] shareApp(java.lang.String mensajeTexto,java.lang.String archivoURL,java.lang.String token,java.lang.String packageName,java.lang.String packageExtra,java.lang.String numberPhone){
        shareAndroid.compartir(mensajeTexto,archivoURL,token,packageName,packageExtra,numberPhone );
		// The first element is the script-visible result, nil here, and the second is status 0 for
		// success.
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    public final Object[] shareApp2(java.lang.String mensajeTexto,java.lang.String archivoURL,java.lang.String token,java.lang.String packageName,java.lang.String packageExtra){
        shareAndroid.compartirDataCuentas(mensajeTexto,archivoURL,token,packageName,packageExtra );
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    public final Object[] TextOrImage(java.lang.String mensajeTexto,java.lang.String archivoURL,java.lang.String packageName,java.lang.String packageExtra,java.lang.String numberPhone,java.lang.String textGoogleAnalytics){
        shareTextImage.compartir(mensajeTexto,archivoURL,packageName,packageExtra,numberPhone,textGoogleAnalytics );
		return new Object[]{LuaNil.nil, new Double((double)0)};  
            
    }
    
    
    }
