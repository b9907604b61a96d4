/*
 * A closed set of three transaction responses, each identified by its label; valueOf maps an exact
 * label to the shared instance, and test compares labels while ignoring case.
 */
package com.solrator.identityGuard.mobile.sdk;

import java.io.Serializable;

/**
 * Tri-state response to a transaction
 */
public class TransactionResponse implements Serializable {
    /**
     * Transaction was confirmed
     */
    public static final TransactionResponse CONFIRM = new TransactionResponse("CONFIRM");
    /**
     * Transaction was cancelled
     */
    public static final TransactionResponse CANCEL = new TransactionResponse("CANCEL");
    /**
     * User has some reservations about the transaction
     */
    public static final TransactionResponse CONCERN = new TransactionResponse("CONCERN");

    /**
     * This must stay after the constants because static fields initialise in order, and declared
     * earlier it would hold nulls; a new constant must be added here for valueOf to find it.
     */
    private final static TransactionResponse[] allResponses = { CONFIRM, CANCEL, CONCERN };
    private final String label;
    private TransactionResponse(String label) {
        this.label = label;
    }


    /**
     * The match is case-sensitive, so "confirm" throws IllegalArgumentException, which
     * Transaction.fromJSON catches and turns into a null response.
     */
    public static TransactionResponse valueOf(String label)
            throws IllegalArgumentException, NullPointerException {
        // implicit null pointer exception
        label.getClass();

        for(TransactionResponse response: allResponses) {
            if(response.toString().equals(label))
                return response;
        }
        throw new IllegalArgumentException("Invalid Transaction Response " + label);
    }

    /**
     * A null label gives false, and CONFIRM.test("confirm") is true.
     */
    public boolean test(String label) {
        return label != null? label.equalsIgnoreCase(this.label): false;
    }

    @Override
    public String toString() {
        return label;
    }
}
