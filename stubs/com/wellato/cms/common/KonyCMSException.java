// Stand-in for the CMS SDK's KonyCMSException: a metrics call given a value it cannot take.
package com.wellato.cms.common;

public class KonyCMSException extends Exception {
    public KonyCMSException(String message) {
        super(message);
    }
}
