/*
 * A swipeable notification banner: the constructor inflates a pager into this layout and,
 * separately, a banner layout whose child views the setters write to. The pager starts on page 1
 * and is wired to an adapter and a page-change listener that both receive this view. Layout flags
 * (lockscreen, size, full width, hidden icon, background alpha) live in fields, and each of their
 * setters re-runs applyLayout so that every flag is applied again. Text, icons, colours and
 * listeners go straight to the matching child views. Expansion is shown by a short scale animation
 * and reported to an optional listener.
 */
package com.tallatix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tallatix.DimenIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.util.Logger;

public class BannerView extends LinearLayout {
	private static final String TAG = BannerView.class.getName();

	/**
	 * Number of stacked banners; the badge shows only when it is above 1, and updateCount caps the
	 * stored value at 99.
	 */
	private int count = 1;
	/**
	 * Upper bound on visible text lines; it is read when setText, setTextLine and setTextLines
	 * run, so it must be set before them.
	 */
	private int maxLines = 5;
	private CharSequence title, text, summary, time;
	private boolean lockscreen = true;
	private String size = "normal";
	private boolean hideIcon = false;
	private boolean hideSmallIcon = false;
	private boolean fullWidth = false;

	/**
	 * Background opacity as a percentage, 0 to 100, turned into 0 to 255 by applyBackgroundAlpha.
	 */
	private int backgroundAlpha = 100;

	/**
	 * Tracks the current scale state so that repeated setExpanded calls with the same value
	 * neither animate nor notify again.
	 */
	private boolean expanded = false;

	private LinearLayout pagerContainer;
	private BannerViewPager pager;
	private Context context;

	/**
	 * Inflated without a parent and not added here; it is package-visible, so classes in this
	 * package can reach it.
	 */
	RelativeLayout bannerLayout;
	private TextView titleView;

	private TextView text1View, text2View, text3View, text4View,
			text5View;
	
	private TextView summaryView;
	private TextView timeView;
	private LinearLayout summaryContainer;
	private View summaryDivider;
	private RelativeLayout iconLayout;
	private View centerView;
	private LinearLayout backgroundView;
	private LinearLayout contentView;
	private ImageView iconView, pictureView;
	private ImageView smallIconView;
	private LinearLayout actionsLayout;
	private View actionsDivider;

	private VisibilityListener expandedListener;
	
	boolean swipeRightToOpen = false;
	BannerStateListener swipeListener;

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Attached to this view, so the returned root is this LinearLayout and the pager is looked
		// up inside it.
		pagerContainer = (LinearLayout) inflater.inflate(
				LayoutIds.view_banner_pager, this, true);
		// Get items
		pager = (BannerViewPager) pagerContainer
				.findViewById(ViewIds.banner_pager);

		// Get layout items
		bannerLayout = (RelativeLayout) inflater.inflate(LayoutIds.banner, null);
		titleView = (TextView) bannerLayout.findViewById(ViewIds.banner_title);
		text1View = (TextView) bannerLayout.findViewById(ViewIds.banner_text_1);
		text2View = (TextView) bannerLayout.findViewById(ViewIds.banner_text_2);
		text3View = (TextView) bannerLayout.findViewById(ViewIds.banner_text_3);
		text4View = (TextView) bannerLayout.findViewById(ViewIds.banner_text_4);
		text5View = (TextView) bannerLayout.findViewById(ViewIds.banner_text_5);
		summaryView = (TextView) bannerLayout
				.findViewById(ViewIds.banner_summary);
		summaryContainer = (LinearLayout) bannerLayout
				.findViewById(ViewIds.banner_summary_container);
		summaryDivider = bannerLayout
				.findViewById(ViewIds.banner_summary_divider);
		timeView = (TextView) bannerLayout.findViewById(ViewIds.banner_time);
		iconLayout = (RelativeLayout) bannerLayout
				.findViewById(ViewIds.banner_icon_layout);
		centerView = bannerLayout.findViewById(ViewIds.banner_center);
		backgroundView = (LinearLayout) bannerLayout
				.findViewById(ViewIds.banner_background);
		contentView = (LinearLayout) bannerLayout
				.findViewById(ViewIds.banner_content);
		iconView = (ImageView) bannerLayout.findViewById(ViewIds.banner_icon);
		pictureView = (ImageView) bannerLayout
				.findViewById(ViewIds.banner_picture);
		smallIconView = (ImageView) bannerLayout
				.findViewById(ViewIds.banner_small_icon);
		actionsLayout = (LinearLayout) bannerLayout
				.findViewById(ViewIds.banner_actions);
		actionsDivider = bannerLayout
				.findViewById(ViewIds.banner_actions_divider);

		pager.setAdapter(new BannerPagerAdapter(this));
		pager.setOnPageChangeListener(new BannerPageChangeListener(this));
		// Page 1 is the starting page; reset returns to it without animation.
		pager.setCurrentItem(1);

		// Here applyLayout reads the field defaults. setLockscreen, setSize, setFullWidth,
		// setHideIcon and setBackgroundAlpha apply it again with their new value.
		applyLayout();
	}

	// Show banner view always
	public void reset() {

		if (pager != null) {
			pager.setCurrentItem(1, false);

			// Reset text fields
			this.setIcon(null);
			this.setSmallIcon(null);
			this.setPicture(null);
			this.setSummary(null);
			text2View.setVisibility(View.GONE);
			text3View.setVisibility(View.GONE);
			text4View.setVisibility(View.GONE);
			text5View.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the layout flags in order: window heights and text sizes from size, lockscreen
	 * gravity, full width, icon visibility, then background alpha and the count badge.
	 */
	private void applyLayout() {
		// Apply small display if on homescreen
		if (!lockscreen) {
			// Off the lockscreen the center height starts at the normal dimension; the "big" and
			// "small" branches below then override it.
			centerView.getLayoutParams().height = context.getResources()
					.getDimensionPixelSize(
							DimenIds.banner_window_height_normal);
		}

		// Only "big" and "small" change sizes; any other string keeps the current ones, so
		// switching back to "normal" does not undo an earlier size.
		if (!size.equals("normal")) {
			if (size.equals("big")) {
				// The icon area is square: width and height both take the window height dimension
				// for this size.
				iconLayout.getLayoutParams().height = context.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_window_height_big);
				iconLayout.getLayoutParams().width = context
						.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_window_height_big);
				if (!lockscreen) {
					centerView.getLayoutParams().height = context
							.getResources()
							.getDimensionPixelSize(
									DimenIds.banner_window_height_big);
				}
				titleView
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_title_size_big));
				// Set text size for all text fields
				text1View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_big));
				text2View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_big));
				text3View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_big));
				text4View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_big));
				text5View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_big));
				timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_time_size_big));
			} else if (size.equals("small")) {
				iconLayout.getLayoutParams().height = context.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_window_height_small);
				iconLayout.getLayoutParams().width = context
						.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_window_height_small);
				if (!lockscreen) {
					centerView.getLayoutParams().height = context
							.getResources()
							.getDimensionPixelSize(
									DimenIds.banner_window_height_small);
				}
				titleView
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_title_size_small));
				text1View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_small));
				text2View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_small));
				text3View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_small));
				text4View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_small));
				text5View
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								context.getResources()
										.getDimensionPixelSize(
												DimenIds.banner_text_size_small));
				timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources()
						.getDimensionPixelSize(
								DimenIds.banner_time_size_small));
			}
		}

		// On the lockscreen the center column aligns to the top and the bottom icon row is given
		// new wrap-content params with bottom gravity.
		if (lockscreen) {
			Logger.logDebug(TAG, "Applying lockscreen layout params");
			LinearLayout center = (LinearLayout) bannerLayout
					.findViewById(ViewIds.banner_center);
			center.setGravity(Gravity.TOP);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			LinearLayout icons = (LinearLayout) bannerLayout
					.findViewById(ViewIds.banner_bottom_icons);
			icons.setLayoutParams(params);
		}

		if (fullWidth) {
			Logger.logDebug(TAG, "Adapter banner display for fullscreen");
			LinearLayout content = (LinearLayout) bannerLayout
					.findViewById(ViewIds.banner_content);
			// The content params are cast to RelativeLayout.LayoutParams, so the content view must
			// sit directly inside a RelativeLayout.
			RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content
					.getLayoutParams();
			contentParams.width = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
			content.setLayoutParams(contentParams);
			content = (LinearLayout) bannerLayout
					.findViewById(ViewIds.banner_content);
			contentParams = (RelativeLayout.LayoutParams) content
					.getLayoutParams();
			contentParams.width = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
			content.setLayoutParams(contentParams);
		}

		if (hideSmallIcon) {
			smallIconView.setVisibility(View.GONE);
		} else {
			smallIconView.setVisibility(View.VISIBLE);
		}

		// The icon is hidden only off the lockscreen, and only ever set to GONE here; clearing
		// hideIcon later does not show it again.
		if (!lockscreen) {
			if (hideIcon) {
				iconLayout.setVisibility(View.GONE);
			}
		}
		
		applyBackgroundAlpha();
		updateCount();
	}

	private void applyBackgroundAlpha() {
		LinearLayout parentLayout = (LinearLayout) bannerLayout
				.findViewById(ViewIds.banner_content);
		// Integer math: 100 gives 255 and leaves the background as it is; 50 gives 12750 / 100 =
		// 127.
		int alpha = (backgroundAlpha * 255) / 100;
		if (parentLayout.getBackground() != null && alpha != 255)
			parentLayout.getBackground().setAlpha(alpha);
	}

	/**
	 * Reads the badge view each time; for example a count of 150 is stored back as 99 and shows
	 * "99", while 1, 0 or negative hides the badge.
	 */
	private void updateCount() {
		// Display number of banners when in this view
		if (count > 1) {
			getCountView().setVisibility(View.VISIBLE);

			if (count > 99)
				count = 99;
			getCountView().setText(String.valueOf(count));
		} else {
			getCountView().setVisibility(View.GONE);
		}
	}

	/**
	 * Grows to 102% around its center over 50 ms and keeps that scale after the animation ends;
	 * collapsing runs the reverse.
	 */
	public void setExpanded(boolean isExpanded) {
		if (isExpanded) {
			if (!expanded) {
				expanded = true;
				ScaleAnimation scale = new ScaleAnimation(1f, 1.02f, 1f, 1.02f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(50);
				scale.setFillEnabled(true);
				scale.setFillAfter(true);
				this.startAnimation(scale);

				if (expandedListener != null) {
					expandedListener.onVisibilityChanged(isExpanded);
				}
			}
		} else {
			if (expanded) {
				expanded = false;
				ScaleAnimation scale = new ScaleAnimation(1.02f, 1f, 1.02f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(50);
				scale.setFillEnabled(true);
				scale.setFillAfter(true);
				this.startAnimation(scale);

				if (expandedListener != null) {
					expandedListener.onVisibilityChanged(isExpanded);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void applyStyle(BannerStyle style) {
		// Background
		if (style.background != null) {
			// A new drawable from the constant state gives this view its own instance instead of
			// sharing the style's one.
			this.setBackground(
					style.background.getConstantState().newDrawable());
		}

		if (style.textColor != 0) {
			this.setTextColor(style.textColor);
		}

		if (style.actionBackground != null) {
			// Every child of the actions layout is cast to BannerActionView, and each gets a fresh
			// copy of the action background.
			for (int i = 0; i < actionsLayout.getChildCount(); i++) {
				((BannerActionView) actionsLayout.getChildAt(i))
						.setBackground(style.actionBackground
								.getConstantState().newDrawable());
			}
		}

		if (style.actionTextColor != 0) {
			for (int i = 0; i < actionsLayout.getChildCount(); i++) {
				((BannerActionView) actionsLayout.getChildAt(i))
						.setTextColor(style.actionTextColor);
			}
		}

		if (style.actionsDividerBackground != null) {
			actionsDivider.setBackground(style.actionsDividerBackground);
		}

		if (style.summaryDividerBackground != null) {
			summaryDivider.setBackground(style.summaryDividerBackground);
		}

		if (style.horizontalPadding != 0) {
			bannerLayout.setPadding(
					getPaddingLeft() + style.horizontalPadding, getPaddingTop(),
					getPaddingRight() + style.horizontalPadding,
					getPaddingBottom());
		}

		if (style.verticalPadding != 0) {
			bannerLayout.setPadding(getPaddingLeft(),
					getPaddingTop() + style.verticalPadding, getPaddingRight(),
					getPaddingBottom() + style.verticalPadding);
		}
	}

	@SuppressWarnings("deprecation")
	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		titleView.setText(title);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
		this.text1View.setSingleLine(false);
		this.text1View.setEllipsize(TruncateAt.END);
		this.text1View.setMaxLines(maxLines);
		this.text1View.setText(text);
	}

	public void setTextLine(int pos, CharSequence text) {
		if (pos == 0) {
			text1View.setEllipsize(TruncateAt.MARQUEE);
		}
		if (pos < maxLines) {
			TextView textView = getTextView(pos);
			textView.setSingleLine();
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		}
	}

	/**
	 * Maps positions 0 to 4 onto the five text views; any other position yields null.
	 */
	private TextView getTextView(int pos) {
		TextView textView = null;
		if (pos == 0) {
			textView = text1View;
		} else if (pos == 1) {
			textView = text2View;
		} else if (pos == 2) {
			textView = text3View;
		} else if (pos == 3) {
			textView = text4View;
		} else if (pos == 4) {
			textView = text5View;
		}
		return textView;
	}

	public void setTextLines(CharSequence[] textLines) {
		if (textLines != null) {

			if (textLines.length > 0) {
				text1View.setText(textLines[0]);
			}

			if (textLines.length > 1 && maxLines > 1) {
				text2View.setText(textLines[1]);
				text2View.setVisibility(View.VISIBLE);
			}

			if (textLines.length > 2 && maxLines > 2) {
				text3View.setText(textLines[2]);
				text3View.setVisibility(View.VISIBLE);
			}

			if (textLines.length > 3 && maxLines > 3) {
				text4View.setText(textLines[3]);
				text4View.setVisibility(View.VISIBLE);
			}

			if (textLines.length > 4 && maxLines > 4) {
				text5View.setText(textLines[4]);
				text5View.setVisibility(View.VISIBLE);
			}
		}
	}

	public CharSequence getSummary() {
		return summary;
	}

	public void setSummary(CharSequence summary) {
		this.summary = summary;
		// Null or empty text clears the label and hides the whole container, divider included.
		if (summary != null && !TextUtils.isEmpty(summary)) {
			this.summaryView.setText(summary);
			this.summaryContainer.setVisibility(View.VISIBLE);
		} else {
			this.summaryView.setText("");
			this.summaryContainer.setVisibility(View.GONE);
		}
	}

	public CharSequence getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
		this.timeView.setText(time);
	}

	public void setLockscreen(boolean lockscreen) {
		this.lockscreen = lockscreen;
		applyLayout();
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
		applyLayout();
	}

	public void setHideIcon(boolean hideIcon) {
		this.hideIcon = hideIcon;
		applyLayout();
	}

	/**
	 * Applied at once, as the other flags are. Later calls to setSmallIcon and
	 * setSmallIconResource set visibility again from their own argument.
	 */
	public void setHideSmallIcon(boolean hideSmall) {
		// Only the small icon view changes here; the stored flag is also reapplied by applyLayout.
		this.hideSmallIcon = hideSmall;
		if (hideSmall) {
			smallIconView.setVisibility(View.GONE);
		} else {
			smallIconView.setVisibility(View.VISIBLE);
		}
	}

	public void setFullWidth(boolean fullWidth) {
		this.fullWidth = fullWidth;
		applyLayout();
	}

	public void setBackgroundAlpha(int alpha) {
		this.backgroundAlpha = alpha;
		applyLayout();
	}

	public void setTextColor(int color) {
		titleView.setTextColor(color);
		timeView.setTextColor(color);

		text1View.setTextColor(color);
		text2View.setTextColor(color);
		text3View.setTextColor(color);
		text4View.setTextColor(color);
		text5View.setTextColor(color);

		summaryView.setTextColor(color);
	}

	@Override
	public void setBackgroundColor(int color) {
		setCustomBackground(color, false);
	}

	/**
	 * The colour goes to the inner background view, not this layout.
	 */
	public void setCustomBackground(int color, boolean addRoundCorners) {
		if (addRoundCorners) {
			Logger.logDebug(TAG, "Creating custom background");

			float radius = getResources().getDimensionPixelSize(
					DimenIds.notification_background_corner_radius);
			// RoundRectShape takes an x and y radius per corner, so eight equal values round all
			// four corners; a null inner rectangle leaves the shape filled.
			float outerRadius[] = new float[8];
			for (int i = 0; i < 8; i++) {
				outerRadius[i] = radius;
			}
			ShapeDrawable backgroundDrawable = new ShapeDrawable(
					new RoundRectShape(outerRadius, null, null));
			backgroundDrawable.getPaint().setColor(color);
			// Uses backgroundView directly so it does not go through this class's overridden
			// setBackground.
			backgroundView.setBackground(backgroundDrawable);
		} else {
			backgroundView.setBackgroundColor(color);
		}
	}

	public LinearLayout getActionsLayout() {
		return actionsLayout;
	}

	public BannerStateListener getOnSwipeListener() {
		return swipeListener;
	}

	public void setOnSwipeListener(BannerStateListener listener) {
		swipeListener = listener;
	}

	@SuppressWarnings("deprecation")
	public void setIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
	}

	public void setIconResource(int resId) {
		iconView.setImageResource(resId);
	}

	public void setPicture(Drawable picture) {
		this.pictureView.setImageDrawable(picture);
	}

	public void setPictureResource(int resId) {
		this.pictureView.setImageResource(resId);
	}

	@SuppressWarnings("deprecation")
	public void setSmallIcon(Drawable icon) {
		// A null drawable hides the view instead of clearing its image; the last image stays set
		// while hidden.
		if (icon != null) {
			smallIconView.setVisibility(View.VISIBLE);
			smallIconView.setImageDrawable(icon);
		} else {
			smallIconView.setVisibility(View.GONE);
		}
	}

	public void setSmallIconResource(int resId) {
		// Resource id 0 means no icon and hides the view.
		if (resId != 0) {
			smallIconView.setVisibility(View.VISIBLE);
			smallIconView.setImageResource(resId);
		} else {
			smallIconView.setVisibility(View.GONE);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setBackground(Drawable b) {
		// Redirected so that backgrounds set on this view, including those from applyStyle, land
		// on the inner background view.
		backgroundView.setBackground(b);
	}

	@Override
	public void setBackgroundResource(int resId) {
		backgroundView.setBackgroundResource(resId);
	}

	/**
	 * Passing false does not raise maxLines again; only setMaxLines can.
	 */
	public void setSingleLine(boolean singleLine) {
		if (singleLine)
			maxLines = 1;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	/**
	 * Stores the count and refreshes the badge at once; values above 99 are saved as 99.
	 */
	public void setCount(int count) {
		this.count = count;
		updateCount();
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		// Clicks are taken from the content view only, so touches on the icon area or actions go
		// to their own listeners.
		contentView.setOnClickListener(onClickListener);
	}

	public void setOnIconClickListener(View.OnClickListener onClickListener) {
		iconLayout.setOnClickListener(onClickListener);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
		// The content view is made long-clickable first, so the listener can receive long presses.
		contentView.setLongClickable(true);
		contentView.setOnLongClickListener(onLongClickListener);
	}

	public void setDisplayActions(boolean show) {
		if (show) {
			actionsLayout.setVisibility(View.VISIBLE);
			actionsDivider.setVisibility(View.VISIBLE);
		} else {
			actionsLayout.setVisibility(View.GONE);
			actionsDivider.setVisibility(View.GONE);
		}

	}

	public void setAccentColor(int color) {
		// A 4 dp border in pixels, e.g. 8 px at density 2, used as padding on the icon border oval
		// so the icon sits inside a ring of the accent colour.
		float borderSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		Rect borderRect = new Rect((int) borderSize, (int) borderSize,
				(int) borderSize, (int) borderSize);
		ShapeDrawable oval = createOvalDrawable(color);
		oval.setPadding(borderRect);
		iconLayout.findViewById(ViewIds.banner_icon_border).setBackground(oval);
		// Each view gets its own oval from createOvalDrawable, so changing one drawable does not
		// affect the others.
		smallIconView.setBackground(createOvalDrawable(color));
		getCountView().setBackground(createOvalDrawable(color));
	}

	private TextView getCountView() {
		return ((TextView) bannerLayout.findViewById(ViewIds.banner_count_icon));
	}

	@SuppressWarnings("deprecation")
	private ShapeDrawable createOvalDrawable(int color) {
		ShapeDrawable oval = new ShapeDrawable();
		oval.setShape(new OvalShape());
		oval.getPaint().setColor(color);
		return oval;
	}

	public void setOnExpandedListener(VisibilityListener listener) {
		expandedListener = listener;
	}

	/**
	 * Stored only; this class does not read it.
	 */
	public void setSwipeRightToOpen(boolean swipeRightToOpen) {
		this.swipeRightToOpen = swipeRightToOpen;
	}
}
