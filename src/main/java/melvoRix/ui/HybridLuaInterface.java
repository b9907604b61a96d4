/*
 * Bridges calls between Lua functions and a ScriptRunner. callLuaFunction finds a Lua function by
 * name, unpacks a LuaTable's list part into positional arguments and returns the results. The two
 * executeJSFunction variants wrap a function name and its arguments in runnables handed to
 * KonyMain.Eo. formatArgs renders a LuaTable list as a comma-separated argument string.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class HybridLuaInterface {
   private static final String TAG = "KonyHybridLuaInterface";

   /**
    * Returns null when no function has that name or when execute throws; the exception is logged
    * at level 2 rather than propagated. A null args table passes null, not an empty array, to
    * execute.
    */
   public static Object[] callLuaFunction(String function, LuaTable args) {
      Function luaFunction = KonyMain.Ov().findFunction(function);
      Object[] fnArgs = null;
      if (luaFunction != null) {
         if (args != null) {
            fnArgs = new Object[args.list.size()];

            for(int i = 0; i < args.list.size(); ++i) {
               fnArgs[i] = args.list.get(i);
            }
         }

         try {
            Object[] result = luaFunction.execute(fnArgs);
            return result;
         } catch (Exception e) {
            KonyApplication.getLogger().log(2, "KonyHybridLuaInterface", Log.getStackTraceString(e));
         }
      }

      return null;
   }

   public static void executeJSFunction(ScriptRunner obj, String function, String args) {
      // The log line is written before the null checks, so even calls that do nothing leave a
      // trace.
      KonyApplication.getLogger().log(0, "KonyHybridLuaInterface", "executeJSFunction(str,str) = function=" + function + " args=" + args);
      if (function != null && obj != null) {
         KonyMain.Eo(new JsFunctionStringRunnable(args, obj, function));
      }

   }

   public static void executeJSFunctionWithTable(ScriptRunner obj, String function, LuaTable args) {
      // A null function or runner means nothing is scheduled.
      if (function != null && obj != null) {
         KonyMain.Eo(new JsFunctionRunnable(args, function, obj));
      }

   }

   static String argsToString(LuaTable args) {
      return formatArgs(args);
   }

   /**
    * Renders the list part only and does not read map entries. For a list holding a table, the
    * string a, 3 and nil, the result is json,'a',3,null, where json is the table rendered by
    * HybridJSONUtils with argument 2. A null table gives the empty string.
    */
   private static String formatArgs(LuaTable args) {
      if (args == null) {
         return "";
      } else {
         StringBuilder sb = new StringBuilder();
         int size = args.list.size();

         for(int i = 0; i < size; ++i) {
            Object obj = args.list.get(i);
            if (obj instanceof LuaTable) {
               sb.append(HybridJSONUtils.toJsonString((LuaTable)obj, 2));
            } else if (!(obj instanceof String) && !(obj instanceof StringBuffer)) {
               if (obj instanceof LuaNil) {
                  sb.append("null");
               } else {
                  sb.append(obj);
               }
            } else {
               sb.append("'").append(obj).append("'");
            }

            if (i < size - 1) {
               sb.append(",");
            }
         }

         return sb.toString();
      }
   }
}
