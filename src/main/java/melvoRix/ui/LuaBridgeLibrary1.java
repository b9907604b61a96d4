package melvoRix.ui;

public class LuaBridgeLibrary1 {
}
