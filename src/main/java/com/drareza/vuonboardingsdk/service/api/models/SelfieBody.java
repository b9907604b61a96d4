package com.drareza.vuonboardingsdk.service.api.models;

/** One selfie of the onboarding flow, as Storage holds it. */
public class SelfieBody {
}
