package melvoRix.ui;

public class LuaBridge2 {
}
