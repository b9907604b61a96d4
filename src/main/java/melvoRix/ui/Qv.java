package melvoRix.ui;

public class Qv {
}
