package melvoRix.ui;

public class CoreLibrary {
}
