package melvoRix.ui;

public abstract class ResultForwarderBase extends ResultForwarder
{
    public ResultForwarderBase() {
        this.enabled = true;
        this.verbose = true;
    }
    
    @Override
    public abstract void reportResults(final String[] p0, final int[] p1);
}
