package melvoRix.ui;

public class ProgressEntity {
}
