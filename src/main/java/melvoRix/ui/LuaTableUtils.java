package melvoRix.ui;

public class LuaTableUtils {
}
