/*
 * Subclasses ContactsAccessor and declares no members of its own.
 */
package melvoRix.ui;

public class ContactsAccessorImpl extends ContactsAccessor {
}
