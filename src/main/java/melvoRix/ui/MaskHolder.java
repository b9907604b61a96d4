package melvoRix.ui;

public class MaskHolder {
}
