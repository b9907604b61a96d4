package melvoRix.ui;

public class PermissionGate {
}
