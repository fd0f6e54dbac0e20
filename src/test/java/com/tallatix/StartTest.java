/*
 * Starts MainActivity through Robolectric with native graphics and draws its decor view into a
 * bitmap. Any dialogs still showing are painted on top, and the PNG is written next to the built
 * resource file. Text from every visible TextView, dialogs included, is gathered depth-first and
 * printed, along with the activity the start would open next. The only assertion is that some text
 * was found.
 */
package com.tallatix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command: launches MainActivity as the launcher does, leaves a screenshot in the build
 * directory (target/start-FLAVOUR.png) and prints what the screen says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void start() throws Exception {
        // The drawer is filled by an AsyncTask: run its background part in line
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        // A second for what starts on the way (the drawer slides open on the first start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view. A zero width or height would make
        // createBitmap throw, so the activity must be visible and laid out by this point.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        // Dialogs still open lie over the activity, dimmed behind them
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            // Dialog windows are not laid out with the activity, so each decor view is measured at
            // no more than 90% of the root width and the full root height, then laid out at that
            // size. With a 1080 px root, the width is capped at 972 px.
            window.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // Black at alpha 153 of 255 (60%) fills the whole canvas before each dialog, so two
            // open dialogs darken the activity twice.
            canvas.drawColor(Color.argb(153, 0, 0, 0));
            canvas.save();
            // Halving the size difference centres the dialog; a 972 px dialog on a 1080 px root
            // starts 54 px from the left.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            text.append("\n  [dialog]");
            collect(window, text);
        }
        // peek leaves the intent queued, unlike getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            text.append("\n  [then opens ").append(next.getComponent().getShortClassName()).append("]");
        }
        // The app_code string names the file, so each flavour's run writes its own screenshot.
        File file = new File(buildDir(), "start-" + activity.getString(StringIds.app_code) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen (" + file + "):" + text);
        assertTrue(text.length() > 0);
    }

    /** The build directory (target/ by default): where the build put the app's resources. */
    static File buildDir() throws Exception {
        Properties config = new Properties();
        try (InputStream in = StartTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // android_resource_apk is a file path in the test config, and its parent directory is
        // taken as the build directory.
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    public static void collect(View view, StringBuilder text) {
        // A hidden view is skipped together with its whole subtree, since the children of a hidden
        // group are not shown either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
