package melvoRix.ui;

public class PermissionRationaleChecker {
}
