package com.tallatix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that wraps its adapter in a LoopPagerAdapter. Callers pass and receive real page
 * positions, which are converted to and from inner positions here.
 */
public class LoopViewPager extends ViewPager {
	LoopPagerAdapter loopAdapter;
	OnPageChangeListener pageChangeListener;
	private boolean boundaryCaching = false;
	private boolean swipeEnabled = true;
	private OnPageChangeListener internalPageChangeListener = new LoopPageChangeListener(this);
	
	public LoopViewPager(Context context) {
		super(context);
		initInternalListener();
	}
	
	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternalListener();
	}
	
	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
		if(loopAdapter != null) {
			loopAdapter.setBoundaryCaching(flag);
		}
	}
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		// The saved caching flag is reapplied, so setBoundaryCaching may be called before an
		// adapter exists.
		loopAdapter = new LoopPagerAdapter(adapter);
		loopAdapter.setBoundaryCaching(boundaryCaching);
		super.setAdapter(loopAdapter);
		setCurrentItem(0, false);
	}
	
	@Override
	public PagerAdapter getAdapter() {
		return loopAdapter != null ? loopAdapter.getRealAdapter() : loopAdapter;	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return swipeEnabled ? super.onTouchEvent(event) : false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
	}
	
	@Override
	public boolean isEnabled() {
		return swipeEnabled;
	}
	
	/**
	 * Only toggles swiping. super is not called, and isEnabled reports this flag.
	 */
	@Override
	public void setEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

	@Override
	public int getCurrentItem() {		
		return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(loopAdapter.toInnerPosition(item), smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		if(getCurrentItem() != item) {
			setCurrentItem(item, true);
		}
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}
	
	private void initInternalListener() {
		super.setOnPageChangeListener(internalPageChangeListener);
	}
}
