package com.tallatix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows text with emoticons such as ":)" or "<3" replaced by inline images. Html.fromHtml fetches
 * each image through EmojiImageGetter by its src name.
 */
public class EmojiTextView extends TextView {

    int emojiSize;
    private Html.ImageGetter imageGetter = new EmojiImageGetter(this);
    Context context;

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.emojiSize = 20;
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;

        this.emojiSize = 20;
    }

    /**
     * A null text clears the view instead of failing in the replacement chain.
     */
    public void setEmojiText(String text) {
        if(text != null)
            setText(Html.fromHtml(replaceEmoticons(text), imageGetter, null));
        else
            setText("");
    }

    public int getEmojiSize() {
        return emojiSize;
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }

    private String replaceEmoticons(String data) {
        return data.replaceAll("<", "&lt;")
                .replaceAll("(?:^| ):\\)(?: |$)", " <img src=\"smile\"/> ")
                .replaceAll("(?:^| ):-\\)(?: |$)", " <img src=\"smile\"/> ")
                .replaceAll("(?:^| ):D(?: |$)", " <img src=\"smilebig\"/> ")
                .replaceAll("(?:^| ):-D(?: |$)", " <img src=\"smilebig\"/> ")
                .replaceAll("(?:^| );\\)(?: |$)", " <img src=\"wink\"/> ")
                .replaceAll("(?:^| );-\\)(?: |$)", " <img src=\"wink\"/> ")
                .replaceAll("(?:^| ):\\((?: |$)", " <img src=\"sad\"/> ")
                .replaceAll("(?:^| ):'\\((?: |$)", " <img src=\"weep\"/> ")
                .replaceAll("(?:^| ):-\\((?: |$)", " <img src=\"sad\"/> ")
                .replaceAll("(?:^| )&lt;3(?: |$)", " <img src=\"love\"/> ")
                .replaceAll("(?:^| ):o(?: |$)", " <img src=\"shock\"/> ")
                .replaceAll("(?:^| ):O(?: |$)", " <img src=\"shock\"/> ")
                .replaceAll("(?:^| ):-O(?: |$)", " <img src=\"shock\"/> ")
                .replaceAll("(?:^| ):-o(?: |$)", " <img src=\"shock\"/> ")
                .replaceAll("(?:^| ):-\\*(?: |$)", " <img src=\"kiss\"/> ")
                .replaceAll("(?:^| ):\\*(?: |$)", " <img src=\"kiss\"/> ")
                .replaceAll("(?:^| ):-!(?: |$)", " <img src=\"drool\"/> ")
                .replaceAll("(?:^| ):-\\[(?: |$)", " <img src=\"shame\"/> ")
                .replaceAll("(?:^| ):\\[(?: |$)", " <img src=\"shame\"/> ")
                .replaceAll("(?:^| )O:-\\)(?: |$)", " <img src=\"angel\"/> ")
                .replaceAll("(?:^| )O:\\)(?: |$)", " <img src=\"angel\"/> ")
                .replaceAll("(?:^| ):\\$(?: |$)", " <img src=\"moneymouth\"/> ")
                .replaceAll("(?:^| ):-\\$(?: |$)", " <img src=\"moneymouth\"/> ")
                .replaceAll("(?:^| ):-/(?: |$)", " <img src=\"thinking\"/> ")
                .replaceAll("(?:^| ):/(?: |$)", " <img src=\"thinking\"/> ")
                .replaceAll("(?:^| ):-\\\\(?: |$)", " <img src=\"thinking\"/> ")
                .replaceAll("(?:^| ):\\\\(?: |$)", " <img src=\"thinking\"/> ")
                .replaceAll("(?:^| )x-\\((?: |$)", " <img src=\"angry\"/> ")
                .replaceAll("(?:^| )B-\\)(?: |$)", " <img src=\"sunglasses\"/> ")
                .replaceAll("(?:^| ):P(?: |$)", " <img src=\"tongue\"/> ")
                .replaceAll("(?:^| ):-P(?: |$)", " <img src=\"tongue\"/> ")
                .replaceAll("(?:^| ):\\|(?: |$)", " <img src=\"neutral\"/> ")
                .replaceAll("(?:^| ):-\\|(?: |$)", " <img src=\"neutral\"/> ");
    }

}
