package melvoRix.ui;

public class MaskRegistry {
}
