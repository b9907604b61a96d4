package melvoRix.ui;

public class LuaWidgetBase {
}
