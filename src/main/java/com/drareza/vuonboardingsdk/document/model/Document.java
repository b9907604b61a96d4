package com.drareza.vuonboardingsdk.document.model;

/** The document captured in the onboarding flow, as Storage holds it. */
public class Document {
}
