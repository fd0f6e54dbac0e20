/*
 * Full-screen activity that hides the navigation bar where the device has one, keeps phones in
 * portrait and dismisses the keyguard when shown. onCreate stores the new instance in a static
 * field read by getInstance. Only when an intent extra asks for it does onCreate show a layout
 * whose button finishes the activity. onResume and every window focus change reapply the flags
 * through applySystemUiVisibility, because the system can clear them while the activity runs.
 */
package com.tallatix.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.system.DeviceUtils;

/** Activity that keeps the system UI in immersive mode */
@SuppressLint("NewApi")
public class ImmersiveActivity extends Activity {
    /**
     * Holds the most recently created activity; nothing in this class sets it back to null.
     */
    private static ImmersiveActivity instance = null;
    private Context context;

    public static ImmersiveActivity getInstance() {
	return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	instance = this;
	context = this;

	if (!DeviceUtils.isTablet(context))
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	// Only a true "dismiss" extra sets a content view; otherwise the window shows no layout of its
	// own.
	boolean dismiss = getIntent().getBooleanExtra("dismiss", false);
	if (dismiss) {
	    setContentView(LayoutIds.activity_immersive_dismiss);
	    Button done = (Button) findViewById(ViewIds.done);
	    done.setOnClickListener(new FinishClickListener(this));
	}

	// Zero is fully transparent ARGB, so content shows through both bars.
	if (DeviceUtils.isLollipopOrLater()) {
	    getWindow().setStatusBarColor(0x00000000);
	    getWindow().setNavigationBarColor(0x00000000);
	}

	getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	applySystemUiVisibility(context);
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Passing 0 for both animations shows the activity without a transition; finish does the same
	// when leaving.
	overridePendingTransition(0, 0);
	applySystemUiVisibility(context);
    }

    @Override
    public void onAttachedToWindow() {
	super.onAttachedToWindow();
    }

    @Override
    public void finish() {
	super.finish();
	overridePendingTransition(0, 0);
    }

    public void applySystemUiVisibility(Context context) {
	int visibility = 0;
	// Below KitKat, or without a navigation bar, the flags stay 0 and the bars show normally.
	// Sticky immersive lets a swipe show the bars briefly before they hide again.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DeviceUtils.hasNavigationBar(context)) {
	    visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
	}
	getWindow().getDecorView().setSystemUiVisibility(visibility);

	// Only API 19 and 20 get translucent bars; Lollipop and later use the transparent colours set
	// in onCreate.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
	    // Translucent system bars on KitKat
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
    }
}
