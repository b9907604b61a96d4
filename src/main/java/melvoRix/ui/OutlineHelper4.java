package melvoRix.ui;

public class OutlineHelper4 {
}
