/*
 * Banner view holding an icon and a vertical pager of text pages. The line count and paging speed
 * are read from preferences when the view is built, so a change applies to the next banner.
 * setTitleAndMessage puts the whole message into the first line view and posts TextLayoutRunnable.
 * That runnable measures how much fits, splits the text with wrapText and starts the paging timer.
 */
package com.tallatix.ticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TickerView extends FrameLayout {

	private Context context;
	VerticalViewPager pager;	
	private ImageView icon;
    OnScrollEndListener scrollListener;
    int maxLines = 0;
	int speed = 0;
	TextView[] messageViews;
    TextView titleView;

	public TickerView(Context context) {

		super(context);
		this.context = context;

        LayoutInflater.from(context).inflate(LayoutIds.view_ticker, this, true);

        // maxLines sets both the number of message views and the pager's page count minus one for
        // the title.
        maxLines = PreferenceUtils.getIntPref(context, "pref_ticker_maxlines");
		speed = PreferenceUtils.getIntPref(context, "pref_ticker_speed") ;
		icon = (ImageView) findViewById(ViewIds.icon);
		pager = (VerticalViewPager) findViewById(ViewIds.pager);

		setupViews();

		pager.setAdapter(new TickerPagerAdapter(this));
	}

	private void setupViews() {
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(null, Typeface.BOLD);
		titleView.setGravity(Gravity.CENTER_VERTICAL);

		messageViews = new TextView[maxLines];
		for (int i = 0; i < maxLines; i++) {
			messageViews[i] = new TextView(context);
			messageViews[i].setTextColor(Color.WHITE);
			messageViews[i].setGravity(Gravity.CENTER_VERTICAL);
		}
	}

	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setIconBitmap(Bitmap bm) {
		icon.setImageBitmap(bm);
	}

	public void setTitleAndMessage(String title, String message) {

        titleView.setText(title);
        messageViews[0].setText(message);

        // Posted rather than run at once, so the first line view has a layout whose line end can
        // be read.
        messageViews[0].post(new TextLayoutRunnable(this, message));
    }

	static List<String> wrapText(String input, int charLimit) {
		  List<String> lines = new ArrayList<String>();
		  
		  // Each match takes up to charLimit characters followed by whitespace or the end, and
		  // keeps that whitespace; with charLimit 9, "hello big world" gives "hello big " and
		  // "world".
		  Pattern p = Pattern.compile(".{1," + charLimit + "}(?:\\s|$)", Pattern.DOTALL);
		  Matcher m = p.matcher(input);
		  
		  while (m.find()) {
		      lines.add(m.group());
		  }
		  
		  return lines;
		}

    public OnScrollEndListener getOnScrollEndListener() {
        return scrollListener;
    }

    public void setOnScrollEndListener(OnScrollEndListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
