package com.tallatix.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextParser {
	/**
	 * Returns null for null input, and also when neither branch applies.
	 */
	public static CharSequence parseText(com.google.b.t element) {
		CharSequence text = null;
		if (element != null) {
			if (element.i())
				text = element.b();
			else if (!element.g() && element.h()) {
			    com.google.b.j gson = new com.google.b.j();
			    try {
			        text = gson.a(element, SpannableString.class);
			    } catch (Exception ex) {
			        text = gson.a(element, SpannableStringBuilder.class);
			    }
			}
		}
		return text;
	}

	public static String parseString(com.google.b.t element) {
		return element == null ? null : element.b();
	}

	/**
	 * Null in, null out. Entries come from parseText and may be null.
	 */
	public static CharSequence[] parseTextArray(com.google.b.t element) {
		CharSequence[] textArray;
		if (element == null)
			textArray = null;
		else {
			List<CharSequence> textList = new ArrayList<CharSequence>();
			for (com.google.b.t textElement : element.l()) {
				textList.add(parseText(textElement));
			}
			textArray = textList.toArray(new CharSequence[textList.size()]);
		}
		return textArray;
	}
}
