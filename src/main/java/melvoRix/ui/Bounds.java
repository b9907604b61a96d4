/*
 * Ten public int slots that callers read and write directly; the protected constructor leaves each
 * at zero, and only subclasses or same-package code can construct one.
 */
package melvoRix.ui;

public class Bounds {

    public int dimension0;

    public int dimension1;

    public int dimension2;

    public int dimension3;

    public int dimension4;

    public int dimension5;

    public int dimension6;

    public int dimension7;

    public int dimension8;

    public int dimension9;

    protected Bounds() {

    }
}
