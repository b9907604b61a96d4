/*
 * Marker4 subtype adding a scale, a description and a label, each set by a plain setter with no
 * checks; scale may be null.
 */
package melvoRix.ui;

public class AugmentedImageEntry extends Marker4 {
    public Double scale;
    public String description;
    public String label;

    public void setScale(Double arg0) {
        scale = arg0;
    }

    public void setDescription(String arg0) {
        description = arg0;
    }

    public void setLabel(String arg0) {
        label = arg0;
    }
}
