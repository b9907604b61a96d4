package melvoRix.ui;

import com.solvavo.vm.LuaTable;

/** Writes a route of the hybrid session: its arguments are kept under its name. */
public final class RouteProvider {
    private RouteProvider() {
    }

    public static Object[] route(String name, LuaTable args) {
        return SessionManager.fetchRoute(name, args);
    }
}
