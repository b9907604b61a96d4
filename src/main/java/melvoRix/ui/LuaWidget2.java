package melvoRix.ui;

public class LuaWidget2 {
}
