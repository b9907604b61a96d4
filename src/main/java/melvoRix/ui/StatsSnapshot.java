/*
 * Holds twelve long metrics as public fields, each zero in a new instance. The copy constructor
 * duplicates every field from another snapshot, so the copy does not change when the source is
 * later written.
 */
package melvoRix.ui;

public class StatsSnapshot {
    public long metricA;
    public long metricB;
    public long metricC;
    public long metricD;
    public long metricE;
    public long metricF;
    public long metricG;
    public long metricH;
    public long metricI;
    public long metricJ;
    public long metricK;
    public long metricL;

    public StatsSnapshot() {
    }

    /**
     * Throws NullPointerException when other is null; a field added to the class must also be
     * copied here or copies leave it at zero.
     */
    public StatsSnapshot(StatsSnapshot other) {
        this.metricA = other.metricA;
        this.metricB = other.metricB;
        this.metricC = other.metricC;
        this.metricD = other.metricD;
        this.metricE = other.metricE;
        this.metricF = other.metricF;
        this.metricG = other.metricG;
        this.metricH = other.metricH;
        this.metricI = other.metricI;
        this.metricJ = other.metricJ;
        this.metricK = other.metricK;
        this.metricL = other.metricL;
    }
}
