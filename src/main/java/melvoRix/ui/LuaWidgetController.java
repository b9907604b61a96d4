package melvoRix.ui;

public class LuaWidgetController {
}
