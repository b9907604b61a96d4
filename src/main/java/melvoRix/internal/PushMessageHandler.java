package melvoRix.internal;

import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Map;

import melvoRix.ui.BroadcastSender;

/**
 * Hands a push message the activity was started with to the script: at once when the app takes
 * pushes, or kept until it does.
 */
public final class PushMessageHandler {

    private static String[][] split(LuaTable table) {
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Object entry : table.map.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            keys.add(String.valueOf(pair.getKey()));
            values.add(pair.getValue() != null ? String.valueOf(pair.getValue()) : null);
        }
        return new String[][]{keys.toArray(new String[0]), values.toArray(new String[0])};
    }

    public static void handleImmediately(LuaTable table) {
        String[][] parts = split(table);
        BroadcastSender.dispatch(parts[0], parts[1], null);
    }

    public static void handleDeferred(LuaTable table) {
        String[][] parts = split(table);
        BroadcastSender.dispatchToService(parts[0], parts[1], null);
    }
}
