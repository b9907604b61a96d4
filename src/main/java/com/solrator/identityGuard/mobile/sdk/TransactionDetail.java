package com.solrator.identityGuard.mobile.sdk;

import java.io.Serializable;

/**
 * One named value of a transaction, e.g. an amount or an account.
 */
public class TransactionDetail implements Serializable {
    private String detail;
    private String value;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
