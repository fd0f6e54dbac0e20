package com.tallatix.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.UnderlinePageIndicator;

import com.tallatix.ArrayResources;
import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;

import java.util.HashMap;

/**
 * Row of app shortcut icons spread over looping pages. Slots are numbered across pages, and the
 * slot-to-app map is kept in "pref_lockscreen_shortcuts".
 */
public class ShortcutPanelView extends LinearLayout {
    private static final String TAG = ShortcutPanelView.class.getName();

    Context context;

	private int iconCount = 5;
	int pageCount = 3;

	private ShortcutPagerAdapter pagerAdapter;
	
	private LoopViewPager pager;
	private BannerRecyclerView bannerRecyclerView;
	ShortcutPanelCallback onShortcutSelectedListener;
	
	public ShortcutPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

        // Load size and page count preferences
        this.iconCount = Integer.parseInt(PreferenceUtils.getStringOrDefault(context,
                "pref_lockscreen_shortcuts_count", "5"));

        this.pageCount = Integer.parseInt(PreferenceUtils.getStringOrDefault(context,
                "pref_lockscreen_shortcuts_pages", "3"));

		LayoutInflater.from(context).inflate(LayoutIds.view_shortcut_panel, this);
		
		pagerAdapter = new ShortcutPagerAdapter(this);
		
		pager = (LoopViewPager) findViewById(ViewIds.shortcut_panel_pager);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(ViewIds.shortcut_panel_pager_indicator);
		
		// The adapter is set before the indicator is attached, because the indicator needs the
		// pager to already have an adapter.
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);
		// Disable pager when 1 page is selected
		if(pageCount == 1)
			pager.setEnabled(false);
		
		indicator.setOnPageChangeListener(new ShortcutPanelPageListener(this));
	}
	public ShortcutPanelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public ShortcutPanelView(Context context) {
        this(context, null, 0);
	}

    public void setBannerRecyclerView(BannerRecyclerView bannerRecyclerView) {
        this.bannerRecyclerView = bannerRecyclerView;
        // Update counts
        updateCounts();
    }

    public void clearDimming() {
        undimAllIcons();
    }

    public void showFirstPage() {
        pager.setCurrentItem(0);
    }

    /**
     * Builds one page of iconCount icons and reloads the stored map on each call. The slot index
     * is iconCount * pageIndex + i, e.g. 5 icons, page 2, position 3 gives slot 13. Slots with no
     * entry or an empty app show the add icon and get an empty tag.
     */
    LinearLayout createPage(int pageIndex) {
        final HashMap<Integer, String> shortcutMapping = loadShortcuts(context);

        LinearLayout page = new LinearLayout(context);
        page.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics());
        page.setPadding(padding, padding, padding, padding);

        for(int i = 0; i < iconCount; i++) {
            AppShortcutView appShortcutView = new AppShortcutView(context);

            boolean occuppied = false;
            String tag = "";

            for(int j : shortcutMapping.keySet() ) {
                if(iconCount * pageIndex + i == j) {
                    if(TextUtils.isEmpty(shortcutMapping.get(j))) {
                        appShortcutView.getIcon().setImageDrawable(
                                context.getResources()
                                        .getDrawable(DrawableIds.lockscreen_shortcut_add));
                    } else {
                        appShortcutView.getIcon().setImageDrawable(
                                    DeviceUtils.getAppIcon(context, shortcutMapping.get(j)));
                    }
                    tag = shortcutMapping.get(j);
                    occuppied = true;
                }
            }

            final int index = iconCount * pageIndex + i;
            if(!occuppied) {
                appShortcutView.getIcon().setImageResource(
                        DrawableIds.lockscreen_shortcut_add);
            }

            appShortcutView.getIcon().setOnLongClickListener(
                    new ShortcutLongClickListener(this, index, appShortcutView));
            appShortcutView.getIcon().setLongClickable(true);
            appShortcutView.setTag(tag);
            appShortcutView.getIcon().setOnTouchListener(
                    new ShortcutTouchListener(this, page, index));

            LayoutParams iconParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.weight = 1f;
            iconParams.gravity = Gravity.CENTER;

            page.addView(appShortcutView, iconParams);
        }
        return page;
    }

    final void undimAllIcons() {
        // Only pages the pager currently holds as children are reset.
        for(int i = 0; i < pager.getChildCount(); i++) {
            LinearLayout page = (LinearLayout) pager.getChildAt(i);

            if(page != null) {
                for(int j = 0; j < page.getChildCount(); j++) {
                    AppShortcutView app = (AppShortcutView) page.getChildAt(j);
                    app.setDimmed(false);
                }
            }
        }
    }

	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public HashMap<Integer, String> loadShortcuts(Context context) {
		HashMap<Integer, String> shortcuts = new HashMap<Integer, String>();
		
		String set = PreferenceUtils.getStringOrDefault(context, "pref_lockscreen_shortcuts", "");
		if(!TextUtils.isEmpty(set)) {
			// The stored format is "app:slot;" repeated, e.g. "com.a:0;:1;" loads {0: "com.a", 1:
			// ""}, where an empty app marks a cleared slot. split drops the trailing empty piece,
			// but an entry without ":" or with a non-numeric slot throws.
			String[] shortcutStrings = set.split(";");
			
			for(String s : shortcutStrings) {
				String[] pair = s.split(":");
				int pos = Integer.parseInt(pair[1]);
				
				String app = pair[0];
				
				shortcuts.put(pos, app);
			}
		} else {
			int index = 0;
			// Installed defaults fill consecutive slots from 0, skipping missing packages. They
			// are saved so this runs only once. If none is installed, an empty string is stored
			// and the next load repeats this step.
			for(String s : getResources().getStringArray(ArrayResources.lockscreen_unlock_lockerpro_shortcuts_default)) {
				if(isPackageInstalled(s)) {
					shortcuts.put(index, s);
					index++;
				}
			}
			saveShortcuts(shortcuts);
		}
		return shortcuts;
	}
	
	public void saveShortcuts(HashMap<Integer, String> shortcuts) {
		String store = "";
		// HashMap order is unspecified, which does no harm because loading keys each entry by its
		// slot.
		for(int key : shortcuts.keySet() ) {
			store += shortcuts.get(key)+":"+key+";";
		}
		PreferenceUtils.setString(context, "pref_lockscreen_shortcuts", store);
	}
	
	public void setOnShortcutSelectedListener(ShortcutPanelCallback onShortcutSelected) {
		this.onShortcutSelectedListener = onShortcutSelected;
	}
	
	/**
	 * An empty componentName keeps the slot in the map with an empty app, which shows the add
	 * icon.
	 */
	public void setShortcut(int index, String componentName, ImageView icon) {
        HashMap<Integer, String> shortcutMapping = loadShortcuts(context);
        shortcutMapping.put(index, componentName);
        saveShortcuts(shortcutMapping);
        // The slot's tag names its app for the unread count (updateCounts)
        ((View) icon.getParent()).setTag(componentName);

        if(TextUtils.isEmpty(componentName)) {
            icon.setImageDrawable(context.getResources()
                    .getDrawable(DrawableIds.lockscreen_shortcut_add));
        } else {
            icon.setImageDrawable(DeviceUtils.getAppIcon(context, componentName));
        }
	}
	
	/**
	 * Unlike setPageCount, this does not reload the adapter; the new count applies to pages
	 * created later.
	 */
	public void setIconCount(int iconCount) {
        if(iconCount == getIconCount())
            return;
		this.iconCount = iconCount;
	}
	
	public int getIconCount() {
		return iconCount;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	public void setPageCount(int pageCount) {
        if(pageCount == getPageCount())
            return;
		this.pageCount = pageCount;
		reloadAdapter();
	}
	
	public void reloadAdapter() {
		ShortcutPagerAdapter adapter = new ShortcutPagerAdapter(this);
		pager.setAdapter(adapter);
        if(pageCount == 1) {
            pager.setEnabled(false);
        } else {
            pager.setEnabled(true);
        }
	}

    public void updateCounts() {
        // Needs both the pager and the banner list; setBannerRecyclerView calls this again once
        // the list exists.
        if(pager == null || bannerRecyclerView == null) {
            Log.w(TAG, "Pager is not yet set up");
            return;
        }

        for(int i = 0; i < pager.getChildCount(); i++) {
            LinearLayout page = (LinearLayout) pager.getChildAt(i);
            for(int j = 0; j < page.getChildCount(); j++) {
                AppShortcutView app = (AppShortcutView) page.getChildAt(j);
                // Counts are looked up by the tag, which holds the stored app string and is empty
                // for unassigned slots.
                app.setCount(bannerRecyclerView
                        .countByPackage(String.valueOf(app.getTag())));

                ShapeDrawable background = createDotDrawable(Color.RED);
                app.getCountView().setBackground(background);
            }
        }
    }

    /**
     * Create an oval {@link ShapeDrawable} with the given color.
     * The drawable can be used as a background for views.
     *
     * @param color {@link android.graphics.Color} of the drawable
     * @return the created {@link ShapeDrawable}
     */
    private ShapeDrawable createDotDrawable(int color) {
        ShapeDrawable background = new ShapeDrawable();
        background.setShape(new OvalShape());
        background.getPaint().setColor(color);
        return background;
    }
}
