/*
 * Turns a URL request from a browser widget into a Lua table and passes it to a Lua callback
 * stored on the widget, whose answer decides whether the request counts as handled. The table
 * always holds the original URL and, when the URL has a query, a table of its decoded parameters.
 * With no callback set, the request is reported as not handled.
 */
package melvoRix.ui;

import android.net.Uri;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.net.URLDecoder;

class BrowserUrlHandler implements UrlRequestHandler {
   final BrowserWidget widget;

   BrowserUrlHandler(BrowserWidget widget) {
      this.widget = widget;
   }

   @Override
   public boolean handleUrlRequest(String url) {
      LuaTable request = new LuaTable(0, 5, 1.0F, false);
      request.setTable("originalURL", url);
      String encodedQuery = Uri.parse(url).getEncodedQuery();
      if (encodedQuery != null) {
         LuaTable queryParams = new LuaTable();
         String[] pairs = encodedQuery.split("&");
         String[] pairList = pairs;
         int pairCount = pairs.length;

         for(int index = 0; index < pairCount; ++index) {
            String pair = pairList[index];
            // A pair without '=' gets nil as its value. Text after a second '=' is dropped because
            // split makes more parts, so "a=b=c" stores a as b.
            String[] parts = pair.split("=");

            try {
               queryParams.setTable(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : LuaNil.nil);
            } catch (Exception e) {
               KonyApplication.yg().hmg(2, BrowserWidget.getLogTag(), Log.getStackTraceString(e));
            }
         }

         request.setTable("queryParams", queryParams);
      }

      Object callback = this.widget.getTable(BrowserWidget.handleRequestKey());
      if (callback != LuaNil.nil) {
         try {
            Object[] results = ((Function)callback).execute(new Object[]{this.widget, request});
            // A callback that returns null or a non-Boolean first result counts as having handled
            // the request. An empty result array fails at results[0] and is rethrown as the
            // wrapped LuaError below.
            if (results != null && results[0] instanceof Boolean) {
               return (Boolean)results[0];
            } else {
               return true;
            }
         } catch (Exception e) {
            KonyApplication.yg().hmg(0, BrowserWidget.getLogTag(), "" + e.getMessage());
            // Lua errors pass through unchanged, and any other exception is rewrapped as a
            // LuaError with code 605, so callers only ever see LuaError.
            if (e instanceof LuaError) {
               throw (LuaError)e;
            } else {
               throw new LuaError("Error in Browser widget handleRequest callback. " + e.getMessage(), 605);
            }
         }
      } else {
         return false;
      }
   }
}
