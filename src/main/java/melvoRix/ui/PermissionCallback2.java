package melvoRix.ui;

public interface PermissionCallback2 {
}
