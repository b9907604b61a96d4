package melvoRix.ui;

public class PortScanner {
}
