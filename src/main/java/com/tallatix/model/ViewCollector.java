package com.tallatix.model;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Generic class which can collect views within a view group
 * 
 * @param <T>
 *            View
 */
class ViewCollector<T extends View> {
	private final ArrayList<T> views = new ArrayList<T>();
	private final Class<T> viewClass;

	/**
	 * @param cls
	 *            of the view to collect
	 */
	public ViewCollector(Class<T> cls) {
		viewClass = cls;
	}

	/**
	 * Recursive collection of a given view within a view group
	 * 
	 * @param group
	 *            to collect views from
	 * @return list of collected views
	 */
	public ArrayList<T> collectViews(ViewGroup group) {
		// A child that matches the class is added without searching inside it; only non-matching
		// groups are descended into.
		for (int i = 0, childrenCount = group.getChildCount(); i < childrenCount; ++i) {
			View view = group.getChildAt(i);
			if (view != null) {
				// The unchecked cast holds because of the isAssignableFrom check.
				if (viewClass.isAssignableFrom(view.getClass()))
					views.add((T) view);
				else if (view instanceof ViewGroup)
					collectViews((ViewGroup) view);
			}
		}
		return views;
	}
}
