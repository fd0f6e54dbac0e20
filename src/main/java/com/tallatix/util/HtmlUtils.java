/*
 * Converts between HTML strings and styled Spanned text with the platform Html class. Parsed
 * results are stripped of leading and trailing whitespace.
 */
package com.tallatix.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
	@SuppressWarnings("deprecation")
	public static String toHtml(Spanned spanned) {
		return Html.toHtml(spanned);
	}

	@SuppressWarnings("deprecation")
	public static CharSequence fromHtml(String text) {
		return trim(Html.fromHtml(text));
	}

	/**
	 * Walks inward from both ends while characters are whitespace; for example, " a \n" becomes
	 * "a", and all-whitespace input yields an empty sequence.
	 */
	private static CharSequence trimRange(CharSequence s, int start, int end) {
		int newStart = start;
		int newEnd = end;

		while (newStart < newEnd && Character.isWhitespace(s.charAt(newStart)))
			newStart++;

		while (newEnd > newStart && Character.isWhitespace(s.charAt(newEnd - 1)))
			newEnd--;

		return s.subSequence(newStart, newEnd);
	}

	public static CharSequence trim(CharSequence s) {
		return trimRange(s, 0, s.length());
	}
}
