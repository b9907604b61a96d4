package com.solrator.identityGuard.mobile.sdk;

import java.io.Serializable;

/**
 * Specifies how the transaction is to be processed: online, offline or classic
 */
public class TransactionMode implements Serializable {

    /**
     * Transaction will be processed online
     */
    public final static TransactionMode ONLINE = new TransactionMode("ONLINE");
    /**
     * Transaction will be processed offline
     */
    public final static TransactionMode OFFLINE = new TransactionMode("OFFLINE");
    /**
     * Classic transaction processing
     */
    public final static TransactionMode CLASSIC = new TransactionMode("CLASSIC");

    /**
     * Unknown mode; never returned by {@link #valueOf(String)}
     */
    public final static TransactionMode UNKNOWN = new TransactionMode("UNKNOWN");


    /**
     * UNKNOWN is left out of this list, which is what keeps valueOf from ever returning it.
     */
    private final static TransactionMode[] allModes = { ONLINE, OFFLINE, CLASSIC };
    private final String label;

    private TransactionMode(String label) {
        this.label = label;
    }

    /**
     * Matching here is case-sensitive, unlike test(). A null label throws NullPointerException
     * from getClass() before any lookup.
     */
    public static TransactionMode valueOf(String label)
            throws IllegalArgumentException, NullPointerException {
        // implicit null pointer exception
        label.getClass();

        for(TransactionMode mode: allModes) {
            if(mode.toString().equals(label))
                return mode;
        }
        throw new IllegalArgumentException("Invalid Transaction Mode " + label);
    }

    /**
     * Compares labels ignoring case, and null never matches. Instances restored by serialization
     * are new objects, so compare by label rather than with ==.
     */
    public boolean test(String label) {
        return label != null? label.equalsIgnoreCase(this.label): false;
    }

    @Override
    public String toString() {
        return label;
    }
}
