package melvoRix.ui;

public class NativeBridgeLibrary4 {
}
