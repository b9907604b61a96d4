package melvoRix.ui;

public class LuaCallTask {
}
