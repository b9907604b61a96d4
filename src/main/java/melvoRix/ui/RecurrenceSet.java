package melvoRix.ui;

/** The recurrence of an event: its RRULEs (one per line) and the dates it adds or leaves out. */
public class RecurrenceSet {
    public final RecurrenceRule[] rules;
    public final String rdate;
    public final String exrule;
    public final String exdate;

    public RecurrenceSet(String rrule, String rdate, String exrule, String exdate) {
        String[] lines = rrule == null ? new String[0] : rrule.split("\n");
        this.rules = new RecurrenceRule[lines.length];
        for (int i = 0; i < lines.length; i++) {
            this.rules[i] = new RecurrenceRule();
            this.rules[i].parse(lines[i].trim());
        }
        this.rdate = rdate;
        this.exrule = exrule;
        this.exdate = exdate;
    }
}
