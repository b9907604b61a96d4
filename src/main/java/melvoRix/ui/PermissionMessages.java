package melvoRix.ui;

public class PermissionMessages {
}
