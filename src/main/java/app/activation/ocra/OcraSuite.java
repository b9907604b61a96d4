package app.activation.ocra;

import app.activation.BytePacker;

public class OcraSuite
{
    String value;
    byte[] key;

    /**
     * The Algorithm to use, e.g. "HmacSHA1"
     */
    String macAlgorithm;
    /**
     * Number of digits in generated OTP.
     */
    int digits;

    /**
     * Length of counter value.
     */
    int counterLength;
    /**
     * Length of Question.
     */
    int questionLength;
    /**
     * Length of PIN hash; 20 when a PIN hash is used.
     */
    int pinHashLength;
    /**
     * Length of Session info.
     */
    int sessionLength;
    /**
     * Length of time field.
     */
    int timeLength;

    public OcraSuite() { }

    /**
     * Parse an OCRA suite into its component fields
     * @return The parsed OCRA suite.
     */
    static public OcraSuite parse(String ocraSuite)
    {
        OcraSuite result = new OcraSuite();
        result.value = ocraSuite;
        result.key = BytePacker.toBytes(result.value);

        String suite = result.value.toLowerCase();
        // Separate the suite in to its three sections
        int colon1 = suite.indexOf(':');
        String ocraVersion = suite.substring(0, colon1);
        int colon2 = suite.indexOf(':', colon1+1);
        String cryptoFunction = suite.substring(colon1+1, colon2);
        String dataInput = suite.substring(colon2+1);
        if (!ocraVersion.equals("ocra-1"))
            throw new IllegalArgumentException("Unknown OCRA version; only version 1 is supported");
        if (cryptoFunction.indexOf("-sha1-") > 1) {
            result.macAlgorithm = "HmacSHA1";
        } else if (cryptoFunction.indexOf("-sha256-") > 1) {
            result.macAlgorithm = "HmacSHA256";
        } else {
            throw new IllegalArgumentException("Unknown crypto function for use in OCRA: "+cryptoFunction);
        }
        // The number of digits follows the last '-'
        String digits = cryptoFunction.substring(cryptoFunction.lastIndexOf('-')+1, cryptoFunction.length());
        result.digits = Integer.parseInt(digits);
        // But we don't support more than 8!
        // (it would have to be an int and we can't support >10 digit values.)
        if (result.digits > 8)
            throw new IllegalArgumentException("This HOTP implementation only supports up to 8 digits");

        if (dataInput.startsWith("c")) {
            result.counterLength = 8;
        }
        if (!dataInput.startsWith("c") && !dataInput.startsWith("q"))
            throw new IllegalArgumentException("Invalid OCRA data input specification: "+dataInput);
        // Question must always have 128 characters
        result.questionLength = 128;
        // Check for PIN
        if (dataInput.indexOf("-psha1") > 1) {
            result.pinHashLength = 20;  // Assume SHA-1 is used, as per spec.
        }
        if (dataInput.indexOf("-s") > 1) {
            result.sessionLength = 64;
        }
        if (dataInput.indexOf("-t") > 1) {
            result.timeLength = 8;
        }
        return result;
    }

    static public String suiteForDigits(int digits)
    {
        switch (digits) {
        case 6:
            return "OCRA-1:HOTP-SHA256-6:QA08";
        case 8:
            return "OCRA-1:HOTP-SHA256-8:QA08";
        default:
            throw new IllegalArgumentException();
        }
    }

    public String toString()
    {
        return value;
    }
}
