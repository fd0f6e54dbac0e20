/*
 * Runs once the first message view has been laid out. It splits the message into pieces that fit
 * that view's width, fills the line views, and starts the timer that pages through them.
 */
package com.tallatix.ticker;

import java.util.List;

class TextLayoutRunnable implements Runnable {
    final TickerView ticker;
    final String text;

    TextLayoutRunnable(TickerView tickerView, String msgText) {
        ticker = tickerView;
        text = msgText;
    }

    public void run() {

        // Number of characters that fit on the first laid-out line
        int charLimit = ticker.messageViews[0].getLayout().getLineEnd(0);

        List<String> messages = TickerView.wrapText(text, charLimit);

        for (int i = 0; i < ticker.maxLines; i++) {
            if (messages.size() > i)
                ticker.messageViews[i].setText(messages.get(i));
        }

        // The timer runs for speed times (lines + 2) and ticks once per speed; with speed 2000 and
        // 3 lines, that is 10000 ms in steps of 2000 ms.
        new TickerCountDownTimer(this, ticker.speed * (messages.size() + 2), ticker.speed).start();

    }
}
