/*
 * Final class without members, state or behaviour of its own.
 */
package melvoRix.ui;

public final class EmptyStub {

}
