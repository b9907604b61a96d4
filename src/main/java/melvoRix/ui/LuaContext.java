package melvoRix.ui;

public class LuaContext {
}
