// Stand-in for Play services' UserAddress: a postal address given with a payment. The payment
// stand-in never completes a payment, so none is ever made.
package com.google.android.gms.identity.intents.model;

/**
 * Unlike the Play services class, this one is not Parcelable and has no fromIntent, so no address
 * arrives through an Intent.
 */
public final class UserAddress {
    private String name;
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String administrativeArea;
    private String locality;
    private String countryCode;
    private String postalCode;
    private String sortingCode;
    private String phoneNumber;
    private boolean postBox;
    private String companyName;
    private String emailAddress;

    private UserAddress() {
    }

    public String getName() { return name; }
    public String getAddress1() { return address1; }
    public String getAddress2() { return address2; }
    public String getAddress3() { return address3; }
    public String getAddress4() { return address4; }
    public String getAddress5() { return address5; }
    public String getAdministrativeArea() { return administrativeArea; }
    public String getLocality() { return locality; }
    public String getCountryCode() { return countryCode; }
    public String getPostalCode() { return postalCode; }
    public String getSortingCode() { return sortingCode; }
    public String getPhoneNumber() { return phoneNumber; }
    public boolean isPostBox() { return postBox; }
    public String getCompanyName() { return companyName; }
    public String getEmailAddress() { return emailAddress; }
}
