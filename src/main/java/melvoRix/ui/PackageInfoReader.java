package melvoRix.ui;

public class PackageInfoReader {
}
