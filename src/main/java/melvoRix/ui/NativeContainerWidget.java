package melvoRix.ui;

public class NativeContainerWidget {
}
