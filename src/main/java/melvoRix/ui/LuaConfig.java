package melvoRix.ui;

public class LuaConfig {
}
