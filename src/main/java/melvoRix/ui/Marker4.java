/*
 * Mutable holder for a marker's label, description and scale, with plain getters and setters.
 */
package melvoRix.ui;

public class Marker4 {

    private String  label;

    private String  description;

    /**
     * Scale defaults to 1.0 but is a boxed Double, so setScale(null) makes getScale return null.
     */
    private Double scale = 1.0;

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

}
