/*
 * Resolves each img source name to a drawable resource in the app's own package. It sets the
 * drawable's bounds to a square of emojiSize pixels, which Html uses to size the image in the
 * text.
 */
package com.tallatix.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Gives EmojiTextView the drawable named by an img tag's src (e.g. "smile"), sized to its
 * emojiSize. An unknown name gives null, which Html shows as an empty box.
 */
class EmojiImageGetter implements Html.ImageGetter {
    final EmojiTextView textView;

    EmojiImageGetter(EmojiTextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = textView.getResources().getIdentifier(source, "drawable",
                textView.getContext().getPackageName());
        // getIdentifier returns 0 when the package has no drawable of that name.
        if (id == 0) {
            return null;
        }
        Drawable drawable = textView.getResources().getDrawable(id);
        drawable.setBounds(0, 0, textView.emojiSize, textView.emojiSize);
        return drawable;
    }
}
