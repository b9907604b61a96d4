package melvoRix.ui;

public class ListWidget {
}
