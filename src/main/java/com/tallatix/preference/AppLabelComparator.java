/*
 * Raw Comparator that orders StringPair entries by their key, ignoring case by lowercasing both
 * keys in the default locale; compare casts both arguments, so any other type throws
 * ClassCastException.
 */
package com.tallatix.preference;

import com.tallatix.model.StringPair;

import java.util.Comparator;
import java.util.Locale;

class AppLabelComparator implements Comparator {
    final AppSelectorPreference preference;

    AppLabelComparator(AppSelectorPreference appSelectorPreference) {
        this.preference = appSelectorPreference;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareLabels((StringPair) obj, (StringPair) obj2);
    }

    public int compareLabels(StringPair stringPair, StringPair stringPair2) {
        return stringPair.getKey().toLowerCase(Locale.getDefault()).compareTo(stringPair2.getKey().toLowerCase(Locale.getDefault()));
    }
}
