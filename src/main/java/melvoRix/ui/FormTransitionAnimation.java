package melvoRix.ui;

public class FormTransitionAnimation {
}
