/*
 * Implemented by objects that supply one value as a Serializable through a getter.
 */
package melvoRix.ui;

import java.io.Serializable;

public interface SerializableSource {
    Serializable getSerializableValue();
}
