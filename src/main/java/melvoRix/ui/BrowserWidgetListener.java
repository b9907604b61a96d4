/*
 * Routes browser page events to script callbacks stored on the owning widget under fixed keys.
 * Page start and page finish each look up their callback and, if one is set, run it with the
 * widget and a table describing the URL. The table holds the original URL and, when there is a
 * query, its decoded parameters. The URL-override event also reads the callback's first return
 * value to decide whether loading is overridden.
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

class BrowserWidgetListener implements BrowserCallbacks {
    final ChatOwner widget;

    BrowserWidgetListener(ChatOwner chatOwner) {
        this.widget = chatOwner;
    }

    /**
     * Returns null when no callback is stored under the key, and otherwise the callback's return
     * values. A callback exception is logged, and any non-LuaError is wrapped in a LuaError with
     * code 605, so callers see one error type.
     */
    private Object[] invokeCallback(String str, String str2) {
        Object table = this.widget.getTable(str2);
        if (table == LuaNil.nil) {
            return null;
        }
        LuaTable buildUrlTable = buildUrlTable(str);
        try {
            return ((Function) table).execute(new Object[]{this.widget, buildUrlTable});
        } catch (Exception exc) {
            KonyApplication.yg().hmg(0, "", "" + exc.getMessage());
            if (!(exc instanceof LuaError)) {
                throw new LuaError("Error in Browser widget " + str2 + " callback. " + exc.getMessage(), 605);
            }
            throw ((LuaError) exc);
        }
    }

    private LuaTable buildUrlTable(String str) {
        LuaTable luaTable = new LuaTable(0, 5, 1.0f, false);
        luaTable.setTable("originalURL", str);
        String encodedQuery = Uri.parse(str).getEncodedQuery();
        if (encodedQuery != null) {
            LuaTable luaTable2 = new LuaTable();
            // Each pair is split on '=': "a=1&b" gives a to "1" and b to nil, and for "a=1=2" only
            // "1" is kept. A pair that fails to decode is logged and skipped, and the other pairs
            // are still stored.
            for (String split : encodedQuery.split("&")) {
                String[] split2 = split.split("=");
                try {
                    luaTable2.setTable(URLDecoder.decode(split2[0], "UTF-8"), split2.length > 1 ? URLDecoder.decode(split2[1], "UTF-8") : LuaNil.nil);
                } catch (Exception e) {
                    KonyApplication.yg().hmg(2, "", Log.getStackTraceString(e));
                }
            }
            luaTable.setTable("queryParams", luaTable2);
        }
        return luaTable;
    }

    @Override
    public void onPageFinished(String str) {
        invokeCallback(str, ChatOwner.getPageFinishedKey());
    }

    @Override
    public void onPageStarted(String str) {
        invokeCallback(str, ChatOwner.getPageStartedKey());
    }

    @Override
    public boolean shouldOverrideUrlLoading(String str) {
        // With no override callback, false lets the page load normally. If a callback exists but
        // returns null or a non-Boolean first value, true is returned and loading is overridden.
        if (this.widget.getTable(ChatOwner.getOverrideUrlKey()) == LuaNil.nil) {
            return false;
        }
        Object[] invokeCallback = invokeCallback(str, ChatOwner.getOverrideUrlKey());
        if (invokeCallback == null || !(invokeCallback[0] instanceof Boolean)) {
            return true;
        }
        return ((Boolean) invokeCallback[0]).booleanValue();
    }
}
