package melvoRix.ui;

// Parses one part of a recurrence rule into the parse state; each part answers with the flag of the
// part it set, under the name its parser gives the step.
public abstract class ArgumentParser {

    public int parse(String value, ParseState state) { return 0; }
    public int parseCount(String value, ParseState state) { return 0; }
    public int parseField(String value, ParseState state) { return 0; }
    public int handleString(String value, ParseState state) { return 0; }
    public int parseValue(String value, ParseState state) { return 0; }
    public int measureLength(String value, ParseState state) { return 0; }
    public int parseToken(String value, ParseState state) { return 0; }

    // One whole number in [min, max]; zero only where allowed.
    public static int parseInteger(String value, int min, int max, boolean allowZero) {
        try {
            if (value.charAt(0) == '+') {
                value = value.substring(1);
            }
            int result = Integer.parseInt(value);
            if (result < min || result > max || (result == 0 && !allowZero)) {
                throw new IllegalArgumentException("Integer value out of range: " + value);
            }
            return result;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid integer value: " + value);
        }
    }

    // A comma-separated list of whole numbers, each in [min, max].
    public static int[] parseValues(String list, int min, int max, boolean allowZero) {
        String[] parts = list.indexOf(',') < 0 ? new String[]{list} : list.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = parseInteger(parts[i], min, max, allowZero);
        }
        return values;
    }

    public static int[] splitValues(String list, int min, int max, boolean allowZero) {
        return parseValues(list, min, max, allowZero);
    }

    public static int[] splitFields(String list, int min, int max, boolean allowZero) {
        return parseValues(list, min, max, allowZero);
    }

    public static int[] readSegment(String list, int min, int max, boolean allowZero) {
        return parseValues(list, min, max, allowZero);
    }

    public static byte[] parseBytes(String list, int min, int max, boolean allowZero) {
        int[] values = parseValues(list, min, max, allowZero);
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
