/*
 * Orders label/package pairs by their key, the label, compared in lowercase under the default
 * locale, so letter case does not change the order.
 */
package com.tallatix.util;

import com.tallatix.model.StringPair;

import java.util.Comparator;
import java.util.Locale;

class AppNameComparator implements Comparator<StringPair> {
	@Override
	public int compare(StringPair object0, StringPair object1) {
		return compareLabels(object0, object1);
	}

	public int compareLabels(StringPair object0, StringPair object1) {
		return object0.getKey().toLowerCase(Locale.getDefault())
				.compareTo(object1.getKey().toLowerCase(Locale.getDefault()));
	}
}
