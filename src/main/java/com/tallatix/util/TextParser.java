/*
 * Turns Gson JSON elements into display text. Primitives become their string form, and objects are
 * deserialized into a SpannableString, falling back to SpannableStringBuilder. Arrays become
 * arrays of such text, and anything else gives null.
 */
package com.tallatix.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class TextParser {
	public static CharSequence parseText(JsonElement element) {
		CharSequence text = null;
		if (element != null) {
			if (element.isJsonPrimitive())
				text = element.getAsString();
			else if (!element.isJsonArray() && element.isJsonObject()) {
			    // Reached only for JSON objects; arrays and JSON null inside parseText return
			    // null.
			    Gson gson = new Gson();
			    try {
			        text = gson.fromJson(element, SpannableString.class);
			    } catch (Exception ex) {
			        // Tried only when the first deserialization throws; an exception here is not
			        // caught.
			        text = gson.fromJson(element, SpannableStringBuilder.class);
			    }
			}
		}
		return text;
	}

	public static String parseString(JsonElement element) {
		return element == null ? null : element.getAsString();
	}

	public static CharSequence[] parseTextArray(JsonElement element) {
		CharSequence[] textArray;
		if (element == null)
			textArray = null;
		else {
			List<CharSequence> textList = new ArrayList<CharSequence>();
			// getAsJsonArray throws IllegalStateException for a non-array element; entries that
			// are arrays or JSON null become null slots.
			for (JsonElement textElement : element.getAsJsonArray()) {
				textList.add(parseText(textElement));
			}
			textArray = textList.toArray(new CharSequence[textList.size()]);
		}
		return textArray;
	}
}
