/*
 * Builds the full list of keys once, in the constructor, and then hands them out in order. For
 * Locale("fr", "CA") with fallback "en" it gives fr_CA, fr, en.
 */
package com.solrator.identityGuard.mobile.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The keys under which localized values are looked up, most specific first: "fr_CA_variant",
 * "fr_CA", "fr", then the fallback key.
 */
class LocaleIterator implements Iterator<String> {
    private final Iterator<String> keys;

    LocaleIterator(Locale locale, String fallback) {
        List<String> list = new ArrayList<>();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // A locale with no language adds no keys of its own, so only the fallback is given, if
        // there is one. The variant is used only when a country is present.
        if (!language.isEmpty()) {
            if (!country.isEmpty()) {
                if (!locale.getVariant().isEmpty())
                    list.add(language + "_" + country + "_" + locale.getVariant());
                list.add(language + "_" + country);
            }
            list.add(language);
        }
        if (fallback != null)
            list.add(fallback);
        keys = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }
}
