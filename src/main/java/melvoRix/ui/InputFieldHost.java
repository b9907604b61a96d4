package melvoRix.ui;

public class InputFieldHost {
}
