/*
 * Lists the hosting lifecycle states. parseState needs an exact constant name, or valueOf throws.
 */
package melvoRix.ui;

enum HostingState{
    NONE,HOSTING, HOSTED, RESOLVING, RESOLVED;

    public static HostingState parseState(String state) {
        return HostingState.valueOf(HostingState.class,state);
    }
}
