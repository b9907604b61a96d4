package melvoRix.ui;

public class FileEntry {
}
