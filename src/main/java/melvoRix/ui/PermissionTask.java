package melvoRix.ui;

public class PermissionTask {
}
