package melvoRix.ui;

public class ContactsAccessorImpl {
}
