/*
 * Supplies a Serializable value that gesture dispatch puts into each outgoing message bundle.
 */
package melvoRix.ui;

import java.io.Serializable;

public interface ValueProvider {
    Serializable getValue();
}
