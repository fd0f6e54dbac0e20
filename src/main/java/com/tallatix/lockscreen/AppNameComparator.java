/*
 * Orders StringPair entries by key with letter case ignored, so "apple" sorts before "Banana".
 */
package com.tallatix.lockscreen;

import java.util.Comparator;

import com.tallatix.model.StringPair;

class AppNameComparator implements Comparator {

	final AppSelectorListView selectorView;

	AppNameComparator(AppSelectorListView selectorView) {
		this.selectorView = selectorView;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments are cast to StringPair, so passing any other type throws
		// ClassCastException.
		return compareNames((StringPair) o1, (StringPair) o2);
	}

	public int compareNames(StringPair stringPair, StringPair stringPair2) {
		return stringPair.getKey().toLowerCase().compareTo(
				stringPair2.getKey().toLowerCase());
	}
}
