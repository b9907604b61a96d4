package melvoRix.ui;

public class PermissionHelper {
}
