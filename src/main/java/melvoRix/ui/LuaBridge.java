package melvoRix.ui;

public class LuaBridge {
}
