/*
 * Exposes one native method, getContacto, to the script runtime under the namespace Contacto.
 * execute routes index 0 to that method after checking its single argument and turning nil into a
 * null callback. getContacto passes the callback to Contacto.getContacto and returns nil with
 * status 0.0.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import util.Contacto;

public class N_Contacto extends JSLibrary {
   public static final String getContacto = "getContacto";
   String[] methods;
   Library[] libs;

   public N_Contacto() {
      // Position 0 here must stay matched to the index 0 check in execute.
      String[] methodNames = new String[]{"getContacto"};
      this.methods = methodNames;
      this.libs = null;
   }

   @Override
   public Library[] getClasses() {
      // There are no nested classes; the empty array is also stored in libs.
      Library[] classes = new Library[0];
      this.libs = classes;
      return this.libs;
   }

   @Override
   public Object[] execute(int index, Object[] params) {
      int paramCount = params.length;
      Function callback = null;
      Object[] result = null;
      if(index == 0) {
         // Any other argument count returns error code 100.0 with a message instead of calling
         // through.
         if(paramCount != 1) {
            Double errorCode = new Double(100.0D);
            Object[] error = new Object[]{errorCode, "Invalid Params"};
            return error;
         }

         LuaNil nil = LuaNil.nil;
         Object param = params[0];
         // Null and the runtime's nil both mean no callback; any other value that is not a
         // Function throws ClassCastException on the cast.
         if(param == null || param == nil) {
            callback = null;
         } else {
            callback = (Function)params[0];
         }

         result = this.getContacto(callback);
      }

      // An index other than 0 returns null.
      return result;
   }

   @Override
   public String[] getMethods() {
      return this.methods;
   }

   @Override
   public String getNameSpace() {
      return "Contacto";
   }

   public final Object[] getContacto(Function callback) {
      Contacto.getContacto(callback);
      LuaNil nil = LuaNil.nil;
      Double status = new Double(0.0D);
      // Once Contacto.getContacto returns, the result is always nil with status 0.0.
      Object[] result = new Object[]{nil, status};
      return result;
   }
}
