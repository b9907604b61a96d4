package melvoRix.ui;

/**
 * Runs a metrics call of MetricsServiceLibrary on the metrics object it is made on (args[0]),
 * by the call's code: the arguments are checked by the library, the object reads them whole.
 */
public final class MetricsServiceActions {
    public static Object perform(int opCode, Object[] args) {
        if (args == null || args.length == 0 || !(args[0] instanceof MetricsJsBridge)) {
            return null;
        }
        MetricsJsBridge metrics = (MetricsJsBridge) args[0];
        switch (opCode) {
            case 1:
                metrics.setUserId(args);
                break;
            case 2:
                metrics.setEventConfig(args);
                break;
            case 3:
                metrics.sendEvent(args);
                break;
            case 4:
                metrics.setFlowTag(args);
                break;
            case 5:
                return metrics.getFlowTag();
            case 6:
                metrics.clearFlowTag(args);
                break;
            case 7:
                metrics.reportError(args);
                break;
            case 8:
                metrics.reportHandledException(args);
                break;
            case 9:
                metrics.setTrackedForms(args);
                break;
            case 10:
                return metrics.getFlowTags();
            case 11:
                metrics.flushEvents(args);
                break;
            case 12:
                metrics.sendCustomMetrics(args);
                break;
            case 16:
                metrics.setBatchSize(args);
                break;
            default:
                break;
        }
        return null;
    }
}
