package melvoRix.ui;

public class MemoryManager {
}
